/*
 * Process-wide holder of session and navigation state: the logged-in user's profile, token and
 * account figures, IM chat targets, order and address selections, and flags passed between
 * screens. The single lazily created instance is reached through getInstance, and most setters
 * return it so calls chain, as in getInstance().setLogin(true).setUserID(id). BaseActivity reads
 * the login flag and user ID from it before asking for coupons. setLoginOut resets the
 * login-related subset; other fields keep their values until overwritten.
 */
package com.sample.ray.baselayer.util;

import android.content.Context;

import com.alibaba.mobileim.YWIMKit;

/**
 * Fields are plain and unsynchronized except CustomerPhone, FAQ_URL, isLoginAliRiversOK and
 * isGetUserOk, which are volatile, so only writes to those four are guaranteed visible to other
 * threads without extra locking.
 */
public class HSGlobal {
    /**
     * 用户的登录状态
     */
    public boolean isLogin;
    /**
     * 手机号
     */
    private String cellPhone;
    /**
     * 用户昵称
     */
    private String nickName;
    /**
     * 头像地址
     */
    private String avartURL;
    /**
     * 认证状态
     */
    private String certifyStatus;

    /**
     * Kept separately from cellPhone and nickName; setLoginOut clears neither of these two.
     */
    private String addCellphone;
    private String addNickName;
    /**
     * 账户
     */
    private String userName;
    /**
     * 真实姓名
     */
    private String RealName;
    /**
     * 用户ID
     */
    private String userID;
    /**
     * token
     */
    private String token;
    /**
     * openId
     */
    private String openId;
    /**
     * 是否设置支付密码
     */
    private String hasTradePwd;
    /**
     * 账户余额
     */
    private String amount;
    /**
     * 优惠券数量
     */
    private int couponNumber;
    /**
     * 性别
     */
    private String gender;
    private String DothingDesc;
    /**
     * 选中的默认地址
     */
    private String defaultAddress;
    /**
     * 地址ID
     */
    private String addressId;

    /**
     * 验证码
     */
    private String verifyCode;
    /**
     * App版本
     */
    private String appVersion;
    /**
     * 城市名
     */
    private String city;
    /**
     * 阿里IM对象
     */
    private YWIMKit mIMKit;
    /**
     * 提交订单时获取昵称
     */
    private String nameToIM;
    /**
     * Activity的上下文
     */
    private Context mContext;

    /**
     * 与好友聊天目标ID
     */
    private String targetUserId;
    /**
     * 与好友聊天目标 appKey
     */
    private String appKey;
    /**
     * 订单设置 => 跳转旺旺
     */
    private String orderIdToIM;
    /**
     * 客服电话
     */
    private volatile String CustomerPhone;

    /**
     * orderId and payHouseUrl have chaining setters, while orderIdToIM above has a void setter.
     */
    private String orderId;
    private String payHouseUrl;

    private boolean signInState;
    private String commonPlatfromToke;
    private boolean isFromOrderConfirm;
    private volatile String FAQ_URL;//客服中心地址
    /**
     * Defaults are the string 0 here and Boolean false for isFromChongzhi, so both getters return
     * non-null values until a caller sets null.
     */
    private String isFromOrderActivity = "0";   // 01 订单列表
    private Boolean isFromChongzhi = false;
    private boolean reLogin;
    private boolean isFirstRegister;
    private boolean doNotRemind;

    /**
     * Readiness flags written and read across threads, hence volatile; setLoginOut clears both.
     */
    private volatile boolean isLoginAliRiversOK;
    private volatile boolean isGetUserOk;

    //单例 单例 单例
    private static volatile HSGlobal _global = null;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private HSGlobal() {
    }

    /**
     * Double-checked locking: the first, unlocked check skips synchronization once the instance
     * exists, the second check inside the lock stops two threads that both saw null from each
     * creating one, and volatile on _global ensures other threads see a fully constructed object.
     */
    public static HSGlobal getInstance() {
        if (_global == null) {
            synchronized (HSGlobal.class) {
                if (_global == null) {
                    _global = new HSGlobal();
                }
            }
        }
        return _global;
    }

