/*
 * Singleton that re-reads a site's forum list from the forum cache on every request and keeps the
 * filtered result in one shared list.
 */
package com.zenneto.forum;

import com.zenneto.caches.ForumCacheUtils;

import java.util.ArrayList;
import java.util.List;

public class ForumServer {
    private static ForumServer mObj;
    private List<ForumInfo> forumList = new ArrayList<ForumInfo>();

    public static ForumServer getInstance() {
        if (mObj == null) {
            mObj = new ForumServer();
        }
        return mObj;
    }

    private ForumServer() {
    }

    private void updateForums(int siteId) {
        // Clearing first means a missing or unparseable cache gives an empty list, which
        // ForumFactory treats as the cue to use the preset.
        forumList.clear();
        String values = ForumCacheUtils.getForums(siteId);
        List<ForumInfo> forumList_ = ForumUtils.getForumList(values);
        if (forumList_ == null) {
            return;
        }
        List<ForumInfo> filterForumList = ForumUtils.filterForumList(forumList_);
        if (filterForumList.size() < 1) {
            // A cached list that filters to nothing is removed from the cache.
            ForumCacheUtils.delForum(siteId);
        } else {
            forumList.addAll(filterForumList);
        }
    }

    public List<ForumInfo> getForumList(int siteId) {
        updateForums(siteId);
        // Returns the shared list itself, so the next call for any site clears and refills the
        // list the caller holds.
        return forumList;
    }

}
