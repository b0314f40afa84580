/*
 * Walks a tenant's lease through the test backend. submitLease creates a pending contract; the
 * tests then drive the lease, completion, confirmation, contract-detail and monthly-pay screens,
 * checking both the UI and the server state read back through post() to numbered endpoints. YEAR
 * is the next calendar year, and the asserted contract dates are built from it.
 */
package com.selvemex.android.chs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import com.selvemex.android.chs.tenant.LeaseConfirmActivity;
import com.selvemex.android.chs.tenant.LeaseDetailActivity;
import com.selvemex.android.chs.tenant.LeasePerfectActivity;
import com.selvemex.android.chs.tenant.MonthPayRecordsActivity;
import com.selvemex.android.chs.tenant.MonthlyPayActivity;
import com.selvemex.android.chs.tenant.MonthlyPayHistoryActivity;
import com.selvemex.android.chs.tenant.TenantLeaseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import static com.selvemex.android.chs.AttestationTest.post;
import static com.selvemex.android.chs.AttestationTest.submitLease;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LeaseTest extends AppTest {
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR) + 1;

    /**
     * Posts endpoint 1045 by openId and walks res.data.contractId. If any level is missing, the
     * next get throws a NullPointerException.
     */
    private static String contractId(String openId) {
        return (String) ((Map<?, ?>) ((Map<?, ?>) post("1045", "openId", openId).get("res")).get("data")).get("contractId");
    }

    /**
     * Posts endpoint 5021 by contract id and returns res.data.tenantsInfo. It fetches anew on each
     * call, so the awaits on it see saved changes.
     */
    private static Map<?, ?> tenantsInfo(String contractId) {
        return (Map<?, ?>) ((Map<?, ?>) ((Map<?, ?>) post("5021", "id", contractId).get("res")).get("data")).get("tenantsInfo");
    }

    /**
     * Clicks a photo slot, takes the intent that was started for a result, and answers RESULT_OK
     * with a SELECTED_PHOTOS list holding one image. The file name includes the slot id, so each
     * slot gets its own file.
     */
    private static void pickPhoto(LeaseConfirmActivity c, int slot) throws Exception {
        click(c, slot);
        Intent picker = shadowOf(c).getNextStartedActivityForResult().intent;
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(AttestationTest.image("id" + slot + ".png").getPath());
        shadowOf(c).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", chosen));
    }

    @Test
    public void leaseGoesThroughDetailsAndIdPhotosToTheContract() throws Exception {
        // Index 2 of the login result is the openId that the contract endpoints are keyed on.
        String openId = loginAs("13813000001")[2];
        submitLease("13813000001", "钱七");
        TenantLeaseActivity t = open(TenantLeaseActivity.class, null);
        await(() -> "钱七".equals(text(t.findViewById(R.id.tvTenantName))));
        assertEquals(View.VISIBLE, t.findViewById(R.id.btn_next).getVisibility());
        assertEquals(YEAR + "-03-01 -" + (YEAR + 1) + "-03-01 ", text(t.findViewById(R.id.tvFixationTime)));
        assertEquals("3000", text(t.findViewById(R.id.tvRent)));

        click(t, R.id.btn_next);
        LeasePerfectActivity p = open(LeasePerfectActivity.class, next(t));
        ((TextView) p.findViewById(R.id.editBankAccount)).setText("6222020000000000");
        ((TextView) p.findViewById(R.id.editBankMobile)).setText("13813000001");
        ((TextView) p.findViewById(R.id.editContractName)).setText("钱父");
        ((TextView) p.findViewById(R.id.editContractMobile)).setText("13813000009");
        Spinner relationship = p.findViewById(R.id.spinnerSelect);
        relationship.setSelection(1);
        relationship.measure(0, 0);
        relationship.layout(0, 0, 300, 60);
        ShadowLooper.idleMainLooper();
        click(p, R.id.btn_next);
        String id = contractId(openId);
        // The completion screen saves asynchronously, so the bank account is polled first and the
        // other fields are read once it is there.
        await(() -> "6222020000000000".equals(tenantsInfo(id).get("bankAccount")));
        assertEquals("钱父", tenantsInfo(id).get("contactName"));
        assertEquals("配偶", tenantsInfo(id).get("contactRelationship"));

        LeaseConfirmActivity c = open(LeaseConfirmActivity.class, next(p));
        click(c, R.id.btnConfirm);
        // Confirming with no ID photos shows the popRemid reminder instead of submitting.
        assertEquals(View.VISIBLE, c.findViewById(R.id.popRemid).getVisibility());
        pickPhoto(c, R.id.rlCapter0);
        pickPhoto(c, R.id.rlCapter1);
        pickPhoto(c, R.id.rlCapter2);
        // Picking all three photos does not confirm the contract yet: endpoint 1045 still answers
        // 419 until btnConfirm is pressed, after which it answers 0.
        assertEquals("419", post("1045", "openId", openId).get("code"));
        click(c, R.id.btnConfirm);
        assertEquals(View.GONE, c.findViewById(R.id.popRemid).getVisibility());
        await(() -> "0".equals(post("1045", "openId", openId).get("code")));
        TenantLeaseActivity confirmed = open(TenantLeaseActivity.class, null);
        await(() -> "钱七".equals(text(confirmed.findViewById(R.id.tvTenantName))));
        // Once the lease is confirmed, the lease screen hides its next button.
        assertEquals(View.GONE, confirmed.findViewById(R.id.btn_next).getVisibility());

        click(c, R.id.checkLease);
        Intent detail = next(c);
        assertEquals(id, detail.getStringExtra("contractId"));
        LeaseDetailActivity d = open(LeaseDetailActivity.class, detail);
        WebView web = d.findViewById(R.id.lease_web);
        await(() -> shadowOf(web).getLastLoadData() != null);
        String html = shadowOf(web).getLastLoadData().data;
        // The rendered contract HTML must contain no '#' and must hold the tenant's name and bank
        // account as element text. The HTML is the failure message, so a mismatch prints the page.
        assertFalse(html, html.contains("#"));
        assertTrue(html.contains("tenantsInfo_name'>钱七<"));
        assertTrue(html.contains("tenantsInfo_bankAccount'>6222020000000000<"));
    }

    @Test
    public void withoutAContractLeaseAndMonthlyPayShowTheEmptyView() {
        loginAs("13813000002");
        TenantLeaseActivity t = open(TenantLeaseActivity.class, null);
        await(() -> "你当前还没有租约哦！".equals(text(t.findViewById(R.id.tv_empty_desc))));
        assertEquals(View.GONE, t.findViewById(R.id.include_content).getVisibility());

        MonthlyPayActivity m = open(MonthlyPayActivity.class, null);
        await(() -> "您当前没有房屋租约哦".equals(text(m.findViewById(R.id.tv_empty_desc))));
    }

    @Test
    public void monthlyPayShowsThePeriodDueAndRecordsLeadToTheHistory() {
        String openId = loginAs("13813000003")[2];
        submitLease("13813000003", "孙八");
        MonthlyPayActivity pending = open(MonthlyPayActivity.class, null);
        // While the contract is unconfirmed, monthly pay shows the pending-contract text.
        await(() -> text(pending.findViewById(R.id.tv_empty_desc)).startsWith("您当前有一份待确认的合同哦"));

        String id = contractId(openId);
        // Endpoint 4028 confirms the contract on the server with three ID-photo URLs, skipping the
        // photo screen.
        post("4028", "openId", openId, "contractId", id, "positiveIdCard", SERVER.url() + "img/p.jpg",
                "backIdCard", SERVER.url() + "img/b.jpg", "takeIdCard", SERVER.url() + "img/t.jpg");
        MonthlyPayActivity m = open(MonthlyPayActivity.class, null);
        await(() -> "月付记录".equals(text(m.findViewById(R.id.top_right_tv))) && text(m.findViewById(R.id.tv_sum_money)).length() > 0);
        // The due date is the 5th of March of YEAR. The amount here has one decimal ("3000.0"),
        // while the lease screen shows "3000".
        assertEquals(YEAR + "-03-05 应还（元）", text(m.findViewById(R.id.tv_time_desc)));
        assertEquals("3000.0", text(m.findViewById(R.id.tv_sum_money)));
        assertEquals("未到还款日", text(m.findViewById(R.id.tv_pay_contract)));

        click(m, R.id.top_right_tv);
        MonthPayRecordsActivity r = open(MonthPayRecordsActivity.class, next(m));
        RecyclerView rows = r.findViewById(R.id.rv_pay_history);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // RecyclerView creates no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent history = next(r);
        assertEquals(id, history.getStringExtra("contractId"));

        MonthlyPayHistoryActivity h = open(MonthlyPayHistoryActivity.class, history);
        await(() -> text(h.findViewById(R.id.tv_sum_money)).length() > 0 && "0".equals(text(h.findViewById(R.id.tv_history_count))));
        // The history screen reuses tv_time_desc for the address and tv_sum_money for the expiry
        // text, which ends on the 28th of February of YEAR+2.
        assertEquals("上海市上海市徐汇区漕溪北路1号", text(h.findViewById(R.id.tv_time_desc)));
        assertEquals("租约于" + (YEAR + 2) + "-02-28 00:00:00失效", text(h.findViewById(R.id.tv_sum_money)));
    }
}
