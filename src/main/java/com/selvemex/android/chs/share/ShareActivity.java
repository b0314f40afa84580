/*
 * Shows an invite-friends screen whose share link, banner, invite totals, detail rows and
 * invited-user list all come from one request. onCreate reads the user ID and token from HSGlobal,
 * binds the views and requests method N025 through StormRoid; initData then fills the share
 * fields, the banner image and the detail rows, while the invited users go to a ShareAdapter that
 * a ShareListener serves on pull-to-refresh. The share button opens the platform panel only once
 * shareUrl and shareTitle are set, and each platform button hands one UMWeb link to a Umeng
 * ShareAction. The Details button opens a dialog built from the detail rows with a callable
 * customer phone.
 */
package com.selvemex.android.chs.share;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.util.MobclickAgentUtil;
import com.selvemex.android.chs.util.PreventMultiClick;
import com.selvemex.android.chs.util.ToastUtil;
import com.selvemex.android.chs.view.pullableview.PullToRefreshLayout;
import com.selvemex.android.chs.view.pullableview.PullableListView;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.ShareBean;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.ui.BaseActivity;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShareActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    @BindView(R.id.rl_top_back)
    RelativeLayout rl_top_back;
    @BindView(R.id.tv_toptext)
    TextView tv_toptext;
    @BindView(R.id.tv_top_submit)
    TextView tv_top_submit;
    @BindView(R.id.iv_share_image)
    ImageView iv_share_image;
    @BindView(R.id.tv_share_desc)
    TextView tv_share_desc;
    @BindView(R.id.tv_list_nodata)
    TextView tv_list_nodata;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    @BindView(R.id.content_view)
    PullableListView content_view;
    @BindView(R.id.tv_share_share)
    TextView tv_share_share;
    @BindView(R.id.ll_finddetail_display)
    LinearLayout ll_finddetail_display;
    @BindView(R.id.tv_share_friend)
    TextView tv_share_friend;
    @BindView(R.id.tv_share_wechart)
    TextView tv_share_wechart;
    @BindView(R.id.tv_share_qq)
    TextView tv_share_qq;
    @BindView(R.id.tv_share_xinlang)
    TextView tv_share_xinlang;
    @BindView(R.id.ll_quxiao)
    LinearLayout ll_quxiao;

    /**
     * These start empty and are filled only by initData when the response has bannerDetails;
     * onClick checks the URL and title before opening the share panel.
     */
    private String shareTitle = "";
    private String shareUrl = "";
    private String shareIconUrl = "";
    private String shareContext = "";
    /**
     * Rows built by initViews, one per line of the details text, and later placed into the detail
     * dialog by showDetailDialog.
     */
    private List<View> datas_views = new ArrayList<>();
    /**
     * Starts as an empty list, not null, so initAdapter and the size checks also work when the
     * request fails or returns no users.
     */
    private List<ShareBean.InvitedUser> adapterDatas = new ArrayList<>();
    private ShareAdapter shareAdapter;
    private ShareListener shareListener;
    private AlertDialog alertDialog;
    private String userID;
    private String token;
    /**
     * Kept so onDestroy can cancel a request that is still running.
     */
    private Subscription mBannerSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        mContext = this;
        // The ID and token are read once here and sent as "userID:token" with the request.
        userID = HSGlobal.getInstance().getUserID();
        token = HSGlobal.getInstance().getToken();
        // initView must run first, because the request callbacks write into the bound views.
        initView();
        getDataFromNet();
    }

    private void initView() {
        ButterKnife.bind(this);
        tv_toptext.setText("邀请好友");
        tv_top_submit.setVisibility(View.VISIBLE);
        tv_top_submit.setText("详情");
        tv_top_submit.setTextColor(getResources().getColor(R.color.grey6));
        rl_top_back.setOnClickListener(this);
        tv_top_submit.setOnClickListener(this);
        tv_share_share.setOnClickListener(this);//分享
        tv_share_friend.setOnClickListener(this);//朋友圈
        tv_share_wechart.setOnClickListener(this);//微信好友
        tv_share_qq.setOnClickListener(this);//QQ好友
        tv_share_xinlang.setOnClickListener(this);//新浪微博
        ll_quxiao.setOnClickListener(this);//隐藏分享
        // A touch that reaches the panel itself hides it; returning true consumes the touch so it
        // does not reach the views beneath.
        ll_finddetail_display.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ll_finddetail_display.setVisibility(View.GONE);
                return true;
            }
        });
        // Placeholder totals of zero, shown until initData replaces them with the values from the
        // response.
        String desc = "你已成功邀请<font color='red'> 0 </font>位好友，共获得<font color='red'> 0 </font>元奖励";
        tv_share_desc.setText(Html.fromHtml(desc));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top_back:
                finish();
                break;
            case R.id.tv_top_submit:
                showDetailDialog(datas_views);
                break;
            case R.id.tv_share_share:
                // The tap is skipped when PreventMultiClick.isFastClick returns true.
                if (!PreventMultiClick.isFastClick()) {
                    // Both fields stay empty until a successful response with bannerDetails
                    // arrives, so until then a toast appears instead of the panel.
                    if (!TextUtils.isEmpty(shareUrl) && !TextUtils.isEmpty(shareTitle)) {
                        ll_finddetail_display.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtil.toast("获取分享内容失败,请重试");
                    }
                }
                break;
            case R.id.tv_share_friend://朋友圈
                shareToOthers(0);
                break;
            case R.id.tv_share_wechart://微信好友
                shareToOthers(1);
                break;
            case R.id.tv_share_qq://QQ
                shareToOthers(2);
                break;
            case R.id.tv_share_xinlang://新浪微博
                shareToOthers(3);
                break;
            case R.id.ll_quxiao:
                ll_finddetail_display.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Defaults to WEIXIN_CIRCLE; shareToOthers keeps the previous value for any flag outside 0 to
     * 3.
     */
    private SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN_CIRCLE;
    private UMImage image;
    private UMWeb umWeb;

    /**
     * Maps the flag to a platform: 0 is WEIXIN_CIRCLE, 1 WEIXIN, 2 QQ and 3 SINA.
     */
    private void shareToOthers(int flag) {
        if (!PreventMultiClick.isFastClick()) {
            // The image and the UMWeb are built on the first share from the field values at that
            // moment, and every later share reuses them.
            if (image == null) {
                image = new UMImage(this, shareIconUrl);
            }
            if (umWeb == null) {
                umWeb = new UMWeb(shareUrl);
                umWeb.setThumb(image);  //缩略图
                umWeb.setTitle(shareTitle); //标题
                umWeb.setDescription(shareContext);//描述
            }
            switch (flag) {
                case 1://微信
                    platform = SHARE_MEDIA.WEIXIN;
                    break;
                case 0://朋友圈
                    platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                    break;
                case 2://QQ
                    platform = SHARE_MEDIA.QQ;
                    break;
                case 3://新浪微博
                    platform = SHARE_MEDIA.SINA;
                    break;
                default:
                    break;
            }
            // Results come back through umShareListener.
            new ShareAction(this).setPlatform(platform)
                    .setCallback(umShareListener)
                    .withMedia(umWeb)
                    .share();
            // The panel is hidden right after the share starts, whatever its result.
            ll_finddetail_display.setVisibility(View.GONE);

        }
    }

    /**
     * Turns each share outcome into a toast; only onResult also records an analytics event.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.toast("邀请成功");
            MobclickAgentUtil.onEvent("innjia_9");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.toast("邀请失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.toast("邀请取消");
        }
    };

    /**
     * The request sends these as strings, so page 1 and size 20 become pageIndex "1" and pageSize
     * "20".
     */
    private int page = 1;
    private int pageSize = 20;

    public void getDataFromNet() {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", "" + page);
        params.put("pageSize", "" + pageSize);
        params.put("category", "1");
        // ParamsKnife wraps the parameters together with the method id, and the result is the map
        // passed to getBanners.
        Map<String, String> keyStore = new ParamsKnife.Builder().methodId("N025").methodParam(params).build().keyStore();
        mBannerSubscription = StormRoid.instance()
                .baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .getBanners(userID + ":" + token, keyStore)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(body -> body != null && 200 == body.status.code)
                .subscribe(new Subscriber<ShareBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the adapter is still set up, with whatever adapterDatas
                        // holds, so the list and the refresh listener exist.
                        initAdapter();
                    }

                    @Override
                    public void onNext(ShareBean shareBean) {
                        // initData runs first, so the share fields are ready before the list is
                        // filled.
                        initData(shareBean);

                        List<ShareBean.InvitedUser> invitedUsers = shareBean.data.invitedUsers;
                        // The list is replaced only when the response has users; a null or empty
                        // result keeps the current list.
                        if (invitedUsers != null && invitedUsers.size() > 0) {
                            adapterDatas = invitedUsers;
                        }
                        //listview_nodata
                        if (adapterDatas.size() == 0) {
                            tv_list_nodata.setVisibility(View.VISIBLE);
                        }
                        initAdapter();
                    }
                });
    }

    private void initData(ShareBean body) {
        //活动分享
        final ShareBean.BannerDetail bannerDetails = body.data.bannerDetails;
        if (bannerDetails != null) {
            shareUrl = bannerDetails.activeLink;
            shareContext = bannerDetails.shareContent;
            shareIconUrl = bannerDetails.shareImgUrl;
            shareTitle = bannerDetails.shareTitle;
            //活动图片
            Glide.with(this)
                    .load(bannerDetails.bannerUrl)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .skipMemoryCache(false)
                    .into(iv_share_image);
            //邀请好友信息
            String desc = "你已成功邀请<font color='red'>" + bannerDetails.invitedCount + "</font>位好友，共获得<font color='red'>" +
                    bannerDetails.invitedPrice + "</font>元奖励";
            tv_share_desc.setText(Html.fromHtml(desc));

            //详细信息
            String details = bannerDetails.details;
            if (!TextUtils.isEmpty(details)) {
                // The regex matches a CR LF pair, so "a\r\nb" gives the two rows "a" and "b".
                String[] strings = details.split("\\\r\\\n");
                initViews(strings);
            }
        }
    }

    /**
     * The first call creates the adapter and attaches it to the list; later calls pass the current
     * list to setNewData. The ShareListener is made once, is given the current data on every call
     * and is set as the refresh listener again.
     */
    private void initAdapter() {
        if (shareAdapter == null) {
            shareAdapter = new ShareAdapter(mContext, adapterDatas);
            content_view.setAdapter(shareAdapter);
        } else {
            shareAdapter.setNewData(adapterDatas);
        }
        if (shareListener == null) {
            shareListener = new ShareListener(mContext, shareAdapter);
        }
        shareListener.setInitDatas(adapterDatas);
        refresh_view.setOnRefreshListener(shareListener);
    }

    /**
     * Swaps the list reference and shows the empty label for a list of size 0, hiding it
     * otherwise.
     */
    public void setNewDatas(List<ShareBean.InvitedUser> adapterDatas) {
        this.adapterDatas = adapterDatas;
        if (adapterDatas.size() == 0) {
            tv_list_nodata.setVisibility(View.VISIBLE);
        } else {
            tv_list_nodata.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the dialog on the first call from the rows present at that time; later calls only
     * show the same dialog again.
     */
    private void showDetailDialog(List<View> views) {
        if (alertDialog == null) {
            View alertView = View.inflate(this, R.layout.item_alert_share, null);
            RelativeLayout rl_alert_close = (RelativeLayout) alertView.findViewById(R.id.rl_alert_close);
            LinearLayout ll_alert_bg = (LinearLayout) alertView.findViewById(R.id.ll_alert_bg);
            TextView tv_alert_phone = (TextView) alertView.findViewById(R.id.tv_alert_phone);
            // The phone is read when the dialog is built and falls back to a fixed number when
            // empty; showDialogToPhone and call2customer use this field too.
            customerPhone = HSGlobal.getInstance().getCustomerPhone();
            if (TextUtils.isEmpty(customerPhone)) {
                customerPhone = "400-000-0000";
            }
            tv_alert_phone.setText(customerPhone);
            // The container is cleared before the rows are added.
            ll_alert_bg.removeAllViews();
            for (int i = 0; i < views.size(); i++) {
                ll_alert_bg.addView(views.get(i));
            }
            // Not cancelable, so only the close button dismisses it. Its window gets the custom
            // layout at 295 by 333 dp.
            alertDialog = new AlertDialog.Builder(this, R.style.app_updata_dialog).setCancelable(false).show();
            Window alertDialogWindow = alertDialog.getWindow();
            alertDialogWindow.setContentView(alertView, new ViewGroup.LayoutParams(dp2px(295), dp2px(333)));
            rl_alert_close.setOnClickListener((View v1) -> {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            });
            tv_alert_phone.setOnClickListener((View v1) -> showDialogToPhone());
        } else {
            alertDialog.show();
        }
    }

    private String customerPhone = "";

    /**
     * 提示对话框，拨打电话
     */
    private void showDialogToPhone() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(customerPhone);
        builder.setTitle("客服电话");
        builder.setPositiveButton("呼叫", (dialog, which) -> {
            dialog.dismiss();
            call2customer();
        });
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Tries a direct call to customerPhone, for example "tel:" plus the number.
     */
    protected void call2customer() {
        Intent call2seller = new Intent();
        call2seller.setAction(Intent.ACTION_CALL);
        call2seller.setData(Uri.parse("tel:" + customerPhone));
        try {
            startActivity(call2seller);
        } catch (SecurityException e) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerPhone)));
        }
    }

    /**
     * Adds one inflated row per string to datas_views, after any rows already there.
     */
    private void initViews(String[] datas) {
        for (int i = 0; i < datas.length; i++) {
            View view = View.inflate(mContext, R.layout.item_share_detail_one, null);
            TextView tv_one_desc = (TextView) view.findViewById(R.id.tv_one_desc);
            tv_one_desc.setText(datas[i]);
            datas_views.add(view);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs activity results forwarded to it so that share flows returning
        // through them can report to umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy, so a late response cannot write into views that are
        // being torn down.
        if (mBannerSubscription != null && !mBannerSubscription.isUnsubscribed()) {
            mBannerSubscription.unsubscribe();
        }
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

}
