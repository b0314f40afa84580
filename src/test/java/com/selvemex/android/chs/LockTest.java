/*
 * Tests the smart-lock and electricity screens against the Locks test backend. Each test logs in a
 * new user, and Locks.bind sets up an apartment, a contact phone, meter readings and
 * device-id/door-type pairs for the user's openId. Screens are reached from the life page's
 * entries or opened directly with intents. Results that a child screen sets are passed back by
 * hand through returnResult. MotionEvents are built by hand, and pause() spins the main looper in
 * real time so that timed behaviour such as the long press and the multi-click guard actually
 * runs.
 */
package com.selvemex.android.chs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.selvemex.android.chs.bean.OrderBean;
import com.selvemex.android.chs.mvp.activity.lock.GateCodeActivity;
import com.selvemex.android.chs.mvp.activity.lock.LockElectricQuantityActivity;
import com.selvemex.android.chs.mvp.activity.lock.LockNewActivity;
import com.selvemex.android.chs.mvp.activity.lock.LockNewFragment;
import com.selvemex.android.chs.mvp.activity.lock.LockPayCostActivity;
import com.selvemex.android.chs.mvp.activity.lock.LockPayCouponActivity;
import com.selvemex.android.chs.mvp.activity.lock.LockPayDetailActivity;
import com.selvemex.android.chs.mvp.activity.lock.TemporaryActivity;
import com.selvemex.android.chs.mvp.activity.lock.TemporarySecActivity;
import com.selvemex.android.chs.navigation.ReloacationActivity;
import com.selvemex.android.chs.order.orderdetail.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import innjia.backend.Locks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Smart lock and electricity: from the life page's lock and electricity entries. */
public class LockTest extends AppTest {
    /**
     * The five meter values passed to bind. The assertions show the first as the available amount
     * (35.50), the second as today (2.25), the fourth as this month (48.00) and the fifth as the
     * unit price (1.60).
     */
    private static final double[] METER = {35.5, 2.25, 3, 48, 1.6};
    /**
     * A static counter shared by all tests in the class. Each setUp increments it, so every test
     * logs in a different number: the first test gets the suffix 0001, the second 0002.
     */
    private static int phones;
    /**
     * Index 2 is the openId given to Locks.bind; index 0 is the key for Locks.orders.
     */
    private String[] user;

    /** A fresh logged-in user. */
    @Before
    public void setUp() {
        user = loginAs("1390000" + String.format("%04d", ++phones));
    }

    /** The life page (as HomeFragment's rb_nav3 opens it) and the screen its entry id starts. */
    private static <T extends Activity> T fromLifePage(int entry, Class<T> screen) {
        // Opens the life page, clicks the entry, checks that the next launch targets the expected
        // screen, and opens that screen with the launch intent.
        ReloacationActivity life = open(ReloacationActivity.class, null);
        click(life, entry);
        Intent i = next(life);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return open(screen, i);
    }

    /**
     * Waits in real time while draining the main looper every 20 ms. An interrupt becomes an
     * AssertionError, so the test fails instead of going on early.
     */
    private static void pause(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The unlock page of the pager's door at position. */
    private static LockNewFragment door(LockNewActivity a, int position) {
        // Waits for the pager's adapter, selects the position and idles so the page is created. It
        // then finds the fragment by FragmentPagerAdapter's tag form "android:switcher:<pager
        // id>:<position>"; if no page was created, the result is null.
        ViewPager vp = a.findViewById(R.id.vp_lock);
        await(() -> vp.getAdapter() != null);
        vp.setCurrentItem(position);
        ShadowLooper.idleMainLooper();
        return (LockNewFragment) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_lock + ":" + position);
    }

