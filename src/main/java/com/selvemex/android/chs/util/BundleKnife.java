/*
 * Wraps an Android Bundle that is filled only through the nested Builder: chain putString calls,
 * then call build() to get a BundleKnife whose getString and bundle() read that same bundle.
 */
package com.selvemex.android.chs.util;

import android.os.Bundle;

public class BundleKnife {
    private Bundle mBundle;

    private BundleKnife() {

    }

    public String getString(String key) {
        return mBundle.getString(key);
    }

    public Bundle bundle() {
        return mBundle;
    }

    public static class Builder {
        private final Bundle mBundle;

        public Builder() {
            // Each Builder owns its own bundle, which is handed to the BundleKnife it builds.
            mBundle = new Bundle();
        }

        public Builder putString(String key, String value) {
            mBundle.putString(key, value);
            return this;
        }

        public BundleKnife build() {
            BundleKnife knife = new BundleKnife();
            // The builder's bundle is shared, not copied, so later putString calls on the same
            // Builder also show up in this knife.
            knife.mBundle = mBundle;
            return knife;
        }
    }

}
