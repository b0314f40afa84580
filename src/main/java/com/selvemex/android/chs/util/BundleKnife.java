package com.selvemex.android.chs.util;

import android.os.Bundle;

public class BundleKnife {
    private static Bundle mBundle;

    private BundleKnife() {

    }

    public String getString(String key) {
        return mBundle.getString(key);
    }

    public Bundle bundle() {
        return mBundle;
    }

    public static class Builder {
        public Builder() {
            // Replaces the one shared static bundle, so every BundleKnife, including ones built
            // earlier, reads from the newest Builder's bundle.
            BundleKnife.mBundle = new Bundle();
        }

        public Builder putString(String key, String value) {
            mBundle.putString(key, value);
            return this;
        }

        public BundleKnife build() {
            return new BundleKnife();
        }
    }

}
