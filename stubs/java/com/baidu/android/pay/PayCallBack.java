// Stand-in for the Baidu wallet SDK (com.baidu.wallet / com.baidu.android.pay, not served by any registry):
// the pay outcome callback. stateCode 0 is paid, 2 is cancelled.
package com.baidu.android.pay;

public interface PayCallBack {
    boolean isHideLoadingDialog();

    void onPayResult(int stateCode, String payDesc);
}