    /**
     * Returns this so updates chain; setContext, setIsFromOrderActivity, setIsFromChongzhi,
     * setTargetUserId, setTargetAppKey and setOrderIdToIM return void instead and end a chain.
     */
    public HSGlobal setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
        return this;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public HSGlobal setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    public HSGlobal setAvartURL(String avartURL) {
        this.avartURL = avartURL;
        return this;
    }

    public String getAvartURL() {
        return avartURL;
    }

    public HSGlobal setCertifyStatus(String certifyStatus) {
        this.certifyStatus = certifyStatus;
        return this;
    }

    public String getCertifyStatus() {
        return certifyStatus;
    }


    public HSGlobal setUserID(String userID) {
        this.userID = userID;
        return this;
    }

    /**
     * BaseActivity sends this value as the userId in its coupon request.
     */
    public String getUserID() {
        return userID;
    }

    public HSGlobal setToken(String token) {
        this.token = token;
        return this;
    }

    public String getToken() {
        return token;
    }

    public HSGlobal setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    public String getOpenId() {
        return openId;
    }

    public HSGlobal setHasTradePwd(String hasTradePwd) {
        this.hasTradePwd = hasTradePwd;
        return this;
    }

    public String getHasTradePwd() {
        return hasTradePwd;
    }

    public HSGlobal setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Stored exactly as given; nothing in this class links it to the count BaseActivity's coupon
     * request returns, and setLoginOut leaves it unchanged.
     */
    public HSGlobal setCouponNumber(int couponNumber) {
        this.couponNumber = couponNumber;
        return this;
    }

    public int getCouponNumber() {
        return couponNumber;
    }

    /**
     * Writes the public isLogin field, which callers can also read or assign directly without this
     * setter.
     */
    public HSGlobal setLogin(boolean login) {
        isLogin = login;
        return this;
    }

    public boolean getLogin() {
        return isLogin;
    }

    public HSGlobal setIsGetUserOK(boolean isGetUserOk) {
        this.isGetUserOk= isGetUserOk;
        return this;
    }

    public boolean isGetUserOK() {
        return isGetUserOk;
    }

    public HSGlobal setIsLoginAliRiversOK(boolean isLoginAliRiversOK) {
        this.isLoginAliRiversOK = isLoginAliRiversOK;
        return this;
    }

    public boolean isLoginAliRiversOK() {
        return isLoginAliRiversOK;
    }

    public HSGlobal setCustomerPhone(String customerPhone) {
        CustomerPhone = customerPhone;
        return this;
    }

    public String getCustomerPhone() {
        return CustomerPhone;
    }

    public HSGlobal setFAQ_URL(String FAQ_URL) {
        this.FAQ_URL = FAQ_URL;
        return this;
    }

    public String getFAQ_URL() {
        return FAQ_URL;
    }

    public String getGender() {
        return gender;
    }

    public HSGlobal setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public HSGlobal setDothingDesc(String dothingDesc) {
        DothingDesc = dothingDesc;
        return this;
    }

    public String getDothingDesc() {
        return DothingDesc;
    }

    public String getUserName() {
        return userName;
    }

    public HSGlobal setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getRealName() {
        return RealName;
    }

