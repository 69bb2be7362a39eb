/*
 * Wraps a POI search reply: a status and a list of items, where a missing list comes back as a new
 * empty list.
 */
package com.zenneto.map;

import java.util.ArrayList;
import java.util.List;

public class PoiResponse {

    private PoiStatus status;
    private List<PoiItem> pois;

    public PoiStatus getStatus() {
        return status;
    }

    public List<PoiItem> getPois() {
        return pois == null ? new ArrayList<PoiItem>() : pois;
    }
}
