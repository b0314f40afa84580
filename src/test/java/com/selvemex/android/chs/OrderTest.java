/*
 * Exercises service browsing, goods pages, order confirmation, payment and order management end to
 * end against the replacement server SERVER. Reflection reaches into the server's private state to
 * seed users, addresses, coupons and trade passwords. The helpers build on each other: goodsPage
 * opens a list and then a goods, and orderPage presses that goods' order button. orderAndPay also
 * picks an address, waits for the range check, picks a date and opens whatever screen confirmation
 * started. placeOrder and call create or read orders directly on the server, so list and detail
 * tests start from known states.
 */
package com.selvemex.android.chs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.sample.ray.baselayer.data.ServerListBean;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.selvemex.android.chs.address.AddressManagerActivity;
import com.selvemex.android.chs.bean.OrderBean;
import com.selvemex.android.chs.coupon.CouponActivity;
import com.selvemex.android.chs.home.acts.InnjiaHomeActivity;
import com.selvemex.android.chs.login.LoginActivity;
import com.selvemex.android.chs.market.ProductDetail_Activity;
import com.selvemex.android.chs.mvp.activity.lock.LockElectricQuantityActivity;
import com.selvemex.android.chs.mvp.activity.lock.LockNewActivity;
import com.selvemex.android.chs.navigation.ReloacationActivity;
import com.selvemex.android.chs.navigation.SuperiorActivity;
import com.selvemex.android.chs.order.OrderActivity;
import com.selvemex.android.chs.order.OrderConfirmActivity;
import com.selvemex.android.chs.order.OrderPayAllFragment;
import com.selvemex.android.chs.order.orderdetail.OrderDetailActivity;
import com.selvemex.android.chs.order.orderdetail.PayActivity;
import com.selvemex.android.chs.order.orderdetail.PaySuccessActivity;
import com.selvemex.android.chs.personcenter.PersonCenterActivity;
import com.selvemex.android.chs.purse.MiMaEditionActivity;
import com.selvemex.android.chs.server_category.CategoryActivity;
import com.selvemex.android.chs.server_category.ServerListActivity;
import com.selvemex.android.chs.view.multipletext.MultipleTextViewGroup;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import innjia.backend.State;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Services, goods, orders and pay. */
public class OrderTest extends AppTest {

    /** No address left in HSGlobal by other tests: the order page would check its range (6008) too. */
    @org.junit.Before
    public void noAddress() {
        HSGlobal.getInstance().setAddressId(null).setDefaultAddress("").setAddNickName("").setAddCellphone("");
    }




    /** The row of a recycler at an adapter position, scrolled to and laid out. */
    private static View row(RecyclerView rv, int position) {
        // Scrolling alone does not lay anything out; the exact 1080x1920 measure and layout make
        // the holder exist, without which findViewHolderForAdapterPosition would return null.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }


    /**
     * Reads a private field declared on the object's own class, not its superclasses, and casts it
     * to whatever type the caller assigns. A reflection failure becomes an AssertionError, so the
     * test fails at that point.
     */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The replacement server's record of a user (test setup for what other areas' calls store). */
    static State.User serverUser(String userId) {
        // Two hops: SERVER's state, then that state's usersById map; an unknown id yields null.
        Map<String, State.User> users = field(field(SERVER, "state"), "usersById");
        return users.get(userId);
    }

