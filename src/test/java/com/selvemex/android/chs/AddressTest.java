/*
 * Drives the address screens through Robolectric against the shared backend replacement, reading
 * results back from the manager's list and from HSGlobal. The helpers are meant to run in a fixed
 * order. manager reaches the list from the Mine screen, and addScreen records the intent the add
 * screen was started with in addIntent. fill completes the form, and save submits it and hands
 * result code 15 back to the manager with that same intent so the list reloads. rows then waits
 * for the expected row count. Each test logs in with its own phone number.
 */
package com.selvemex.android.chs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sample.ray.baselayer.util.HSGlobal;
import com.selvemex.android.chs.address.AddressAddActivity;
import com.selvemex.android.chs.address.AddressManagerActivity;
import com.selvemex.android.chs.home.acts.InnjiaHomeActivity;
import com.selvemex.android.chs.view.wheel.WheelView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends AppTest {

    /** Mine → addresses. */
    static AddressManagerActivity manager(String phone) {
        // The address row's click starts the manager, and follow opens it after checking the
        // started intent names that class.
        InnjiaHomeActivity home = WalletTest.mine(phone);
        home.findViewById(R.id.rl_person_address).performClick();
        return follow(home, AddressManagerActivity.class);
    }

    static ListView rows(AddressManagerActivity m, int count) {
        ListView list = m.findViewById(R.id.lv_address);
        // The list fills from a reply on another thread, so this polls until the count is exactly
        // equal; a stale count keeps waiting until the 10 s timeout fails the test.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    static View row(ListView list, int i) {
        // Passing no recycled view builds a fresh row from the adapter's current data on every
        // call, which is why tests can poll row() after the list reloads.
        return list.getAdapter().getView(i, null, list);
    }

    /** Fills the add/edit screen: name, phone, the province at the wheel position (its first city and district), detail. */
    static void fill(AddressAddActivity add, String name, String phone, int province, String detail) {
        ((EditText) add.findViewById(R.id.tv_add_name)).setText(name);
        ((EditText) add.findViewById(R.id.tv_add_phone)).setText(phone);
        // Each poll taps the region row again and idles the looper, stopping once the picker's
        // dialog is visible, so a tap that did not open it is simply retried.
        await(() -> {
            click(add, R.id.rl_add_address);
            return add.findViewById(R.id.relativeLayout_dialog).getVisibility() == View.VISIBLE;
        });
        ((WheelView) add.findViewById(R.id.WheelView1)).setCurrentItem(province);
        click(add, R.id.textview_select_con);
        ((EditText) add.findViewById(R.id.et_add_detail)).setText(detail);
        ((EditText) add.findViewById(R.id.et_add_detail)).onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** The add screen opened from the manager's add button. */
    static AddressAddActivity addScreen(AddressManagerActivity m) {
        // The started-for-result intent must be taken right after the tap, before anything else is
        // started.
        click(m, R.id.rl_add_address);
        addIntent = shadowOf(m).getNextStartedActivityForResult().intent;
        return open(AddressAddActivity.class, addIntent);
    }

    /**
     * Shared by addScreen, the edit path and save; it must be the intent of the screen being
     * saved, so the edit test replaces it before saving.
     */
    private static Intent addIntent;

    /** Saves (N035/N036) and hands the result back to the manager, which reloads. */
    static void save(AddressManagerActivity m, AddressAddActivity add) {
        click(add, R.id.tv_top_submit);
        await(add::isFinishing);
        // The add screen finishes only once the save reply is handled; 15 is the code the manager
        // is then given.
        assertEquals(15, shadowOf(add).getResultCode());
        // Delivers the result to the manager through the recorded intent, which is what makes it
        // reload its rows.
        shadowOf(m).receiveResult(addIntent, 15, null);
    }

    @Test
    public void addressAddedFromMineIsListedAsTheDefault() {
        AddressManagerActivity m = manager("13700000001");
        // A new user has no addresses, so the manager prompts for one.
        WalletTest.waitToast("请新增您的联系地址");
        AddressAddActivity add = addScreen(m);
        assertEquals("添加新地址", text(add.findViewById(R.id.tv_toptext)));
        fill(add, "张三", "13700000001", 1, "文三路1号");
        // Province 1 with its first city and district gives this two-space label. The list row
        // later joins the same parts with no spaces, and HSGlobal's default address uses single
        // spaces.
        assertEquals("浙江省  杭州市  上城区", text(add.findViewById(R.id.tv_add_prinvace)));
        WheelView wheel = add.findViewById(R.id.WheelView1);
        // Drawing lays out the wheel's item views, which are then read from its private itemViews
        // array by item index.
        wheel.draw(new Canvas());
        TextView shown = (TextView) ((SparseArray<?>) ReflectionHelpers.getField(wheel, "itemViews")).get(wheel.getCurrentItem());
        assertEquals("浙江省", text(shown));
        // The shown item's text line must lie within the wheel's width, from 0 to getWidth().
        assertTrue(shown.getLayout().getLineLeft(0) >= 0 && shown.getLayout().getLineRight(0) <= wheel.getWidth());
        click(add, R.id.rb_lable1);
        // The default switch is checked here without being tapped.
        assertTrue(((CompoundButton) add.findViewById(R.id.tb_add_default)).isChecked());
        save(m, add);
        assertNotNull(HSGlobal.getInstance().getAddressId());
        View r = row(rows(m, 1), 0);
        assertEquals("张三", text(r.findViewById(R.id.tv_item_name)));
        assertEquals("浙江省杭州市上城区文三路1号", text(r.findViewById(R.id.tv_item_address)));
        // rb_lable1 is shown as 家 and rb_lable2 as 公司.
        assertEquals("家", text(r.findViewById(R.id.tv_item_lableshow)));
        assertTrue(((CompoundButton) r.findViewById(R.id.rb_item_default)).isChecked());
        assertEquals("浙江省 杭州市 上城区 文三路1号", HSGlobal.getInstance().getDefaultAddress());
    }

    @Test
    public void rowsSetTheDefaultEditAndDelete() {
        AddressManagerActivity m = manager("13700000002");
        AddressAddActivity add = addScreen(m);
        fill(add, "李四", "13700000002", 3, "长安街1号");
        click(add, R.id.rb_lable3);
        save(m, add);
        rows(m, 1);
        add = addScreen(m);
        fill(add, "王五", "13700000003", 0, "天河路2号");
        click(add, R.id.rb_lable2);
        save(m, add);
        ListView list = rows(m, 2);
        // Before any change, the first address saved is listed first.
        assertEquals("李四", text(row(list, 0).findViewById(R.id.tv_item_name)));

        // Making the second row default moves 王五 to the top once the list reloads; the same
        // ListView is polled.
        row(list, 1).findViewById(R.id.rb_item_default).performClick();
        await(() -> "王五".equals(text(row(list, 0).findViewById(R.id.tv_item_name))));
        assertEquals("公司", text(row(list, 0).findViewById(R.id.tv_item_lableshow)));

        // Edit starts the add screen for result, so addIntent is replaced and save returns the
        // result through it.
        row(list, 1).findViewById(R.id.tv_item_edit).performClick();
        addIntent = shadowOf(m).getNextStartedActivityForResult().intent;
        AddressAddActivity edit = open(AddressAddActivity.class, addIntent);
        assertEquals("编辑地址", text(edit.findViewById(R.id.tv_toptext)));
        assertEquals("李四", text(edit.findViewById(R.id.tv_add_name)));
        ((EditText) edit.findViewById(R.id.et_add_detail)).setText("长安街9号");
        save(m, edit);
        // 李四 is now in row 1 because 王五 was moved to the top.
        await(() -> text(row(list, 1).findViewById(R.id.tv_item_address)).endsWith("长安街9号"));

        // Deleting row 0, 王五 (the default), leaves one row and clears HSGlobal's default address
        // to "".
        row(list, 0).findViewById(R.id.tv_itme_delete).performClick();
        rows(m, 1);
        assertEquals("李四", text(row(list, 0).findViewById(R.id.tv_item_name)));
        assertEquals("", HSGlobal.getInstance().getDefaultAddress());
    }

    @Test
    public void missingNameAndInvalidPhoneAreTold() {
        AddressManagerActivity m = manager("13700000004");
        AddressAddActivity add = addScreen(m);
        // An empty form stops at the name check.
        click(add, R.id.tv_top_submit);
        assertEquals("请填写姓名", toast());
        // The seven-digit phone 1370000 fails the format check, so the screen stays open.
        fill(add, "赵六", "1370000", 2, "南京路3号");
        click(add, R.id.rb_lable1);
        click(add, R.id.tv_top_submit);
        assertEquals("电话号码格式错误", toast());
        assertTrue(!add.isFinishing());
    }

    @Test
    public void addressPickedForAnOrderIsReturned() {
        AddressManagerActivity m = manager("13700000005");
        AddressAddActivity add = addScreen(m);
        fill(add, "钱七", "13700000005", 2, "南京路5号");
        click(add, R.id.rb_lable1);
        save(m, add);
        rows(m, 1);

        // As OrderConfirmActivity starts it to choose the service address.
        AddressManagerActivity pick = open(AddressManagerActivity.class,
                new Intent(app(), AddressManagerActivity.class).putExtra("isFromOrderConfirmActivity", true));
        // The picking manager loads the same user's one address.
        ListView list = rows(pick, 1);
        list.performItemClick(row(list, 0), 0, 0);
        // In picking mode an item click finishes with code 100. Province 2 gives 上海市 上海市 黄浦区,
        // joined with single spaces before the detail.
        assertEquals(100, shadowOf(pick).getResultCode());
        Intent chosen = shadowOf(pick).getResultIntent();
        assertEquals("上海市 上海市 黄浦区 南京路5号", chosen.getStringExtra("address"));
        assertEquals("钱七", chosen.getStringExtra("addName"));
        assertEquals("13700000005", chosen.getStringExtra("cellphone"));
        assertTrue(pick.isFinishing());
    }
}
