/*
 * Checks that creating the application restores a login saved in shared preferences, and that a
 * saved token the server refuses ends in the logged-out state.
 */
package com.selvemex.android.chs;

import android.content.Context;

import com.sample.ray.baselayer.util.HSGlobal;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    /**
     * Writes the keys to the "innjia" preferences with commit, which is synchronous, so the
     * onCreate that follows reads them at once.
     */
    private static void saveLogin(String userId, String token) {
        app().getSharedPreferences("innjia", Context.MODE_PRIVATE).edit()
                .putString("userId", userId).putString("token", token).putString("cellPhone", "13800000001").commit();
    }

    @Test
    public void appRestoresSavedLoginAndDropsARefusedOne() {
        String[] user = SERVER.addUser("13800000001");
        saveLogin(user[0], user[1]);
        ((IJAPP) app()).onCreate();
        assertTrue(HSGlobal.getInstance().getLogin());
        assertEquals(user[0], HSGlobal.getInstance().getUserID());

        saveLogin(user[0], "stale");
        ((IJAPP) app()).onCreate();
        // Unlike the valid case, the logged-out state is awaited, because it may arrive after
        // onCreate returns.
        await(() -> !HSGlobal.getInstance().getLogin());
    }
}
