/*
 * Declares the app's backend calls for Retrofit. Every method is a form-encoded POST to the same
 * relative path, so the operation performed depends only on the field map the caller passes. Each
 * call returns an RxJava 1 Observable that sends the request when it is subscribed to, and it
 * emits the response converted into the declared bean. Some of those beans are wrapped in
 * BaseBeanModel_01 or BaseBeanModel_02.
 */
package com.selvemex.android.chs.api;

import com.selvemex.android.chs.attestation.bean.NewestLeaseInfo;
import com.selvemex.android.chs.bean.AddressInfo;
import com.selvemex.android.chs.bean.ArticleBean;
import com.selvemex.android.chs.bean.CommonPlatformBean;
import com.selvemex.android.chs.bean.Customer;
import com.selvemex.android.chs.bean.DothingBean;
import com.selvemex.android.chs.bean.FAQ;
import com.selvemex.android.chs.bean.HotProductBean_;
import com.selvemex.android.chs.bean.ServerListBean;
import com.selvemex.android.chs.bean.ShareBean;
import com.selvemex.android.chs.bean.SuperiorBean;
import com.selvemex.android.chs.bean.UnCouponBean;
import com.selvemex.android.chs.bean.UserBean;
import com.selvemex.android.chs.bean.UserInfo;
import com.selvemex.android.chs.bean._CategoryBean;
import com.selvemex.android.chs.bean.sign.SignDoLotteryBean;
import com.selvemex.android.chs.bean.sign.SignInDoBean;
import com.selvemex.android.chs.bean.sign.SignInRecordsBean;
import com.selvemex.android.chs.bean.sign.SignInRecordsTodayBean;
import com.selvemex.android.chs.bean.sign.SignStateBean;
import com.selvemex.android.chs.home.bean.MyCountResult;
import com.selvemex.android.chs.mvp.bean.CommonResponse;
import com.selvemex.android.chs.mvp.bean.LockDeviceResponse;
import com.selvemex.android.chs.mvp.bean.QuantityBean;
import com.selvemex.android.chs.rxnet.BaseBeanModel_01;
import com.selvemex.android.chs.rxnet.BaseBeanModel_02;
import com.selvemex.android.chs.rxnet.rxbean.LockPayGoodsBean;
import com.selvemex.android.chs.rxnet.rxbean.OpenScreenBean;
import com.selvemex.android.chs.rxnet.rxbean.PayAliBean;
import com.selvemex.android.chs.rxnet.rxbean.RadioButtonPropertyBean;
import com.selvemex.android.chs.rxnet.rxbean.RegisterCouponBean;
import com.selvemex.android.chs.rxnet.rxbean.RentBean;
import com.selvemex.android.chs.rxnet.rxbean.RepaymentPlanBean;
import com.selvemex.android.chs.update.AppVersion;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

import rx.Observable;

public interface APIStores {

