/*
 * Drives the rent-instalment screens under Robolectric against the rent service's JSON endpoints,
 * checking which screen each step starts and what the backend ends up holding. Helpers post
 * urlencoded forms to the service to create, query or re-status orders, and these tests combine
 * them with UI steps. The UI steps pick list items, press dialog buttons and feed camera and crop
 * results. Each test logs in with its own phone number, so the member and orders one test creates
 * do not show up in another's splash routing or queries.
 */
package com.selvemex.android.chs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvemex.android.chs.order.orderdetail.PayActivity;
import com.selvemex.android.chs.personcenter.PersonCenterActivity;
import com.selvemex.android.chs.rent.activity.RentApplyActivity;
import com.selvemex.android.chs.rent.activity.RentCheckResultAccessActivity;
import com.selvemex.android.chs.rent.activity.RentHouseActivity;
import com.selvemex.android.chs.rent.activity.RentLinkManActivity;
import com.selvemex.android.chs.rent.activity.RentPaymentPlanActivity;
import com.selvemex.android.chs.rent.activity.RentPersonInfoActivity;
import com.selvemex.android.chs.rent.activity.RentPhoneWallActivity;
import com.selvemex.android.chs.rent.activity.RentSocialActivity;
import com.selvemex.android.chs.rent.activity.RentWorkActivity;
import com.selvemex.android.chs.rent.activity.RenterUploadpingzhengActivity;
import com.selvemex.android.chs.rent.activity.SplashActivity;
import com.selvemex.android.chs.rent.extra.JisuanqiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rent instalments: the rent service on the backend replacement, innjia/service/*.json. */
public class RentTest extends AppTest {

    // ---- helpers ----

    /** A form post to the rent service, as the app (or the lender's review desk) sends it. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> rent(String name, String... kv) {
        // Pairs are read as name, value, name, value; an odd count makes kv[i + 1] throw, which
        // surfaces as the AssertionError below.
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                // Names and values are each percent-encoded as UTF-8, and '&' goes before every
                // pair but the first.
                body.append(i == 0 ? "" : "&").append(URLEncoder.encode(kv[i], "UTF-8")).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            // SERVER.url() is used as a prefix that already ends in a slash, so the full path is
            // innjia/service/<name>.json.
            HttpURLConnection c = (HttpURLConnection) new URL(SERVER.url() + "innjia/service/" + name + ".json").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                // The \A delimiter matches only at the start of input, so next() returns the whole
                // body as one token; an empty body gives "", which Gson turns into null rather
                // than a map.
                java.util.Scanner s = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A");
                return new Gson().fromJson(s.hasNext() ? s.next() : "", Map.class);
            }
        } catch (Exception e) {
            // Any I/O, encoding or parse failure, including an HTTP error status thrown by
            // getInputStream, fails the calling test at once.
            throw new AssertionError(e);
        }
    }

    /**
     * Unwraps the res.data object every reply carries; a reply without res throws a
     * NullPointerException, and a non-object data throws a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> data(Map<String, Object> reply) {
        return (Map<String, Object>) ((Map<String, Object>) reply.get("res")).get("data");
    }

    /** A member who applied (as the app's submit does) for 2 periods of 2000 a month: its order id. */
    private static String applied(String phone, String idCard) {
        // Uses the same two calls the app's submit makes: creditProcess2 registers the member with
        // both ID-card photo paths and returns memberId, and saveOrderInfo attaches the order to
        // it.
        String memberId = (String) data(rent("creditProcess2", "idCard", idCard, "name", "王五", "mobile", phone,
                "memberPhotoInfo.positiveIdCard", "/p1", "memberPhotoInfo.backIdCard", "/p2")).get("memberId");
        // The amounts are consistent: 2 periods of 2000 give orderAmount 4000, which the
        // payment-plan test later shows as 4080.00 in total.
        return (String) data(rent("saveOrderInfo", "memberId", memberId, "orderAmount", "4000", "periodNum", "2", "installment", "2",
                "deliveryDate", "15", "monthlyRent", "2000", "channelId", "402880923bca990e013bca99afa30003")).get("orderId");
    }

