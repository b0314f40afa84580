/*
 * Checks the home shell's bottom tabs while logged out. Each tab is expected to show its fragment
 * by tag, except the message tab, which starts the login screen and leaves its fragment unshown.
 */
package com.selvemex.android.chs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.sample.ray.baselayer.util.HSGlobal;
import com.selvemex.android.chs.home.acts.InnjiaHomeActivity;
import com.selvemex.android.chs.login.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ShellTest extends AppTest {

    /**
     * True only when the support fragment manager holds a fragment with this tag and that fragment
     * is visible; a null lookup counts as not shown.
     */
    static boolean shown(FragmentActivity a, String tag) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isVisible();
    }

    @Test
    public void tabsSwitchFragmentsAndMsgAsksForLogin() {
        // Logging out first is what sends the message tab down its login path.
        HSGlobal.getInstance().setLoginOut();
        InnjiaHomeActivity home = open(InnjiaHomeActivity.class, null);
        click(home, R.id.rb_main3);
        assertTrue(shown(home, "lifeFragment"));
        click(home, R.id.rb_main4);
        assertTrue(shown(home, "mineFragment"));
        assertFalse(shown(home, "homeFragment"));
        click(home, R.id.rb_main2);
        assertEquals(LoginActivity.class.getName(), next(home).getComponent().getClassName());
        assertFalse(shown(home, "msgFragment"));
        click(home, R.id.rb_main1);
        assertTrue(shown(home, "homeFragment"));
    }
}
