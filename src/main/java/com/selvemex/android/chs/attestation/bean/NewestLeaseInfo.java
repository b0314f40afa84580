/*
 * Gson-mapped response for the latest lease record. The top level carries code and res, and res
 * carries msg and a data object. That data object lists the lease, room, tenant, landlord,
 * apartment address, contract and termination fields. Every data field is a String except
 * monthRent, a float. A missing monthRent therefore reads as 0, the same as a rent of zero. Only
 * the innermost DataBean implements Serializable, so it alone can travel as a Serializable extra;
 * its fields are all Strings or a primitive.
 */
package com.selvemex.android.chs.attestation.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 租赁信息
 * leaseStatus  租约状态
 * leaseStatusDesc: 租约状态的描述
 */
public class NewestLeaseInfo {

    /**
     * Kept as a String exactly as sent; Gson leaves it null when the key is missing.
     */
    @SerializedName("code")
    public String code;
    /**
     * Null when the response has no res key, so res.data needs a check before use.
     */
    @SerializedName("res")
    public ResBean res;

    /**
     * Plain holder for the message and payload; it is not Serializable, unlike its nested
     * DataBean.
     */
    public static class ResBean {

        /**
         * Null when the server sends no data object, for example alongside an error message.
         */
        @SerializedName("data")
        public DataBean data;
        /**
         * Server text that goes with code.
         */
        @SerializedName("msg")
        public String msg;

        //Serializable:表示它以后是可以被序列化的
        public static class DataBean implements Serializable {

            //合同照片
            @SerializedName("contractPhoto")
            public String contractPhoto;
            //租约编号
            @SerializedName("leaseNo")
            public String leaseNo;
            //房间编号
            @SerializedName("roomCode")
            public String roomCode;
            //会员名字
            @SerializedName("memberName")
            public String memberName;
            //会员证件号
            @SerializedName("memberIdCard")
            public String memberIdCard;
            //会员手机号
            @SerializedName("memberMobile")
            public String memberMobile;
            //公寓地址
            @SerializedName("apartmentAddress")
            public String apartmentAddress;
            //行政区划代码
            @SerializedName("apartmentAreaCode")
            public String apartmentAreaCode;
            //行政区划名称
            @SerializedName("apartmentAreaName")
            public String apartmentAreaName;
            //城市代码
            @SerializedName("apartmentCityCode")
            public String apartmentCityCode;
            //城市名称
            @SerializedName("apartmentCityName")
            public String apartmentCityName;
            //省份代码
            @SerializedName("apartmentProvinceCode")
            public String apartmentProvinceCode;
            //省份名称
            @SerializedName("apartmentProvinceName")
            public String apartmentProvinceName;
            //公寓名称
            @SerializedName("apartmentName")
            public String apartmentName;
            //租约状态
            @SerializedName("leaseStatus")
            public String leaseStatus;
            //租约状态描述
            @SerializedName("leaseStatusDesc")
            public String leaseStatusDesc;
            //入住登记时间
            @SerializedName("deliveryDate")
            public String deliveryDate;
            //出租方名称
            @SerializedName("landlordName")
            public String landlordName;
            //出租方证件号
            @SerializedName("landlordIdCard")
            public String landlordIdCard;
            //出租方手机号
            @SerializedName("landlordMobile")
            public String landlordMobile;
            //合约签约时间
            @SerializedName("contractStartDate")
            public String contractStartDate;
            //合约到期时间
            @SerializedName("contractEndDate")
            public String contractEndDate;
            //月租金
            @SerializedName("monthRent")
            public float monthRent;
            //租赁类型
            @SerializedName("rentType")
            public String rentType;
            //单位名称
            @SerializedName("companyName")
            public String companyName;
            //单位编码
            @SerializedName("businessLicenseCode")
            public String businessLicenseCode;

            /**
             * 潜退客理由
             */
            @SerializedName("retreatCause")
            public String retreatCause;

            /**
             * 不可退租原因(无效)
             */
            @SerializedName("invalidCause")
            public String invalidCause;

            /**
             * 不可退租原因
             */
            @SerializedName("terminationCause")
            public String terminationCause;

        }
    }
}
