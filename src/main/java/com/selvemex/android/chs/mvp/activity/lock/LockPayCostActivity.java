/*
 * Runs the payment flow from the lock screen: it loads the payable goods, shows them in a
 * three-column grid, and turns a tapped item into an order. The goods list comes through an Rx
 * request; creating the order and reading its details use two chained OkHttp posts that send an
 * "Authorization" header of userID and token. A created order's id is stored in HSGlobal and used
 * to fetch the details. The first detail entry is then passed to PayActivity. The "price" extra
 * read at start-up goes to the grid adapter and into every order.
 */
package com.selvemex.android.chs.mvp.activity.lock;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.base.MvpActivity;
import com.selvemex.android.chs.bean.OrderBean;
import com.selvemex.android.chs.mvp.adpater.LockPayCostRecyAdapter;
import com.selvemex.android.chs.order.orderdetail.PayActivity;
import com.selvemex.android.chs.util.MyActivityManager;
import com.selvemex.android.chs.util.PreventMultiClick;
import com.sample.ray.baselayer.api.APIStores;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.LockPayGoodsBean;
import com.sample.ray.baselayer.http.StormRoid;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.sample.ray.baselayer.widget.BaseBeanModel_01;
import com.sample.ray.baselayer.widget.MySubscriber_01;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 门锁界面 -- 缴费
 */
public class LockPayCostActivity extends MvpActivity {

    @BindView(R.id.tv_toptext)
    TextView tvToptext;
    @BindView(R.id.rl_top_back)
    RelativeLayout rlTopBack;
    @BindView(R.id.rv_lock)
    RecyclerView rvLock;

    /**
     * The same list object is handed to the adapter and is cleared and refilled in place instead
     * of being replaced.
     */
    private List<LockPayGoodsBean.GoodsBean> mDatas = new ArrayList<>();
    private LockPayCostRecyAdapter lockPayCostRecyAdapter;

    private String userID;
    private String token;
    /**
     * Taken from the launching Intent's "price" extra; if the extra is absent, "" + price sends
     * the text "null" with the order.
     */
    private String price;

    @Override
    protected int getContentLayoutId() {
        return R.layout.view_lock_quantity_paycost;
    }

    @NonNull
    @Override
    protected void initViewAndData(@Nullable Bundle savedInstanceState) {
        // initView must run before the data request, because it loads the token, userID and price
        // that later steps read.
        initView();
        // PayActivity closes this screen through MyActivityManager once the order is paid.
        MyActivityManager.getInstance().AddActivity(this);
        getDataFromData();
    }

