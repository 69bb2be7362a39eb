/*
 * Result holder for a Bundle turned into JSON: the JSON text plus a map from parameter names to
 * storage keys.
 */
package com.cloud.objects.beans;

import java.util.HashMap;

/** Bundle转json的结果 */
public class BundleReturnInfo {

    private String bundleJson = "";
    /** bundle中每个参数名到存储键的映射 */
    private HashMap<String, String> keyMap = new HashMap<>();

    public String getBundleJson() {
        return bundleJson;
    }

    public void setBundleJson(String bundleJson) {
        this.bundleJson = bundleJson;
    }

    public HashMap<String, String> getKeyMap() {
        return keyMap;
    }
}
