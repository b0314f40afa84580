/*
 * Tests the wallet flows: setting a trade password from Mine, the wallet's entry points and
 * session refusal, recharging with Alipay or Baidu Wallet while their setPaid switches decide the
 * outcome, bill paging and refresh, and coupon redemption and choice. The helpers chain: mine
 * opens the Mine tab, wallet adds the password setup and opens the wallet, payScreen opens a pay
 * screen from a recharge centre, and pay completes it. payScreen stores the centre's request
 * intent in the static payIntent, which pay reuses to hand the result back, so payScreen must run
 * before each pay on that centre.
 */
package com.selvemex.android.chs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.baidu.wallet.api.BaiduWallet;
import com.sample.ray.baselayer.util.HSGlobal;
import com.selvemex.android.chs.bill.ZhangdanActivity;
import com.selvemex.android.chs.bill.refresh.LoadListView;
import com.selvemex.android.chs.coupon.CouponActivity;
import com.selvemex.android.chs.home.acts.InnjiaHomeActivity;
import com.selvemex.android.chs.login.LoginActivity;
import com.selvemex.android.chs.purse.MiMaEditionActivity;
import com.selvemex.android.chs.purse.MimaManagementActivity;
import com.selvemex.android.chs.purse.QianBaoActivity;
import com.selvemex.android.chs.recharge.ChongzhicenterActivity;
import com.selvemex.android.chs.recharge.PayfangshiActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import innjia.backend.WalletCalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTest {

    /**
     * Resets both pay switches after each test, so a paid outcome set in one test does not carry
     * into the next.
     */
    @After
    public void unpaid() {
        PayTask.setPaid(false);
        BaiduWallet.setPaid(false);
    }

    /** The Mine tab of the home shell, logged in as the phone, after the profile (N004) came back. */
    static InnjiaHomeActivity mine(String phone) {
        loginAs(phone);
        // Clears the cached trade-password flag, so the wait below ends only when the profile
        // reply has set it again.
        HSGlobal.getInstance().setHasTradePwd(null);
        InnjiaHomeActivity home = open(InnjiaHomeActivity.class, null);
        click(home, R.id.rb_main4);
        await(() -> HSGlobal.getInstance().getHasTradePwd() != null);
        return home;
    }


    /**
     * Looks only at the latest toast. If that toast already has the text from before, the wait
     * ends at once; if another toast followed the matching one, it never ends.
     */
    static void waitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Sends a code (N003): the countdown starts. */
    static void sendCode(MiMaEditionActivity m) {
        click(m, R.id.tv_jiaoyi_getyanzhengma);
        // The code button hides once sending succeeds, and the countdown label then shows its
        // first value.
        await(() -> m.findViewById(R.id.tv_jiaoyi_getyanzhengma).getVisibility() == View.GONE);
        assertEquals("59秒后重新发送", text(m.findViewById(R.id.tv_jiaoyi_gettime)));
    }

    /** Sends a code, types it, and enters the password twice in the dialog. */
    static void setPassword(MiMaEditionActivity m, String phone, String first, String second) {
        sendCode(m);
        enterPassword(m, phone, first, second);
    }

    /**
     * Types the last code SERVER recorded for the phone, so a send must come first. The dialog
     * takes the password, retitles itself to ask for confirmation, and then takes the second
     * entry.
     */
    static void enterPassword(MiMaEditionActivity m, String phone, String first, String second) {
        ((EditText) m.findViewById(R.id.et_jiaoyi_VerifyCode)).setText(SERVER.lastCode(phone));
        click(m, R.id.tv_jiaoyi_tijiao);
        // Waits for a dialog that is showing and has the password field, so progress dialogs shown
        // in the meantime are skipped.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.passwordInputView) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.passwordInputView)).setText(first);
        d.findViewById(R.id.pass_queding).performClick();
        assertEquals("请确认支付密码", text(d.findViewById(R.id.tv_zhifu_title)));
        ((EditText) d.findViewById(R.id.passwordInputView)).setText(second);
        d.findViewById(R.id.pass_queding).performClick();
        // Runs what the second confirm posted, such as the mismatch toast or the request that
        // saves the password.
        ShadowLooper.idleMainLooper();
    }

    /** Mine → wallet: with no trade password yet, the dialog leads to setting one, then the wallet opens. */
    static QianBaoActivity wallet(String phone) {
        InnjiaHomeActivity home = mine(phone);
        // With no trade password yet, tapping the wallet row shows an alert whose positive button
        // starts the password screen.
        home.findViewById(R.id.ll_person_wallet).performClick();
        ShadowLooper.idleMainLooper();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        MiMaEditionActivity m = follow(home, MiMaEditionActivity.class);
        assertEquals("设置支付密码", text(m.findViewById(R.id.tv_toptext)));
        setPassword(m, phone, "123456", "123456");
        // The wallet start comes only after the server accepts the password, so it is awaited.
        await(() -> shadowOf(m).peekNextStartedActivity() != null);
        QianBaoActivity q = follow(m, QianBaoActivity.class);
        // The balance shows 0.00 for this new user once the wallet has loaded.
        await(() -> "0.00".equals(text(q.findViewById(R.id.tv_qianbao_shuzhi))));
        return q;
    }

    @Test
    public void tradePasswordSetFromMineThenWalletOpensDirectly() {
        wallet("13900000001");
        // Later profile loads report the same flag value, so on the second visit the wallet row
        // opens the wallet directly, with no dialog.
        assertEquals("1", HSGlobal.getInstance().getHasTradePwd());
        InnjiaHomeActivity home = mine("13900000001");
        assertEquals("1", HSGlobal.getInstance().getHasTradePwd());
        home.findViewById(R.id.ll_person_wallet).performClick();
        assertEquals(QianBaoActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void walletEntriesOpenTheirScreensAndARefusedSessionLogsOut() {
        QianBaoActivity q = wallet("13900000002");
        click(q, R.id.tv_qianbao_chongzhi);
        assertEquals(ChongzhicenterActivity.class.getName(), next(q).getComponent().getClassName());
        click(q, R.id.rl_qianbao_zhangdan);
        assertEquals(ZhangdanActivity.class.getName(), next(q).getComponent().getClassName());
        click(q, R.id.rl_qianbao_zhifumima);
        MimaManagementActivity mm = follow(q, MimaManagementActivity.class);
        click(mm, R.id.rl_zhifumima_wangji);
        assertEquals("2", next(mm).getStringExtra("mima_status"));

        // A token the server refuses: opening the wallet should clear the token and start login
        // with FLAG_ACTIVITY_CLEAR_TASK set.
        HSGlobal.getInstance().setToken("stale");
        QianBaoActivity refused = open(QianBaoActivity.class, new Intent(app(), QianBaoActivity.class));
        await(() -> shadowOf(refused).peekNextStartedActivity() != null);
        Intent login = started(refused, LoginActivity.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", HSGlobal.getInstance().getToken());
    }

    @Test
    public void wrongCodeAndMismatchedPasswordsAreTold() {
        loginAs("13900000003");
        MiMaEditionActivity m = open(MiMaEditionActivity.class, new Intent(app(), MiMaEditionActivity.class));
        sendCode(m);
        ((EditText) m.findViewById(R.id.et_jiaoyi_VerifyCode)).setText("000000".equals(SERVER.lastCode("13900000003")) ? "111111" : "000000");
        click(m, R.id.tv_jiaoyi_tijiao);
        waitToast("验证码错误");

        // Mismatched entries bring a toast, and no screen is started.
        enterPassword(m, "13900000003", "123456", "654321");
        assertEquals("密码不一致，请重新输入", toast());
        assertNull(shadowOf(m).peekNextStartedActivity());
    }

    @Test
    public void passwordSetFromPayActivityReturnsThere() {
        loginAs("13900000004");
        // The flag marks the screen as opened from a pay screen; setting the password then
        // finishes it without starting anything.
        Intent fromPay = new Intent(app(), MiMaEditionActivity.class).putExtra("isFromPayActivity", Boolean.TRUE);
        MiMaEditionActivity m = open(MiMaEditionActivity.class, fromPay);
        setPassword(m, "13900000004", "246810", "246810");
        await(m::isFinishing);
        assertNull(next(m));
        assertEquals("1", HSGlobal.getInstance().getHasTradePwd());
    }

    /** The recharge centre's grid, with its cards laid out. */
    static GridView cards(ChongzhicenterActivity center) {
        GridView grid = center.findViewById(R.id.gridview_chongzhi);
        // Waits until the grid has created card views, since getChildAt indexes those views.
        await(() -> grid.getChildCount() > 0);
        return grid;
    }

    /** Taps the card at the position: the pay screen opens for it and gets its order (N011). */
    static PayfangshiActivity payScreen(ChongzhicenterActivity center, int position) {
        GridView grid = cards(center);
        // Clicks with view, position and id all set to the position. The centre starts the pay
        // screen for a result, and that request intent is kept in payIntent for pay.
        grid.performItemClick(grid.getChildAt(position), position, position);
        payIntent = shadowOf(center).getNextStartedActivityForResult().intent;
        PayfangshiActivity pay = open(PayfangshiActivity.class, payIntent);
        // The pay screen is ready once its private orderId field has been set.
        await(() -> HSGlobal.getInstance() != null && orderId(pay) != null);
        return pay;
    }

    /**
     * The intent of the most recent pay screen started from a centre, so pay delivers the result
     * under the matching request. Being static, it tracks one pay screen at a time.
     */
    private static Intent payIntent;

    /**
     * Reads the private field by reflection; a renamed or removed field fails the test with an
     * AssertionError.
     */
    static Object orderId(PayfangshiActivity pay) {
        try {
            java.lang.reflect.Field f = PayfangshiActivity.class.getDeclaredField("orderId");
            f.setAccessible(true);
            return f.get(pay);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Pays with the channel's button; the pay screen's result goes back to the centre. */
    static void pay(ChongzhicenterActivity center, PayfangshiActivity pay, int channel) {
        click(pay, channel);
        click(pay, R.id.ll_pay_queren);
        await(pay::isFinishing);
        // Hands the finished pay screen's result code and intent to the centre, since the two
        // activities are separate instances here.
        shadowOf(center).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** The title of the dialog on screen, or null. */
    static String dialogTitle() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog is showing, or when the dialog has no alert_title view, as with a
        // progress dialog.
        return d != null && d.isShowing() && d.findViewById(R.id.alert_title) != null ? text(d.findViewById(R.id.alert_title)) : null;
    }

    @Test
    public void unpaidAlipayAndBaiduShowTheFailureDialog() {
        QianBaoActivity q = wallet("13900000005");
        click(q, R.id.tv_qianbao_chongzhi);
        ChongzhicenterActivity center = open(ChongzhicenterActivity.class, shadowOf(q).getNextStartedActivityForResult().intent);
        assertEquals("100元", text(cards(center).getChildAt(0).findViewById(R.id.tv_chongzhi_totalAmount)));
        // With PayTask unpaid, both channels end in the failure dialog. The first is dismissed so
        // that dialogTitle reads the second.
        pay(center, payScreen(center, 0), R.id.rb_pay_zhifubao);
        assertEquals("充值失败", dialogTitle());
        ShadowDialog.getLatestDialog().dismiss();
        pay(center, payScreen(center, 1), R.id.rb_pay_baidu);
        assertEquals("充值失败", dialogTitle());
        click(center, R.id.rl_top_back);
        // Backing out after only failed payments gives the wallet RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(center).getResultCode());
    }

    @Test
    public void paidRechargeShowsSuccessAndTheWalletAndBillReload() {
        QianBaoActivity q = wallet("13900000006");
        click(q, R.id.tv_qianbao_chongzhi);
        Intent toCenter = shadowOf(q).getNextStartedActivityForResult().intent;
        ChongzhicenterActivity center = open(ChongzhicenterActivity.class, toCenter);
        PayTask.setPaid(true);
        // Card 1 is paid through Alipay. providerPaid then settles the payment on SERVER, and the
        // centre's result handed to the wallet makes it reload its balance.
        pay(center, payScreen(center, 1), R.id.rb_pay_zhifubao);
        assertEquals("充值成功", dialogTitle());
        WalletCalls.providerPaid(SERVER, "13900000006");
        click(center, R.id.rl_top_back);
        shadowOf(q).receiveResult(toCenter, shadowOf(center).getResultCode(), shadowOf(center).getResultIntent());
        await(() -> "320.00".equals(text(q.findViewById(R.id.tv_qianbao_shuzhi))));

        click(q, R.id.rl_qianbao_zhangdan);
        ZhangdanActivity bill = follow(q, ZhangdanActivity.class);
        ListView list = bill.findViewById(R.id.lv_zhangdan_list);
        // Waits for more than 1 because the adapter count can include a footer view.
        await(() -> list.getAdapter().getCount() > 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("+320.00", text(row.findViewById(R.id.tv_zhangdan_amount)));
        assertEquals("充值300.00元", text(row.findViewById(R.id.tv_zhangdan_comments)));
    }

    @Test
    public void billPagesOnScrollToEndAndRefreshesOnPull() {
        QianBaoActivity q = wallet("13900000007");
        click(q, R.id.tv_qianbao_chongzhi);
        ChongzhicenterActivity center = open(ChongzhicenterActivity.class, shadowOf(q).getNextStartedActivityForResult().intent);
        PayTask.setPaid(true);
        // Eleven paid recharges of card 0 give 11 bill rows, one more than the first page shows.
        for (int n = 0; n < 11; n++) {
            pay(center, payScreen(center, 0), R.id.rb_pay_zhifubao);
            WalletCalls.providerPaid(SERVER, "13900000007");
        }
        click(q, R.id.rl_qianbao_zhangdan);
        ZhangdanActivity bill = follow(q, ZhangdanActivity.class);
        LoadListView list = bill.findViewById(R.id.lv_zhangdan_list);
        // The first page holds 10 rows, plus whatever footer views the adapter counts.
        await(() -> list.getAdapter().getCount() == 10 + list.getFooterViewsCount());
        // Reports a scroll with the last of 11 items visible, then the idle state, which together
        // make the list load its next page.
        list.onScroll(list, 0, 11, 11);
        list.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        await(() -> list.getAdapter().getCount() == 11 + list.getFooterViewsCount());

        // A 12th recharge, then a 600 px pull-down on the refreshable view: the list reloads from
        // the first page, back to 10 rows with the new recharge on top.
        pay(center, payScreen(center, 1), R.id.rb_pay_zhifubao);
        WalletCalls.providerPaid(SERVER, "13900000007");
        com.selvemex.android.chs.bill.refresh.RefreshableView pull = bill.findViewById(R.id.refreshable_view);
        pull.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        pull.onTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 0, 600, 0));
        pull.onTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, 0, 600, 0));
        await(() -> list.getAdapter().getCount() == 10 + list.getFooterViewsCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("+320.00", text(row.findViewById(R.id.tv_zhangdan_amount)));
    }

    /** Types the code into the coupon screen and redeems it (N033); returns the result dialog's title. */
    static String redeem(Activity coupons, String code) {
        ((EditText) coupons.findViewById(R.id.et_youhui_duihuanma)).setText(code);
        // The redeem row has to be visible for a code to be redeemed.
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.rl_Redeem).getVisibility());
        // Remembers the current alert so the wait ends only on a new dialog, even when the same
        // code is redeemed twice.
        Dialog before = alert();
        click(coupons, R.id.tv_youhui_duihuan);
        await(() -> alert() != before);
        return text(alert().findViewById(R.id.alert_title));
    }

    /** The last dialog shown that is not a progress dialog. */
    static Dialog alert() {
        // Scans from the newest dialog back and skips ProgressDialogs, so a loading spinner shown
        // over the result does not hide it.
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (!(shown.get(i) instanceof android.app.ProgressDialog)) return shown.get(i);
        }
        return null;
    }

    static ListView couponList(Activity coupons, int rows) {
        ListView list = coupons.findViewById(R.id.lv_youhui);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    @Test
    public void couponRedeemedFromMineIsListedAndTheErrorsAreTold() {
        InnjiaHomeActivity home = mine("13900000008");
        home.findViewById(R.id.ll_person_coupons).performClick();
        CouponActivity coupons = follow(home, CouponActivity.class);
        // Opened from Mine, the coupon screen hides the submit button used when a coupon is chosen
        // for an order.
        assertEquals(View.GONE, coupons.findViewById(R.id.tv_top_submit).getVisibility());
        assertEquals("兑换成功", redeem(coupons, "INNJIA10"));
        ListView list = couponList(coupons, 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("保洁抵用券", text(row.findViewById(R.id.tv_youhui_name)));
        assertEquals("10", text(row.findViewById(R.id.tv_youhui_saleAmount)));

        assertEquals("兑换失败", redeem(coupons, "INNJIA10"));
        assertEquals("该兑换码已使用", text(alert().findViewById(R.id.alert_message)));
        assertEquals("兑换失败", redeem(coupons, "NOSUCHCODE"));
        assertEquals("兑换码无效", text(alert().findViewById(R.id.alert_message)));
        ((EditText) coupons.findViewById(R.id.et_youhui_duihuanma)).setText("");
        click(coupons, R.id.tv_youhui_duihuan);
        assertEquals("请输入兑换码", toast());
    }

    /** The new-user coupon and two redeemed ones: the mine tab counts what the coupon screen lists. */
    @Test
    public void mineCouponCountIsWhatTheCouponScreenLists() {
        loginAs("13900004010");
        // Marks the user as newly registered so the home shell shows its mask; three taps through
        // it should reveal the new-user coupon view.
        HSGlobal.getInstance().setIsFirstRegsiter(true);
        InnjiaHomeActivity first = open(InnjiaHomeActivity.class, null);
        for (int i = 0; i < 3; i++) HomeTest.tap(first.findViewById(R.id.iv_mask));
        await(() -> first.findViewById(R.id.include_coupon).getVisibility() == View.VISIBLE);
        InnjiaHomeActivity home = mine("13900004010");
        home.findViewById(R.id.ll_person_coupons).performClick();
        CouponActivity coupons = follow(home, CouponActivity.class);
        assertEquals("兑换成功", redeem(coupons, "INNJIA10"));
        assertEquals("兑换成功", redeem(coupons, "INNJIA20"));
        // Three coupons: the new-user one plus the two redeemed.
        couponList(coupons, 3);
        InnjiaHomeActivity again = mine("13900004010");
        await(() -> "3".equals(text(again.findViewById(R.id.tv_person_coupons))));
    }

    @Test
    public void couponChosenForAnOrderIsReturned() {
        InnjiaHomeActivity home = mine("13900000009");
        home.findViewById(R.id.ll_person_coupons).performClick();
        CouponActivity all = follow(home, CouponActivity.class);
        redeem(all, "INNJIA20");
        redeem(all, "INNJIA10");
        couponList(all, 2);

        // A coupon with no start amount is usable at any total, also when listed after one that is not.
        OrderTest.grantCoupon(HSGlobal.getInstance().getUserID(), "cp909", "5", "").put("serviceCategory", "1");

        // As OrderConfirmActivity starts it for an order of 80 in category 1.
        android.os.Bundle order = new android.os.Bundle();
        // Extras as the order screen passes them: category 1, a total of 80, and no coupon chosen
        // yet.
        order.putString("categoryId", "1");
        order.putDouble("totalPrice", 80d);
        order.putString("couponRecordsId", null);
        CouponActivity pick = open(CouponActivity.class, new Intent(app(), CouponActivity.class).putExtras(order));
        // Only 2 rows are listed for this order, though the user holds three coupons; the first
        // row is the one with 10 off from 50.
        ListView list = couponList(pick, 2);
        // Clicking with the first row's view selects that coupon; submit then returns its fields.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        click(pick, R.id.tv_top_submit);
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        Intent chosen = shadowOf(pick).getResultIntent();
        assertEquals("10", chosen.getStringExtra("saleAmount"));
        assertEquals("50", chosen.getStringExtra("startAmount"));
        assertTrue(chosen.getStringExtra("couponRecordsId") != null);
    }

    @Test
    public void olderCouponScreenFromPersonCenterRedeemsAndLists() {
        loginAs("13980000010");
        com.selvemex.android.chs.personcenter.PersonCenterActivity person =
                open(com.selvemex.android.chs.personcenter.PersonCenterActivity.class, null);
        // The person centre's row leads to the older coupon screen, which uses the same redeem and
        // list ids, so redeem and couponList work on it too.
        click(person, R.id.rl_person_favor);
        com.selvemex.android.chs.coupon.YouhuijuanActivity coupons = follow(person, com.selvemex.android.chs.coupon.YouhuijuanActivity.class);
        assertEquals("兑换成功", redeem(coupons, "INNJIA20"));
        ListView list = couponList(coupons, 1);
        assertEquals("通用抵用券", text(list.getAdapter().getView(0, null, list).findViewById(R.id.tv_youhui_name)));
    }
}
