// Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry):
// one location result. Without a fix its type is 62 (no location) and its values are empty;
// a test builds one with a fix through the setters and passes it to LocationClient.setTestLocation.
package com.baidu.location;

public class BDLocation {
    private int locType = 62;
    private double latitude;
    private double longitude;
    private String city;
    private String province;
    private String addrStr;

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    /** The values below are not known without a location engine. */
    public double getAltitude() {
        return 0;
    }

    public String getBuildingName() {
        return null;
    }

    public String getCountry() {
        return null;
    }

    public String getLocationDescribe() {
        return null;
    }

    public float getRadius() {
        return 0;
    }

    public int getSatelliteNumber() {
        return 0;
    }

    public String getStreet() {
        return null;
    }

    public String getStreetNumber() {
        return null;
    }
}
