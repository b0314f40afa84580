/*
 * Customizes an instant-messaging chat page through the SDK's page-operation hook: it adds a call
 * button to the reply bar, chooses text to send when a chat opens, opens certain links in an
 * in-app web view, and turns custom JSON message bodies into app-specific card views.
 * switchViewByMessage checks each message body's keys and Category value to pick a view builder.
 * The cards' click listeners either start activities directly or submit runnables to a shared
 * thread pool. Those runnables post to one API endpoint with an Authorization header built from
 * the user ID and token captured at construction. They hand responses and errors to the single
 * handler as Messages, and the handler parses them and then navigates or shows a toast. The tag
 * field is set by the order card's buttons before a request and later tells the handler which
 * order screen to open.
 */
package com.selvemex.android.chs.ali_view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.selvemex.android.chs.R;
import com.selvemex.android.chs.bean.IMHouseBean;
import com.selvemex.android.chs.bean.IMViewBean;
import com.selvemex.android.chs.bean.OrderBean;
import com.selvemex.android.chs.find.FinddetailActivity;
import com.selvemex.android.chs.find.WebViewActivity;
import com.selvemex.android.chs.image.ImageActivity;
import com.selvemex.android.chs.login.LoginActivity;
import com.selvemex.android.chs.market.ProductDetail_Activity;
import com.selvemex.android.chs.order.OrderConfirmActivity;
import com.selvemex.android.chs.order.not.ChildListView;
import com.selvemex.android.chs.order.orderdetail.OrderDetailActivity;
import com.selvemex.android.chs.server_category.ServerListActivity;
import com.selvemex.android.chs.util.PreventMultiClick;
import com.selvemex.android.chs.util.ThreadManager;
import com.selvemex.android.chs.util.ToastUtil;
import com.selvemex.android.chs.webview.WebviewCommonActivity;
import com.sample.ray.baselayer.api.Constant;
import com.sample.ray.baselayer.data.ArticleBean;
import com.sample.ray.baselayer.data.ServerListBean;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.LogUtil;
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

/**
 * Each instance reads the token, user ID and context once in its constructor and keeps them in
 * final fields, so every request it builds uses those captured values.
 */
public class ChattingOperationCustomSample extends IMChattingPageOperateion {
    private static final String TAG = "tag";
    /**
     * Message.what codes shared by the network callbacks and the handler; each value selects one
     * branch of handleMessage.
     */
    private static final int ONE_ORDER_CONNCT_OK = 0;
    private static final int CONNCT_ERROR = 1;
    private static final int CONNECT_OK_SENDIMMSG = 2;
    private static final int GET_FINDDETAIL_REFRESH_OK = 3;
    private static final int GOODINFO_CONNCT_OK = 4;


    private static int count = 0;
    /**
     * Holds which order-card button started the pending request: 1 and 2 come from the two
     * order-lookup buttons, 3 from the goods lookup. The handler reads it when an order reply
     * arrives and resets it to 0 only after it actually launches a screen.
     */
    private int tag = 0;

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * creates this object. Network callbacks send Messages here, so parsing, toasts and activity
     * launches all happen on that thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case ONE_ORDER_CONNCT_OK:
                    // obj carries the raw JSON body delivered by GetOneOrderRunnable.
                    String orderInfo = (String) msg.obj;
                    LogUtil.e(TAG, "handleMessage: 订单信息 "+orderInfo);
                    Gson gson = new Gson();
                    OrderBean orderList = gson.fromJson(orderInfo, OrderBean.class);
                    // A body that Gson maps to null, or one without a data list, is handled as a
                    // network failure and nothing is launched.
                    if(orderList == null||orderList.data == null){
                        ToastUtil.toast("联网失败");
                        return;
                    }
                    Intent intent = new Intent();
                    // tag 1 or 2 opens the detail screen; any other value, such as 0 or 3, leads
                    // to the confirm screen.
                    if(tag == 1||tag == 2){
                        intent.setClass(context, OrderDetailActivity.class);
                    }else{
                        intent.setClass(context, OrderConfirmActivity.class);
                    }

                    // An empty data list means the ID matched no order. Only the first element is
                    // passed on, even if several come back.
                    if(orderList.data.size() <= 0){
                        ToastUtil.toast("未查询到订单");
                    }else{
                        // NEW_TASK lets startActivity work from a context that may not be an
                        // Activity; this one comes from HSGlobal rather than from the fragment.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        // The order is nested as a Serializable under "data" inside a Bundle
                        // stored as the "bundle" extra, so the receiver has to unwrap both levels.
                        bundle.putSerializable("data",orderList.data.get(0));
                        intent.putExtra("bundle",bundle);
                        context.startActivity(intent);
                        tag = 0;
                    }
                    break;
                case CONNCT_ERROR:
                    // obj is the exception message from GetOneOrderRunnable or
                    // GetGoodsInfoRunnable. It is null when sendIMMsg or getFinddetailRunnable
                    // send an empty message, and the null check keeps those cases on the generic
                    // toast path.
                    String error = (String) msg.obj;
                    LogUtil.d(TAG, "主页联网失败返回的错误信息：" + error);
                    // An error text containing forbiddenReason is taken as an expired session. The
                    // stored token and user ID in HSGlobal are blanked and the login screen
                    // replaces the whole task through CLEAR_TASK. This object's own token and
                    // userID fields keep their old values.
                    if(error != null && error.contains("forbiddenReason")){
                        ToastUtil.toast("登录失效，请重新登录");
                        HSGlobal.getInstance().setToken("");
                        HSGlobal.getInstance().setUserID("");

                        Intent intent2 = new Intent(context, LoginActivity.class);
                        intent2.putExtra("isFirstLogin",false);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent2);

