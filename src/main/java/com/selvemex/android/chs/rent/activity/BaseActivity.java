/*
 * Base activity for the rent screens; each onCreate logs the concrete subclass's simple name under
 * the tag "class" at error level, so the log shows which screen opened.
 */
package com.selvemex.android.chs.rent.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import java.util.LinkedList;

public class BaseActivity extends FragmentActivity {
    LinkedList<BaseActivity> baseActivities = new LinkedList<>();
    private final static String TAG = "class";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate:类名  "+this.getClass().getSimpleName());
    }
}
