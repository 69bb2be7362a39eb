/*
 * Extends BaseLogInfo with itself as T, so inherited setters such as setPageName return
 * PostLogInfo and chain with the post-specific setters. It carries the post items of a list with
 * their list type, circle id and positions, and builder() reports it the same way as any
 * BaseLogInfo.
 */
package com.zenneto.log.beans;

import com.zenneto.enums.PostListType;
import com.zenneto.netdata.beans.extensions.BasePostItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 描述：用于拼接帖子模块数据
 */

public class PostLogInfo extends BaseLogInfo<PostLogInfo> {
    private List<BasePostItem> postItems;     //数据源
    private PostListType listType;      //列表类型
    private long circleId;
    private Set<Integer> positions;     //帖子位置

    /**
     * Hides BaseLogInfo.getInstance so a chain starts typed as PostLogInfo instead of a raw
     * BaseLogInfo.
     */
    public static PostLogInfo getInstance() {
        return new PostLogInfo();
    }

    public List<BasePostItem> getPostItems() {
        // Created and stored on first read, so items added through the returned list are kept.
        if (this.postItems == null) {
            this.postItems = new ArrayList<>();
        }
        return postItems;
    }

    public PostLogInfo setPostItems(List<BasePostItem> postItems) {
        this.postItems = postItems;
        return this;
    }

    public PostListType getListType() {
        return listType;
    }

    public PostLogInfo setListType(PostListType listType) {
        this.listType = listType;
        return this;
    }

    public long getCircleId() {
        return circleId;
    }

    public PostLogInfo setCircleId(long circleId) {
        this.circleId = circleId;
        return this;
    }

    public Set<Integer> getPositions() {
        // When unset, a new empty set is returned on each call and not stored, so elements added
        // to it are not kept; only setPositions stores a set.
        return positions == null ? new HashSet<Integer>() : positions;
    }

    public PostLogInfo setPositions(Set<Integer> positions) {
        this.positions = positions;
        return this;
    }
}
