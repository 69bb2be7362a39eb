package com.zenneto.bundle;

public class BundleUtils {
}
