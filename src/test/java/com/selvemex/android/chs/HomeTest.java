/*
 * Covers the app's start sequence, the home and message tabs, and the web pages, all driven
 * against the test server. Before each test, freshApp drops the state a previous test left in
 * singletons and logs the user out, so every test begins logged out unless it calls loginAs. The
 * helpers tap, tapChild and bridge all end by idling the main looper, so the clicks and bridge
 * calls they trigger have finished when the next assert runs. Tests that change server-wide data
 * (the published version) or a static test hook (the fixed location) put it back in a finally
 * block, so later tests see the default again.
 */
package com.selvemex.android.chs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.sample.ray.baselayer.data.ArticleBean;
import com.sample.ray.baselayer.util.HSGlobal;
import com.selvemex.android.chs.find.FindAllListActivity;
import com.selvemex.android.chs.find.FinddetailActivity;
import com.selvemex.android.chs.home.acts.ErrorActivity;
import com.selvemex.android.chs.home.acts.InnjiaHomeActivity;
import com.selvemex.android.chs.home.acts.LocationSelectActivity;
import com.selvemex.android.chs.login.LoginActivity;
import com.selvemex.android.chs.market.ProductDetail_Activity;
import com.selvemex.android.chs.navigation.ReloacationActivity;
import com.selvemex.android.chs.navigation.SuperiorActivity;
import com.selvemex.android.chs.server_category.ServerListActivity;
import com.selvemex.android.chs.sms.MsgNotifyActivity;
import com.selvemex.android.chs.sms.MsgOrderActivity;
import com.selvemex.android.chs.attestation.apply.AccreditationApplyActivity;
import com.selvemex.android.chs.util.AppUpdataAppUtil;
import com.selvemex.android.chs.webview.WebviewActiveActivity;
import com.selvemex.android.chs.webview.WebviewCommonActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import innjia.backend.HomeCalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start sequence, the home and message tabs, the web pages. */
public class HomeTest extends AppTest {

    /** Each test is a fresh app process: singletons holding the previous test's app go. */
    @Before
    public void freshProcess() {
        freshApp();
    }

    /**
     * Package-private and static, so other test classes can reset the app in the same way.
     */
    static void freshApp() {
        // Calls onDestroy on the instance that AppUpdataAppUtil.inject returns for the current
        // app.
        AppUpdataAppUtil.inject(app()).onDestroy();
        // Sets the SpUtil singleton field to null, so the next use builds it again for the current
        // app.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.sample.ray.baselayer.util.SpUtil.class, "spUtil", null);
        HSGlobal.getInstance().setLoginOut();
    }

    static View view(Fragment f, int id) {
        // Works only once the fragment has created its view. Before that, getView returns null.
        return f.getView().findViewById(id);
    }

    /**
     * The cast is unchecked: a wrong type fails only when the caller uses the result, and an
     * unknown tag gives null.
     */
    static <T extends Fragment> T tab(InnjiaHomeActivity home, String tag) {
        @SuppressWarnings("unchecked")
        T f = (T) home.getSupportFragmentManager().findFragmentByTag(tag);
        return f;
    }

