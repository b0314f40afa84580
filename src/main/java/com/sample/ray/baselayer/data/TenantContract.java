/*
 * Plain public-field holder for one lease contract, nested as envelope, then data, then the
 * landlord house, landlord detail and tenant parts. Readers walk res.data and then one of the
 * three parts. Every field is public and mutable with no checks, so any level is null when the
 * reply leaves it out.
 */
package com.sample.ray.baselayer.data;

/**
 * One lease contract (5021 / 4019): {code, res{msg, data}}, code "0" is success. Numbers such as
 * rent, payDay, deposit and houseSize are kept as text, as the screens only show them.
 */
public class TenantContract {

    /**
     * Compared as text: success is the string "0", not a number.
     */
    public String code;
    public ResResult res;

    public static class ResResult {
        public String msg;
        public DataResult data;
    }

    public static class DataResult {
        public String contractNo;
        public String leaseStartTime;
        public String leaseEndTime;
        public String fixationStartTime;
        public String fixationEndTime;
        public String noFixationStartTime;
        public String noFixationEndTime;
        public String rent;
        public String rentPayTypeStr;
        public String payDay;
        public String deposit;
        public String supplement;
        /**
         * The house location split into province, city, county and street, plus the room's code
         * and size, all as text.
         */
        public LandlordHouseResult landlordHouse;
        public LandlordDetailResult landlordDetail;
        public TenantsInfoResult tenantsInfo;
    }

    public static class LandlordHouseResult {
        public String roomProvince;
        public String roomCity;
        public String roomCounty;
        public String roomAddress;
        public String areaName;
        public String roomCode;
        public String houseSize;
    }

    public static class LandlordDetailResult {
        public String company;
        public String companyAddress;
    }

    public static class TenantsInfoResult {
        public String name;
        public String idCard;
        public String mobile;
        public String bankAccount;
        public String tenantBankMobile;
        public String contactName;
        public String contactRelationship;
        public String contactMobile;
    }
}
