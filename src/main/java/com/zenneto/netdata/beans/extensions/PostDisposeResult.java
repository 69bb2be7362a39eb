/*
 * Gathers three sets, of post IDs, user IDs and integers, each created empty on first read and
 * then kept, so callers can add to the returned set directly.
 */
package com.zenneto.netdata.beans.extensions;

import java.util.HashSet;
import java.util.Set;

public class PostDisposeResult {
    private Set<String> postIds;

    private Set<Long> userIds;

    /**
     * Like the other two sets it drops duplicates, and a setter given null is replaced by a new
     * empty set on the next get.
     */
    private Set<Integer> possets;

    public Set<String> getPostIds() {
        if (postIds == null) {
            postIds = new HashSet<>();
        }
        return postIds;
    }

    public void setPostIds(Set<String> postIds) {
        this.postIds = postIds;
    }

    public Set<Long> getUserIds() {
        if (userIds == null) {
            userIds = new HashSet<>();
        }
        return userIds;
    }

    public void setUserIds(Set<Long> userIds) {
        this.userIds = userIds;
    }

    public Set<Integer> getPossets() {
        if (possets == null) {
            possets = new HashSet<>();
        }
        return possets;
    }

    public void setPossets(Set<Integer> possets) {
        this.possets = possets;
    }
}
