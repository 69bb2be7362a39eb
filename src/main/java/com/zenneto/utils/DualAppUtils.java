/*
 * Returns the fixed app name "cs" in every case.
 */
package com.zenneto.utils;

public class DualAppUtils {
    public static String getAppName(){
        return "cs";
    }
}
