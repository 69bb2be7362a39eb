/*
 * Singleton facade for a site's forum data. Lists come from ForumServer's cached server copy and
 * fall back to ForumPreset's bundled list when that copy is empty. A per-site map from forum code
 * to alias is built lazily from the forum cache and kept until clear() is called. Alias lookups
 * fall back to the key itself when no alias is found. Only creation of the instance is
 * synchronized; the memo map is a plain HashMap.
 */
package com.zenneto.forum;

import android.text.TextUtils;

import com.zenneto.caches.ForumCacheUtils;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.Configure;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.utils.ConvertUtils;

import java.util.HashMap;
import java.util.List;

public class ForumFactory {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ForumFactory mObj;
    private ForumPreset forumPreset = ForumPreset.getInstance();
    private ForumServer forumServer = ForumServer.getInstance();

    /**
     * Memo of site id to its map of forum code to alias, filled by getForumsMap.
     */
    private HashMap<Integer, HashMap<String, String>> map = new HashMap<Integer, HashMap<String, String>>();

    public static ForumFactory getInstance() {
        if (mObj == null) {
            synchronized (ForumFactory.class) {
                if (mObj == null) {
                    mObj = new ForumFactory();
                }
            }
        }
        return mObj;
    }

    private ForumFactory() {

    }

    /**
     * A shop_site value of "0" enables every site. Otherwise the site id must appear in the
     * comma-separated list, so "3,7" is true for 7 and false for 5.
     */
    public boolean hasGoodShop(int siteId) {
        String optionStr = Configure.getInstance().getStringParamValue("shop_site");
        if (TextUtils.equals(optionStr, "0")) {
            return true;
        }
        List<String> siteIds = ConvertUtils.toList(optionStr, ",");
        return siteIds.contains(String.valueOf(siteId));
    }

    public List<ForumInfo> getForumList(int siteId) {
        List<ForumInfo> serverList = forumServer.getForumList(siteId);
        // An empty server list falls back to the preset list. This happens when the cache is
        // missing, cannot be parsed, or filters down to nothing.
        if (serverList.size() < 1) {
            return forumPreset.getForumList();
        }
        return serverList;
    }

    public List<ForumInfo> getForumListNoGoodShop(int siteId) {
        List<ForumInfo> serverList = forumServer.getForumList(siteId);
        if (serverList.size() < 1) {
            return forumPreset.getForumList();
        }
        return serverList;
    }

    /**
     * 根据论坛标识获得名称
     */
    public String getForumName(int siteId, String key) {
        // Returns null when no forum matches. Keys are never null here, because both list sources
        // pass through ForumUtils.filterForumList, which drops null keys.
        List<ForumInfo> forumList = getForumListNoGoodShop(siteId);
        for (ForumInfo forumInfo : forumList) {
            if (forumInfo.getKey().equals(key)) {
                return forumInfo.getName();
            }
        }
        return null;
    }

    public HashMap<String, String> getForumsMap(int siteId) {
        if (map == null) {
            map = new HashMap<>();
        }
        // A missing or null entry triggers a rebuild from the forum cache.
        if (!map.containsKey(siteId) || map.get(siteId) == null) {
            String value = ForumCacheUtils.getForums(siteId);
            List<ForumInfo> forumInfos = ForumUtils.getForumList(value);
            // An empty or unparseable cache returns a fresh empty map without storing it, so the
            // next call reads the cache again.
            if (ObjectJudge.isNullOrEmpty(forumInfos)) {
                return new HashMap<>();
            }
            HashMap<String, String> hashMap = new HashMap<>();
            for (ForumInfo forumInfo : forumInfos) {
                // If a forum code repeats, its last alias wins.
                hashMap.put(forumInfo.getForumCode(), forumInfo.getForumAlias());
            }
            map.put(siteId, hashMap);
            return hashMap;
        }
        return map.get(siteId);
    }

    /**
     * Uses the current site id from the settings cache.
     */
    public HashMap<String, String> getForumsMap() {
        return getForumsMap(SettingCacheUtils.getSiteId());
    }

    public String getForumAlias(String forumkey) {
        return getForumAlias(forumkey, getForumsMap());
    }

    public String getForumAlias(int siteId, String forumkey) {
        return getForumAlias(forumkey, getForumsMap(siteId));
    }

    /**
     * Returns the alias when it is present and non-empty, and otherwise the key; for example, an
     * empty alias for "abc" returns "abc".
     */
    private String getForumAlias(String forumkey, HashMap<String, String> hashMap) {
        String forumName = null;
        if (hashMap != null && hashMap.containsKey(forumkey)) {
            forumName = hashMap.get(forumkey);
        }
        if (!TextUtils.isEmpty(forumName)) {
            return forumName;
        }
        return forumkey;
    }

    /**
     * Empties the memo so later calls rebuild each map from the cache.
     */
    public void clear() {
        if (map != null) {
            map.clear();
        }
    }

}
