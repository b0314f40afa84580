/*
 * Shows the comments of one article and lets the user post a new one, keeping the comment and like
 * counts in sync with the screen that opened it. On start it reads the article id, counts and vote
 * flag from the intent, and connectNet posts method N041 for the first page. connect_refresh_ok
 * parses the reply, refills the shared adapterDatas list, updates the labels and like icon, and
 * hands the list to the adapter. The keyboard's Done key runs addComment, which validates the text
 * and posts N043; on success the count is bumped and the list is fetched again. On close, counts
 * go back only if a comment was posted.
 */
package com.selvemex.android.chs.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.bean.CommentBean;
import com.selvemex.android.chs.find.adapter.MyCommentAdapter;
import com.selvemex.android.chs.login.LoginActivity;
import com.selvemex.android.chs.util.PreventMultiClick;
import com.selvemex.android.chs.view.pullableview.PullToRefreshLayout;
import com.selvemex.android.chs.view.pullableview.PullableListView;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentDetailActivity extends MvpActivity implements TextView.OnEditorActionListener {
    private static final String TAG = "tag";
    @BindView(R.id.content_view)
    PullableListView content_view;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;
    private MyCommentAdapter adapter;
    private   String articleId;
    private CommentBean articleBean;

    @BindView(R.id.rl_backspace)
    RelativeLayout rl_backspace;
    @BindView(R.id.tv_commentDetail)
    TextView tv_commentDetail;
    @BindView(R.id.tv_likeDetail)
    TextView tv_likeDetail;
    @BindView(R.id.etTocm)
    EditText etTocm;
    @BindView(R.id.iv_backspace)
    ImageView iv_backSpace;
    @BindView(R.id.iv_like)
    ImageView iv_like;
    @BindView(R.id.iv_comment)
    ImageView iv_comment;
    /**
     * Starts from the intent extra and is overwritten by each successful refresh from the server's
     * isVote field; finishActivity returns it to the caller.
     */
    private Boolean isVote;
    /**
     * This is the icon the layout gives iv_like, captured before any change so it can be restored
     * when the server says the user has not voted.
     */
    private Drawable defaultLikeIcon;
    private String commentsCount,upVoteCount;

    /**
     * A single list shared with the adapter and with MyCommentListener; refreshes clear and refill
     * this same object instead of creating a new one.
     */
    private List<CommentBean.DataBean.CommentsListsBean> adapterDatas = new ArrayList<>();
    /**
     * Set only after a comment is posted successfully, and it decides whether finishActivity
     * returns a result.
     */
    private Boolean isChangedData = false;

    private String userID,token;
    /**
     * Fixed at 1, so every connectNet call, including after a post or on restart, reloads only the
     * first six comments.
     */
    private static final int pageIndex = 1;
    private static final int pageSize = 6;

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_commentdetail;
    }

    /**
     * Order matters: initView must capture the default like drawable and the credentials before
     * initDatas changes the icon and starts the first request, which uses userID and token.
     */
    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        initView();
        initDatas();
        initEvent();
    }

    public void initView() {
        defaultLikeIcon = iv_like.getDrawable();
        userID = HSGlobal.getInstance().getUserID();
        token = HSGlobal.getInstance().getToken();
    }

    public void initDatas() {
        Intent intent = getIntent();
        articleId = intent.getStringExtra("articleId");
        commentsCount = intent.getStringExtra("commentsCount");
        upVoteCount = intent.getStringExtra("upVoteCount");
        isVote = intent.getBooleanExtra("isVote",false);
        if (isVote){
            iv_like.setImageResource(R.mipmap.love_select);
        }
        // The labels show the intent's values until the first reply replaces them; posting a
        // comment later parses tv_commentDetail's text as an integer.
        tv_commentDetail.setText(commentsCount);
        tv_likeDetail.setText(upVoteCount);
        getDataFromNet();
    }

    public void initEvent() {
        etTocm.setOnEditorActionListener(this);

        etTocm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only warns and does not cut the text; addComment rejects the same length.
                if (s.toString().length() >= 200) {
                    showToast("最多输入200个字符");
                }
            }
        });
    }

    private void getDataFromNet() {
        showProgress("处理数据中...");
        connectNet();
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    /**
     * The counts are read back from the labels, so they hold whatever the last refresh or post
     * left there. If no comment was posted, the activity finishes without setting a result.
     */
    public void finishActivity(){
        if (isChangedData){
            String commentsCount = tv_commentDetail.getText().toString();
            String upVoteCount = tv_likeDetail.getText().toString();
            Intent intent = new Intent();
            intent.putExtra("commentsCount",commentsCount);
            intent.putExtra("upVoteCount",upVoteCount);
            intent.putExtra("isVote",isVote);
            setResult(RESULT_OK,intent);
        }
        finish();
    }

    @OnClick({R.id.rl_backspace,R.id.iv_backspace})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_backspace:
            case R.id.iv_backspace:
                finishActivity();
                break;
        }
    }
    public void addComment(){
        // Ignores the call when PreventMultiClick reports a fast repeat, so one Done press does
        // not post twice.
        if (!PreventMultiClick.isFastClick()) {
            String etText = etTocm.getText().toString();
            if (TextUtils.isEmpty(etText)) {
                showToast("请输入评论");
            } else if (etText.length() >= 200) {
                showToast("最多输入200个字符");
            } else if (HSGlobal.getInstance().getLogin()) {
                showProgress("添加评论中...");
                addCommentAction(etText);
            } else {
                // A user who is not logged in goes to LoginActivity, and onRestart reloads the
                // credentials when they come back.
                onNext(this, LoginActivity.class);
            }
        }
    }

    private void addCommentAction(String content) {
        String url = Constant.URL_BASE + "api/InnjiaUip/";

        Map<String, String> params = new HashMap<>();
        params.put("ArticleId",articleId);
        params.put("Commnets", content);

        ParamsKnife.Builder builder = new ParamsKnife.Builder();
        Map<String, String> map = builder.methodId("N043").methodParam(params)
                .build()
                .keyStore();

        OkHttpUtils.post()
                .url(url)
                .headers(newHashMap("Authorization", userID + ":" + token))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connect_error(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideProgress();
                        comment_connct_ok(response);
                    }
                });
    }

    /**
     * Only a JSON status code of 200 counts as success. Any other code shows the server's
     * errorMessage and leaves the counts and input unchanged, and a malformed reply is only
     * logged.
     */
    private void comment_connct_ok(String response){
        try {
            JSONObject strObject = new JSONObject(response);
            JSONObject status = strObject.getJSONObject("status");
            int code = status.getInt("code");
            if (code == 200){
                isChangedData = true;
                String comment = tv_commentDetail.getText().toString();
                // A local increment shown right away: for example, a label of "12" becomes "13"
                // before the refetch below returns the server's count.
                int commentCount = Integer.parseInt(comment)+1;
                tv_commentDetail.setText(commentCount + "");
                etTocm.setText("");

                //重新刷新
                getDataFromNet();
                showToast("评论成功");
            }else {
                String errorMessage = status.getString("errorMessage");
                showToast(errorMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other actions are consumed too, since the method returns true for every action.
        if (actionId == EditorInfo.IME_ACTION_DONE) {//这是点击了键盘上的完成按钮
            //关闭键盘
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            View focus = getCurrentFocus();
            if (focus != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            addComment();
        }
        return true;
    }

    private void initListView() {
        // The adapter and refresh listener are created once, on the first reply; later refreshes
        // only pass the same list to setNewData.
        if (adapter == null) {
            adapter = new MyCommentAdapter(this, adapterDatas);
            content_view.setAdapter(adapter);
            MyCommentListener myListener = new MyCommentListener(this,adapter,articleId);
            myListener.setInitDatas(adapterDatas);
            refresh_view.setOnRefreshListener(myListener);

        } else {
            adapter.setNewData(adapterDatas);
        }
    }

    /**
     * Clears the list first, so a bean with null data leaves it empty while the labels and like
     * icon keep their old values; it does not call the adapter itself.
     */
    public void setNewDatas(CommentBean articleBean){
        adapterDatas.clear();
        if (articleBean.data != null){
            adapterDatas.addAll(articleBean.data.commentsLists);
            commentsCount = String.valueOf(articleBean.data.commentsCount);
            upVoteCount = String.valueOf(articleBean.data.upVoteCount);
            tv_commentDetail.setText(commentsCount);
            tv_likeDetail.setText(upVoteCount);
            String isVote = articleBean.data.isVote;
            if (!TextUtils.isEmpty(isVote) && TextUtils.equals(isVote,"1")){
                this.isVote = true;
                iv_like.setImageResource(R.mipmap.love_select);
            }else {
                this.isVote = false;
                iv_like.setImageDrawable(defaultLikeIcon);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Credentials are read again because they may have changed while the activity was stopped,
        // for example after a login through LoginActivity; this reload shows no progress dialog.
        userID = HSGlobal.getInstance().getUserID();
        token = HSGlobal.getInstance().getToken();
        connectNet();
    }

    private void connectNet(){
        String url = Constant.URL_BASE + "api/InnjiaUip/";

        Map<String, String> params = new HashMap<>();
        params.put("articleId", articleId);
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageIndex", String.valueOf(pageIndex));

        ParamsKnife.Builder builder = new ParamsKnife.Builder();
        Map<String, String> map = builder.methodId("N041").methodParam(params)
                .build()
                .keyStore();

        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", userID + ":" + token)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        connect_error(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideProgress();
                        connect_refresh_ok(response);
                    }
                });
    }

    private void connect_error(String errorMsg){
        hideProgress();
        // 1: refresh failed
        refresh_view.refreshFinish(1);
        // A failure whose message contains the authorization-refused text is reported as an
        // expired login; every other failure, including a null message, gets the generic network
        // toast.
        if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("已拒绝为此请求授权")) {
            showToast("登录失效，请重新登录");
        }else {
            showToast("联网失败");
        }
    }

    private void connect_refresh_ok(String result){
        Gson gson = new Gson();
        // 0: refresh succeeded
        refresh_view.refreshFinish(0);
        // Cleared before parsing, so a non-200 code or a JSON error leaves the list empty without
        // reaching initListView, while an empty or missing comment list still reaches it and
        // clears what is shown.
        adapterDatas.clear();
        try {
            JSONObject strObject = new JSONObject(result);
            JSONObject status = strObject.getJSONObject("status");
            int code = status.getInt("code");
            if (code == 200) {
                articleBean = gson.fromJson(result, CommentBean.class);
                if (articleBean.data == null || articleBean.data.commentsLists == null || articleBean.data.commentsLists.size() == 0){
                    showToast("无数据");
                }else {
                    adapterDatas.addAll(articleBean.data.commentsLists);

                    commentsCount = String.valueOf(articleBean.data.commentsCount);
                    upVoteCount = String.valueOf(articleBean.data.upVoteCount);
                    tv_commentDetail.setText(commentsCount);
                    tv_likeDetail.setText(upVoteCount);
                    String isVote = articleBean.data.isVote;
                    // Only "1" counts as voted; null, empty or any other value restores the
                    // default icon.
                    if (!TextUtils.isEmpty(isVote) && TextUtils.equals(isVote,"1")){
                        this.isVote = true;
                        iv_like.setImageResource(R.mipmap.love_select);
                    }else {
                        this.isVote = false;
                        iv_like.setImageDrawable(defaultLikeIcon);
                    }
                }

                initListView();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
