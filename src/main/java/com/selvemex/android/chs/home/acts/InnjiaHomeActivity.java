/*
 * Runs the app's main screen: four tab fragments share one container, and a radio group picks
 * which one is shown, with the messages tab requiring login. On creation it checks the network,
 * builds or restores the fragments, refreshes the user profile into HSGlobal and logs into the IM
 * kit. It also shows a guide mask when checkIsFirstStartApp returns true, a coupon on first
 * register, and calls AppUpdataAppUtil.conncetNetForVersion. HSGlobal is the shared store for
 * login state, user data and the IM kit. The IM login success, onResume and onPause together
 * decide when the unread listener is handed to NetUtil. A second back press within two seconds
 * finishes the activity and then ends the process.
 */
package com.selvemex.android.chs.home.acts;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.IYWConversationUnreadChangeListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.ali_view.UserProfileSampleHelper;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.home.fragments.FragmentFactory;
import com.selvemex.android.chs.home.fragments.HomeFragment;
import com.selvemex.android.chs.home.fragments.LifeFragment;
import com.selvemex.android.chs.home.fragments.MineFragment;
import com.selvemex.android.chs.sms.MsgFragment;
import com.selvemex.android.chs.util.AppUpdataAppUtil;
import com.selvemex.android.chs.util.MobclickAgentUtil;
import com.selvemex.android.chs.util.NetBroadCastReceiver;
import com.selvemex.android.chs.util.NetUtil;
import com.selvemex.android.chs.util.StatusBarUtils;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.RegisterCouponBean;
import com.selvemex.android.chs.bean.UserInfo;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.LogUtil;
import com.sample.ray.baselayer.util.OfficalOrTestUtil;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.sample.ray.baselayer.widget.BaseBeanModel_01;
import com.sample.ray.baselayer.widget.MySubscriber_01;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements the radio group listener itself, so every tab change arrives in onCheckedChanged.
 */
public class InnjiaHomeActivity extends MvpActivity implements RadioGroup.OnCheckedChangeListener {
    private static final String TAG = InnjiaHomeActivity.class.getSimpleName();
    @BindView(R.id.rb_main1)
    AppCompatRadioButton rbMain1;
    @BindView(R.id.rb_main2)
    AppCompatRadioButton rbMain2;
    @BindView(R.id.rb_main3)
    AppCompatRadioButton rbMain3;
    @BindView(R.id.rb_main4)
    AppCompatRadioButton rbMain4;
    @BindView(R.id.radio_group)
    RadioGroup mRG;
    @BindView(R.id.im_count)
    TextView im_count;
    @BindView(R.id.life_count)
    TextView life_count;
    @BindView(R.id.iv_mask)
    ImageView iv_mask;
    @BindView(R.id.rl_pop_bg)
    RelativeLayout rl_pop_bg;
    @BindView(R.id.dialog_close)
    ImageView dialog_close;
    @BindView(R.id.tv_youhui_desc)
    TextView tv_youhui_desc;
    @BindView(R.id.tv_youhui_saleAmount)
    TextView tv_youhui_saleAmount;
    @BindView(R.id.tv_youhui_name)
    TextView tv_youhui_name;
    @BindView(R.id.tv_youhui_condition)
    TextView tv_youhui_condition;
    @BindView(R.id.tv_youhui_vaildTime)
    TextView tv_youhui_vaildTime;
    /**
     * All four fragments are added to this one container and afterwards only their visibility
     * changes, so switching tabs never recreates them.
     */
    private final int mFLContentId = R.id.fl_content;
    private boolean isNeedChange; //当按的是登录限定的tab，并且不是已登陆的时候是true,不切换到对应的fragment,所以下次默认的在首页按首页，就不用切换fragment了
    private boolean needRegetInfo; //选中首页tab时为true,这时回到此界面需要重新请求用户信息
    private RadioButton prePress; //当按的是登录限定的tab，并且不是已登陆的时候，切换之前的选中到之前的页面，即为prePress
    private HomeFragment homeFragment;  //首页
    private MineFragment mineFragment;  //我的
    public String curFragmentTag;  //当前显示的tag
    private LifeFragment lifeFragment; //省钱大管家
    private MsgFragment msgFragment;//消息tab
    private boolean mask_home = true;
    /**
     * Index of the guide image now shown; 0 to 2 are images, and reaching 3 closes the mask.
     */
    private int currentPosition = 0;
    /**
     * Taken from the IM kit when the login starts; passed with the listener to NetUtil for adding
     * and removing.
     */
    private IYWConversationService mConversationService;
    private IYWConversationUnreadChangeListener mConversationUnreadChangeListener;
    private View couponView;
    private AppUpdataAppUtil appUpdataAppUtil;
    private String userID;
    private String token;
    /**
     * Set while an IM login is in flight, so a second call, such as from fromNet after
     * initViewAndData started one, returns instead of starting another. It is volatile because the
     * login callbacks also write it and may run on another thread.
     */
    private volatile boolean isLoggingInAli;
    /**
     * True between onResume and onPause; the IM login callback reads it to decide whether to
     * register the unread listener now or leave that to onResume.
     */
    private boolean mIsResumed;

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_home_version4;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        checkNetWorkEnable();
        // userID is read here because loginAliBaiChuan, called a few lines on, logs into IM with
        // it before fromNet's response can update it.
        userID = HSGlobal.getInstance().getUserID();
        token = HSGlobal.getInstance().getToken();
        // The fragments must exist before rbMain1 is checked below, because that check reaches
        // switchFragmentTo, which hides and shows all four.
        initFragment(savedInstanceState);
        fromNet();
        loginAliBaiChuan();

