/*
 * Holds one photo's absolute path; it has a getter but no setter.
 */
package com.zenneto.data;

public class PhotoInfo {
    private String absPath;

    public String getAbsPath() {
        return absPath;
    }
}
