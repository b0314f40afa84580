/*
 * Runs the account flows through the app's screens: phone login and registration, WeChat and QQ
 * sign-in, settings, logout, feedback and profile edits. Each test drives activities by view id
 * with the AppTest helpers and waits on replies with await. It then checks the outcome in up to
 * three places: HSGlobal's session, the "innjia" preferences, and the test SERVER's copy of the
 * user read back by serverUser. Phone numbers differ per test, so users added to the server do not
 * clash, and codes are the server's last issued ones except where a wrong one is wanted.
 */
package com.selvemex.android.chs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.sample.ray.baselayer.util.HSGlobal;
import com.selvemex.android.chs.bean.UserInfo;
import com.selvemex.android.chs.home.acts.H5Activity;
import com.selvemex.android.chs.home.acts.InnjiaHomeActivity;
import com.selvemex.android.chs.home.acts.base.FeedbackActivity;
import com.selvemex.android.chs.home.model.HomeModel;
import com.selvemex.android.chs.login.LoginActivity;
import com.selvemex.android.chs.login.LoginBindPhoneActivity;
import com.selvemex.android.chs.login.Regist02Activity;
import com.selvemex.android.chs.login.RegisterActivity;
import com.selvemex.android.chs.personcenter.NichengActivity;
import com.selvemex.android.chs.personcenter.PersonCenterActivity;
import com.selvemex.android.chs.personcenter.TouxiangActivity;
import com.selvemex.android.chs.personcenter.XingbieActivity;
import com.selvemex.android.chs.purse.QianBaoActivity;
import com.selvemex.android.chs.setting.GuanyuActivity;
import com.selvemex.android.chs.setting.ProtocolActivity;
import com.selvemex.android.chs.setting.SettingActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    /** Each test starts as a fresh process would: logged out, no sign-in identity, no recent click. */
    @Before
    public void loggedOut() throws Exception {
        HSGlobal.getInstance().setLoginOut();
        HSGlobal.getInstance().setIsFirstRegsiter(false);
        // Drops the WeChat identity set by weChatSignInBindsAPhoneThenSignsInDirectly, so no later
        // test signs in with it.
        UMShareAPI.setPlatformInfo(null);
    }

    private static SharedPreferences prefs() {
        // The preference file that holds the session; tests read cellPhone and token from it and
        // write userId and token into it.
        return app().getSharedPreferences("innjia", Context.MODE_PRIVATE);
    }



    /**
     * r is an out parameter: the request is kept in r[0] so the caller can later answer it with
     * receiveResult. The started activity must be class c, else the test fails here.
     */
    private static <T extends Activity> T openForResult(Activity from, Class<T> c, ShadowActivity.IntentForResult[] r) {
        r[0] = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(c.getName(), r[0].intent.getComponent().getClassName());
        return open(c, r[0].intent);
    }

    private static InnjiaHomeActivity mineTab() {
        InnjiaHomeActivity home = open(InnjiaHomeActivity.class, null);
        click(home, R.id.rb_main4);
        return home;
    }

    /** Types the phone, asks for a code and waits until the countdown replaces the button. */
    private static String askCode(Activity a, String phone, int phoneId, int buttonId, int timerId) {
        type(a, phoneId, phone);
        click(a, buttonId);
        await(() -> a.findViewById(buttonId).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.findViewById(timerId).getVisibility());
        return SERVER.lastCode(phone);
    }

    private static String wrong(String code) {
        // Changes only the first digit, 1 to 2 and anything else to 1, so the result always
        // differs and keeps its length: "123456" gives "223456" and "987654" gives "187654". The
        // code must not be empty.
        return (code.charAt(0) == '1' ? "2" : "1") + code.substring(1);
    }

    /** The user as the server now holds it (N004), or null when it refuses the session. */
    private static UserInfo.DataBean serverUser(String userId, String token) {
        try {
            // The session is sent as "userId:token"; toBlocking().first() blocks for the first
            // reply, and the first user in its data is returned. Any RuntimeException, such as an
            // error reply, gives null, which the logout test awaits.
            return new HomeModel().loadUserInfoRemote(userId + ":" + token).toBlocking().first().data.get(0);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Test
    public void phoneLoginFromMineTabKeepsTheSession() {
        String[] u = SERVER.addUser("13970000001");
        InnjiaHomeActivity home = mineTab();
        click(home, R.id.tv_nickName);
        LoginActivity login = follow(home, LoginActivity.class);
        String code = askCode(login, "13970000001", R.id.et_login_cellphone, R.id.tv_login_verifycode, R.id.tv_login_time);
        type(login, R.id.et_login_verifycode, code);
        click(login, R.id.rl_btn_login);
        await(login::isFinishing);
        // No activity is started after this login, unlike the new-phone case below.
        assertNull(next(login));
        HSGlobal g = HSGlobal.getInstance();
        assertTrue(g.getLogin());
        assertEquals(u[0], g.getUserID());
        assertEquals("13970000001", prefs().getString("cellPhone", null));
        assertEquals(g.getToken(), prefs().getString("token", null));
        assertEquals("13970000001", serverUser(u[0], g.getToken()).cellPhone);
    }

    @Test
    public void newPhoneRegistersOnLoginAndOpensHome() {
        LoginActivity login = open(LoginActivity.class, null);
        String code = askCode(login, "13970000002", R.id.et_login_cellphone, R.id.tv_login_verifycode, R.id.tv_login_time);
        type(login, R.id.et_login_verifycode, code);
        click(login, R.id.rl_btn_login);
        await(login::isFinishing);
        Intent home = started(login, InnjiaHomeActivity.class);
        // Masking with the flag checks that it is set whatever other flags come with it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals("13970000002", HSGlobal.getInstance().getNickName());
        assertEquals("男", HSGlobal.getInstance().getGender());
    }

    @Test
    public void loginTellsAnEmptyPhoneAndARefusedCode() {
        SERVER.addUser("13970000003");
        LoginActivity login = open(LoginActivity.class, null);
        // With no field focused, the activity's own onTouchEvent must not consume a press.
        login.getWindow().getDecorView().clearFocus();
        assertFalse(login.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        type(login, R.id.et_login_verifycode, "123456");
        // The empty-phone toast is read without await, so it must appear synchronously on the
        // click, before any reply.
        click(login, R.id.rl_btn_login);
        assertEquals("手机号不能为空", toast());
        String code = askCode(login, "13970000003", R.id.et_login_cellphone, R.id.tv_login_verifycode, R.id.tv_login_time);
        // A code of the right length but with a wrong first digit must be refused, leaving the
        // user logged out on the same screen.
        type(login, R.id.et_login_verifycode, wrong(code));
        click(login, R.id.rl_btn_login);
        await(() -> "验证码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(HSGlobal.getInstance().getLogin());
    }

    @Test
    public void weChatSignInBindsAPhoneThenSignsInDirectly() {
        Map<String, String> wx = new HashMap<>();
        wx.put("uid", "wx-7-0001");
        wx.put("name", "微信用户");
        wx.put("gender", "男");
        wx.put("iconurl", "");
        wx.put("accessToken", "wx-access");
        wx.put("expiration", "7200");
        wx.put("refreshToken", "wx-refresh");
        UMShareAPI.setPlatformInfo(wx);
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tv_login_wechart);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        LoginBindPhoneActivity bind = follow(login, LoginBindPhoneActivity.class);
        String code = askCode(bind, "13970000004", R.id.et_author_cellphone, R.id.tv_author_getcode, R.id.tv_author_lefttime);
        type(bind, R.id.et_author_verifycode, code);
        later();
        click(bind, R.id.tv_author_bind);
        await(bind::isFinishing);
        assertEquals(InnjiaHomeActivity.class.getName(), next(bind).getComponent().getClassName());
        String userId = HSGlobal.getInstance().getUserID();
        assertTrue(HSGlobal.getInstance().getLogin());

        // Only the local session is cleared; the platform info stays set, so the second tap signs
        // in as the same WeChat user.
        HSGlobal.getInstance().setLoginOut();
        LoginActivity again = open(LoginActivity.class, null);
        click(again, R.id.tv_login_wechart);
        await(again::isFinishing);
        assertEquals(userId, HSGlobal.getInstance().getUserID());
        assertEquals("13970000004", HSGlobal.getInstance().getCellPhone());
        assertEquals("13970000004", prefs().getString("cellPhone", null));
    }

    @Test
    public void signInCancelledStaysOnLogin() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tv_login_qq);
        await(() -> "授权 取消".equals(toast()));
        assertNull(next(login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerChecksTheCodeThenRegist02OpensTheAccount() {
        RegisterActivity reg = open(RegisterActivity.class, null);
        click(reg, R.id.tv_to_protocol);
        // The protocol link opens ProtocolActivity without leaving registration.
        assertEquals(ProtocolActivity.class.getName(), next(reg).getComponent().getClassName());
        String code = askCode(reg, "13970000005", R.id.et_login_cellphone, R.id.tv_login_verifycode, R.id.tv_login_time);
        type(reg, R.id.et_login_verifycode, code);
        click(reg, R.id.rl_btn_register);
        await(() -> shadowOf(reg).peekNextStartedActivity() != null);
        Regist02Activity step2 = follow(reg, Regist02Activity.class);
        type(step2, R.id.et_regist_nickname, "小盈");
        click(step2, R.id.rl_btn_register);
        await(step2::isFinishing);
        assertEquals(InnjiaHomeActivity.class.getName(), next(step2).getComponent().getClassName());
        HSGlobal g = HSGlobal.getInstance();
        assertEquals("小盈", g.getNickName());
        assertEquals("小盈", serverUser(g.getUserID(), g.getToken()).nickName);
    }

    @Test
    public void registerRefusesAKnownPhoneAndAWrongCode() {
        SERVER.addUser("13970000006");
        RegisterActivity reg = open(RegisterActivity.class, null);
        type(reg, R.id.et_login_cellphone, "13970000006");
        type(reg, R.id.et_login_verifycode, "123456");
        click(reg, R.id.rl_btn_register);
        await(() -> "账号已存在，请前往登录吧^_^".equals(toast()));
        // Only the phone changes; the code field still holds 123456.
        type(reg, R.id.et_login_cellphone, "13970000016");
        click(reg, R.id.rl_btn_register);
        await(() -> "验证码不正确，请重新输入".equals(toast()));
        assertNull(next(reg));
    }

    @Test
    public void settingsOpenAboutProtocolAndFaq() throws Exception {
        InnjiaHomeActivity home = mineTab();
        click(home, R.id.rl_person_setting);
        SettingActivity set = follow(home, SettingActivity.class);
        assertEquals(View.GONE, set.findViewById(R.id.btn_logout).getVisibility());
        click(set, R.id.rl_setting_about);
        GuanyuActivity about = follow(set, GuanyuActivity.class);
        assertTrue(text(about.findViewById(R.id.tv_versionCode)).endsWith(" 4.3.0"));
        later();
        click(set, R.id.rl_setting_protocol);
        ProtocolActivity protocol = follow(set, ProtocolActivity.class);
        String page = shadowOf((WebView) protocol.findViewById(R.id.wv_xieyi)).getLastLoadedUrl();
        assertEquals("file:///android_asset/InnJiaProtocal.html", page);
        assertTrue(new java.util.Scanner(app().getAssets().open(page.substring(22)), "UTF-8").useDelimiter("\\A").next()
                .contains("<title>用户协议</title>"));
        later();
        click(set, R.id.rl_setting_faq);
        H5Activity faq = follow(set, H5Activity.class);
        WebView wv = (WebView) faq.findViewById(R.id.webView2FAQ);
        // The FAQ url is set after the click returns, so it is awaited before its prefix is
        // checked.
        await(() -> shadowOf(wv).getLastLoadedUrl() != null);
        assertTrue(shadowOf(wv).getLastLoadedUrl().startsWith(SERVER.url() + "page/faq"));
    }

    @Test
    public void logoutEndsTheSessionHereAndOnTheServer() {
        String[] u = loginAs("13970000007");
        // The session is also written to preferences, so the final check that token is gone shows
        // that logout removed it.
        prefs().edit().putString("userId", u[0]).putString("token", u[1]).commit();
        // three user replies set the login, all awaited first: the home's (it alone sets the real name), the mine
        // tab's when it is added and again on the tab's click (each shows the nickname the server held when asked)
        call("N005", u, "nickName", "甲");
        // "?" is a marker: the await below only ends once the home's reply has overwritten the
        // real name.
        HSGlobal.getInstance().setRealName("?");
        InnjiaHomeActivity home = open(InnjiaHomeActivity.class, null);
        TextView nickName = (TextView) home.findViewById(R.id.tv_nickName);
        await(() -> !"?".equals(HSGlobal.getInstance().getRealName()) && "甲".equals(text(nickName)));
        // Changing the nickname to 乙 before the tab click makes that click's reply distinguishable
        // from the earlier ones.
        call("N005", u, "nickName", "乙");
        click(home, R.id.rb_main4);
        await(() -> "乙".equals(text(nickName)));
        click(home, R.id.rl_person_setting);
        SettingActivity set = follow(home, SettingActivity.class);
        click(set, R.id.btn_logout);
        // Logout finishes the settings screen and clears the session synchronously; only the
        // server's refusal of the old token is awaited.
        assertTrue(set.isFinishing());
        assertFalse(HSGlobal.getInstance().getLogin());
        assertFalse(prefs().contains("token"));
        await(() -> serverUser(u[0], u[1]) == null);
    }

    @Test
    public void feedbackFromMineTabIsSent() {
        InnjiaHomeActivity home = mineTab();
        click(home, R.id.rl_person_zoomPay);
        FeedbackActivity feedback = follow(home, FeedbackActivity.class);
        click(feedback, R.id.feedback_btn);
        assertEquals("请填写您的意见或建议", toast());
        type(feedback, R.id.feedBack_et, "门锁电池该换了");
        later();
        click(feedback, R.id.feedback_btn);
        await(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", toast());
    }

    @Test
    public void personCenterShowsTheProfileAndOpensItsEntries() {
        loginAs("13970000008");
        HSGlobal.getInstance().setNickName("小盈").setGender("女").setHasTradePwd("1");
        PersonCenterActivity pc = open(PersonCenterActivity.class, null);
        assertEquals("小盈", text(pc.findViewById(R.id.tv_person_nichen)));
        // The phone is shown with its middle four digits hidden: 13970000008 keeps 139 and 0008
        // and becomes 139****0008.
        assertEquals("139****0008", text(pc.findViewById(R.id.tv_person_telephone)));
        click(pc, R.id.iv_person_touxiang);
        ShadowActivity.IntentForResult r = shadowOf(pc).getNextStartedActivityForResult();
        assertEquals(TouxiangActivity.class.getName(), r.intent.getComponent().getClassName());
        click(pc, R.id.rl_person_qianbao);
        assertEquals(QianBaoActivity.class.getName(), next(pc).getComponent().getClassName());
        click(pc, R.id.rl_person_setting);
        assertEquals(SettingActivity.class.getName(), next(pc).getComponent().getClassName());
    }

    @Test
    public void avatarFromCameraIsCroppedUploadedAndShown() throws Exception {
        String[] u = loginAs("13970000009");
        InnjiaHomeActivity home = mineTab();
        click(home, R.id.circle_iv_person_headpic);
        TouxiangActivity t = follow(home, TouxiangActivity.class);
        click(t, R.id.rl_touxiang_touxiang);
        // The picture sheet is a dialog; the first button inside its first child is the camera
        // choice, checked by its label.
        ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        Button camera = (Button) ((ViewGroup) sheet.getChildAt(0)).getChildAt(0);
        assertEquals("拍照上传", camera.getText().toString());
        camera.performClick();
        Intent shot = next(t);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // the camera's work: a photo at the place it was given
        Uri photo = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(photo.getPath())) {
            Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(t).receiveResult(shot, Activity.RESULT_OK, null);
        Intent crop = next(t);
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the crop screen's work: the square picture at the output it was given
        Files.copy(new File(crop.getData().getPath()).toPath(), new File(cropped.getPath()).toPath());
        shadowOf(t).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
        await(() -> HSGlobal.getInstance().getAvartURL() != null && HSGlobal.getInstance().getAvartURL().startsWith(SERVER.url() + "img/"));
        assertEquals("上传成功", toast());
        assertEquals(HSGlobal.getInstance().getAvartURL(), serverUser(u[0], u[1]).avartUrl);
    }

    @Test
    public void nicknameIsSavedAndHandedBack() {
        String[] u = loginAs("13970000010");
        HSGlobal.getInstance().setNickName("旧名");
        TouxiangActivity t = open(TouxiangActivity.class, null);
        click(t, R.id.rl_touxiang_nicheng);
        ShadowActivity.IntentForResult[] r = new ShadowActivity.IntentForResult[1];
        NichengActivity n = openForResult(t, NichengActivity.class, r);
        type(n, R.id.et_nicheng_nicheng, "  ");
        click(n, R.id.tv_top_submit);
        assertEquals("请输入昵称！", toast());
        type(n, R.id.et_nicheng_nicheng, "新名字");
        click(n, R.id.tv_top_submit);
        await(n::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(n).getResultCode());
        // receiveResult matches the answer to the request by the intent kept in r[0].
        shadowOf(t).receiveResult(r[0].intent, Activity.RESULT_OK, shadowOf(n).getResultIntent());
        assertEquals("新名字", text(t.findViewById(R.id.tv_touxiang_xiugainicheng)));
        assertEquals("新名字", serverUser(u[0], u[1]).nickName);
    }

    @Test
    public void genderIsSavedAndHandedBack() {
        String[] u = loginAs("13970000011");
        HSGlobal.getInstance().setGender("男");
        TouxiangActivity t = open(TouxiangActivity.class, null);
        click(t, R.id.rl_touxiang_xiebie);
        ShadowActivity.IntentForResult[] r = new ShadowActivity.IntentForResult[1];
        XingbieActivity x = openForResult(t, XingbieActivity.class, r);
        click(x, R.id.rb_xingbie_nv);
        click(x, R.id.tv_top_submit);
        await(x::isFinishing);
        shadowOf(t).receiveResult(r[0].intent, Activity.RESULT_OK, shadowOf(x).getResultIntent());
        assertEquals("女", text(t.findViewById(R.id.tv_touxiang_xiugaixingbie)));
        assertEquals("0", serverUser(u[0], u[1]).gender);
    }
}
