package com.zenneto.bundle;

import com.zenneto.beans.PackageInfo;
import com.cloud.objects.utils.JsonUtils;

/**
 * An unpacked web plugin (bundle): its package.json (entry page, name, version) and the file
 * addresses of its pages.
 */
public class BundlePackage {
    private final BundleFile bundleFile = new BundleFile();
    private final String key;
    private final PackageInfo packageInfo;

    public BundlePackage(String key) {
        this.key = key;
        String json = bundleFile.readPackageFile(key);
        packageInfo = json == null ? null : JsonUtils.parseT(json, PackageInfo.class);
    }

    /**
     * The plugin's entry page; null when the plugin has no package file.
     */
    public String getUrl() {
        if (packageInfo == null) {
            return null;
        }
        return getLocalUrl(packageInfo.getIndex());
    }

    /**
     * A page of the plugin by its path inside the plugin folder.
     */
    public String getLocalUrl(String path) {
        return "file://" + bundleFile.getSDZipDestDir(key) + "/" + (path == null ? "" : path);
    }
}
