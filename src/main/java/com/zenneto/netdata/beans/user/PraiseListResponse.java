/*
 * Praise counts for a batch of items that share one InfoType.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.netdata.beans.BaseBean;

import java.util.ArrayList;

public class PraiseListResponse extends BaseBean {
    private int InfoType;
    /**
     * Typed as ArrayList rather than List, so setPraiseCounts needs an ArrayList. getPraiseCounts
     * returns null if nothing was set.
     */
    private ArrayList<PraiseInfo> PraiseCounts;

    public int getInfoType() {
        return InfoType;
    }

    public void setInfoType(int infoType) {
        InfoType = infoType;
    }

    public ArrayList<PraiseInfo> getPraiseCounts() {
        return PraiseCounts;
    }

    public void setPraiseCounts(ArrayList<PraiseInfo> praiseCounts) {
        PraiseCounts = praiseCounts;
    }

}
