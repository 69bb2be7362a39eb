/*
 * Callbacks around a POI search, with the found PoiItem list on success.
 */
package com.cloud.amap.events;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public interface OnPoiListener {
    void onPoiSearchStart();
    void onPoiSearchEnd();
    void onPoiSearchSuccess(List<PoiItem> poiItems);
}
