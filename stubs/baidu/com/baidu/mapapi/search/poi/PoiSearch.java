// Stand-in for the unserved Baidu map search SDK.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Baidu's search service is not reachable here, so a search answers (on the main thread) with a
 * network error.
 */
public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        PoiResult result = new PoiResult();
        result.error = SearchResult.ERRORNO.NETWORK_ERROR;
        OnGetPoiSearchResultListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onGetPoiResult(result));
        }
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
