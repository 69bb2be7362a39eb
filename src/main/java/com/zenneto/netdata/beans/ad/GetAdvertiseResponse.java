/*
 * Response whose JSON key Result maps to one ADItem, which is null when the key is absent.
 */
package com.zenneto.netdata.beans.ad;

import com.zenneto.netdata.beans.BaseBean;
import com.google.gson.annotations.SerializedName;

public class GetAdvertiseResponse extends BaseBean {
    @SerializedName("Result")
    private ADItem result;

    public ADItem getResult() {
        return result;
    }
}
