/*
 * Write-only form holder. Screens fill it through the setters, then createCommitParams() copies
 * each non-null field into a new HashMap under the field's own name. Only null is skipped: an
 * empty string is kept, so a cleared text box still sends an empty value. Each call builds a fresh
 * map, so the result can be changed without touching the holder.
 */
package com.selvemex.android.chs.attestation.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * The lease form sent with J007. createCommitParams() gives the set fields under the names J004
 * returns them with; unset fields are left out.
 */
public class SaveLeaseParam {

    private String memberName;
    private String memberIdCard;
    private String memberMobile;
    private String landlordName;
    private String landlordMobile;
    /**
     * Rent is kept as entered text; no number check happens here.
     */
    private String monthRent;
    private String contractStartDate;
    private String contractEndDate;
    private String deliveryDate;
    private String apartmentProvinceCode;
    private String apartmentCityCode;
    private String apartmentAreaCode;
    private String apartmentAddress;
    /**
     * Sent unchanged, as whatever text the screen sets; nothing is encoded here.
     */
    private String contractPhoto;

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberIdCard(String memberIdCard) {
        this.memberIdCard = memberIdCard;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public void setLandlordName(String landlordName) {
        this.landlordName = landlordName;
    }

    public void setLandlordMobile(String landlordMobile) {
        this.landlordMobile = landlordMobile;
    }

    public void setMonthRent(String monthRent) {
        this.monthRent = monthRent;
    }

    public void setContractStartDate(String contractStartDate) {
        this.contractStartDate = contractStartDate;
    }

    public void setContractEndDate(String contractEndDate) {
        this.contractEndDate = contractEndDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setApartmentProvinceCode(String apartmentProvinceCode) {
        this.apartmentProvinceCode = apartmentProvinceCode;
    }

    public void setApartmentCityCode(String apartmentCityCode) {
        this.apartmentCityCode = apartmentCityCode;
    }

    public void setApartmentAreaCode(String apartmentAreaCode) {
        this.apartmentAreaCode = apartmentAreaCode;
    }

    public void setApartmentAddress(String apartmentAddress) {
        this.apartmentAddress = apartmentAddress;
    }

    public void setContractPhoto(String contractPhoto) {
        this.contractPhoto = contractPhoto;
    }

    public Map<String, String> createCommitParams() {
        Map<String, String> params = new HashMap<>();
        put(params, "memberName", memberName);
        put(params, "memberIdCard", memberIdCard);
        put(params, "memberMobile", memberMobile);
        put(params, "landlordName", landlordName);
        put(params, "landlordMobile", landlordMobile);
        put(params, "monthRent", monthRent);
        put(params, "contractStartDate", contractStartDate);
        put(params, "contractEndDate", contractEndDate);
        put(params, "deliveryDate", deliveryDate);
        put(params, "apartmentProvinceCode", apartmentProvinceCode);
        put(params, "apartmentCityCode", apartmentCityCode);
        put(params, "apartmentAreaCode", apartmentAreaCode);
        put(params, "apartmentAddress", apartmentAddress);
        put(params, "contractPhoto", contractPhoto);
        // Example: with only memberName "A" and monthRent "" set, the map is {memberName=A,
        // monthRent=}, and the other twelve keys are absent.
        return params;
    }

    /**
     * The one place the null rule lives, so every key follows it the same way.
     */
    private static void put(Map<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }
}
