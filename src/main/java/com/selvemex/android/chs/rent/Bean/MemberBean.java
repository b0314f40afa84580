/*
 * Maps the member-and-orders JSON reply that RentApplyActivity parses with Gson: code carries the
 * outcome, res.msg the message and res.data the member record. Data nests the member's orders,
 * photo, account and contact records as inner classes, each a plain set of public fields. Every
 * scalar, dates and amounts included, is held as a String, so any arithmetic on these values needs
 * parsing first.
 */
package com.selvemex.android.chs.rent.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * 会员及订单信息
 */
public class MemberBean implements Serializable {
    /**
     * RentApplyActivity treats "1" as no application yet and "0" as already applied; any other
     * value, null included, leads to no change of screen.
     */
    public String code;
    /**
     * Must be present when code is "0", because RentApplyActivity reads memberId and orderInfos
     * from res.data directly.
     */
    public Res res;

    public class Res {
        public String msg;
        public Data data;
    }

    public class Data {
        /**
         * When code is "0", RentApplyActivity stores this as memberId in the SharedPreferences
         * file named after the phone number.
         */
        public String memberId;
        public String name;
        public String sex;
        public String age;
        public String phone;
        public String mobile;
        public String idCard;
        public String email;
        public String address;
        public String qq;
        public String openIdWeixin;
        public String inviteCode;
        public String deliveryDate;
        public String rentalAddress;
        public String monthlyRent;
        public String periodNum;
        public String mobileCode;
        public String mobileNumber;
        public String marriage;
        public String education;
        /**
         * Only the first element's orderProcessStatus is read when choosing the next screen; a
         * null or empty list sends the user to the personal info page.
         */
        public List<OrderInfo> orderInfos;
        public MemberPhotoInfo memberPhotoInfo;
        public MemberAccountInfo memberAccountInfo;
        public MemberContactInfo memberContactInfo;
        public String totalCreditAmount;
    }

    /**
     * This Channel keys on channelId, while RepayPlanBean's Channel uses id; field names must
     * match the JSON keys for Gson to fill them.
     */
    public class Channel {
        public String channelId;
        public String channelName;
    }

    public class OrderInfo {
        public String orderId;
        public String orderNo;
        public String hireDate;
        public String repaymentDate;
        public String orderAmount;
        public String orderAmountTotal;
        public String interestRateZkt;
        public String firstRepaymentDate;
        public String beginDate;
        public String endDate;
        public String installment;
        public String borrowingPurposes;
        public String isFirstAccount;
        public String payAmount;
        public String isPrepaymentApply;
        /**
         * Holds status text such as OrderCancelled, OrderWaitReview or OrderIsOver, from which
         * RentApplyActivity picks the result page, the info page or the repayment plan.
         */
        public String orderProcessStatus;
        public String orderChannelStatus;
        public String positiveIdCard;
        public String paySeq;
        public String loanDate;
        public Channel channel;
    }

    public class MemberPhotoInfo {
        public String id;
        public String createTime;
        public String status;
        public String backIdCard;
        public String customersAndSalesPhoto;
        public String rentalRoomPhoto;
        public String downPaymentScreenshot;
        public String rentalContract;
        public String loanApprovalConfirmation;
        public String propertyTransfer;
        public String tenantLoansSignedPhoto;
        public String housePropertyCertificate;
        public String subTenantCertificate;
        public String tenantAccount;
        public String personalCreditAuthorization;
    }

    public class MemberWorkInfo {
        public String id;
        public String createTime;
        public String status;
        public String workUnit;
        public String unitProperty;
        public String unitIndustry;
        public String unitWorkingLife;
        public String workTitle;
        public String companyTelephone;
        public String companyAddress;
        public String workDepartment;
        public String afterTaxIncome;
        public String socialSecurity;
    }

    public class MemberAccountInfo {
        public String id;
        public String createTime;
        public String status;
        public String landlordAccount;
        public String landlordBank;
        public String landlordName;
        public String tenantAccount;
        public String dockingOfFunds;
        public String landlordAccountType;
    }

    public class MemberContactInfo {
        public String id;
        public String createTime;
        public String status;
        public String contactName1;
        public String contactMobile1;
        public String contactRelationship1;
        public String contactAddress1;
        public String contactUnit1;
        public String contactName2;
        public String contactMobile2;
        public String contactRelationship2;
        public String contactAddress2;
        public String contactUnit2;
    }

}
