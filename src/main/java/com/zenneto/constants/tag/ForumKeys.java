/*
 * Holds two string keys, for forum-list and recommended-tag updates.
 */
package com.zenneto.constants.tag;

public interface ForumKeys {
    /**
     * The explicit modifiers are the ones every interface field gets anyway.
     */
    public static final String updateForumList = "update_forum_list";

    String updateRecommendTags = "update_recommend_tags";
}
