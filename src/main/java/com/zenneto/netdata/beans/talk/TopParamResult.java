/*
 * Holds a list of TopParamBean and the site naming details for that list.
 */
package com.zenneto.netdata.beans.talk;

import java.util.ArrayList;

public class TopParamResult {
    private ArrayList<TopParamBean> List;
    private TopRuleSiteNameVo TopRuleSiteNameVo;

    public TopRuleSiteNameVo getTopRuleSiteNameVo() {
        return TopRuleSiteNameVo;
    }

    /**
     * When the field is null, returns a new empty list that is not stored, so additions to it are
     * not kept.
     */
    public ArrayList<TopParamBean> getList() {
        return List == null ? new ArrayList<>() : List;
    }
}
