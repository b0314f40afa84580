/*
 * Drives pull-to-refresh and load-more for a paged server list. Each gesture posts a request for
 * the current category and page, and the network callbacks forward the response body or error text
 * as a Message to a Handler. The Handler ends the pull animation, parses the JSON and pushes the
 * list to both the adapter and the hosting activity. Refresh resets the page to 1 and replaces the
 * list, while load-more advances the page and appends. The isRefresh flag, pageIndex and
 * adapterDatas are shared by the request methods and the Handler, so each message is handled
 * according to the gesture started last.
 */
package com.selvemex.android.chs.view.pullableview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selvemex.android.chs.bean.ServerCategoryId;
import com.selvemex.android.chs.server_category.ServerListActivity;
import com.selvemex.android.chs.util.ToastUtil;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.ServerListBean;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ServerListListener implements PullToRefreshLayout.OnRefreshListener {
    private Context context;

    /**
     * Message codes passed to the Handler: the error code carries the exception message, and both
     * success codes carry the raw response body.
     */
    private static final int CONNECT_ERROR = 0;
    private static final int CONNECT_REFRESH_OK = 1;
    private static final int CONNECT_LOADMORE_OK = 2;

    private boolean isRefresh;
    private PullToRefreshLayout pullToRefreshLayout;
    private ToastUtil toastUtil;
    private ServerListAdapter serverListAdapter;
    private ServerListBean serverListBean;
    private String categoryId;
    /**
     * This list is shared with the adapter and the activity: refresh clears it in place and
     * load-more appends to it. After setInitDatas it is the caller's own list, since only the
     * reference is stored.
     */
    private List<ServerListBean.Data> adapterDatas = new ArrayList<>();
    private List<ServerListBean.Data> refreshDatas = new ArrayList<>();
    private List<ServerListBean.Data> loadMoreDatas = new ArrayList<>();
    public ServerListListener(Context context, ServerListAdapter serverListAdapter) {
        this.context = context;
        this.serverListAdapter = serverListAdapter;
        // The category is read once here, so it stays fixed for every request this listener makes.
        categoryId = ServerCategoryId.getInstance().getCategoryId();
    }

    /**
     * The last page requested. Refresh sets it to 1, load-more adds one, and a failed load-more
     * can step it back.
     */
    private int pageIndex = 1;
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        this.pullToRefreshLayout = pullToRefreshLayout;
        isRefresh = true;
        pageIndex = 1;

        String url = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", categoryId);
        params.put("pageIndex", "" + pageIndex);

        // ParamsKnife wraps the plain parameters under method id N017, and keyStore() yields the
        // map that is actually posted.
        Map<String, String> paramsResult = new ParamsKnife.Builder()
                .methodId("N017").methodParam(params).build().keyStore();
        OkHttpUtils.post()
                .url(url)
                .params(paramsResult)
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
                        message.what = CONNECT_REFRESH_OK;
                        message.obj = response;
                        handler.sendMessage(message);
                    }
                });
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        this.pullToRefreshLayout = pullToRefreshLayout;
        isRefresh = false;
        pageIndex++;

        String url = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", categoryId);
        params.put("pageIndex", "" + pageIndex);
        // Captures the page this request asked for, so the error callback can tell whether a later
        // gesture has already moved pageIndex.
        final int requestedPage = pageIndex;

        Map<String, String> paramsResult = new ParamsKnife.Builder()
                .methodId("N017").methodParam(params).build().keyStore();
        OkHttpUtils.post()
                .url(url)
                .params(paramsResult)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Rolls back only if nothing moved pageIndex in the meantime. For example,
                        // a load-more for page 3 fails, pageIndex goes from 3 to 2, and the next
                        // load-more asks for page 3 again. If a refresh had reset it to 1, it is
                        // left alone.
                        if (pageIndex == requestedPage) {
                            pageIndex--;
                        }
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

    public void setInitDatas(List<ServerListBean.Data> initDatas) {
        this.adapterDatas = initDatas;
    }

    /**
     * The Handler is bound to the looper of the thread that constructed the listener, so list and
     * UI updates run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Precondition: the constructor's context must be a ServerListActivity, or this cast
            // throws on the first message.
            ServerListActivity activity = (ServerListActivity) context;
            super.handleMessage(msg);
            String result = (String) msg.obj;
            Gson gson = new Gson();

            switch (msg.what) {
                case CONNECT_ERROR:
                    // The error path passes 1 and the success paths pass 0 to the finish calls.
                    if (isRefresh) {
                        pullToRefreshLayout.refreshFinish(1);
                    } else {
                        pullToRefreshLayout.loadmoreFinish(1);
                    }
                    // The message may be null. Null or empty text shows the generic failure toast,
                    // and only text containing the authorization-denied phrase asks the user to
                    // log in again.
                    if (TextUtils.isEmpty(result)) {
                        ToastUtil.toast("联网失败");
                    } else if (result.contains("已拒绝为此请求授权")) {
                        ToastUtil.toast("登录失效，请重新登录");
                    } else {
                        ToastUtil.toast("联网失败");
                    }
                    break;
                case CONNECT_REFRESH_OK:
                    pullToRefreshLayout.refreshFinish(0);
                    // The list is cleared before parsing, so an unparsable, null-data or empty
                    // response leaves the adapter and activity with an empty list.
                    adapterDatas.clear();
                    try {
                        serverListBean = gson.fromJson(result, ServerListBean.class);
                    } catch (JsonParseException e) {
                        serverListBean = null;
                    }
                    if (serverListBean == null || serverListBean.data == null || serverListBean.data.size() == 0) {
                        ToastUtil.toast("无数据");
                    } else {
                        refreshDatas = serverListBean.data;
                        adapterDatas.addAll(refreshDatas);
                    }
                    Log.e("tag", "上拉刷新adapter;获取的数据：" + adapterDatas);
                    serverListAdapter.setNewData(adapterDatas);
                    activity.setNewDatas(adapterDatas); // Activity中需要保存一份数据
                    break;
                case CONNECT_LOADMORE_OK:
                    pullToRefreshLayout.loadmoreFinish(0);
                    // loadMoreDatas only stages the new page. When that page is empty or
                    // unparsable, nothing is appended, the existing list is pushed again unchanged
                    // and a last-page toast is shown.
                    loadMoreDatas.clear();
                    try {
                        serverListBean = gson.fromJson(result, ServerListBean.class);
                    } catch (JsonParseException e) {
                        serverListBean = null;
                    }
                    if (serverListBean == null || serverListBean.data == null || serverListBean.data.size() == 0) {
                        ToastUtil.toast("已到最后一页");
                    } else {
                        loadMoreDatas.addAll(serverListBean.data);
                        adapterDatas.addAll(loadMoreDatas);
                    }
                    Log.e("tag", "加载更多adapter的数据：" + serverListAdapter.toString()
                            + ";获取的数据：" + adapterDatas);
                    serverListAdapter.setNewData(adapterDatas);
                    activity.setNewDatas(adapterDatas); // Activity中需要保存一份数据
                    break;
            }
        }
    };
}
