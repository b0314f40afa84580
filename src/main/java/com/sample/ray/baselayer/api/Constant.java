/*
 * Collects the app's shared constants: the relative paths used in the APIStores Retrofit
 * annotations, the two server base URLs, contact identifiers, a five-minute interval and many
 * short request code strings. Every field except the two base URLs is a compile-time constant, so
 * javac copies its value into each class and annotation that reads it, and a change only takes
 * effect once those are recompiled. The two base URLs are instead computed by method calls, from
 * system properties with fallbacks, when the class is first initialised. All fields are final.
 */
package com.sample.ray.baselayer.api;

public class Constant {

    public static final String TYPE_UNIT = "test/";        //测试服务器
    public static final String TYPE_PRODUCE = "pre/";      //  预生产
    public static final String UIP_API = "api/InnjiaUip/";
    /**
     * Also relative. Only uploadPicToJavaServer uses it, and it names a single .json endpoint
     * rather than a directory, so it ends without a slash.
     */
    public static final String PHOTO_API = "innjia-service/api/upload/saveImage.json";

    //接口服务器
    public static final String URL_BASE = getUrlBase();

    //图片服务器
    public static final String PHOTO$URL_BASE = getPhotoUrlBase(JAVA_SERVER.T_UNIT);

    /**
     * Reads the innjia.api system property and falls back to the given default when it is unset.
     * It runs once, while the class initialises URL_BASE, so setting the property after
     * initialisation changes nothing. Reading a compile-time constant such as UIP_API does not
     * trigger that initialisation.
     */
    protected static String getUrlBase() {
        return System.getProperty("innjia.api", "http://api.example/");
    }

    /**
     * Every enum value takes the default branch, so the result comes only from the innjia.photo
     * system property or its fallback. A null argument would throw NullPointerException at the
     * switch. Like getUrlBase, it runs once, to set PHOTO$URL_BASE.
     */
    protected static String getPhotoUrlBase(JAVA_SERVER enumType) {
        switch (enumType) {
            default:
                return System.getProperty("innjia.photo", "http://img.example/");
        }
    }

    /**
     * 微信号与联系电话
     */
    public static final String FENG_DIAN_WX_ID = "sample_wx_a";
    public static final String FENG_DIAN_PHONE = "400-000-0000";

    public static final String YUN_YOU_WX_ID = "sample_wx_b";
    public static final String YUN_YOU_PHONE = "0000-00000000";


    /**
     * Five minutes in milliseconds: 1000 * 60 * 5 = 300000. It is computed in int and widened to
     * long, well inside int range.
     */
    public static final long TIME_5 = 1000 * 60 * 5;

    public static final String HEADER = "Authorization";

    //  调用支付 时 alipay url
    public static final String ALIPAY_GATEWAY_NEW = "https://mapi.alipay.com/gateway.do?";

    //  JAVA 服务器环境
    enum JAVA_SERVER {
        /**
         * Package-private, so code outside this package cannot name it. getPhotoUrlBase does the
         * same property lookup for each of its values.
         */
        T_UNIT, T_PRODUCE, T_RELEASE
    }

    /**
     * PAY
     */
    public static final String J001_PAY$_ZERO_ORDER_PAY = "J001";
    public static final String J002_PAY$_VERIFICATION_ORDER_PAY = "J002";
    public static final String J003_PAY$_RESULT_ORDER_PAY = "J003";
    public static final String J004_LEASE_SERVICE$_GET_NEWEST_LEASE = "J004";
    public static final String J006_SERVICE$_UPLOAD_IMGS = "J006";
    public static final String J007_SERVICE$_SAVE_LEASE = "J007";
    public static final String J008_SERVICE$_UPLOAD_IMG = "J008";
    public static final String J009_SERVICE$_SAVE_LEASE = "J009";
    public static final String J014_PAY_ACQUIREPAGECREATEANDPAY = "J014";
    public static final String J015_PAY_SETTLEACQUIREPAGECREATEANDPAY = "J024";
    public static final String TENANT_J016 = "J016";


    /**
     * VERSION
     */
    public static final String N001_VERSION$_BASE_CONFIG = "N001";


