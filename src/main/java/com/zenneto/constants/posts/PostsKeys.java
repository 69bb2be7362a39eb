/*
 * Collects string keys for post-list and post-action events as interface fields, implicitly public
 * static final and inlined where they are used. No two values in this file repeat.
 */
package com.zenneto.constants.posts;

public interface PostsKeys {
    String updatePostCache = "ch_update_post_cache";
    String requestPostListBus = "ch_request_post_list";
    String loadPostListBus = "ch_load_post_list";
    String refreshPostListBus = "ch_refresh_post_list";
    String praiseClickBus = "ch_post_praise_click";
    String commentClickBus = "ch_post_comment_click";
    String shareClickBus = "ch_post_share_click";
    String refreshPostItemBus = "ch_refresh_post_item";
    String insertPostItemBus = "ch_insert_post_item";
    String refreshPostFinishBus = "ch_refresh_post_finish";
    String removePostFromListBus = "ch_remove_post_in_list";
    String removeRecommendFriendsBus = "ch_remove_recommend_friend";
    String sendGiftBus = "ch_send_gift_7020";

    /**
     * From here on the names drop the Bus suffix, and four values lack the ch_ prefix. These are
     * compile-time constants, so classes compiled against an old value keep it until they are
     * rebuilt.
     */
    String sendPostsKey = "ch_posts_send_success";
    String deletePostInfoKey = "ch_posts_delete_info";
    String postsTop = "posts_info_top";
    String cancelPostsTop = "cancel_posts_info_top";
    String updateDraftBox = "update_draft_box";
    String updateDraftBoxNum = "update_draft_box_num";
    String postItemNotifyChange = "ch_post_list_item_notify_change";
    String requestRefreshEffectWeb = "ch_request_refresh_effect_web";
}
