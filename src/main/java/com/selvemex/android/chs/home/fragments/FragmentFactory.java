/*
 * Keeps a static map of Fragments keyed by integer, and clearTask() empties all of it.
 */
package com.selvemex.android.chs.home.fragments;

import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页各tab的fragment缓存；首页关闭时清空，避免持有已销毁界面的fragment
 */
public class FragmentFactory {

    private static final Map<Integer, Fragment> mFragments = new HashMap<>();

    public static void clearTask() {
        mFragments.clear();
    }
}
