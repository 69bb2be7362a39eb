package com.zenneto.bundle;

public class BundlePackage {
    private String url;

    public String getUrl() {
        return url;
    }

    // TODO method getLocalUrl(String)
    // TODO ~constructor BundlePackage in class BundlePackage cannot be applied to given types;
}
