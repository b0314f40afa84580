/*
 * Declares the app's HTTP calls as a Retrofit service interface: Retrofit generates the
 * implementation, and an RxJava 1 call adapter is needed for the rx.Observable return types. Every
 * method is a form-encoded POST whose body comes from the caller's field map. All methods except
 * uploadPicToJavaServer post to the same relative path, UIP_API, so for those calls the field map,
 * plus an Authorization header on a few, is the only thing that tells one request from another.
 * The declared return type only picks the class the response converter fills. Paths are relative
 * and resolve against the Retrofit instance's base URL.
 */
package com.sample.ray.baselayer.api;

import com.sample.ray.baselayer.data.AddressInfo;
import com.sample.ray.baselayer.data.AddressSendRang;
import com.sample.ray.baselayer.data.AppVersion;
import com.sample.ray.baselayer.data.ArticleBean;
import com.sample.ray.baselayer.data.BannerResult;
import com.sample.ray.baselayer.data.CommonPlatformBean;
import com.sample.ray.baselayer.data.CommonResponse;
import com.sample.ray.baselayer.data.ContractStatus;
import com.sample.ray.baselayer.data.CouponAvaily;
import com.sample.ray.baselayer.data.Customer;
import com.sample.ray.baselayer.data.DothingBean;
import com.sample.ray.baselayer.data.FAQ;
import com.sample.ray.baselayer.data.HotProductBean_;
import com.sample.ray.baselayer.data.LocationResult;
import com.sample.ray.baselayer.data.LockDeviceResponse;
import com.sample.ray.baselayer.data.LockPayGoodsBean;
import com.sample.ray.baselayer.data.MsgResult;
import com.sample.ray.baselayer.data.MsgSummaryRsult;
import com.sample.ray.baselayer.data.MyCountResult;
import com.sample.ray.baselayer.data.NewestLeaseInfo;
import com.sample.ray.baselayer.data.OpenScreenBean;
import com.sample.ray.baselayer.data.PayAliBean;
import com.sample.ray.baselayer.data.QuantityBean;
import com.sample.ray.baselayer.data.RadioButtonPropertyBean;
import com.sample.ray.baselayer.data.RecommendHouse;
import com.sample.ray.baselayer.data.RegisterCouponBean;
import com.sample.ray.baselayer.data.RentBean;
import com.sample.ray.baselayer.data.RepaymentPlanBean;
import com.sample.ray.baselayer.data.Reponse;
import com.sample.ray.baselayer.data.Res;
import com.sample.ray.baselayer.data.ServerListBean;
import com.sample.ray.baselayer.data.ShareBean;
import com.sample.ray.baselayer.data.SignDoLotteryBean;
import com.sample.ray.baselayer.data.SignInDoBean;
import com.sample.ray.baselayer.data.SignInRecordsBean;
import com.sample.ray.baselayer.data.SignInRecordsTodayBean;
import com.sample.ray.baselayer.data.SignStateBean;
import com.sample.ray.baselayer.data.SuperiorBean;
import com.sample.ray.baselayer.data.TenantContract;
import com.sample.ray.baselayer.data.TenantContractHistory;
import com.sample.ray.baselayer.data.TenantPayHistory;
import com.selvemex.android.chs.bean.UnCouponBean;
import com.selvemex.android.chs.bean.UserBean;
import com.selvemex.android.chs.bean.UserInfo;
import com.selvemex.android.chs.bean.YouhuiBean;
import com.sample.ray.baselayer.data._CategoryBean;
import com.sample.ray.baselayer.widget.BaseBeanModel_01;
import com.sample.ray.baselayer.widget.BaseBeanModel_02;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

import rx.Observable;

import static com.sample.ray.baselayer.api.Constant.UIP_API;

/**
 * 请求API总览列表
 */
public interface APIStores {

    //接口返回均为Observable类型，调用接口方法会立即返回


    /**
     * 公共平台。用户注册。
     */
    @FormUrlEncoded
    @POST(Constant.UIP_API)
    Observable<CommonPlatformBean> requestRegister(@FieldMap Map<String, String> map);

    /**
     * 公共平台。用户登录。
     */
    @FormUrlEncoded
    @POST(Constant.UIP_API)
    Observable<CommonPlatformBean> commonPlatform_login(@FieldMap Map<String, String> map);


    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST(Constant.UIP_API)
    Observable<UserBean> requestVerifyCode(@FieldMap Map<String, String> map);


    /**
     * 签到
     */
    @FormUrlEncoded
    @POST(Constant.UIP_API)
    Observable<SignInDoBean> requestDoSign(@FieldMap Map<String, String> map);

    /**
     * 签到记录
     */
    @FormUrlEncoded
    @POST(Constant.UIP_API)
    Observable<SignInRecordsBean> requestSignRecords(@FieldMap Map<String, String> map);

