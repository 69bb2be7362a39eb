/*
 * Compares two subscription lists position by position, by forum code or by name, so a reordering
 * counts as a change just like an edit.
 */
package com.zenneto.forumsubscribe;

import java.util.List;

public class ForumSubscribeUtil {

    /**
     * A null oldList always counts as changed. newList must be non-null. Example: codes [A,B]
     * against [B,A] have equal sizes but differ at index 0, so the result is true.
     */
    public static boolean isForumSubscribeListChange(List<ForumSubscribeInfo> oldList, List<ForumSubscribeInfo> newList) {
        return oldList == null || (oldList.size() != newList.size())
                || !isForumEquals(oldList, newList);
    }

    /**
     * Only reached when the sizes match, so index i is valid in both lists.
     */
    private static boolean isForumEquals(List<ForumSubscribeInfo> oldList, List<ForumSubscribeInfo> newList) {
        for (int i = 0; i < newList.size(); i++) {
            if (!newList.get(i).getForumsCode().equals(oldList.get(i).getForumsCode())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Both lists must be non-null, because there is no null check before size().
     */
    public static boolean isForumSubscribeListNameChange(List<ForumSubscribeInfo> oldList, List<ForumSubscribeInfo> newList) {
        return (oldList.size() != newList.size())
                || !isForumNameEquals(oldList, newList);
    }

    private static boolean isForumNameEquals(List<ForumSubscribeInfo> oldList, List<ForumSubscribeInfo> newList) {
        for (int i = 0; i < newList.size(); i++) {
            if (!newList.get(i).getName().equals(oldList.get(i).getName())) {
                return false;
            }
        }
        return true;
    }
}
