/*
 * Loads a native library by name, returning false instead of throwing when loading fails.
 */
package com.cloud.objects.manager;

public class LoaderManager {

    public static boolean loadLibrary(String path) {
        try {
            System.loadLibrary(path);
            return true;
        } catch (Exception | UnsatisfiedLinkError e) {
            return false;
        }
    }
}
