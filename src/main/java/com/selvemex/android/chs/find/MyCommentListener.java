/*
 * Drives paging for a comment list behind a pull-to-refresh layout. A pull down reloads page 1 and
 * a pull up requests the next page; both post the same form request for the stored article id.
 * Each network callback is turned into a Message for the handler, which parses the JSON with Gson,
 * finishes the layout's refresh or load-more state, updates adapterDatas and pushes it into
 * MyCommentAdapter, then passes the parsed bean to the hosting CommentDetailActivity. pageIndex,
 * isRefresh and pullToRefreshLayout are shared between the request methods and the handler, so the
 * handler acts on whichever request was started last. setInitDatas should seed adapterDatas with
 * the first page before any load-more, so that appended pages follow it.
 */
package com.selvemex.android.chs.find;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.selvemex.android.chs.bean.CommentBean;
import com.selvemex.android.chs.find.adapter.MyCommentAdapter;
import com.selvemex.android.chs.util.ThreadManager;
import com.selvemex.android.chs.util.ToastUtil;
import com.selvemex.android.chs.view.pullableview.PullToRefreshLayout;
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

/**
 * 下拉刷新和上拉加载更多监听
 */
public class MyCommentListener implements PullToRefreshLayout.OnRefreshListener {
    /**
     * Cast to CommentDetailActivity when a response arrives, so it must be that activity.
     */
    private Context context;
    /**
     * Set by the last started request; on error the handler reads it to choose between finishing
     * the refresh and finishing the load-more.
     */
    private boolean isRefresh;
    private MyCommentAdapter adapter;
    /**
     * Read once at construction and sent as the Authorization header in the form userID:token, so
     * a later login change is not seen by this instance.
     */
    private final String userID;
    private final String token;
    /**
     * Last parsed response; handed to the activity after every successful refresh or load-more,
     * including empty ones.
     */
    private CommentBean articleBean;
    private String articleId;
    /**
     * Values for Message.what, sent from the HTTP callbacks and switched on in the handler.
     */
    private static final int CONNECT_ERROR = 0;
    private static final int CONNECT_REFRESH_OK = 1;
    private static final int CONNECT_LOADMORE_OK = 2;
    private ThreadManager.ThreadPoolProxy threadPoolProxy;
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * 1-based page number sent with each request; a refresh resets it to 1, a load-more raises it,
     * and a failed load-more lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Sent as a string next to pageIndex; after a refresh and two load-mores the request carries
     * pageSize 6 and pageIndex 3.
     */
    private int pageSize = 6;
    /**
     * The list the adapter displays: the same object is passed to setNewData each time, so
     * clearing or appending here changes the adapter's items directly.
     */
    private List<CommentBean.DataBean.CommentsListsBean> adapterDatas = new ArrayList<>();
    /**
     * On each non-empty refresh this is pointed at the parsed page's list, whose contents are then
     * copied into adapterDatas.
     */
    private List<CommentBean.DataBean.CommentsListsBean> refreshDatas = new ArrayList<>();
    /**
     * Holds only the latest load-more page before it is appended to adapterDatas; cleared on each
     * successful load-more.
     */
    private List<CommentBean.DataBean.CommentsListsBean> loadMoreDatas = new ArrayList<>();

    /**
     * Must be constructed on a thread with a Looper, because the handler field is created during
     * construction and binds to that thread's Looper.
     */
    public MyCommentListener(Context context, MyCommentAdapter adapter, String articleId) {
        this.context = context;
        this.adapter = adapter;
        this.articleId = articleId;
        userID = HSGlobal.getInstance().getUserID();
        token = HSGlobal.getInstance().getToken();
        threadPoolProxy = ThreadManager.getInstance();

    }

