/*
 * Holds a single string key, ch_select_topic, as an interface constant.
 */
package com.zenneto.constants.tag;

public interface TopicKey {

    String selectTopic = "ch_select_topic";

}
