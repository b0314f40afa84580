/*
 * Starts the app the way the manifest's launcher intent does, taps the guide's start button to
 * reach the home shell, and saves a PNG of each screen under target/. A second launch of the guide
 * must hand off to home at once without setting up its pager. Native graphics mode is needed for
 * the drawn screenshots to hold real pixels.
 */
package com.selvemex.android.chs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selvemex.android.chs.guide.WelcomeGuideActivity;
import com.selvemex.android.chs.home.acts.InnjiaHomeActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's start (README): the manifest's launcher, then its start button; each screen saved as a PNG. A second start skips the guide. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends AppTest {

    /**
     * Draws the decor view into an ARGB_8888 bitmap and writes it as a PNG. Width and height are
     * clamped to at least 1, because createBitmap rejects zero sizes on a view that has not been
     * laid out. The quality value does not matter for lossless PNG.
     */
    static void shot(Activity a, String file) throws Exception {
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    @Test
    public void launcherLeadsToHomeShell() throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(WelcomeGuideActivity.class.getName(), launch.getComponent().getClassName());
        Activity guide = open(WelcomeGuideActivity.class, launch);
        shot(guide, "target/launch.png");
        click(guide, R.id.btn_start);
        InnjiaHomeActivity home = open(InnjiaHomeActivity.class, next(guide));
        assertTrue(guide.isFinishing());
        assertTrue(ShellTest.shown(home, "homeFragment"));
        await(() -> home.findViewById(R.id.fl_content).isShown());
        // Twenty rounds of idling plus a 50 ms sleep give about one second of real time, so
        // background loads can post their results before the home screenshot.
        for (int i = 0; i < 20; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        shot(home, "target/home.png");
        // On the second launch the guide finishes itself, starts InnjiaHomeActivity, and never
        // gives vp_guide an adapter.
        Activity again = open(WelcomeGuideActivity.class, launch);
        assertTrue(again.isFinishing());
        assertEquals(InnjiaHomeActivity.class.getName(), next(again).getComponent().getClassName());
        assertNull(((ViewPager) again.findViewById(R.id.vp_guide)).getAdapter());
    }
}
