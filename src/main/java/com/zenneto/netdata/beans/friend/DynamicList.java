/*
 * One page of dynamic posts, with its advertisements and paging markers, read from the JSON keys
 * named in the annotations.
 */
package com.zenneto.netdata.beans.friend;

import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.netdata.beans.talk.AdvertisingItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DynamicList {

    @SerializedName("PageIndex")
    private int pageIndex;
    @SerializedName("IsNextPage")
    private boolean isNextPage;
    @SerializedName("FriendPindex")
    private int friendPindex;
    @SerializedName("AdList")
    private List<AdvertisingItem> adList;
    @SerializedName("DynamicList")
    private List<BasePostItem> dynamicList;

    public List<AdvertisingItem> getAdList() {
        return adList;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getFriendPindex() {
        return friendPindex;
    }

    public boolean getIsNextPage() {
        return isNextPage;
    }

    public List<BasePostItem> getDynamicList() {
        // A missing list becomes an empty ArrayList that is kept in the field. Later calls return
        // that same list, and items added to it persist. getAdList has no such fallback and can
        // return null.
        if (dynamicList == null) {
            dynamicList = new ArrayList<>();
        }
        return dynamicList;
    }
}