    /** The wallet's state on the server (WalletCalls.Data: coupons, trade passwords). */
    private static Object wallet() {
        try {
            Object state = field(SERVER, "state");
            // area is private and keyed by class. WalletCalls$Data is loaded by name, and its
            // instance is returned untyped, to be read later through field.
            Method area = State.class.getDeclaredMethod("area", Class.class);
            area.setAccessible(true);
            return area.invoke(state, Class.forName("innjia.backend.WalletCalls$Data"));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Gives the user an unused coupon, as a redeemed code or a prize would; returns the coupon. */
    static Map<String, Object> grantCoupon(String userId, String couponId, String saleAmount, String startAmount) {
        Map<String, Object> coupon = new LinkedHashMap<>();
        coupon.put("couponId", couponId);
        coupon.put("name", "满" + startAmount + "减" + saleAmount);
        coupon.put("saleAmount", saleAmount);
        coupon.put("startAmount", startAmount);
        coupon.put("condition", "满" + startAmount + "可用");
        coupon.put("vaildTime", "2099-12-31");
        coupon.put("serviceCategory", "");
        Map<String, Object> record = new LinkedHashMap<>();
        // The record id is "r" plus the coupon id, so cp903 becomes rcp903, the couponRecordsId
        // the order test hands back.
        record.put("couponRecordsId", "r" + couponId);
        record.put("status", "0");
        record.put("coupon", coupon);
        Map<String, List<Map<String, Object>>> coupons = field(wallet(), "coupons");
        // A user's list is created on the first grant and appended to afterwards, so repeated
        // grants add more coupons.
        coupons.computeIfAbsent(userId, k -> new ArrayList<>()).add(record);
        return coupon;
    }

    /** Pulls a pull-to-refresh layout by dy (positive down, negative up) with a finger. */
    private static void pull(View v, float dy) {
        // Event times start at the current uptime. Ten moves follow 10 ms apart, then the up event
        // at 120 ms.
        long t = SystemClock.uptimeMillis();
        // Downward pulls start near the top and upward ones low down, so the finger stays on the
        // view: dy 600 runs from 100 to 700, and dy -600 runs from 1500 to 900.
        float y = dy > 0 ? 100 : 1500;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 200, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 200, y + dy, 0));
        // Runs the main looper so the refresh's posted work happens before the caller checks.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search for a TextView, buttons and edit fields included, whose whole text equals
     * s.
     */
    private static boolean hasText(View v, String s) {
        if (v instanceof TextView) return s.equals(text(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), s)) return true;
            }
        }
        return false;
    }

    private static InnjiaHomeActivity homeTapping(int id) {
        InnjiaHomeActivity home = open(InnjiaHomeActivity.class, null);
        // performClick runs the click listener directly, without touch events.
        home.findViewById(id).performClick();
        return home;
    }

    @Test
    public void categoriesShowTagsAndATagOpensItsGoods() {
        PersonCenterActivity person = open(PersonCenterActivity.class, null);
        click(person, R.id.rl_person_server);
        CategoryActivity categories = follow(person, CategoryActivity.class);
        ListView list = categories.findViewById(R.id.lv_categoty);
        await(() -> list.getAdapter() != null);
        // The default server answer holds two categories; tag 1 of the first row belongs to
        // category "2".
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("家政服务", text(row.findViewById(R.id.tv_category_name)));
        MultipleTextViewGroup tags = row.findViewById(R.id.fl_flower);
        assertEquals("保洁服务", text(tags.getChildAt(0)));
        tags.getChildAt(1).performClick();
        Intent i = started(categories, ServerListActivity.class);
        assertEquals("2", i.getStringExtra("categoryId"));
        assertEquals("家电清洗", i.getStringExtra("categoryName"));
    }

    @Test
    public void categoriesTellAnEmptyReplyAndARowWithoutTagsShowsNone() {
        // answerOnce replaces only the next N026 reply; an empty body makes the page toast a
        // network failure.
        SERVER.answerOnce("N026", "");
        open(CategoryActivity.class, null);
        await(() -> "网络连接失败".equals(toast()));

        SERVER.answerOnce("N026", "{\"data\":[{\"name\":\"家政服务\",\"thirdCategories\":[{\"id\":\"1\",\"name\":\"保洁服务\"}]},"
                + "{\"name\":\"开锁服务\",\"thirdCategories\":[]}]}");
        CategoryActivity categories = open(CategoryActivity.class, null);
        ListView list = categories.findViewById(R.id.lv_categoty);
        await(() -> list.getAdapter() != null);
        // Row 0's view is passed as the convert view for row 1, so the check covers reuse: a
        // category with no tags must leave the tag group empty.
        View reused = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
        assertEquals("开锁服务", text(reused.findViewById(R.id.tv_category_name)));
        assertEquals(0, ((MultipleTextViewGroup) reused.findViewById(R.id.fl_flower)).getChildCount());
    }

    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    public void goodsListPagesAndARowOpensTheGoods() {
        Intent i = new Intent(app(), ServerListActivity.class).putExtra("categoryId", "1").putExtra("categoryName", "保洁服务");
        ServerListActivity list = open(ServerListActivity.class, i);
        ListView rows = list.findViewById(R.id.content_view);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        assertEquals("保洁服务", text(list.findViewById(R.id.tv_toptext)));
        assertEquals("深度保洁", text(rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_server_name)));
        View refresh = list.findViewById(R.id.refresh_view);
        // Pulling down refreshes, and the list keeps its two rows.
        pull(refresh, 600);
        await(() -> hasText(refresh, "刷新成功"));
        assertEquals(2, rows.getAdapter().getCount());
        later();
        // Scrolls past the end, so the upward pull below asks for more and the server has no
        // further page.
        rows.scrollListBy(100000);
        ShadowLooper.idleMainLooper();
        pull(refresh, -600);
        await(() -> "已到最后一页".equals(toast()));
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent detail = started(list, ProductDetail_Activity.class);
        // The row's goods id travels in the goodsId extra.
        assertEquals(((ServerListBean.Data) rows.getAdapter().getItem(0)).id, detail.getStringExtra("goodsId"));
    }

    private static ProductDetail_Activity goodsPage(String name) {
        return goodsPage("1", name);
    }

    private static ProductDetail_Activity goodsPage(String categoryId, String name) {
        Intent i = new Intent(app(), ServerListActivity.class).putExtra("categoryId", categoryId);
        ServerListActivity list = open(ServerListActivity.class, i);
        ListView rows = list.findViewById(R.id.content_view);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // Clicks the row whose goods name matches, passing the position as the id too.
        for (int p = 0; p < rows.getAdapter().getCount(); p++) {
            if (name.equals(((ServerListBean.Data) rows.getAdapter().getItem(p)).name)) {
                rows.performItemClick(null, p, p);
            }
        }
        ProductDetail_Activity detail = follow(list, ProductDetail_Activity.class);
        await(() -> name.equals(text(detail.findViewById(R.id.tv_pro_name))));
        return detail;
    }

    @Test
    public void goodsPageShowsPricesAndOrdersAfterLogin() {
        // Logged out, so both the order button and the service button open login.
        HSGlobal.getInstance().setLoginOut();
        ProductDetail_Activity detail = goodsPage("深度保洁");
        assertEquals("￥199.00", text(detail.findViewById(R.id.tv_price)));
        assertEquals("￥259.00", text(detail.findViewById(R.id.tv_discount)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_discount).getVisibility());
        assertEquals("盈家家政", text(detail.findViewById(R.id.tv_pro_company)));
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.vp_images)).getAdapter().getCount());
        click(detail, R.id.tv_make_order);
        started(detail, LoginActivity.class);
        click(detail, R.id.tv_guanjia);
        started(detail, LoginActivity.class);

        loginAs("13930000901");
        click(detail, R.id.tv_guanjia);
        // After login, the service button stores the goods name in HSGlobal and toasts that the
        // connection is pending.
        assertEquals("客服连接中，请稍后再试", toast());
        assertEquals("深度保洁", HSGlobal.getInstance().getNameToIM());
        click(detail, R.id.tv_make_order);
        Intent order = started(detail, OrderConfirmActivity.class);
        assertEquals("深度保洁", ((ServerListBean.Data) order.getSerializableExtra("serializableGoodsData")).name);
    }

    @Test
    public void lifeServicesListCategoriesAndTheCouponBanner() {
        String[] user = loginAs("13930000902");
        // The granted coupon makes the banner's count read 1.
        grantCoupon(user[0], "cp902", "20.00", "100.00");
        InnjiaHomeActivity home = homeTapping(R.id.rb_nav3);
        ReloacationActivity life = follow(home, ReloacationActivity.class);
        RecyclerView rows = life.findViewById(R.id.rvReloacation);
        await(() -> rows.getAdapter().getItemCount() == 3);
        await(() -> "1".equals(text(life.findViewById(R.id.tvCouponCount))));
        // Row 1 is the appliance-cleaning category, whose goods list gets categoryId "2".
        View appliances = row(rows, 1);
        assertEquals("家电清洗", text(appliances.findViewById(R.id.iv_item_title)));
        appliances.performClick();
        Intent goods = started(life, ServerListActivity.class);
        assertEquals("2", goods.getStringExtra("categoryId"));
        click(life, R.id.llLockDoor);
        started(life, LockNewActivity.class);
        click(life, R.id.llLockElect);
        started(life, LockElectricQuantityActivity.class);
        click(life, R.id.tvCouponLook);
        started(life, CouponActivity.class);
        click(life, R.id.ivCouponClose);
        later();
        assertEquals(View.GONE, life.findViewById(R.id.rl_couponLose).getVisibility());
    }

    @Test
    public void selectedServicesShowCategoriesWithTheirGoods() {
        InnjiaHomeActivity home = homeTapping(R.id.rb_nav4);
        SuperiorActivity superior = follow(home, SuperiorActivity.class);
        RecyclerView rows = superior.findViewById(R.id.rcSuperior);
        await(() -> rows.getAdapter().getItemCount() == 3);
        // Row 0 is cleaning; its inner recycler holds two goods, and row 1 opens the goods page.
        View cleaning = row(rows, 0);
        assertEquals("保洁服务", text(cleaning.findViewById(R.id.categoryName)));
        RecyclerView goods = cleaning.findViewById(R.id.recy_inner);
        assertEquals(2, goods.getAdapter().getItemCount());
        row(goods, 1).performClick();
        Intent detail = started(superior, ProductDetail_Activity.class);
        ProductDetail_Activity page = open(ProductDetail_Activity.class, detail);
        await(() -> "深度保洁".equals(text(page.findViewById(R.id.tv_pro_name))));
        // The category image opens a list carrying the category id "1".
        cleaning.findViewById(R.id.iv_item_superior).performClick();
        assertEquals("1", next(superior).getStringExtra("categoryId"));
    }

    /** A delivery address the user saved (AddressAddActivity's keys, as the address calls store them). */
    static String addAddress(String userId, String city) {
        Map<String, String> a = new LinkedHashMap<>();
        // The id mixes the user id with the city's hash, so one user gets a distinct id per city.
        a.put("id", "addr" + userId + city.hashCode());
        a.put("name", "张三");
        a.put("cellPhone", "13911112222");
        a.put("Province", city);
        a.put("City", city);
        a.put("District", "静安区");
        a.put("Details", "南京西路1号");
        a.put("IsDefault", "1");
        // Added straight into the server's user record, without going through the address screens.
        serverUser(userId).addresses.add(a);
        return a.get("id");
    }

    /** The order page for a goods, as its page's order button opens it. */
    private static OrderConfirmActivity orderPage(String goods) {
        return orderPage("1", goods);
    }

    private static OrderConfirmActivity orderPage(String categoryId, String goods) {
        ProductDetail_Activity detail = goodsPage(categoryId, goods);
        click(detail, R.id.tv_make_order);
        return follow(detail, OrderConfirmActivity.class);
    }

    /** Picks an address in AddressManagerActivity, as its row returns it. */
    private static void pickAddress(OrderConfirmActivity confirm, String addressId) {
        // Opens the address manager, then feeds back a result as if a row had been chosen; result
        // code 100 and these extras are what the confirmation page reads.
        click(confirm, R.id.rl_new_address);
        Intent manager = started(confirm, AddressManagerActivity.class);
        Intent picked = new Intent().putExtra("addressId", addressId).putExtra("address", "上海 静安区 南京西路1号")
                .putExtra("addName", "张三").putExtra("cellphone", "13911112222");
        shadowOf(confirm).receiveResult(manager, 100, picked);
        ShadowLooper.idleMainLooper();
    }

    /** The page's range check (6008) of the picked address has answered that it is served. */
    private static void inRange(OrderConfirmActivity confirm) {
        // Polls the page's private addressIsRang flag until the range check has answered true.
        await(() -> org.robolectric.util.ReflectionHelpers.<Boolean>getField(confirm, "addressIsRang"));
    }

    /** Opens the date dialog and picks tomorrow and the first time. */
    private static void pickTomorrow(OrderConfirmActivity confirm) {
        click(confirm, R.id.rl_server_time);
        Dialog d = ShadowDialog.getLatestDialog();
        ListView dates = d.findViewById(R.id.datelist);
        ListView times = d.findViewById(R.id.timelist);
        // Date row 1 is tomorrow. The time list is clicked only when visible, since goods without
        // time slots hide it.
        dates.performItemClick(null, 1, 1);
        if (times.getVisibility() == View.VISIBLE) times.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void orderConfirmPricesAddressTimeQuantityCouponAndCreatesTheOrder() {
        String[] user = loginAs("13930000903");
        String addressId = addAddress(user[0], "上海市");
        grantCoupon(user[0], "cp903", "20.00", "150.00");
        OrderConfirmActivity confirm = orderPage("日常保洁");
        // The out-of-range note must stay hidden once the Shanghai address passes the check.
        View overRange = confirm.findViewById(R.id.tv_order_over_address);
        pickAddress(confirm, addressId);
        inRange(confirm);
        assertEquals(View.GONE, overRange.getVisibility());
        pickTomorrow(confirm);
        assertTrue(text(confirm.findViewById(R.id.tv_server_time)).endsWith("09:00-12:00"));
        await(() -> "￥10.00".equals(text(confirm.findViewById(R.id.tv_service_price))));
        // One tap on add raises the count from 1 to 2. With a unit price of 99 and a service
        // charge of 10, the subtotal is 2 x 99 = 198 and the payable amount is 198 + 10 = 208.
        // Typing 3 gives 297 and 307.
        click(confirm, R.id.tv_add);
        assertEquals("2", text(confirm.findViewById(R.id.et_num)));
        assertEquals("￥198.00", text(confirm.findViewById(R.id.tv_price_check)));
        assertEquals("208.00", text(confirm.findViewById(R.id.tv_pay_price)));
        ((EditText) confirm.findViewById(R.id.et_num)).setText("3");
        assertEquals("￥297.00", text(confirm.findViewById(R.id.tv_price_check)));
        assertEquals("307.00", text(confirm.findViewById(R.id.tv_pay_price)));
        ((EditText) confirm.findViewById(R.id.et_num)).setText("2");
        // Back at two items, the test waits for the coupon row's prompt before opening the coupon
        // list.
        await(() -> "选择优惠券".equals(text(confirm.findViewById(R.id.tv_coupon))));

        click(confirm, R.id.rl_coupon);
        Intent coupons = started(confirm, CouponActivity.class);
        // The coupon list receives the goods subtotal, 198, without the service charge.
        assertEquals(198.0, coupons.getDoubleExtra("totalPrice", 0), 0.001);
        Intent chosen = new Intent().putExtra("couponId", "cp903").putExtra("saleAmount", "20.00")
                .putExtra("startAmount", "150.00").putExtra("couponRecordsId", "rcp903");
        shadowOf(confirm).receiveResult(coupons, Activity.RESULT_OK, chosen);
        // The chosen coupon takes 20 off: 208 - 20 = 188 to pay.
        assertEquals("188.00", text(confirm.findViewById(R.id.tv_pay_price)));

        click(confirm, R.id.rl_order_confirm);
        await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent pay = started(confirm, PayActivity.class);
        OrderBean.Data order = (OrderBean.Data)
                pay.getBundleExtra("bundle").getSerializable("data");
        // The created order carries the discounted total, the count and the 20 deduction, and its
        // id is kept in HSGlobal for the pay screens.
        assertEquals("188.00", order.totalAmount);
        assertEquals("0", order.status);
        assertEquals("2", order.goodsCount);
        assertEquals("20.00", order.minusAmount);
        assertEquals(order.orderId, HSGlobal.getInstance().getOrderId());
    }

    /**
     * Runs the full confirmation with a picked address and tomorrow's date, then opens the started
     * activity itself. That is PayActivity, or PaySuccessActivity when the total is zero.
     */
    private static Activity orderAndPay(String categoryId, String goods, String addressId) {
        OrderConfirmActivity confirm = orderPage(categoryId, goods);
        pickAddress(confirm, addressId);
        inRange(confirm);
        pickTomorrow(confirm);
        click(confirm, R.id.rl_order_confirm);
        await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent i = next(confirm);
        try {
            // The class is resolved from the intent's component name, so either target can be
            // opened.
            return open(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static OrderBean.Data serverOrder(String[] user, String orderId) {
        // N028 queried by Id returns a list, and its first entry is the order.
        return new com.google.gson.Gson().fromJson(call("N028", user, "Id", orderId), OrderBean.class).data.get(0);
    }

    private static Dialog dialog() {
        // Idles first, so a dialog shown by posted work is already the latest one.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the view showing the text inside a view tree. */
    private static boolean clickText(View v, String s) {
        // Only a TextView with a click listener counts, so plain labels with the same text are
        // passed over; the search stops at the first click.
        if (v instanceof TextView && s.equals(text(v)) && v.hasOnClickListeners()) {
            v.performClick();
            ShadowLooper.idleMainLooper();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), s)) return true;
            }
        }
        return false;
    }

    @Test
    public void orderConfirmTellsAMissingDateAndAddressAndTheServersRefusal() {
        String[] user = loginAs("13930000904");
        OrderConfirmActivity confirm = orderPage("日常保洁");
        click(confirm, R.id.rl_order_confirm);
        // The checks run in order: the date first, then the address.
        assertEquals("请填写送货日期后确认订单", toast());
        later();
        pickTomorrow(confirm);
        later();
        click(confirm, R.id.rl_order_confirm);
        assertEquals("请填写服务地址后确认订单", toast());

        String beijing = addAddress(user[0], "北京市");
        OrderConfirmActivity moving = orderPage("3", "搬家服务");
        View overRange = moving.findViewById(R.id.tv_order_over_address);
        pickAddress(moving, beijing);
        // The Beijing address fails the range check for the moving service, so the note shows and
        // confirming is refused.
        await(() -> overRange.getVisibility() == View.VISIBLE);
        pickTomorrow(moving);
        later();
        click(moving, R.id.rl_order_confirm);
        assertEquals("地址超派，不能下单", toast());

        OrderConfirmActivity appliances = orderPage("2", "家电清洗");
        // Appliance cleaning starts at its minimum of two. Lowering it to one is refused, and N028
        // then lists no order for this user.
        assertEquals("2", text(appliances.findViewById(R.id.et_num)));
        pickAddress(appliances, beijing);
        inRange(appliances);
        pickTomorrow(appliances);
        ((EditText) appliances.findViewById(R.id.et_num)).setText("1");
        later();
        click(appliances, R.id.rl_order_confirm);
        await(() -> "该商品2件起售，请修改数量".equals(toast()) && call("N028", user, "pageIndex", "1", "pageSize", "9").contains("\"data\":[]"));
    }

    @Test
    public void aZeroTotalOrderIsPaidThroughJ001AndPaySuccessOpensIt() {
        String[] user = loginAs("13930000905");
        String addressId = addAddress(user[0], "上海市");
        // Category 3's inspection costs nothing, so confirmation leads straight to the success
        // screen through J001, and the server marks the order paid ("1").
        Activity success = orderAndPay("3", "上门检测", addressId);
        assertTrue(success instanceof PaySuccessActivity);
        assertEquals(View.VISIBLE, success.findViewById(R.id.rl_pay_success).getVisibility());
        assertEquals(View.GONE, success.findViewById(R.id.rl_pay_failed).getVisibility());
        assertEquals("1", serverOrder(user, HSGlobal.getInstance().getOrderId()).status);
        ShadowLooper.idleMainLooper();
        later();
        later();
        later();
        // After the delays, the success screen opens the paid order's detail.
        await(() -> shadowOf(success).peekNextStartedActivity() != null);
        Intent detail = started(success, OrderDetailActivity.class);
        assertEquals("1", ((OrderBean.Data) detail.getBundleExtra("bundle").getSerializable("data")).status);
    }

    @Test
    public void balancePayChecksTheTradePasswordAndLowersTheBalance() {
        String[] user = loginAs("13930000906");
        String addressId = addAddress(user[0], "上海市");
        // The balance, the password flag and the stored password are set on the server, and also
        // in HSGlobal, which the pay screen reads.
        serverUser(user[0]).amount = "500.00";
        serverUser(user[0]).hasTradePwd = "1";
        Map<String, String> pwds = field(wallet(), "tradePwd");
        pwds.put(user[0], "135790");
        HSGlobal.getInstance().setAmount("500.00").setHasTradePwd("1");
        Activity pay = orderAndPay("1", "日常保洁", addressId);
        // One cleaning item plus the service charge, 99 + 10 = 109, against a balance of 500.
        assertEquals("109.00元", text(pay.findViewById(R.id.tv_pay_dingdanjine)));
        assertEquals("500.00元", text(pay.findViewById(R.id.tv_pay_yue)));
        String orderId = HSGlobal.getInstance().getOrderId();

        click(pay, R.id.rl_pay_yue);
        Dialog pwd = dialog();
        ((EditText) pwd.findViewById(R.id.passwordInputView)).setText("135791");
        pwd.findViewById(R.id.pass_queding).performClick();
        await(() -> dialog() != pwd && "请正确输入密码".equals(text(dialog().findViewById(R.id.alert_title))));
        assertEquals("0", serverOrder(user, orderId).status);

        click(pay, R.id.rl_pay_yue);
        Dialog again = dialog();
        ((EditText) again.findViewById(R.id.passwordInputView)).setText("135790");
        again.findViewById(R.id.pass_queding).performClick();
        await(() -> pay.isFinishing());
        Intent success = started(pay, PaySuccessActivity.class);
        assertEquals(0, success.getIntExtra("payResult", -1));
        assertEquals("1", serverOrder(user, orderId).status);
        // The correct password pays, leaving 500 - 109 = 391 on the server.
        assertEquals("391.00", serverUser(user[0]).amount);
    }

    @Test
    public void payWithoutATradePasswordAsksForOneAndUnpaidChannelsAreTold() {
        String[] user = loginAs("13930000907");
        String addressId = addAddress(user[0], "上海市");
        HSGlobal.getInstance().setAmount("0.00").setHasTradePwd("0");
        Activity pay = orderAndPay("1", "日常保洁", addressId);
        click(pay, R.id.rl_pay_yue);
        // Without a trade password, the balance option offers to set one, and that page is told it
        // came from paying.
        assertTrue(clickText(dialog().getWindow().getDecorView(), "去设置"));
        Intent set = started(pay, MiMaEditionActivity.class);
        assertTrue(set.getBooleanExtra("isFromPayActivity", false));

        // The more button reveals the other channels.
        click(pay, R.id.ll_pay_more);
        click(pay, R.id.rl_pay_baidu);
        await(() -> "用户取消".equals(toast()));
        click(pay, R.id.rl_pay_zhifubao);
        await(() -> "支付失败".equals(toast()));
        assertTrue(!pay.isFinishing());

        // PayTask's paid flag is static, so the finally block resets it and later tests see unpaid
        // runs.
        PayTask.setPaid(true);
        try {
            click(pay, R.id.rl_pay_zhifubao);
            await(() -> pay.isFinishing());
        } finally {
            PayTask.setPaid(false);
        }
        assertEquals(0, started(pay, PaySuccessActivity.class).getIntExtra("payResult", -1));
    }

    /** WeChat's response to the app (the test plays WeChat): a pay result with the SDK's checksum. */
    private static Intent weChatResponse(int errCode) {
        com.tencent.mm.opensdk.modelpay.PayResp resp = new com.tencent.mm.opensdk.modelpay.PayResp();
        resp.errCode = errCode;
        android.os.Bundle b = new android.os.Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=" + com.selvemex.android.chs.utilpay.Constants.APP_ID;
        return new Intent(app(), com.selvemex.android.chs.wxapi.WXPayEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 638058496).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 638058496, "com.tencent.mm"));
    }

    /** The pay request WeChat receives from the app (J002, J003, then the SDK's sendReq). */
    private static Intent weChatRequest() {
        await(() -> {
            // Waits on the application's started activities for one aimed at WeChat's package.
            Intent i = shadowOf((android.app.Application) app()).peekNextStartedActivity();
            return i != null && "com.tencent.mm".equals(i.getComponent().getPackageName());
        });
        // getNextStartedActivity removes the intent, so the next call waits for a new request.
        return shadowOf((android.app.Application) app()).getNextStartedActivity();
    }

    @Test
    public void weChatPayGoesToWeChatAndItsResultReachesThePayScreen() throws Exception {
        // Installs a WeChat package carrying the SDK's expected signature and, in its metadata,
        // the pay entry class name, so the app's pay request can be routed to it.
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature((String)
                org.robolectric.util.ReflectionHelpers.getStaticField(Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE"))};
        weChat.applicationInfo = new android.content.pm.ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new android.os.Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet.pay.ui.WalletPayUI");
        shadowOf(app().getPackageManager()).installPackage(weChat);
        String[] user = loginAs("13930000911");
        Activity pay = orderAndPay("1", "日常保洁", addAddress(user[0], "上海市"));
        click(pay, R.id.ll_pay_more);
        click(pay, R.id.rl_pay_weixin);
        assertEquals("com.tencent.mm.plugin.wallet.pay.ui.WalletPayUI", weChatRequest().getComponent().getClassName());
        // errCode -2 delivered through the entry activity: it finishes and toasts a cancel, while
        // the pay screen stays open.
        Activity entry = open(com.selvemex.android.chs.wxapi.WXPayEntryActivity.class, weChatResponse(-2));
        assertTrue(entry.isFinishing());
        assertEquals("用户取消", toast());
        assertTrue(!pay.isFinishing());

        later();
        click(pay, R.id.rl_pay_weixin);
        weChatRequest();
        // errCode 0 finishes the pay screen and opens the success screen with payResult 0.
        open(com.selvemex.android.chs.wxapi.WXPayEntryActivity.class, weChatResponse(0));
        assertTrue(pay.isFinishing());
        assertEquals(0, started(pay, PaySuccessActivity.class).getIntExtra("payResult", -1));
    }

    /** Creates an order on the server as OrderConfirmActivity does (N015), returning its id. */
    static String placeOrder(String[] user, String addressId, String categoryId, String goodsName) {
        ServerListBean goods = new com.google.gson.Gson().fromJson(
                call("N017", null, "categoryId", categoryId), ServerListBean.class);
        for (ServerListBean.Data g : goods.data) {
            if (g.name.equals(goodsName)) {
                // ItemDetails is the goods id and its minimum count joined by ';'. The first time
                // value is used, or an empty string when there is none.
                String reply = call("N015", user, "ItemDetails", g.id + ";" + g.startAmount, "AddressId", addressId,
                        "CompanyId", g.company.id, "ServiceCategoryId", g.category.id, "ServiceDate", "2030-01-02",
                        "ServiceTimeValues", g.serviceTimeValues.isEmpty() ? "" : g.serviceTimeValues.get(0),
                        "ServiceTimeCategory", g.serviceTimeCategory);
                // Pulls the digits of data.id out of the JSON reply; a reply without that shape
                // comes back unchanged.
                return reply.replaceAll("(?s).*\"data\":\\{\"id\":\"([0-9]+)\".*", "$1");
            }
        }
        // A category with no goods of that name fails the test.
        throw new AssertionError(goodsName);
    }

    private static ListView tab(Activity orders, int listId) {
        ListView list = orders.findViewById(listId);
        // Waits until the list's adapter is wrapped for headers or footers; rows returns the inner
        // adapter, so its counts exclude them.
        await(() -> list.getAdapter() instanceof HeaderViewListAdapter);
        return list;
    }

    private static BaseAdapter rows(ListView list) {
        return (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void ordersListByStatusPageCancelPayCompleteAndOpenTheDetail() {
        String[] user = loginAs("13930000908");
        String addressId = addAddress(user[0], "上海市");
        // One order is paid through J001 with a zero fee, putting it in service. Four unpaid ones
        // follow, and unpaid ends up holding the last one placed.
        String served = placeOrder(user, addressId, "3", "上门检测");
        assertTrue(call("J001", null, "total_fee", "0", "out_trade_no", serverOrder(user, served).paySign).contains("SUCCESS"));
        String unpaid = null;
        for (int i = 0; i < 4; i++) unpaid = placeOrder(user, addressId, "1", "日常保洁");

        InnjiaHomeActivity home = open(InnjiaHomeActivity.class, null);
        click(home, R.id.rb_main4);
        click(home, R.id.rl_person_order);
        Activity orders = follow(home, OrderActivity.class);
        ListView all = tab(orders, R.id.lv_order_all);
        // The all tab's first page holds four of the five orders; the unpaid tab has four and the
        // in-service tab one.
        assertEquals(4, rows(all).getCount());
        assertEquals(4, rows(tab(orders, R.id.lv_order_not)).getCount());
        ListView on = tab(orders, R.id.lv_order_on);
        assertEquals(1, rows(on).getCount());
        // The footer's first load gets a 500 reply. The test waits until that reply is consumed
        // with pageIndexAll still at 1, and a second tap then loads the fifth order.
        SERVER.answerOnce("N028", "{\"status\":{\"code\":500}}");
        all.getAdapter().getView(all.getAdapter().getCount() - 1, null, all).performClick();
        Object allTab = ((FragmentActivity) orders).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderPayAllFragment).findFirst().get();
        await(() -> !SERVER.awaitsCall("N028") && (int) ReflectionHelpers.getField(allTab, "pageIndexAll") == 1);
        all.getAdapter().getView(all.getAdapter().getCount() - 1, null, all).performClick();
        await(() -> rows(all).getCount() == 5);

        ListView unpaidTab = tab(orders, R.id.lv_order_not);
        // Row 0 of the unpaid tab costs 99 + 10 = 109, and paying it opens the order held in
        // unpaid.
        View first = rows(unpaidTab).getView(0, null, unpaidTab);
        assertEquals("待支付", text(first.findViewById(R.id.item_tv_order_status)));
        assertEquals("109.00", text(first.findViewById(R.id.item_tv_order_totalamount)));
        first.findViewById(R.id.item_rl_order_zhifu).performClick();
        Intent pay = started(orders, PayActivity.class);
        assertEquals(unpaid, ((OrderBean.Data) pay.getBundleExtra("bundle").getSerializable("data")).orderId);

        first.findViewById(R.id.item_rl_order_quxiao).performClick();
        assertTrue(clickText(dialog().getWindow().getDecorView(), "确定"));
        await(() -> "订单取消成功！".equals(toast()));
        // Cancelling sets the server status to "8", and the row then reads as cancelled.
        assertEquals("8", serverOrder(user, unpaid).status);
        assertEquals("已取消", text(rows(unpaidTab).getView(0, null, unpaidTab).findViewById(R.id.item_tv_order_status)));

        View inService = rows(on).getView(0, null, on);
        assertEquals("待服务中", text(inService.findViewById(R.id.item_tv_order_status)));
        later();
        inService.findViewById(R.id.item_rl_order_complete).performClick();
        assertTrue(clickText(dialog().getWindow().getDecorView(), "确定"));
        await(() -> "订单确认完成成功！".equals(toast()));
        // Completing the in-service order sets the server status to "7".
        assertEquals("7", serverOrder(user, served).status);

        ListView goods = inService.findViewById(R.id.listView_child);
        goods.performItemClick(null, 0, 0);
        Intent detail = started(orders, OrderDetailActivity.class);
        assertEquals(served, ((OrderBean.Data) detail.getBundleExtra("bundle").getSerializable("data")).orderId);

        pull(unpaidTab, 600);
        // Refreshing the unpaid tab leaves three rows, with the cancelled order gone.
        await(() -> rows(unpaidTab).getCount() == 3);
    }

    @Test
    public void orderDetailByIdCountsDownCancelsCallsAndOrdersAgain() {
        String[] user = loginAs("13930000909");
        String addressId = addAddress(user[0], "上海市");
        String orderId = placeOrder(user, addressId, "1", "深度保洁");
        Intent i = new Intent(app(), OrderDetailActivity.class).putExtra("orderId", orderId);
        Activity detail = open(OrderDetailActivity.class, i);
        await(() -> detail.getString(R.string.order_detail_status_daizhifu).equals(text(detail.findViewById(R.id.iv_order_detail_status))));
        // The detail shows the order's code, and 199 + 10 = 209 as the total paid.
        assertEquals(serverOrder(user, orderId).code, text(detail.findViewById(R.id.tv_order_detail_orderId)));
        assertEquals("209.00", text(detail.findViewById(R.id.tv_order_detail_shifuzongjia)));
        assertEquals("盈家家政服务有限公司", text(detail.findViewById(R.id.tv_order_detail_company_name)));
        assertEquals("张三", text(detail.findViewById(R.id.tv_order_detail_nickname)));
        later();
        // Once the countdown has run, the remaining payment time reads 29 minutes and some
        // seconds.
        assertTrue(text(detail.findViewById(R.id.tv_order_detail_leftTime)).startsWith("支付剩余时间：29分"));

        click(detail, R.id.rl_order_detail_zhufu);
        started(detail, PayActivity.class);
        later();
        click(detail, R.id.tv_order_detail_quxiao);
        assertTrue(clickText(dialog().getWindow().getDecorView(), "确定"));
        await(() -> "已取消".equals(text(detail.findViewById(R.id.iv_order_detail_status))));
        assertEquals("8", serverOrder(user, orderId).status);

        click(detail, R.id.rl_order_detail_kefu);
        AlertDialog service = (AlertDialog) dialog();
        service.getListView().performItemClick(null, 0, 0);
        Intent phone = next(detail);
        // The first service entry dials through ACTION_CALL.
        assertEquals(Intent.ACTION_CALL, phone.getAction());

        later();
        click(detail, R.id.rl_order_detail_again_order);
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent again = started(detail, OrderConfirmActivity.class);
        // Ordering again reopens confirmation with the same goods.
        assertEquals("深度保洁", ((ServerListBean.Data) again.getSerializableExtra("serializableGoodsData")).name);
    }

    @Test
    public void orderDetailCompletesAnOrderInServiceAndLeavesAnUnknownOne() {
        String[] user = loginAs("13930000910");
        String addressId = addAddress(user[0], "上海市");
        String orderId = placeOrder(user, addressId, "3", "上门检测");
        call("J001", null, "total_fee", "0", "out_trade_no", serverOrder(user, orderId).paySign);
        Intent i = new Intent(app(), OrderDetailActivity.class).putExtra("orderId", orderId);
        Activity detail = open(OrderDetailActivity.class, i);
        await(() -> "待服务中".equals(text(detail.findViewById(R.id.iv_order_detail_status))));
        click(detail, R.id.rl_order_detail_shouhuo);
        assertTrue(clickText(dialog().getWindow().getDecorView(), "确定"));
        await(() -> "已完成".equals(text(detail.findViewById(R.id.iv_order_detail_status))));
        assertEquals("7", serverOrder(user, orderId).status);

        Activity unknown = open(OrderDetailActivity.class,
                new Intent(app(), OrderDetailActivity.class).putExtra("orderId", "nope"));
        // An unknown id closes the detail screen with an error toast.
        await(() -> unknown.isFinishing());
        assertEquals("数据错误，请重试", toast());
    }
}
