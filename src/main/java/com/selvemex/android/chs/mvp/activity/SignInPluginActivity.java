/*
 * Runs the daily sign-in and scratch-card lottery screen and passes each remote step to
 * SignInPresenter, which reports back through the SignInContract.View callbacks. Setup fetches the
 * sign-in state. showSignInDate then either signs the user in or loads today's records. startWin
 * asks for a prize, and scratching the card to completion claims it through
 * obtainSignInGetLottery. The fields mPrizedId, mIssuseId, mPrizeType and mCouponDate hold the
 * current prize and drive prizeController and the result buttons. A share panel sends a web link
 * through the UMeng share SDK. A successful share resets the card through reStartGuagua so the
 * user can draw again.
 */
package com.selvemex.android.chs.mvp.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.coupon.CouponActivity;
import com.selvemex.android.chs.mvp.contract.SignInContract;
import com.selvemex.android.chs.mvp.presenter.SignInPresenter;
import com.selvemex.android.chs.purse.MiMaEditionActivity;
import com.selvemex.android.chs.purse.QianBaoActivity;
import com.selvemex.android.chs.util.MobclickAgentUtil;
import com.selvemex.android.chs.util.NetUtil;
import com.selvemex.android.chs.util.PreventMultiClick;
import com.selvemex.android.chs.util.SignHelper;
import com.selvemex.android.chs.widget.ReboundScrollView;
import com.selvemex.android.chs.widget.ScratchCardView;
import com.sample.ray.baselayer.data.ShareBean;
import com.sample.ray.baselayer.data.SignDoLotteryBean;
import com.sample.ray.baselayer.data.SignInRecordsTodayBean;
import com.sample.ray.baselayer.util.HSGlobal;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SignInPluginActivity extends MvpActivity implements SignInContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_signDate)
    TextView mTvSignDate;
    @BindView(R.id.tv_sign_StartWin)
    TextView mTv_startWin;
    @BindView(R.id.iv_temp)
    ImageView mIv_temp;
    @BindView(R.id.sign_winCard)
    ScratchCardView mSignWinCard;
    @BindView(R.id.iv_signShow)
    ImageView iv_signShow;
    @BindView(R.id.rl_showWin)
    RelativeLayout mRl_showWin;

    @BindView(R.id.tv_toptext)
    TextView mTv_toptext;
    @BindView(R.id.tv_top_submit)
    TextView mTv_top_submit;
    /*奖品类*/
    @BindView(R.id.rl_anotherWin)
    RelativeLayout mRl_anotherWin;
    /**
     * Prize id of the current draw. Set from the last record of today or from a fresh lottery
     * result, and read by prizeController to choose the result panel and text.
     */
    private int mPrizedId;
    /**
     * Issue id of the current draw. It is sent as a string to obtainSignInGetLottery once the card
     * is fully scratched.
     */
    private int mIssuseId;
    /**
     * End time shown on the coupon panel. It must be assigned before prizeController runs, since
     * the coupon branch copies it into mTvCouponDate.
     */
    private String mCouponDate;

    //top
    @BindView(R.id.rl_top_back)
    RelativeLayout mRl_top_back;

    /**
     * Created lazily by setPresenter, so it is null until initViewAndData runs.
     */
    private SignInPresenter mPresenter;
    @BindView(R.id.tv_winAgainBtn)
    TextView mTv_winAgainBtn;
    /*优惠券*/
    @BindView(R.id.rl_coupon)
    RelativeLayout mRlCoupon;
    @BindView(R.id.tv_couponMoney)
    TextView mTvCouponMoney;
    @BindView(R.id.tv_couponBtn)
    TextView mTvCouponBtn;
    @BindView(R.id.tv_couponDate)
    TextView mTvCouponDate;
    private UMImage image;
    @BindView(R.id.tv_share_friend)
    TextView tv_share_friend;
    @BindView(R.id.tv_share_wechart)
    TextView tv_share_wechart;
    @BindView(R.id.tv_share_qq)
    TextView tv_share_qq;
    @BindView(R.id.tv_share_xinlang)
    TextView tv_share_xinlang;
    @BindView(R.id.ll_finddetail_display)
    LinearLayout ll_finddetail_display;
    @BindView(R.id.rl_finddetail_beijing)
    RelativeLayout rl_finddetail_beijing;
    @BindView(R.id.ll_quxiao)
    LinearLayout ll_quxiao;
    /**
     * Share fields filled by getShareInfoSuccess. isCanShare stays true afterwards, so later
     * clicks on the share button reuse these values instead of fetching again.
     */
    private String shareLink;
    private String shareTitle;
    private String shareMessage;
    private boolean isCanShare;
    private ProgressDialog progressDialog;
    private String shareImgUrl;
    private UMWeb umWeb;

    @BindView(R.id.tv_winDesc)
    TextView mTv_winDesc;
    @BindView(R.id.tv_winBtn)
    TextView mTv_winBtn;
    @BindView(R.id.slv)
    ReboundScrollView mScrollView;
    @BindView(R.id.iv_winIcon)
    ImageView mIv_winIcon;

    private String mUid;
    /**
     * Phone and nickname are read from HSGlobal when the activity object is built, not on each
     * draw. startWin falls back to the phone when the name is empty.
     */
    private String mUPhone = HSGlobal.getInstance().getCellPhone();
    private String mUName = HSGlobal.getInstance().getNickName();
    /**
     * True when startWin may request a new prize. False means today's drawn prize has not been
     * revealed yet, so startWin only shows the existing card.
     */
    private boolean canClick = true;
    /**
     * Prize type that clickWinBtn switches on. Types 0, 1 and 2 have actions, and any other value
     * does nothing.
     */
    private int mPrizeType;
    private String sType_obtain = "获得  ";
    private String sType_cash = "元现金";
    /**
     * Target platform for the next share. shareToOthers overwrites it, and this default remains
     * only until the first share.
     */
    private SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN_CIRCLE;

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sign_in02;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // Views must be bound before the listeners below attach to mSignWinCard and
        // rl_finddetail_beijing.
        ButterKnife.bind(this);
        mUid = HSGlobal.getInstance().getUserID() + "";
        // Passing the still-null field makes setPresenter create the presenter. This must happen
        // before start() or that call would fail on a null reference.
        setPresenter(mPresenter);
        mPresenter.start();
        watcherScratchCardViewListener();
        mPresenter.obtainSignStateRemote(mUid);
    }

    @Override
    public void setTitleParams() {
        Glide.with(this).load(R.mipmap.feedback_write).into(mIvBack);
        mTv_toptext.setVisibility(View.GONE);
        mTv_top_submit.setTextColor(ContextCompat.getColor(this, R.color.colorFFFFFF));
        mTv_top_submit.setText(R.string.signin_winHistory);
        mTv_top_submit.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPresenter(SignInContract.Presenter presenter) {
        // The recursive call sees a non-null mPresenter and returns at once, so the presenter is
        // created only once.
        if (mPresenter == null) {
            mPresenter = new SignInPresenter(this);
            setPresenter(mPresenter);
        }
    }

    @Override
    public void showSignInDate(int count) {
        mTvSignDate.setText(count + " 天");
        // A user already signed in today only reloads today's records. Otherwise the sign-in
        // request is sent, and signInSuccess later loads the records.
        if (HSGlobal.getInstance().getSignInState()) {
            mPresenter.obtainSignInRecordsTodyRemote(mUid);
        } else {
            mPresenter.obtainSignDoRemote(mUid);
        }
    }

    @Override
    public void getSignRecordsToday(SignInRecordsTodayBean.DataBean dataBean, int count) {
        // A null or empty list leaves the card drawable. Otherwise only the last record decides
        // the prize shown.
        List<SignInRecordsTodayBean.ListBean> list = dataBean.list;
        mTvSignDate.setText(count + "天");
        if (list == null) {
            canClick = true;
        } else if (list.size() == 0) {
            canClick = true;
        } else {
            SignInRecordsTodayBean.ListBean listBean = list.get(list.size() - 1);
            int issueState = listBean.issueState;
            mPrizedId = listBean.prizeId;
            mIssuseId = listBean.issuseId;
            mCouponDate = listBean.endTime;
            mPrizeType = listBean.prizeType;
            // With two records for today the share button is hidden, so no further draw can be
            // unlocked by sharing.
            if (list.size() == 2) {//移除抽奖按钮
                mTv_winAgainBtn.setVisibility(View.GONE);
            }
            // Issue state 0 marks a drawn but unrevealed prize. Clicking start then shows the card
            // instead of drawing again. Any other state shows the result directly with the card
            // hidden.
            if (issueState == 0) {
                canClick = false;
                prizeController(mPrizedId);
            } else {
                prizeController(mPrizedId);
                mSignWinCard.setVisibility(View.GONE);
                mTv_startWin.setVisibility(View.GONE);
                mIv_temp.setVisibility(View.GONE);
                mRl_showWin.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void signInSuccess() {
        // Reopening the draw before reloading records lets a user with no records today start a
        // new draw.
        canClick = true;
        mPresenter.obtainSignInRecordsTodyRemote(mUid);
    }

    @Override
    public void signInFailed() {
        showAppToast("签到失败");
    }

    @Override
    public void signInPrizeSuccess(SignDoLotteryBean.DataBean dataBean) {
        // A fresh draw replaces the prize fields and makes the card visible for scratching. The
        // result panel below it is filled by prizeController.
        mIssuseId = dataBean.issuseId;
        mPrizedId = dataBean.prizeId;
        mCouponDate = dataBean.endTime;
        mPrizeType = dataBean.prizeType;
        int issueState = dataBean.issueState;
        mTv_startWin.setVisibility(View.GONE);
        mIv_temp.setVisibility(View.GONE);
        mSignWinCard.setVisibility(View.VISIBLE);
        mRl_showWin.setVisibility(View.VISIBLE);
        prizeController(mPrizedId);
    }

    @Override
    public void signInGetLottery(boolean isLastOne) {
        // When more draws remain, the card is reset and shown again. For the last one nothing
        // changes.
        if (!isLastOne) {
            mIv_temp.setVisibility(View.GONE);
            mTv_startWin.setVisibility(View.GONE);
            mSignWinCard.setReset();
            mSignWinCard.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.iv_back)
    protected void backSpace() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.tv_top_submit)
    protected void jumpToSubmit() {
        // The top-right text was turned into the history entry in setTitleParams.
        onNext(this, SignInRecordsActivity.class);
    }

    @OnClick(R.id.tv_sign_StartWin)
    protected void startWin() {
        if (canClick) {
            // The name is replaced by the phone for this and later requests when no nickname is
            // set.
            if (TextUtils.isEmpty(mUName)) {
                mUName = mUPhone;
            }
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("userId", mUid);
            params.put("userName", mUName);
            params.put("userPhone", mUPhone);
            mPresenter.obtainSignInprize(params);
        } else {
            // Drawing is blocked, so the card and result area for the pending prize are revealed
            // instead of sending a request.
            mTv_startWin.setVisibility(View.GONE);
            mIv_temp.setVisibility(View.GONE);
            mSignWinCard.setVisibility(View.VISIBLE);
            mRl_showWin.setVisibility(View.VISIBLE);
        }
    }

    //分享
    @OnClick(R.id.tv_winAgainBtn)
    protected void clickAgain() {
        // Debounced. The first accepted click fetches share info with category "3", and after a
        // successful fetch each later click only opens the panel.
        if (!PreventMultiClick.isFastClick()) {
            if (isCanShare) {
                ll_finddetail_display.setVisibility(View.VISIBLE);
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("category", "3");
                mPresenter.obtainShareInfo(params);
            }
        }
    }

    @Override
    public void getShareInfoSuccess(ShareBean.BannerDetail dataBean) {
        shareTitle = dataBean.shareTitle;
        shareImgUrl = dataBean.shareImgUrl;
        shareMessage = dataBean.description;
        shareLink = dataBean.activeLink;
        isCanShare = true;
        if (!TextUtils.isEmpty(shareLink) && !shareLink.startsWith("http")) {
            shareLink = "http://" + shareLink;
        }
        Log.e("tag", "getShareInfoSuccess: shareLink " + shareLink);
        ll_finddetail_display.setVisibility(View.VISIBLE);
    }

    @Override
    public void getShareInfoFailed() {
        showAppToast("呀！网络正在开小差");
        isCanShare = false;
    }

    @OnClick(R.id.tv_winBtn)
    protected void clickWinBtn() {
        switch (mPrizeType) {
            case 0://智能管家
                // Type 0 opens the IM screen only when the login flag is set. Otherwise the click
                // is ignored.
                if (HSGlobal.getInstance().isLoginAliRiversOK()) {
                    NetUtil.getInstance().gotoIM(this);
                }
                break;
            case 1://优惠券
                onNext(this, CouponActivity.class);
                break;
            case 2://现金钱包
                // A trade password flag of "0" sends the user to set a password, with
                // "mima_status" = "0", before the wallet can be opened.
                if (TextUtils.equals("0", HSGlobal.getInstance().getHasTradePwd())) {
                    new AlertDialog.Builder(this).setMessage("您还未设置交易密码！").setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onNext(SignInPluginActivity.this, MiMaEditionActivity.class, "mima_status", "0", false);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    onNext(this, QianBaoActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_couponBtn)
    protected void clickCouponBtn() {
        onNext(this, CouponActivity.class);
    }

    @OnClick({R.id.tv_share_friend, R.id.tv_share_wechart, R.id.tv_share_qq, R.id.tv_share_xinlang, R.id.ll_quxiao})
    protected void shareClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share_friend:
                // Each button maps to a platform index used by shareToOthers: 0 circle, 1 chat, 2
                // QQ, 3 Sina.
                shareToOthers(0);
                break;
            case R.id.tv_share_wechart:
                shareToOthers(1);
                break;
            case R.id.tv_share_qq:
                shareToOthers(2);
                break;
            case R.id.tv_share_xinlang:
                shareToOthers(3);
                break;
            case R.id.ll_quxiao:
                ll_finddetail_display.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 刮奖view的监听
     */
    @Override
    public void watcherScratchCardViewListener() {
        ScratchCardView.OnCompleteListener onCompleteListener = new ScratchCardView.OnCompleteListener() {
            @Override
            public void complete() {
                // On completion the scroll view takes scroll gestures back and the parent may
                // intercept again. The hidden card then claims the prize through its issue id.
                mScrollView.setisChiledAction(false);
                mSignWinCard.getParent().requestDisallowInterceptTouchEvent(false);
                mSignWinCard.setVisibility(View.GONE);
                mPresenter.obtainSignInGetLottery(mIssuseId + "");

            }
        };
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is down or moving on the card, the scroll view is told a child is
                // acting so scrolling does not steal the scratch. Returning false lets the card
                // still handle the event itself.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mScrollView.setisChiledAction(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mScrollView.setisChiledAction(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        mScrollView.setisChiledAction(false);
                        break;
                }
                return false;
            }
        };
        mSignWinCard.setOnCompleteListener(onCompleteListener);
        mSignWinCard.setOnTouchListener(onTouchListener);
        rl_finddetail_beijing.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the panel background closes the share panel. The touch is consumed
                // so it does not reach views beneath.
                ll_finddetail_display.setVisibility(View.GONE);
                return true;
            }
        });
    }

    @Override
    public void showAppToast(String text) {
        showToast(text);
    }

    @Override
    public void showProgress() {
        // The dialog is created once and reused. hideProgress tolerates a call made before any
        // show.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("处理中");
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private CharSequence font(CharSequence text, String o) {
        // Wraps text plus suffix in red HTML after sType_obtain. For example, text "5" with
        // sType_cash renders sType_obtain followed by a red "5" and sType_cash.
        return Html.fromHtml(sType_obtain + "<font color='red'>" + text + o + "</font>");
    }

    protected void prizeController(int prizeId) {
        synchronized (SignInPluginActivity.class) {
            // Ids 14 to 17 use the coupon panel and every other id uses the general panel. The
            // second switch fills whichever panel was made visible.
            switch (prizeId) {
                case 14:
                case 15:
                case 16:
                case 17:
                    mRlCoupon.setVisibility(View.VISIBLE);
                    mRl_anotherWin.setVisibility(View.GONE);
                    break;
                default:
                    mRlCoupon.setVisibility(View.GONE);
                    mRl_anotherWin.setVisibility(View.VISIBLE);
                    break;
            }
            switch (prizeId) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                    mTv_winBtn.setText("立即查看");
                    // Ids 1 to 13 share the cash wording, suffix and icon, with the amount text
                    // taken from SignHelper.textController.
                    mTv_winDesc.setText(font(SignHelper.textController(prizeId), sType_cash));
                    Glide.with(this).load(R.mipmap.xianjin1).centerCrop().into(mIv_winIcon);
                    break;
                case 14:
                case 15:
                case 16:
                case 17:
                    mTvCouponBtn.setText("立即查看");
                    mTvCouponMoney.setText(SignHelper.couponTextController(prizeId));
                    mTvCouponDate.setText(mCouponDate);
                    break;
                default:
                    mTv_winBtn.setText("联系客服");
                    // Ids outside 1 to 17 get their text and icon from SignHelper and an empty
                    // suffix.
                    mTv_winDesc.setText(font(SignHelper.otherTextController(prizeId), ""));
                    Glide.with(this).load(SignHelper.iconController(prizeId)).into(mIv_winIcon);
                    break;
            }
        }
    }

    private void shareToOthers(int platform) {
        if (!PreventMultiClick.isFastClick()) {
            // Image and web media are built on the first share only and reused after that. Later
            // changes to the share fields do not reach them.
            if (image == null) {
                image = new UMImage(this, shareImgUrl);
            }
            if (umWeb == null) {
                umWeb = new UMWeb(shareLink);
                umWeb.setThumb(image);
                umWeb.setTitle(shareTitle);
                umWeb.setDescription(shareMessage);
            }
            // Indexes other than 0 to 3 keep the previously chosen platform.
            switch (platform) {
                case 0:
                    this.platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                    break;
                case 1:
                    this.platform = SHARE_MEDIA.WEIXIN;
                    break;
                case 2:
                    this.platform = SHARE_MEDIA.QQ;
                    break;
                case 3:
                    this.platform = SHARE_MEDIA.SINA;
                    break;
            }
            new ShareAction(this).setPlatform(this.platform) //传入平台
                    .setCallback(umShareListener)//回调监听器
                    .withMedia(umWeb)
                    .share();
            // The panel closes as soon as the share starts, whatever its result.
            ll_finddetail_display.setVisibility(View.GONE);
        }
    }

    /**
     * 分享回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Only a successful share records the analytics event and unlocks another draw. Errors
            // and cancels only show a toast.
            showToast("分享成功");
            MobclickAgentUtil.onEvent("innjia_8");
            reStartGuagua();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            showToast("分享取消");
        }
    };

    /**
     * 重新开始刮奖..
     */
    private void reStartGuagua() {
        // The work is moved to the main thread with observeOn, so the view changes below run on
        // the UI thread whatever thread delivers the share callback.
        Observable.just("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Restores the pre-draw state: start button and placeholder shown, card
                        // reset and hidden, share button removed. The next startWin then requests
                        // a new prize.
                        canClick = true;
                        mTv_winAgainBtn.setVisibility(View.GONE);
                        mSignWinCard.setVisibility(View.GONE);
                        mSignWinCard.setReset();
                        mIv_temp.setVisibility(View.VISIBLE);
                        mTv_startWin.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results returned by the platform apps are forwarded so the share SDK can finish and call
        // umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to a
        // destroyed activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        // Frees the card's bitmap and the share SDK's hold on this activity once the screen is
        // gone.
        mSignWinCard.recycleBitmap();
        UMShareAPI.get(this).release();
    }
}