    /**
     * 从服务器中获取缴费的数据
     */
    private void getDataFromData() {
        // The progress indicator is hidden in onCompleted on success and in _onError on failure;
        // _onNext itself leaves it showing.
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("categoryId", "");
        Map<String, String> keyStore = new ParamsKnife.Builder()
                .methodId("2033").methodParam(params)
                .build().keyStore();
        StormRoid.instance().baseUrl(Constant.URL_BASE)
                .create(APIStores.class)
                .getLockPayGoods(keyStore)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber_01<BaseBeanModel_01<LockPayGoodsBean>>() {
                    @Override
                    public void _onNext(BaseBeanModel_01<LockPayGoodsBean> response) {
                        LockPayGoodsBean lockPayGoodsBean = response.res;
                        if (lockPayGoodsBean != null && lockPayGoodsBean.data != null) {
                            dealData(lockPayGoodsBean.data);
                        } else {
                            showToast("数据错误，请返回重试:");
                        }
                    }

                    @Override
                    public void _onError(String errorMsg) {
                        hideProgress();
                        showToast("网络失败，请返回重试:" + errorMsg);
                    }

                    @Override
                    public void onCompleted() {
                        hideProgress();
                    }
                });
    }

    /**
     * 处理缴费的数据
     */
    private void dealData(LockPayGoodsBean.DataBean lockPayGoodsBean) {
        // Replaces all previous goods with the new response, then creates or refreshes the grid.
        mDatas.clear();
        mDatas.addAll(lockPayGoodsBean.goods);
        initRecyclerView();
    }

    private void initView() {
        tvToptext.setText("缴费");
        token = HSGlobal.getInstance().getToken();
        userID = HSGlobal.getInstance().getUserID();
        price = getIntent().getStringExtra("price");
    }

    @OnClick(R.id.rl_top_back)
    @Override
    public void onClick() {
        finish();
    }

    /**
     * 布局管理器
     */
    private void initRecyclerView() {
        // Layout manager, decoration, adapter and click listener are set up only on the first
        // load; later loads just notify the adapter, so the spacing decoration is not added a
        // second time.
        if (lockPayCostRecyAdapter == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            rvLock.setLayoutManager(gridLayoutManager);
            rvLock.addItemDecoration(new GridSpacingItemDecoration(dp2px(10)));
            rvLock.setHasFixedSize(true);
            lockPayCostRecyAdapter = new LockPayCostRecyAdapter(this, mDatas, price);
            rvLock.setAdapter(lockPayCostRecyAdapter);
            lockPayCostRecyAdapter.setOnItemClickLitener(new LockPayCostRecyAdapter.OnItemClickLitener() {

                @Override
                public void OnItemClick(int positon) {
                    // Fast repeated taps on items are ignored so a single tap does not create
                    // duplicate orders.
                    if (!PreventMultiClick.isFastClick()) {
                        createOrder(positon);
                    }
                }

                @Override
                public void OnItemLongClick(int position) {
                }
            });
        } else {
            lockPayCostRecyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 创建订单
     */
    private void createOrder(int position) {
        showProgressNoCancleable("数据处理中...");
        // The position comes from the adapter click and indexes mDatas directly.
        LockPayGoodsBean.GoodsBean goodsBean = mDatas.get(position);
        Map<String, String> params = new HashMap<>();
        // The item id and the literal 1 are joined with a semicolon, e.g. id "g7" becomes "g7;1".
        params.put("ItemDetails", goodsBean.id + ";" + 1);
        params.put("CompanyId", goodsBean.companyId);
        params.put("ServiceCategoryId", goodsBean.categoryId);
        params.put("AddressId", "001ad5c1-05d5-487d-aaae-5875f8a9b7b4");
        params.put("cellPhone", HSGlobal.getInstance().getCellPhone());
        params.put("AdminCommnets", "" + price);
        String url = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> keyStore = new ParamsKnife.Builder()
                .methodId("N015").methodParam(params)
                .build()
                .keyStore();
        OkHttpUtils.post()
                .url(url)
                .headers(newHashMap("Authorization", userID + ":" + token))
                .params(keyStore)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        hideProgress();
                        connect_error();
                    }

                    @Override
                    public void onResponse(String s) {
                        createOrder_ok(s);
                        hideProgress();
                    }
                });
    }

    /**
     * 获取缴费订单的详情
     *
     * @param orderId 订单的ID
     */
    private void getOrderDetail(String orderId) {
        showProgressNoCancleable("数据处理中...");
        String orderUrl = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> keyStore = new ParamsKnife.Builder()
                .methodId("N028").methodParam(newHashMap("Id", orderId))
                .build()
                .keyStore();

        OkHttpUtils.post()
                .addHeader("Authorization", userID + ":" + token)
                .url(orderUrl)
                .params(keyStore)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        hideProgress();
                        connect_error();
                    }

                    @Override
                    public void onResponse(String s) {
                        getOrderDetail_ok(s);
                        hideProgress();
                    }
                });
    }

    /* 创建缴费订单成功后的处理 */
    private void createOrder_ok(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            // Both the "data" and "status" objects must exist, or getJSONObject throws and the
            // JSON error is only printed.
            JSONObject object = jsonObject.getJSONObject("data");
            JSONObject jsonObject1 = jsonObject.getJSONObject("status");
            if (jsonObject1.getInt("code") == 200) {
                String orderId = object.getString("id");
                // The order id is stored globally before the detail request, and that request runs
                // only for a non-empty id.
                HSGlobal.getInstance().setOrderId(orderId);
                if (!TextUtils.isEmpty(orderId)) {
                    getOrderDetail(orderId);
                }
            } else {
                String errorMessage = jsonObject1.getString("errorMessage");
                showToast(errorMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /* 获取缴费订单的详情后的处理 */
    private void getOrderDetail_ok(String s) {
        Gson gson = new Gson();
        OrderBean orderBean = gson.fromJson(s, OrderBean.class);
        // A reply with no status object is ignored without a message; on code 200 only the first
        // entry of data is used.
        if (orderBean.status != null) {
            if (200 != orderBean.status.code) {// 请求失败
                showToast("数据处理失败");
            } else {// 跳转到支付页面
                OrderBean.Data data = orderBean.data.get(0);
                onToNext(data);
            }
        }
    }

    /* 跳转到支付页面 */
    private void onToNext(OrderBean.Data data) {
        Intent intent = new Intent(this, PayActivity.class);
        Bundle bundle = new Bundle();
        // The order data travels as a Serializable inside a nested "bundle" extra, together with
        // "isFromLockPay" set to true.
        bundle.putSerializable("data", data);
        bundle.putBoolean("isFromLockPay", true);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    /* 处理网络异常 */
    private void connect_error() {
        showToast("联网失败");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from MyActivityManager, matching the registration made in initViewAndData.
        MyActivityManager.getInstance().removeActivity(this);
        hideProgress();
    }

    /**
     * 第一行以下的条目顶部间隔
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public GridSpacingItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            super.getItemOffsets(outRect, itemPosition, parent);
            // With three columns, positions 0 to 2 form the first row and get no top gap; from
            // position 3 on, e.g. position 4 in row two, each item gets a top gap equal to space,
            // which is 10 dp here.
            if (itemPosition > 2) {
                outRect.top = space;
            }
        }
    }
}
