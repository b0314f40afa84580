/*
 * Shows one article in a WebView and lets the user like it, open its comments and share it.
 * initViewAndData reads the user ID and token, then initView and initData read the serialized
 * article from the launching intent, load its link and fill the title, counts and like icon.
 * Clicks open the comment screen, whose result writes its counts back into the record; post a like
 * (method "N042"); or share through the share SDK, whose success callback reports the share
 * (method "N014"). onRestart re-reads the credentials and refetches the article (method "N040").
 * Vertical swipes show or hide the title and bottom bars.
 */
package com.selvemex.android.chs.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.login.LoginActivity;
import com.selvemex.android.chs.util.MobclickAgentUtil;
import com.selvemex.android.chs.util.PreventMultiClick;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.ArticleBean;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FinddetailActivity extends MvpActivity {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.content_view)
    WebView content_view;
    @BindView(R.id.tv_detailTitle)
    TextView tv_detailTitle;
    @BindView(R.id.iv_like)
    ImageView iv_like;
    @BindView(R.id.tv_likeDetail)
    TextView tv_likeDetail;
    @BindView(R.id.tv_commentDetail)
    TextView tv_commentDetail;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rl_titleBar;
    @BindView(R.id.rl_bottomBar)
    RelativeLayout rl_bottomBar;
    @BindView(R.id.ll_finddetail_display)
    LinearLayout ll_finddetail_display;


    /**
     * Article record shown on screen, first taken from the intent and later replaced by a refetch;
     * its string isVote ("0"/"1") is kept in step with the Boolean field isVote.
     */
    private ArticleBean.Data data;
    /**
     * Sent together with userID as the "userID:token" Authorization header on every request made
     * here; both are read at start and again in onRestart.
     */
    private String token;
    private String userID;
    private static final String TAG = "tag";
    private RelativeLayout.LayoutParams titleBar_layoutParams;
    private RelativeLayout.LayoutParams bottomBar_layoutParams;
    /**
     * Cached by initView through getWebviewLayout; dispatchTouchEvent uses this field directly, so
     * initView must run before any touch event.
     */
    private RelativeLayout.LayoutParams webview_layoutParams;
    /**
     * Request code for the comment screen, matched in onActivityResult.
     */
    private static final int COMMENT = 3;
    /**
     * Boxed flag set in initData before any click can read it; the like handler only posts a vote
     * while it is false.
     */
    private Boolean isVote;
    /**
     * 42dp in pixels, used as the WebView top margin while the title bar is shown; at density 3.0
     * it is 126.
     */
    private int hight_42;
    private Subscription mArticleSubscription;

    private SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN_CIRCLE;
    /**
     * articleId and type are recorded when a share starts and read later by addArticleShare from
     * the success callback.
     */
    private String articleId;

    private String type;
    /**
     * image and umWeb are built from the article fields on the first share and reused for later
     * shares.
     */
    private UMImage image;
    private UMWeb umWeb;
    /**
     * Only onResult does more than show a toast: it logs an analytics event and reports the share
     * to the server.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            MobclickAgentUtil.onEvent("innjia_11");
            showToast("分享成功");
            addArticleShare();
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
    public void initPresenter() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_finddetail2;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        // Credentials first, then initView before initData, because initData uses views and the
        // cached layout parameters.
        userID = HSGlobal.getInstance().getUserID();
        token = HSGlobal.getInstance().getToken();
        initView();
        initData();
    }

    private void initData() {
        // The launching intent must carry a bundle under "bundle" that holds the article under
        // "data"; both are dereferenced without checks.
        Bundle bundle2 = getIntent().getBundleExtra("bundle");
        data = (ArticleBean.Data) bundle2.getSerializable("data");

        Log.e(TAG, "initView:data.id  " + data.id);
        Log.e(TAG, "initView:data.linkUrl  " + data.linkUrl);

        // JavaScript is enabled so that scripted article pages render; zoom controls let the user
        // scale the page.
        WebSettings settings = content_view.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        content_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // At 100 the bar is hidden, and any later lower value (for example a new page
                // loaded by a link) shows it again.
                progressBar.setProgress(newProgress);//将进度条的值指定为网页加载的进度
                if (100 == newProgress) {
                    progressBar.setVisibility(View.GONE);//如果已经加载完毕 进度条消失
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);//如果还未加载完成 那么让进度条继续显示
                    }
                }
            }
        });

        // An empty link leaves the WebView blank; the title and counts are still filled below.
        if (data.linkUrl.length() > 0) {
            content_view.loadUrl(data.linkUrl);
        }

        // Only "0" counts as not voted, so any other value, null included, shows the selected
        // icon.
        if (TextUtils.equals("0", data.isVote)) {
            isVote = false;
            iv_like.setImageResource(R.mipmap.love);
        } else {
            isVote = true;
            iv_like.setImageResource(R.mipmap.love_select);
        }

        tv_commentDetail.setText(String.valueOf(data.commentsCount));
        tv_likeDetail.setText(String.valueOf(data.upVoteCount));
        tv_detailTitle.setText(data.title.trim());

    }

    private void initView() {
        // 触摸分享面板的背景时将其隐藏
        ll_finddetail_display.setOnTouchListener((v, event) -> {
            ll_finddetail_display.setVisibility(View.GONE);
            return true;
        });
        getWebviewLayout();
        hight_42 = dp2px(42);
    }

    /**
     * getTitleBarLayout and getBottomBarLayout read the layout parameters once and hand back the
     * cached object afterwards.
     */
    private RelativeLayout.LayoutParams getTitleBarLayout() {
        if (titleBar_layoutParams == null) {
            titleBar_layoutParams = (RelativeLayout.LayoutParams) rl_titleBar.getLayoutParams();
        }
        return titleBar_layoutParams;
    }

    private RelativeLayout.LayoutParams getBottomBarLayout() {
        if (bottomBar_layoutParams == null) {
            bottomBar_layoutParams = (RelativeLayout.LayoutParams) rl_bottomBar.getLayoutParams();
        }
        return bottomBar_layoutParams;
    }

    private RelativeLayout.LayoutParams getWebviewLayout() {
        if (webview_layoutParams == null) {
            webview_layoutParams = (RelativeLayout.LayoutParams) content_view.getLayoutParams();
        }
        return webview_layoutParams;
    }

    @OnClick({R.id.rl_detail_fenxiang,
            R.id.ll_quxiao,
            R.id.rl_commentDetail,
            R.id.rl_likeDetail,
            R.id.rl_top_back,
            R.id.tv_share_qq,
            R.id.tv_share_wechart,
            R.id.tv_share_friend,
            R.id.tv_share_xinlang,
            R.id.iv_like,
            R.id.iv_comment})
    public void onClick(View v) {
        // The icon and its row share one case for both comment and like, so either view works as
        // the target.
        switch (v.getId()) {
            case R.id.iv_comment:
            case R.id.rl_commentDetail:
                // Counts go to the comment screen as strings, and it returns them the same way;
                // the vote flag goes as a boolean.
                Intent intent = new Intent(this, CommentDetailActivity.class);
                intent.putExtra("articleId", data.id);
                intent.putExtra("commentsCount", "" + data.commentsCount);
                intent.putExtra("upVoteCount", "" + data.upVoteCount);
                intent.putExtra("isVote", isVote);
                startActivityForResult(intent, COMMENT);
                break;
            case R.id.rl_likeDetail:
            case R.id.iv_like:
                // A logged-out user is sent to login. Otherwise a vote is posted only when not
                // already voted and the click is not a fast repeat.
                if (HSGlobal.getInstance().getLogin() == false) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    if (isVote == false) {
                        if (!PreventMultiClick.isFastClick()) {
                            artileUpVote();
                        }
                    } else {
                        showToast("已经点赞过了");
                    }
                }
                break;
            case R.id.rl_top_back:
                finish();
                break;
            case R.id.rl_detail_fenxiang:
                ll_finddetail_display.setVisibility(View.VISIBLE);
                break;
            // Panel buttons map to share indexes 0 to 3, which shareToOthers turns into a platform
            // and a server type code.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first so the share SDK can deliver results from platforms that reply through
        // an activity result to umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK for COMMENT with a non-null intent updates the screen; any other result
        // only reaches the share SDK.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case COMMENT:
                        if (data != null) {
                            Log.e(TAG, "onActivityResult: 评论页面的额返回");
                            String commentsCount = data.getStringExtra("commentsCount");
                            String upVoteCount = data.getStringExtra("upVoteCount");
                            isVote = data.getBooleanExtra("isVote", false);

                            // The returned counts must be numeric strings, since they are parsed
                            // here and also shown as-is in the text views.
                            this.data.commentsCount = Integer.parseInt(commentsCount);
                            this.data.upVoteCount = Integer.parseInt(upVoteCount);
                            // The string flag is updated too, so a later comment-screen launch and
                            // the record stay in sync with the icon.
                            if (isVote) {
                                iv_like.setImageResource(R.mipmap.love_select);
                                this.data.isVote = "1";
                            } else {
                                iv_like.setImageResource(R.mipmap.love);
                                this.data.isVote = "0";
                            }
                            tv_commentDetail.setText(commentsCount);
                            tv_likeDetail.setText(upVoteCount);
                        }

                        break;
                }
                break;
        }
    }

    private void shareToOthers(int i) {
        // The fast-click check ignores repeated taps, so one share is started per deliberate tap.
        if (!PreventMultiClick.isFastClick()) {
            articleId = data.id;

            if (image == null) {
                image = new UMImage(this, data.imageUrl);
            }
            if (umWeb == null) {
                umWeb = new UMWeb(data.linkShareUrl);
                umWeb.setThumb(image);
                umWeb.setTitle(data.title);
                umWeb.setDescription(data.description);
            }
            // Server type codes are not in index order: index 2 sends "4" and index 3 sends "3".
            // An index outside 0–3 keeps the previous platform and type.
            switch (i) {
                case 0:
                    type = "1";
                    platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                    break;
                case 1:
                    type = "2";
                    platform = SHARE_MEDIA.WEIXIN;
                    break;
                case 2:
                    type = "4";
                    platform = SHARE_MEDIA.QQ;
                    break;
                case 3:
                    type = "3";
                    platform = SHARE_MEDIA.SINA;
                    break;
            }
            new ShareAction(this).setPlatform(platform)
                    .setCallback(umShareListener)
                    .withMedia(umWeb)
                    .share();
            // The panel closes right after the share starts, before the SDK reports a result.
            ll_finddetail_display.setVisibility(View.GONE);
        }
    }


    @Override
    protected int dp2px(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }


    /**
     * Touch start point, recorded on ACTION_DOWN and compared against each ACTION_MOVE of the same
     * gesture.
     */
    int startX = 0;
    int startY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) ev.getX();
                startY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int lastX = (int) ev.getX();
                int lastY = (int) ev.getY();
                int dY = lastY - startY;
                int dX = lastX - startX;
                // A move counts as vertical when |dY| ≥ |dX| and |dY| > 20 px. For example, down
                // at y=500 and moving to y=470 gives dY=-30, which hides the bars. This is
                // re-checked on every move event.
                if (Math.abs(dX) <= Math.abs(dY) && Math.abs(dY) > 20) {    //可根据需要适当增大滑动的距离
                    if (dY > 0) {//手指向下滑动  显示标题栏和底栏
                        rl_bottomBar.setVisibility(View.VISIBLE);
                        rl_titleBar.setVisibility(View.VISIBLE);
                        // The top margin keeps the page below the visible title bar;
                        // setLayoutParams is called again so the new margin takes effect.
                        webview_layoutParams.setMargins(0, hight_42, 0, 0);
                        content_view.setLayoutParams(webview_layoutParams);


                    } else if (dY < 0) {//手指向上滑动  隐藏标题栏和底栏
                        rl_bottomBar.setVisibility(View.GONE);
                        rl_titleBar.setVisibility(View.GONE);
                        webview_layoutParams.setMargins(0, 0, 0, 0);
                        content_view.setLayoutParams(webview_layoutParams);
                    }
                }

                break;
        }
        // Always passes the event on, so the WebView still scrolls and buttons still get their
        // clicks.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Credentials are re-read because the user may have logged in on the login screen opened
        // from here; the refetch then gets that user's vote state.
        userID = HSGlobal.getInstance().getUserID();
        token = HSGlobal.getInstance().getToken();
        getOneArticeFromNet();
    }

    private void artileUpVote() {
        // Posts method "N042" with the article ID. A reply is handled by vote_connct_ok, and a
        // transport error only shows a toast.
        String url = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> keyStore = new ParamsKnife.Builder()
                .methodId("N042")
                .methodParam(newHashMap("articleId", data.id))
                .build()
                .keyStore();
        OkHttpUtils
                .post()
                .url(url)
                .headers(newHashMap("Authorization", userID + ":" + token))
                .params(keyStore)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connct_error();
                    }

                    @Override
                    public void onResponse(String s) {
                        vote_connct_ok(s);
                    }
                });
    }

    private void connct_error() {
        showToast("网络连接失败");
    }

    /**
     * Status code 200 marks the article voted and adds one to the like count locally without
     * refetching. Any other code is taken as already voted, and malformed JSON is only logged.
     */
    private void vote_connct_ok(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject status = jsonObject.getJSONObject("status");
            int code = status.getInt("code");
            if (code == 200) {

                data.isVote = "1";  //点赞了
                isVote = true;
                iv_like.setImageResource(R.mipmap.love_select);
                data.upVoteCount = data.upVoteCount + 1;
                tv_likeDetail.setText(String.valueOf(data.upVoteCount));
                showToast("点赞了哟");

            } else {
                showToast("亲已点过赞了哟");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports a completed share with the article ID and platform type recorded in shareToOthers;
     * both outcomes of the request are ignored.
     */
    private void addArticleShare() {
        String url = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> params = new HashMap<>();
        params.put("articleId", articleId);
        params.put("type", type);
        Map<String, String> keyStore = new ParamsKnife.Builder()
                .methodId("N014")
                .methodParam(params)
                .build()
                .keyStore();
        OkHttpUtils
                .post()
                .url(url)
                .headers(newHashMap("Authorization", userID + ":" + token))
                .params(keyStore)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String s) {
                    }
                });
    }

    /**
     * 获取网络数据
     */
    private void getOneArticeFromNet() {

        // Request body for method "N040"; the server looks up the article by the current record's
        // ID.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", data.id);
        Map<String, String> keyStore = new ParamsKnife.Builder()
                .methodId("N040")
                .methodParam(params)
                .build()
                .keyStore();

        // Network work runs on the IO scheduler and results come back on the main thread, so
        // onNext can change views. The subscription is kept so onDestroy can cancel it.
        mArticleSubscription = StormRoid.instance().baseUrl(Constant.URL_BASE).create(APIStores.class)
                .getArticeDetail(userID + ":" + token, keyStore)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArticleBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ArticleBean bean) {
                        // Replaces the whole article record, so later comment, like and share
                        // requests use the refreshed fields. The icon follows the refreshed vote
                        // state here.
                        if (bean != null && 200 == bean.status.code) {
                            List<ArticleBean.Data> tempData = bean.data;
                            // An empty result list keeps the current record unchanged.
                            if (tempData.size() > 0) {
                                data = tempData.get(0);

                                // Here only "1" counts as voted, so a null value reads as not
                                // voted.
                                if (TextUtils.equals(data.isVote, "1")) {
                                    isVote = true;
                                    iv_like.setImageResource(R.mipmap.love_select);
                                } else {
                                    isVote = false;
                                    iv_like.setImageResource(R.mipmap.love);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelled before teardown so a late refetch result does not update views of a destroyed
        // activity.
        if (mArticleSubscription != null && !mArticleSubscription.isUnsubscribed()) {
            mArticleSubscription.unsubscribe();
        }
        super.onDestroy();
        // Releases the share SDK's hold on this activity and frees the WebView's resources.
        UMShareAPI.get(this).release();
        content_view.destroy();
    }
}
