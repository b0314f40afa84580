/*
 * Tests the home screen's life tab. HomeCalls sets up electricity or rent-reminder state on the
 * test backend for the user's openId, home is opened, the tab is selected through rb_main3, and
 * the fragment's views are awaited because they fill in from asynchronous loads. A fresh app
 * process is set up before each test, and the tap, lookup and launch helpers are shared from
 * HomeTest.
 */
package com.selvemex.android.chs;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvemex.android.chs.home.acts.InnjiaHomeActivity;
import com.selvemex.android.chs.mvp.activity.lock.LockElectricQuantityActivity;
import com.selvemex.android.chs.server_category.ServerListActivity;
import com.selvemex.android.chs.webview.WebviewActiveActivity;

import org.junit.Before;
import org.junit.Test;

import innjia.backend.HomeCalls;

import static com.selvemex.android.chs.HomeTest.started;
import static com.selvemex.android.chs.HomeTest.tab;
import static com.selvemex.android.chs.HomeTest.tap;
import static com.selvemex.android.chs.HomeTest.tapChild;
import static com.selvemex.android.chs.HomeTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The life tab: banner, service list, rent and electricity reminders with the tab's red dot. */
public class LifeTest extends AppTest {

    @Before
    public void freshProcess() {
        HomeTest.freshApp();
    }

    /**
     * Selects the tab with rb_main3 and returns the fragment added under the tag "lifeFragment".
     */
    private static Fragment lifeTab(InnjiaHomeActivity home) {
        tap(home.findViewById(R.id.rb_main3));
        return tab(home, "lifeFragment");
    }

    @Test
    public void lifeTabShowsBannerServicesAndLowElectricityWithTheRedDot() {
        String[] user = loginAs("13950000701");
        HomeCalls.setElectricity(SERVER, user[2], "8.5");
        InnjiaHomeActivity home = open(InnjiaHomeActivity.class, null);
        Fragment f = lifeTab(home);
        RecyclerView services = (RecyclerView) view(f, R.id.rv_life_relocation);
        View elect = view(f, R.id.rl_life_elect_remind);
        // Banner, service list and reminder arrive separately, so all three are awaited together
        // before any count is checked.
        await(() -> ((ViewPager) view(f, R.id.vp_life_banner)).getAdapter() != null
                && services.getAdapter().getItemCount() == 3 && elect.getVisibility() == View.VISIBLE);
        assertEquals(2, ((ViewPager) view(f, R.id.vp_life_banner)).getAdapter().getCount());
        assertEquals(2, ((RecyclerView) view(f, R.id.rv_life_superlife)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.life_count).getVisibility());
        tap(elect);
        started(home, LockElectricQuantityActivity.class);
        // The third service row (index 2) opens ServerListActivity with categoryId "3".
        tapChild(services, 2);
        assertEquals("3", started(home, ServerListActivity.class).getStringExtra("categoryId"));

        HomeCalls.setElectricity(SERVER, user[2], "30");
        // Switching to tab 1 and back to the life tab reloads its data, which is how the new
        // balance gets picked up.
        tap(home.findViewById(R.id.rb_main1));
        lifeTab(home);
        await(() -> elect.getVisibility() == View.GONE);
    }

    @Test
    public void rentReminderShowsOverdueRentOrALeaseToConfirm() {
        String[] late = loginAs("13950000702");
        // The setup (1, 3) is expected to show the overdue-rent text, and a tap opens
        // WebviewActiveActivity with the user's mobile as a query parameter.
        HomeCalls.setRentRemind(SERVER, late[2], 1, 3, "C702", "");
        InnjiaHomeActivity home = open(InnjiaHomeActivity.class, null);
        Fragment f = lifeTab(home);
        View remind = view(f, R.id.rl_life_rent_remind);
        await(() -> remind.getVisibility() == View.VISIBLE);
        assertEquals("您的房租已逾期，请及时缴纳", HomeTest.text(view(f, R.id.tv_life_rent_remind)));
        tap(remind);
        assertTrue(started(home, WebviewActiveActivity.class).getStringExtra("url").contains("?mobile=13950000702&"));

        // A second user logs in within the same test and opens a new home screen. The setup (2, 0)
        // is expected to show the pending-lease text and a myContract.html URL.
        String[] pending = loginAs("13950000703");
        HomeCalls.setRentRemind(SERVER, pending[2], 2, 0, "C703", "");
        InnjiaHomeActivity home2 = open(InnjiaHomeActivity.class, null);
        Fragment f2 = lifeTab(home2);
        await(() -> view(f2, R.id.rl_life_rent_remind).getVisibility() == View.VISIBLE);
        assertEquals("您有租约待处理，点击查看", HomeTest.text(view(f2, R.id.tv_life_rent_remind)));
        tap(view(f2, R.id.rl_life_rent_remind));
        assertTrue(started(home2, WebviewActiveActivity.class).getStringExtra("url").contains("myContract.html?mobile=13950000703&"));
    }
}
