// Stand-in for the unserved Baidu map search SDK.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiNearbySearchOption {
    /**
     * Every setter here drops its argument; the SDK's option keeps it for the search.
     */
    public PoiNearbySearchOption location(LatLng location) { return this; }

    public PoiNearbySearchOption pageCapacity(int capacity) { return this; }

    public PoiNearbySearchOption pageNum(int num) { return this; }

    public PoiNearbySearchOption radiusLimit(boolean limit) { return this; }

    public PoiNearbySearchOption keyword(String keyword) { return this; }

    public PoiNearbySearchOption radius(int radius) { return this; }

    public PoiNearbySearchOption scope(int scope) { return this; }
}
