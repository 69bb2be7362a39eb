/*
 * Pairs a post list with its ad list; getAdList falls back to a new empty list on each call, while
 * getVideoList can return null.
 */
package com.zenneto.netdata.beans.talk;

import com.zenneto.netdata.beans.ad.ADItem;

import java.util.ArrayList;
import java.util.List;

public class ForumVideoList {

    /**
     * 帖子列表信息
     */
    private List<Info> VideoList;

    /**
     * 广告列表，模板化的 Ad实体的其中一个属性
     */
    private List<ADItem> AdList;

    public List<ADItem> getAdList() {
        return AdList == null ? new ArrayList<>() : AdList;
    }

    public List<Info> getVideoList() {
        return VideoList;
    }
}
