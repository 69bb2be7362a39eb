/*
 * Key-value pair for a navigation page type, read from the JSON keys Key and Value.
 */
package com.zenneto.netdata.beans.common;

import com.google.gson.annotations.SerializedName;

/**
 * Title: NavBarPageType
 * Description: 导航优化PageType信息
 *
 */

public class NavBarPageType {

    @SerializedName("Key")
    private String key;

    @SerializedName("Value")
    private String value;

    public String getKey(){
        // Both getters turn null into an empty string, so a missing key or value compares equal to
        // "".
        return key == null ? "" : key;
    }

    public String getValue(){
        return value == null ? "" : value;
    }

}