        if (AppUpdataAppUtil.inject(InnjiaHomeActivity.this).checkIsFirstStartApp()) {
            dealMaskEvent();
        }
        AppUpdataAppUtil.inject(InnjiaHomeActivity.this).conncetNetForVersion();
        // The listener is attached before rbMain1 is checked so that the check is routed through
        // onCheckedChanged, setting prePress to rbMain1 before the messages tab can be pressed
        // while logged out.
        mRG.setOnCheckedChangeListener(this);
        rbMain1.setChecked(true);
        // The first-register flag is cleared before the request, so the coupon is asked for once
        // per flag set, and only when a user id exists.
        if (HSGlobal.getInstance().isFirstRegister()) {
            HSGlobal.getInstance().setIsFirstRegsiter(false);
            if (!TextUtils.isEmpty(userID)) {
                getNewCouponFromNet();
            }
        }

    }

    /**
     * Shows the three guide images one at a time. Each tap on the mask advances currentPosition,
     * and the tap that takes it from 2 to 3 hides the mask and calls setWindowNavigationBarHide
     * with 3, instead of the 1 used when it opened.
     */
    private void dealMaskEvent() {
        StatusBarUtils.setWindowNavigationBarHide(InnjiaHomeActivity.this, 1);
        showMask(currentPosition);
        iv_mask.setVisibility(View.VISIBLE);
        iv_mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPosition++;
                if (currentPosition > 2) {
                    StatusBarUtils.setWindowNavigationBarHide(InnjiaHomeActivity.this, 3);
                    iv_mask.setVisibility(View.GONE);
                } else {
                    showMask(currentPosition);
                }
            }
        });

    }

    /**
     * Requests a coupon with method id 2028 and the user id. The call runs on the IO scheduler and
     * its result is handled on the main thread. The dialog appears only when both data and coupon
     * are present; errors are only logged.
     */
    private void getNewCouponFromNet() {

        Map<String, String> tempParams = new HashMap<>();
        tempParams.put("userId", userID);
        Map<String, String> params = new ParamsKnife.Builder().methodId("2028").
                methodParam(tempParams).build().keyStore();

        StormRoid.instance().baseUrl(Constant.URL_BASE).create(APIStores.class)
                .getNewCoupon(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber_01<BaseBeanModel_01<RegisterCouponBean>>() {
                    @Override
                    public void _onNext(BaseBeanModel_01<RegisterCouponBean> response) {
                        RegisterCouponBean.DataBean dataBean = response.res.data;
                        if (dataBean != null && dataBean.coupon != null) {
                            showNewCouponDialog(dataBean.coupon);
                        }
                    }

                    @Override
                    public void _onError(String errorMsg) {
                        LogUtil.e("getNewCouponFromNet" + errorMsg);
                    }
                });

    }

    /**
     * Fills and shows the included coupon layer. A category name containing 通用 shows 全场通用;
     * otherwise the name is wrapped in HTML, so a category 家电 reads 限家电使用 with 家电 in red. The
     * validity line joins start and end time with ~.
     */
    private void showNewCouponDialog(RegisterCouponBean.CouponBean coupon) {
        couponView = findViewById(R.id.include_coupon);
        couponView.setVisibility(View.VISIBLE);
        tv_youhui_desc.setText(coupon.name);
        // Concatenating with an empty string always hands setText a CharSequence, so the amount is
        // never taken as a resource id if it is an int.
        tv_youhui_saleAmount.setText(coupon.saleAmount + "");
        if (!TextUtils.isEmpty(coupon.categoryName) && coupon.categoryName.contains("通用")) {
            tv_youhui_name.setText("全场通用");
        } else {
            tv_youhui_name.setText(Html.fromHtml("限<font color='red'>" + coupon.categoryName + "</font>使用"));
        }
        tv_youhui_condition.setText(coupon.condition);
        tv_youhui_vaildTime.setText(coupon.startTime + "~" + coupon.endTime);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponView.setVisibility(View.GONE);
            }
        });
        // Any touch on the dimmed background hides the coupon layer; returning true consumes the
        // event.
        rl_pop_bg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                couponView.setVisibility(View.GONE);
                return true;
            }
        });
    }

    /**
     * If NetBroadCastReceiver reports no network, calls onNext with ErrorActivity; there is no
     * return, so the rest of initViewAndData still runs.
     */
    protected void checkNetWorkEnable() {
        if (!NetBroadCastReceiver.getInstance().confirmNerWork(getApplicationContext())) {
            onNext(InnjiaHomeActivity.this, ErrorActivity.class);
        }
    }

    /**
     * On a fresh start, creates the four fragments and adds them all, tagged, to the same
     * container. After a restore, the fragment manager has already re-added them, so they are
     * looked up by those tags instead; adding new ones would stack duplicates. In the restore case
     * the commit is empty.
     */
    private void initFragment(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (savedInstanceState != null) {
            homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("homeFragment");
            mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("mineFragment");
            lifeFragment = (LifeFragment) getSupportFragmentManager().findFragmentByTag("lifeFragment");
            msgFragment = (MsgFragment) getSupportFragmentManager().findFragmentByTag("msgFragment");
        } else {
            homeFragment = new HomeFragment();
            mineFragment = new MineFragment();
            lifeFragment = new LifeFragment();
            msgFragment = new MsgFragment();
            fragmentTransaction.add(mFLContentId, homeFragment, "homeFragment");
            fragmentTransaction.add(mFLContentId, mineFragment, "mineFragment");
            fragmentTransaction.add(mFLContentId, lifeFragment, "lifeFragment");
            fragmentTransaction.add(mFLContentId, msgFragment, "msgFragment");
        }


        fragmentTransaction.commit();
    }

    /**
     * Hides the other three fragments and shows the one for position 0 home, 1 messages, 2 life or
     * 3 mine. It records its tag in curFragmentTag and calls initNetByHand on it, so data loads
     * each time a tab is shown. commitAllowingStateLoss lets the switch go through even after
     * state is saved. Any other position commits nothing.
     */
    private void switchFragmentTo(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        switch (position) {
            case 0: //首页
                beginTransaction.hide(msgFragment);
                beginTransaction.hide(lifeFragment);
                beginTransaction.hide(mineFragment);
                beginTransaction.show(homeFragment);   //显示首页
                curFragmentTag = "homeFragment";
                beginTransaction.commitAllowingStateLoss();
                homeFragment.initNetByHand();
                break;

            case 1: //消息
                beginTransaction.hide(homeFragment);
                beginTransaction.hide(lifeFragment);
                beginTransaction.hide(mineFragment);
                beginTransaction.show(msgFragment);
                curFragmentTag = "msgFragment";
                beginTransaction.commitAllowingStateLoss();
                msgFragment.initNetByHand();
                break;


            case 2: //省钱大管家
                beginTransaction.hide(homeFragment);
                beginTransaction.hide(msgFragment);
                beginTransaction.hide(mineFragment);
                beginTransaction.show(lifeFragment);
                curFragmentTag = "lifeFragment";
                beginTransaction.commitAllowingStateLoss();
                lifeFragment.initNetByHand();
                break;

            case 3: //我的
                beginTransaction.hide(homeFragment);
                beginTransaction.hide(msgFragment);
                beginTransaction.hide(lifeFragment);
                beginTransaction.show(mineFragment);
                curFragmentTag = "mineFragment";
                beginTransaction.commitAllowingStateLoss();
                mineFragment.initNetByHand();
                break;
        }
    }

    /**
     * rb_main2 requires login. When logged out, it calls login(), sets isNeedChange and re-checks
     * prePress. That re-check fires this method again for prePress, whose branch sees
     * isNeedChange, clears it and breaks, so the fragment already shown stays without a reload.
     * rb_main2 never sets prePress, so prePress always holds the last of rbMain1, rbMain3 or
     * rbMain4 switched to.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_main1:
                if (isNeedChange) {
                    isNeedChange = false;
                    break;
                }
                // Only the home tab sets needRegetInfo; the other switching branches clear it, and
                // a logged-out rb_main2 press leaves it as it was.
                needRegetInfo = true;
                prePress = rbMain1;
                switchFragmentTo(0);
                break;
            case R.id.rb_main2:
                if (!HSGlobal.getInstance().getLogin()) {
                    login();
                    isNeedChange = true;
                    prePress.setChecked(true);
                    break;
                }
                needRegetInfo = false;
                switchFragmentTo(1);
                break;
            case R.id.rb_main3:
                if (isNeedChange) {
                    isNeedChange = false;
                    break;
                }
                needRegetInfo = false;
                prePress = rbMain3;
                switchFragmentTo(2);

                break;
            case R.id.rb_main4:
                if (isNeedChange) {
                    isNeedChange = false;
                    break;
                }
                needRegetInfo = false;
                prePress = rbMain4;
                switchFragmentTo(3);
                MobclickAgentUtil.onEvent("innjia_4");
                break;
            default:
                break;
        }
    }

    /**
     * 显示第position张引导蒙层图片
     */
    private void showMask(int position) {
        // Glide skips both disk and memory cache, so each guide image is decoded fresh and not
        // kept after the guide ends. Positions outside 0 to 2 leave the image as it is.
        switch (position) {
            case 0:
                Glide.with(this).load(R.mipmap.mask_home0).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(iv_mask);
                break;
            case 1:
                Glide.with(this).load(R.mipmap.mask_home1).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(iv_mask);
                break;
            case 2:
                Glide.with(this).load(R.mipmap.mask_home2).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(iv_mask);
                break;
        }
    }

    /**
     * Runs only when logged in. It rereads userID and token from HSGlobal, then requests the
     * profile with method id N004, sending userID and token joined by a colon. The call runs on
     * the IO scheduler with results on the main thread.
     */
    private void fromNet() {

        boolean login = HSGlobal.getInstance().getLogin();
        if (login) {
            userID = HSGlobal.getInstance().getUserID();
            token = HSGlobal.getInstance().getToken();
            Map<String, String> keyStore = new ParamsKnife.Builder().methodId("N004").build().keyStore();
            StormRoid.instance().baseUrl(Constant.URL_BASE).create(APIStores.class)
                    .requestUserInfo(userID + ":" + token, keyStore)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UserInfo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            String msg = e.getMessage();
                            // True only when the message is non-null and contains Forbidden; HTTP
                            // 403 Forbidden also contains it. Then the stored login is cleared.
                            // Any other error, including a null message, is only printed.
                            if (!(msg == null || !msg.contains("Forbidden") && !TextUtils.equals("HTTP 403 Forbidden", e.getMessage()))) {
                                clearLoginInfoCache();
                            } else {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNext(final UserInfo userInfo) {
                            if (null == userInfo) {
                                return;
                            }
                            // Only status code 200 updates anything; other codes leave HSGlobal as
                            // it was.
                            if (200 == userInfo.status.code) {

                                // loginAliBaiChuan returns at once if IM login is done or in
                                // flight, so this call starts one only after an earlier attempt
                                // has failed.
                                loginAliBaiChuan();
                                NetUtil.getInstance().obtainAddressInfo(userID, token);
                                NetUtil.getInstance().getCustomerFromNet();

                                // Only the first data entry is used. Its fields go into HSGlobal
                                // through chained setters, which also mark the user fetch as done
                                // and the user as logged in.
                                UserInfo.DataBean dataBean = userInfo.data.get(0);
                                HSGlobal.getInstance().
                                        setUserID(dataBean.id).
                                        setAmount(dataBean.amount).
                                        setAvartURL(dataBean.avartUrl).
                                        setCellPhone(dataBean.cellPhone).
                                        setHasTradePwd(dataBean.hasTradePwd).
                                        setNickName(dataBean.nickName).
                                        setRealName(dataBean.realName).
                                        setIsGetUserOK(true).
                                        setLogin(true);

                                // isSigned of 1 sets the sign-in state and any other value, null
                                // included, clears it. Likewise gender 1 stores 男 and anything
                                // else 女, and a null or empty certifyStatus is stored as an empty
                                // string.
                                if (TextUtils.equals("1", dataBean.isSigned)) {
                                    HSGlobal.getInstance().setSignInState(true);
                                } else {
                                    HSGlobal.getInstance().setSignInState(false);
                                }
                                if (TextUtils.equals(dataBean.gender, "1")) {
                                    HSGlobal.getInstance().setGender("男");
                                } else {
                                    HSGlobal.getInstance().setGender("女");
                                }
                                if (TextUtils.isEmpty(dataBean.certifyStatus)) {
                                    HSGlobal.getInstance().setCertifyStatus("");
                                } else {
                                    HSGlobal.getInstance().setCertifyStatus(dataBean.certifyStatus);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Logs out in HSGlobal and has NetUtil log out of IM.
     */
    public void clearLoginInfoCache() {
        HSGlobal.getInstance().setLoginOut();
        NetUtil.getInstance().setIMout();
    }

    /**
     * Logs into the IM kit as userID. It returns without acting when the user is not logged in,
     * when HSGlobal says IM login already succeeded, or while one is in flight. Success builds the
     * unread listener and registers it only if the activity is resumed; otherwise onResume does
     * so. Failure clears both flags so a later call can retry.
     */
    private void loginAliBaiChuan() {
        if (!HSGlobal.getInstance().getLogin()) {
            return;
        }
        if (HSGlobal.getInstance().isLoginAliRiversOK() || isLoggingInAli) {
            return;
        }
        isLoggingInAli = true;
        final String currentUserid = userID;
        final String password = "YOUR_IM_PASSWORD";
        final String APP_KEY = OfficalOrTestUtil.getIMAppKey(); //正式appKey和测试appKey有区别
        final YWIMKit mIMKit = YWAPI.getIMKitInstance(currentUserid, APP_KEY);
        mConversationService = mIMKit.getConversationService();
        Log.e(TAG, "loginAliBaiChuan: mIMKit" + mIMKit + "测试用户名 currentUserid:" + currentUserid);
        // Stored in HSGlobal so the unread listener can recover the conversation service when the
        // field is null.
        HSGlobal.getInstance().setIMKit(mIMKit);
        IYWLoginService loginService = mIMKit.getLoginService();
        YWLoginParam loginParam = YWLoginParam.createLoginParam(currentUserid, password);
        loginService.login(loginParam, new IWxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                Log.e(TAG, "onSuccess: 登录阿里云旺成功：" + objects.length);
                HSGlobal.getInstance().setIsLoginAliRiversOK(true);
                isLoggingInAli = false;
                UserProfileSampleHelper.initProfileCallback();
                initConversationServiceAndListener();
                if (mIsResumed) {
                    NetUtil.getInstance().addTotalUnreadChangeListener(mConversationUnreadChangeListener, mConversationService);
                }
            }

            @Override
            public void onProgress(int i) {
            }

            @Override
            public void onError(int i, String s) {
                Log.e(TAG, "onError: 登录阿里云旺失败：" + s + " <> errCode: " + i);
                HSGlobal.getInstance().setIsLoginAliRiversOK(false);
                isLoggingInAli = false;
            }
        });

    }

    /**
     * Builds the unread listener without registering it. On each change, if IM is logged in, it
     * reads the total unread count and broadcasts the IM refresh action. It shows im_count for a
     * count above 0 and hides it for 0.
     */
    private void initConversationServiceAndListener() {
        mConversationUnreadChangeListener = new IYWConversationUnreadChangeListener() {
            @Override
            public void onUnreadChange() {
                // 未读消息个数unReadCount
                if (HSGlobal.getInstance().isLoginAliRiversOK()) {
                    if (mConversationService == null) {
                        mConversationService = HSGlobal.getInstance().getIMKit().getConversationService();
                    }
                    int unReadCount = mConversationService.getAllUnreadCount();
                    Log.e("tag", "IM未读消息的个数unReadCount：" + unReadCount);
                    sendIMReceiver();
                    if (unReadCount > 0) {
                        setViewVisible(im_count);
                    } else {
                        setViewGone(im_count);
                    }
                }

            }
        };
    }

    /**
     * Sends a broadcast with only the action set, so any receiver registered for that action
     * refreshes itself.
     */
    private void sendIMReceiver() {
        Intent intent = new Intent();
        intent.setAction("com.selvemex.android.chs.IM.REFRESH");
        sendBroadcast(intent);
        LogUtil.e("sendIMReceiver");
    }

    /**
     * 0 before a first back press, 1 for two seconds afterwards.
     */
    private int mBackKeyPressedTimes = 0;

    /**
     * The first press shows a toast and sets the counter, and a timer on the IO scheduler resets
     * it two seconds later. A press while it is 1 clears the IM login flag and finishes the
     * activity. Then, 500 ms later on the main thread, System.exit(0) ends the process. Presses at
     * 0 s and 1.5 s exit; presses at 0 s and 2.5 s show the toast twice.
     */
    @Override
    public void onBackPressed() {
        if (mBackKeyPressedTimes == 0) {
            showToast("再按一次退出程序");
            mBackKeyPressedTimes = 1;
            Observable.timer(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    Log.e(TAG, "call: 返回停两秒后，默认时恢复默认设置");
                    mBackKeyPressedTimes = 0;
                }
            });
        } else {
            HSGlobal.getInstance().setIsLoginAliRiversOK(false);
            finish();
            Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    LogUtil.e(TAG, "call: 强制退出");
                    System.exit(0);
                }
            });
        }
    }

    /**
     * needRegetInfo is true only while the home tab was the last selected, so coming back to the
     * activity reloads the profile only then.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (needRegetInfo) {
            fromNet();
        }
    }

    /**
     * Builds the listener here only if IM login has succeeded and none exists yet. It then passes
     * the listener and service to NetUtil, as the login callback also does if login finishes while
     * the activity is resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mIsResumed = true;
        if (HSGlobal.getInstance().isLoginAliRiversOK()) {
            if (mConversationUnreadChangeListener == null) {
                initConversationServiceAndListener();
            }
        }
        NetUtil.getInstance().addTotalUnreadChangeListener(mConversationUnreadChangeListener, mConversationService);

    }

    /**
     * Removes the unread listener and clears mIsResumed, so a login that completes while paused
     * leaves registration to the next onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mIsResumed = false;
        NetUtil.getInstance().removeTotalUnreadChangeListener(mConversationUnreadChangeListener, mConversationService);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FragmentFactory.clearTask();
    }

    //设置省钱大管家“有活动来啦”的小红点的显示隐藏
    public void setLifeMsg(boolean hasRemind) {
        // true shows the life_count dot and false hides it; nothing in this class calls this
        // method.
        if (hasRemind) {
            setViewVisible(life_count);
        } else {
            setViewGone(life_count);
        }
    }

}
