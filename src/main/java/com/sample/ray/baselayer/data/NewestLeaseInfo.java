/*
 * Maps a lease record reply: a code string and a res block holding a message and one DataBean. The
 * DataBean has dates, apartment location, rent, member and landlord details, and status fields.
 * Gson's SerializedName binds every field to its JSON key. Only DataBean implements Serializable,
 * so it can be passed on by itself while the outer wrappers cannot.
 */
package com.sample.ray.baselayer.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewestLeaseInfo {


    @SerializedName("code")
    public String code;
    @SerializedName("res")
    public ResBean res;

    public static class ResBean {

        @SerializedName("msg")
        public String msg;
        @SerializedName("data")
        public DataBean data;

        /**
         * Static as well as Serializable, so serializing it carries no reference to an enclosing
         * ResBean.
         */
        public static class DataBean implements Serializable{

            /**
             * Dates arrive as strings and are kept unparsed; parse them before comparing or
             * formatting.
             */
            @SerializedName("contractStartDate")
            public String contractStartDate;
            @SerializedName("contractEndDate")
            public String contractEndDate;
            @SerializedName("apartmentName")
            public String apartmentName;
            @SerializedName("leaseStatus")
            public String leaseStatus;
            /**
             * Each of the three location codes here has a matching name field below, for province,
             * city and area.
             */
            @SerializedName("apartmentProvinceCode")
            public String apartmentProvinceCode;
            @SerializedName("apartmentCityCode")
            public String apartmentCityCode;
            @SerializedName("apartmentAreaCode")
            public String apartmentAreaCode;
            @SerializedName("apartmentProvinceName")
            public String apartmentProvinceName;
            @SerializedName("apartmentCityName")
            public String apartmentCityName;
            @SerializedName("apartmentAreaName")
            public String apartmentAreaName;
            @SerializedName("apartmentAddress")
            public String apartmentAddress;
            /**
             * A float, unlike the string fields around it; a missing value reads as 0.
             */
            @SerializedName("monthRent")
            public float monthRent;
            @SerializedName("memberName")
            public String memberName;
            @SerializedName("memberIdCard")
            public String memberIdCard;
            @SerializedName("memberMobile")
            public String memberMobile;
            @SerializedName("landlordName")
            public String landlordName;
            @SerializedName("landlordIdCard")
            public String landlordIdCard;
            @SerializedName("landlordMobile")
            public String landlordMobile;
            @SerializedName("leaseNo")
            public String leaseNo;
            @SerializedName("contractPhoto")
            public String contractPhoto;
            @SerializedName("deliveryDate")
            public String deliveryDate;
            @SerializedName("roomCode")
            public String roomCode;
            @SerializedName("retreatCause")
            public String retreatCause;
            @SerializedName("companyName")
            public String companyName;
            @SerializedName("businessLicenseCode")
            public String businessLicenseCode;
            /**
             * Text that goes with leaseStatus above.
             */
            @SerializedName("leaseStatusDesc")
            public String leaseStatusDesc;
            @SerializedName("rentType")
            public String rentType;
            /**
             * One of three separate cause texts, alongside retreatCause and invalidCause.
             */
            @SerializedName("terminationCause")
            public String terminationCause;
            @SerializedName("invalidCause")
            public String invalidCause;
        }
    }
}
