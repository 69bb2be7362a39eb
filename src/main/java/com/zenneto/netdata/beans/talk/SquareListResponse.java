/*
 * Models a paged square response whose Result is nested as another SquareListResponse, so the ad
 * and info lists are read through getResult(). The SerializedName annotations bind the fields to
 * the JSON keys Result, AdList and InfoList.
 */
package com.zenneto.netdata.beans.talk;

import com.zenneto.netdata.beans.BasePageBean;
import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.cloud.nets.annotations.DetailCacheParsingField;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 广场
 *
 *
 */
public class SquareListResponse extends BasePageBean {

    @SerializedName("Result")
    private SquareListResponse result;

    @SerializedName("AdList")
    private List<AdvertisingItem> advertisingItems;
    @SerializedName("InfoList")
    @DetailCacheParsingField
    private List<BasePostItem> infoItems;

    /**
     * A null result yields a new, unstored empty instance whose list getters then return empty
     * lists, so getResult().getInfoItems() never returns null.
     */
    public SquareListResponse getResult() {
        return result == null ? new SquareListResponse() : result;
    }

    public void setResult(SquareListResponse result) {
        this.result = result;
    }

    public List<BasePostItem> getInfoItems() {
        // Unlike getResult, this stores the new empty list in the field, so items added to the
        // returned list stay with this object.
        if (infoItems == null) {
            infoItems = new ArrayList<>();
        }
        return infoItems;
    }

    public void setInfoItems(List<BasePostItem> infoItems) {
        this.infoItems = infoItems;
    }

    public List<AdvertisingItem> getAdvertisingItems() {
        if (advertisingItems == null) {
            advertisingItems = new ArrayList<>();
        }
        return advertisingItems;
    }

    public void setAdvertisingItems(List<AdvertisingItem> advertisingItems) {
        this.advertisingItems = advertisingItems;
    }
}