    private static void touch(View v, int action) {
        // Down time and event time are equal, the touch is at (1, 1) with no meta state, and the
        // event is recycled once dispatched.
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Holds the unlock button for longer than a second. */
    private static void hold(LockNewFragment f) {
        View b = f.getView().findViewById(R.id.rl_lock_openlock);
        touch(b, MotionEvent.ACTION_DOWN);
        pause(1100);
        touch(b, MotionEvent.ACTION_MOVE);
        touch(b, MotionEvent.ACTION_UP);
    }

    private static String lockDialogText() {
        // Reads tv_lock from the most recent dialog; returns null if no dialog has been shown.
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? null : text(d.findViewById(R.id.tv_lock));
    }

    @Test
    public void lockScreenShowsOnePagePerDoor() {
        // The trailing arguments are device-id/door-type pairs: two pairs give two pager pages,
        // and page 0 carries doorType "1" while page 1 carries doorDevid "A2".
        Locks.bind(SERVER, user[2], "静安公寓 3-201", "021-5555", METER, "A1", "1", "A2", "2");
        LockNewActivity a = fromLifePage(R.id.llLockDoor, LockNewActivity.class);
        await(() -> ((ViewPager) a.findViewById(R.id.vp_lock)).getAdapter() != null);
        assertEquals(2, ((ViewPager) a.findViewById(R.id.vp_lock)).getAdapter().getCount());
        assertEquals(View.GONE, a.findViewById(R.id.ll_lock_none).getVisibility());
        assertEquals("1", door(a, 0).getArguments().getString("doorType"));
        assertEquals("A2", door(a, 1).getArguments().getString("doorDevid"));
    }

    @Test
    public void unboundUserGetsApartmentPanelToCopyAndCall() {
        // With no pairs the user has no lock. The panel shows the service phone; copy puts the
        // apartment name on the clipboard, and call opens an AlertDialog holding the phone.
        Locks.bind(SERVER, user[2], "静安公寓 5-101", "", METER);
        LockNewActivity a = fromLifePage(R.id.llLockDoor, LockNewActivity.class);
        await(() -> text(a.findViewById(R.id.tv_lock_phone)).length() > 0);
        assertEquals("400-000-0000", text(a.findViewById(R.id.tv_lock_phone)));
        assertEquals("您还没有绑定门锁", text(a.findViewById(R.id.tv_lock_first)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_lock_none).getVisibility());
        click(a, R.id.tv_lock_copy);
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("静安公寓 5-101", cm.getPrimaryClip().getItemAt(0).getText().toString());
        click(a, R.id.tv_lock_call_phone);
        AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("400-000-0000", text(call.findViewById(android.R.id.message)));
    }

    @Test
    public void holdingUnlockOpensTheDoorAndVibrates() {
        Locks.bind(SERVER, user[2], "静安公寓 3-202", "021-5555", METER, "B1", "1");
        LockNewFragment f = door(fromLifePage(R.id.llLockDoor, LockNewActivity.class), 0);
        View b = f.getView().findViewById(R.id.rl_lock_openlock);
        touch(b, MotionEvent.ACTION_DOWN);
        touch(b, MotionEvent.ACTION_MOVE);
        touch(b, MotionEvent.ACTION_UP);
        // The short press must leave no shown dialog that contains tv_lock.
        assertTrue("a short press unlocks", ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.tv_lock) != null));
        hold(f);
        await(() -> "开锁成功".equals(lockDialogText()));
        // Locks.opened counts unlocks per device, so exactly one hold gives 1.
        assertEquals(1, Locks.opened(SERVER, "B1"));
        assertTrue(shadowOf((android.os.Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // After a successful unlock the door-status image must come from the lock_outdoor_open
        // mipmap.
        assertEquals(R.mipmap.lock_outdoor_open,
                shadowOf(f.getView().findViewById(R.id.iv_lock_door_status).getBackground()).getCreatedFromResId());
    }

    @Test
    public void unlockRefusedIsTold() {
        Locks.bind(SERVER, user[2], "静安公寓 3-203", "021-5555", METER, "C1", "2");
        LockNewFragment f = door(fromLifePage(R.id.llLockDoor, LockNewActivity.class), 0);
        // Rebinding C1 to another openId after the page has loaded makes the server refuse the
        // unlock: the fail dialog shows, the count stays 0 and the device does not vibrate.
        Locks.bind(SERVER, "someone-else", "静安公寓 3-203", "021-5555", METER, "C1", "2");
        hold(f);
        await(() -> "开锁失败".equals(lockDialogText()));
        assertEquals(0, Locks.opened(SERVER, "C1"));
        assertFalse(shadowOf((android.os.Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    /** The fragment's button's screen, opened as the fragment starts it for a result. */
    private static <T extends Activity> T fromDoor(LockNewActivity a, LockNewFragment f, int button, Class<T> screen) {
        // The fragment starts the screen through its host activity, so the launch is read from the
        // activity's queue.
        f.getView().findViewById(button).performClick();
        Intent i = next(a);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return open(screen, i);
    }

    /** Hands the finished screen's result back to the activity that started it. */
    private static Intent returnResult(Activity from, Activity to) {
        // The screen must have finished. Its own launch intent is passed as the request intent so
        // that the shadow can match it to the original startActivityForResult call and its request
        // code.
        assertTrue(from.isFinishing());
        Intent data = shadowOf(from).getResultIntent();
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), data);
        ShadowLooper.idleMainLooper();
        return data;
    }


    @Test
    public void doorCodeTypedTwiceIsSetAndToldOnTheLockScreen() {
        Locks.bind(SERVER, user[2], "静安公寓 3-204", "021-5555", METER, "D1", "1");
        LockNewActivity a = fromLifePage(R.id.llLockDoor, LockNewActivity.class);
        LockNewFragment f = door(a, 0);
        GateCodeActivity g = fromDoor(a, f, R.id.tv_lock_set_passwrod, GateCodeActivity.class);
        // The code is typed twice. The second field appears once the first holds six digits, and
        // matching entries finish the screen, store the code on the server and return isSuccess;
        // the toast is then shown on the lock screen.
        type(g, R.id.edit, "246810");
        await(() -> g.findViewById(R.id.edit2).getVisibility() == View.VISIBLE);
        type(g, R.id.edit2, "246810");
        await(g::isFinishing);
        assertEquals("246810", Locks.password(SERVER, "D1"));
        assertTrue(returnResult(g, a).getBooleanExtra("isSuccess", false));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds the devId, openId and doorType extras that the lock screens get when they are opened
     * directly rather than from a door page.
     */
    private static Intent doorIntent(Class<?> screen, String devid, String openId, String doorType) {
        return new Intent(app(), screen).putExtra("devId", devid).putExtra("openId", openId).putExtra("doorType", doorType);
    }

    /** A tap on a button guarded by PreventMultiClick, spaced from the previous one. */
    private static void tap(Activity a, int id) {
        notADoubleTap();
        click(a, id);
    }

    @Test
    public void shortOrMismatchedDoorCodeIsToldAndNotSent() {
        Locks.bind(SERVER, user[2], "静安公寓 3-205", "021-5555", METER, "E1", "2");
        GateCodeActivity g = open(GateCodeActivity.class, doorIntent(GateCodeActivity.class, "E1", user[2], "2"));
        // Four digits leave the confirm field hidden even after 500 ms. Six digits followed by a
        // differing confirmation show tv_notice, keep the screen open and store nothing.
        type(g, R.id.edit, "1234");
        pause(500);
        assertEquals(View.GONE, g.findViewById(R.id.edit2).getVisibility());
        type(g, R.id.edit, "123456");
        await(() -> g.findViewById(R.id.edit2).getVisibility() == View.VISIBLE);
        type(g, R.id.edit2, "123465");
        await(() -> g.findViewById(R.id.tv_notice).getVisibility() == View.VISIBLE);
        pause(500);
        assertFalse(g.isFinishing());
        assertNull(Locks.password(SERVER, "E1"));
    }

    @Test
    public void visitorGrantPassesBackToTheLockScreen() {
        Locks.bind(SERVER, user[2], "静安公寓 3-206", "021-5555", METER, "F1", "1");
        LockNewActivity a = fromLifePage(R.id.llLockDoor, LockNewActivity.class);
        TemporaryActivity t = fromDoor(a, door(a, 0), R.id.tv_lock_set_passwrod_only, TemporaryActivity.class);
        // The visitor's phone is entered first; tv_next starts TemporarySecActivity with it as the
        // mobile extra, and completing there with a name stores the visitor for F1.
        type(t, R.id.lineEdit, "13812345678");
        tap(t, R.id.tv_next);
        await(() -> shadowOf(t).peekNextStartedActivity() != null);
        Intent i = started(t, TemporarySecActivity.class);
        assertEquals("13812345678", i.getStringExtra("mobile"));
        TemporarySecActivity sec = open(TemporarySecActivity.class, i);
        type(sec, R.id.lineEdit, "王小明");
        tap(sec, R.id.tv_complete);
        await(sec::isFinishing);
        assertEquals("王小明", Locks.visitors(SERVER, "F1").get(0).get("name"));
        assertEquals("13812345678", Locks.visitors(SERVER, "F1").get(0).get("cellphone"));
        // Results are passed back innermost first: the name screen's result goes to the phone
        // screen, and then the phone screen's result, carrying isSuccess, goes to the lock screen.
        returnResult(sec, t);
        assertTrue(returnResult(t, a).getBooleanExtra("isSuccess", false));
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
    }

    /** A wrong phone or an empty name is told; a tap after correcting it moves on once. */
    @Test
    public void badVisitorPhoneOrEmptyNameIsToldAndOneTapSendsOnce() {
        Locks.bind(SERVER, user[2], "静安公寓 3-207", "021-5555", METER, "G1", "2");
        TemporaryActivity t = open(TemporaryActivity.class, doorIntent(TemporaryActivity.class, "G1", user[2], "2"));
        // A seven-digit phone shows tv_phoneError and starts nothing. After correcting it, one tap
        // must start exactly one screen, and the 900 ms pause shows no second launch follows.
        type(t, R.id.lineEdit, "1381234");
        tap(t, R.id.tv_next);
        await(() -> t.findViewById(R.id.tv_phoneError).getVisibility() == View.VISIBLE);
        assertNull(next(t));
        type(t, R.id.lineEdit, "13812345678");
        tap(t, R.id.tv_next);
        await(() -> shadowOf(t).peekNextStartedActivity() != null);
        assertEquals(View.GONE, t.findViewById(R.id.tv_phoneError).getVisibility());
        Intent i = started(t, TemporarySecActivity.class);
        pause(900);
        assertNull(next(t));
        TemporarySecActivity sec = open(TemporarySecActivity.class, i);
        tap(sec, R.id.tv_complete);
        // An empty name is rejected with the server's error text as a toast. After a name is
        // typed, one tap must store exactly one visitor, even after waiting another second.
        await(() -> "parameter can not be null".equals(toast()));
        type(sec, R.id.lineEdit, "李四");
        tap(sec, R.id.tv_complete);
        await(sec::isFinishing);
        pause(1000);
        assertEquals(1, Locks.visitors(SERVER, "G1").size());
    }

    @Test
    public void electricityShowsTheMeterAndOpensTopUpWithItsPrice() {
        Locks.bind(SERVER, user[2], "静安公寓 3-208", "021-5555", METER, "H1", "1");
        LockElectricQuantityActivity e = fromLifePage(R.id.llLockElect, LockElectricQuantityActivity.class);
        await(() -> text(e.findViewById(R.id.tv_elect_available)).length() > 0);
        // Readings are shown with two decimals and a unit suffix, and the unit price is passed to
        // the top-up screen with two decimals.
        assertEquals("35.50度", text(e.findViewById(R.id.tv_elect_available)));
        assertEquals("2.25度", text(e.findViewById(R.id.tv_elect_today)));
        assertEquals("48.00度", text(e.findViewById(R.id.tv_elect_month)));
        click(e, R.id.tv_elect_pay);
        Intent i = started(e, LockPayCostActivity.class);
        assertEquals("1.60", i.getStringExtra("price"));
    }

    /**
     * Waits for the top-up items, then measures at exactly 480x800 and lays out so that a view
     * holder exists for the position.
     */
    private static View goods(LockPayCostActivity p, int position) {
        RecyclerView rv = p.findViewById(R.id.rv_lock);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void topUpTapCreatesTheOrderAndPayingClosesTopUp() {
        LockPayCostActivity p = open(LockPayCostActivity.class, new Intent(app(), LockPayCostActivity.class).putExtra("price", "1.60"));
        View item = goods(p, 1);
        // The top-up grid offers six amounts, and position 1 is 20 yuan.
        assertEquals(6, ((RecyclerView) p.findViewById(R.id.rv_lock)).getAdapter().getItemCount());
        assertEquals("20元", text(item.findViewById(R.id.tv_lock_pay_money)));
        touch(item, MotionEvent.ACTION_DOWN);
        touch(item, MotionEvent.ACTION_UP);
        await(() -> shadowOf(p).peekNextStartedActivity() != null);
        Intent i = started(p, PayActivity.class);
        assertTrue(i.getBundleExtra("bundle").getBoolean("isFromLockPay"));
        OrderBean.Data order = (OrderBean.Data) i.getBundleExtra("bundle").getSerializable("data");
        assertEquals("20.00", order.totalAmount);
        // The unit price passed in ends up as the order's comments on the server.
        assertEquals("1.60", Locks.orders(SERVER, user[0]).get(0).get("comments"));
        PayActivity pay = open(PayActivity.class, i);
        assertEquals("20.00元", text(pay.findViewById(R.id.tv_pay_dingdanjine)));
        assertFalse(p.isFinishing());
        // setPaid(true) makes the payment task report success. It is reset in finally so the next
        // tests start unpaid even if the await fails.
        com.alipay.sdk.app.PayTask.setPaid(true);
        try {
            click(pay, R.id.rl_pay_zhifubao);
            await(pay::isFinishing);
        } finally {
            com.alipay.sdk.app.PayTask.setPaid(false);
        }
        // A completed payment finishes the top-up screen as well as the pay screen.
        assertTrue(p.isFinishing());
    }

    /** A touch the grid takes over (a scroll) ends in ACTION_CANCEL: no order. */
    @Test
    public void cancelledTouchOnTopUpMakesNoOrder() {
        LockPayCostActivity p = open(LockPayCostActivity.class, new Intent(app(), LockPayCostActivity.class).putExtra("price", "1.60"));
        View item = goods(p, 0);
        touch(item, MotionEvent.ACTION_DOWN);
        touch(item, MotionEvent.ACTION_CANCEL);
        pause(500);
        assertNull(next(p));
        assertTrue(Locks.orders(SERVER, user[0]).isEmpty());
    }

    @Test
    public void paySheetSwitchesWayOffersCouponsAndCreatesTheOrder() {
        // The pay sheet reads the goods from these four bundle keys and shows the amount with a
        // currency sign. Alipay starts selected; choosing WeChat moves the enabled state to its
        // marker.
        android.os.Bundle b = new android.os.Bundle();
        b.putString("goodsId", "elec50");
        b.putString("goodsCompanyId", "52cc8103-8201-4bf1-b2dc-9d531b00c66b");
        b.putString("goodsCategoryId", "ab3b4205-08d9-42c3-bb96-397ef32a3a95");
        b.putString("goodsTotalAmount", "50");
        LockPayDetailActivity d = open(LockPayDetailActivity.class, new Intent(app(), LockPayDetailActivity.class).putExtra("bundle", b));
        assertEquals("￥50", text(d.findViewById(R.id.textView5)));
        assertTrue(d.findViewById(R.id.iv_alipay_select).isEnabled());
        click(d, R.id.rl_pay_weixin);
        assertTrue(d.findViewById(R.id.iv_wxpay_select).isEnabled());
        assertFalse(d.findViewById(R.id.iv_alipay_select).isEnabled());
        click(d, R.id.rl_pay_coupont);
        Intent c = started(d, LockPayCouponActivity.class);
        // The coupon screen gets the goods category as its categoryId extra.
        assertEquals("ab3b4205-08d9-42c3-bb96-397ef32a3a95", c.getStringExtra("categoryId"));
        click(d, R.id.rl_btn_pay);
        await(() -> !Locks.orders(SERVER, user[0]).isEmpty());
        // Waits until the latest dialog has closed, so the order check below comes after the
        // request has finished.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        Map<String, Object> order = Locks.orders(SERVER, user[0]).get(0);
        assertEquals("50.00", order.get("totalAmount"));
    }

    /** The sheet's coupon list holds the user's coupons for top-ups; the tapped one is taken off the order. */
    @Test
    public void couponChosenOnThePaySheetIsTakenOffTheTopUp() {
        com.selvemex.android.chs.coupon.CouponActivity mine = open(com.selvemex.android.chs.coupon.CouponActivity.class, null);
        // Two codes are redeemed, but the coupon list for this top-up shows a single coupon.
        WalletTest.redeem(mine, "INNJIA10");
        WalletTest.redeem(mine, "INNJIA20");
        android.os.Bundle b = new android.os.Bundle();
        b.putString("goodsId", "elec100");
        b.putString("goodsCompanyId", "52cc8103-8201-4bf1-b2dc-9d531b00c66b");
        b.putString("goodsCategoryId", "ab3b4205-08d9-42c3-bb96-397ef32a3a95");
        b.putString("goodsTotalAmount", "100");
        LockPayDetailActivity d = open(LockPayDetailActivity.class, new Intent(app(), LockPayDetailActivity.class).putExtra("bundle", b));
        click(d, R.id.rl_pay_coupont);
        LockPayCouponActivity c = open(LockPayCouponActivity.class, next(d));
        RecyclerView rv = c.findViewById(R.id.xr_recycle);
        await(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("通用抵用券", text(row.findViewById(R.id.tv_youhui_name)));
        row.performClick();
        returnResult(c, d);
        assertEquals("通用抵用券", text(d.findViewById(R.id.tv_coupont_desc)));
        click(d, R.id.rl_btn_pay);
        await(() -> !Locks.orders(SERVER, user[0]).isEmpty());
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The goods total is 100 and the order comes to 80.00, so the chosen coupon takes 20 off.
        assertEquals("80.00", Locks.orders(SERVER, user[0]).get(0).get("totalAmount"));
    }
}
