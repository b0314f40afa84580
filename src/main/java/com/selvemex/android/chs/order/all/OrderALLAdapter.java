/*
 * Renders a list of orders and runs the row actions for cancelling, paying and confirming
 * completion. getView fills a recycled row from one OrderBean.Data. The status string picks the
 * label, its colour and which buttons are visible. A nested ListView shows the order's goods. A
 * button click stores the row's Data, position and order id in fields. A confirmation dialog, or
 * the zero-amount check, then starts an OkHttpUtils POST whose callback forwards the reply as a
 * Message to the handler. The handler parses the JSON reply, overwrites the stored Data's status
 * on success and reports it through CallBackItemListener, so setmListener must be called before
 * any request can succeed.
 */
package com.selvemex.android.chs.order.all;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selvemex.android.chs.IJAPP;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.bean.OrderBean;
import com.selvemex.android.chs.dialog.CustomDialog;
import com.selvemex.android.chs.order.orderdetail.OrderDetailActivity;
import com.selvemex.android.chs.order.orderdetail.PayActivity;
import com.selvemex.android.chs.util.PreventMultiClick;
import com.selvemex.android.chs.util.ThreadManager;
import com.selvemex.android.chs.util.ToastUtil;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each row's buttons write the same selection fields, so only the most recent click's order is
 * tracked while a request is in flight.
 */
public class OrderALLAdapter extends BaseAdapter {
    /**
     * 连接请求失败
     */
    private static final int CONNCT_ERROR = 1;
    /**
     * 取消订单请求返回
     */
    private static final int CONNCT_OK = 0;
    /**
     * 0元支付请求返回
     */
    private static final int CONNCT_OK_ZERO = 10;

    protected Context mContext;
    private List<OrderBean.Data> mList;
    private LayoutInflater mInflater;
    private CallBackItemListener mListener;
    private List<OrderBean.Goods> mChildList;
    /**
     * Read once in the constructor, so a user id or token set later in HSGlobal is not seen by
     * this adapter; the cancel and complete requests join these as "userID:token" in the
     * Authorization header.
     */
    private final String userID;
    private final String token;
    /**
     * Written by the cancel and complete click handlers and read when quxiao or orderProcessing
     * builds the request's "Id" parameter.
     */
    private String orderId_s;
    ThreadManager.ThreadPoolProxy threadPoolProxy;
    /**
     * Created lazily by whichever flow runs first and then reused, with its message reset each
     * time; every handler case dismisses it.
     */
    private ProgressDialog progressDialog;//加载框
    /**
     * Message code for the confirm-complete reply, handled alongside the private codes.
     */
    public static final int COMPLETEORDER_CONNCT_OK = 2;
    /**
     * Position handed back to the listener with the updated Data once a request succeeds.
     */
    private int currentposition = 0;//当前选中的行
    /**
     * The same object held in mList at the clicked position, so setting its status on success also
     * changes what getView shows for that row.
     */
    private OrderBean.Data dataselcted;
    private ToastUtil toastUtil;

