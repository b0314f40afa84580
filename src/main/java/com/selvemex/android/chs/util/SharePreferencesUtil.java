package com.selvemex.android.chs.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sample.ray.baselayer.util.HSGlobal;

/**
 * Chainable access to one preferences file: make(context, file), or make(context) for the file
 * of the signed-in phone number, which the rent screens also read directly.
 */
public class SharePreferencesUtil {

    private final SharedPreferences mSp;

    private SharePreferencesUtil(SharedPreferences sp) {
        mSp = sp;
    }

    public static SharePreferencesUtil make(Context context) {
        return make(context, HSGlobal.getInstance().getCellPhone());
    }

    public static SharePreferencesUtil make(Context context, String fileName) {
        return new SharePreferencesUtil(context.getSharedPreferences(fileName, Context.MODE_PRIVATE));
    }

    public SharePreferencesUtil setStringData(String key, String value) {
        mSp.edit().putString(key, value).commit();
        return this;
    }

    public String getStringData(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public void clearCatch() {
        mSp.edit().clear().commit();
    }
}
