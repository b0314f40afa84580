/*
 * Collects the service endpoint urls of the rent flow. All of them except URL_APPLY_UPLOADFILE2
 * are URL_RENT followed by a fixed path.
 */
package com.selvemex.android.chs.rent.utils;

import com.selvemex.android.chs.util.OfficalOrTestUtil;

public class UrlConstantUtil {
    /**
     * Read once when the class is initialized, so the urls below keep whatever base
     * OfficalOrTestUtil returned at that moment and do not follow a later switch. The paths below
     * have no leading slash, so that base must end with one.
     */
    private static final String URL_RENT = OfficalOrTestUtil.getRentURL();
    /*申请进度查询接口*/
    public static final String URL_APPLY_PROGRESS = URL_RENT + "innjia/service/queryMemberByMobile.json";
    /*还款计划url*/
    public static final String URL_PAYMENT_PLAN = URL_RENT + "innjia/service/queryOrderInfoDetail.json";
    /*还款支付URL*/
    public static final String URL_PAYMENT_ZHIFU = URL_RENT + "innjia/service/updateMemberRepaymentPlan.json";
    //第一次上传图片地址
    public static final String URL_APPLY_UPLOADFILE = URL_RENT + "innjia/service/uploadFileSave.json";
    public static final String URL_APPLY_UPLOADFILE2="http://192.168.3.221/innjia/service/uploadFileSave.json";
    //信息认证
    public static final String URL_APPLY_CREDIT = URL_RENT + "innjia/service/creditProcess2.json";
    //第二次上传图片
    public static final String URL_APPLY_UPDATA = URL_RENT + "innjia/service/updateMember.json";
    //保存订单信息
    public static final String URL_SAVE_ORDER = URL_RENT + "innjia/service/saveOrderInfo.json";
    //证验用户身份证
    public static final String URL_VALIDATOR_IDCARD = URL_RENT + "innjia/service/validatorMemberIdCard.json";
    //查询返回借款分期利率
    public static final String URL_QUERYCOMPANYINTERESTRATELIST = URL_RENT + "innjia/service/queryCompanyInterestRateList.json";
}