    public HSGlobal setRealName(String RealName) {
        this.RealName = RealName;
        return this;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public HSGlobal setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
        return this;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public HSGlobal setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public String getCity() {
        return city;
    }

    public HSGlobal setCity(String city) {
        this.city = city;
        return this;
    }

    /**
     * Returns the IM kit object as last set; setLoginOut leaves it in place.
     */
    public YWIMKit getIMKit() {
        return mIMKit;
    }

    public HSGlobal setIMKit(YWIMKit mIMKit) {
        this.mIMKit = mIMKit;
        return this;
    }

    public String getNameToIM() {
        return nameToIM;
    }

    public HSGlobal setNameToIM(String nameToIM) {
        this.nameToIM = nameToIM;
        return this;
    }

    /**
     * Returns the last Context passed to setContext; nothing in this class clears it.
     */
    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public String getIsFromOrderActivity() {
        return isFromOrderActivity;
    }

    public void setIsFromOrderActivity(String isFromOrderActivity) {
        this.isFromOrderActivity = isFromOrderActivity;
    }

    /**
     * Boxed Boolean, so this returns null if setIsFromChongzhi was given null.
     */
    public Boolean getIsFromChongzhi() {
        return isFromChongzhi;
    }

    public void setIsFromChongzhi(Boolean isFromChongzhi) {
        this.isFromChongzhi = isFromChongzhi;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    /**
     * Stores into the field named appKey, which getTargetAppKey reads back.
     */
    public void setTargetAppKey(String targetAppKey) {
        this.appKey = targetAppKey;
    }

    public String getTargetAppKey() {
        return appKey;
    }

    public String getDefaultAddress() {
        return defaultAddress;
    }

    public HSGlobal setDefaultAddress(String defaultAddress) {
        this.defaultAddress = defaultAddress;
        return this;
    }

    public String getAddressId() {
        return addressId;
    }

    public HSGlobal setAddressId(String addressId) {
        this.addressId = addressId;
        return this;
    }

    public String getAddCellphone() {
        return addCellphone;
    }

    public HSGlobal setAddCellphone(String addCellphone) {
        this.addCellphone = addCellphone;
        return this;
    }

    public String getAddNickName() {
        return addNickName;
    }

    public HSGlobal setAddNickName(String addNickName) {
        this.addNickName = addNickName;
        return this;
    }

    public String getOrderIdToIM() {
        return orderIdToIM;
    }

    public void setOrderIdToIM(String orderIdToIM) {
        this.orderIdToIM = orderIdToIM;
    }

    public String getOrderId() {
        return orderId;
    }

    public HSGlobal setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public HSGlobal setSignInState(boolean signInState) {
        this.signInState = signInState;
        return this;
    }

    public boolean getSignInState() {
        return signInState;
    }

    public String getCommonPlatfromToke() {
        return commonPlatfromToke;
    }

    public HSGlobal setCommonPlatfromToke(String commonPlatfromToke) {
        this.commonPlatfromToke = commonPlatfromToke;
        return this;
    }

    public HSGlobal setIsFromOrderConfirm(boolean isFromOrderConfirm) {
        this.isFromOrderConfirm = isFromOrderConfirm;
        return this;
    }

    public boolean isFromOrderConfirm() {
        return isFromOrderConfirm;
    }

    public HSGlobal setIsFirstRegsiter(boolean isFirstRegister) {
        this.isFirstRegister = isFirstRegister;
        return this;
    }

    public boolean isFirstRegister() {
        return isFirstRegister;
    }

    public String getPayHouseUrl() {
        return payHouseUrl;
    }

    public HSGlobal setPayHouseUrl(String payHouseUrl) {
        this.payHouseUrl = payHouseUrl;
        return this;
    }

    public HSGlobal setReLogin(boolean isReLogin) {
        this.reLogin = isReLogin;
        return this;
    }

    public boolean getReLogin() {
        return reLogin;
    }

    public HSGlobal setDoNotRemind(boolean isDoNotRemind) {
        this.doNotRemind = isDoNotRemind;
        return this;
    }

    public boolean getDoNotRemind() {
        return doNotRemind;
    }

    /**
     * 登出 （all）
     */
    public void setLoginOut() {
        // Resets the login flag and both readiness flags, sets token, user ID, user name, nick
        // name, openId and cell phone to empty strings, and clears reLogin and doNotRemind;
        // avatar, real name, amount, coupon number, city and the other fields are untouched. Each
        // call goes through getInstance, which returns this same instance.
        HSGlobal.getInstance().setLogin(false);
        HSGlobal.getInstance().setIsGetUserOK(false);
        HSGlobal.getInstance().setIsLoginAliRiversOK(false);
        HSGlobal.getInstance().setToken("");
        HSGlobal.getInstance().setUserID("");
        HSGlobal.getInstance().setUserName("");
        HSGlobal.getInstance().setNickName("");
        HSGlobal.getInstance().setOpenId("");
        HSGlobal.getInstance().setCellPhone("");
        // hasTradePwd becomes null rather than an empty string like the fields above, so readers
        // must handle null.
        HSGlobal.getInstance().setHasTradePwd(null);
        HSGlobal.getInstance().setReLogin(false);
        HSGlobal.getInstance().setDoNotRemind(false);
    }

}
