/*
 * Holds one topic string and returns an empty string when it is null.
 */
package com.zenneto.netdata.beans.talk;

public class TopicTop {
    private String Topic;

    public String getTopic() {
        return Topic == null ? "" : Topic;
    }
}
