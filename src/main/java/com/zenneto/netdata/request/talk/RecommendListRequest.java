/*
 * Extends RecommendRequestBase with a pull type and an ad flag. Both are plain ints that read as 0
 * until set.
 */
package com.zenneto.netdata.request.talk;

public class RecommendListRequest extends RecommendRequestBase {
    private int pullType;

    private int needAd;


    public int getPullType() {
        return pullType;
    }

    public void setPullType(int pullType) {
        this.pullType = pullType;
    }

    public void setNeedAd(int needAd) {
        this.needAd = needAd;
    }

    public int getNeedAd() {
        return needAd;
    }

}