    /** A user's tap (not a double tap), then the main looper runs. */
    static void tap(View v) {
        notADoubleTap();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps a row of a list, laid out at a size that shows its rows (the generated layouts are flat). */
    static void tapChild(RecyclerView rv, int position) {
        // A row far from the top has no view until it is scrolled into range and laid out.
        rv.scrollToPosition(position);
        // Measures and lays out again on each try until the holder exists, because the adapter's
        // rows can arrive after the scroll.
        await(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        tap(rv.findViewHolderForAdapterPosition(position).itemView);
    }


    @Test
    public void startWithoutNetworkWaitsOnErrorPageThenReturnsHome() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Saves the real network before removing it, so it can be restored below.
        shadowOf(cm).setActiveNetworkInfo(null);
        InnjiaHomeActivity home = open(InnjiaHomeActivity.class, null);
        ErrorActivity error = open(ErrorActivity.class, started(home, ErrorActivity.class));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // After five seconds of looper time with no network, the error page has still started
        // nothing.
        assertNull(next(error));
        shadowOf(cm).setActiveNetworkInfo(network);
        // Once the network is back, the error page starts the home screen within five seconds.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        started(error, InnjiaHomeActivity.class);
    }

    @Test
    public void startLoadsTheUserAndLogsOutARefusedSession() {
        loginAs("13960000601");
        // Clears the nickname and the loaded flag, so the asserts below can only pass once the
        // start sequence has loaded the user again.
        HSGlobal.getInstance().setNickName(null).setIsGetUserOK(false);
        open(InnjiaHomeActivity.class, null);
        await(() -> HSGlobal.getInstance().isGetUserOK());
        // The nickname is expected to equal the phone number the user logged in with.
        assertEquals("13960000601", HSGlobal.getInstance().getNickName());
        assertTrue(HSGlobal.getInstance().getLogin());

        // With a token the server refuses, the next start must log the user out.
        HSGlobal.getInstance().setToken("stale");
        open(InnjiaHomeActivity.class, null);
        await(() -> !HSGlobal.getInstance().getLogin());
    }

    @Test
    public void firstStartShowsTheGuideMaskOnceAndANewUserItsCoupon() {
        loginAs("13960000602");
        HSGlobal.getInstance().setIsFirstRegsiter(true);
        InnjiaHomeActivity home = open(InnjiaHomeActivity.class, null);
        View mask = home.findViewById(R.id.iv_mask);
        assertEquals(View.VISIBLE, mask.getVisibility());
        // The guide mask takes exactly three taps before it hides.
        for (int i = 0; i < 3; i++) tap(mask);
        assertEquals(View.GONE, mask.getVisibility());

        View coupon = home.findViewById(R.id.include_coupon);
        await(() -> coupon.getVisibility() == View.VISIBLE);
        assertEquals("新人专享券", text(home.findViewById(R.id.tv_youhui_desc)));
        assertEquals("全场通用", text(home.findViewById(R.id.tv_youhui_name)));
        tap(home.findViewById(R.id.dialog_close));
        assertEquals(View.GONE, coupon.getVisibility());

        InnjiaHomeActivity again = open(InnjiaHomeActivity.class, null);
        assertEquals(View.GONE, again.findViewById(R.id.iv_mask).getVisibility());
        // The first-register flag is cleared after the first start, so a second start shows no
        // mask.
        assertFalse(HSGlobal.getInstance().isFirstRegister());
    }

    @Test
    public void startOffersANewerVersion() {
        // Publishes 4.10 as the server's current version, so starting the app raises the update
        // dialog.
        HomeCalls.publishVersion(SERVER, "4.10", "0", "修复问题");
        try {
            open(InnjiaHomeActivity.class, null);
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("4.10 版本更新内容", text(dialog.findViewById(R.id.tv_dialog_title)));
            tap(dialog.findViewById(R.id.tv_dialog_choice_cancle));
            assertFalse(dialog.isShowing());
        } finally {
            // Puts back the server's default version, so no later test is interrupted by the
            // update dialog.
            HomeCalls.publishVersion(SERVER, "4.3.0", "0", "当前版本");
        }
    }

    @Test
    public void homeTabShowsServerContentAndItsTapsOpenTheirScreens() {
        InnjiaHomeActivity home = open(InnjiaHomeActivity.class, null);
        Fragment f = tab(home, "homeFragment");
        RecyclerView articles = (RecyclerView) view(f, R.id.xRv);
        RecyclerView goods = (RecyclerView) view(f, R.id.rv_group_horizontal);
        ViewPager adverts = (ViewPager) view(f, R.id.rv_group_action);
        ViewPager banner = (ViewPager) view(f, R.id.vpBanner);
        // Waits for all four adapters and for the navigation and banner texts, because they are
        // filled by separate server answers.
        await(() -> articles.getAdapter() != null && goods.getAdapter() != null && adverts.getAdapter() != null && banner.getAdapter() != null
                && "找房".equals(text(view(f, R.id.tv_nav1))) && "盈家生活，让租住更简单".equals(text(view(f, R.id.tv_bannerDesc))));
        assertEquals(3, articles.getAdapter().getItemCount());
        assertEquals(3, goods.getAdapter().getItemCount());
        assertEquals(2, adverts.getAdapter().getCount());
        // The banner adapter reports two more pages than there are banners, so three banners give
        // a count of five.
        assertEquals(3, banner.getAdapter().getCount() - 2);

        tapChild(articles, 0);
        ArticleBean.Data article = (ArticleBean.Data) started(home, FinddetailActivity.class)
                .getBundleExtra("bundle").getSerializable("data");
        assertEquals("租房合同要看哪些条款", article.title);
        tapChild(goods, 1);
        // Each goods row carries its ListBean as the item view's tag, and the id in that tag must
        // be the goodsId passed to the product page.
        assertEquals(((com.sample.ray.baselayer.data.HotProductBean_.ListBean) goods.findViewHolderForAdapterPosition(1).itemView.getTag()).id,
                started(home, ProductDetail_Activity.class).getStringExtra("goodsId"));
        await(() -> adverts.getChildCount() > 0);
        tap(adverts.getChildAt(0));
        assertEquals("1", started(home, ServerListActivity.class).getStringExtra("categoryId"));
        tap(view(f, R.id.ll_home_find_more));
        started(home, FindAllListActivity.class);
        tap(view(f, R.id.rb_nav3));
        started(home, ReloacationActivity.class);
        tap(view(f, R.id.rb_nav4));
        started(home, SuperiorActivity.class);

        SwipeRefreshLayout refresh = (SwipeRefreshLayout) view(f, R.id.nested);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f).onRefresh();
        await(() -> !refresh.isRefreshing());
    }

