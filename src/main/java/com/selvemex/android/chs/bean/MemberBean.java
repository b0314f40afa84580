/*
 * Holds a member profile reply as plain public fields. The top level carries a code and a Res. Res
 * wraps a message and one Data. Data gathers the member's personal fields, nested account,
 * contact, photo and work records, and a list of orders, each of which names its Channel. There is
 * no behaviour here, and every value is kept as a String, including amounts, dates, counts and
 * flags, so code that computes with them has to parse the text and handle null or empty values
 * itself.
 */
package com.selvemex.android.chs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so the whole tree can be written out in one piece. The nested classes
 * are inner, non-static classes, so each nested instance keeps a hidden reference to its enclosing
 * MemberBean, and serializing any one of them also serializes that outer object.
 */
public class MemberBean implements Serializable {
    public Res res;
    public String code;

    public class Res implements Serializable {
        public Data data;
        public String msg;
    }

    public class Data implements Serializable {
        /**
         * Stays null unless something assigns it, so code that loops over the orders needs a null
         * check first.
         */
        public List<OrderInfo> orderInfos;
        public String address;
        public String phone;
        public String idCard;
        public String inviteCode;
        public String memberId;
        public String deliveryDate;
        public String marriage;
        public MemberAccountInfo memberAccountInfo;
        public String email;
        public String rentalAddress;
        /**
         * Numeric-looking values such as periodNum, totalCreditAmount and monthlyRent are Strings,
         * and parsing them throws on empty or non-numeric text.
         */
        public String periodNum;
        public String totalCreditAmount;
        public String name;
        public String mobile;
        public String monthlyRent;
        public String education;
        public String qq;
        public MemberContactInfo memberContactInfo;
        public MemberPhotoInfo memberPhotoInfo;
        public MemberWorkInfo memberWorkInfo;
        public String sex;
        public String age;
        public String openIdWeixin;
        public String mobileNumber;
        public String mobileCode;
    }

    /**
     * One entry of orderInfos that repeats most of the order fields found in RepayPlanBean.Data,
     * but this class names the order identifier orderId where RepayPlanBean.Data uses id.
     */
    public class OrderInfo implements Serializable {
        public String payAmount;
        public String positiveIdCard;
        public String beginDate;
        public String isPrepaymentApply;
        public String isFirstAccount;
        public String hireDate;
        public String paySeq;
        public String orderAmountTotal;
        public String repaymentDate;
        public String interestRateZkt;
        public String loanDate;
        public String borrowingPurposes;
        public String firstRepaymentDate;
        public String orderId;
        public String endDate;
        public String orderChannelStatus;
        public String orderProcessStatus;
        public String installment;
        public Channel channel;
        public String orderNo;
        public String orderAmount;
    }

    /**
     * Not interchangeable with RepayPlanBean.Channel when fields are mapped by name, because this
     * one stores the identifier in channelId rather than id.
     */
    public class Channel implements Serializable {
        public String channelId;
        public String channelName;
    }

    /**
     * Groups the member's photo and document fields with its own id, status and createTime, the
     * same three bookkeeping fields that MemberWorkInfo, MemberContactInfo and MemberAccountInfo
     * carry.
     */
    public class MemberPhotoInfo implements Serializable {
        public String tenantAccount;
        public String rentalRoomPhoto;
        public String subTenantCertificate;
        public String status;
        public String propertyTransfer;
        public String createTime;
        public String rentalContract;
        public String customersAndSalesPhoto;
        public String downPaymentScreenshot;
        public String id;
        public String personalCreditAuthorization;
        public String loanApprovalConfirmation;
        public String tenantLoansSignedPhoto;
        public String housePropertyCertificate;
        public String backIdCard;
    }

    public class MemberWorkInfo implements Serializable {
        public String companyAddress;
        public String afterTaxIncome;
        public String companyTelephone;
        public String unitProperty;
        public String workDepartment;
        public String workUnit;
        public String id;
        public String createTime;
        public String workTitle;
        public String unitIndustry;
        public String socialSecurity;
        public String unitWorkingLife;
        public String status;
    }

    /**
     * Holds two contacts as parallel fields with the suffixes 1 and 2 rather than as a list, so a
     * third contact would need a full new set of fields.
     */
    public class MemberContactInfo implements Serializable {
        public String contactAddress1;
        public String contactMobile1;
        public String contactUnit1;
        public String createTime;
        public String contactMobile2;
        public String id;
        public String contactName2;
        public String contactName1;
        public String contactRelationship1;
        public String status;
        public String contactAddress2;
        public String contactUnit2;
        public String contactRelationship2;
    }

    /**
     * Landlord and tenant account details for the member, all kept as text, with the same id,
     * status and createTime fields as the other member records.
     */
    public class MemberAccountInfo implements Serializable {
        public String landlordAccountType;
        public String tenantAccount;
        public String landlordAccount;
        public String id;
        public String landlordBank;
        public String status;
        public String landlordName;
        public String dockingOfFunds;
        public String createTime;
    }
}
