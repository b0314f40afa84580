/*
 * Shows a paged, pull-to-refresh list of orders fetched from the server. onCreate reads the phone,
 * user id and token from HSGlobal and requests the first page, and refresh and loadMore send the
 * same POST with different page indexes. Each network callback only posts a Message to the shared
 * handler, which parses the JSON with Gson, switches between the list and the empty layout, and
 * keeps dataList and the adapter in step. pageIndexAll tracks the last page loaded, and the
 * XListView callbacks onRefresh and onLoadMore drive refresh and loadMore.
 */
package com.selvemex.android.chs.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.bean.OrderBean;
import com.selvemex.android.chs.order.XListView.XListView;
import com.selvemex.android.chs.order.all.OrderALLAdapter;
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
 * Acts as its own XListView listener, registered whenever the handler creates the adapter, so pull
 * gestures come back to onRefresh and onLoadMore.
 */
public class OrderPayAllFragment extends Fragment implements XListView.IXListViewListener{

    private static final String TAG = "pay";
    private String cellPhone;
    private String userID;
    private String token;

    /**
     * Codes passed from the HTTP callbacks to handler; each kind of request posts its own code so
     * the handler knows whether to replace, append to or reset the list.
     */
    private static final int CONNCT_OK = 0;             // 加载update
    private static final int CONNCT_OK_REF = 3;             // 下拉刷新
    private static final int CONNCT_OK_MORE = 2;             // 加载更多
    private static final int CONNCT_ERROR = 1;             // 请求失败
    /**
     * Number of orders asked for per page, sent with every request.
     */
    private int pageSize = 4;
    /**
     * Index of the last page loaded. loadMore raises it before sending and lowers it again on a
     * network error, a refused reply or an empty page, so after page 2 comes back empty it is back
     * at 1 and the next pull asks for page 2 again; refresh resets it to 1.
     */
    int pageIndexAll = 1;
    FragmentActivity mContext;
    OrderALLAdapter mAdapter;

    XListView lv_order_all;
    LinearLayout linearLayout;
    private View view;
    /**
     * dataList1 holds the first page from the initial load; dataList is the list the handler edits
     * and hands to the adapter.
     */
    List<OrderBean.Data> dataList1;
    List<OrderBean.Data> dataList;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView: all fragment");
        // The view is inflated once and cached in the field, so a later onCreateView returns the
        // same tree and the same list and empty-layout references the handler uses.
        if (view == null) {
            view = inflater.inflate(R.layout.order_activity_tab_all, container, false);
            lv_order_all = (XListView) view.findViewById(R.id.lv_order_all);
            linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate: all fragment");
        // The credentials are read before getOrderList so the first request carries them; the
        // handler, which touches lv_order_all and linearLayout, relies on onCreateView having set
        // those views by the time the reply is handled.
        mContext = getActivity();
        cellPhone = HSGlobal.getInstance().getCellPhone();
        userID = HSGlobal.getInstance().getUserID();
        token = HSGlobal.getInstance().getToken();
        getOrderList();
    }

    /**
     * Always asks for page 1 with pageSize items; the Authorization header is userID and token
     * joined by a colon, and the plain parameters are wrapped by ParamsKnife under the method id
     * before posting.
     */
    public void getOrderList() {
        String URL = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> headers = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        headers.put("Authorization", userID + ":" + token);
        params.put("cellphone", ""+cellPhone);
        params.put("pageSize", "" + String.valueOf(pageSize));
        params.put("pageIndex", ""+1);
        Map<String, String> keyStore = new ParamsKnife.Builder().methodId("N028").methodParam(params).build().keyStore();
        OkHttpUtils.post().url(URL).headers(headers).params(keyStore).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // CONNCT_ERROR has no case in handleMessage, so a failed request leaves the list
                // and views unchanged.
                handler.sendEmptyMessage(CONNCT_ERROR);
            }