    /**
     *  获取验证码
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<UserBean> requestVerifyCode(@FieldMap Map<String, String> map);
    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<CommonPlatformBean> requestRegister(@FieldMap Map<String, String> map);

    /**
     *  获取用户信息
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<UserInfo> requestUserInfo(@Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 更新头像照片
     */
    @Streaming
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<UserBean> upLoadImg(@Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 编辑用户信息
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<UserBean> editSysUsers(@FieldMap Map<String, String> map);

    /**
     * 签到状态
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<SignStateBean> requestSignState(@FieldMap Map<String, String> map);

    /**
     * 签到抽奖
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<SignDoLotteryBean> requestLottery(@FieldMap Map<String, String> map);

    /**
     * 签到记录(本月)
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<SignInRecordsBean> requestSignRecords(@FieldMap Map<String, String> map);


    /**
     * 签到点击（成功、失败）
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<SignInDoBean> requestDoSign(@FieldMap Map<String, String> map);


    /**
     * 当天中奖记录
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<SignInRecordsTodayBean> requestSignRecordsToday(@FieldMap Map<String, String> map);
    /**
     * 立即抽奖
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<SignDoLotteryBean> requestgetLottery(@FieldMap Map<String, String> map);


    /**
     * 分享有礼
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<ShareBean> signInShareInfo(@FieldMap Map<String, String> map);

    /**
     * 写入订单原因
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<String> getOrderRefresh(@Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 启动页广告
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<BaseBeanModel_02<List<OpenScreenBean>>> getOpenScreenInfo(@FieldMap Map<String, String> map);

    /**
     * 获取图标
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<BaseBeanModel_02<List<OpenScreenBean>>> obtainAdvertLists(@FieldMap Map<String, String> map);

    /**
     * 获取顶部图标
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<BaseBeanModel_02<List<OpenScreenBean>>> obtainNavigationLists(@FieldMap Map<String, String> map);

    /**
     * 获取服务分类
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<_CategoryBean> getServiceCategory(@FieldMap Map<String, String> map);

    /**
     * 租房缴纳提醒
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<BaseBeanModel_01<RepaymentPlanBean>> obtainPayHouseRemind(@FieldMap Map<String, String> map);

    /**
     * 获取未使用的优惠券
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<BaseBeanModel_01<UnCouponBean>> obtainUnUsedCoupon(@FieldMap Map<String, String> map);

    /**
     * 租房缴纳详情提醒
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<BaseBeanModel_01<RentBean>> obtainRentRemind(@FieldMap Map<String, String> map);

    /**
     * 待办事项
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<DothingBean> requestDothing(@FieldMap Map<String, String> map);

    /**
     * 获取商品列表
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<ServerListBean> getScGoods(@FieldMap Map<String, String> map);

    /**
     * 文章详情
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<ArticleBean> getArticeDetail(@Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     *文章的点赞，取消
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<ArticleBean> requestArticlescrap(@FieldMap Map<String, String> map);

    /**
     *图片信息列表
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<ShareBean> getBanners(@Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     *获取常见问题
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<FAQ> requestFAQ(@FieldMap Map<String, String> map);

    /**
     *获取热门商品
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<HotProductBean_> requestHotProduct(@FieldMap Map<String, String> map);

    /**
     * 基本配置
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<Customer> baseConfig(@FieldMap Map<String, String> map);

    /**
     *获取电量
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<QuantityBean> getElectrictiy(@FieldMap Map<String, String> map);

    /**
     *检查服务app版本
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<AppVersion> checkServiceVersion(@FieldMap Map<String, String> map);

    /**
     *获取锁密码
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<BaseBeanModel_01> obtainLockedCode(@FieldMap Map<String, String> map);

    /**
     *地址列表
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<AddressInfo> AddressList(@Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     *获取最新租约信息
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<NewestLeaseInfo> requestNewestLease(@FieldMap Map<String, String> map);

    /**
     * 提交租约信息
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<CommonResponse> postParams(@FieldMap Map<String, String> map);

    /**
     * 公共平台登录
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<CommonPlatformBean> commonPlatform_login(@FieldMap Map<String, String> map);

    /**
     *租房退押金情况
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<MyCountResult> getMineCoupon(@FieldMap Map<String, String> map);

    /**
     *  判断是否是手机号码， 是否是注册过
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<UserBean> isCellPhoneExist(@FieldMap Map<String, String> map);

    /**
     * 判断登陆的手机验证码是否正确
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<UserBean> isVerifyCodeValid(@FieldMap Map<String, String> map);

    /**
     * 优选好货GetCategroyGoods
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<SuperiorBean> obtainCategroyGoods(@FieldMap Map<String, String> map);

    /**
     * 锁的密码处理
     * GetLockDevice
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<LockDeviceResponse> getLockDevice(@FieldMap Map<String, String> map);

    /**
     * 支付宝下单支付
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<BaseBeanModel_01<PayAliBean>> aliPayCreateAndPay(@FieldMap Map<String, String> map);

    /**
     * 获取锁机密码支付列表
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<BaseBeanModel_01<LockPayGoodsBean>> getLockPayGoods(@FieldMap Map<String, String> map);


    /**
     * 获取免费停车券
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<BaseBeanModel_01<RegisterCouponBean>> getNewCoupon(@FieldMap Map<String, String> map);


    /**
     * 获取RadioButton属性
     */
    @FormUrlEncoded
    @POST("api/InnjiaUip/")
    Observable<BaseBeanModel_01<RadioButtonPropertyBean>> getRadioButtonProperty(@FieldMap Map<String, String> map);

}
