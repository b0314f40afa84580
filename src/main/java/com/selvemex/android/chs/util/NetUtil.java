/*
 * A single lazily created instance sends the app's shared background requests and manages the IM
 * session. It writes results into HSGlobal instead of returning them. The server calls (N004,
 * N034, N001) run on the IO scheduler and deliver on the main thread; N004 and N034 identify the
 * user with "userId:token". On the IM side, loginAliBaiChuan stores a kit in HSGlobal and sets a
 * success flag in its callback. gotoIM, the last-message query and the unread listeners use that
 * kit only while both the kit and the flag are set. setIMout clears both, and a 403 from N004
 * calls it.
 */
package com.selvemex.android.chs.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.IYWConversationUnreadChangeListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.selvemex.android.chs.ali_view.UserProfileSampleHelper;
import com.selvemex.android.chs.bean.IMMsgBean;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.AddressInfo;
import com.sample.ray.baselayer.data.Customer;
import com.selvemex.android.chs.bean.UserInfo;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.LogUtil;
import com.sample.ray.baselayer.util.OfficalOrTestUtil;
import com.sample.ray.baselayer.util.ParamsKnife;

import java.util.Map;

import retrofit2.HttpException;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 公共的联网请求与阿里百川IM: login check (N004), default address (N034), customer phone (N001), the IM
 * login and logout, opening the customer-service chat and its last message / unread count.
 */
public class NetUtil {
    private static final String TAG = NetUtil.class.getSimpleName();
    /** Same IM password as the home screen's own IM login. */
    private static final String IM_PASSWORD = "YOUR_IM_PASSWORD";
    /** The default address was read from N034 (set after a 200 reply, with or without a default). */
    public static boolean getDefaultAddressSuccess;
    /**
     * volatile for the double-checked creation in getInstance.
     */
    private static volatile NetUtil sInstance;

    private NetUtil() {
    }

