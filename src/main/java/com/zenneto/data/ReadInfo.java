/*
 * Remembers in memory which recommended items the user has opened, with ads and posts in two
 * separate lists. An item with a positive ad ID is tracked by that ID; any other item is tracked
 * by its post ID. setReaded skips items already present, so each ID appears at most once, and
 * nothing outlives the process.
 */
package com.zenneto.data;

import com.zenneto.netdata.beans.talk.RecommendInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 标识帖子是否读过，只保存在内存中。
 *
 */

public class ReadInfo {

    /**
     * 已读帖子的id
     */
    private List<String> readedList;

    /**
     * 已读广告的id
     */
    private List<Long> readedAdList;

    private static ReadInfo mReadInfo;

    public static ReadInfo getInstance() {
        if (mReadInfo == null) {
            mReadInfo = new ReadInfo();
        }
        return mReadInfo;
    }

    private ReadInfo() {
        readedList = new ArrayList<String>();
        readedAdList = new ArrayList<Long>();
    }

    public void setReaded(RecommendInfo rInfo) {
        if (isContain(rInfo)) {
            return;
        }

        if (rInfo.getAdId() > 0) {
            readedAdList.add(rInfo.getAdId());
        } else {
            readedList.add(rInfo.getID());
        }
    }

    public boolean getReaded(RecommendInfo rInfo) {
        return isContain(rInfo);
    }

    private boolean isContain(RecommendInfo rInfo) {
        if (rInfo.getAdId() > 0) {
            return readedAdList.contains((Long) rInfo.getAdId());
        } else {
            return readedList.contains(rInfo.getID());
        }
    }
}
