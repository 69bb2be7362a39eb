package com.zenneto.push;

/**
 * 推送配置类
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    @Deprecated
    public static final String APPLICATION_ID = "com.zenneto.push";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String UMENG_APP_KEY_DEBUG = "YOUR_UMENG_APP_KEY_DEBUG";
    public static final String UMENG_APP_MSG_SECRET = "YOUR_UMENG_APP_MSG_SECRET";
    public static final String UMENG_APP_MSG_SECRET_DEBUG = "YOUR_UMENG_APP_MSG_SECRET_DEBUG";
    public static final String LIBRARY_PACKAGE_NAME = "com.zenneto.push";
}
