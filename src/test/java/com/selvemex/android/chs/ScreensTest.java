package com.selvemex.android.chs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Every screen the manifest declares opens with its layout (the host can start each by intent); WeChat's pay entry closes at once on an intent not from WeChat. */
public class ScreensTest extends AppTest {
    /** Screens that read their callers' extras unchecked; the area tests open them as their callers do. */
    private static final List<String> NEED_EXTRAS = Arrays.asList("find.FinddetailActivity", "login.LoginBindPhoneActivity",
            "mvp.activity.lock.GateCodeActivity", "mvp.activity.lock.LockPayCouponActivity", "mvp.activity.lock.LockPayDetailActivity",
            "mvp.activity.lock.TemporarySecActivity", "order.OrderConfirmActivity", "order.orderdetail.PaySuccessActivity", "recharge.PayfangshiActivity",
            "rent.activity.RentPaymentPlanActivity", "rent.activity.RentPhoneWallActivity");

    @Test
    public void everyDeclaredScreenOpens() throws Exception {
        loginAs("13910000001");
        List<String> failed = new ArrayList<>();
        for (ActivityInfo a : app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (NEED_EXTRAS.contains(a.name.replace("com.selvemex.android.chs.", ""))) continue;
            try {
                Activity s = Robolectric.buildActivity(Class.forName(a.name).asSubclass(Activity.class), new Intent()).setup().get();
                if (!(s.isFinishing() && a.name.endsWith(".wxapi.WXPayEntryActivity")) && ((ViewGroup) s.findViewById(android.R.id.content)).getChildCount() == 0) failed.add(a.name + ": no layout");
            } catch (Exception e) {
                failed.add(a.name + ": " + e);
            }
        }
        assertEquals("", String.join("\n", failed));
    }
}
