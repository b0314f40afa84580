/*
 * Gathers shared constants: a base URL read once at class load, path segments, an authorization
 * header name, request codes as strings, and contact placeholders. Apart from URL_BASE, every
 * field is a static final String set from a literal. The compiler therefore inlines those values
 * into callers, so changing one means recompiling the code that uses it.
 */
package com.selvemex.android.chs.contract;

public class Constant {
    /**
     * Set by calling getUrlBase during class initialization, so a system property set after
     * Constant is first used has no effect. Because it is not a compile-time constant, it is read
     * at runtime rather than inlined.
     */
    public static final String URL_BASE = getUrlBase();
    /**
     * This segment and the next two each end with a slash, as the default base URL does.
     */
    public static final String UIP_API = "api/InnjiaUip/";
    public static final String TYPE_UNIT = "test/";
    public static final String TYPE_PRODUCE = "pre/";
    /**
     * Standard HTTP header name for credentials, kept as a plain string.
     */
    public static final String HEADER = "Authorization";
    public static final String GetUnUsedCoupon_3002 = "3002";//优惠券
    public static final String CategoryGoods_1019 = "1019";//类目商品
    public static final String REGISTERCOUPON_2028 = "2028";//注册送优惠券
    public static final String LOCKE_2045 = "2045";


    /**
     * Returns the innjia.api system property, or a built-in default when it is unset. Because the
     * method is static, a subclass declaring the same method hides it, and URL_BASE still calls
     * this one.
     */
    protected static String getUrlBase() {
        return System.getProperty("innjia.api", "https://uip.service.example/");
    }

    /**
     * Codes are kept as strings and match only as exact text, so a value with a space or an extra
     * leading zero does not equal them.
     */
    public static final String SIGN_1003 = "1003";
    /** 注册 1005 **/
    public static final String REGISTER_1005 = "1005";
    /** 热门商品 1008 **/
    public static final String HOT_SUPERIOR_1008 = "1008";
    /** 分类1009 **/
    public static final String CATEGORY_1009 = "1009";
    /** 锁具管理 1010 **/
    public static final String LOCK_1010 = "1010";
    /** 登录 1004 **/
    public static final String LOGIN_1004 = "1004";
    /**
     * SIGN_1007 and the SIGN_2xxx codes below share one name prefix, so only the value tells them
     * apart.
     */
    public static final String SIGN_1007 = "1007";
    public static final String SIGN_2001 = "2001";
    public static final String SIGN_2002 = "2002";
    public static final String SIGN_2003 = "2003";
    public static final String SIGN_2005 = "2005";
    /** 锁 管理2008 **/
    public static final String LOCK_2008 = "2008";
    /** 锁 管理2013 **/
    public static final String LOCK_2013 = "2013";
    /** 锁 管理2033 **/
    public static final String LOCK_2033 = "2033";
    /** 锁 管理2014 **/
    public static final String LOCK_2014 = "2014";
    /** 还款计划1026 **/
    public static final String REPAYMENTPLAN_1026 = "1026";

    /*运营商热线*/
    public static final String YUN_YOU_PHONE = "0000-00000000";
    /*运营商运营微信群*/
    public static final String YUN_YOU_WX_ID = "example_ops";
    /*客服热线*/
    public static final String FENG_DIAN_PHONE = "000-000-0000";
    /*客服微信*/
    public static final String FENG_DIAN_WX_ID = "example_service";

    /* 0元 */
    public static final String J001_PAY$_ZERO_ORDER_PAY = "J001";
    /* 验证 */
    public static final String J002_PAY$_VERIFICATION_ORDER_PAY = "J002";
    /* 支付成功后,回调  */
    public static final String J003_PAY$_RESULT_ORDER_PAY = "J003";
    /* 支付  */
    public static final String J014_PAY_ACQUIREPAGECREATEANDPAY = "J014";

    /*续租*/
     /* 获取需要续租的时间列表  */
    public static final String J004_LEASE_SERVICE$_GET_NEWEST_LEASE = "J004";

    /**
     * N028 sits among the lease codes, although its prefix matches the N series further down.
     */
    public static final String N028_ORDERS$_GET_ORDERS = "N028";

