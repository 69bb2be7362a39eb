/*
 * Paged reply whose Result key maps to a DynamicList; getResult returns null when that key is
 * absent.
 */
package com.zenneto.netdata.beans.friend;

import com.zenneto.netdata.beans.BasePageBean;
import com.google.gson.annotations.SerializedName;

public class DynamicListResponse extends BasePageBean {

    @SerializedName("Result")
    private DynamicList result;

    public DynamicList getResult() {
        return result;
    }
}
