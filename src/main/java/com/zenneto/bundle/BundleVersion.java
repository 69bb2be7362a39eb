package com.zenneto.bundle;

public class BundleVersion {

    // TODO method getVersion(String)
    // TODO ~constructor BundleVersion in class BundleVersion cannot be applied to given types;
}
