/*
 * Holds an id and a recommend time. The original message can be set but has no getter.
 */
package com.zenneto.response;

public class Info {
    private long Id;
    private long RecommendTime;
    private String OrigMsg;

    public long getId() {
        return Id;
    }

    public long getRecommendTime() {
        return RecommendTime;
    }

    public void setOrigMsg(String origMsg) {
        OrigMsg = origMsg;
    }
}