    @Test
    public void navigationAsksForLoginThenOpensFindHouseWithTheChosenCityAndPayRent() {
        BDLocation fix = new BDLocation();
        // Fixes the location the location client reports. The finally block below clears this hook
        // again.
        fix.setLocType(161);
        fix.setCity("上海市");
        fix.setLongitude(121.47);
        fix.setLatitude(31.23);
        LocationClient.setTestLocation(fix);
        try {
            InnjiaHomeActivity home = open(InnjiaHomeActivity.class, null);
            Fragment f = tab(home, "homeFragment");
            await(() -> "上海".equals(text(view(f, R.id.tv_home_location))) && "交租".equals(text(view(f, R.id.tv_nav2))));
            tap(view(f, R.id.rb_nav1));
            // While logged out, the first navigation entry leads to the login screen.
            started(home, LoginActivity.class);

            loginAs("13960000603");
            tap(view(f, R.id.ll_home_location));
            Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
            assertEquals(LocationSelectActivity.class.getName(), pick.getComponent().getClassName());
            LocationSelectActivity select = open(LocationSelectActivity.class, pick);
            RecyclerView cities = select.findViewById(R.id.xrv_location);
            await(() -> cities.getAdapter() != null && cities.getAdapter().getItemCount() > 3);
            tapChild(cities, 2);
            assertTrue(select.isFinishing());
            // The chosen city is saved in the "innjia" preferences under "location_city" followed
            // by the phone number, so each user keeps their own city.
            assertEquals("杭州", app().getSharedPreferences("innjia", 0).getString("location_city13960000603", ""));
            shadowOf(home).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
            assertEquals("杭州", text(view(f, R.id.tv_home_location)));

            tap(view(f, R.id.rb_nav1));
            String find = started(home, WebviewActiveActivity.class).getStringExtra("url");
            assertTrue(find, find.startsWith(SERVER.url() + "page/nav0?userId=" + HSGlobal.getInstance().getUserID()));
            // The URL uses the fix's coordinates but the chosen city, not the city from the fix.
            assertTrue(find, find.contains("&longitude=121.47&latitude=31.23&cityName=杭州"));
            tap(view(f, R.id.rb_nav2));
            String pay = started(home, WebviewActiveActivity.class).getStringExtra("url");
            assertTrue(pay, pay.startsWith(SERVER.url() + "page/nav1?mobile=13960000603"));
        } finally {
            LocationClient.setTestLocation(null);
        }
    }