                        return;
                    }else{
                        ToastUtil.toast("联网失败");
                    }
                    break;
                case CONNECT_OK_SENDIMMSG:
                    // obj is the sendIMMsg response. A status.code other than "200" shows the
                    // server's errorMessage. A body missing status or either key throws
                    // JSONException, which is only printed.
                    String sendMsg = (String) msg.obj;
                    try {
                        JSONObject jsonObject1 = new JSONObject(sendMsg);

                        String code = jsonObject1.getJSONObject("status").getString("code");

                        String errorMessage = jsonObject1.getJSONObject("status").getString("errorMessage");

                        if(!TextUtils.equals("200",code)){
                            ToastUtil.toast(errorMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case GET_FINDDETAIL_REFRESH_OK:
                    // The article-detail response is only logged; nothing on screen changes.
                    String finddetail = (String) msg.obj;
                    LogUtil.e(TAG, "handleMessage: 发现详情 "+finddetail);

                    break;
                case GOODINFO_CONNCT_OK:
                    String goodsInfo = (String) msg.obj;
                    LogUtil.e(TAG, "handleMessage: 商品信息 "+goodsInfo);

                    JSONObject jsonObject = null;

                    try {
                        jsonObject = new JSONObject(goodsInfo);
                        // Here the status code is read as an int, and only 200 leads to parsing
                        // the whole body as ServerListBean; any other code does nothing visible.
                        JSONObject statue = jsonObject.getJSONObject("status");
                        int code1 = statue.getInt("code");
                        if(code1 == 200){

                            Gson gson2 = new Gson();
                            ServerListBean serviceInfo = gson2.fromJson(goodsInfo, ServerListBean.class);

                            // Only the first goods entry decides the outcome. isOn must equal "1"
                            // and isCanMore must be true to reach the confirm screen; failing
                            // either check shows a matching toast. An empty or null list does
                            // nothing.
                            if (serviceInfo.data != null &&serviceInfo.data.size() > 0) {
                                ServerListBean.Data goodsData = serviceInfo.data.get(0);
                                String isOn = goodsData.isOn;
                                if (TextUtils.equals(isOn, "1")) {
                                    //上架
                                    if (goodsData.isCanMore) {
                                        //跳转订单确认页
                                        Intent intent2 = new Intent(context, OrderConfirmActivity.class);
                                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        Bundle mBundle = new Bundle();
                                        // The goods object goes straight into the extras as
                                        // serializableGoodsData, not nested in a "bundle" extra
                                        // the way the order path does it.
                                        mBundle.putSerializable("serializableGoodsData", goodsData);
                                        intent2.putExtras(mBundle);
                                        context.startActivity(intent2);

                                    } else {
                                        //不支持再来一单
                                        ToastUtil.toast("该商品暂不支持再来一单");

                                    }
                                } else {
                                    //下架
                                    ToastUtil.toast("该商品已下架");

                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Shared Gson used by switchViewByMessage to parse message bodies each time a custom view is
     * requested.
     */
    private Gson gson = new Gson();
    /**
     * Pool that runs the network runnables, so requests do not run on the thread that calls the
     * click listeners.
     */
    private final ThreadManager.ThreadPoolProxy threadPoolProxy;
    /**
     * Captured once at construction and joined as userID:token in every request's Authorization
     * header.
     */
    private final String token;
    private final String userID;
    /**
     * Global context from HSGlobal, used for every activity launch and for some Glide loads.
     * Launches made through it add FLAG_ACTIVITY_NEW_TASK.
     */
    private final Context context;

    public ChattingOperationCustomSample(Pointcut pointcut) {
        super(pointcut);
        threadPoolProxy = ThreadManager.getInstance();
        // Session values are read only here, so later changes in HSGlobal do not reach this
        // object's requests.
        token = HSGlobal.getInstance().getToken();
        userID = HSGlobal.getInstance().getUserID();
        context = HSGlobal.getInstance().getContext();
    }

    @Override
    public List<ReplyBarItem> getReplybarItems(Fragment fragment, YWConversation mConversation) {
        List<ReplyBarItem> result = new ArrayList<ReplyBarItem>();
        YWConversationType conversationType = mConversation.getConversationType();
        LogUtil.e(TAG, "当前会话类型：getReplybarItems "+conversationType );
        // Only SHOP and P2P conversations get the call button. Any other type gets an empty list
        // and no custom reply-bar item.
        if(mConversation.getConversationType() == YWConversationType.SHOP||mConversation.getConversationType() == YWConversationType.P2P){
            ReplyBarItem item = new ReplyBarItem();
            // onReplyBarItemClick matches on item ID 1; changing one requires changing the other.
            item.setItemId(1);
            item.setItemImageRes(R.mipmap.im_phone);
            item.setItemLabel("拨打电话");
            result.add(item);
        }

        return result;
    }

    @Override
    public void onReplyBarItemClick(Fragment fragment,
                                    ReplyBarItem replyBarItem, YWConversation mConversation) {
        // The superclass handler runs for every item before the ID check.
        super.onReplyBarItemClick(fragment, replyBarItem, mConversation);
        int id = replyBarItem.getItemId();
        if(1==id){//1为getReplybarItems中返回的ReplyBarItem中设置的Id
            //点击此按钮触发的操作
            Intent intent = new Intent(Intent.ACTION_CALL,
                    Uri.parse("tel:" + "4000000000"));
            // ACTION_CALL needs the CALL_PHONE permission. If the permission is denied, the
            // SecurityException is caught and the same tel URI is reopened with ACTION_DIAL, which
            // only fills in the dialer and needs no permission.
            try {
                fragment.getContext().startActivity(intent);
            } catch (SecurityException e) {
                fragment.getContext().startActivity(new Intent(Intent.ACTION_DIAL, intent.getData()));
            }

        }
    }

    /**
     * 打开聊天窗口时自动执行
     * @param fragment 当前聊天窗口对应的会话Fragment
     * @param mConversation 当前聊天窗口对应会话
     * @param isConversationFirstCreated 当前会话是否刚刚创建
     * @return 不发送默认消息，返回null
     */
    @Override
    public YWMessage ywMessageToSendWhenOpenChatting(Fragment fragment,
                                                     YWConversation mConversation, boolean isConversationFirstCreated) {
        LogUtil.e(TAG, "ywMessageToSendWhenOpenChatting:进入 im 自动 执行此方法 " );

        return null;
    }

    @Override
    public boolean onUrlClick(Fragment fragment, YWMessage mImMessage,
                              String content, YWConversation mConversation) {
        // isFastClick filters rapid repeats; only a click that passes can open a page.
        if (!PreventMultiClick.isFastClick()) {
            toFindHouseInfo(content);
        }

        // Returns false in every case, including when a page was opened here.
        return false;
    }
    /**
     * Opens url in WebviewCommonActivity with isFromIm set to true, but only for a non-empty URL
     * that isHouseInfoUrl accepts; any other link is ignored.
     */
    private void toFindHouseInfo(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (isHouseInfoUrl(url)) {
            Intent intent = new Intent(context, WebviewCommonActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("isFromIm", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
    private boolean isHouseInfoUrl(String url) {
        // The test is a substring match, so either host-and-path fragment may appear anywhere in
        // the string for the URL to count.
        return url.contains("wx.host.example/h5v2/") || url.contains("app.host.example/h5v2/");
    }

    /**
     * Does the same launch as toFindHouseInfo, with both checks folded into one early return; the
     * house list's item clicks use this one.
     */
    private void toFindHouseInfoOnClick(String url) {
        if (TextUtils.isEmpty(url) || !isHouseInfoUrl(url)) {
            return;
        }

            Intent intent = new Intent(context, WebviewCommonActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("isFromIm", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

    }

    /**
     * 打开聊天窗口，自动发送给对方消息<br>
     * @param fragment 当前聊天窗口对应的会话Fragment
     * @param mConversation 当前聊天窗口对应会话
     * @return 返回的字符串最终也会显示在聊天窗口中。如果不需要发送默认消息，返回null即可。
     */
    @Override
    public String messageToSendWhenOpenChatting(Fragment fragment,
                                                YWConversation mConversation) {
        LogUtil.e(TAG, "打开聊天窗口时，自动发送该字符串给对方 <>：messageToSendWhenOpenChatting");
        String orderIdToIM = HSGlobal.getInstance().getOrderIdToIM();
        String nameToIM = HSGlobal.getInstance().getNameToIM();
        String sendStr = null;

        if(!TextUtils.isEmpty(orderIdToIM)){
            sendStr = orderIdToIM;
        }

        // If both values are set, the name wins because it is assigned second. If neither is set,
        // null is returned and nothing is sent.
        if(!TextUtils.isEmpty(nameToIM)){
            sendStr = nameToIM;
        }
        // Both values are cleared on every call, so each is sent at most once, for the next chat
        // that opens; callers must set them again before opening another chat.
        HSGlobal.getInstance().setOrderIdToIM(null);
        HSGlobal.getInstance().setNameToIM(null);

        return sendStr;
    }

    /**
     * 定制自定义消息的view。根据ywMessage的内容返回对应的自定义view。
     * @param fragment 当前聊天窗口对应的会话Fragment
     * @param ywMessage 当前展示的消息
     * @return 返回自定义view
     */
    @Override
    public View getCustomMessageView(Fragment fragment, YWMessage ywMessage) {
        // A null result from switchViewByMessage is passed straight back to the SDK.
        return switchViewByMessage(fragment, ywMessage);
    }

    /**
     * 替换系统消息的显示。在会话列表(最新消息显示)以及聊天界面系统消息(展现)显示替换
     * @param fragment 当前会话列表对应的Fragment
     * @param mConversation 会话列表中的某一个会话
     * @param systemContent 待替换的系统消息内容
     * @return 返回替换后的系统消息内容
     */
    @Override
    public String getSystemMessageContent(Fragment fragment,
                                          YWConversation mConversation, String systemContent) {
        LogUtil.e(TAG, "getSystemMessageContent: " );
        // The content reaches the superclass unchanged; the only addition is the log call.
        return super.getSystemMessageContent(fragment, mConversation, systemContent);

    }

    /**
     * Maps an order status code to a label and colour in tv3, and shows either the pay button tv5
     * or the layout ll5. status must be non-null, because equals is called on it.
     */
    private void checkStutas(Context context, TextView tv3, TextView tv5, LinearLayout ll5, String status) {
        String statue4 = "";
            // Status 0 is the only one that makes tv5 a visible, clickable pay button. It also
            // hides tv3 and ll5, so the label written at the end is not seen.
            if(status.equals("0")){
                //待支付
                statue4 = "待支付";
                tv3.setTextColor(context.getResources().getColor(R.color.order_status_daizhifu));
                tv5.setText("立即支付");
                tv5.setTextColor(context.getResources().getColor(R.color.ffffff));
                tv5.setBackgroundResource(R.drawable.retangle_ffd31c_shape);
                tv5.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                tv5.setClickable(true);

            }else if(status.equals("1")){
                //待服务中
                statue4 = "待服务中";

                // Codes 1 and 10 share the same label and colour; code 1 also restyles tv5's text
                // and background.
                tv3.setTextColor(context.getResources().getColor(R.color.order_status_jinxingzhong));
                tv5.setText("已支付");
                tv5.setTextColor(context.getResources().getColor(R.color.f4f4f4));
                tv5.setBackgroundResource(R.drawable.retangle_f4f4f4_shape);
                tv5.setVisibility(View.GONE);
                ll5.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv5.setClickable(false);

            }else if(status.equals("7")){
                //已完成
                statue4 = "已完成";

                tv3.setTextColor(context.getResources().getColor(R.color.order_status_yiwancheng));
                tv5.setText("已支付");
                tv5.setTextColor(context.getResources().getColor(R.color.f4f4f4));
                tv5.setBackgroundResource(R.drawable.retangle_f4f4f4_shape);
                tv5.setVisibility(View.GONE);
                ll5.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv5.setClickable(false);

            }else if(status.equals("2")){
                //申请退款
                statue4 = "申请退款";
                // Codes 2, 20, 21, 28, 27 and 3 all use the same colour and differ only in label
                // text.
                tv3.setTextColor(context.getResources().getColor(R.color.order_status_qita));
                tv5.setVisibility(View.GONE);
                ll5.setVisibility(View.VISIBLE);
                tv5.setClickable(false);
                tv3.setVisibility(View.VISIBLE);

            }else if(status.equals("20")){
                //同意退款
                statue4 = "同意退款";

                tv3.setTextColor(context.getResources().getColor(R.color.order_status_qita));
                tv5.setVisibility(View.GONE);
                ll5.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv5.setClickable(false);
            }else if(status.equals("21")){
                //退款驳回
                statue4 = "退款驳回";

                tv3.setTextColor(context.getResources().getColor(R.color.order_status_qita));
                
                tv5.setVisibility(View.GONE);
                tv3.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                tv5.setClickable(false);
            }else if(status.equals("28")){
                //退款失败
                statue4 = "退款失败";

                tv3.setTextColor(context.getResources().getColor(R.color.order_status_qita));
                tv5.setClickable(false);
                tv5.setVisibility(View.GONE);
                ll5.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);

            }else if(status.equals("8")){
                //已取消
                statue4 = "已取消";

                tv3.setTextColor(context.getResources().getColor(R.color.order_status_yiquxiao));
                tv5.setVisibility(View.GONE);
                ll5.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv5.setClickable(false);
            }else if(status.equals("27")){
                //退款成功
                statue4 = "退款成功";

                tv3.setTextColor(context.getResources().getColor(R.color.order_status_qita));
                tv5.setVisibility(View.GONE);
                ll5.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv5.setClickable(false);
            }else if(status.equals("3")){
                //支付失败
                statue4 = "支付失败";

                tv3.setTextColor(context.getResources().getColor(R.color.order_status_qita));
                tv5.setVisibility(View.GONE);
                ll5.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv5.setClickable(false);
            }else if(status.equals("10")){
                //待服务中
                statue4 = "待服务中";
                tv3.setTextColor(context.getResources().getColor(R.color.order_status_jinxingzhong));
                tv5.setVisibility(View.GONE);
                ll5.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv5.setClickable(false);
            }else{
                //其他状态
                tv5.setVisibility(View.GONE);
                // Unknown codes arrive here with statue4 still empty, so tv3 is shown blank next
                // to ll5.
                ll5.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv5.setClickable(false);
            }

        // The label is written once after the branch, so each branch only has to choose text,
        // colours and visibility.
        tv3.setText(statue4);
    }

    /**
     * 根据消息内容切换不同的view
     * @param fragment
     * @param ywMessage
     */
   
    private View switchViewByMessage(Fragment fragment,YWMessage ywMessage) {
        View resultView = null;
        // The body is turned into a string and searched for keys before any parsing, so the order
        // of the checks matters. A body holding both orderId and Category is parsed as IMViewBean
        // even if it also contains houses or goodsId.
        String content = ywMessage.getMessageBody().getContent().toString();
        if(content.contains("orderId")&&content.contains("Category")){
            IMViewBean message = gson.fromJson(content, IMViewBean.class);
            if(message != null){
                // A missing or empty Category is treated like "7", as an order card. Category
                // values outside 0 to 7 leave resultView null.
                if(TextUtils.equals("7",message.Category)||TextUtils.isEmpty(message.Category)){
                    //订单消息 类型为空
                    resultView = getMySelfView(fragment, message);

                }else if(TextUtils.equals("6",message.Category)){
                    //客服推送
                    resultView = getCategory6View(fragment, message);

                }else if(TextUtils.equals("5",message.Category)){
                    //文本
                    resultView = getMySelfView5(fragment, message);

                }else if(TextUtils.equals("4",message.Category)){
                    //图片跳转
                    resultView = getMySelfView4(fragment, message);

                }else if(TextUtils.equals("3",message.Category)){
                    //发现文字列表
                    resultView = getMySelfView3(fragment, message);

                }else if(TextUtils.equals("2",message.Category)){
                    //商品列表
                    resultView = getMySelfView2(fragment, message);

                }else if(TextUtils.equals("1",message.Category)){
                    //服务区跳转
                    resultView = getMySelfView1(fragment, message);

                }else if(TextUtils.equals("0",message.Category)){
                    //发现文章列表
                    resultView = getMySelfView0(fragment, message);
                }
            }
        }else if(content.contains("houses")&&content.contains("Category")){
            //房源推送

            IMHouseBean imHouseBean = gson.fromJson(content, IMHouseBean.class);
            // Only Category "8" has a house view; any other value leaves the result null.
            if(imHouseBean == null){
                resultView = null;
            }else{
                if(TextUtils.equals("8",imHouseBean.Category)){
                    resultView = getCategory8View(fragment, imHouseBean);
                }
            }
        }else if(content.contains("goodsId")){
            //商品详情
            ServerListBean message = gson.fromJson(content, ServerListBean.class);
            // Any body that has goodsId but neither earlier key pair is shown as a product card.
            if(message != null){
                resultView = getProductInfoView(fragment, message);
            }
        }
        // null is returned when no rule matches or the matching parse yields nothing.
        return resultView;
    }


    /**
     * Article-style card for Category 3: title, icon and tip text. The placeholder image is used
     * when iconUrl is empty or the load fails. A click opens WebViewActivity with the message's
     * title and Link.
     */
    private View getMySelfView3(Fragment fragment,IMViewBean message) {
        View newLeftItemView3 = View.inflate(fragment.getContext(), R.layout.im_find_self_define, null);
        TextView tv1 = (TextView) newLeftItemView3.findViewById(R.id.tv_item_title);
        ImageView iv3 = (ImageView) newLeftItemView3.findViewById(R.id.iv_item_iconUrl);
        TextView tv2 = (TextView) newLeftItemView3.findViewById(R.id.wv_item_des);
        RelativeLayout rl3 = (RelativeLayout) newLeftItemView3.findViewById(R.id.rl_item_cate0);
        tv1.setText(message.title);
        if(!TextUtils.isEmpty(message.iconUrl))
        Glide.with(context).load(message.iconUrl).error(R.mipmap.zhanweitu).centerCrop().into(iv3);
        else iv3.setImageResource(R.mipmap.zhanweitu);
        if(!TextUtils.isEmpty(message.Tips)){
            tv2.setText(message.Tips);
        }else {
            tv2.setText("");
        }

        rl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventMultiClick.isFastClick()){
                    Intent intent2 = new Intent(context,WebViewActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.putExtra("title",message.title);
                    intent2.putExtra("link", message.Link);
                    context.startActivity(intent2);
                }

            }
        });

        return newLeftItemView3;
    }

    /**
     * Goods card for Category 2. The price text is the Price field with 元 appended, so a Price of
     * 12.5 shows as "12.5元". A click opens the product page.
     */
    private View getMySelfView2(Fragment fragment,IMViewBean message) {
        View newLeftItemView2 = View.inflate(fragment.getContext(), R.layout.im_goods_self_define, null);
        ImageView iv2 = (ImageView) newLeftItemView2.findViewById(R.id.iv_item_iconUrl);
        TextView tv1 = (TextView) newLeftItemView2.findViewById(R.id.tv_item_title);
        TextView tv2 = (TextView) newLeftItemView2.findViewById(R.id.tv_item_Companies);
        TextView tv3 = (TextView) newLeftItemView2.findViewById(R.id.tv_item_Price);
        RelativeLayout rl2 = (RelativeLayout) newLeftItemView2.findViewById(R.id.rl_goods_cate2);
        if(!TextUtils.isEmpty(message.iconUrl))
        Glide.with(context).load(message.iconUrl).error(R.mipmap.zhanweitu).centerCrop().into(iv2);
        else iv2.setImageResource(R.mipmap.zhanweitu);
        tv1.setText(message.title);
        tv2.setText(message.Companies);
        tv3.setText(message.Price+"元");

        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventMultiClick.isFastClick()){
                    Intent intent2 = new Intent(context,ProductDetail_Activity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // For this category, ForeignKey carries the goods ID that the product page
                    // receives.
                    intent2.putExtra("goodsId",message.ForeignKey);
                    context.startActivity(intent2);
                }
            }
        });
        return newLeftItemView2;
    }

    /**
     * Product card built from the first entry of a ServerListBean. When data is null or empty, the
     * inflated view is returned with its layout defaults. The card has no click handler.
     */
    private View getProductInfoView(Fragment fragment,ServerListBean message) {
        View newLeftItemView1 = View.inflate(fragment.getContext(), R.layout.im_productprofile, null);
        ImageView iv1 = (ImageView) newLeftItemView1.findViewById(R.id.iv_im_pic);
        TextView tv_name = (TextView) newLeftItemView1.findViewById(R.id.tv_im_name);
        TextView tv_price = (TextView) newLeftItemView1.findViewById(R.id.tv_im_price);
        TextView tv_company = (TextView) newLeftItemView1.findViewById(R.id.tv_im_company);

        if(message.data == null || message.data.isEmpty()){
            return newLeftItemView1;
        }
        // No load starts when iconUrl is empty, so the layout's own image stays. Glide's fallback
        // only applies when it is given a null model.
        if(!TextUtils.isEmpty(message.data.get(0).iconUrl)){
            Glide.with(fragment.getContext()).load(message.data.get(0).iconUrl).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).fallback(R.mipmap.zhanweitu).into(iv1);
        }
        // A missing company object gives an empty name instead of throwing.
        String companyName = message.data.get(0).company == null ? "" : message.data.get(0).company.name;
        tv_company.setText(companyName);
        tv_name.setText(message.data.get(0).name);
        // discountPrice is shown exactly as received, with no currency sign added.
        tv_price.setText(message.data.get(0).discountPrice);
        LogUtil.e(TAG, "IM商品详情推送"+companyName+message.data.get(0).name+message.data.get(0).discountPrice);
        return newLeftItemView1;
    }





    /**
     * Service-category card for Category 1. A click opens ServerListActivity with ForeignKey as
     * categoryId, and does nothing when ForeignKey is empty.
     */
    private View getMySelfView1(Fragment fragment,IMViewBean message) {
        View newLeftItemView1 = View.inflate(fragment.getContext(), R.layout.im_style_1, null);
        ImageView iv1 = (ImageView) newLeftItemView1.findViewById(R.id.iv_im_style_1);
        TextView tv1 = (TextView) newLeftItemView1.findViewById(R.id.tv_im_style_1_title);
        TextView tv2 = (TextView) newLeftItemView1.findViewById(R.id.tv_im_style_1_desc);
        RelativeLayout rl1 = (RelativeLayout) newLeftItemView1.findViewById(R.id.rl_item_cate1);

        tv1.setText(message.title);
        if(TextUtils.isEmpty(message.Tips)){
            tv2.setText("");
        }else {
            tv2.setText(message.Tips);
        }
        if(!TextUtils.isEmpty(message.iconUrl)){
            Glide.with(fragment.getContext()).load(message.iconUrl).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).fallback(R.mipmap.zhanweitu).into(iv1);

        }

        rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventMultiClick.isFastClick()){
                    if(!TextUtils.isEmpty(message.ForeignKey)){
                            Intent intent2 = new Intent(context, ServerListActivity.class);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent2.putExtra("categoryId",message.ForeignKey);
                            context.startActivity(intent2);
                    }
                }
            }
        });
        return newLeftItemView1;
    }
    /**
     * Article card for Category 0. It opens FinddetailActivity with an ArticleBean.Data built from
     * the message: orderId becomes the article id, and title, iconUrl and Tips fill the matching
     * fields.
     */
    private View getMySelfView0(Fragment fragment,IMViewBean message) {
        View newLeftItemView0 = View.inflate(fragment.getContext(), R.layout.im_find_self_define, null);
        TextView tv1 = (TextView) newLeftItemView0.findViewById(R.id.tv_item_title);
        ImageView iv3 = (ImageView) newLeftItemView0.findViewById(R.id.iv_item_iconUrl);
        TextView tv2 = (TextView) newLeftItemView0.findViewById(R.id.wv_item_des);
        RelativeLayout rl3 = (RelativeLayout) newLeftItemView0.findViewById(R.id.rl_item_cate0);
        tv1.setText(message.title);
        if(!TextUtils.isEmpty(message.iconUrl)){
            Glide.with(context).load(message.iconUrl).error(R.mipmap.zhanweitu).centerCrop().into(iv3);
        }else {
            iv3.setImageResource(R.mipmap.zhanweitu);
        }
        if(!TextUtils.isEmpty(message.Tips)){
            tv2.setText(message.Tips);
        }

        String id = message.ForeignKey;
        rl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventMultiClick.isFastClick()){
                    ArticleBean articleBean = new ArticleBean();
                    // Data is an inner class, so it has to be created through an ArticleBean
                    // instance with articleBean.new Data().
                    ArticleBean.Data data = articleBean.new Data();

                    data.id = message.orderId;
                    // A non-empty Link fills both the link and share-link fields; otherwise both
                    // keep their defaults.
                    if(!TextUtils.isEmpty(message.Link)){
                        data.linkUrl = message.Link;
                        data.linkShareUrl = message.Link;
                    }
                    data.title = message.title;
                    data.imageUrl = message.iconUrl;
                    data.description = message.Tips;

                    Intent intent2 = new Intent(context,FinddetailActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    //将此数据传递给接收页面
                    Bundle mBundle = new Bundle();
                    // Nested under the "bundle" extra, the same way the order path does it.
                    mBundle.putSerializable("data", data);
                    intent2.putExtra("bundle",mBundle);

                    context.startActivity(intent2);
                }

            }
        });
        return newLeftItemView0;
    }

    /**
     * Image card for Category 4, cached on disk and in memory. A click opens ImageActivity with
     * the same iconUrl, even when that URL was empty and no image loaded.
     */
    private View getMySelfView4(Fragment fragment,IMViewBean message) {
        View newLeftItemView5 = View.inflate(fragment.getContext(), R.layout.im_image_self_define, null);
        ImageView iv = (ImageView) newLeftItemView5.findViewById(R.id.iv_image);
        if(!TextUtils.isEmpty(message.iconUrl))
        Glide.with(fragment.getContext()).load(message.iconUrl).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).into(iv);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventMultiClick.isFastClick()){
                    Intent intent = new Intent(context,ImageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("iconUrl",message.iconUrl);
                    context.startActivity(intent);
                }

            }
        });
        return newLeftItemView5;
    }
    /**
     * Text-only card for Category 5 that shows Tips in the title view.
     */
    private View getMySelfView5(Fragment fragment,IMViewBean message) {
        View newLeftItemView5 = View.inflate(fragment.getContext(), R.layout.im_text_self_define, null);
        TextView tv = (TextView) newLeftItemView5.findViewById(R.id.tv_item_title);
        tv.setText(message.Tips);
        return newLeftItemView5;
    }

    /**
     * 订单消息view
     * @param fragment
     * @param message
     */
    private View getMySelfView(Fragment fragment,IMViewBean message) {
        // Builds the order card: goods name, total, icon and three buttons. Each button sets tag
        // before queuing a request so the handler can choose where the reply leads.
        View newLeftItemView = View.inflate(fragment.getContext(), R.layout.im_order_self_define, null);
        ImageView iv = (ImageView) newLeftItemView.findViewById(R.id.iv_item_home_icon);
        TextView tv2 = (TextView) newLeftItemView.findViewById(R.id.tv_item_home_goods);
        TextView tv3 = (TextView) newLeftItemView.findViewById(R.id.tv_item_home_stutas);
        TextView tv4 = (TextView) newLeftItemView.findViewById(R.id.tv_item_home_counts);
        TextView tv5 = (TextView) newLeftItemView.findViewById(R.id.tv_im_lijizhifu);
        LinearLayout ll5 = (LinearLayout) newLeftItemView.findViewById(R.id.ll_im_again_order_bg);
        TextView tv8 = (TextView) newLeftItemView.findViewById(R.id.tv_im_again_order_show);
        TextView tv6 = (TextView) newLeftItemView.findViewById(R.id.tv_im_again_order_toorder);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        tv2.setText(message.goods);
        // ¥ is prepended to totalAmount as given, so 99.00 shows as ¥99.00.
        tv4.setText("¥" + message.totalAmount);
        if(!TextUtils.isEmpty(message.iconUrl))
            Glide.with(context).load(message.iconUrl).error(R.mipmap.zhanweitu).centerCrop().into(iv);
        else iv.setImageResource(R.mipmap.zhanweitu);



        tv8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventMultiClick.isFastClick()){
                    // tag is set before the request is queued. The handler reads whatever value
                    // tag holds when the reply arrives, so this value leads to the detail screen.
                    tag = 1;
                    threadPoolProxy.excute(new GetOneOrderRunnable(message.orderId));
                }
            }
        });


        tv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventMultiClick.isFastClick()){
                    // Value 3 goes with the goods lookup. The goods-info branch of the handler
                    // does not read tag.
                    tag = 3;
                    threadPoolProxy.excute(new GetGoodsInfoRunnable(message.goodsId));
                }
            }
        });

        tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventMultiClick.isFastClick()){
                    tag = 2;
                    threadPoolProxy.excute(new GetOneOrderRunnable(message.orderId));
                }
            }
        });

        // Status is applied last, after the listeners are attached, and decides which of tv5 and
        // ll5 is visible.
        checkStutas(fragment.getContext(),tv3,tv5,ll5,message.status);

        return newLeftItemView;
    }

    /**
     * Customer-service card for Category 6: a tip title and a ChildListView of DataDetails, where
     * each row sends a scripted message through sendIMMsg.
     */
    private View getCategory6View(Fragment fragment,IMViewBean message) {
        View category6View = View.inflate(fragment.getContext(), R.layout.im_style_6, null);
        TextView tv1 = (TextView) category6View.findViewById(R.id.tv_im_title);
        ChildListView lv1 = (ChildListView) category6View.findViewById(R.id.lv_im_style_6);
        if(!TextUtils.isEmpty(message.Tips)){
            tv1.setText(message.Tips);
        }else {
            tv1.setText("");
        }
        List<IMViewBean.DataDetail> dataDetails = message.DataDetails;
        // DataDetails must be non-null, because the adapter's getCount calls size() on it.
        lv1.setAdapter(new Category6Adapter(dataDetails,fragment.getContext()));
        return category6View;
    }

    /**
     * House list card. Row clicks open that row's houseUrl through toFindHouseInfoOnClick.
     */
    private View getCategory8View(Fragment fragment,IMHouseBean message) {
        View category8View = View.inflate(fragment.getContext(), R.layout.im_style_house8, null);
        ChildListView lv1 = (ChildListView) category8View.findViewById(R.id.lv_im_style_house8);

        List<IMHouseBean.HousesBean> dataDetails = message.houses;
        lv1.setAdapter(new Category8Adapter(dataDetails,fragment.getContext()));
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!PreventMultiClick.isFastClick()){
                    // Only positions 0 to 4 react to clicks; rows from position 5 on are shown but
                    // ignored.
                    if(position < 5){
                        IMHouseBean.HousesBean houseInfo = dataDetails.get(position);
                        String url = houseInfo.houseUrl;
                        toFindHouseInfoOnClick(url);
                    }
                }

            }
        });
        return category8View;
    }

    /**
     * Adapter over the DataDetails list. getItem and getItemId return fixed values, so only
     * getCount and getView use the data.
     */
    private class Category6Adapter extends BaseAdapter {

        private final Context context;

        public Category6Adapter(List<IMViewBean.DataDetail> dataDetails,Context context) {
            this.dataDetails = dataDetails;
            this.context = context;
        }

        private List<IMViewBean.DataDetail> dataDetails;

        @Override
        public int getCount() {
            return dataDetails.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;
            // View-holder pattern: the row layout is inflated only when no view is recycled, and
            // its child views are cached in the tag.
            if(convertView == null){
                viewHolder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_category6, null);
                viewHolder.tv_item_category6 = (TextView) convertView.findViewById(R.id.tv_item_category6);
                viewHolder.iv_item_icon = (ImageView) convertView.findViewById(R.id.iv_item_icon);
                viewHolder.rl_item_category6 = (LinearLayout) convertView.findViewById(R.id.rl_item_category6);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // final so the click listener below can capture this row's data.
            final IMViewBean.DataDetail data = dataDetails.get(position);
            String Category = data.Category;
            String Title = data.Title;
            int imageId;
            // Each detail's Category picks one icon. Values other than 0 to 6, including null, get
            // the placeholder.
            if(TextUtils.equals(Category,"0")){
                //发现
                imageId = R.mipmap.fx;

            }else if(TextUtils.equals(Category,"1")){
                //旅名人
                imageId = R.mipmap.lm;
            }else if(TextUtils.equals(Category,"2")){
                //商品
                imageId = R.mipmap.sp;
            }else if(TextUtils.equals(Category,"3")){
                //旅记
                imageId = R.mipmap.lj;
            }else if(TextUtils.equals(Category,"4")){
                //图集
                imageId = R.mipmap.tu;
            }else if(TextUtils.equals(Category,"5")){
                //维保
                imageId = R.mipmap.wb;
            }else if(TextUtils.equals(Category,"6")){
                //咨询
                imageId = R.mipmap.cj;
            }else {
                imageId = R.mipmap.zhanweitu;
            }
            viewHolder.iv_item_icon.setImageResource(imageId);
            viewHolder.tv_item_category6.setText(Title);

            // The listener is replaced on every bind, so a recycled row sends the IDs of its
            // current position and not those of an earlier one.
            viewHolder.rl_item_category6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!PreventMultiClick.isFastClick()){
    //发送对应消息
                        String scenariosId = data.ScenariosId;
                        String id = data.Id;
                        LogUtil.e(TAG, "onClick: scenariosId <>"+scenariosId+" scenariosDetailsId<>"+id);
                        // The server's reply comes back under CONNECT_OK_SENDIMMSG and only
                        // produces a toast when its status is not 200.
                        sendIMMsg(scenariosId,id);
                    }

                }
            });
            return convertView;
        }

        class ViewHolder{
            public LinearLayout rl_item_category6;
            public TextView tv_item_category6;
            public ImageView iv_item_icon;

        }
    }


    /**
     * Requests article details with method N039 for articleId. Success is only logged by the
     * handler; failure sends an empty error message, which shows the generic failure toast.
     */
    class getFinddetailRunnable implements Runnable{

        public String id;

        public getFinddetailRunnable(String id) {
            this.id = id;
        }

        @Override
        public void run() {
            // Every request here shares this endpoint; the method ID given to ParamsKnife selects
            // the operation.
            String url = Constant.URL_BASE + "api/InnjiaUip/";
            Map<String, String> methodParms = new HashMap<>();
            methodParms.put("articleId",id);
            Map<String, String> map = new ParamsKnife.Builder().methodId("N039").methodParam(methodParms).build().keyStore();
            // The header value is userID and token joined by a colon, using the values captured in
            // the constructor.
            OkHttpUtils.post().url(url).addHeader("Authorization",userID + ":" + token).params(map).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    handler.sendEmptyMessage(CONNCT_ERROR);

                }

                @Override
                public void onResponse(String response) {
                    Message message = new Message();
                    message.what = GET_FINDDETAIL_REFRESH_OK;
                    message.obj = response;
                    handler.sendMessage(message);
                }
            });
        }
    }

    /**
     * Queues on the pool a POST using method N023 with both scenario IDs. Errors reach the handler
     * without message text, so they can only show the generic failure toast.
     */
    private void sendIMMsg(final String scenariosId, final String scenariosDetailsId) {
        threadPoolProxy.excute(new Runnable() {
            @Override
            public void run() {
                //发送IM消息
                String url = Constant.URL_BASE + "api/InnjiaUip/";
                Map<String, String> headerMap = new HashMap<>();
                Map<String, String> methodParms = new HashMap<>();
                methodParms.put("scenariosId",scenariosId);
                methodParms.put("scenariosDetailsId",scenariosDetailsId);
                headerMap.put("Authorization",userID + ":" + token);
                Map<String, String> map = new ParamsKnife.Builder().methodId("N023").methodParam(methodParms).build().keyStore();
                OkHttpUtils.post().url(url).headers(headerMap).params(map).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        handler.sendEmptyMessage(CONNCT_ERROR);
                    }

                    @Override
                    public void onResponse(String response) {
                        Message message = new Message();
                        message.what = CONNECT_OK_SENDIMMSG;
                        message.obj = response;
                        handler.sendMessage(message);
                        return;
                    }
                });
            }
        });
    }
    /**
     * Fetches one order by Id with method N028. The exception message goes to the handler, so a
     * forbiddenReason text can trigger the re-login path.
     */
    class GetOneOrderRunnable implements Runnable{

        private String orderId;

        public GetOneOrderRunnable(String orderId) {
            this.orderId = orderId;
        }

        @Override
        public void run() {
            String url = Constant.URL_BASE + "api/InnjiaUip/";
            Map<String, String> headerMap = new HashMap<>();
            Map<String,String> methodParams = new HashMap<>();
            headerMap.put("Authorization",userID + ":" + token);
            methodParams.put("Id",orderId);
            Map<String, String> map = new ParamsKnife.Builder().methodId("N028").methodParam(methodParams)
                    .build().keyStore();
            OkHttpUtils.post().url(url).headers(headerMap).params(map).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    // getMessage() may be null; the handler's error branch checks for null before
                    // searching the text.
                    String message1 = e.getMessage();
                    Message message = new Message();
                    message.obj = message1;
                    message.what = CONNCT_ERROR;
                    handler.sendMessage(message);
                }

                @Override
                public void onResponse(String response) {
                    // The raw body is passed as obj; the handler parses it into OrderBean later.
                    Message message = new Message();
                    message.what = ONE_ORDER_CONNCT_OK;
                    message.obj = response;
                    handler.sendMessage(message);
                }
            });
        }
    }
    /**
     * Adapter over the houses list; each row shows image, title, area, size and price.
     */
    private class Category8Adapter extends BaseAdapter {

        private Context context;
        private List<IMHouseBean.HousesBean> dataDetails;

        public Category8Adapter(List<IMHouseBean.HousesBean> dataDetails, Context context) {
            this.dataDetails = dataDetails;
            this.context = context;
        }
        @Override
        public int getCount() {
            // houses must be non-null when the card is built, because this reads its size.
            return dataDetails.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if(convertView == null){
                viewHolder = new ViewHolder();
                convertView = View.inflate(context,R.layout.item_house8, null);
                viewHolder.iv_item_im_house8 = (ImageView) convertView.findViewById(R.id.iv_item_im_house8);
                viewHolder.tv_item_title_im_house8 = (TextView)convertView.findViewById(R.id.tv_item_title_im_house8);
                viewHolder.tv_item_district_im_house8 = (TextView)convertView.findViewById(R.id.tv_item_district_im_house8);
                viewHolder.tv_item_spaceSize_im_house8 = (TextView)convertView.findViewById(R.id.tv_item_spaceSize_im_house8);
                viewHolder.tv_item_rentPrice_im_house8 = (TextView)convertView.findViewById(R.id.tv_item_rentPrice_im_house8);
                viewHolder.ll_item_house8 = (LinearLayout)convertView.findViewById(R.id.ll_item_house8);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            IMHouseBean.HousesBean house = dataDetails.get(position);
            String houseUrl = house.houseUrl;
            String iconUrl = house.iconUrl;
            String title = house.title;
            String areaName = house.area;
            String space = house.space;
            String rentPrice = house.price;
            String desc = house.desc;

            // An empty iconUrl sets the placeholder directly with CENTER_CROP, matching the
            // centerCrop used when a real image loads.
            if(!TextUtils.isEmpty(iconUrl)){
                Glide.with(context).load(iconUrl).error(R.mipmap.zhanweitu).centerCrop().into(viewHolder.iv_item_im_house8);
            }else{
                viewHolder.iv_item_im_house8.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolder.iv_item_im_house8.setImageResource(R.mipmap.zhanweitu);
            }
            viewHolder.tv_item_title_im_house8.setText(title);
            viewHolder.tv_item_district_im_house8.setText(areaName);
            viewHolder.tv_item_spaceSize_im_house8.setText(space);
            viewHolder.tv_item_rentPrice_im_house8.setText(rentPrice);

            // Size and price are made visible on every bind, whatever their content, so empty
            // values still take up their views.
            viewHolder.tv_item_spaceSize_im_house8.setVisibility(View.VISIBLE);
            viewHolder.tv_item_rentPrice_im_house8.setVisibility(View.VISIBLE);
            return convertView;
        }
        class ViewHolder{
            ImageView iv_item_im_house8;
            TextView tv_item_title_im_house8;
            TextView tv_item_district_im_house8;
            TextView tv_item_spaceSize_im_house8;
            TextView tv_item_rentPrice_im_house8;
            LinearLayout ll_item_house8;
        }
    }

    /**
     * Fetches goods information with method N017 for the repeat-order button. Success is handled
     * under GOODINFO_CONNCT_OK; failure passes the exception message on, as GetOneOrderRunnable
     * does.
     */
    class GetGoodsInfoRunnable implements Runnable{
        private String goodsId;

        public GetGoodsInfoRunnable(String goodsId) {
            this.goodsId = goodsId;
        }

        @Override
        public void run() {
            String url = Constant.URL_BASE + "api/InnjiaUip/";
            Map<String, String> headerMap = new HashMap<>();
            Map<String, String> methodParms = new HashMap<>();
            methodParms.put("goodsId", goodsId);
            headerMap.put("Authorization", userID + ":" + token);
            Map<String, String> map = new ParamsKnife.Builder().methodId("N017").methodParam(methodParms).build().keyStore();
            OkHttpUtils.post().url(url).headers(headerMap).params(map).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    String errormsg = e.getMessage();
                    Message message = new Message();
                    message.obj = errormsg;
                    message.what = CONNCT_ERROR;
                    handler.sendMessage(message);
                }

                @Override
                public void onResponse(String response) {
                    // The raw body goes to the handler, which checks status.code before any
                    // further parsing.
                    Message message = new Message();
                    message.what = GOODINFO_CONNCT_OK;
                    message.obj = response;
                    handler.sendMessage(message);
                }
            });
        }
    }
}