    /**
     * Resets to page 1 and requests it; the response replaces everything in adapterDatas.
     */
    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        this.pullToRefreshLayout = pullToRefreshLayout;
        isRefresh = true;
        pageIndex = 1;
        final String url = Constant.URL_BASE + "api/InnjiaUip/" ;
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pageSize", "" + pageSize);
        paramMap.put("pageIndex", "" + pageIndex);
        paramMap.put("articleId",articleId);
        // ParamsKnife packs the method id and the paging parameters; keyStore yields the form
        // fields actually posted.
        ParamsKnife paramsKnife = new ParamsKnife.Builder().methodId("N041").methodParam(paramMap).build();
        Map<String, String> stringStringMap = paramsKnife.keyStore();
        // The callbacks only forward results as Messages, so all list and view changes happen on
        // the handler's thread.
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization",userID+":"+token)
                .params(stringStringMap)
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e) {
                                // The exception message becomes msg.obj; it may be null, which the
                                // handler checks before searching it.
                                Message message = new Message();
                                message.what = CONNECT_ERROR;
                                message.obj = e.getMessage();
                                handler.sendMessage(message);
                             }

                             @Override
                             public void onResponse(String response) {
                                 Message message = new Message();
                                 message.what = CONNECT_REFRESH_OK;
                                 message.obj = response;
                                 handler.sendMessage(message);
                             }
                         });
    }

    /**
     * Requests the page after the current one; the response is appended to adapterDatas.
     */
    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        this.pullToRefreshLayout = pullToRefreshLayout;
        isRefresh = false;
        // Incremented before the request: from page 2 the request asks for page 3, and on failure
        // the handler sets it back to 2.
        pageIndex++;
        final String url = Constant.URL_BASE + "api/InnjiaUip/" ;
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pageSize", "" + pageSize);
        paramMap.put("pageIndex", "" + pageIndex);
        paramMap.put("articleId",articleId);
        ParamsKnife paramsKnife = new ParamsKnife.Builder().methodId("N041").methodParam(paramMap).build();
        Map<String, String> stringStringMap = paramsKnife.keyStore();
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization",userID+":"+token)
                .params(stringStringMap)
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e) {
                                 Message message = new Message();
                                 message.what = CONNECT_ERROR;
                                 message.obj = e.getMessage();
                                 handler.sendMessage(message);
                             }

                             @Override
                             public void onResponse(String response) {
                                 Message message = new Message();
                                 message.what = CONNECT_LOADMORE_OK;
                                 message.obj = response;
                                 handler.sendMessage(message);
                             }
                         });
    }

    /**
     * Runs on the Looper of the thread that built this listener and branches on msg.what to handle
     * an error, a first page or a further page.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Throws ClassCastException if the listener was built with any other Context.
            CommentDetailActivity findActivity = (CommentDetailActivity) context;
            super.handleMessage(msg);
            String jsonResult = (String) msg.obj;
            Gson gson = new Gson();
            switch (msg.what) {
                case CONNECT_ERROR:
                    // 1 = 失败
                    if (isRefresh) {
                        pullToRefreshLayout.refreshFinish(1);
                    } else {
                        pullToRefreshLayout.loadmoreFinish(1);
                        // The failed page was not loaded, so the next load-more asks for it again.
                        pageIndex--;
                    }
                    // A message containing the authorization-refusal phrase is reported as an
                    // expired login; any other error, or a null message, as a network failure.
                    if (jsonResult != null && jsonResult.contains("已拒绝为此请求授权"))
                        ToastUtil.toast("登录失效，请重新登录");
                    else {
                        ToastUtil.toast("联网失败");
                    }
                    break;
                case CONNECT_REFRESH_OK:
                    // 0 = 成功
                    pullToRefreshLayout.refreshFinish(0);
                    // Cleared before parsing, so an empty or missing data block leaves the list
                    // empty and the adapter shows no rows.
                    adapterDatas.clear();
                    articleBean = gson.fromJson(jsonResult, CommentBean.class);

                    if (articleBean.data == null || articleBean.data.commentsLists.size() == 0) {
                        ToastUtil.toast("无数据");
                    } else {
                        refreshDatas = articleBean.data.commentsLists;
                        adapterDatas.addAll(refreshDatas);
                    }
                    Log.e("tag", "上拉刷新adapter;获取的数据："+String.valueOf(adapterDatas));
                    // Passes the same list object again, so the adapter only needs
                    // notifyDataSetChanged to see the new contents.
                    adapter.setNewData(adapterDatas);//更新adapter
                    findActivity.setNewDatas(articleBean);
                    break;
                case CONNECT_LOADMORE_OK:
                    pullToRefreshLayout.loadmoreFinish(0);
                    loadMoreDatas.clear();
                    articleBean = gson.fromJson(jsonResult, CommentBean.class);
                    // An empty or missing page keeps the current rows and only shows the last-page
                    // toast; pageIndex stays at the page just requested.
                    if (articleBean.data == null || articleBean.data.commentsLists.size() == 0) {
                        ToastUtil.toast("已到最后一页");
                    } else {
                        List<CommentBean.DataBean.CommentsListsBean> loadmoredatas = articleBean.data.commentsLists;
                        loadMoreDatas.addAll(loadmoredatas);
                        adapterDatas.addAll(loadMoreDatas);
                    }
                    Log.e("tag", "加载更多adapter的数据："+adapter.toString()+";获取的数据："+String.valueOf(adapterDatas));
                    adapter.setNewData(adapterDatas);//更新adapter
                    findActivity.setNewDatas(articleBean);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Replaces the contents of adapterDatas without notifying the adapter; the caller supplies the
     * initial page so later load-mores append after it rather than after an empty list.
     */
    public void setInitDatas(List<CommentBean.DataBean.CommentsListsBean> commentsListsBeen) {
        adapterDatas.clear();
        adapterDatas.addAll(commentsListsBeen);
    }
}