    /*上传图片*/
    public static final String J006_SERVICE$_UPLOAD_IMGS = "J006";
    /**
     * J007 and J009 differ only in their code prefix, so the exact value decides which one is
     * meant.
     */
    public static final String J007_SERVICE$_SAVE_LEASE = "J007";
    public static final String J008_SERVICE$_UPLOAD_IMG = "J008";
    public static final String J009_SERVICE$_SAVE_LEASE = "J009";

    /**
     * The N series starts here, and each value is the letter N followed by three digits, matching
     * the field name's prefix.
     */
    public static final String N001_VERSION$_BASE_CONFIG = "N001";
    public static final String N002_USERS$_IS_EXIST = "N002";
    /* 生成验证码  */
    public static final String N003_USERS$_GENERATE_CODE = "N003";
    public static final String N004_USERS$_GET_USER = "N004";
    /* 用户完善信息  */
    public static final String N005_USERS$_EDIT_SYSUSERS = "N005";
    /* 用户注销  */
    public static final String N006_USERS$_LOG_OUT = "N006";
    public static final String N007_USERS$_AVART = "N007";
    /* 设置交易密码  */
    public static final String N008_USERS$_THADERS_PWD = "N008";
    public static final String N009_USERS$_VERIFY_CODE = "N009";
    public static final String N010_RECHARGES$_GET_RECHARGES = "N010";
    /* 生成充值订单  */
    public static final String N011_RECHARGES$_GENERATE_CODE = "N011";
    /* 校验交易密码  */
    public static final String N012_USERS$_VERIFY_TRADERS_PWD = "N012";
    public static final String N013_ORDERS$_PAY_ORDERS = "N013";
    public static final String N014_ARTICLES$_ADD_ARTICLE_SHARE = "N014";
    /* 生成订单  */
    public static final String N015_ORDERS$_CREATE_ORDERS = "N015";
    public static final String N016_GOODS$_SERVICE_FEE_GET = "N016";
    public static final String N017_GOODS$_GET_SC_GOODS = "N017";
    public static final String N019_USERS$_VOICE = "N019";
    /* 获取FAQ资讯列表  */
    public static final String N020_FAQ$_ALL = "N020";
    public static final String N023_SCENARIOS$_SEND_IM_MSG = "N023";
    /* 获取轮播图列表  */
    public static final String N025_ACTIVES$_GET_BANNERS = "N025";
    /* 获取所有分类  */
    public static final String N026_CATEGORIES$_GET_ALL_CATEGORIES = "N026";
    public static final String N027_USERS$_GET_AMOUN_LIST = "N027";

    /* 撤销订单  */
    public static final String N029_ORDERS$_CANCEL_ORDERS = "N029";
    /* 完成订单  */
    public static final String N030_ORDERS$_COMPLETE_ORDERS = "N030";


    /* 获取优惠券列表  */
    public static final String N032_USERS$_GET_COUPONS = "N032";
    /*  兑换优惠券     */
    public static final String N033_COUPONS$_EXCHANGE = "N033";
    /*  获取地址       */
    public static final String N034_USERS$_GET_ADDRESS = "N034";
    /*  增加地址     */
    public static final String N035_USERS$_ADD_ADDRESS = "N035";
    /* 修改地址     */
    public static final String N036_USERS$_EDIT_ADDRESS = "N036";
    /*  删除地址        */
    public static final String N038_USERS$_DELETE_ADDRESS = "N038";
    public static final String N039_ARTICLES$_GET_ARTICLES = "N039";
    public static final String N040_ARTICLES$_GET_ARTICLE = "N040";
    /* 获取指定文章评论列表  articleId =文章ID        */
    public static final String N041_ARTICLES$_GET_ARTICLE_COMMENTS = "N041";
    /* 点赞         */
    public static final String N042_ARTICLES$_UP_VOTE = "N042";
    /* 评论         */
    public static final String N043_ARTICLES$_ADD_ARTICLE_COMMENTS = "N043";
    public static final String N044_BANNERS$_GET_DOTHING = "N044";
    public static final String N045_BANNERS$_APP_BANNER_LIST = "N045";
    /**
     * No value repeats across this class, so each code maps back to exactly one field.
     */
    public static final String N046_VERSION$_LAST_VERSION = "N046";


}
