/*
 * Steps through articles one at a time from a detail screen. A pull down asks for the article
 * before the current one (isUp 1), and a pull up asks for the one after it (isUp 0); both send
 * page size 1 and the current article's id. The callbacks forward the response body or the error
 * text to the handler. The handler checks status.code with org.json, takes the first data item
 * through Gson as the new current article, and reports the current article to the
 * CallBackItemListener. onRefresh or onLoadMore must run before any message arrives, because they
 * supply the layout to finish.
 */
package com.selvemex.android.chs.view.pullableview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selvemex.android.chs.find.FinddetailActivity;
import com.selvemex.android.chs.util.ToastUtil;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.ArticleBean;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyWebListener implements PullToRefreshLayout.OnRefreshListener{
    private static final String TAG = "tag";
    private final String userID; private final String token;
    /**
     * The article being shown; its id anchors every request, and it is replaced only when a
     * response brings a different article, so it and its id must be non-null.
     */
    private ArticleBean.Data mData;
    private FinddetailActivity finddetailActivity;
    private PullToRefreshLayout pullToRefreshLayout ;
    /**
     * True for the latest pull down and false for the latest pull up; only the error branch reads
     * it.
     */
    private boolean isRefresh;
    private Context mContext;
    private CallBackItemListener mListener;

    /**
     * Receives the current article after every response whose status code is 200, whether or not
     * the article changed.
     */
    public interface CallBackItemListener {
        void callBackItem(ArticleBean.Data data);

    }

    public MyWebListener(Context context, ArticleBean.Data mData) {
        mContext = context;
        this.mData = mData;

        // Read once here; every request sends them in its Authorization header as userID:token.
        userID = HSGlobal.getInstance().getUserID();
        token = HSGlobal.getInstance().getToken();
    }

    private static final int CONNECT_ERROR = 0;
    private static final int CONNECT_REFRESH_OK = 1;
    private static final int CONNECT_LOADMORE_OK = 2;
    /**
     * Bound to the Looper of the thread that constructs this listener, so all view and toast work
     * happens on that thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case CONNECT_ERROR:
                    String result = (String) msg.obj;
                    if (isRefresh){
                        pullToRefreshLayout.refreshFinish(1);


                    }else {
                        pullToRefreshLayout.loadmoreFinish(1);

                    }
                    // The text is the exception message and may be null; the authorization-refused
                    // phrase gets the login-expired toast, and anything else gets the generic
                    // network-failure one.
                    if (result != null && result.contains("已拒绝为此请求授权")){
                        ToastUtil.toast("登录失效，请重新登录");
                    }else {
                        ToastUtil.toast("联网失败");
                    }
                    break;
                case CONNECT_REFRESH_OK:
                    // Finished before parsing, so the animation stops even when the body is
                    // malformed or the code is not 200.
                    pullToRefreshLayout.refreshFinish(0);
                    String result1 = (String) msg.obj;
                    Log.e(TAG, "文章 详情 刷新 handleMessage:result  "+result1 );
                    try {
                        // A JSONException here, from a bad body or a missing status or data field,
                        // is only printed: there is no toast and no callback.
                        JSONObject jsonObject = new JSONObject(result1);
                        JSONObject status = jsonObject.getJSONObject("status");
                        int code = status.getInt("code");
                        // Any other code ends silently, with no toast and no callback.
                        if (code==200){
                            JSONArray dataArray = jsonObject.getJSONArray("data");
                            if (dataArray.length()==0){
                                Toast.makeText(mContext, "已是第一篇", Toast.LENGTH_SHORT).show();
                            }else {
                                Gson gson = new Gson();
                                // Gson re-reads the whole body, and only the first item is used,
                                // which matches the page size of 1 that was requested.
                                ArticleBean dataNew = gson.fromJson(result1, ArticleBean.class);

                                mData = dataNew.data.get(0);
                            }
                            // Fires even when the array was empty, handing back the unchanged
                            // article.
                            if (mListener!=null) {
                                mListener.callBackItem(mData);
                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case CONNECT_LOADMORE_OK:
                    // As in the refresh branch, the animation stops before any parsing.
                    pullToRefreshLayout.loadmoreFinish(0);
                    String result2 = (String) msg.obj;
                    Log.e(TAG, "文章 详情 更多 handleMessage:result1  "+result2 );
                    try {
                        JSONObject jsonObject = new JSONObject(result2);
                        JSONObject status = jsonObject.getJSONObject("status");
                        int code = status.getInt("code");
                        if (code==200){
                            JSONArray dataArray = jsonObject.getJSONArray("data");
                            if (dataArray.length()==0){
                                Toast.makeText(mContext, "已是最后一篇", Toast.LENGTH_SHORT).show();
                            }else {
                                Gson gson = new Gson();
                                ArticleBean artNew = gson.fromJson(result2, ArticleBean.class);
                                ArticleBean.Data datanew = artNew.data.get( 0);
                                String id = datanew.id;
                                // A next-article response can return the current article itself;
                                // matching ids are treated like an empty result, so mData stays
                                // unchanged.
                                if (mData.id.equals(id)){
                                    Toast.makeText(mContext, "已是最后一篇", Toast.LENGTH_SHORT).show();
                                }else{
                                    mData=datanew;
                                }
                            }
                            if (mListener!=null) {
                                mListener.callBackItem(mData);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        this.pullToRefreshLayout = pullToRefreshLayout;
        isRefresh = true;
        String url = Constant.URL_BASE +  "api/InnjiaUip/";
        Map<String, String> params = new HashMap<>();
        // mData.id is read at call time, so after a successful step the next pull starts from the
        // new article.
        params.put("articleId", mData.id);
        //是否获取上一篇 1是 0否
        params.put("isUp", 1+"");
        // Requests a single item: the adjacent article.
        params.put("pageSize", 1+"");
        params.put("pageIndex", 1+"");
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

        getArticeFromNet();
    }

    /**
     * Sends the same request as onRefresh except that isUp is 0, which asks for the following
     * article, and its success result is routed to the load-more branch.
     */
    private void getArticeFromNet() {
        String url = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> params = new HashMap<>();
        params.put("articleId", mData.id);
        //是否获取上一篇 1是 0否
        params.put("isUp", 0+"");
        params.put("pageSize", 1+"");
        params.put("pageIndex", 1+"");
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
                    // Both callbacks only forward to the handler; isRefresh, already set to false,
                    // routes any error to loadmoreFinish.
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
                        message.what = CONNECT_LOADMORE_OK;
                        message.obj = s;
                        handler.sendMessage(message);
                    }
                });
    }


    /**
     * Optional; without a listener, responses still update mData, but nothing is notified.
     */
    public void setmListener(CallBackItemListener mListener) {
        this.mListener = mListener;
    }

}
