/*
 * Shows the signed-in user's account summary and routes taps on its rows to other screens. The
 * summary covers nickname, phone, avatar, gender, wallet balance, coupon count, sign-in badge and
 * certification state. intViewData reads the login flag from the HSGlobal singleton. When logged
 * in, it renders whatever HSGlobal already holds and asks the presenter for fresh user info and
 * counts. The MineContract.IView callbacks showUserInfo and showWalletAndCoupons then redraw from
 * HSGlobal, so the singleton is the shared state between the network results and the views. Views
 * exist only after onCreateView has bound them, and most taps are redirected to login while logged
 * out.
 */
package com.selvemex.android.chs.home.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.address.AddressManagerActivity;
import com.selvemex.android.chs.attestation.apply.AccreditationApplyActivity;
import com.selvemex.android.chs.attestation.info.AttestationInfoComActivity;
import com.selvemex.android.chs.base.BaseFragment;
import com.selvemex.android.chs.coupon.CouponActivity;
import com.selvemex.android.chs.home.acts.base.FeedbackActivity;
import com.selvemex.android.chs.home.contract.MineContract;
import com.selvemex.android.chs.home.model.MineModel;
import com.selvemex.android.chs.home.presenter.MinePresenter;
import com.selvemex.android.chs.login.LoginActivity;
import com.selvemex.android.chs.order.OrderActivity;
import com.selvemex.android.chs.personcenter.TouxiangActivity;
import com.selvemex.android.chs.purse.MiMaEditionActivity;
import com.selvemex.android.chs.purse.QianBaoActivity;
import com.selvemex.android.chs.setting.SettingActivity;
import com.selvemex.android.chs.mvp.activity.SignInPluginActivity;
import com.selvemex.android.chs.share.ShareActivity;
import com.selvemex.android.chs.util.MobclickAgentUtil;
import com.selvemex.android.chs.view.CircleImageView;
import com.sample.ray.baselayer.data.MyCountResult;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.LogUtil;
import com.sample.ray.baselayer.util.StringUtil;

import java.text.DecimalFormat;

