/*
 * Extends the device id and site id of RecommendRequestBase with recommendIds, held as one string
 * that is returned unchanged.
 */
package com.zenneto.netdata.request.talk;

public class RecommendIdRequest extends RecommendRequestBase {

    private String recommendIds;

    public void setRecommendIds(String recommendIds) {
        this.recommendIds = recommendIds;
    }

    public String getRecommendIds() {
        return recommendIds;
    }
}
