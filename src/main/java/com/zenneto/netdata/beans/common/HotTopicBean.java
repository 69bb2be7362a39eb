/*
 * Mutable holder for a topic string, a HotTopicType and a top flag, filled through its setters.
 */
package com.zenneto.netdata.beans.common;

import com.zenneto.enums.HotTopicType;

public class HotTopicBean {
    private String topic;
    private HotTopicType type;
    private boolean topFlag;

    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * Maps a null topic to an empty string so callers need no null check; getType has no such
     * fallback and can return null.
     */
    public String getTopic() {
        return topic==null?"":topic;
    }

    public void setType(HotTopicType type) {
        this.type = type;
    }

    public HotTopicType getType() {
        return type;
    }

    public void setTopFlag(boolean topFlag) {
        this.topFlag = topFlag;
    }

    public boolean getTopFlag() {
        return this.topFlag;
    }


}