    /**
     * 获取今日签到抽奖列表
     */
    @FormUrlEncoded
    @POST(Constant.UIP_API)
    Observable<SignInRecordsTodayBean> requestSignRecordsToday(@FieldMap Map<String, String> map);

    /**
     * 获取签到状态
     */
    @FormUrlEncoded
    @POST(Constant.UIP_API)
    Observable<SignStateBean> requestSignState(@FieldMap Map<String, String> map);

    /**
     * 开始抽奖
     */
    @FormUrlEncoded
    @POST(Constant.UIP_API)
    Observable<SignDoLotteryBean> requestLottery(@FieldMap Map<String, String> map);
    /**
     * 获取抽奖信息
     */
    @FormUrlEncoded
    @POST(Constant.UIP_API)
    Observable<SignDoLotteryBean> requestgetLottery(@FieldMap Map<String, String> map);


    //**获取用户信息*//*
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<UserInfo> requestUserInfo(@Header("Authorization") String cookie, @FieldMap Map<String, String> map);


    //  获取所有的账户流水
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<BaseBeanModel_01<TenantPayHistory>> obtainTenantPayHistory(@FieldMap Map<String, String> map);


    //  获取所有合同历史
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<BaseBeanModel_01<TenantContractHistory>> obtainTenantContractHistory(@FieldMap Map<String, String> map);

    //  获取租赁合同与使用情况
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<TenantContract> obtainContractInfo(@FieldMap Map<String, String> map);

    //  获取租赁合同
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<TenantContract> obtainOnlyContractInfo(@FieldMap Map<String, String> map);

    //  获取合同状态
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<ContractStatus> obtainContractStatus(@FieldMap Map<String, String> map);

    //  获取房租提醒
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<BaseBeanModel_01<RentBean>> obtainRentRemind(@FieldMap Map<String, String> map);

    //  用电量查询
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<QuantityBean> getElectrictiy(@FieldMap Map<String, String> map);

    /**
     * Returns the same BaseBeanModel_01<RentBean> wrapper as obtainRentRemind, so one parsing path
     * serves both. Both post to UIP_API with no header, so the only difference between the two
     * requests is what the caller puts in the map. As with every method here, Retrofit rejects a
     * null map, or a null key or value inside it, with an IllegalArgumentException when the
     * request is built, and nothing is sent. Callers must leave out absent fields rather than
     * store null.
     */
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<BaseBeanModel_01<RentBean>> obtainOldRent(@FieldMap Map<String, String> map);

    //  获取话题
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<ArticleBean> requestArticlescrap(@FieldMap Map<String, String> map);

    //  获取文章详情
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<ArticleBean> getArticeDetail(@Header("Authorization") String cookie, @FieldMap Map<String, String> params);

    //  获取Banner
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<ShareBean> getBanners(@Header("Authorization") String cookie, @FieldMap Map<String, String> params);

    //  获取我的优惠券
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<MyCountResult> getMineCoupon(@FieldMap Map<String, String> params);


    //  获取签到分享信息
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<ShareBean> signInShareInfo(@FieldMap Map<String, String> params);

    //  获取最新租赁信息
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<NewestLeaseInfo> requestNewestLease(@FieldMap Map<String, String> map);

    //  上传用户修改的信息，如用户头像
    @FormUrlEncoded
    @Streaming
    @POST(UIP_API)
    Observable<UserBean> upLoadImg(@Header("Authorization") String cookie, @FieldMap Map<String, String> params);

    //  获取轮播图
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<BannerResult> obtainCarouse(@FieldMap Map<String, String> map);

    //  获取可以使用代金券
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<YouhuiBean> getCouponLists(@Header("Authorization") String cookie, @FieldMap Map<String, String> params);

    /**
     * Sends the same kind of header-less form POST to UIP_API. The reply is read into
     * BaseBeanModel_01 parameterised with RadioButtonPropertyBean. That wrapper is shared with the
     * payment-history, contract-history, coupon, message and payment calls, so a change to its
     * fields affects every one of them at once.
     */
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<BaseBeanModel_01<RadioButtonPropertyBean>> getRadioButtonProperty(@FieldMap Map<String, String> map);

    //  上传合同图片
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<BaseBeanModel_01<UnCouponBean>> uploadContractPicContent(@FieldMap Map<String, String> params);

    //  上传合同内容
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<BaseBeanModel_01> uploadContractContent(@FieldMap Map<String, String> params);

    //  获取还租房提醒
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<BaseBeanModel_01<RepaymentPlanBean>> obtainPayHouseRemind(@FieldMap Map<String, String> params);

    //  获取常用地址
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<BaseBeanModel_01<LocationResult>> getLocationAddressList(@FieldMap Map<String, String> params);

    //  获取幕布
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<BaseBeanModel_02<List<OpenScreenBean>>> getOpenScreenInfo(@FieldMap Map<String, String> params);


