/*
 * Gson-mapped response for the real-name authentication status query: a top-level code, and under
 * res a message plus a data object holding the status value and its description, all as strings.
 */
package com.selvemex.android.chs.attestation.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 实名制认证结果
 */
public class AuthenticationStatusBean {


    @SerializedName("code")
    public String code;
    @SerializedName("res")
    public ResBean res;

    public static class ResBean {

        @SerializedName("data")
        public DataBean data;
        @SerializedName("msg")
        public String msg;

        public static class DataBean {
            /**
             * authenticationStatus : 实名认证状态
             * authenticationStatusDesc : 实名认证的描述
             */

            @SerializedName("authenticationStatus")
            public String authenticationStatus;
            @SerializedName("authenticationStatusDesc")
            public String authenticationStatusDesc;
        }
    }
}