    @Test
    public void rentReminderOpensThePageOfItsKind() {
        String[] user = loginAs("13960000604");
        // Reminder kind 1, overdue by 5 days, with contract C604 and no custom text. The shown
        // text is built from the day count.
        HomeCalls.setRentRemind(SERVER, user[2], 1, 5, "C604", "");
        InnjiaHomeActivity home = open(InnjiaHomeActivity.class, null);
        Fragment f = tab(home, "homeFragment");
        View remind = view(f, R.id.include_rent_remind);
        await(() -> remind.getVisibility() == View.VISIBLE && "交租".equals(text(view(f, R.id.tv_nav2))));
        assertEquals("您的房租已逾期 5 天", text(view(f, R.id.tv_remind_desc)));
        await(() -> home.findViewById(R.id.life_count).getVisibility() == View.VISIBLE);
        tap(remind);
        assertTrue(started(home, WebviewActiveActivity.class).getStringExtra("url").startsWith(SERVER.url() + "page/nav1?mobile="));

        String[] other = loginAs("13960000605");
        // Reminder kind 3 carries its own text and opens the checkout page for its contract
        // instead of the rent page.
        HomeCalls.setRentRemind(SERVER, other[2], 3, 0, "C605", "您的租约即将到期，请办理退房");
        InnjiaHomeActivity home2 = open(InnjiaHomeActivity.class, null);
        Fragment f2 = tab(home2, "homeFragment");
        await(() -> "您的租约即将到期，请办理退房".equals(text(view(f2, R.id.tv_remind_desc))));
        tap(view(f2, R.id.include_rent_remind));
        String checkout = started(home2, WebviewActiveActivity.class).getStringExtra("url");
        // The third element returned by loginAs is used as the openId in the checkout URL.
        assertTrue(checkout, checkout.endsWith("checkout.html?openId=" + other[2] + "&contractId=C605&appHomePage=1"));
    }

