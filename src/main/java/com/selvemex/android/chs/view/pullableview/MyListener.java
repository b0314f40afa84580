/*
 * Drives a pull-to-refresh article list: a pull down reloads page one, and a pull up fetches the
 * next page of the same list. Each request is built with ParamsKnife under method id N039 and
 * sends an Authorization header made from the user ID and token read at construction. The network
 * callbacks only wrap the response body or the error text in a Message. The handler decodes it
 * with Gson, edits the shared adapterDatas list, finishes the layout's refresh or load animation,
 * and passes the list to the adapter and the optional OnNewDataUpListener. onRefresh or onLoadMore
 * must run before any message arrives, because they supply the layout that the handler finishes.
 */
package com.selvemex.android.chs.view.pullableview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selvemex.android.chs.util.ThreadManager;
import com.selvemex.android.chs.util.ToastUtil;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.ArticleBean;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyListener implements PullToRefreshLayout.OnRefreshListener {
    private OnNewDataUpListener onNewDataUpListener;
    /**
     * Set true by the latest onRefresh and false by the latest onLoadMore; only the error branch
     * reads it, to choose which animation to finish.
     */
    private boolean isRefresh;
    /**
     * Replaced on each onRefresh or onLoadMore call; the handler always finishes the layout that
     * was passed in last.
     */
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * Holds the last parsed response; it is set to null when Gson throws, so both success branches
     * treat malformed JSON like an empty result.
     */
    private ArticleBean articleBean;
    private Context context;
    private MyAdapter adapter;
    private PullableListView listView;

    public MyListener(Context context, MyAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
        // Read once here, so a later login change is not seen by this listener; both values go
        // into every request's Authorization header as userID:token.
        userID = HSGlobal.getInstance().getUserID();
        token = HSGlobal.getInstance().getToken();
        threadPoolProxy = ThreadManager.getInstance();
    }



    /**
     * Message codes that carry a result from the HTTP callbacks to the handler.
     */
    private static final int CONNECT_ERROR = 0;
    private static final int CONNECT_REFRESH_OK = 1;
    private static final int CONNECT_LOADMORE_OK = 2;

    /**
     * Created with the no-argument constructor, so it binds to the Looper of the thread that
     * builds this listener and handles every message there; that thread must have a Looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = (String) msg.obj;

            Gson gson = new Gson();
            switch (msg.what) {
                case CONNECT_ERROR:
                    if (isRefresh) {
                        // The error paths pass 1 to the layout; the success paths below pass 0.
                        pullToRefreshLayout.refreshFinish(1);

                    } else {
                        pullToRefreshLayout.loadmoreFinish(1);
                    }
                    // The text is the exception message and may be null; a message containing that
                    // authorization-refused phrase gets the login-expired toast instead of the
                    // generic network-failure one.
                    if (result != null && result.contains("已拒绝为此请求授权")){
                        ToastUtil.toast("登录失效，请重新登录");
                    }else {
                        ToastUtil.toast("联网失败");
                    }
                    break;
                case CONNECT_REFRESH_OK:
                    pullToRefreshLayout.refreshFinish(0);
                    // Cleared before parsing, so a failed or empty refresh leaves the list empty
                    // and the adapter shows no rows rather than stale ones.
                    adapterDatas.clear();
                    try {
                        articleBean = gson.fromJson(result, ArticleBean.class);
                    } catch (JsonParseException e) {
                        articleBean = null;
                    }
                    if (articleBean == null || articleBean.data == null || articleBean.data.size() == 0) {
                        ToastUtil.toast("无数据");
                    } else {
                        // refreshDatas now points at the parsed list itself.
                        refreshDatas = articleBean.data;
                        adapterDatas.addAll(refreshDatas);
                    }
                    Log.e("tag", "上拉刷新adapter;获取的数据：" + String.valueOf(adapterDatas));
                    adapter.setNewData(adapterDatas);
                    if (onNewDataUpListener != null) {
                        onNewDataUpListener.setNewData(adapterDatas);
                    }
                    break;
                case CONNECT_LOADMORE_OK:
                    pullToRefreshLayout.loadmoreFinish(0);
                    // loadMoreDatas only ever holds the page just received, while adapterDatas
                    // accumulates; for example, after a 6-row refresh and one full extra page it
                    // holds 12 rows.
                    loadMoreDatas.clear();
                    try {
                        articleBean = gson.fromJson(result, ArticleBean.class);
                    } catch (JsonParseException e) {
                        articleBean = null;
                    }
                    if (articleBean == null || articleBean.data == null || articleBean.data.size() == 0) {
                        ToastUtil.toast("已到最后一页");

                    } else {
                        List<ArticleBean.Data> data = articleBean.data;
                        loadMoreDatas.addAll(data);
                        adapterDatas.addAll(loadMoreDatas);
                    }
                    Log.e("tag", "加载更多adapter的数据：" + adapter.toString() + ";获取的数据：" + String.valueOf(adapterDatas));
                    // Called on every success path, even when nothing was added, so the adapter is
                    // always given adapterDatas again.
                    adapter.setNewData(adapterDatas);
                    if (onNewDataUpListener != null) {
                        onNewDataUpListener.setNewData(adapterDatas);
                    }
                    break;
            }
        }
    };
    /**
     * The page most recently requested by a load-more; onRefresh resets it to 1, so the next pull
     * up asks for page 2.
     */
    private int pageIndex = 1;
    /**
     * Only onLoadMore uses this; onRefresh sends a literal 6 and page 1.
     */
    private int pageSize = 6;
    private ThreadManager.ThreadPoolProxy threadPoolProxy;
    private final String userID;
    private final String token;
    /**
     * setInitDatas can replace this list with one the caller owns.
     */
    private List<ArticleBean.Data> adapterDatas = new ArrayList<>();//集合中包含的数据将显示在listview上
    private List<ArticleBean.Data> refreshDatas = new ArrayList<>();//上拉刷新获取的数据
    private List<ArticleBean.Data> loadMoreDatas = new ArrayList<>();//下拉加载更多获取的数据

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        this.pullToRefreshLayout = pullToRefreshLayout;
        isRefresh = true;
        pageIndex = 1;

        String url = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "6");
        params.put("pageIndex", "1");
        // ParamsKnife turns method id N039 and the paging values into the form parameters that are
        // actually posted.
        Map<String, String> stringStringMap = new ParamsKnife.Builder()
                .methodId("N039")
                .methodParam(params)
                .build()
                .keyStore();
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", userID + ":" + token)
                .params(stringStringMap)
                .build()
                .execute(new StringCallback() {
                    // Both callbacks only forward to the handler, which does all the list and view
                    // work.
                    @Override
                    public void onError(Call call, Exception e) {
                        Message message = new Message();
                        message.what = CONNECT_ERROR;
                        message.obj = e.getMessage();
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String s) {
                        Message message = new Message();
                        message.what = CONNECT_REFRESH_OK;
                        message.obj = s;
                        handler.sendMessage(message);
                    }
                });
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        this.pullToRefreshLayout = pullToRefreshLayout;
        isRefresh = false;
        // Advanced before sending and stepped back on error, so after a failed load the next one
        // asks for the same page again.
        pageIndex++;
        // Captured so the error callback can tell whether pageIndex has moved since this request;
        // for example, if a refresh reset it to 1 in the meantime, requestedPage 2 no longer
        // matches and no rollback happens.
        final int requestedPage = pageIndex;
        String url = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", pageSize + "");
        params.put("pageIndex", pageIndex + "");
        Map<String, String> stringStringMap = new ParamsKnife.Builder()
                .methodId("N039")
                .methodParam(params)
                .build()
                .keyStore();
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", userID + ":" + token)
                .params(stringStringMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (pageIndex == requestedPage) {
                            pageIndex--;
                        }
                        Message message = new Message();
                        message.what = CONNECT_ERROR;
                        message.obj = e.getMessage();
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String s) {
                        Message message = new Message();
                        message.what = CONNECT_LOADMORE_OK;
                        message.obj = s;
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * Notified with adapterDatas after each successful refresh or load-more, right after the
     * adapter is updated.
     */
    public interface OnNewDataUpListener {
        void setNewData(List<ArticleBean.Data> adapterDatas);
    }

    /**
     * Adopts the caller's list as adapterDatas: later refreshes clear it and load-mores append to
     * it, so the caller shares that list object with this listener.
     */
    public void setInitDatas(List<ArticleBean.Data> adapterDatas) {

        this.adapterDatas = adapterDatas;

    }

    public void setOnNewDataUpListener(OnNewDataUpListener onNewDataUpListener) {
        this.onNewDataUpListener = onNewDataUpListener;
    }
}
