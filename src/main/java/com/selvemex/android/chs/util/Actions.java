/*
 * Chains navigation calls on one shared instance: attach stores the current activity in a static
 * field, intent creates the Intent that later calls fill in, and navigation starts it from that
 * activity. The calls must follow that order, because putExtra, setFlags and navigation use
 * whatever mIntent and mContext hold, and both are null until attach and intent have run.
 * Registered lifecycle callbacks clear the stored activity when it is destroyed.
 */
package com.selvemex.android.chs.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

public class Actions {

    private static Activity mContext = null;

    private static boolean sCallbacksRegistered = false;

    private static final Application.ActivityLifecycleCallbacks sLifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Only the most recently attached activity is cleared; an older one that a
                    // later attach already replaced is ignored.
                    if (activity == mContext) {
                        mContext = null;
                    }
                }
            };

    private Intent mIntent = null;

    private Actions() {
        // no instance
    }

    private static class SingletonHolder {
        private final static Actions sInstance = new Actions();
    }

    public static Actions attach(Activity context) {
        // The static flag makes registration happen once per process, through the Application of
        // whichever activity attaches first.
        if (!sCallbacksRegistered) {
            context.getApplication().registerActivityLifecycleCallbacks(sLifecycleCallbacks);
            sCallbacksRegistered = true;
        }
        mContext = context;
        return SingletonHolder.sInstance;
    }

    protected Actions detach() {
        // Finishes the attached activity and drops the reference; calling this without a prior
        // attach, or after that activity was destroyed, dereferences null.
        mContext.finish();
        mContext = null;
        return this;
    }

    protected Actions intent(Class<?> cls) {
        // Replaces any earlier Intent, so extras and flags from a previous chain are not carried
        // over.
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
