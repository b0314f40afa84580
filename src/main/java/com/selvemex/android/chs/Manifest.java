/*
 * Declares the app-scoped JPUSH_MESSAGE permission name as a compile-time constant.
 */
package com.selvemex.android.chs;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.selvemex.android.chs.permission.JPUSH_MESSAGE";
    }

}
