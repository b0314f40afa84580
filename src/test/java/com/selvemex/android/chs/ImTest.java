/*
 * Tests the in-app customer-service chat in Robolectric. A message is injected into the IM kit's
 * conversation service and the main looper is drained, then the tests check the home badge, the
 * message-tab row, the chat page, posted notifications and the screens that custom JSON message
 * cards start. Chats are reached by logging in, opening home, and tapping the message tab and its
 * first row. Started activities are popped in launch order from the application shadow's queue, so
 * each check reads the next launch. In JSON messages the Category field picks the card layout and
 * the screen a tap on the card opens.
 */
package com.selvemex.android.chs;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.mobileim.ChattingActivity;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessageBody;
import com.sample.ray.baselayer.data.ArticleBean;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.OfficalOrTestUtil;
import com.selvemex.android.chs.find.FinddetailActivity;
import com.selvemex.android.chs.find.WebViewActivity;
import com.selvemex.android.chs.home.acts.InnjiaHomeActivity;
import com.selvemex.android.chs.image.ImageActivity;
import com.selvemex.android.chs.market.ProductDetail_Activity;
import com.selvemex.android.chs.server_category.ServerListActivity;
import com.selvemex.android.chs.util.NetUtil;
import com.selvemex.android.chs.webview.WebviewActiveActivity;
import com.selvemex.android.chs.webview.WebviewCommonActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImTest extends AppTest {

    /**
     * Every injected message is attributed to this conversation target, so it lands in the chat
     * that the message tab's first row opens.
     */
    private static final String SERVICE = OfficalOrTestUtil.getIMChattingTarget();

    /** The IM host's part: a message from customer service arrives. */
    private static void receive(String content) {
        // The body is delivered as a SHOP conversation message. Idling the main looper afterwards
        // runs the posted work (badge updates, broadcasts, notifications), so checks made right
        // after receive() see the result.
        YWMessageBody body = new YWMessageBody();
        body.setContent(content);
        HSGlobal.getInstance().getIMKit().getConversationService().receiveMessage(SERVICE, YWConversationType.SHOP, body);
        ShadowLooper.idleMainLooper();
    }

    private static Intent started() {
        // Each call removes one intent from the application's started-activity queue, and returns
        // null when nothing is left. Callers must read launches in the order they happened.
        return shadowOf((android.app.Application) app()).getNextStartedActivity();
    }

    /** The newest message view of the open chat. */
    private static View lastMessage(ChattingActivity chat) {
        // Takes the first ScrollView in depth-first order and uses its first child as the message
        // list. The newest message is the list's last child; on an empty list the index is -1 and
        // getChildAt returns null.
        ViewGroup list = (ViewGroup) find(chat.getWindow().getDecorView(), ScrollView.class).getChildAt(0);
        return list.getChildAt(list.getChildCount() - 1);
    }

    /**
     * A depth-first, pre-order search that checks the root itself first and returns the first view
     * of the given type, or null if there is none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * rb_main2 selects the message tab and const0 is its first conversation row; the chat that the
     * click starts is then opened and returned.
     */
    private static ChattingActivity chatFromMsgTab(String phone) {
        loginAs(phone);
        InnjiaHomeActivity home = open(InnjiaHomeActivity.class, null);
        click(home, R.id.rb_main2);
        click(home, R.id.const0);
        return follow(home, ChattingActivity.class);
    }

    @Test
    public void imLoginAfterAppLoginDrivesBadgeAndMsgRowThenOpensChat() {
        // IM login must already be done once the app login and home are in place, and the badge
        // stays hidden until a message arrives.
        loginAs("13900003101");
        InnjiaHomeActivity home = open(InnjiaHomeActivity.class, null);
        assertTrue(HSGlobal.getInstance().isLoginAliRiversOK());
        View badge = home.findViewById(R.id.im_count);
        assertEquals(View.GONE, badge.getVisibility());

        receive("您好，请问有什么可以帮您？");
        assertEquals(View.VISIBLE, badge.getVisibility());

        click(home, R.id.rb_main2);
        // The row view is kept in a variable on purpose: the second message must update this same
        // view, which it reaches through the refresh broadcast.
        TextView last = (TextView) home.findViewById(R.id.tv_content0);
        assertEquals("您好，请问有什么可以帮您？", text(last));
        assertEquals(View.VISIBLE, home.findViewById(R.id.drag_count).getVisibility());

        // a later message reaches the shown row through the IM.REFRESH broadcast
        receive("保洁师傅明天上午到");
        assertEquals("保洁师傅明天上午到", text(last));

        // Tapping the row hides the row's drag_count as soon as the chat is started, but the tab
        // badge clears only once ChattingActivity is actually open.
        click(home, R.id.const0);
        Intent chat = started(home, ChattingActivity.class);
        assertEquals(View.GONE, home.findViewById(R.id.drag_count).getVisibility());
        open(ChattingActivity.class, chat);
        assertEquals(View.GONE, badge.getVisibility());

        // after the IM logout the chat cannot open
        NetUtil.getInstance().setIMout();
        // gotoIM returns a message instead of opening the chat. With the IM logged out it reports
        // the connecting text; once the app is also logged out it asks the user to log in first.
        assertEquals("客服连接中，请稍后再试", NetUtil.getInstance().gotoIM(home));
        HSGlobal.getInstance().setLoginOut();
        assertEquals("请先登录", NetUtil.getInstance().gotoIM(home));
    }

    @Test
    public void chatPageHasTitleWithOnlineDotCallButtonAndNotificationsOpenIt() {
        ChattingActivity chat = chatFromMsgTab("13900003102");
        // A non-null background on title_button is the online dot in the chat title.
        assertTrue(chat.findViewById(R.id.title_button).getBackground() != null);
        // The call button is the first Button under the content root. Tapping it must start
        // ACTION_CALL with a tel: URI.
        Button call = find(chat.getWindow().getDecorView().findViewById(android.R.id.content), Button.class);
        assertEquals("拨打电话", call.getText().toString());
        call.performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        // The chat is finished here, so the next steps start from a notification and not from an
        // open chat.
        chat.finish();

        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        receive("您的订单已确认");
        // The posted notification's content intent is unwrapped to the saved Intent, which must
        // target ChattingActivity.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        Intent fromNotify = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ChattingActivity.class.getName(), fromNotify.getComponent().getClassName());
        ChattingActivity again = open(ChattingActivity.class, fromNotify);
        again.findViewById(R.id.back).performClick();
        // Back on a chat opened from a notification starts home and finishes the chat.
        assertEquals(InnjiaHomeActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(again.isFinishing());

        // A message whose text holds a URL gets a notification that opens WebviewActiveActivity
        // with that URL as its "url" extra. get(0) is expected to be this newer notification.
        receive("活动详情 http://app.host.example/h5v2/activity/1");
        n = shadowOf(nm).getAllNotifications().get(0);
        Intent web = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(WebviewActiveActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://app.host.example/h5v2/activity/1", web.getStringExtra("url"));
    }

    @Test
    public void customMessagesOpenTheirScreensByCategory() {
        ChattingActivity chat = chatFromMsgTab("13900003103");
        later();

        // Category 0 is an article card. Tapping rl_item_cate0 opens FinddetailActivity with an
        // ArticleBean.Data under the bundle's "data" key, and its title comes from the JSON title.
        receive("{\"orderId\":\"1001\",\"Category\":\"0\",\"title\":\"新家入住清洁指南\",\"Tips\":\"生活小知识\",\"Link\":\"http://app.host.example/a/1\"}");
        lastMessage(chat).findViewById(R.id.rl_item_cate0).performClick();
        Intent article = started();
        assertEquals(FinddetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("新家入住清洁指南", ((ArticleBean.Data) article.getBundleExtra("bundle").getSerializable("data")).title);

        later();
        // Category 1 is a service-category card. Its ForeignKey becomes the categoryId extra of
        // ServerListActivity.
        receive("{\"orderId\":\"\",\"Category\":\"1\",\"title\":\"日常保洁\",\"ForeignKey\":\"1\"}");
        lastMessage(chat).findViewById(R.id.rl_item_cate1).performClick();
        Intent services = started();
        assertEquals(ServerListActivity.class.getName(), services.getComponent().getClassName());
        assertEquals("1", services.getStringExtra("categoryId"));

        later();
        // Category 2 is a goods card on rl_goods_cate2. Its ForeignKey is passed on as the goodsId
        // extra.
        receive("{\"orderId\":\"\",\"Category\":\"2\",\"title\":\"深度保洁\",\"Price\":\"199\",\"ForeignKey\":\"G1\"}");
        lastMessage(chat).findViewById(R.id.rl_goods_cate2).performClick();
        assertEquals("G1", started().getStringExtra("goodsId"));

        later();
        // Category 3 uses the same rl_item_cate0 layout as category 0 but opens WebViewActivity.
        // The JSON title shows in the top bar, Link is loaded in wv_h5, and the back control
        // finishes the page.
        receive("{\"orderId\":\"\",\"Category\":\"3\",\"title\":\"租房合同要看哪些条款\",\"Link\":\"http://app.host.example/a/2\"}");
        lastMessage(chat).findViewById(R.id.rl_item_cate0).performClick();
        Intent page = started();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        WebViewActivity web = open(WebViewActivity.class, page);
        assertEquals("租房合同要看哪些条款", text(web.findViewById(R.id.tv_toptext)));
        assertEquals("http://app.host.example/a/2", shadowOf((android.webkit.WebView) web.findViewById(R.id.wv_h5)).getLastLoadedUrl());
        web.findViewById(R.id.rl_top_back).performClick();
        assertTrue(web.isFinishing());

        later();
        // Category 4 is an image card whose iconUrl points at the test server. The full-size
        // screen finishes on a single tap of the image.
        receive("{\"orderId\":\"\",\"Category\":\"4\",\"iconUrl\":\"" + SERVER.url() + "img/none.png\"}");
        lastMessage(chat).findViewById(R.id.iv_image).performClick();
        Intent picture = started();
        assertEquals(ImageActivity.class.getName(), picture.getComponent().getClassName());
        ImageActivity image = open(ImageActivity.class, picture);
        image.findViewById(R.id.iv_image_full).performClick();
        assertTrue(image.isFinishing());

        later();
        // Category 8 carries a houses array. Tapping an entry opens WebviewCommonActivity with
        // that house's houseUrl and isFromIm=true.
        receive("{\"Category\":\"8\",\"houses\":[{\"areaName\":\"静安区\",\"houseRent\":\"3400\",\"houseUrl\":\"http://wx.host.example/h5v2/house/7\"}]}");
        ListView houses = (ListView) lastMessage(chat).findViewById(R.id.lv_im_style_house8);
        // A row is inflated with getView and passed to performItemClick, so the list's item-click
        // listener runs for position 0.
        houses.performItemClick(houses.getAdapter().getView(0, null, houses), 0, 0);
        Intent house = started();
        assertEquals(WebviewCommonActivity.class.getName(), house.getComponent().getClassName());
        assertEquals("http://wx.host.example/h5v2/house/7", house.getStringExtra("url"));
        assertTrue(house.getBooleanExtra("isFromIm", false));
    }

    /** Category 7, an order card: its detail button reads the order (N028), order-again reads the goods (N017). */
    @Test
    public void orderCardOpensTheOrderAndOrdersItsGoodsAgain() {
        ChattingActivity chat = chatFromMsgTab("13900003105");
        // These are the user id and token of the logged-in user, which the OrderTest helpers need
        // to create an address and an order on the test server.
        String[] user = {HSGlobal.getInstance().getUserID(), HSGlobal.getInstance().getToken()};
        String orderId = OrderTest.placeOrder(user, OrderTest.addAddress(user[0], "上海市"), "1", "日常保洁");
        later();
        // Category 7 is an order card that carries a real order id. Its detail button loads the
        // order over the network, hence the await before reading the launch.
        receive("{\"orderId\":\"" + orderId + "\",\"Category\":\"7\",\"goods\":\"日常保洁\",\"status\":\"1\",\"goodsId\":\"G0\"}");
        View card = lastMessage(chat);
        card.findViewById(R.id.tv_im_again_order_show).performClick();
        await(() -> shadowOf((android.app.Application) app()).peekNextStartedActivity() != null);
        Intent detail = started();
        assertEquals(com.selvemex.android.chs.order.orderdetail.OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries an OrderBean.Data under bundle key "data", and its orderId
        // must match the placed order.
        com.selvemex.android.chs.bean.OrderBean.Data order = (com.selvemex.android.chs.bean.OrderBean.Data) detail.getBundleExtra("bundle").getSerializable("data");
        assertEquals(orderId, order.orderId);

        later();
        // A second card with status 7 reuses the goodsId from the fetched order. Its order-again
        // button opens OrderConfirmActivity with the goods as a ServerListBean.Data.
        receive("{\"orderId\":\"" + orderId + "\",\"Category\":\"7\",\"goods\":\"日常保洁\",\"status\":\"7\",\"goodsId\":\"" + order.goods.get(0).goodsId + "\"}");
        lastMessage(chat).findViewById(R.id.tv_im_again_order_toorder).performClick();
        await(() -> shadowOf((android.app.Application) app()).peekNextStartedActivity() != null);
        Intent again = started();
        assertEquals(com.selvemex.android.chs.order.OrderConfirmActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("日常保洁", ((com.sample.ray.baselayer.data.ServerListBean.Data) again.getSerializableExtra("serializableGoodsData")).name);
    }

    @Test
    public void housesPushedInTheChatAreListedWithTitleAreaAndPrice() {
        ChattingActivity chat = chatFromMsgTab("13900003105");
        // Every house field the row displays is supplied here. houseUrl is a relative path.
        receive("{\"Category\":\"8\",\"houses\":[{\"iconUrl\":\"\",\"title\":\"静安两室一厅\",\"area\":\"静安区\","
                + "\"space\":\"70㎡\",\"price\":\"6500元/月\",\"desc\":\"近地铁\",\"houseUrl\":\"mobile/rent/show?No=SH1\"}]}");
        ListView houses = (ListView) lastMessage(chat).findViewById(R.id.lv_im_style_house8);
        // One house in the JSON gives one adapter row. getView(0, null, ...) inflates a fresh row
        // to read its texts.
        assertEquals(1, houses.getAdapter().getCount());
        View row = houses.getAdapter().getView(0, null, houses);
        assertEquals("静安两室一厅", text(row.findViewById(R.id.tv_item_title_im_house8)));
        assertEquals("静安区", text(row.findViewById(R.id.tv_item_district_im_house8)));
        assertEquals("70㎡", text(row.findViewById(R.id.tv_item_spaceSize_im_house8)));
        assertEquals("6500元/月", text(row.findViewById(R.id.tv_item_rentPrice_im_house8)));
    }

    /**
     * Native graphics mode gives real layout sizes and text measurement, which the fit and width
     * checks below depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void questionListSendsTheChosenQuestionAndToldWhenTheServerDoesNotKnowIt() {
        ChattingActivity chat = chatFromMsgTab("13900003104");
        // Category 6 is a question list. Each DataDetails entry has an Id, a Title and a
        // ScenariosId, and Tips becomes the card title.
        receive("{\"orderId\":\"\",\"Category\":\"6\",\"Tips\":\"请选择您要咨询的问题\",\"DataDetails\":["
                + "{\"Category\":\"0\",\"Id\":\"S1-1\",\"Title\":\"如何预约保洁？周末和节假日也能上门吗？\",\"ScenariosId\":\"S1\"},"
                + "{\"Category\":\"6\",\"Id\":\"S9-9\",\"Title\":\"已下线的问题\",\"ScenariosId\":\"S9\"}]}");
        View card = lastMessage(chat);
        later();
        assertEquals("请选择您要咨询的问题", text(card.findViewById(R.id.tv_im_title)));
        ListView questions = (ListView) card.findViewById(R.id.lv_im_style_6);
        // The list must fit inside its parent, bottom edge included.
        assertTrue(questions.getBottom() <= ((View) questions.getParent()).getHeight());
        View known = questions.getChildAt(0);
        assertEquals("如何预约保洁？周末和节假日也能上门吗？", text(known.findViewById(R.id.tv_item_category6)));
        known.findViewById(R.id.rl_item_category6).performClick();
        // Tapping a known question sends it to the server as ScenariosId/Id, here "S1/S1-1".
        await(() -> innjia.backend.FindCalls.asked(SERVER, HSGlobal.getInstance().getUserID()).contains("S1/S1-1"));
        later();
        View unknown = questions.getChildAt(1);
        TextView title = (TextView) unknown.findViewById(R.id.tv_item_category6);
        assertEquals("已下线的问题", text(title));
        // The second row must be on screen and its title must not be cut off: the view's width
        // must be at least the desired width of its full text.
        assertTrue(unknown.getGlobalVisibleRect(new Rect()) && title.getWidth() >= Layout.getDesiredWidth(title.getText(), title.getPaint()));
        unknown.performClick();
        // A question the server does not know produces a toast. Exactly one toast in total proves
        // the known question raised none.
        await(() -> "问题不存在".equals(toast()));
        later();
        assertEquals(1, org.robolectric.shadows.ShadowToast.shownToastCount());
    }
}
