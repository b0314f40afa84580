package com.selvemex.android.chs.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Actions {

    private static Activity mContext = null;

    private Intent mIntent = null;

    private Actions() {
        // no instance
    }

    private static class SingletonHolder {
        private final static Actions sInstance = new Actions();
    }

    public static Actions attach(Activity context) {
        mContext = context;
        return SingletonHolder.sInstance;
    }

    protected Actions detach() {
        mContext.finish();
        mContext = null;
        return this;
    }

    protected Actions intent(Class<?> cls) {
        mIntent = new Intent(mContext, cls);
        return this;
    }

    protected Actions putExtra(String name, String value) {
        mIntent.putExtra(name, value);
        return this;
    }

    protected Actions putExtra(String name, boolean value) {
        mIntent.putExtra(name, value);
        return this;
    }

    protected Actions putExtras(Bundle bundle) {
        mIntent.putExtras(bundle);
        return this;
    }

    protected Actions setResult(int resultCode) {
        mContext.setResult(resultCode);
        return this;
    }

    protected Actions setResult(int resultCode, Intent data) {
        mContext.setResult(resultCode, data);
        return this;
    }

    protected Actions setFlags(int flags) {
        mIntent.setFlags(flags);
        return this;
    }

    protected Actions navigation() {
        mContext.startActivity(mIntent);
        return this;
    }

    protected Actions navigation(int requestCode) {
        mContext.startActivityForResult(mIntent, requestCode);
        return this;
    }
}
