/*
 * One privacy setting as a type and value pair. @SerializedName maps the JSON keys ConfigType and
 * ConfigVal onto the lowercase fields.
 */
package com.zenneto.netdata.beans.user;

import com.google.gson.annotations.SerializedName;

public class PrivacyConfigBean {
    @SerializedName("ConfigType")
    private int configType;
    @SerializedName("ConfigVal")
    private int configVal;

    public int getConfigType() {
        return configType;
    }

    public int getConfigVal() {
        return configVal;
    }
}