            @Override
            public void onResponse(String response) {
                // The callback only forwards the raw body; parsing and all view changes happen in
                // handler.
                Message msg = new Message();
                msg.what = CONNCT_OK;
                msg.obj = response;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Built with the no-argument constructor, so it delivers messages on the Looper of the thread
     * that constructs the fragment; the three response codes are parsed and applied here one
     * message at a time.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CONNCT_OK: {
                    String result = (String) msg.obj;
                    Gson gson = new Gson();
                    OrderBean orderBean = gson.fromJson(result, OrderBean.class);
                    // A missing status or any code other than 200 leaves the views and lists as
                    // they were.
                    if (orderBean.status != null && orderBean.status.code == 200) {
                        // dataList is the same object as the server's first page, so adding to or
                        // clearing dataList also changes dataList1.
                        dataList1 = orderBean.data;
                        dataList = dataList1;

                        /*判断数据是否为空*/
                        if (dataList1.size() == 0) {
                            // Empty first page: the linearLayout placeholder takes the place of
                            // the list.
                            linearLayout.setVisibility(View.VISIBLE);
                            lv_order_all.setVisibility(View.GONE);
                        } else {
                            linearLayout.setVisibility(View.GONE);
                            lv_order_all.setVisibility(View.VISIBLE);
                            // Pull-to-load-more is switched on only once a first page with items
                            // has arrived.
                            lv_order_all.setPullLoadEnable(true);

                            /*首次创建adapter，之后只刷新*/
                            if (mAdapter == null) {
                                mAdapter = new OrderALLAdapter(mContext, dataList);
                                lv_order_all.setAdapter(mAdapter);
                                lv_order_all.setXListViewListener(OrderPayAllFragment.this);

                                // The adapter reports an updated item by position; removing then
                                // inserting at that index replaces it in place without changing
                                // the list size.
                                mAdapter.setmListener((position, data) -> {
                                    dataList.remove(position);
                                    dataList.add(position, data);
                                    mAdapter.notifyDataSetChanged();
                                });
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }


                        }
                    }
                }
                break;
                case CONNCT_OK_MORE:
                    String result = (String) msg.obj;
                    Gson gson2 = new Gson();
                    OrderBean orderBean2 = gson2.fromJson(result, OrderBean.class);
                    // As in the first load and refresh, a non-null status with code 200 is
                    // required.
                    if (orderBean2.status != null && orderBean2.status.code == 200) {
                        List<OrderBean.Data> data = orderBean2.data;
                        // An empty page means no more orders: pull-to-load is turned off and the
                        // index steps back, for example from 3 to 2 when page 3 is empty.
                        if (data.size() == 0) {
                            lv_order_all.setPullLoadEnable(false);
                            pageIndexAll--;
                        } else {
                            lv_order_all.setPullLoadEnable(true);
                            // dataList can still be null here if the first load never succeeded,
                            // so a new list is made for the append.
                            if (dataList == null){
                                dataList = new ArrayList<>();
                            }
                            // New items go after the existing ones, in the order the server
                            // returned them.
                            for (OrderBean.Data orderbean : data) {
                                dataList.add(orderbean);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A page refused by the server is asked for again by the next load-more.
                        pageIndexAll--;
                    }
                    break;

                case CONNCT_OK_REF:
                    String result1 = (String) msg.obj;
                    Gson gson1 = new Gson();
                    OrderBean orderBean1 = gson1.fromJson(result1, OrderBean.class);
                    if (orderBean1.status != null && orderBean1.status.code == 200) {
                        List<OrderBean.Data> dataxin = orderBean1.data;
                        // The list is emptied in place rather than replaced, so dataList1, which
                        // may be the same object, is cleared too.
                        if ( dataList != null){
                            dataList.clear();
                        }else {
                            dataList = new ArrayList<>();
                        }
                        // A successful refresh restarts paging, so the next loadMore asks for page
                        // 2.
                        pageIndexAll = 1;


                        if (dataxin.size() == 0) {
                            linearLayout.setVisibility(View.VISIBLE);
                            lv_order_all.setVisibility(View.GONE);
                            Toast.makeText(mContext, "没有最新数据", Toast.LENGTH_SHORT).show();
                            // The adapter, if one exists, is handed the now-empty list.
                            if (mAdapter != null) {
                                mAdapter.setDataChanger(dataList);
                            }

                        } else {

                            linearLayout.setVisibility(View.GONE);
                            lv_order_all.setVisibility(View.VISIBLE);
                            /*只添加列表中还没有的数据*/
                            for (OrderBean.Data data : dataxin){
                                // Because dataList was just cleared, this check only drops repeats
                                // inside the fresh page itself, as judged by OrderBean.Data's
                                // equals.
                                if (!dataList.contains(data)){
                                    dataList.add(data);
                                }
                            }

                            if (mAdapter != null) {
                                mAdapter.setDataChanger(dataList);
                            } else {
                                // If the first load never built the adapter, the first successful
                                // refresh builds it and wires the same listeners the first load
                                // would.
                                mAdapter = new OrderALLAdapter(mContext, dataList);
                                lv_order_all.setAdapter(mAdapter);
                                lv_order_all.setXListViewListener(OrderPayAllFragment.this);
                                mAdapter.setmListener((position, data) -> {
                                    dataList.remove(position);
                                    dataList.add(position, data);
                                    mAdapter.notifyDataSetChanged();
                                });
                            }
                        }
                    }
                    break;
            }

        }


    };