public class MineFragment extends BaseFragment<MinePresenter, MineModel> implements MineContract.IView {
    private static final String TAG = "tag";
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.circle_iv_person_headpic)
    CircleImageView circleIvPersonHeadpic;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_person_certification)
    TextView tvPersonCertification;
    @BindView(R.id.tv_person_coupons)
    TextView tvPerson_coupons;
    @BindView(R.id.tv_person_wallet)
    TextView tvPerson_wallet;
    @BindView(R.id.ll_person_wallet)
    LinearLayout llPerson_wallet;
    @BindView(R.id.ll_person_coupons)
    LinearLayout lPerson_coupons;
    @BindView(R.id.rl_person_sign)
    RelativeLayout rlPerson_sign;
    @BindView(R.id.ll_person_phone)
    LinearLayout llPerson_phone;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.iv_youjiantou)
    ImageView ivYoujiantou;
    @BindView(R.id.iv_signstate)
    ImageView ivSignstate;
    @BindView(R.id.rl_person_certification)
    LinearLayout rlPersonCertification;
    @BindView(R.id.iv_huangguang)
    ImageView ivHuangguang;
    @BindView(R.id.iv_person_dingdan)
    ImageView ivPersonDingdan;
    @BindView(R.id.iv_person_yaoqing)
    ImageView ivPersonYaoqing;
    @BindView(R.id.iv_person_address)
    ImageView ivPersonAddress;
    @BindView(R.id.iv_person_setting)
    ImageView ivPersonSetting;
    @BindView(R.id.rl_person_zoomPay)
    RelativeLayout rlPersonZoomPay;
    @BindView(R.id.rl_person_order)
    RelativeLayout rlPersonOrder;
    @BindView(R.id.rl_person_address)
    RelativeLayout rlPersonAddress;
    @BindView(R.id.rl_person_yaoqing)
    RelativeLayout rlPersonYaoqing;
    @BindView(R.id.rl_person_setting)
    RelativeLayout rlPersonSetting;


    /**
     * Login flag cached from HSGlobal; refreshed by intViewData and again on every click in
     * onClick.
     */
    private boolean login;
    private boolean signInState;
    private String cellPhone;
    /**
     * Created lazily by getDecimalFormat and reused for every wallet redraw.
     */
    private DecimalFormat df;
    private String mHasTradePwd;
    /**
     * Set by setCertificationLayout and read by onClick to choose between the certification info
     * screen and the apply screen.
     */
    private boolean certifyState;
    private String mCertifyStatus;
    private String avartURL;
    private String userID;
    private String token;
    /**
     * Holds this fragment once onCreateView has run; the certification layout helpers use it to
     * reach resources, so they must not run before that.
     */
    private MineFragment mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initPresenter() {
        mPresenter.setViewAndModel(this, mModel);
    }

    @Override
    protected void initViewAndDatas(@Nullable Bundle savedInstanceState) {
        intViewData();
    }

    /**
     * Re-reads user data on every start, but only while the host activity's curFragmentTag is
     * "mineFragment". This keeps a hidden tab from refreshing and firing network calls.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (TextUtils.equals("mineFragment", mInnjiaActivity.curFragmentTag)) {//校正
            LogUtil.e("个人中心重新获取 当前用户数据信息并赋值");
            intViewData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Central refresh path, used by initViewAndDatas, onStart and initNetByHand. When logged in,
     * showUserInfo runs first from stored values, before cellPhone is read below, so it uses the
     * phone number kept from the previous run. The presenter is then asked for user info, keyed as
     * "userID:token", and for the wallet and coupon counts.
     */
    private void intViewData() {
        login = HSGlobal.getInstance().getLogin();
        LogUtil.e(TAG, "initViewAndDatas: -----登录状态 " + login);
        if (login) {//已登录
            showUserInfo();
            llPerson_phone.setVisibility(View.VISIBLE);
            userID = HSGlobal.getInstance().getUserID();
            token = HSGlobal.getInstance().getToken();
            cellPhone = HSGlobal.getInstance().getCellPhone();
            LogUtil.e(TAG, "initViewAndDatas----MineFragment: cellPhone " + cellPhone);

            mPresenter.getUserInfo(userID + ":" + token, true);
            mPresenter.getMyCount(userID);
        } else {
            setNotLogLayout();
        }
    }

    /**
     * The presenter null check matters because intViewData calls mPresenter directly when the user
     * is logged in.
     */
    @Override
    public void initNetByHand() {
        LogUtil.e("MineFragment 手动调用initNetByHand");
        if (mPresenter != null) {
            intViewData();
        }
    }

    /**
     * Puts the page into its logged-out state: phone row hidden, default avatar, nickname replaced
     * by a login/register prompt that opens LoginActivity, and zeroed wallet and coupon figures.
     * showUserInfo later clears that nickname click listener.
     */
    @Override
    public void setNotLogLayout() {
        llPerson_phone.setVisibility(View.GONE);
        Glide.with(mInnjiaActivity)
                .load(R.mipmap.headpic)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .error(R.mipmap.headpic)
                .centerCrop()
                .into(circleIvPersonHeadpic);
        tvNickName.setTextColor(getResources().getColor(R.color.colorFF6138));
        tvNickName.setText("登录/注册");
        tvNickName.setOnClickListener(view -> onNext(mInnjiaActivity, LoginActivity.class));
        tvPerson_wallet.setText("0.00");
        tvPerson_coupons.setText("0");
    }

    /**
     * Styles the certification row for the not-yet-certified case: crown icon hidden, text in the
     * accent colour, arrow shown.
     */
    private void setCertificationLayoutNotLogin(String certifyStatusText) {
        ivHuangguang.setVisibility(View.GONE);
        tvPersonCertification.setTextColor(mContext.getResources()
                .getColor(R.color.colorFF6138));
        tvPersonCertification.setText(certifyStatusText);
        ivYoujiantou.setVisibility(View.VISIBLE);

    }


    /**
     * Styles the certification row for every status other than unauthorized: crown icon shown,
     * text in the other colour, arrow hidden.
     */
    private void setCertificationLayoutOnLogin(String certifyStatusText) {
        ivHuangguang.setVisibility(View.VISIBLE);
        tvPersonCertification.setTextColor(mContext.getResources()
                .getColor(R.color.colorFFB94D));
        tvPersonCertification.setText(certifyStatusText);
        ivYoujiantou.setVisibility(View.GONE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        mContext = this;
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Checks the login state at click time rather than trusting the cached field. While logged
     * out, every view listed here opens LoginActivity instead of its own target.
     */
    @OnClick({R.id.circle_iv_person_headpic, R.id.rl_person_sign, R.id.rl_person_certification, R.id.ll_person_wallet,
            R.id.ll_person_coupons, R.id.rl_person_order, R.id.rl_person_address, R.id.rl_person_yaoqing
    })
    public void onClick(View view) {
        login = HSGlobal.getInstance().getLogin();
        if (!login) {
            onNext(mInnjiaActivity, LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.circle_iv_person_headpic://个人信息，头像
                onNext(mInnjiaActivity, TouxiangActivity.class);
                break;
            case R.id.rl_person_sign://签到
                onNext(mInnjiaActivity, SignInPluginActivity.class);
                break;
            case R.id.rl_person_certification://认证
                MobclickAgentUtil.onEvent("innjia_5");//认证进入次数
                // certifyState is true for any known status except unauthorized or empty, so
                // failed, pending and expired users also land on the info screen.
                if (certifyState) {
                    onNext(mInnjiaActivity, AttestationInfoComActivity.class);
                } else {
                    onNext(mInnjiaActivity, AccreditationApplyActivity.class);
                }
                break;
            case R.id.ll_person_wallet://钱包
                gotoWallet();
                break;
            case R.id.ll_person_coupons://优惠券
                onNext(mInnjiaActivity, CouponActivity.class);
                break;
            case R.id.rl_person_order://订单
                onNext(mInnjiaActivity, OrderActivity.class);
                break;
            case R.id.rl_person_address:
                onNext(mInnjiaActivity, AddressManagerActivity.class);
                break;
            case R.id.rl_person_yaoqing://邀请
                MobclickAgentUtil.onEvent("innjia_7");//邀请进入次数统计
                onNext(mInnjiaActivity, ShareActivity.class);
                break;
        }
    }

    /**
     * Unlike onClick, these two targets are reachable without being logged in.
     */
    @OnClick({
            R.id.rl_person_zoomPay, R.id.rl_person_setting
    })
    public void onClickSetting(View view) {
        switch (view.getId()) {
            case R.id.rl_person_zoomPay://客服
                //跳转到投诉建议
                onNext(mInnjiaActivity, FeedbackActivity.class);
                break;
            case R.id.rl_person_setting://设置
                onNext(mInnjiaActivity, SettingActivity.class);
                break;
        }
    }

    /**
     * When HSGlobal reports trade-password flag "0", a dialog offers to open MiMaEditionActivity
     * with extra "mima_status" set to "0". Any other value, including null, which TextUtils.equals
     * handles, goes straight to the wallet.
     */
    private void gotoWallet() {
        //钱包
        mHasTradePwd = HSGlobal.getInstance().getHasTradePwd();
        if (TextUtils.equals(mHasTradePwd, "0")) {
            new AlertDialog.Builder(mInnjiaActivity)
                    .setMessage("您还未设置交易密码！")
                    .setPositiveButton("去设置", (dialog, which) ->
                            onNext(mInnjiaActivity, MiMaEditionActivity.class, "mima_status", "0", false))
                    .setNegativeButton("取消", (dialog, which) ->
                            dialog.dismiss())
                    .show();
        } else {
            onNext(mInnjiaActivity, QianBaoActivity.class);
        }
    }

    /**
     * Only a result code of 0 is applied; any other code leaves the shown figures unchanged.
     * Values are stored in HSGlobal first and then read back for display. For example, cash 12.5
     * is stored as "12.5" and then shown as "12.50".
     */
    @Override
    public void showWalletAndCoupons(MyCountResult myCountResult) {
        /**
         * 钱包和奖券数量
         */
        int code = myCountResult.getCode();
        if (code == 0) {
            MyCountResult.Res.Data data = myCountResult.getRes().getData();
            double cash = data.getCash();
            int coupon = data.getCoupon();
            HSGlobal.getInstance().setAmount(String.valueOf(cash));
            HSGlobal.getInstance().setCouponNumber(coupon);

            setWalletAndCoponsLayout();
        }
    }

    /**
     * Returns early once the fragment is detached, since the view updates below need an attached
     * fragment. An empty nickname clears the text without resetting its colour.
     */
    @Override
    public void showUserInfo() {//获取到个人信息，刷新页面
        if (isDetached()) {
            LogUtil.e("showUserInfo:isDetached" + isDetached());
            return;
        }
        String nickName = HSGlobal.getInstance().getNickName();
        if (!TextUtils.isEmpty(nickName)) {
            tvNickName.setTextColor(getResources().getColor(R.color.white));
            tvNickName.setText(nickName);
        } else {
            tvNickName.setText("");
        }
        tvNickName.setOnClickListener(null);

        // The phone text is only replaced when a number is known, so an empty value keeps whatever
        // was shown before.
        if (!TextUtils.isEmpty(cellPhone)) {
            tvPhone.setText(StringUtil.getPhoneFormat(cellPhone));
        }

        String gender = HSGlobal.getInstance().getGender();
        // Either the string "女" or "0" selects the nv image; any other value, including null,
        // selects nan.
        if (TextUtils.equals(gender, "女") || TextUtils.equals(gender, "0")) {
            ivGender.setImageResource(R.mipmap.nv);

        } else {
            ivGender.setImageResource(R.mipmap.nan);
        }

        setTouXiangLayout();

        setWalletAndCoponsLayout();

        setSignLayout();

        setCertificationLayout();
    }

    /**
     * Loads the stored avatar URL into the round image and falls back to the default head picture
     * if loading fails. An empty URL leaves the current image in place.
     */
    private void setTouXiangLayout() {
        avartURL = HSGlobal.getInstance().getAvartURL();
        LogUtil.e(TAG, "showUserInfo:avartURL  " + avartURL);
        if (!TextUtils.isEmpty(avartURL) && !TextUtils.isEmpty(avartURL)) {
            Glide.with(this)
                    .load(avartURL)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.headpic)
                    .centerCrop()
                    .into(circleIvPersonHeadpic);
        }
    }

    /**
     * Returns immediately when logged out, so a late count result cannot overwrite the zeroed
     * logged-out figures.
     */
    private void setWalletAndCoponsLayout() {
        //钱包
        if (!HSGlobal.getInstance().getLogin()) {
            return;
        }
        String amount = HSGlobal.getInstance().getAmount();
        int couponNumber = HSGlobal.getInstance().getCouponNumber();
        // A null or non-numeric amount makes parseDouble throw, and the catch shows "0.00".
        // Otherwise the amount is formatted with two decimals, for example "3" becomes "3.00".
        try {
            String format = getDecimalFormat().format(Double.parseDouble(amount));
            tvPerson_wallet.setText(format);
        } catch (Exception e) {
            tvPerson_wallet.setText("0.00");
        }
        tvPerson_coupons.setText(String.valueOf(couponNumber));
    }

    private DecimalFormat getDecimalFormat() {
        if (df == null) {
            df = new DecimalFormat("0.00");
        }
        return df;
    }

    /**
     * Maps the stored status string to the certification row's style and to certifyState.
     */
    private void setCertificationLayout() {
        //认证
        mCertifyStatus = HSGlobal.getInstance().getCertifyStatus();
        // Null is turned into "" because a switch on a null String throws; an empty status then
        // falls into the not-certified case.
        if (TextUtils.isEmpty(mCertifyStatus)) {
            mCertifyStatus = "";
        }
        LogUtil.e(TAG, "minefragment：认证状态" + mCertifyStatus);
        // There is no default branch, so an unlisted status leaves both certifyState and the row
        // exactly as they were.
        switch (mCertifyStatus) {
            case "Unauthorized":
            case ""://未认定
                certifyState = false;
                setCertificationLayoutNotLogin("未认证");
                break;
            case "Authenticated":    //	有效认证
            case "TakeEffect":    //生效中
                certifyState = true;
                setCertificationLayoutOnLogin("已认证");
                break;
            case "Failed":    //认证失败
            case "CheckReturn": //审核不通过
                certifyState = true;
                setCertificationLayoutOnLogin("认证失败");
                break;
            case "CheckPending"://    待审核
                certifyState = true;

                setCertificationLayoutOnLogin("待审核");
                break;
            case "Invalid":    //	认证失效
                certifyState = true;

                setCertificationLayoutOnLogin("已失效");
                break;
        }
    }

    /**
     * Reads the sign-in flag from HSGlobal. The badge image is hidden once the user has signed in
     * and visible otherwise.
     */
    private void setSignLayout() {
        //签到状态
        signInState = HSGlobal.getInstance().getSignInState();
        if (signInState) {
            setSignedLayout();
        } else {
            setSignNotLayout();
        }
    }

    private void setSignedLayout() {
        ivSignstate.setVisibility(View.GONE);
    }

    private void setSignNotLayout() {
        ivSignstate.setVisibility(View.VISIBLE);
    }

    /**
     * Left empty; the presenter is wired in initPresenter through setViewAndModel instead.
     */
    @Override
    public void setPresenter(MineContract.Presenter presenter) {

    }

    /**
     * Forwards presenter messages to BaseFragment's showToast.
     */
    @Override
    public void showAppToast(String text) {
        showToast(text);
    }

    /**
     * The progress callbacks are intentionally no-ops, so this screen shows no loading indicator.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
