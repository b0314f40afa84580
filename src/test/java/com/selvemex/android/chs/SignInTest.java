/*
 * Drives the daily sign-in screen reached from the Mine tab: today's sign, a prize draw,
 * scratching its card, sharing for a second draw, and the records list the draws leave behind.
 * Each test logs in with its own phone number and then waits, through await, for screen text or
 * server state to change. Reopening the screen with the first instance's intent checks that the
 * drawn state is read back from the server, not kept from the earlier instance.
 */
package com.selvemex.android.chs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selvemex.android.chs.coupon.CouponActivity;
import com.selvemex.android.chs.home.acts.InnjiaHomeActivity;
import com.selvemex.android.chs.mvp.activity.SignInPluginActivity;
import com.selvemex.android.chs.mvp.activity.SignInRecordsActivity;
import com.selvemex.android.chs.purse.MiMaEditionActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric's native graphics mode runs real canvas and bitmap code in place of no-op shadows,
 * for the card's drawing as it is scratched.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInTest extends AppTest {

    /**
     * Throws NullPointerException when the id is not in the activity's view tree, so it only suits
     * views the layout always has.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A finger wiping the whole card, row by row. */
    private static void scratch(View card) {
        // Advances the main looper 100 ms before reading the size. With a width and height of 0,
        // the loop would send a single zero-length stroke at y 0 and stop.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        int w = card.getWidth(), h = card.getHeight();
        // Strokes every 10 px from top to bottom across the full width, and stops early once the
        // card hides itself. For a card 95 px tall that is rows 0, 10, …, 90.
        for (int y = 0; y <= h && card.getVisibility() == View.VISIBLE; y += 10) {
            // Down, move and up share one uptime for both down time and event time, so each stroke
            // is instantaneous.
            long t = SystemClock.uptimeMillis();
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, w, y, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, w, y, 0));
        }
    }

    /**
     * Opens the home shell, taps the Mine tab and then its sign row, and returns the
     * SignInPluginActivity that follow gives for the started intent.
     */
    private static SignInPluginActivity openFromMine() {
        InnjiaHomeActivity home = open(InnjiaHomeActivity.class, null);
        click(home, R.id.rb_main4);
        click(home, R.id.rl_person_sign);
        return follow(home, SignInPluginActivity.class);
    }

    @Test
    public void mineSignSignsTodayDrawsScratchesAndOpensThePrize() {
        String[] user = loginAs("13900002101");
        SignInPluginActivity sign = openFromMine();
        TextView days = (TextView) sign.findViewById(R.id.tv_signDate);
        // Opening the screen signs today, so the day count is expected to reach its first-day
        // text.
        await(() -> text(days).equals("1天"));

        click(sign, R.id.tv_sign_StartWin);
        TextView prize = (TextView) sign.findViewById(R.id.tv_winDesc);
        await(() -> text(prize).equals("获得 1元现金"));
        assertEquals(View.GONE, sign.findViewById(R.id.tv_sign_StartWin).getVisibility());
        View card = sign.findViewById(R.id.sign_winCard);
        assertEquals(View.VISIBLE, card.getVisibility());
        scratch(card);
        assertEquals(View.GONE, card.getVisibility());
        // Polls the server's user record rather than the screen: the prize counts as reported only
        // once that balance holds it.
        await(() -> "1.00".equals(OrderTest.serverUser(user[0]).amount));

        // once the scratch is reported (the cash is on the balance), the reopened screen shows today's scratched draw
        SignInPluginActivity again = open(SignInPluginActivity.class, sign.getIntent());
        await(() -> text((TextView) again.findViewById(R.id.tv_winDesc)).equals("获得 1元现金"));
        assertEquals(View.GONE, again.findViewById(R.id.sign_winCard).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.tv_sign_StartWin).getVisibility());
        assertEquals("1天", text((TextView) again.findViewById(R.id.tv_signDate)));

        // a cash prize without a trade password offers the password screen
        click(again, R.id.tv_winBtn);
        // The latest dialog is expected to be the trade-password prompt; its positive button leads
        // on to the password screen.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click, so the password screen's start is recorded before
        // started checks it.
        ShadowLooper.idleMainLooper();
        Intent pwd = started(again, MiMaEditionActivity.class);
        assertEquals("0", pwd.getStringExtra("mima_status"));
    }

    @Test
    public void sharingGivesOneMoreDrawAndRecordsListBoth() {
        loginAs("13900002102");
        SignInPluginActivity sign = openFromMine();
        await(() -> text((TextView) sign.findViewById(R.id.tv_signDate)).equals("1天"));
        click(sign, R.id.tv_sign_StartWin);
        // The draw has been made once the card shows and the draw button is hidden.
        await(() -> shown(sign, R.id.sign_winCard) && !shown(sign, R.id.tv_sign_StartWin));

        // a cancelled share grants no second draw; a finished one does
        later();
        click(sign, R.id.tv_winAgainBtn);
        await(() -> shown(sign, R.id.ll_finddetail_display));
        later();
        click(sign, R.id.tv_share_friend);
        await(() -> "分享取消".equals(toast()));
        assertEquals(View.GONE, sign.findViewById(R.id.tv_sign_StartWin).getVisibility());
        // Switches the share action so that later shares finish; before this, the share ended with
        // the cancelled toast.
        com.umeng.socialize.ShareAction.setShares(true);
        later();
        click(sign, R.id.tv_winAgainBtn);
        await(() -> shown(sign, R.id.ll_finddetail_display));
        later();
        click(sign, R.id.tv_share_friend);
        // A finished share brings back the draw button and hides the share button.
        await(() -> shown(sign, R.id.tv_sign_StartWin));
        assertEquals(View.GONE, sign.findViewById(R.id.tv_winAgainBtn).getVisibility());
        click(sign, R.id.tv_sign_StartWin);
        await(() -> text((TextView) sign.findViewById(R.id.tv_couponMoney)).equals("10"));
        assertEquals(View.VISIBLE, sign.findViewById(R.id.rl_coupon).getVisibility());

        // both draws of the day used: reopened, the share button stays hidden
        SignInPluginActivity again = open(SignInPluginActivity.class, sign.getIntent());
        await(() -> text((TextView) again.findViewById(R.id.tv_couponMoney)).equals("10"));
        assertEquals(View.GONE, again.findViewById(R.id.tv_winAgainBtn).getVisibility());

        click(again, R.id.tv_top_submit);
        SignInRecordsActivity records = follow(again, SignInRecordsActivity.class);
        RecyclerView rv = (RecyclerView) records.findViewById(R.id.recycler_signRecord);
        // Two records, one for each draw of the day.
        await(() -> rv.getAdapter().getItemCount() == 2);
        // With only two records, asking for more should bring the no-more toast and leave the
        // count at 2.
        records.onLoadMore();
        await(() -> "没有更多记录了".equals(toast()));
        assertEquals(2, rv.getAdapter().getItemCount());
        // Measuring and laying out at 480×1000 makes the RecyclerView create its rows, so
        // getChildAt(0) is the first, newest record.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1000);
        View newest = rv.getChildAt(0);
        assertEquals("获得 10元优惠券", text(newest.findViewById(R.id.tv_winDesc_signItem)));
        // Tapping a coupon record should open the coupon screen.
        newest.performClick();
        assertEquals(CouponActivity.class.getName(), next(records).getComponent().getClassName());
    }
}