    /**
     * Sets an order's status directly, as a review desk would, so a test can move an order to any
     * state without going through the app.
     */
    private static void audit(String orderId, String status) {
        rent("auditOrder", "orderId", orderId, "orderProcessStatus", status);
    }

    /** The activity the screen starts next, waiting for the reply that makes it start one. */
    private static Intent started(Activity a) {
        // A lambda cannot assign a local, so the one-element array carries out the intent the
        // condition saw when it turned non-null.
        Intent[] i = new Intent[1];
        await(() -> (i[0] = next(a)) != null);
        return i[0];
    }

    private static void assertStarts(Class<?> c, Intent i) {
        // Compares by class name because the intent's component holds only the name of the
        // activity to start.
        assertEquals(c.getName(), i.getComponent().getClassName());
    }


    /** Opens the picker behind the field and picks item index. */
    private static void choose(Activity a, int id, int index) {
        // The click opens the field's picker; the latest AlertDialog is taken to be that picker,
        // so nothing may open another dialog in between.
        click(a, id);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(d).clickOnItem(index);
    }


    /**
     * Depth-first search for the first TextView whose text equals text exactly; Buttons extend
     * TextView, so they match too; returns null if nothing matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void clickInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // A missing label makes find return null and this throws, so a wrong label fails loudly
        // rather than clicking nothing.
        find(d.getWindow().getDecorView(), text).performClick();
        // Runs what the click posted to the main looper before the caller checks the next started
        // intent.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private static File picture(File f) throws Exception {
        // A small 40 by 40 ARGB bitmap is enough to produce a decodable image file for the camera
        // and crop slots.
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Taps the photo slot, takes a picture through the ActionSheet and crops it, as the camera and crop screens answer. */
    private static void pickPhoto(Activity a, int slot) throws Exception {
        // The slot click opens an action sheet, whose 拍照 entry leads to the camera intent.
        click(a, slot);
        clickInDialog("拍照");
        ShadowActivity sa = shadowOf(a);
        Intent camera = next(a);
        // The camera intent must carry the file URI to write; no real camera runs, so this test
        // writes a picture there itself.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The output directory may not exist yet, and FileOutputStream fails without it.
        shot.getParentFile().mkdirs();
        picture(shot);
        sa.receiveResult(camera, Activity.RESULT_OK, null);
        // Returning the camera result is what makes the screen start its crop intent, so this call
        // has to come after receiveResult.
        Intent crop = next(a);
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(out.getPath()));
        // The crop answer echoes its output URI in the result intent as well as writing the file
        // there.
        sa.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
    }

    /** Both sides of the identity card, the two slots the submit asks for. */
    private static void uploadIdCard(RentPhoneWallActivity wall) throws Exception {
        // Each slot is picked and must report 上传成功 before the next begins.
        for (int slot : new int[]{R.id.ivupload1, R.id.ivupload2}) {
            // Clears the previous slot's success toast so the await below cannot pass on the old
            // message.
            ShadowToast.reset();
            pickPhoto(wall, slot);
            await(() -> "上传成功".equals(toast()));
        }
    }

    // ---- jobs ----

    @Test
    public void splashRoutesByMemberAndLastOrder() {
        // Steps through every routing case in order: no order, an order under review, cancelled,
        // repaying, and finished.
        String phone = "13900130001";
        loginAs(phone);
        PersonCenterActivity center = open(PersonCenterActivity.class, null);
        click(center, R.id.rl_person_zuketie);
        Intent si = next(center);
        assertStarts(SplashActivity.class, si);
        SplashActivity splash = open(SplashActivity.class, si);
        click(splash, R.id.rl_zuktie);
        assertStarts(JisuanqiActivity.class, next(splash));

        // With no order yet, the start button leads to the first application form.
        click(splash, R.id.rl_start);
        assertStarts(RentPersonInfoActivity.class, started(splash));

        // The order is created behind the app's back, so the splash must ask the server again on
        // each click to see it.
        String order = applied(phone, "110101198801011230");
        click(splash, R.id.rl_start);
        Intent i = started(splash);
        assertStarts(RentCheckResultAccessActivity.class, i);
        // A result of "0" marks an order still under review; "1" below marks a cancelled one.
        assertEquals("0", i.getStringExtra("result"));

        audit(order, "OrderCancelled");
        click(splash, R.id.rl_start);
        assertEquals("1", started(splash).getStringExtra("result"));

        audit(order, "OrderRepaying");
        click(splash, R.id.rl_start);
        i = started(splash);
        assertStarts(RentPaymentPlanActivity.class, i);
        // The payment plan receives the member as a serialized memberBean string, which must
        // contain this order's id.
        assertTrue(i.getStringExtra("memberBean").contains(order));

        audit(order, "OrderIsOver");
        click(splash, R.id.rl_start);
        assertStarts(RentPersonInfoActivity.class, started(splash));
        // A finished order sends the member back to the form, and the ID card is kept in the
        // shared preferences named after the phone, under rent_shenfenzheng.
        assertEquals("110101198801011230", app().getSharedPreferences(phone, Context.MODE_PRIVATE).getString("rent_shenfenzheng", ""));
    }

    @Test
    public void applicationStepsSubmitAnOrderUnderReview() throws Exception {
        String phone = "13900130002";
        loginAs(phone);
        SplashActivity splash = open(SplashActivity.class, null);
        click(splash, R.id.rl_start);
        // Waits for the reply-driven start before follow opens the next screen.
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        RentPersonInfoActivity info = follow(splash, RentPersonInfoActivity.class);
        type(info, R.id.rent_name, "张三");
        type(info, R.id.rent_shenfenzheng, "11010119900307123X");
        choose(info, R.id.rent_hunyin, 1);
        type(info, R.id.rent_house_monthzujin, "1500");
        type(info, R.id.rent_house_dizhi, "北京市朝阳区");
        choose(info, R.id.rent_house_qishu, 1);
        choose(info, R.id.rent_house_jiaozudate, 9);
        click(info, R.id.peosonal_stepnext);
        Intent i = started(info);
        assertStarts(RentWorkActivity.class, i);
        // A fresh form instance shows the name typed earlier, so the form keeps a draft between
        // instances.
        assertEquals("张三", text(open(RentPersonInfoActivity.class, null).findViewById(R.id.rent_name)));

        RentWorkActivity work = open(RentWorkActivity.class, i);
        type(work, R.id.rent_work_danwei, "寓见科技");
        type(work, R.id.rent_work_tell, "010-12345678");
        type(work, R.id.rent_work_comAdd, "北京市海淀区");
        choose(work, R.id.rent_work_job, 3);
        click(work, R.id.rent_work_next);
        RentLinkManActivity link = follow(work, RentLinkManActivity.class);
        type(link, R.id.rent_link_name, "LiLei");
        choose(link, R.id.rent_link_guanxi, 2);
        type(link, R.id.rent_link_phone, "13912345678");
        click(link, R.id.rent_link_next);
        RentSocialActivity social = follow(link, RentSocialActivity.class);
        // The social step has no required fields, so Next goes straight to the photo wall.
        click(social, R.id.rent_social_next);
        RentPhoneWallActivity wall = follow(social, RentPhoneWallActivity.class);
        uploadIdCard(wall);
        click(wall, R.id.rent_phone_submit);
        i = started(wall);
        assertStarts(RentCheckResultAccessActivity.class, i);
        assertEquals("0", i.getStringExtra("result"));
        RentCheckResultAccessActivity result = open(RentCheckResultAccessActivity.class, i);
        // The result screen turns result "0" into the under-review text.
        assertEquals("申请正在审核中", text(result.findViewById(R.id.tv_shenhe_desc)));

        Map<String, Object> member = data(rent("queryMemberByMobile", "mobile", phone));
        assertEquals("张三", member.get("name"));
        @SuppressWarnings("unchecked")
        Map<String, Object> order = ((List<Map<String, Object>>) member.get("orderInfos")).get(0);
        assertEquals("OrderWaitReview", order.get("orderProcessStatus"));
        // The expected 7500 is five times the 1500 monthly rent typed above, so picker index 1 is
        // taken to stand for five payable periods.
        assertEquals("7500", order.get("orderAmount"));
        // Picking index 9 of the payment-day list is expected to be stored as day 10.
        assertEquals("10", order.get("repaymentDate"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void reapplyingAfterAFinishedOrderUpdatesTheMember() throws Exception {
        String phone = "13900130009";
        loginAs(phone);
        // A finished earlier order means the member already exists, so this application updates
        // that member rather than creating one.
        audit(applied(phone, "110101194404041234"), "OrderIsOver");
        SplashActivity splash = open(SplashActivity.class, null);
        click(splash, R.id.rl_start);
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        RentPersonInfoActivity info = follow(splash, RentPersonInfoActivity.class);
        assertEquals("110101194404041234", text(info.findViewById(R.id.rent_shenfenzheng)));
        // The ID card of an existing member comes prefilled and cannot be edited.
        assertFalse(info.findViewById(R.id.rent_shenfenzheng).isEnabled());
        type(info, R.id.rent_name, "王六");
        choose(info, R.id.rent_hunyin, 0);
        type(info, R.id.rent_house_monthzujin, "1000");
        type(info, R.id.rent_house_dizhi, "广州");
        choose(info, R.id.rent_house_qishu, 0);
        choose(info, R.id.rent_house_jiaozudate, 0);
        click(info, R.id.peosonal_stepnext);
        assertStarts(RentWorkActivity.class, next(info));

        // The photo wall is opened directly, skipping the work, contact and social steps; the
        // submit uses the draft saved so far.
        RentPhoneWallActivity wall = open(RentPhoneWallActivity.class, null);
        uploadIdCard(wall);
        click(wall, R.id.rent_phone_submit);
        assertStarts(RentCheckResultAccessActivity.class, started(wall));
        Map<String, Object> member = data(rent("queryMemberByMobile", "mobile", phone));
        assertEquals("王六", member.get("name"));
        List<Map<String, Object>> orders = (List<Map<String, Object>>) member.get("orderInfos");
        // The member now holds both orders, and the new one is listed first.
        assertEquals(2, orders.size());
        assertEquals("OrderWaitReview", orders.get(0).get("orderProcessStatus"));
        // The rent of 1000 and picker index 0 are expected to give an amount of 2000, i.e. two
        // periods.
        assertEquals("2000", orders.get(0).get("orderAmount"));
    }

    @Test
    public void applicationTellsMissingAndRefusedInput() {
        String phone = "13900130003";
        loginAs(phone);
        // Another phone registers this ID card first, so reusing it below must be refused by the
        // server.
        applied("13900130004", "110101198505051234");
        RentPersonInfoActivity info = open(RentPersonInfoActivity.class, null);
        // Checking runs field by field, and the empty name is the first thing reported.
        click(info, R.id.peosonal_stepnext);
        assertEquals("姓名不能为空", toast());
        type(info, R.id.rent_name, "李四");
        type(info, R.id.rent_shenfenzheng, "110101198505051234");
        choose(info, R.id.rent_hunyin, 0);
        type(info, R.id.rent_house_monthzujin, "1000");
        type(info, R.id.rent_house_dizhi, "上海");
        choose(info, R.id.rent_house_qishu, 0);
        choose(info, R.id.rent_house_jiaozudate, 0);
        click(info, R.id.peosonal_stepnext);
        await(() -> "该身份证已被注册".equals(toast()));
        // A refused ID card must leave the user on the form.
        assertEquals(null, next(info));

        RentPhoneWallActivity wall = open(RentPhoneWallActivity.class, null);
        click(wall, R.id.rent_phone_submit);
        // The wall refuses to submit until both ID-card photos are picked, and starts nothing.
        assertEquals("身份证正反面必须选择", toast());
        assertEquals(null, next(wall));
    }

    @Test
    public void paymentPlanShowsCurrentPeriodAndOpensPay() {
        String phone = "13900130005";
        loginAs(phone);
        audit(applied(phone, "110101197707071234"), "OrderRepaying");
        SplashActivity splash = open(SplashActivity.class, null);
        click(splash, R.id.rl_start);
        RentPaymentPlanActivity plan = open(RentPaymentPlanActivity.class, started(splash));
        // The plan is filled from a reply, so the test waits until the current-period text
        // appears.
        await(() -> text(plan.findViewById(R.id.tv_payment_di_ji_qi)).equals("第 1 期"));
        assertEquals("共2期", text(plan.findViewById(R.id.tv_payment_gong_ji_qi)));
        // 4080.00 is 80 above the 4000 ordered, split into 2 payments of 2040.00.
        assertEquals("4080.00", text(plan.findViewById(R.id.tv_payment_huankuanzonge)));
        assertEquals("2040.00", text(plan.findViewById(R.id.tv_payment_yinghuakuan)));
        assertEquals("未还款", text(plan.findViewById(R.id.tv_payment_huankuanzhuangtai)));
        assertEquals("王五", text(plan.findViewById(R.id.tv_payment_xingming)));

        click(plan, R.id.tv_repay_online);
        Intent pay = next(plan);
        assertStarts(PayActivity.class, pay);
        PayActivity p = open(PayActivity.class, pay);
        // PayActivity must accept the intent's extras and stay open.
        assertFalse(p.isFinishing());
        assertEquals("2040.00元", text(p.findViewById(R.id.tv_pay_dingdanjine)));
    }

    @Test
    public void uploadedProofRepaysTheCurrentPeriod() throws Exception {
        String phone = "13900130006";
        loginAs(phone);
        audit(applied(phone, "110101196606061234"), "OrderRepaying");
        SplashActivity splash = open(SplashActivity.class, null);
        click(splash, R.id.rl_start);
        RentPaymentPlanActivity plan = open(RentPaymentPlanActivity.class, started(splash));
        await(() -> text(plan.findViewById(R.id.tv_payment_huankuanzhuangtai)).equals("未还款"));
        click(plan, R.id.tv_repay_uploadpic);
        Intent ui = next(plan);
        assertStarts(RenterUploadpingzhengActivity.class, ui);

        RenterUploadpingzhengActivity up = open(RenterUploadpingzhengActivity.class, ui);
        // The proof screen is given the current period's 2040.00 as the amount to repay.
        assertEquals("2040.00", text(up.findViewById(R.id.tv_rent_pingzheng_huanAccount)));
        click(up, R.id.rent_pingzheng_submit_tv);
        assertEquals("图片未上传", toast());
        ImageView proof = (ImageView) up.findViewById(R.id.iv_rent_pingzheng_pic);
        // The slot's first drawable is kept so the await can tell when the cropped picture
        // replaces it.
        android.graphics.drawable.Drawable placeholder = proof.getDrawable();
        pickPhoto(up, R.id.iv_rent_pingzheng_pic);
        await(() -> proof.getDrawable() != placeholder);
        click(up, R.id.tv_rent_pingzheng_huanDate);
        // Confirming the date dialog without changing it is expected to keep today's date, which
        // the next assertion checks in yyyy-MM-dd form.
        clickInDialog("确定");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(up.findViewById(R.id.tv_rent_pingzheng_huanDate)));
        click(up, R.id.rent_pingzheng_submit_tv);
        Intent back = started(up);
        assertStarts(RentPaymentPlanActivity.class, back);

        RentPaymentPlanActivity again = open(RentPaymentPlanActivity.class, back);
        await(() -> text(again.findViewById(R.id.tv_payment_huankuanzhuangtai)).equals("已还款"));
        // After the first of 2 payments is marked repaid, 2040.00 of the 4080.00 is still unpaid.
        assertEquals("2040.00", text(again.findViewById(R.id.tv_payment_weihuankuan)));
        click(again, R.id.tv_repay_uploadpic);
        // With the current period repaid, a second proof upload is refused.
        assertEquals("当前期数已还，无需再还", toast());
    }

    @Test
    public void calculatorShowsRateAndTotalForThePeriods() {
        SplashActivity splash = open(SplashActivity.class, null);
        click(splash, R.id.rl_zuktie);
        JisuanqiActivity calc = follow(splash, JisuanqiActivity.class);
        ((RadioButton) calc.findViewById(R.id.rb_btn2)).setChecked(true);
        // Picking a period count before a monthly rent is entered only asks for the rent.
        assertEquals("请先输入月租金金额", toast());
        type(calc, R.id.et_apply_mouth_count, "1000");
        RadioButton[] b = {calc.findViewById(R.id.rb_btn1), calc.findViewById(R.id.rb_btn3)};
        // Checking each button again on every round re-fires the period listener until the rate
        // text reads 5.00%; rb_btn3 is checked last, so its period count stays selected.
        await(() -> {
            b[0].setChecked(true);
            b[1].setChecked(true);
            return text(calc.findViewById(R.id.tv_apply_rate)).equals("5.00%");
        });
        assertEquals("11期", text(calc.findViewById(R.id.tv_apply_weeks)));
        // 11 periods of 1000 plus 5% is 1000 × 11 × 1.05 = 11550.0.
        assertEquals("11550.0", text(calc.findViewById(R.id.tv_apply_amount)));
    }

    @Test
    public void rentApplyRoutesLikeTheSplash() {
        String phone = "13900130007";
        loginAs(phone);
        audit(applied(phone, "110101195505051234"), "OrderCancelled");
        // RentApplyActivity's apply button must route the same way as the splash's start button.
        RentApplyActivity apply = open(RentApplyActivity.class, null);
        click(apply, R.id.rl_apply_rent);
        Intent i = started(apply);
        assertStarts(RentCheckResultAccessActivity.class, i);
        assertEquals("1", i.getStringExtra("result"));
        RentCheckResultAccessActivity result = open(RentCheckResultAccessActivity.class, i);
        // Result "1" shows the not-passed text.
        assertEquals("申请未通过", text(result.findViewById(R.id.tv_shenhe_desc)));
    }

    @Test
    public void rentHouseNeedsPeriodsAndKeepsItsDraft() {
        String phone = "13900130008";
        loginAs(phone);
        RentHouseActivity house = open(RentHouseActivity.class, null);
        type(house, R.id.rent_house_monthzujin, "1800");
        click(house, R.id.rent_house_next);
        // Without a period count the step stops with this toast.
        assertEquals("租期不能为空", toast());
        choose(house, R.id.rent_house_qishu, 2);
        click(house, R.id.rent_house_next);
        assertStarts(RentWorkActivity.class, next(house));
        RentPersonInfoActivity info = open(RentPersonInfoActivity.class, null);
        // Index 2 of the period picker shows 贷11期(共12期), and both values typed here reappear in
        // the person-info form, which shows the same saved draft.
        assertEquals("贷11期(共12期)", text(info.findViewById(R.id.rent_house_qishu)));
        assertEquals("1800", text(info.findViewById(R.id.rent_house_monthzujin)));
    }
}