    public static NetUtil getInstance() {
        if (sInstance == null) {
            synchronized (NetUtil.class) {
                if (sInstance == null) {
                    sInstance = new NetUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * Asks N004 whether the saved session still holds: a 403 reply clears the login and the IM session.
     * The check needs neither context nor showTip (its caller passes null and false).
     */
    public void checkUserLoginStatus(String userId, String token, Context context, boolean showTip) {
        // The method ID is the only parameter in the body; the user is identified by the
        // userId:token string passed separately.
        Map<String, String> keyStore = new ParamsKnife.Builder().methodId("N004").build().keyStore();
        StormRoid.instance().baseUrl(Constant.URL_BASE).create(APIStores.class)
                .requestUserInfo(userId + ":" + token, keyStore)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only an HTTP 403 counts as an expired session. Network failures and
                        // other statuses are only logged, so being offline at startup does not log
                        // the user out.
                        if (e instanceof HttpException && ((HttpException) e).code() == 403) {
                            HSGlobal.getInstance().setLoginOut();
                            setIMout();
                        } else {
                            LogUtil.e(TAG, "checkUserLoginStatus " + e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        // A successful reply changes no state.
                        LogUtil.e(TAG, "checkUserLoginStatus: the login still holds");
                    }
                });
    }

    /** N034: the user's default address into HSGlobal. */
    public void obtainAddressInfo(String userId, String token) {
        Map<String, String> keyStore = new ParamsKnife.Builder().methodId("N034").build().keyStore();
        StormRoid.instance().baseUrl(Constant.URL_BASE).create(APIStores.class)
                .AddressList(userId + ":" + token, keyStore)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddressInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "obtainAddressInfo " + e.getMessage());
                    }

                    @Override
                    public void onNext(AddressInfo addressInfo) {
                        // A missing reply or a non-200 status leaves both HSGlobal and
                        // getDefaultAddressSuccess unchanged.
                        if (addressInfo == null || addressInfo.status.code != 200) {
                            return;
                        }
                        // Set before the loop, so it is true even when no entry is marked as
                        // default; nothing in this class resets it to false.
                        getDefaultAddressSuccess = true;
                        // Each entry whose isDefault is "1" overwrites the stored address, so with
                        // two defaults the later one wins. With none, HSGlobal keeps whatever
                        // address it already held.
                        for (AddressInfo.DataBean temp : addressInfo.data) {
                            if ("1".equals(temp.isDefault)) {
                                // Stored as one string of province, city, district and details
                                // joined by single spaces.
                                HSGlobal.getInstance().setDefaultAddress(temp.province + " " + temp.city + " " + temp.district + " " + temp.details)
                                        .setAddressId(temp.id)
                                        .setAddNickName(temp.name)
                                        .setAddCellphone(temp.cellPhone);
                            }
                        }
                    }
                });
    }

    /** N001: the customer-service phone into HSGlobal. */
    public void getCustomerFromNet() {
        Map<String, String> keyStore = new ParamsKnife.Builder().methodId("N001").build().keyStore();
        StormRoid.instance().baseUrl(Constant.URL_BASE).create(APIStores.class)
                .baseConfig(keyStore)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Customer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "getCustomerFromNet " + e.getMessage());
                    }

                    @Override
                    public void onNext(Customer customer) {
                        // A missing reply or a non-200 status leaves the stored phone unchanged.
                        if (customer == null || customer.status.code != 200) {
                            return;
                        }
                        // The first entry with a non-empty phone number is used and the loop stops
                        // there. If no entry has one, the stored phone stays as it was.
                        for (Customer.DataBean dataBean : customer.data) {
                            if (!TextUtils.isEmpty(dataBean.phoneNumber)) {
                                HSGlobal.getInstance().setCustomerPhone(dataBean.phoneNumber);
                                return;
                            }
                        }
                    }
                });
    }

    /** Logs the app user into the IM (阿里百川), once per app login. */
    public void loginAliBaiChuan(String userId) {
        // Skipped when no app user is logged in or when the IM login has already succeeded, so
        // repeated calls after a success do nothing.
        if (!HSGlobal.getInstance().getLogin() || HSGlobal.getInstance().isLoginAliRiversOK()) {
            return;
        }
        // The kit is stored before the login finishes. That is why the IM methods below also check
        // isLoginAliRiversOK, which only the success callback sets to true.
        YWIMKit imKit = YWAPI.getIMKitInstance(userId, OfficalOrTestUtil.getIMAppKey());
        HSGlobal.getInstance().setIMKit(imKit);
        imKit.getLoginService().login(YWLoginParam.createLoginParam(userId, IM_PASSWORD), new IWxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                HSGlobal.getInstance().setIsLoginAliRiversOK(true);
                // The profile callback is registered only after a successful IM login.
                UserProfileSampleHelper.initProfileCallback();
            }

            @Override
            public void onProgress(int i) {
            }

            @Override
            public void onError(int code, String s) {
                LogUtil.e(TAG, "loginAliBaiChuan: " + s + " <> errCode: " + code);
                // After a failure the kit stays in HSGlobal but the flag is false, so the next
                // loginAliBaiChuan call gets past the guard and tries again with a new kit.
                HSGlobal.getInstance().setIsLoginAliRiversOK(false);
            }
        });
    }

    /** Logs out of the IM. */
    public void setIMout() {
        YWIMKit imKit = HSGlobal.getInstance().getIMKit();
        if (imKit != null) {
            // Logout is requested only when a kit exists. The flag and the kit are cleared in both
            // cases, so a later loginAliBaiChuan starts fresh.
            imKit.getLoginService().logout();
        }
        HSGlobal.getInstance().setIsLoginAliRiversOK(false).setIMKit(null);
    }

    /**
     * Opens the customer-service chat.
     *
     * @return "" when it opened, otherwise the text to show the user
     */
    public String gotoIM(Context context) {
        // Returns text for the user instead of throwing or showing a toast, so the caller decides
        // how to show it; an empty string means the chat was started.
        if (!HSGlobal.getInstance().getLogin()) {
            return "请先登录";
        }
        YWIMKit imKit = HSGlobal.getInstance().getIMKit();
        if (imKit == null || !HSGlobal.getInstance().isLoginAliRiversOK()) {
            // Covers an IM login that was never started, is still in progress or has failed.
            return "客服连接中，请稍后再试";
        }
        // The chat target and group come from OfficalOrTestUtil, which also supplies the IM app
        // key used at login.
        EServiceContact contact = new EServiceContact(OfficalOrTestUtil.getIMChattingTarget(), OfficalOrTestUtil.getIMChattingGroupID());
        contact.setNeedByPass(false);
        context.startActivity(imKit.getChattingActivityIntent(contact));
        return "";
    }

    /** The newest IM message and the total unread count; null without an IM login or any message. */
    public IMMsgBean getConversationLastMsgAndUnreadCount() {
        YWIMKit imKit = HSGlobal.getInstance().getIMKit();
        if (imKit == null || !HSGlobal.getInstance().isLoginAliRiversOK()) {
            return null;
        }
        IYWConversationService service = imKit.getConversationService();
        YWMessage last = null;
        for (YWConversation conversation : service.getConversationList()) {
            YWMessage message = conversation.getLastMessage();
            // Because of >=, when two conversations' last messages share a timestamp, the one
            // later in the list is kept.
            if (message != null && (last == null || message.getTimeInMillis() >= last.getTimeInMillis())) {
                last = message;
            }
        }
        // No conversation has a message, so null is returned without reading the unread count.
        if (last == null) {
            return null;
        }
        IMMsgBean bean = new IMMsgBean();
        // Counts unread messages across all conversations, not only the one the last message came
        // from.
        bean.unreadCount = service.getAllUnreadCount();
        bean.lastContent = last.getMessageBody().getSummary();
        bean.lastContentTime = last.getTimeInMillis();
        return bean;
    }

    /** Either may be null: a null service means the current IM user's; nothing happens without both. */
    public void addTotalUnreadChangeListener(IYWConversationUnreadChangeListener listener, IYWConversationService service) {
        // Falls back to the current kit's service. If no kit is stored yet, nothing is registered
        // and no error is raised, so this call has to come after loginAliBaiChuan has stored a
        // kit.
        IYWConversationService s = service != null ? service : currentConversationService();
        if (listener != null && s != null) {
            s.addTotalUnreadChangeListener(listener);
        }
    }

    public void removeTotalUnreadChangeListener(IYWConversationUnreadChangeListener listener, IYWConversationService service) {
        // Resolved the same way as in addTotalUnreadChangeListener. After setIMout clears the kit,
        // a null service finds nothing and the listener is not removed.
        IYWConversationService s = service != null ? service : currentConversationService();
        if (listener != null && s != null) {
            s.removeTotalUnreadChangeListener(listener);
        }
    }

    /**
     * Null when HSGlobal holds no IM kit.
     */
    private IYWConversationService currentConversationService() {
        YWIMKit imKit = HSGlobal.getInstance().getIMKit();
        return imKit == null ? null : imKit.getConversationService();
    }
}
