/*
 * Shows one product's details. On start it reads a goods id from the launching intent, posts it to
 * the server, parses the JSON reply with Gson and fills the name, company, price labels, an image
 * pager and an HTML detail web view. The first parsed record is kept in a field; the order screen
 * receives it, and the share link is built from it. The pager auto-advances on an RxJava timer
 * that only turns pages between onResume and onPause. Clicks handle back, a tv_guanjia action, an
 * order action (both need login, else LoginActivity opens) and a share panel whose four buttons
 * hand a web link to the Umeng share API.
 */
package com.selvemex.android.chs.market;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.base.adapter.CommonImagesAdapter;
import com.selvemex.android.chs.base.adapter.ZoomOutPageTransformer;
import com.selvemex.android.chs.login.LoginActivity;
import com.selvemex.android.chs.order.OrderConfirmActivity;
import com.selvemex.android.chs.util.NetUtil;
import com.selvemex.android.chs.util.PreventMultiClick;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.ServerListBean;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.LogUtil;
import com.sample.ray.baselayer.util.OfficalOrTestUtil;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ProductDetail_Activity extends MvpActivity implements
        View.OnClickListener {
    private static final String TAG = "tag";
    /**
     * Seconds between automatic page turns of the image pager, used as the interval period in
     * startTime.
     */
    private static final long TIME = 4;
    @BindView(R.id.rl_top_back)
    RelativeLayout rl_top_back;
    @BindView(R.id.tv_toptext)
    TextView tv_toptext;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;
    @BindView(R.id.vp_images)
    ViewPager vp_images;
    @BindView(R.id.tv_pro_name)
    TextView tv_pro_name;
    @BindView(R.id.tv_pro_company)
    TextView tv_pro_company;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.tv_make_order)
    TextView tv_make_order;
    @BindView(R.id.tv_guanjia)
    TextView tv_guanjia;
    @BindView(R.id.wv_details)
    WebView wv_details;

    @BindView(R.id.ll_finddetail_display)
    LinearLayout ll_finddetail_display;
    @BindView(R.id.rl_finddetail_beijing)
    RelativeLayout rl_finddetail_beijing;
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
     * One ImageView per server image; the adapter holds this same list, so it is refilled in place
     * and the adapter notified rather than rebuilt.
     */
    private List<ImageView> imageViews = new ArrayList<>();

    private CommonImagesAdapter<ImageView> imagesAdapter;

    private ServerListBean serverListBean;

    /**
     * First record of a successful reply; stays null until then, which the order click checks
     * before opening the order screen.
     */
    private ServerListBean.Data data;
    private ServerListBean.Company company;

    private String userID;
    private String token;
    private boolean mISLOGINALIOK;

    /**
     * The running pager timer; startTime assigns it and destroyTimeSubscription stops it.
     */
    private Subscription timeSubscription;

    /**
     * True between onResume and onPause; each timer tick reads it so pages only move while the
     * screen is visible.
     */
    private boolean isActivityVisiable = false;

    //友盟分享
    private UMImage image;//分享图标
    private UMWeb umWeb;
    /**
     * Starting value only; shareToOthers overwrites it for each of the four share types.
     */
    private SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN_CIRCLE;
    private String shareImgUrl;//分享图标URL
    private String shareLink;//分享链接
    private String shareMessage;//分享内容
    private String shareTitle;//分享标题


    /**
     * Reports the outcome of each share with a toast; onStart shows nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            showToast("分享成功");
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

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Views are bound before the request is sent because the response callback writes into them;
     * the user id and token read here are refreshed later in onRestart.
     */
    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        initViews();
        userID = HSGlobal.getInstance().getUserID();
        token = HSGlobal.getInstance().getToken();
        getDataFromNet();
    }

    /**
     * Sends method id "N017" with the goodsId extra as its parameter, packed by ParamsKnife, to
     * the fixed API path; a network error hides the spinner and shows a toast, a reply goes to
     * dealResponseData.
     */
    private void getDataFromNet() {
        showProgress("正在加载数据...");
        String url = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> params = new ParamsKnife.Builder()
                .methodId("N017")
                .methodParam
                        (newHashMap(
                                "goodsId", getIntent().getStringExtra("goodsId")
                        ))
                .build()
                .keyStore();

        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        hideProgress();
                        Log.e(TAG, "获取数据失败 ProductDetail" + e.getMessage());
                        showToast("联网失败");
                    }

                    @Override
                    public void onResponse(String s) {
                        Log.e(TAG, "获取数据成功" + s);
                        try {
                            dealResponseData(s);
                        } catch (Exception e) {
                            Log.e(TAG, "解析数据失败 ProductDetail" + e.getMessage());
                            showToast("数据加载失败");
                        } finally {
                            // The spinner closes whether parsing succeeds or throws. Exceptions
                            // from parsing or from filling the views are logged and reported.
                            hideProgress();
                        }
                    }
                });
    }

    /**
     * Only status code "200" counts as success; a null status or any other code leaves the screen
     * unchanged with no message. A success whose data list is null or empty shows a toast and
     * closes the activity; otherwise only the first record is used.
     */
    private void dealResponseData(String s) {
        Gson gson = new Gson();
        serverListBean = gson.fromJson(s, ServerListBean.class);
        if (serverListBean != null && serverListBean.status != null && TextUtils.equals("200", serverListBean.status.code)) {
            if (serverListBean.data != null && serverListBean.data.size() > 0) {
                data = serverListBean.data.get(0);
                company = data.company;
                setDataToWidget(data);
            } else {
                showToast("商品不存在");
                finish();
            }
        }
    }

    /**
     * Fills the screen in this order: images, name, prices, company, detail HTML and share fields.
     */
    private void setDataToWidget(ServerListBean.Data data) {
        //设置viewpager的数据   不能空数据   不能空集合
        initViewpagerAdapter(data.images);

        if (!TextUtils.equals(data.name, ""))//设置名字
            tv_pro_name.setText(data.name);


        /*

        价格 跟优惠价格 算法

        1 没有优惠价格 就单独显示价格
        2 优惠价格   就划下去
        原价就后面的少

         */

        if (TextUtils.equals(data.isDiscount, "1")) {
            // With isDiscount "1", tv_price gets discountPrice and tv_discount gets unitPrice
            // struck through; for example "88" and "128" show "￥88.00" and a struck "￥128.00".
            if (!TextUtils.isEmpty(data.discountPrice)) {//设置优惠的价格
                String finalPrice = convertToDouble(
                        data.discountPrice
                );
                tv_price.setText("￥" +
                        finalPrice);
            }

            if (!TextUtils.isEmpty(data.unitPrice)) {//设置原始的价格
                String finalPrice = convertToDouble(
                        data.unitPrice
                );
                tv_discount.setText("￥" + finalPrice);
                // OR-ing the strike flag keeps the paint's existing flags, such as anti-aliasing.
                tv_discount.getPaint().setFlags(tv_discount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            tv_discount.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(data.discountPrice)) {
                String finalPrice = convertToDouble(
                        data.discountPrice
                );
                tv_price.setText("￥" + finalPrice);
            }
            tv_discount.setVisibility(View.GONE);
        }

        // Runs after either branch, so tv_price shows discountPrice whenever it is non-empty,
        // whatever isDiscount holds.
        if (!TextUtils.isEmpty(data.discountPrice))//设置优惠的价格
        {  String finalPrice = convertToDouble(
                data.discountPrice
        );
            tv_price.setText("￥" + finalPrice);
        }

        // Prefers the short company name and falls back to the full name; if both are "" the label
        // keeps its layout text.
        if (!TextUtils.equals(company.shortName, "")) {
            tv_pro_company.setText(company.shortName);
        } else if (!TextUtils.equals(company.name, "")) {
            tv_pro_company.setText(company.name);
        }

        String details = data.details;
        // The share fields are filled inside this branch, so they stay null for a product whose
        // details are empty.
        if (!TextUtils.isEmpty(details)) {
            //拼接字符串 图片宽度在webView中占满
            String detailHtml = "<html>\n" +
                    "<title>\n" +
                    "</title>\n" +
                    "<style>\n" +
                    "    img {\n" +
                    "        width:100%;\n" +
                    "    }\n" +
                    "    p > span {\n" +
                    "        width:100%;\n" +
                    "    }\n" +
                    "</style>\n" +
                    "<body>\n"
                    +
                    details
                    +
                    "\n" +
                    "</body>\n" +
                    "</html>\n";
            wv_details.setWebChromeClient(new WebChromeClient());
            WebSettings settings = wv_details.getSettings();
            settings.setUseWideViewPort(false);//将图片调整到适合webView的大小
            settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                /* 自动加载图片 */
            settings.setLoadsImagesAutomatically(true);
            // No base URL is given, so the HTML is rendered as text/html in UTF-8 on its own.
            wv_details.loadDataWithBaseURL(null, detailHtml, "text/html", "utf-8", null);
            //友盟的分享链接

            shareImgUrl = data.iconUrl;
            // The link is the prefix OfficalOrTestUtil returns followed directly by the product
            // id.
            shareLink = OfficalOrTestUtil.getProductShareLink()+ data.id;
            shareMessage = data.des;
            shareTitle = data.name;
            LogUtil.e("shareLink<>" + shareLink);
        }
    }

    /**
     * Does nothing for a null or empty list, leaving the pager empty and no timer started. The
     * first call creates the adapter and the zoom-out transformer; later calls refill the list and
     * notify the adapter.
     */
    private void initViewpagerAdapter(List<ServerListBean.Images> images) {
        if (images != null
                && images.size() > 0)//长度大于0
        {
            initImagesView(images);
            if (imagesAdapter == null) {
                imagesAdapter = new CommonImagesAdapter<>(imageViews);
                vp_images.setAdapter(imagesAdapter);
                vp_images.setPageTransformer(true, new ZoomOutPageTransformer());
            } else {
                imagesAdapter.notifyDataSetChanged();
            }
            startTime(imageViews.size());
        }
    }

    /**
     * Fewer than two pages stops any running timer instead of starting one. Otherwise each tick
     * advances one page and wraps at the end; with totalCount 3, current item 2 gives 2 + 1 == 3,
     * so the pager returns to 0.
     */
    private void startTime(final int totalCount) {
        if (totalCount < 2)//少于两张不轮播
        {
            destroyTimeSubscription();
        } else {
            timeSubscription = Observable
                    .interval(TIME, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.computation())
                    .unsubscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (isActivityVisiable)//可见 可滚动
                            {
                                int currentItem = vp_images.getCurrentItem();
                                int nextItem = currentItem + 1 == totalCount ? 0 : (currentItem + 1);
                                vp_images.setCurrentItem(nextItem, true);
                            }
                        }
                    });
        }
    }

    /**
     * Does nothing when no timer was started or it is already stopped.
     */
    private void destroyTimeSubscription() {
        if (timeSubscription != null && !timeSubscription.isUnsubscribed()) {
            timeSubscription.unsubscribe();
            LogUtil.e("timeSubscription:" + timeSubscription.isUnsubscribed());
        }
    }

    /**
     * Clears the list, then builds one full-size ImageView per image. Glide loads each image into
     * it, keeps the source file in its disk cache, crops to fill, shows a 10% size thumbnail first
     * and falls back to a placeholder on error.
     */
    private void initImagesView(List<ServerListBean.Images> images) {
        imageViews.clear();
        for (ServerListBean.Images image : images) {
            ImageView imageViewImg = new ImageView(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup
                    .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageViewImg.setLayoutParams(layoutParams);
            Glide
                    .with(this.getApplicationContext())
                    .load(image.url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .skipMemoryCache(false)
                    .centerCrop()
                    .error(R.mipmap.zhanweitu)
                    .crossFade()
                    .thumbnail(0.1f)
                    .into(imageViewImg);
            this.imageViews.add(imageViewImg);
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void onResume() {
        super.onResume();
        // Resumes the web view and lets timer ticks move pages again.
        wv_details.onResume();
        isActivityVisiable = true;
    }

    @Override
    @SuppressLint("NewApi")
    protected void onPause() {
        // The web view is paused before super.onPause, and ticks stop turning pages once the flag
        // clears.
        wv_details.onPause();

        super.onPause();
        isActivityVisiable = false;
    }

    @Override
    protected void onDestroy() {

        //先移除  再销毁
        try {
            wv_details.removeAllViews();
        } catch (Exception e) {
            Log.e(TAG, "onDestroy:removeAllViews: " + e.getMessage());
        }
        wv_details.destroy();


        super.onDestroy();
        wv_details = null;
        UMShareAPI.get(this).release();

        // Stopping the timer here ends ticks that would otherwise keep reaching vp_images after
        // the screen is gone.
        destroyTimeSubscription();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results back to UMShareAPI so that replies from the share target apps reach
        // umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 转换显示价格
     *
     * @param price 价格
     * @return 转换后
     */
    public String convertToDouble(String price) {
        Double v = Double.parseDouble(price);
        //格式化为两位小数
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(v);
    }



    private void initViews() {
        // Binding must come first, since every following line uses the bound fields.
        ButterKnife.bind(this);
        tv_toptext.setText("商品详情");
        rl_top_back.setOnClickListener(this);
        tv_guanjia.setOnClickListener(this);
        tv_make_order.setOnClickListener(this);

        // The share entry starts hidden; its click still opens the share panel if it becomes
        // visible.
        rl_share.setVisibility(View.GONE);
        rl_share.setOnClickListener(this);

        tv_share_friend.setOnClickListener(this);
        tv_share_wechart.setOnClickListener(this);
        tv_share_qq.setOnClickListener(this);
        tv_share_xinlang.setOnClickListener(this);
        ll_quxiao.setOnClickListener(this);

        // Touching the panel's backdrop hides it; returning true consumes the touch so views
        // beneath it get nothing.
        rl_finddetail_beijing.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ll_finddetail_display.setVisibility(View.GONE);
                return true;
            }
        });
    }

    /**
     * On return to this screen, for example from LoginActivity, a logged-in user's id and token
     * are reloaded, and the loginAliBaiChuan and address requests are retried if earlier attempts
     * were flagged as failed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (HSGlobal.getInstance().getLogin()) {
            userID = HSGlobal.getInstance().getUserID();
            token = HSGlobal.getInstance().getToken();
            //如果没有阿里百川登录成功,再次尝试
            if (!HSGlobal.getInstance().isLoginAliRiversOK()) {
                NetUtil.getInstance().loginAliBaiChuan(userID);
            }
            if (!NetUtil.getDefaultAddressSuccess) {
                NetUtil.getInstance().obtainAddressInfo(userID, token);
            }
        }
    }

    @Override
    public void onClick(View view) {
        String name;
        switch (view.getId()) {
            case R.id.rl_top_back:
                finish();
                break;
            //联系管家
            case R.id.tv_guanjia:
                Log.e(TAG, "onClick: 点击赢管家");
                // Without login the user is sent to LoginActivity and nothing else happens;
                // onRestart picks up the new credentials on return.
                if (!HSGlobal.getInstance().getLogin()) {
                    Intent intent1 = new Intent(this, LoginActivity.class);
                    startActivity(intent1);
                    return;
                }

                // Hands the product name to HSGlobal before gotoIM is called; skipped until data
                // has loaded.
                if (data != null && data.name != null) {
                    name = data.name;
                    HSGlobal.getInstance().setNameToIM(name);
                }

                mISLOGINALIOK = HSGlobal.getInstance().isLoginAliRiversOK();
                if (!mISLOGINALIOK) {
                    //如果阿里百川登录失败
                    NetUtil.getInstance().loginAliBaiChuan(userID);
                }

                // A non-empty string returned by gotoIM is shown as a toast.
                String s = NetUtil.getInstance().gotoIM(this);
                if (!TextUtils.isEmpty(s))
                    showToast(s);

                break;
            //自助下单
            case R.id.tv_make_order:
                Log.e(TAG, "onClick: 自助下单");

                // Ignored until the product has loaded, so the order screen never receives a null
                // record.
                if (data == null) return;

                if (!HSGlobal.getInstance().getLogin()) {
                    Intent intent1 = new Intent(this, LoginActivity.class);
                    startActivity(intent1);
                    return;
                }
                //这里跳转下单页面
                Intent intent1 = new Intent(this, OrderConfirmActivity.class);
                Bundle bundle = new Bundle();
                // The loaded record goes to the order screen as a Serializable under
                // "serializableGoodsData".
                bundle.putSerializable("serializableGoodsData",this.data);
                intent1.putExtras(bundle);
                startActivity(intent1);
                break;
            case R.id.rl_share:
                ll_finddetail_display.setVisibility(View.VISIBLE);
                break;
            // The four share buttons map to types 0 to 3 in shareToOthers.
            case R.id.tv_share_friend:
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
     * 友盟分享的方法
     */
    private void shareToOthers(int type) {
        // A click that PreventMultiClick flags as too fast is ignored. The image and the web link
        // are built once from the share fields on the first share and reused afterwards; a type
        // outside 0 to 3 keeps the previous platform. The panel is hidden once the share starts.
        if (!PreventMultiClick.isFastClick()) {
            if (image == null) {
                image = new UMImage(ProductDetail_Activity.this, shareImgUrl);
            }
            if (umWeb == null) {
                umWeb = new UMWeb(shareLink);
                umWeb.setThumb(image);
                umWeb.setTitle(shareTitle);
                umWeb.setDescription(shareMessage);
            }

            switch (type) {
                case 0://朋友圈
                    platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                    break;
                case 1://微信
                    platform = SHARE_MEDIA.WEIXIN;
                    break;
                case 2://QQ
                    platform = SHARE_MEDIA.QQ;
                    break;
                case 3://新浪微博
                    platform = SHARE_MEDIA.SINA;
                    break;
            }
            new ShareAction(ProductDetail_Activity.this)
                    .setPlatform(platform)
                    .setCallback(umShareListener)
                    .withMedia(umWeb).share();
            ll_finddetail_display.setVisibility(View.GONE);
        }
    }
}