    /** The message tab's newest notices; the system list, and the order list whose row opens its order. */
    @Test
    public void messageTabNeedsLoginThenShowsTheNewestNoticesAndOpensTheirLists() {
        String[] user = loginAs("13960000606");
        HomeCalls.addNotice(SERVER, user[2], 0, "系统升级通知", "今晚系统维护");
        String orderId = OrderTest.placeOrder(user, OrderTest.addAddress(user[0], "上海市"), "1", "日常保洁");
        InnjiaHomeActivity home = open(InnjiaHomeActivity.class, null);
        tap(home.findViewById(R.id.rb_main2));
        Fragment f = tab(home, "msgFragment");
        assertTrue(f.isVisible());
        // Each slot shows the newest notice of its kind: the system notice that was added, and the
        // order message from the order just placed.
        await(() -> "系统升级通知".equals(text(view(f, R.id.tv_content1))) && text(view(f, R.id.tv_content2)).startsWith("您的订单"));
        assertEquals(View.VISIBLE, view(f, R.id.tv_red1).getVisibility());
        tap(view(f, R.id.const1));
        MsgNotifyActivity notices = follow(home, MsgNotifyActivity.class);
        // Opening the system notices clears the tab's red mark.
        assertEquals(View.GONE, view(f, R.id.tv_red1).getVisibility());
        RecyclerView system = notices.findViewById(R.id.xr_msg_order);
        await(() -> system.getAdapter().getItemCount() == 1);
        assertEquals("系统通知", text(notices.findViewById(R.id.tv_toptext)));

        tap(view(f, R.id.const2));
        MsgOrderActivity orders = follow(home, MsgOrderActivity.class);
        RecyclerView rv = orders.findViewById(R.id.xr_msg_order);
        await(() -> rv.getAdapter().getItemCount() > 0);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        View row = null;
        // Keeps the last child that holds a description view, so children without one are skipped.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAt(i).findViewById(R.id.tv_notify_desc) != null) row = rv.getChildAt(i);
        }
        assertEquals("下单成功", text(row.findViewById(R.id.tv_notify_desc)));
        tap(row);
        Activity detail = follow(orders, com.selvemex.android.chs.order.orderdetail.OrderDetailActivity.class);
        assertEquals(orderId, detail.getIntent().getStringExtra("orderId"));
        // The detail page loads the order from the server and shows its id at the end of the
        // order-id text.
        await(() -> text(detail.findViewById(R.id.tv_order_detail_orderId)).endsWith(orderId));
    }

    @Test
    public void webPageBridgeSharesCallsOpensAndCloses() throws Exception {
        String url = SERVER.url() + "page/nav2";
        WebviewCommonActivity page = open(WebviewCommonActivity.class, new Intent(app(), WebviewCommonActivity.class)
                .putExtra("url", url).putExtra("needMeasure", true));
        WebView web = page.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The page exposes its bridge to JavaScript under the name "androidAndjs", and the calls
        // below go to it directly.
        Object js = shadowOf(web).getJavascriptInterface("androidAndjs");
        // toShare takes five strings, used below as title, price, place, image URL and link. It
        // opens the share panel, which the successful share closes again.
        bridge(js, "toShare", "静安公寓", "5000元/月", "上海静安", SERVER.url() + "img/1.png", url);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_finddetail_display).getVisibility());
        com.umeng.socialize.ShareAction.setShares(true);
        tap(page.findViewById(R.id.tv_share_wechart));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.findViewById(R.id.ll_finddetail_display).getVisibility());

        bridge(js, "isWifi");
        Dialog notWifi = ShadowDialog.getLatestDialog();
        assertTrue(notWifi.isShowing());
        bridge(js, "callService", "4000000000");
        assertEquals("4000000000", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));
        bridge(js, "editRent");
        started(page, AccreditationApplyActivity.class);
        bridge(js, "toIM");
        // freshProcess logged the user out, so this bridge call only shows the login toast.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        bridge(js, "toHome");
        assertTrue(page.isFinishing());
    }

    private static void bridge(Object js, String method, String... args) throws Exception {
        // Bridge methods take only String arguments, so the signature is one String.class entry
        // for each argument given.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        // getMethod finds only public methods, and the name and argument count must match exactly
        // or NoSuchMethodException is thrown.
        java.lang.reflect.Method m = js.getClass().getMethod(method, types);
        m.setAccessible(true);
        notADoubleTap();
        // The cast makes invoke take the array as the argument list instead of as one single
        // argument.
        m.invoke(js, (Object[]) args);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void loginPageAsksForLoginAndAfterwardsReopensItsPage() {
        String url = SERVER.url() + "page/nav1";
        WebviewActiveActivity page = open(WebviewActiveActivity.class, new Intent(app(), WebviewActiveActivity.class).putExtra("url", url));
        // While logged out, the page starts login with toWebviewActive set and closes itself.
        assertTrue(started(page, LoginActivity.class).getBooleanExtra("toWebviewActive", false));
        assertTrue(page.isFinishing());
        loginAs("13960000607");
        // This intent has no url extra, yet the page must load the URL from before, so the page
        // that asked for login is reopened after login.
        WebviewActiveActivity again = open(WebviewActiveActivity.class, new Intent(app(), WebviewActiveActivity.class));
        assertEquals(url, shadowOf((WebView) again.findViewById(R.id.webview)).getLastLoadedUrl());
        assertFalse(again.isFinishing());
    }
}
