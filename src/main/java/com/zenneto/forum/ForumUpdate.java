/*
 * Fetches a site's forum list from the server, stores it in the forum cache, and posts an
 * update_forum_list event for each change. siteList holds the ids of sites with a request in
 * flight, so repeat calls for a site are ignored until its request completes and removes the id.
 * getForums skips the network when the site is already cached, while updateForums requests unless
 * one is pending. Only responses whose state is 1 are saved, and the save and its event run on a
 * background executor.
 */
package com.zenneto.forum;

import com.zenneto.caches.ForumCacheUtils;
import com.zenneto.config.Configure;
import com.zenneto.netdata.service.TalkService;
import com.zenneto.response.ForumListResponse;
import com.cloud.cache.ConfigCacheItem;
import com.cloud.cache.ConfiguresCache;
import com.cloud.ebus.EBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.utils.ConvertUtils;
import com.cloud.objects.utils.JsonUtils;
import com.cloud.utils.ChExecutorService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ForumUpdate {
    private static ForumUpdate mObj;
    /**
     * Site ids with a request in flight. An id is added before getForumData runs and removed in
     * onCompleted.
     */
    private List<Integer> siteList = new ArrayList<Integer>();
    /**
     * Cleared together with the icon files.
     */
    private Set<String> forumIds = new HashSet<>();

    private ForumUpdate() {
    }

    public static ForumUpdate getInstance() {
        if (mObj == null) {
            mObj = new ForumUpdate();
        }
        return mObj;
    }

    private boolean checkInList(int siteId) {
        for (int index = 0; index < siteList.size(); index++) {
            // The null check comes first because comparing an Integer with an int unboxes it;
            // values then match by number.
            if (siteList.get(index) != null && siteList.get(index) == siteId) {
                return true;
            }
        }
        return false;
    }

    private boolean hasData(int siteId) {
        return ForumCacheUtils.exsit(siteId);
    }

    /**
     * 移除队列
     */
    private void removeSite(int siteId) {
        if (siteList == null) {
            return;
        }
        // Removes every matching entry, not just the first.
        Iterator<Integer> iterator = siteList.listIterator();
        while (iterator.hasNext()) {
            Integer id = iterator.next();
            if (id != null && id.intValue() == siteId) {
                iterator.remove();
            }
        }
    }

    private void getForumsSuccess(final String forums, final int siteId) {
        final ForumListResponse forumListResponse = JsonUtils.fromJson(forums, ForumListResponse.class);
        // An unparseable body, or a state other than 1, is dropped with no cache write and no
        // event.
        if (forumListResponse != null && forumListResponse.getState() == 1) {
            ChExecutorService.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    ForumCacheUtils.putForums(siteId, forums);
                    EBus.getInstance().post("update_forum_list");
                }
            });
        }
    }

    public void getForums(int siteId) {
        // A cached site posts the event at once, so listeners reload without a request.
        if (hasData(siteId)) {
            EBus.getInstance().post("update_forum_list");
            return;
        }
        if (checkInList(siteId)) {
            return;
        }
        siteList.add(siteId);
        getForumData(siteId);
    }

    private void clearForumBmp() {
        ForumFile forumFile = new ForumFile();
        forumFile.clearForumIcons();
    }

    private void updateForumIcon() {
        try {
            ConfigCacheItem cahceItem = Configure.getInstance().getParamValue("forumicon_version");
            int newVersion = ConvertUtils.toInt(cahceItem.getValue());
            int oldVersion = ConvertUtils.toInt(cahceItem.getOldValue());
            // Only a rise from the old to the new forumicon_version clears the icon files; an
            // equal or lower value returns early.
            if (newVersion <= oldVersion) {
                return;
            }

            // Deletion runs on the executor, off the caller's thread.
            ChExecutorService.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    clearForumIcon();
                }
            });
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    private void clearForumIcon() {
        try {
            forumIds.clear();
            clearForumBmp();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void asyncUpdateForums(int siteId) {
        ForumCacheUtils.delForums();
        getForumData(siteId);
    }

    // ///////////////////////////////////////////////////
    // 更新队列

    public void getConfigFailed(int siteId) {
        try {
            // With no cache, the site is requested again. With a cache, or on any exception, only
            // its in-flight mark is removed.
            if (!hasData(siteId)) {
                getForumData(siteId);
            } else {
                removeSite(siteId);
            }
        } catch (Exception ex) {
            removeSite(siteId);
        }
    }

    public void updateForums(int siteId) {
        // Unlike getForums, this ignores the cache and requests whenever no request is pending.
        if (checkInList(siteId)) {
            return;
        }
        siteList.add(siteId);
        getForumData(siteId);
    }

    private void getForumData(final int siteId) {
        new TalkService().requestForumList(siteId, new OnSuccessfulListener<String>() {

            @Override
            public void onSuccessful(String forums, DataType dataType, Object... extras) {
                getForumsSuccess(forums, siteId);
            }

            @Override
            public void onCompleted(Object... params) {
                // Releases the site so later calls can request it again.
                removeSite(siteId);
            }

            @Override
            public void onError(ErrorType errorType, Object... extras) {
                // A failed request deletes the stored forums_version configuration entry.
                ConfiguresCache.getInstance().deleteInTx("forums_version");
            }
        });
    }

}
