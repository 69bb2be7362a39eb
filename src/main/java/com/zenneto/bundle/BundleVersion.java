package com.zenneto.bundle;

import android.content.Context;

import com.cloud.objects.utils.SharedPrefUtils;

/**
 * The version of an installed plugin, as BundleFactory stored it after the update.
 */
public class BundleVersion {
    private final Context context;

    public BundleVersion(Context context) {
        this.context = context;
    }

    /**
     * The version number; 0 when the plugin was never installed.
     */
    public int getVersion(String key) {
        String version = SharedPrefUtils.getPrefString(context, BundleConstant.BUNDLE_PRE_NAME + key);
        try {
            return version == null ? 0 : Integer.parseInt(version.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
