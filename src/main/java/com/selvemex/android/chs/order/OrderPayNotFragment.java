/*
 * Shows a paged list of orders requested with status "0", refreshed by pulling down and extended
 * by pulling up on an XListView. Each of the three request methods posts the same N028 query
 * through OkHttpUtils: an Authorization header plus cellphone, pageSize, pageIndex and status.
 * Each one forwards the raw reply, or an error, to handler under its own message code. The handler
 * parses the JSON with Gson and, for status code 200, sets, appends to or rebuilds dataList, which
 * the adapter displays. pageIndex is shared between loadMore, its error callback and the handler,
 * which step it forward and back.
 */
package com.selvemex.android.chs.order;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

//未支付

public class OrderPayNotFragment extends Fragment implements XListView.IXListViewListener {

    private static final String TAG = "tag";
    private XListView lv_order_not;

    private OrderALLAdapter mAdapter;
    /**
     * dataList is the list handed to the adapter. dataList1 keeps the result of the first load
     * and, after CONNCT_OK, is the same object as dataList.
     */
    private List<OrderBean.Data> dataList;
    private List<OrderBean.Data> dataList1;
    private FragmentActivity mContext;
    /**
     * Shown instead of the list when a first load or a refresh returns no orders.
     */
    private LinearLayout linearLayout;

    /**
     * Orders asked for per page. Every request sends this same value.
     */
    private int pageSize = 4;
    /**
     * 1-based number of the last page merged into dataList. Only loadMore sends it; the first load
     * and refresh always ask for page 1.
     */
    private int pageIndex = 1;

    /**
     * Message codes sent from the network callbacks to handler: first-load reply, any request
     * failure, load-more reply and refresh reply.
     */
    private static final int CONNCT_OK = 0;
    private static final int CONNCT_ERROR = 1;
    private static final int CONNCT_OK_MORE = 2;
    private static final int CONNCT_OK_REF = 3;

    private String cellPhone;
    private String userID;
    private String token;
    /**
     * Root view cached across view teardowns, so the layout is inflated only once per fragment
     * instance.
     */
    private View view;

