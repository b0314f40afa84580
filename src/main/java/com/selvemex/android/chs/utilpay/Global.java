/*
 * Keeps process-wide values for the payment flow in one eagerly created instance. PayRequest
 * writes the app version, package name and label in getVersionInfo and copies them into its first
 * request. It stores the token from that request's success reply and reads it again for the second
 * request. Until getVersionInfo runs, the version reads "1.0" and the name fields are empty.
 */
package com.selvemex.android.chs.utilpay;

/**
 * 存储公共变量
 */
public class Global {

    private Global() {
    }

    // 单例模式
    private final static Global global = new Global();

    public synchronized static Global getInstance() {
        return global;
    }

    /**
     * Stays empty until a first request succeeds. getPayParams sends whatever is stored here, so
     * it has to run after a successful checkAccessToken.
     */
    private String accessToken = "";

    /**
     * 请求次数
     */
    public int requestTime = 1;

    /**
     * 版本号
     */
    private String pVersion = "1.0";

    /**
     * 包名
     */
    private String pAppId = "";

    /**
     * 应用名称
     */
    private String pApplicationName = "";

    /**
     * 获得Token
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * 设置Token
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * 获得请求次数
     */
    public int getRequestTime() {
        return requestTime;
    }

    /**
     * 设置请求次数
     */
    public void setRequestTime(int requestTime) {
        this.requestTime = requestTime;
    }

    /**
     * 应用版本号
     */
    public String getpVersion() {
        return pVersion;
    }

    /**
     * 设置应用版本号
     */
    public void setpVersion(String pVersion) {
        this.pVersion = pVersion;
    }

    /**
     * 获得包名
     */
    public String getpAppId() {
        return pAppId;
    }

    /**
     * 设置应用包名
     */
    public void setpAppId(String pAppId) {
        this.pAppId = pAppId;
    }

    /**
     * 获得应用名称
     */
    public String getpApplicationName() {
        return pApplicationName;
    }

    /**
     * 设置应用名称
     */
    public void setpApplicationName(String pApplicationName) {
        this.pApplicationName = pApplicationName;
    }

    public String lastOrderPayNo = "";

    public String getLastOrderPayNo() {
        return lastOrderPayNo;
    }

    public void setLastOrderPayNo(String lastOrderPayNo) {
        this.lastOrderPayNo = lastOrderPayNo;
    }
}
