package com.selvemex.android.chs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import innjia.backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the backend replacement on loopback, the app's hosts pointed at it. */
@RunWith(AppTest.Runner.class)
public abstract class AppTest {
    protected static final Backend SERVER = Backend.shared();

    /** Leaves the backend replacement outside Robolectric's sandboxes, so the JVM runs one server. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws org.junit.runners.model.InitializationError {
            super(testClass);
        }

        @Override
        protected org.robolectric.internal.bytecode.InstrumentationConfiguration createClassLoaderConfig(org.junit.runners.model.FrameworkMethod method) {
            return new org.robolectric.internal.bytecode.InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("innjia.backend").build();
        }
    }

    static {
        for (String p : new String[]{"innjia.api", "innjia.photo", "innjia.rent", "innjia.h5"}) {
            System.setProperty(p, SERVER.url());
        }
        System.setProperty("innjia.img", SERVER.url().substring(0, SERVER.url().length() - 1));
    }

    /** The app's statics (and butterknife's click debouncer) outlive a test while Robolectric's clock and looper start again: give each test fresh ones. */
    @org.junit.Before
    public void freshStatics() throws Exception {
        java.lang.reflect.Field f = com.selvemex.android.chs.util.ToastUtil.class.getDeclaredField("mToast");
        f.setAccessible(true);
        f.set(null, null);
        notADoubleTap();
        com.selvemex.android.chs.util.NetUtil.getInstance().setIMout();
        com.umeng.socialize.ShareAction.setShares(false);
        // The crash reporter ends the process on a background thread's exception: here it ends the
        // whole test run, so such an exception is printed instead.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
    }

    /** Replies still on their way when a test ends would be handled during the next one: they land here. */
    @org.junit.After
    public void drainReplies() throws InterruptedException {
        Thread.sleep(150);
        ShadowLooper.idleMainLooper();
    }

    /** The app's double-tap guards are static; they outlive a test while the clock starts again. */
    protected static void notADoubleTap() {
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.selvemex.android.chs.util.PreventMultiClick.class, "lastClickTime", -500L);
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A user the backend knows, logged in as the app keeps a login (HSGlobal); returns {userId, token, openId}. */
    protected static String[] loginAs(String phone) {
        String[] u = SERVER.addUser(phone);
        com.sample.ray.baselayer.util.HSGlobal.getInstance().setLogin(true).setUserID(u[0]).setToken(u[1])
                .setOpenId(u[2]).setCellPhone(phone);
        return u;
    }

    /** Runs the main looper until cond holds (replies arrive on other threads). */
    protected static void await(java.util.concurrent.Callable<Boolean> cond) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!cond.call()) {
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The intent the activity started last, checked to be for the class. */
    protected static Intent started(Activity from, Class<?> to) {
        Intent i = next(from);
        org.junit.Assert.assertNotNull("nothing started from " + from.getClass().getSimpleName(), i);
        org.junit.Assert.assertEquals(to.getName(), i.getComponent().getClassName());
        return i;
    }

    protected static void type(Activity a, int id, String s) {
        ((android.widget.EditText) a.findViewById(id)).setText(s);
    }

    /** The latest toast, once the main looper has shown what is due. */
    protected static String toast() {
        ShadowLooper.idleMainLooper();
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** A second later on the device clock: the app's guards against double taps let the next tap through. */
    protected static void later() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Opens the screen the activity started last, checked to be of the class. */
    protected static <T extends Activity> T follow(Activity from, Class<T> to) {
        return open(to, started(from, to));
    }

    /** A signed api/InnjiaUip/ call as the app makes it (set-up and reading back state); the reply's body. */
    protected static String call(String methodId, String[] user, String... kv) {
        java.util.Map<String, String> p = new java.util.HashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        okhttp3.FormBody.Builder body = new okhttp3.FormBody.Builder();
        for (java.util.Map.Entry<String, String> e : new com.sample.ray.baselayer.util.ParamsKnife.Builder().methodId(methodId).methodParam(p).build().keyStore().entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        okhttp3.Request.Builder r = new okhttp3.Request.Builder().url(SERVER.url() + "api/InnjiaUip/").post(body.build());
        if (user != null) r.header("Authorization", user[0] + ":" + user[1]);
        try (okhttp3.Response res = new okhttp3.OkHttpClient().newCall(r.build()).execute()) {
            return res.body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
