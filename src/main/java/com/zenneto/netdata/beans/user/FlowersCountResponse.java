/*
 * BaseBean subtype holding a list of FlowersCountInfo counts with a getter and setter.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.response.FlowersCountInfo;

import java.util.List;

public class FlowersCountResponse extends BaseBean {
    private int InfoType;

    private List<FlowersCountInfo> ARewardCounts;

    /**
     * Returns the stored list itself, null if never set.
     */
    public List<FlowersCountInfo> getARewardCounts() {
        return ARewardCounts;
    }

    public void setARewardCounts(List<FlowersCountInfo> ARewardCounts) {
        this.ARewardCounts = ARewardCounts;
    }
}
