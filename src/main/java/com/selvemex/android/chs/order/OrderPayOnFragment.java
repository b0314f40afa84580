/*
 * Shows a paged list of the user's orders with status 1 in a pull-to-refresh XListView. All three
 * requests share one shape: a POST to the same endpoint with an Authorization header of
 * userID:token and params wrapped by ParamsKnife. They differ only in the page asked for and the
 * message code their reply is posted under: getOrder (CONNCT_OK) from onCreate, loadRefresh
 * (CONNCT_OK_REF) on pull-down, and loadMore (CONNCT_OK_MORE) on pull-up. Each reply goes through
 * the handler, which parses it with Gson and, when status.code is 200, updates dataList, the
 * adapter and whether the list or linearLayout is shown.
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

import com.google.gson.Gson;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.bean.OrderBean;
import com.selvemex.android.chs.order.XListView.XListView;
import com.selvemex.android.chs.order.all.OrderALLAdapter;
import com.selvemex.android.chs.util.ToastUtil;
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

public class OrderPayOnFragment extends Fragment implements XListView.IXListViewListener {
    private static final String TAG = "pay";
    /**
     * Message codes that route each reply in handleMessage: CONNCT_OK for the first load,
     * CONNCT_OK_REF for a refresh, CONNCT_OK_MORE for a load-more, and CONNCT_ERROR for any failed
     * request.
     */
    private static final int CONNCT_OK = 0;
    private static final int CONNCT_ERROR = 1;
    private static final int CONNCT_OK_MORE = 2;
    private static final int CONNCT_OK_REF = 3;
    /**
     * Orders asked for per request; all three requests send this same size.
     */
    private int pageSize = 4;
    /**
     * Last page merged into dataList. Only loadMore moves it forward; a successful refresh resets
     * it to 1, and a failed, refused or empty load-more moves it back.
     */
    private int pageIndex = 1;
    private OrderALLAdapter mAdapter;
    /**
     * Backing list handed to the adapter; the item callback, refresh and load-more all change it
     * in place.
     */
    private List<OrderBean.Data> dataList = new ArrayList<>();
    private List<OrderBean.Data> dataList1;
    private XListView lv_order_on;
    private FragmentActivity mContext;
    private String userID;
    private String token;
    /**
     * Root view kept across view recreation, so the list and its loaded rows survive when the
     * fragment's view is destroyed and built again.
     */
    private View view;

    private String cellPhone;
    private LinearLayout linearLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView: 0n Fragment ");
        // Inflation and view lookup happen only on the first call; later calls return the cached
        // root.
        if (view == null) {
            view = inflater.inflate(R.layout.order_activity_tab_payon, container, false);
            lv_order_on = (XListView) view.findViewById(R.id.lv_order_on);
            linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate: on fragment");
        mContext = getActivity();
        userID = HSGlobal.getInstance().getUserID();
        token = HSGlobal.getInstance().getToken();
        cellPhone = HSGlobal.getInstance().getCellPhone();
        // The first page is asked for here, before onCreateView has run; the views are touched
        // only later, when the handler applies the reply.
        getData();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "onStart: on fragment");
    }

    public void getData() {

        getOrder();
    }

    @Override
    public void onRefresh() {
        Log.e(TAG, "onRefresh: on ");
        loadRefresh();
        // onLoad runs right after the request is queued, so the pull indicator closes at once
        // while the reply is applied later by the handler.
        onLoad();

    }

    private void loadRefresh() {
        String url = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", userID + ":" + token);
        Map<String, String> params = new HashMap<>();
        params.put("cellphone", "" + cellPhone);

        params.put("pageSize", String.valueOf(pageSize));
        // Refresh always asks for page 1. Its result resets pageIndex, so a following load-more
        // continues from page 2.
        params.put("pageIndex", "1");
        params.put("status", "1");

        // ParamsKnife turns the method id and params into the form fields that are actually
        // posted; the raw params map is not sent on its own.
        Map<String, String> keyStore = new ParamsKnife.Builder()
                .methodId("N028")
                .methodParam(params)
                .build()
                .keyStore();


        OkHttpUtils.post().url(url).headers(headers).params(keyStore).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                handler.sendEmptyMessage(CONNCT_ERROR);
            }

            @Override
            public void onResponse(String s) {
                Message message = new Message();
                message.what = CONNCT_OK_REF;
                message.obj = s;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {

        //发动异步事件
        loadMore();
        // As with refresh, the indicators are stopped without waiting for the reply.
        onLoad();
    }

    /**
     * 请求数据加载更多
     */
    public void loadMore() {
        //再次发动异步事件
        pageIndex = pageIndex + 1;
        String url = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> headers = new HashMap<>();

        Map<String, String> params = new HashMap<>();
        headers.put("Authorization", userID + ":" + token);
        params.put("cellphone", "" + cellPhone);
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("status", "1");

        Map<String, String> keyStore = new ParamsKnife.Builder()
                .methodId("N028")
                .methodParam(params)
                .build()
                .keyStore();
        OkHttpUtils.post().url(url).headers(headers).params(keyStore).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Undoes the increment made before the request, so the next load-more asks for the
                // same page again: from 2, loadMore sends 3, and on failure pageIndex is 2 again.
                pageIndex = pageIndex - 1;
                handler.sendEmptyMessage(CONNCT_ERROR);
            }

            @Override
            public void onResponse(String s) {
                Message message = new Message();
                message.what = CONNCT_OK_MORE;
                message.obj = s;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * lv_order_on is null until onCreateView has run; both indicators are stopped so either pull
     * that started the request is closed.
     */
    private void onLoad() {
        if (lv_order_on != null) {
            lv_order_on.stopRefresh();
            lv_order_on.stopLoadMore();
            lv_order_on.setRefreshTime("刚刚");
        }

    }

    /**
     * All list and view changes happen here rather than in the HTTP callbacks. CONNCT_ERROR and
     * unknown codes change nothing, and a reply without a status or with a code other than 200 is
     * dropped; a refused load-more additionally moves pageIndex back.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg1) {
            super.handleMessage(msg1);
            int what = msg1.what;
            switch (what) {
                case CONNCT_OK:
                    String result = (String) msg1.obj;
                    Gson gson = new Gson();
                    OrderBean orderBean = gson.fromJson(result, OrderBean.class);

                    if (orderBean.status != null && orderBean.status.code == 200) {
                        dataList1 = orderBean.data;
                        // dataList becomes the very list from the response, and the adapter is
                        // built on it, so in-place changes to dataList show in the list.
                        dataList = dataList1;
                        // An empty first page hides the list, shows linearLayout and turns pull-up
                        // off; otherwise the list is shown with pull-up on.
                        if (dataList1.size() != 0) {
                            linearLayout.setVisibility(View.GONE);
                            lv_order_on.setVisibility(View.VISIBLE);

                            lv_order_on.setPullLoadEnable(true);

                            // The adapter and the list listener are set up together, only here or
                            // in the refresh branch, so onRefresh and onLoadMore can fire only
                            // once mAdapter exists, which the load-more branch relies on.
                            if (mAdapter == null) {
                                mAdapter = new OrderALLAdapter(mContext, dataList);
                                lv_order_on.setAdapter(mAdapter);
                                lv_order_on.setXListViewListener(OrderPayOnFragment.this);
                                mAdapter.setmListener(new OrderALLAdapter.CallBackItemListener() {

                                    @Override
                                    public void callBackItem(int orderCanceledBtn, OrderBean.Data data) {
                                        // Swaps the row at the given position for the updated
                                        // order and keeps its place: with rows [A, B, C] and
                                        // position 1, B is replaced and the list stays three long.
                                        dataList.remove(orderCanceledBtn);
                                        dataList.add(orderCanceledBtn, data);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });

                            } else {
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            lv_order_on.setPullLoadEnable(false);
                            linearLayout.setVisibility(View.VISIBLE);
                            lv_order_on.setVisibility(View.GONE);
                        }
                    }
                    break;
                case CONNCT_OK_REF:
                    String result1 = (String) msg1.obj;
                    Gson gson1 = new Gson();
                    OrderBean orderBean1 = gson1.fromJson(result1, OrderBean.class);

                    if (orderBean1.status != null && orderBean1.status.code == 200) {
                        List<OrderBean.Data> dataxin = orderBean1.data;

                        // Cleared in place rather than replaced, so an adapter already holding
                        // this list sees the change.
                        if (dataList != null) {
                            dataList.clear();
                        } else {
                            dataList = new ArrayList<>();
                        }
                        pageIndex = 1;
                        if (dataxin.size() == 0) {
                            lv_order_on.setPullLoadEnable(false);
                            linearLayout.setVisibility(View.VISIBLE);
                            lv_order_on.setVisibility(View.GONE);
                            ToastUtil.toast(mContext, "没有最新数据");
                            if (mAdapter != null) {
                                // The adapter is handed the now empty list, so the old rows
                                // disappear even though the list view is hidden.
                                mAdapter.setDataChanger(dataList);
                            }
                        } else {

                            linearLayout.setVisibility(View.GONE);
                            lv_order_on.setVisibility(View.VISIBLE);


                            // dataList was just cleared, so contains only drops repeats within
                            // this reply, matched by OrderBean.Data equals: a reply [A, B, A]
                            // yields [A, B] when the two A's are equal.
                            for (OrderBean.Data d : dataxin) {
                                if (!dataList.contains(d)) {
                                    dataList.add(d);
                                }
                            }
                            if (mAdapter != null) {
                                mAdapter.setDataChanger(dataList);
                            } else {
                                // First adapter built by a refresh, for the case where the first
                                // load showed nothing; it gets the same listener and item callback
                                // as in CONNCT_OK.
                                mAdapter = new OrderALLAdapter(mContext, dataList);
                                lv_order_on.setAdapter(mAdapter);
                                lv_order_on.setXListViewListener(OrderPayOnFragment.this);

                                mAdapter.setmListener(new OrderALLAdapter.CallBackItemListener() {

                                    @Override
                                    public void callBackItem(int orderCanceledBtn, OrderBean.Data data) {

                                        dataList.remove(orderCanceledBtn);
                                        dataList.add(orderCanceledBtn, data);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                            }

                        }

                    }
                    break;

                case CONNCT_OK_MORE:
                    String result2 = (String) msg1.obj;
                    Gson gson2 = new Gson();
                    OrderBean orderBean2 = gson2.fromJson(result2, OrderBean.class);
                    if (orderBean2.status != null && orderBean2.status.code == 200) {
                        List<OrderBean.Data> data = orderBean2.data;

                        // An empty page turns pull-up off and moves pageIndex back: from 2, a
                        // load-more sends 3, gets nothing and leaves pageIndex at 2.
                        if (data.size() == 0) {
                            lv_order_on.setPullLoadEnable(false);
                            pageIndex = pageIndex - 1;
                        } else {

                            if (dataList == null) {
                                dataList = new ArrayList<>();
                            }
                            lv_order_on.setPullLoadEnable(true);

                            // Rows are appended without the duplicate check that refresh uses, and
                            // the adapter sees them through the shared list.
                            for (OrderBean.Data data2 : data) {
                                dataList.add(data2);
                            }

                            mAdapter.notifyDataSetChanged();
                        }

                    } else {
                        // A page refused by the server is asked for again by the next load-more.
                        pageIndex = pageIndex - 1;
                    }
                    break;

                // The failed request's indicator was already stopped by onLoad; a failed load-more
                // has already moved pageIndex back in its own callback.
                case CONNCT_ERROR:
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Asks for page 1 as loadRefresh does, but its reply goes to the CONNCT_OK branch, which makes
     * the reply list the new dataList instead of clearing it, and leaves pageIndex at its starting
     * 1.
     */
    private void getOrder() {
        String url = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> headers = new HashMap<>();

        Map<String, String> params = new HashMap<>();
        headers.put("Authorization", userID + ":" + token);
        params.put("cellphone", "" + cellPhone);

        params.put("pageSize", "" + String.valueOf(pageSize));
        params.put("pageIndex", "1");
        params.put("status", "1");

        Map<String, String> keyStore = new ParamsKnife.Builder()
                .methodId("N028")
                .methodParam(params)
                .build()
                .keyStore();
        OkHttpUtils.post().url(url).headers(headers).params(keyStore).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                handler.sendEmptyMessage(CONNCT_ERROR);
            }

            @Override
            public void onResponse(String s) {
                Message message = new Message();
                message.what = CONNCT_OK;
                message.obj = s;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView: on");
        // Detaches the cached root from its old container, so the next onCreateView can return it
        // and have it added to a new parent.
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Only defers to the base class; the data is loaded from onCreate, not when the tab becomes
     * visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
