/*
 * Keeps an ordered, duplicate-free list of loaded recommended post ids, reached through a static
 * field and a lazily created instance. The list is saved as a JSON array through HotInfoFile.
 * Callers add ids, read them back as a '|'-joined string for the next request, and save or restore
 * the list across runs.
 */
package com.zenneto.hotinfo;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;
import java.util.List;

/**
 * 说明：缓存加载过的info id
 */
public class HotInfoCache {

    /**
     * Static, and replaced by every constructor call, so creating another HotInfoCache empties the
     * list seen through getInstance too.
     */
    public static  LinkedList<String>  hotInfoCacheList;//缓存加载过的优质帖Id（推荐）
    private static HotInfoCache hotInfoCache;
    private HotInfoFile hotInfoFile;
    private Gson gson;

    public static HotInfoCache getInstance() {
        if (hotInfoCache == null) {
            hotInfoCache = new HotInfoCache();
        }
        return hotInfoCache;
    }

    public HotInfoCache() {
        super();
        hotInfoCacheList = new LinkedList<>();
        hotInfoFile = new HotInfoFile();
        gson = new Gson();
    }

    /**
     * 说明：清空缓存信息
     */
    public void clearHotInfoCacheList() {
        hotInfoCacheList.clear();
    }

    /**
     * 说明：添加人气信息列表
     * @param tempInfoIdList
     */
    public void addHotInfoCacheList(List<String> tempInfoIdList) {
        if (tempInfoIdList == null) return;
        // Ids already present are skipped, including repeats within the input, so first-seen order
        // is kept with no duplicates.
        for (String infoId : tempInfoIdList) {
            if (!isCacheListExist(infoId)) {
                hotInfoCacheList.add(infoId);
            }
        }
    }

    /**
     * 说明：判断缓存是否存在该Id
     * @param infoId
     * @return
     */
    private boolean isCacheListExist(String infoId) {
        for (String id : hotInfoCacheList) {
            // infoId must not be null, as equals is called on it.
            if (infoId.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 说明：获取热门信息列表
     * @return
     */
    public List<String> getHotInfoCacheList() {
        // Returns the live list, so changes made by a caller change the cache.
        return hotInfoCacheList;
    }

    /**
     * 说明：保存人气数据缓存到文件里
     */
    public void saveHotInfoFileCache() {
        try {
            // An empty list deletes the file instead of writing "[]". A later load then finds
            // nothing and leaves memory unchanged.
            if (hotInfoCacheList != null && hotInfoCacheList.size() > 0) {//如果有缓存，需要保存到文件卡
                String readCacheListJson = gson.toJson(hotInfoCacheList);
                hotInfoFile.write(readCacheListJson);
            } else {//没有缓存内容需要删除缓存
                hotInfoFile.delete();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 说明：获取文件缓存
     */
    public void getHotInfoCacheFromFile() {
        try {
            String hotInfoCacheListJson = hotInfoFile.read();
            // The list is replaced only when the file has content. A parse error after clearing is
            // swallowed and leaves the list empty.
            if (!TextUtils.isEmpty(hotInfoCacheListJson)) {
                clearHotInfoCacheList();
                LinkedList<String> hotInfoTempCacheList = gson.fromJson(hotInfoCacheListJson, new TypeToken<LinkedList<String>>() {
                }.getType());
                hotInfoCacheList.addAll(hotInfoTempCacheList);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 说明：获取人气信息缓存字符串
     * @return
     */
    public String getHotInfoCacheString() {
        StringBuilder sb = new StringBuilder();
        for (String id : hotInfoCacheList) {
            sb.append(id).append("|");
        }
        if (TextUtils.isEmpty(sb)) {
            return null;
        }
        // Drops the trailing '|', so ["12","34"] gives "12|34". An empty list gives null, not "".
        return sb.deleteCharAt(sb.length() - 1).toString();
    }



}