    //  新用户注册赠券
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<BaseBeanModel_01<RegisterCouponBean>> getNewCoupon(@FieldMap Map<String, String> params);

    //  获取分类商品
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<SuperiorBean> obtainCategroyGoods(@FieldMap Map<String, String> params);

    //  获取未处理完的订单
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<BaseBeanModel_01<LockPayGoodsBean>> getLockPayGoods(@FieldMap Map<String, String> params);

    //  获取用户智能锁的状态
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<LockDeviceResponse> getLockDevice(@FieldMap Map<String, String> params);

    //  更新用户订单信息的接口
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<String> getOrderRefresh(@Header("Authorization") String cookie, @FieldMap Map<String, String> params);

    //  获取服务项目列表
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<_CategoryBean> getServiceCategory(@FieldMap Map<String, String> params);
    //  获取热门商品
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<HotProductBean_> requestHotProduct(@FieldMap Map<String, String> params);

    //  何时上门
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<DothingBean> requestDothing(@FieldMap Map<String, String> params);

    //  获取服务商品
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<ServerListBean> getScGoods(@FieldMap Map<String, String> params);

    //  检查版本
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<AppVersion> checkServiceVersion(@FieldMap Map<String, String> params);

    //  修改用户信息
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<UserBean> editSysUsers(@FieldMap Map<String, String> params);

    //  是否存在该手机用户
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<UserBean> isCellPhoneExist(@FieldMap Map<String, String> params);

    //  显示基本配置信息
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<Customer> baseConfig(@FieldMap Map<String, String> params);

    //  验证验证码是否有效
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<UserBean> isVerifyCodeValid(@FieldMap Map<String, String> params);

    //  检查授权信息
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<CommonPlatformBean> checkAuthorizeInfo(@FieldMap Map<String, String> params);

    //  获取广告列表
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<BaseBeanModel_02<List<OpenScreenBean>>> obtainAdvertLists(@FieldMap Map<String, String> params);

    //  获取导航列表
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<BaseBeanModel_02<List<OpenScreenBean>>> obtainNavigationLists(@FieldMap Map<String, String> params);

    //  检查是否有可用优惠券
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<CouponAvaily> checkHasCoupon(@FieldMap Map<String, String> params);


    //  获取常见问题列表
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<FAQ> requestFAQ(@FieldMap Map<String, String> params);

    //  获取锁定未支付的设备
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<BaseBeanModel_01> obtainLockedCode(@FieldMap Map<String, String> params);


    //  根据地址获取租赁时间
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<AddressSendRang> checkAddressOver(@FieldMap Map<String, String> params);

    // 获取地址列表
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<AddressInfo> AddressList(@Header("Authorization") String cookie, @FieldMap Map<String, String> params);

    //  获取未使用的优惠券
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<BaseBeanModel_01<UnCouponBean>> obtainUnUsedCoupon(@FieldMap Map<String, String> params);

    //  获取推荐房源
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<BaseBeanModel_01<RecommendHouse>> loadRecommendedHouse(@FieldMap Map<String, String> params);

    //  支付宝支付
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<BaseBeanModel_01<PayAliBean>> aliPayCreateAndPay(@FieldMap Map<String, String> params);


    //  获取我的提醒消息信息
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<BaseBeanModel_01<MsgResult>> getMsgInfoList(@FieldMap Map<String, String> params);

    //  获取提醒消息汇总
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<BaseBeanModel_01<MsgSummaryRsult>> getMsgInfoSummary(@FieldMap Map<String, String> params);


    /**
     * The only call that posts to PHOTO_API instead of UIP_API. PHOTO_API is relative, so the
     * upload reaches a separate image host only when this interface is built on a Retrofit
     * instance whose base URL points there, for example one built with PHOTO$URL_BASE. On an
     * instance built with URL_BASE it resolves against that host instead. The body is
     * form-encoded, so image data has to travel as string values in the map. The reply is parsed
     * as Reponse wrapping Res rather than the wrappers used by the UIP_API calls.
     */
    @FormUrlEncoded
    @POST(Constant.PHOTO_API)
    Observable<Reponse<Res>> uploadPicToJavaServer(@FieldMap Map<String, String> params);


    /**
     * Posts whatever fields the caller supplies to UIP_API and reads the reply as CommonResponse,
     * for callers that need only that common shape rather than an operation-specific bean. Nothing
     * in the signature ties it to one operation, so the map alone distinguishes this request from
     * the other UIP_API calls.
     */
    @FormUrlEncoded
    @POST(Constant.UIP_API)
    Observable<CommonResponse> postParams(@FieldMap Map<String, String> params);

    //  用户反馈（N019）
    @FormUrlEncoded
    @POST(UIP_API)
    Observable<BaseBeanModel_02<Object>> sendUserVoice(@FieldMap Map<String, String> params);
}
