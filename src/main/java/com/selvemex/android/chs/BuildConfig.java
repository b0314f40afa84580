package com.selvemex.android.chs;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.selvemex.android.chs";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "_yingyongbao";
    public static final int VERSION_CODE = 25;
    public static final String VERSION_NAME = "4.3.0";
}