    /**
     * A null list leaves mList unset, and getCount would then fail until setDataChanger supplies a
     * non-null list.
     */
    public OrderALLAdapter(Context context, List<OrderBean.Data> arrayList) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        if (arrayList != null) {
            this.mList = arrayList;
        }
        threadPoolProxy = ThreadManager.getInstance();
        userID = HSGlobal.getInstance().getUserID();
        token = HSGlobal.getInstance().getToken();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable across data changes.
        return position;
    }


    /**
     * Follows the ViewHolder pattern: views are looked up once per inflated row and cached in the
     * tag, and the fields below are reset on every call because the row may be recycled.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the root layout params of the item layout are not
            // applied.
            convertView = mInflater.inflate(R.layout.item_order_tab,
                    null);
            viewHolder.order_tubiao1 = (ImageView) convertView
                    .findViewById(R.id.item_iv_order_tubiao1);
            viewHolder.order_name = (TextView) convertView
                    .findViewById(R.id.item_tv_order_name);
            viewHolder.order_status = (TextView) convertView
                    .findViewById(R.id.item_tv_order_status);
            viewHolder.order_goodscount = (TextView) convertView
                    .findViewById(R.id.item_tv_order_goodscount);
            viewHolder.order_totalamount = (TextView) convertView
                    .findViewById(R.id.item_tv_order_totalamount);

            viewHolder.order_2button = (LinearLayout) convertView.findViewById(R.id.item_ll_order_2button);
            viewHolder.order_quxiao = (RelativeLayout) convertView.findViewById(R.id.item_rl_order_quxiao);
            viewHolder.order_zhifu = (RelativeLayout) convertView
                    .findViewById(R.id.item_rl_order_zhifu);

            viewHolder.listViewItem = (ListView) convertView
                    .findViewById(R.id.listView_child);

            viewHolder.item_ll_order_complete = (LinearLayout) convertView.findViewById(R.id.item_ll_order_complete);
            viewHolder.item_rl_order_complete = (RelativeLayout) convertView
                    .findViewById(R.id.item_rl_order_complete);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // data.status, data.serviceCategory and data.goods are dereferenced below without null
        // checks, so each must be present.
        final OrderBean.Data data = mList.get(position);

        // A status outside every branch below keeps this empty label. That row also keeps the
        // button visibility, colour and total left by whatever order last used the recycled view.
        String status_text = "";


        String order_totalamount_text = "￥0.00";

        // Only status "0" shows the cancel and pay pair. "1" and "10" show the confirm-complete
        // button instead. For example, after a zero payment the handler sets "10", so the row
        // shows 待服务中 with the complete button.
        if (data.status.equals("0")) {
            status_text = "待支付";
            viewHolder.order_status.setTextColor(0xffff7b00);
            viewHolder.order_2button.setVisibility(View.VISIBLE);
            order_totalamount_text = data.totalAmount;
            viewHolder.order_totalamount.setText(order_totalamount_text);
            viewHolder.item_ll_order_complete.setVisibility(View.GONE);
        } else if (data.status.equals("1")
                ||
                data.status.equals("10")) {//待服务中

            status_text = "待服务中";
            viewHolder.order_status.setTextColor(0xff2fc1ff);
            viewHolder.order_2button.setVisibility(View.GONE);
            order_totalamount_text = data.totalAmount;
            viewHolder.order_totalamount.setText(order_totalamount_text);
            viewHolder.item_ll_order_complete.setVisibility(View.VISIBLE);
        } else if (data.status.equals("8")
                ||
                data.status.equals("27")
                ||
                data.status.equals("3")) {
            //已取消、退款成功、支付失败

            if (data.status.equals("8")) {
                status_text = "已取消";
                viewHolder.order_status.setTextColor(0xff807f80);
            } else if (data.status.equals("27")) {
                status_text = "退款成功";
                viewHolder.order_status.setTextColor(0xffab8770);
            } else if (data.status.equals("3")) {
                status_text = "支付失败";
                viewHolder.order_status.setTextColor(0xffda4848);
            }

            viewHolder.order_2button.setVisibility(View.GONE);
            order_totalamount_text = data.totalAmount;
            viewHolder.order_totalamount.setText(order_totalamount_text);
            viewHolder.item_ll_order_complete.setVisibility(View.GONE);
        } else if (
                data.status.equals("7")
                        ||
                        data.status.equals("2")
                        ||
                        data.status.equals("20")
                        ||
                        data.status.equals("21")
                        ||
                        data.status.equals("28")) {

            if (data.status.equals("7")) {
                status_text = "已完成";
                viewHolder.order_status.setTextColor(0xff404040);
            } else if (data.status.equals("2")) {
                status_text = "申请退款";
                viewHolder.order_status.setTextColor(0xffab8770);
            } else if (data.status.equals("20")) {
                status_text = "同意退款";
                viewHolder.order_status.setTextColor(0xffab8770);
            } else if (data.status.equals("21")) {
                status_text = "退款驳回";
                viewHolder.order_status.setTextColor(0xffab8770);
            } else if (data.status.equals("28")) {
                status_text = "退款失败";
                viewHolder.order_status.setTextColor(0xffab8770);
            } else {
                Log.e("tag", "getView: OrderAllAdapter 订单的其他状态");
            }
            viewHolder.order_2button.setVisibility(View.GONE);
            order_totalamount_text = data.totalAmount;
            viewHolder.order_totalamount.setText(order_totalamount_text);
            viewHolder.item_ll_order_complete.setVisibility(View.GONE);
        }

        // Builds the count sentence around data.goodsCount, for example "共计 3件商品 实付总价" for three
        // items.
        String order_goodscount_text = "共计 " + data.goodsCount + "件商品 实付总价";
        String serviceCategoryImage = data.serviceCategory.iconUrl;
        // Loads with the application context rather than the row's context, scaled to 50x50. If
        // the URL fails, the unknown13 mipmap is shown.
        Glide.with(IJAPP.getAppContext())
                .load(serviceCategoryImage)
                .override(50, 50)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.mipmap.unknown13)
                .into(viewHolder.order_tubiao1);
        String order_name_text = data.serviceCategory.name;

        viewHolder.order_name.setText(order_name_text);
        viewHolder.order_status.setText(status_text);
        viewHolder.order_goodscount.setText(order_goodscount_text);

        //  订单取消
        viewHolder.order_quxiao.setOnClickListener(v -> {
            dataselcted = data;
            orderId_s = data.orderId;
            currentposition = position;
            showAlertDialogQuxiao();
        });
//订单去支付
        viewHolder.order_zhifu.setOnClickListener(v -> {
            String paySign = data.paySign;
            String totalAmount = data.totalAmount;
            // The zero check is a literal string comparison. "0.00", "0" or "0.0" take the
            // in-place zero payment, while "0.000" or a currency-prefixed amount fall through to
            // PayActivity.
            if (TextUtils.equals("0.00", totalAmount) ||
                    TextUtils.equals("0", totalAmount) ||
                    TextUtils.equals("0.0", totalAmount)) {//0元支付
                // orderId_s is not set here; the zero-payment request identifies the order by
                // paySign instead.
                dataselcted = data;
                currentposition = position;
                String quantity = data.goodsCount;
                Log.e("tag", "onClick:data.paySign " + paySign);
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(mContext);
                }
                progressDialog.setMessage("支付处理中...");
                progressDialog.show();
                // paySign goes out as out_trade_no, and the fixed text "0元支付" serves as both
                // subject and body.
                zeroToPay(totalAmount, paySign, quantity, "0元支付", "0元支付");
            } else {
                // Non-zero amounts are handed to PayActivity with the whole Data serialized under
                // "data" inside a Bundle stored as the "bundle" extra. The same packaging is used
                // for OrderDetailActivity below.
                Intent intent = new Intent(mContext, PayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                intent.putExtra("bundle", bundle);
                mContext.startActivity(intent);
                //订单支付返回去时
                HSGlobal.getInstance().setIsFromOrderActivity("1");
            }
        });

        //绑定条目的确认订单点击事件
        viewHolder.item_rl_order_complete.setOnClickListener(v -> {
            dataselcted = data;
            orderId_s = data.orderId;
            currentposition = position;
            showAlertDialogComplete();
        });

        //子listView  商品名的试图源
        mChildList = data.goods;
        GoodAllAdaper mChildAdapter = new GoodAllAdaper(mContext, mChildList);
        viewHolder.listViewItem.setAdapter(mChildAdapter);

        //子listviewi的条目的监听,
        viewHolder.listViewItem.setOnItemClickListener((parent1, view, position1, id) -> {
            Log.e("tag", "onItemClick:子listview的点击监听 " + data.toString());
            //到此订单详情
            HSGlobal.getInstance().setIsFromOrderActivity("1");

            Intent intent = new Intent(mContext, OrderDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", data);
            intent.putExtra("bundle", bundle);
            mContext.startActivity(intent);
        });


        return convertView;
    }

    /**
     * Holds the looked-up views of one row so getView can skip findViewById after the first
     * inflation.
     */
    private static class ViewHolder {
        // 服务类别图标
        public ImageView order_tubiao1;
        // 服务类别名称
        public TextView order_name;
        // 订单状态
        public TextView order_status;
        // 商品数量
        public TextView order_goodscount;
        // 商品总价
        public TextView order_totalamount;


        //待付款的2个按钮
        public LinearLayout order_2button;
        // 待支付 右边的按钮
        public RelativeLayout order_zhifu;
        //待付款取消按钮
        public RelativeLayout order_quxiao;

        // 子项目的listview
        public ListView listViewItem;

        /**
         * Container of the confirm-complete button, shown only for statuses "1" and "10".
         */
        public LinearLayout item_ll_order_complete;
        public RelativeLayout item_rl_order_complete;
    }

    /**
     * A click that PreventMultiClick reports as too fast is dropped silently, with no dialog and
     * no request.
     */
    public void orderdetailComplete() {
        if (!PreventMultiClick.isFastClick()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(mContext);
            }
            progressDialog.setMessage("订单处理中...");
            progressDialog.show();
            orderProcessing();
        }
    }

    /**
     * Posts the order id with method id "N030" to the shared endpoint. ParamsKnife wraps the
     * method id and parameters into the final form map.
     */
    private void orderProcessing() {
        Map<String, String> params = new HashMap<>();
        Map<String, String> headers = new HashMap<>();

        params.put("Id", orderId_s);
        headers.put("Authorization", userID + ":" + token);

        // All three requests in this class post to this same URL and differ only in the method id
        // and parameters given to ParamsKnife.
        String url = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> param = new ParamsKnife.Builder()
                .methodId("N030")
                .methodParam(params)
                .build().keyStore();
        OkHttpUtils
                .post()
                .url(url)
                .headers(headers)
                .params(param)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Reaches the handler as CONNCT_ERROR, which dismisses the progress dialog
                        // and shows a network failure toast.
                        handler.sendEmptyMessage(CONNCT_ERROR);
                        Log.e("tag", e.getMessage());
                    }

                    @Override
                    public void onResponse(String s) {
                        // The raw reply string rides in obj. The handler case for
                        // COMPLETEORDER_CONNCT_OK casts it back to String.
                        Message message = new Message();
                        message.what = COMPLETEORDER_CONNCT_OK;
                        message.obj = s;
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter. The
     * dialog and toast work in handleMessage runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CONNCT_OK:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    String result = (String) msg.obj;
                    // The cancel and complete replies are expected as {"status":{"code":...}}. A
                    // missing key or non-JSON body throws JSONException and ends in the failure
                    // toast.
                    int code = 0;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        code = jsonObject.getJSONObject("status").getInt("code");
                        if (code == 200) {
                            // Only after a 200 code is the selected order set to "8", which
                            // getView labels 已取消. The listener decides how the list is refreshed.
                            dataselcted.status = "8";
                            mListener.callBackItem(currentposition, dataselcted);
                            ToastUtil.toast("订单取消成功！");
                        } else {
                            ToastUtil.toast("订单取消失败！");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.toast("订单取消失败！");
                    }
                    break;
                case CONNCT_OK_ZERO:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    String result2 = (String) msg.obj;
                    Log.e("tag", "0元支付结果：" + result2);
                    try {
                        JSONObject jsonObject1 = new JSONObject(result2);
                        // The zero-payment reply uses a different format, a top-level
                        // "resultStatus" string. Only the exact text "SUCCESS" counts as paid.
                        String resultStatus1 = jsonObject1.getString("resultStatus");
                        if (TextUtils.equals("SUCCESS", resultStatus1)) {
                            // "10" puts the row into the 待服务中 branch, which shows the
                            // confirm-complete button.
                            dataselcted.status = "10";
                            mListener.callBackItem(currentposition, dataselcted);
                            ToastUtil.toast("支付成功！");
                        } else {
                            ToastUtil.toast("支付失败，请重试！");
                        }
                    } catch (JSONException e1) {
                        // A parse failure here also tells the user the payment failed.
                        e1.printStackTrace();
                        ToastUtil.toast("支付失败，请重试！");
                    }
                    break;
                // The progress dialog is also dismissed in this case.
                case CONNCT_ERROR:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ToastUtil.toast("网络连接失败");
                    break;
                case COMPLETEORDER_CONNCT_OK:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    String result1 = (String) msg.obj;
                    int code1 = 0;
                    try {
                        JSONObject jsonObject = new JSONObject(result1);
                        code1 = jsonObject.getJSONObject("status").getInt("code");
                        if (code1 == 200) {
                            // "7" makes getView show 已完成 and hide all action buttons for this
                            // order.
                            dataselcted.status = "7";
                            mListener.callBackItem(currentposition, dataselcted);
                            ToastUtil.toast("订单确认完成成功！");
                        } else {
                            ToastUtil.toast("订单确认完成失败！");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.toast("订单确认完成失败！");
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * 提示是否确认订单已完成
     */
    public void showAlertDialogComplete() {
        // The fast-click check happens later, inside orderdetailComplete, after the user confirms.
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setMessage("是否确认订单已完成？");
        builder.setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();
            orderdetailComplete();
        });
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.create().show();
    }

    /**
     * Unlike the completion dialog, the fast-click guard and progress dialog setup are written
     * inline in the positive button's handler.
     */
    public void showAlertDialogQuxiao() {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setMessage("是否确认取消订单？");
        builder.setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();
            if (!PreventMultiClick.isFastClick()) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(mContext);
                }
                progressDialog.setMessage("订单处理中...");
                progressDialog.show();
                quxiao();
            }

        });
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.create().show();
    }

    /**
     * Cancel request with method id "N029". It uses orderId_s captured at click time, and its
     * reply comes back as CONNCT_OK.
     */
    private void quxiao() {
        String url = Constant.URL_BASE + "api/InnjiaUip/";
        final Map<String, String> headers = new HashMap<>();
        final Map<String, String> params = new HashMap<>();

        headers.put("Authorization", userID + ":" + token);
        params.put("Id", orderId_s);
        Log.e("tag", "run: orderId " + orderId_s);

        Map<String, String> keyStore = new ParamsKnife.Builder()
                .methodId("N029")
                .methodParam(params)
                .build().keyStore();
        OkHttpUtils
                .post()
                .url(url)
                .headers(headers)
                .params(keyStore)
                .build()
                .execute(new StringCallback() {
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

    //接口 判断数据返回
    public interface CallBackItemListener {
        void callBackItem(int position, OrderBean.Data data);
    }

    //获取接口
    public CallBackItemListener getmListener() {
        return mListener;
    }

    //接口的设置方法
    public void setmListener(CallBackItemListener mListener) {
        this.mListener = mListener;
    }

    /**
     * A null list is ignored, and the adapter keeps showing the previous data without a refresh.
     */
    public void setDataChanger(List<OrderBean.Data> list) {
        if (list != null) {
            this.mList = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Sends the zero-amount payment with method id "J001". The callers' values become total_fee,
     * out_trade_no, subject, body and quantity. The reply comes back as CONNCT_OK_ZERO.
     */
    private void zeroToPay(String totalAmount, String out_trade_no, String quantity, String subject, String body) {
        String url = Constant.URL_BASE + "api/InnjiaUip/";
        Map<String, String> params = new HashMap<>();
        params.put("total_fee", totalAmount);
        params.put("out_trade_no", out_trade_no);
        params.put("subject", subject);
        params.put("body", body);
        params.put("quantity", quantity);
        Map<String, String> param = new ParamsKnife.Builder().methodId("J001").methodParam(params).build().keyStore();
        OkHttpUtils
                .post()
                .url(url)
                .params(param)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Log.e("tag", "0元支付失败" + e.getMessage());
                        handler.sendEmptyMessage(CONNCT_ERROR);
                    }

                    @Override
                    public void onResponse(String s) {
                        Message message = new Message();
                        message.what = CONNCT_OK_ZERO;
                        message.obj = s;
                        handler.sendMessage(message);
                    }
                });
    }

}
