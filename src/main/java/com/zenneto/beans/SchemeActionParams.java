/*
 * Holds a scheme path and a map of string parameters for it. The path getter returns an empty
 * string for null, and the map is created lazily so it is never null when read.
 */
package com.zenneto.beans;

import java.util.HashMap;

/**
 * SchemeActionParams
 *
 * 方案操作参数
 *
 */
public class SchemeActionParams {
    /**
     * 方案路径
     */
    private String schemeFullPath;

    /**
     * 参数
     */
    private HashMap<String, String> params;

    public String getSchemeFullPath() {
        return schemeFullPath == null?"" : schemeFullPath;
    }

    public void setSchemeFullPath(String schemeFullPath) {
        this.schemeFullPath = schemeFullPath;
    }

    public HashMap<String, String> getParams() {
        // On first read, an empty map is created and stored, so callers can put entries straight
        // into the result. After setParams(null), the next read creates a new empty map.
        if(params == null) params = new HashMap<>();
        return params;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }
}
