package com.zenneto.bundle;

import com.zenneto.enums.PlugAccessType;

/**
 * The local addresses of a web plugin's pages, used in place of the online pages once the plugin
 * is complete on the device.
 */
public class BundleUtils {
    private final String key;

    private BundleUtils(String key) {
        this.key = key;
    }

    public static BundleUtils getInstance(String key) {
        return new BundleUtils(key);
    }

    /**
     * main: the plugin's entry page; local: page inside the plugin. Null while the plugin is not
     * complete, so callers fall back to the online page.
     */
    public String getPlugUrl(String page, PlugAccessType type) {
        if (key == null || !new BundleFile().checkSDBundleComplete(key)) {
            return null;
        }
        BundlePackage bundlePackage = new BundlePackage(key);
        return type == PlugAccessType.main ? bundlePackage.getUrl() : bundlePackage.getLocalUrl(page);
    }
}
