/*
 * Gson reads the JSON Result array into list through the annotation below.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.netdata.beans.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PrivacyConfigResponse extends BaseBean {

    @SerializedName("Result")
    private List<PrivacyConfigBean> list;

    /**
     * Never returns null: a missing Result yields a new empty ArrayList on each call.
     */
    public List<PrivacyConfigBean> getList() {
        return list == null ? new ArrayList<PrivacyConfigBean>() : list;
    }
}
