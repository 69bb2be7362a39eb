package com.zenneto.ui;

/**
 * Build constants of the app. The code reads only the package of this class (DebrisFrameConfig);
 * debug or release is decided by Configure.isReleaseVersion.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.zenneto.ui";
}