    /**
     * The lifecycle overrides that only log or call the superclass add no behaviour of their own.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "onStart: Not");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView: not ");
        // On later calls the cached view is returned as is; onDestroyView has already detached it
        // from its old parent.
        if (view == null) {
            view = inflater.inflate(R.layout.order_activity_tab_paynot, container, false);
            lv_order_not = (XListView) view.findViewById(R.id.lv_order_not);
            linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate: not");
        // Credentials are read once here and reused by every later request.
        mContext = getActivity();
        cellPhone = HSGlobal.getInstance().getCellPhone();
        userID = HSGlobal.getInstance().getUserID();
        token = HSGlobal.getInstance().getToken();
        // The first page is requested as soon as the fragment is created. Its result reaches the
        // views only through handler.
        getOrders();
    }

    /**
     * 获取当前订单
     */
    private void getOrders() {
        String url = Constant.URL_BASE + "api/" + "InnjiaUip/";
        Map<String, String> headerPars = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        // The caller is identified by the header value userID:token. Paging and phone go in the
        // method parameters.
        headerPars.put("Authorization", userID + ":" + token);
        params.put("cellphone", "" + cellPhone);
        params.put("pageSize", "" + String.valueOf(pageSize));
        params.put("pageIndex", "" + "1");
        params.put("status", "" + "0");
        // ParamsKnife wraps the parameter map under method id N028. The map it returns is what
        // gets posted as form fields.
        Map<String, String> stringStringMap = new ParamsKnife.Builder()
                .methodId("N028")
                .methodParam(params)
                .build()
                .keyStore();
        OkHttpUtils
                .post()
                .url(url)
                .headers(headerPars)
                .params(stringStringMap)
                .build()
                .execute(new StringCallback() {
                    // The callbacks do no parsing. They only pass the outcome to handler, which
                    // does all list and view work.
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

    /**
     * 未支付 刷新最新
     */
    public void onRefreshing() {
        String url = Constant.URL_BASE + "api/" + "InnjiaUip/";
        Map<String, String> headerPars = new HashMap<>();
        headerPars.put("Authorization", userID + ":" + token);
        Map<String, String> params = new HashMap<>();
        params.put("cellphone", "" + cellPhone);
        params.put("pageSize", String.valueOf(pageSize));
        // Refresh always reloads page 1. Its result resets pageIndex, so loadMore continues from
        // page 2.
        params.put("pageIndex", "" + "1");      //页码
        params.put("status", "" + "0");
        Map<String, String> stringStringMap = new ParamsKnife.Builder()
                .methodId("N028")
                .methodParam(params)
                .build()
                .keyStore();
        OkHttpUtils
                .post()
                .url(url)
                .headers(headerPars)
                .params(stringStringMap)
                .build()
                .execute(new StringCallback() {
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

    /**未支付 加载更多
     *
     */
    public void loadMore() {
        // The page number moves forward before the request is sent. After a first load pageIndex
        // is 1, so this call asks for page 2.
        pageIndex++;
        if (pageIndex < 1) {
            pageIndex = 1;
        }
        Log.e(TAG, "not run: pageIndex " + pageIndex);
        String url = Constant.URL_BASE + "api/" + "InnjiaUip/";
        Map<String, String> headerPars = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        headerPars.put("Authorization", userID + ":" + token);
        params.put("cellphone", "" + cellPhone);
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageIndex", "" + String.valueOf(pageIndex));//页码
        params.put("status", "" + "0");
        Map<String, String> stringStringMap = new ParamsKnife.Builder()
                .methodId("N028")
                .methodParam(params)
                .build()
                .keyStore();
        OkHttpUtils
                .post()
                .url(url)
                .headers(headerPars)
                .params(stringStringMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Rolling back on failure makes the next load-more ask for the same page
                        // again, for example page 2 rather than 3.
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

    private class lvordernotAdaptItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    }

    /**
     * Stops both the pull-down header and the load-more footer and sets the refresh-time label.
     * onRefresh and onLoadMore call it right after queuing their request, not when the reply
     * arrives.
     */
    private void onLoad() {
        if (lv_order_not != null) {
            lv_order_not.stopRefresh();
            lv_order_not.stopLoadMore();
            lv_order_not.setRefreshTime("刚刚");
        }
    }


    /**
     * The Handler is built with the fragment, so it is bound to the looper of the thread that
     * constructs it. Network replies are parsed and applied to the views on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case CONNCT_OK:
                    String result = (String) msg.obj;
                    Gson gson = new Gson();
                    OrderBean orderBean = gson.fromJson(result, OrderBean.class);
                    // A reply with no status, or a code other than 200, leaves the list and the
                    // views unchanged.
                    if (orderBean.status != null && orderBean.status.code == 200) {
                        dataList1 = orderBean.data;
                        // dataList and dataList1 refer to the same list.
                        dataList = dataList1;
                        // An empty first page shows linearLayout in place of the list, and no
                        // adapter is created.
                        if (dataList1.size() == 0) {
                            lv_order_not.setPullLoadEnable(true);
                            linearLayout.setVisibility(View.VISIBLE);
                            lv_order_not.setVisibility(View.GONE);
                        } else {
                            linearLayout.setVisibility(View.GONE);
                            lv_order_not.setVisibility(View.VISIBLE);
                            lv_order_not.setPullLoadEnable(true);
                            // The fragment registers itself as the list's refresh and load-more
                            // listener only when the adapter is first created, that is on the
                            // first non-empty page.
                            if (mAdapter == null) {
                                mAdapter = new OrderALLAdapter(mContext, dataList);
                                lv_order_not.setAdapter(mAdapter);
                                lv_order_not.setXListViewListener(OrderPayNotFragment.this);
                                mAdapter.setmListener(new OrderALLAdapter.CallBackItemListener() {
                                    @Override
                                    public void callBackItem(int position, OrderBean.Data data) {
                                        // The adapter reports an updated order at a position. It
                                        // replaces the entry there in place, so position must lie
                                        // within dataList.
                                        dataList.remove(position);
                                        dataList.add(position, data);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                case CONNCT_OK_MORE:
                    String result2 = (String) msg.obj;
                    Gson gson2 = new Gson();
                    Log.e(TAG, "未支付加载更多：" + result2);
                    OrderBean orderBean2 = gson2.fromJson(result2, OrderBean.class);
                    // As in the other cases, load-more checks that status is present with code
                    // 200.
                    if (orderBean2.status != null && orderBean2.status.code == 200) {
                        // This local list hides the field of the same name and holds only the
                        // newly fetched page.
                        List<OrderBean.Data> dataList1 = orderBean2.data;
                        // An empty page means there is nothing further. The footer is disabled and
                        // pageIndex goes back, for example from 3 to 2, so it again names the last
                        // page that was merged.
                        if (dataList1.size() == 0) {
                            lv_order_not.setPullLoadEnable(false);
                            pageIndex = pageIndex - 1;
                        } else {
                            lv_order_not.setPullLoadEnable(true);
                            // dataList stays null only if no first load has succeeded. In that
                            // case the page is appended to a new list.
                            if (dataList == null) {
                                dataList = new ArrayList<>();
                            }
                            for (OrderBean.Data data : dataList1) {
                                dataList.add(data);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A page refused by the server is asked for again by the next load-more.
                        pageIndex = pageIndex - 1;
                    }
                    break;
                case CONNCT_OK_REF:
                    String result1 = (String) msg.obj;
                    Gson gson1 = new Gson();
                    OrderBean orderBean1 = gson1.fromJson(result1, OrderBean.class);
                    if (orderBean1.status != null && orderBean1.status.code == 200) {
                        List<OrderBean.Data> dataxin = orderBean1.data;
                        // The list is cleared in place rather than replaced, so every holder of
                        // the same object sees the reset, including dataList1 after a first load.
                        if (dataList != null) {
                            dataList.clear();
                        } else {
                            dataList = new ArrayList<>();
                        }
                        pageIndex = 1;
                        // An empty refresh shows the placeholder and a toast. It also hands the
                        // now empty list to an existing adapter so old rows disappear.
                        if (dataxin.size() == 0) {
                            lv_order_not.setPullLoadEnable(true);
                            linearLayout.setVisibility(View.VISIBLE);
                            lv_order_not.setVisibility(View.GONE);
                            Toast.makeText(mContext, "没有最新数据", Toast.LENGTH_SHORT).show();
                            if (mAdapter != null) {
                                mAdapter.setDataChanger(dataList);
                            }
                        } else {
                            linearLayout.setVisibility(View.GONE);
                            lv_order_not.setVisibility(View.VISIBLE);
                            for (OrderBean.Data data : dataxin) {
                                // Since dataList was just cleared, contains, which uses
                                // OrderBean.Data's equals, only drops repeats within this one
                                // page. With items A, B, A, the list becomes A, B.
                                if (!dataList.contains(data))
                                    dataList.add(data);
                            }
                            // If the first load came back empty no adapter exists yet. Refresh
                            // then builds it and registers the listeners exactly as CONNCT_OK
                            // does.
                            if (mAdapter != null) {
                                mAdapter.setDataChanger(dataList);
                            } else {
                                mAdapter = new OrderALLAdapter(mContext, dataList);
                                lv_order_not.setAdapter(mAdapter);
                                lv_order_not.setXListViewListener(OrderPayNotFragment.this);
                                mAdapter.setmListener(new OrderALLAdapter.CallBackItemListener() {
                                    @Override
                                    public void callBackItem(int position, OrderBean.Data data) {
                                        dataList.remove(position);
                                        dataList.add(position, data);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Pull-down callback from XListView. It queues the page-1 request, and the header is stopped
     * at once by onLoad.
     */
    @Override
    public void onRefresh() {
        Log.e(TAG, "onRefresh: not");
        onRefreshing();
        onLoad();
    }

    @Override
    public void onLoadMore() {
        Log.e(TAG, "onLoadMore:not ");
        loadMore();
        onLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView: not");
        // Removing the cached view from its parent lets onCreateView return the same view into a
        // new container later.
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: not");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
