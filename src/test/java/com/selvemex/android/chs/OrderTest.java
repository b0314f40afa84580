package com.selvemex.android.chs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.support.v7.widget.RecyclerView;

import com.sample.ray.baselayer.util.HSGlobal;
import com.selvemex.android.chs.home.acts.InnjiaHomeActivity;
import com.selvemex.android.chs.login.LoginActivity;
import com.selvemex.android.chs.market.ProductDetail_Activity;
import com.selvemex.android.chs.navigation.ReloacationActivity;
import com.selvemex.android.chs.navigation.SuperiorActivity;
import com.selvemex.android.chs.order.OrderConfirmActivity;
import com.selvemex.android.chs.personcenter.PersonCenterActivity;
import com.selvemex.android.chs.server_category.CategoryActivity;
import com.selvemex.android.chs.server_category.ServerListActivity;
import com.selvemex.android.chs.view.multipletext.MultipleTextViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Services, goods, orders and pay (issue 9). */
public class OrderTest extends AppTest {

    @Before
    public void resetFastClick() throws Exception {
        Field f = com.selvemex.android.chs.util.PreventMultiClick.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, -1000000L);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> to) {
        Intent i = next(from);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), i);
        assertEquals(to.getName(), i.getComponent().getClassName());
        return open(to, i);
    }

    private static String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lays out a list or recycler so its rows exist. */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    @Test
    public void categoriesShowTagsAndATagOpensItsGoods() {
        PersonCenterActivity person = open(PersonCenterActivity.class, null);
        click(person, R.id.rl_person_server);
        CategoryActivity categories = follow(person, CategoryActivity.class);
        ListView list = categories.findViewById(R.id.lv_categoty);
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("家政服务", text(row.findViewById(R.id.tv_category_name)));
        MultipleTextViewGroup tags = row.findViewById(R.id.fl_flower);
        assertEquals("保洁服务", text(tags.getChildAt(0)));
        tags.getChildAt(1).performClick();
        Intent i = next(categories);
        assertEquals(ServerListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2", i.getStringExtra("categoryId"));
        assertEquals("家电清洗", i.getStringExtra("categoryName"));
    }
}
