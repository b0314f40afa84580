/*
 * Drives the home screen's fourth tab under Robolectric and checks the profile fields a logged-in
 * user sees and which activity each tapped row starts. Each test begins from HomeTest.freshApp.
 * The view-tapping, fragment lookup and started-intent helpers come from HomeTest. Login comes
 * from loginAs, and HSGlobal flags are set before the tap or screen that reads them.
 */
package com.selvemex.android.chs;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.sample.ray.baselayer.util.HSGlobal;
import com.selvemex.android.chs.address.AddressManagerActivity;
import com.selvemex.android.chs.attestation.apply.AccreditationApplyActivity;
import com.selvemex.android.chs.coupon.CouponActivity;
import com.selvemex.android.chs.home.acts.InnjiaHomeActivity;
import com.selvemex.android.chs.home.acts.base.FeedbackActivity;
import com.selvemex.android.chs.login.LoginActivity;
import com.selvemex.android.chs.order.OrderActivity;
import com.selvemex.android.chs.personcenter.TouxiangActivity;
import com.selvemex.android.chs.purse.MiMaEditionActivity;
import com.selvemex.android.chs.setting.SettingActivity;
import com.selvemex.android.chs.share.ShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.selvemex.android.chs.HomeTest.started;
import static com.selvemex.android.chs.HomeTest.tab;
import static com.selvemex.android.chs.HomeTest.tap;
import static com.selvemex.android.chs.HomeTest.view;
import static org.junit.Assert.assertEquals;

/** The mine tab: profile and counts, its entries, and the settings pages behind it. */
public class MineTest extends AppTest {

    @Before
    public void freshProcess() {
        HomeTest.freshApp();
    }

    /**
     * Switches to the mine tab and returns its fragment, found by the tag "mineFragment". Callers
     * then read and tap the tab's rows through that fragment.
     */
    private static Fragment mineTab(InnjiaHomeActivity home) {
        tap(home.findViewById(R.id.rb_main4));
        return tab(home, "mineFragment");
    }

    @Test
    public void mineTabShowsTheProfileWalletAndTheNewUsersCoupon() {
        loginAs("13940000801");
        // Set before the home screen opens, so the new-user coupon view appears; the test waits
        // for it before switching tabs.
        HSGlobal.getInstance().setIsFirstRegsiter(true);
        InnjiaHomeActivity home = open(InnjiaHomeActivity.class, null);
        await(() -> home.findViewById(R.id.include_coupon).isShown());
        Fragment f = mineTab(home);
        // Both fields fill in asynchronously, so the test polls until the coupon count reads 1 and
        // the nickname shows the login phone.
        await(() -> "1".equals(text(view(f, R.id.tv_person_coupons))) && "13940000801".equals(text(view(f, R.id.tv_nickName))));
        // The phone keeps its first three and last four digits: 13940000801 becomes 139****0801.
        assertEquals("139****0801", text(view(f, R.id.tv_phone)));
        assertEquals("0.00", text(view(f, R.id.tv_person_wallet)));
        assertEquals("未认证", text(view(f, R.id.tv_person_certification)));
    }

    @Test
    public void mineEntriesOpenTheirScreensAskingForLoginWhereNeeded() {
        // Not logged in yet: the coupon entry asks for login, while feedback and settings open
        // directly.
        InnjiaHomeActivity home = open(InnjiaHomeActivity.class, null);
        Fragment f = mineTab(home);
        tap(view(f, R.id.ll_person_coupons));
        started(home, LoginActivity.class);
        tap(view(f, R.id.rl_person_zoomPay));
        started(home, FeedbackActivity.class);
        tap(view(f, R.id.rl_person_setting));
        started(home, SettingActivity.class);

        loginAs("13940000802");
        // rows[i] must open screens[i], so the two arrays are kept in the same order.
        int[] rows = {R.id.circle_iv_person_headpic, R.id.rl_person_certification, R.id.ll_person_coupons,
                R.id.rl_person_order, R.id.rl_person_address, R.id.rl_person_yaoqing};
        Class<?>[] screens = {TouxiangActivity.class, AccreditationApplyActivity.class, CouponActivity.class,
                OrderActivity.class, AddressManagerActivity.class, ShareActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(view(f, rows[i]));
            started(home, screens[i]);
        }
        // With no trade password ("0"), the wallet row first asks through a dialog; its positive
        // button opens the password page with mima_status "0".
        HSGlobal.getInstance().setHasTradePwd("0");
        tap(view(f, R.id.ll_person_wallet));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("0", started(home, MiMaEditionActivity.class).getStringExtra("mima_status"));
    }
}