    /**
     * Sends the same request as getOrderList, page 1 with pageSize items, but tags the reply
     * CONNCT_OK_REF so the handler clears dataList and resets paging.
     */
    public void refresh() {
        String URL = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> headers = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        headers.put("Authorization", userID + ":" + token);
        params.put("cellphone", ""+cellPhone);
        params.put("pageSize", "" + pageSize);
        params.put("pageIndex", ""+1);
        Map<String, String> keyStore = new ParamsKnife.Builder().methodId("N028").methodParam(params).build().keyStore();
        OkHttpUtils.post().url(URL).headers(headers).params(keyStore).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                handler.sendEmptyMessage(CONNCT_ERROR);
            }

            @Override
            public void onResponse(String response) {
                Message msg = new Message();
                msg.what = CONNCT_OK_REF;
                msg.obj = response;
                handler.sendMessage(msg);
            }
        });
    }


    /**
     * Moves to the next page before sending, so the pageIndex in the request is the page being
     * asked for; with pages 1 and 2 loaded, pageIndexAll goes from 2 to 3.
     */
    public void loadMore() {
        ++pageIndexAll;
        String URL = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> headers = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        headers.put("Authorization", userID + ":" + token);
        params.put("cellphone", "" + cellPhone);
        params.put("pageSize", "" + pageSize);
        params.put("pageIndex", "" + pageIndexAll);
        Map<String, String> keyStore = new ParamsKnife.Builder().methodId("N028").methodParam(params).build().keyStore();
        OkHttpUtils.post().url(URL).headers(headers).params(keyStore).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Undoes the increment so the failed page is asked for again by the next
                // load-more.
                pageIndexAll--;
                handler.sendEmptyMessage(CONNCT_ERROR);
            }

            @Override
            public void onResponse(String response) {
                Message msg = new Message();
                msg.what = CONNCT_OK_MORE;
                msg.obj = response;
                handler.sendMessage(msg);
            }
        });
    }


    /**
     * Stops both the refresh and load-more indicators and stamps the refresh time label; the null
     * check covers calls made before onCreateView.
     */
    private void onLoad() {
        if (lv_order_all != null){
            lv_order_all.stopRefresh();
            lv_order_all.stopLoadMore();
            lv_order_all.setRefreshTime("刚刚");
        }
    }

    /* 刷新数据，联网请求数据*/
    @Override
    public void onRefresh() {
        Log.e(TAG, "all onRefresh: ");
        refresh();
        // onLoad runs right after the request is sent, not when the reply arrives, so the
        // indicator closes before the new data is shown.
        onLoad();
    }

    /* 加载更多*/
    @Override
    public void onLoadMore() {
        Log.e(TAG, "onLoadMore: all");
        // loadMore bumps the page index at once; the reply is appended later by handler's
        // CONNCT_OK_MORE case, and onLoad then closes the indicator straight away.
        loadMore();
        onLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView: all");
        // The cached view is detached from its parent so the next onCreateView can return it into
        // a new container, since a view that still has a parent cannot be added again.
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only logs; visibility changes trigger no loading.
        super.setUserVisibleHint(isVisibleToUser);
        Log.e(TAG, "调用了噢噢噢噢  all");
    }

}