    /**
     * USERS
     */
    public static final String N002_USERS$_IS_EXIST = "N002";
    public static final String N003_USERS$_GENERATE_CODE = "N003";
    public static final String N004_USERS$_GET_USER = "N004";
    public static final String N005_USERS$_EDIT_SYSUSERS = "N005";
    public static final String N006_USERS$_LOG_OUT = "N006";
    public static final String N007_USERS$_AVART = "N007";
    public static final String N008_USERS$_THADERS_PWD = "N008";
    public static final String N009_USERS$_VERIFY_CODE = "N009";
    public static final String N010_RECHARGES$_GET_RECHARGES = "N010";
    public static final String N011_RECHARGES$_GENERATE_CODE = "N011";
    public static final String N012_USERS$_VERIFY_TRADERS_PWD = "N012";
    public static final String N013_ORDERS$_PAY_ORDERS = "N013";
    public static final String N014_ARTICLES$_ADD_ARTICLE_SHARE = "N014";
    public static final String N015_ORDERS$_CREATE_ORDERS = "N015";
    public static final String N016_GOODS$_SERVICE_FEE_GET = "N016";
    public static final String N017_GOODS$_GET_SC_GOODS = "N017";
    /**
     * The same code that the comment on APIStores.sendUserVoice names.
     */
    public static final String N019_USERS$_VOICE = "N019";
    public static final String N020_FAQ$_ALL = "N020";
    public static final String N023_SCENARIOS$_SEND_IM_MSG = "N023";
    public static final String N025_ACTIVES$_GET_BANNERS = "N025";
    public static final String N026_CATEGORIES$_GET_ALL_CATEGORIES = "N026";
    public static final String N027_USERS$_GET_AMOUN_LIST = "N027";
    public static final String N028_ORDERS$_GET_ORDERS = "N028";
    public static final String N029_ORDERS$_CANCEL_ORDERS = "N029";
    public static final String N030_ORDERS$_COMPLETE_ORDERS = "N030";
    public static final String N032_USERS$_GET_COUPONS = "N032";
    public static final String N033_COUPONS$_EXCHANGE = "N033";
    public static final String N034_USERS$_GET_ADDRESS = "N034";
    public static final String N035_USERS$_ADD_ADDRESS = "N035";
    public static final String N036_USERS$_EDIT_ADDRESS = "N036";
    public static final String N038_USERS$_DELETE_ADDRESS = "N038";
    public static final String N039_ARTICLES$_GET_ARTICLES = "N039";
    public static final String N040_ARTICLES$_GET_ARTICLE = "N040";
    public static final String N041_ARTICLES$_GET_ARTICLE_COMMENTS = "N041";
    public static final String N042_ARTICLES$_UP_VOTE = "N042";
    public static final String N043_ARTICLES$_ADD_ARTICLE_COMMENTS = "N043";
    public static final String N044_BANNERS$_GET_DOTHING = "N044";
    public static final String N045_BANNERS$_APP_BANNER_LIST = "N045";
    public static final String N046_VERSION$_LAST_VERSION = "N046";

    //  IM 刷新指令
    public static final String RECEIVER_IM_REFRESH = "com.selvemex.android.chs.IM.REFRESH";

    /**
     * These numeric codes are kept as Strings, so they go straight into the Map<String, String>
     * that every APIStores method takes.
     */
    public static final String REGISTER_1005 = "1005";
    public static final String SIGN_1003 = "1003";
    public static final String LOGIN_1004 = "1004";
    public static final String SIGN_1007 = "1007";
    public final static String CATEGORY_1009 = "1009";
    // 热销商品
    public final static String HOT_SUPERIOR_1008 = "1008";

    public final static String OPENACCOUNT_1034 = "1034";
    public final static String OPENACCOUNT_1035 = "1035";

    // 获取用户基本地址信息 接口
    public final static String LOCATION_6003 = "6003";

    // 获取用户智能锁的状态
    public final static String LOCK_1010 = "1010";

    // 获取房租提醒
    public final static String HOME_6005 = "6005";

    // 获取合同状态与使用情况
    public final static String TENANT_6009 = "6009";

    // 获取房租提醒
    public final static String HOME_MULTY_REMIND_6010 = "6010";

    public final static String SIGN_2001 = "2001";

    // 再次开锁
    public final static String LOCK_2008 = "2008";

    // 解锁
    public final static String LOCK_2013 = "2013";

    // 加锁
    public final static String LOCK_2014 = "2014";

    // 快速开门
    public final static String LOCK_2033 = "2033";

    public final static String LOCKE_2045 = "2045";

    // 新用户注册赠券
    public final static String REGISTERCOUPON_2028 = "2028";

    // 获取所合同申请状态
    public final static String TENANT_4019 = "4019";
    public final static String REPAYMENTPLAN_1026 = "1026";

    // 获取合同清算明细
    public final static String TENANT_5021 = "5021";


    // 网络请求填入key
    public final static String MSG_6001 = "6001";
    public final static String MSG_6002 = "6002";
    public final static String GetUnUsedCoupon_3002 = "3002";
    public final static String TENANT_1045 = "1045";
    public final static String SIGN_2002 = "2002";
    public final static String SIGN_2003 = "2003";
    public final static String SIGN_2005 = "2005";

    public final static String CategoryGoods_1019 = "1019";


    public final static String COUPON_AVAIL_6007 = "6007";

    //  我的服务
    public static final String TENANT_4031 = "4031";

    //  支付宝网页地址
    public final static String ALI = "alipays://platformapi/startapp?appId=20000067&url=";

    /**
     *   根据地址获取租赁时间
     */
    public final static String ADDRESS_RANG_6008 = "6008";

    /**
     *   获取服务合同与使用情况
     */
    public final static String TENANT_4028 = "4028";
}
