// Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry):
// receives the location results.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState);
}
