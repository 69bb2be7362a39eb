/*
 * Bean pairing a place's title and address text with a PoiBean. The three fields are set
 * independently, and nothing keeps them consistent.
 */
package com.zenneto.data;

import com.zenneto.map.PoiBean;

public class LocationData {
    private String title;
    private String address;
    private PoiBean poiItem;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public PoiBean getPoiItem() {
        return poiItem;
    }

    public void setPoiItem(PoiBean poiItem) {
        this.poiItem = poiItem;
    }
}
