package com.zenneto.models;

import com.zenneto.netdata.beans.ad.ADItem;
import com.zenneto.netdata.beans.talk.RecommendInfo;
import com.zenneto.ui.adapter.InfoTransfrom;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The headline list: recommended posts without repeats, with ads put in at the positions the ad
 * server gives (1-based). An ad whose position is past the end waits until the list is long
 * enough.
 */
public class RecommendInfoADSortModels {

    private final LinkedList<RecommendInfo> dataList = new LinkedList<>();
    private final LinkedList<String> ids = new LinkedList<>();
    private final LinkedList<String> ordinaryIds = new LinkedList<>();
    /**
     * Ads not yet in the list, by ad id.
     */
    private final LinkedHashMap<Integer, ADItem> waitingAds = new LinkedHashMap<>();

    public LinkedList<RecommendInfo> getDataList() {
        return dataList;
    }

    public LinkedList<String> getOrdinaryIds() {
        return ordinaryIds;
    }

    public void clear() {
        dataList.clear();
        ids.clear();
        ordinaryIds.clear();
        waitingAds.clear();
    }

    private static String adKey(long adId) {
        return adId + "_0";
    }

    /**
     * Drops from list the posts the list already shows.
     */
    public void removeDuplicate(List<RecommendInfo> list) {
        if (list == null) {
            return;
        }
        Iterator<RecommendInfo> it = list.iterator();
        while (it.hasNext()) {
            if (ids.contains(it.next().getID())) {
                it.remove();
            }
        }
    }

    /**
     * Puts new posts in at position (0: on top), skipping the ones already shown.
     */
    public void addDataToList(List<RecommendInfo> list, int position) {
        if (list == null) {
            return;
        }
        int pos = Math.max(0, Math.min(position, dataList.size()));
        for (RecommendInfo info : list) {
            if (info.getID() != null && ids.contains(info.getID())) {
                continue;
            }
            dataList.add(pos, info);
            ids.add(pos, info.getID());
            if (info.getAdId() <= 0) {
                ordinaryIds.add(info.getID());
            }
            pos++;
        }
    }

    /**
     * Posts go after the shown ones, then the ads are placed.
     */
    public void rearrangement(List<RecommendInfo> list, List<ADItem> adList) {
        addDataToList(list, dataList.size());
        addADToList(adList);
    }

    public void addADToList(List<ADItem> adList) {
        if (adList != null) {
            for (ADItem item : adList) {
                waitingAds.put(item.getAdId(), item);
            }
        }
        InfoTransfrom transfrom = new InfoTransfrom();
        Iterator<Map.Entry<Integer, ADItem>> it = waitingAds.entrySet().iterator();
        while (it.hasNext()) {
            ADItem item = it.next().getValue();
            int position = item.getPosition();
            if (position <= 0) {
                it.remove();
                continue;
            }
            if (position - 1 > dataList.size()) {
                continue;
            }
            removeAd(item.getAdId());
            int index = Math.min(position - 1, dataList.size());
            dataList.add(index, transfrom.toRecommendInfo(item));
            ids.add(index, adKey(item.getAdId()));
            it.remove();
        }
    }

    public void clearADs() {
        waitingAds.clear();
        for (int i = ids.size() - 1; i >= 0; i--) {
            if (ids.get(i).endsWith("_0") && dataList.get(i).getAdId() > 0) {
                ids.remove(i);
                dataList.remove(i);
            }
        }
    }

    /**
     * Takes out a Tencent ad that failed to show.
     */
    public void removeTencentAD(String adId) {
        try {
            removeAd(Long.parseLong(adId));
        } catch (NumberFormatException e) {
            // not an ad id
        }
    }

    private void removeAd(long adId) {
        int pos = ids.indexOf(adKey(adId));
        if (pos >= 0) {
            ids.remove(pos);
            dataList.remove(pos);
        }
    }
}
