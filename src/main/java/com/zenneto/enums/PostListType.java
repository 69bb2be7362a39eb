/*
 * Lists the kinds of post list and turns an integer position back into its constant.
 */
package com.zenneto.enums;

/**
 * 帖子列表类型
 */
public enum PostListType {
    none,
    CommunityDynamic,//社区动态
    CommunityEssence,//社区精华
    Square,//同城广场
    FriendDynamic,//好友动态
    Circle,//圈子动态
    ;

    /**
     * Scans values() for a matching ordinal, so any number outside 0 to 5 returns null.
     */
    public static PostListType getPostListType(int ordinal) {
        PostListType result = null;
        for (PostListType item : values()) {
            if (item.ordinal() == ordinal) {
                result = item;
                break;
            }
        }
        return result;
    }
}
