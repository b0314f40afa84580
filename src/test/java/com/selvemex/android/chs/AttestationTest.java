/*
 * Drives the certification flow across the apply screen, the info screen and AttestationActivity,
 * all against the backend replacement. Server state is set up outside the app: submitLease posts a
 * lease through an unsigned-in call, and LeaseCalls.review sets the review status and its cause.
 * image writes a real PNG that stands in for gallery and camera results. addPhoto and pickDate
 * work the action sheet and the date popup the screen opens. Tests check views, HSGlobal's certify
 * status and the IdentityTable draft that LitePal stores.
 */
package com.selvemex.android.chs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sample.ray.baselayer.util.HSGlobal;
import com.sample.ray.baselayer.util.ParamsKnife;
import com.selvemex.android.chs.attestation.AttestationActivity;
import com.selvemex.android.chs.attestation.apply.AccreditationApplyActivity;
import com.selvemex.android.chs.attestation.info.AttestationInfoComActivity;
import com.selvemex.android.chs.db.form.IdentityTable;
import com.selvemex.android.chs.home.acts.InnjiaHomeActivity;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import innjia.backend.LeaseCalls;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AttestationTest extends AppTest {
    /**
     * Eighteen digits; the info screen keeps the first six and the last four and masks the eight
     * between, giving 110101********1234.
     */
    static final String ID_CARD = "110101199001011234";

    /** A signed api/InnjiaUip/ call as the app makes it; the reply body as a map. */
    static Map<?, ?> post(String methodId, String... kv) {
        // With null user the call carries no Authorization header; Gson parses the body into a
        // Map, so a JSON string code reads back as "0".
        return new Gson().fromJson(call(methodId, null, kv), Map.class);
    }

    /** The phone's lease as the apply screen sends it (J007), from next year on. */
    static void submitLease(String phone, String name) {
        // If the current year is Y, the lease runs from Y+1-03-01 to Y+3-02-28. deliveryDate 5
        // later shows as 5号, and area code 310104 as 徐汇区.
        int y = Calendar.getInstance().get(Calendar.YEAR) + 1;
        Map<?, ?> r = post("J007", "memberName", name, "memberIdCard", ID_CARD, "memberMobile", phone,
                "landlordName", "王房东", "landlordMobile", "13920000000", "monthRent", "3000",
                "contractStartDate", y + "-03-01 00:00:00", "contractEndDate", (y + 2) + "-02-28 00:00:00", "deliveryDate", "5",
                "apartmentProvinceCode", "310000", "apartmentCityCode", "310100", "apartmentAreaCode", "310104",
                "apartmentAddress", "漕溪北路1号", "contractPhoto", "/img/c1.jpg");
        assertEquals("0", r.get("code"));
    }

    /** Where the app shows stored photos: its image host (innjia.img) and the server's /img/ path. */
    static String img() {
        // AppTest sets innjia.img to the server URL without its last character, and this appends
        // /img/ to that host.
        return com.sample.ray.baselayer.util.OfficalOrTestUtil.imgUrl() + "/img/";
    }

    static File image(String name) throws Exception {
        // A 60×40 ARGB bitmap compressed to PNG in the app's cache dir. Its path is returned as a
        // gallery pick, or the file is renamed onto the camera's output.
        File f = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static void clickText(View root, String text) {
        // Depth-first and exact-text. It clicks every match, not just the first, and does not
        // descend into a matched view.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /** Opens the add cell's sheet and picks the entry. */
    private static void addPhoto(AccreditationApplyActivity a, int position, String entry) {
        GridView grid = a.findViewById(R.id.gridView_apply);
        // The add cell's click shows a DialogFragment tagged actionSheet; the looper is idled so
        // its dialog exists before the lookup.
        grid.performItemClick(null, position, position);
        ShadowLooper.idleMainLooper();
        DialogFragment sheet = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("actionSheet");
        clickText(sheet.getDialog().getWindow().getDecorView(), entry);
        ShadowLooper.idleMainLooper();
    }

    /** Picks a date in the window the row opens: today, moved by years. */
    private static void pickDate(Activity a, int rowId, int years) {
        click(a, rowId);
        PopupWindow w = shadowOf((android.app.Application) app()).getLatestPopupWindow();
        LinearLayout root = (LinearLayout) w.getContentView();
        // Child 1 of the popup's content holds the pickers, with the year first. Child 0's second
        // view is clicked to accept, so years 0 keeps today and 1 moves a year ahead.
        NumberPicker year = (NumberPicker) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        year.setValue(year.getValue() + years);
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
    }

    @Test
    public void applyFromMineUploadsPhotosAndSubmitsTheLease() throws Exception {
        loginAs("13812000001");
        // With the certify status blank, the certification row starts the apply screen opened
        // below.
        HSGlobal.getInstance().setCertifyStatus("");
        InnjiaHomeActivity home = open(InnjiaHomeActivity.class, null);
        click(home, R.id.rb_main4);
        click(home, R.id.rl_person_certification);
        AccreditationApplyActivity a = open(AccreditationApplyActivity.class, next(home));
        GridView grid = a.findViewById(R.id.gridView_apply);
        // The grid adapter is set asynchronously, so later steps wait for it.
        await(() -> grid.getAdapter() != null);

        ((TextView) a.findViewById(R.id.et_name)).setText("张三");
        ((TextView) a.findViewById(R.id.et_attest_card)).setText(ID_CARD);
        ((TextView) a.findViewById(R.id.et_landlordName)).setText("王房东");
        ((TextView) a.findViewById(R.id.et_landlordMobile)).setText("13920000000");
        await(() -> {
            click(a, R.id.rl_add_address);
            return a.findViewById(R.id.relativeLayout_dialog).getVisibility() == View.VISIBLE;
        });
        // Confirming without turning the wheels gives 北京市 北京市 朝阳区.
        click(a, R.id.textview_select_con);
        assertEquals("北京市  北京市  朝阳区", text(a.findViewById(R.id.tv_add_prinvace)));
        ((TextView) a.findViewById(R.id.et_add_detail)).setText("建国路1号");
        ((TextView) a.findViewById(R.id.et_rental)).setText("3000");
        pickDate(a, R.id.rl_moveInDate, 0);
        pickDate(a, R.id.rl_moveOutDate, 1);
        click(a, R.id.rl_paydayrent);
        // Item index 14, counted from zero, is the 15th day.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(14);
        assertEquals("15号", text(a.findViewById(R.id.tv_paydayrent)));

        // gallery (PhotoPicker → J006), then camera (Luban → J008)
        addPhoto(a, 0, "从相册选择");
        // The photo picker returns paths under SELECTED_PHOTOS. Once the upload reply arrives,
        // cell 0 holds a URL under img() instead of the local path.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(image("gallery.png").getPath());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", chosen));
        await(() -> grid.getAdapter().getItem(0).toString().startsWith(img()));
        addPhoto(a, 1, "拍照上传");
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera intent names its output file; the test puts a PNG at that path before
        // answering RESULT_OK with an empty intent.
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(image("shot.png").renameTo(new File(out.getPath())));
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        await(() -> grid.getAdapter().getItem(1).toString().startsWith(img()));

        ((TextView) a.findViewById(R.id.et_rental)).setText(".");
        click(a, R.id.rl_confirm_submit);
        assertEquals("月租金应大于0元", toast());
        ((TextView) a.findViewById(R.id.et_rental)).setText("3000");
        // The second submit follows at once, so the static double-tap guard is reset first.
        notADoubleTap();
        click(a, R.id.rl_confirm_submit);
        await(() -> a.isFinishing());
        Intent info = started(a, AttestationInfoComActivity.class);
        // A successful submit finishes the screen, starts the info screen and sets the status to
        // CheckPending.
        assertEquals("CheckPending", HSGlobal.getInstance().getCertifyStatus());

        AttestationInfoComActivity i = open(AttestationInfoComActivity.class, info);
        await(() -> "张三".equals(text(i.findViewById(R.id.tv_accestation_name))));
        assertEquals("您的认证信息还在审核中哦，请耐心等待", text(i.findViewById(R.id.tv_accestation_gongyu)));
        assertEquals("张三", text(i.findViewById(R.id.tv_accestation_name)));
        assertEquals("110101********1234", text(i.findViewById(R.id.tv_accestation_shengfenzheng)));
        assertEquals("北京市 北京市 朝阳区", text(i.findViewById(R.id.tv_accestation_address)));
        assertEquals("15号", text(i.findViewById(R.id.tv_accestation_deliveryDate)));
        // Both uploaded photos are listed.
        assertEquals(2, ((GridView) i.findViewById(R.id.gridview)).getAdapter().getCount());
    }

    @Test
    public void applyToldOfEmptyNameOrIdPreviewRemovesAPhotoAndLeavingKeepsADraft() {
        loginAs("13812000002");
        AccreditationApplyActivity a = open(AccreditationApplyActivity.class, null);
        GridView grid = a.findViewById(R.id.gridView_apply);
        await(() -> grid.getAdapter() != null);
        click(a, R.id.rl_confirm_submit);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.et_name)).setText("张三");
        // Moves the clock a second so the double-tap guard lets the second submit through.
        later();
        click(a, R.id.rl_confirm_submit);
        assertEquals("身份证号不能为空", ShadowToast.getTextOfLatestToast());
        // Neither failed check started a screen.
        assertNull(next(a));

        // the preview hands back what is left
        ArrayList<String> photos = new ArrayList<>();
        photos.add(img() + "a.jpg");
        photos.add(img() + "b.jpg");
        Intent picked = new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos);
        addPhoto(a, 0, "从相册选择");
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        // Two photos plus the add cell make three entries.
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult preview = shadowOf(a).getNextStartedActivityForResult();
        photos.remove(0);
        // The preview's list without a.jpg replaces the grid's photos: b.jpg and the add cell
        // remain.
        shadowOf(a).receiveResult(preview.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(img() + "b.jpg", grid.getAdapter().getItem(0));

        // leaving keeps a draft, which fills the form when no lease is on the server
        click(a, R.id.rl_top_back);
        assertTrue(a.isFinishing());
        AccreditationApplyActivity again = open(AccreditationApplyActivity.class, null);
        GridView grid2 = again.findViewById(R.id.gridView_apply);
        await(() -> grid2.getAdapter() != null);
        assertEquals("张三", text(again.findViewById(R.id.et_name)));
        assertEquals(img() + "b.jpg", grid2.getAdapter().getItem(0));
    }

    @Test
    public void infoShowsTheReviewAndItsCauseReloadsOnErrorAndUpdateOpensApply() {
        loginAs("13812000003");
        // The status is set before any lease exists, so the info screen's load fails and shows its
        // error view.
        LeaseCalls.review(SERVER, "13812000003", "CheckPending", "");
        InnjiaHomeActivity home = open(InnjiaHomeActivity.class, null);
        click(home, R.id.rb_main4);
        await(() -> "待审核".equals(text(home.findViewById(R.id.tv_person_certification))));
        click(home, R.id.rl_person_certification);
        AttestationInfoComActivity i = follow(home, AttestationInfoComActivity.class);
        View error = i.findViewById(R.id.rl_attestation_error);
        await(() -> error.getVisibility() == View.VISIBLE);

        submitLease("13812000003", "李四");
        LeaseCalls.review(SERVER, "13812000003", "Failed", "合同照片不清晰");
        // After the lease and the Failed review are in place, touching the error view reloads; a
        // null event is passed.
        shadowOf(error).getOnTouchListener().onTouch(error, null);
        await(() -> "李四".equals(text(i.findViewById(R.id.tv_accestation_name))));
        assertEquals("您的认证信息需要完善", text(i.findViewById(R.id.tv_accestation_gongyu)));
        assertEquals("合同照片不清晰", text(i.findViewById(R.id.tv_accestation_tipinfo)));
        assertEquals("上海市 上海市 徐汇区", text(i.findViewById(R.id.tv_accestation_address)));
        assertEquals("Failed", HSGlobal.getInstance().getCertifyStatus());

        // This tap starts the apply screen, which fills from the server lease: the name, the
        // region decoded from its codes, and payday 5号.
        click(i, R.id.tv_accestation_statetext);
        AccreditationApplyActivity a = open(AccreditationApplyActivity.class, next(i));
        await(() -> "李四".equals(text(a.findViewById(R.id.et_name))));
        assertEquals("上海市 上海市 徐汇区", text(a.findViewById(R.id.tv_add_prinvace)));
        assertEquals("5号", text(a.findViewById(R.id.tv_paydayrent)));
    }

    @Test
    public void attestationFillsFromTheLeaseOpensApplyAndKeepsTheDraftWhenLeft() {
        loginAs("13812000004");
        submitLease("13812000004", "赵六");
        AttestationActivity t = open(AttestationActivity.class, null);
        // The screen fills name, ID and phone from the lease posted above.
        await(() -> "赵六".equals(text(t.findViewById(R.id.et_name))));
        assertEquals(ID_CARD, text(t.findViewById(R.id.et_attest_card)));
        assertEquals("13812000004", text(t.findViewById(R.id.et_attest_phone)));
        click(t, R.id.btn_attest);
        assertEquals(AccreditationApplyActivity.class.getName(), next(t).getComponent().getClassName());

        ((TextView) t.findViewById(R.id.et_name)).setText("赵六六");
        click(t, R.id.btn_attest);
        // After the name is edited, back shows this dialog; tapping pass_quxiao finishes the
        // screen and leaves a draft keyed by the phone with the edited name.
        t.onBackPressed();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("认证尚未完成，建议继续完善", text(d.findViewById(R.id.tv_zhifu_title)));
        d.findViewById(R.id.pass_quxiao).performClick();
        assertTrue(t.isFinishing());
        IdentityTable draft = DataSupport.where("innJiaCellPhone = ?", "13812000004").findFirst(IdentityTable.class);
        assertEquals("赵六六", draft.getName());
    }
}
