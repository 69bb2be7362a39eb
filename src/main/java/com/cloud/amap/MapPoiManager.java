/*
 * Wraps the AMap search SDK for three asynchronous lookups: keyword POI search, city name to
 * coordinates, and coordinates to a structured address. The POI search reports to the listener set
 * through setOnPoiListener, with this class itself receiving the SDK callback. The two geocoding
 * calls each build a fresh GeocodeSearch and an inner listener that forwards to the listener
 * passed with that call. Only result code 1000 is treated as success, and every failure reaches
 * the caller as a failure callback carrying the code, or for POI search as a toast followed by
 * onPoiSearchEnd.
 */
package com.cloud.amap;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.StreetNumber;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.cloud.amap.beans.LocationInfo;
import com.cloud.amap.events.OnCitySearchListener;
import com.cloud.amap.events.OnLatLngSearchListener;
import com.cloud.amap.events.OnPoiListener;
import com.cloud.launchs.LauncherState;
import com.cloud.objects.ObjectJudge;
import com.cloud.toasty.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MapPoiManager implements PoiSearch.OnPoiSearchListener {
    /**
     * Holds the most recent POI query so onPoiSearched can ignore results that belong to an
     * earlier search.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private OnPoiListener onPoiListener;
    /**
     * Page number sent with each POI query; starts at 1.
     */
    private int currentPage = 1;

    public void setOnPoiListener(OnPoiListener onPoiListener) {
        this.onPoiListener = onPoiListener;
    }

    /**
     * Does nothing, not even a start callback, when no listener is set, so setOnPoiListener must
     * be called first. Each call replaces query and poiSearch, making any earlier pending result
     * stale.
     */
    public void doSearchQuery(String keyWord, String city) {
        if (onPoiListener == null) {
            return;
        }

        onPoiListener.onPoiSearchStart();

        // The empty second argument leaves the POI type filter unset, so only the keyword and city
        // narrow the search.
        query = new PoiSearch.Query(keyWord, "", city);
        query.setPageSize(30);
        query.setPageNum(currentPage);
        Context context = LauncherState.getApplicationContext();
        poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Every branch ends with onPoiSearchEnd, so callers can pair it with onPoiSearchStart; only a
     * non-empty list for the current query also gets onPoiSearchSuccess first.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        if (rcode != 1000) {
            // Shows the mapped error text to the user before ending; the other early exits end
            // silently.
            ToastUtils.show(AmapErros.getAmapErrosMessage(rcode));
            if (onPoiListener != null) {
                onPoiListener.onPoiSearchEnd();
            }
            return;
        }
        if (result == null || result.getQuery() == null) {
            if (onPoiListener != null) {
                onPoiListener.onPoiSearchEnd();
            }
            return;
        }
        // Drops results whose query differs from the latest one sent, e.g. when a second keyword
        // was searched before the first answer arrived.
        if (!result.getQuery().equals(query)) {
            if (onPoiListener != null) {
                onPoiListener.onPoiSearchEnd();
            }
            return;
        }
        ArrayList<PoiItem> poiItems = result.getPois();
        if (ObjectJudge.isNullOrEmpty(poiItems)) {
            if (onPoiListener != null) {
                onPoiListener.onPoiSearchEnd();
            }
            return;
        }
        if (onPoiListener != null) {
            onPoiListener.onPoiSearchSuccess(poiItems);
            onPoiListener.onPoiSearchEnd();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rcode) {
    }

    /**
     * An empty or null name is reported as failure code 0 without contacting the service.
     */
    public void queryLatLngByCity(String cityName, OnCitySearchListener onCitySearchListener) {
        if (TextUtils.isEmpty(cityName)) {
            if (onCitySearchListener != null) {
                onCitySearchListener.onCitySearchFailure(0);
            }
            return;
        }
        Context context = LauncherState.getApplicationContext();
        GeocodeSearch geocoderSearch = new GeocodeSearch(context);
        geocoderSearch.setOnGeocodeSearchListener(new CityGeocodeSearch(onCitySearchListener));
        // The trimmed name is passed both as the address and as the city that limits the geocode.
        GeocodeQuery query = new GeocodeQuery(cityName.trim(), cityName.trim());
        geocoderSearch.getFromLocationNameAsyn(query);
    }

    private class CityGeocodeSearch implements GeocodeSearch.OnGeocodeSearchListener {
        private OnCitySearchListener searchListener;

        public CityGeocodeSearch(OnCitySearchListener onCitySearchListener) {
            searchListener = onCitySearchListener;
        }

        /**
         * Only forward geocoding uses this listener, so reverse results are ignored.
         */
        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        }

        @Override
        public void onGeocodeSearched(GeocodeResult result, int rCode) {
            if (rCode != 1000 || result == null) {
                if (searchListener != null) {
                    searchListener.onCitySearchFailure(rCode);
                }
                return;
            }
            List<GeocodeAddress> addressList = result.getGeocodeAddressList();
            if (ObjectJudge.isNullOrEmpty(addressList)) {
                if (searchListener != null) {
                    searchListener.onCitySearchFailure(rCode);
                }
                return;
            }
            // Uses only the first match; further candidates are discarded.
            GeocodeAddress address = addressList.get(0);
            LatLonPoint latLonPoint = address.getLatLonPoint();
            LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
            if (searchListener != null) {
                searchListener.onCitySearchSuccess(latLng);
            }
        }
    }

    /**
     * Each call gets its own search object and listener wrapper, so concurrent lookups report to
     * their own callers.
     */
    public void queryDetailByLatLng(LatLng latLng, OnLatLngSearchListener onLatLngSearchListener) {
        Context context = LauncherState.getApplicationContext();
        GeocodeSearch geocoderSearch = new GeocodeSearch(context);
        geocoderSearch.setOnGeocodeSearchListener(new LatLngGeocodeSearch(onLatLngSearchListener));
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Asks for a reverse geocode within 25 of the point, in AMap coordinates.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 25, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }


    private class LatLngGeocodeSearch implements GeocodeSearch.OnGeocodeSearchListener {
        private OnLatLngSearchListener searchListener;

        private LatLngGeocodeSearch(OnLatLngSearchListener onLatLngSearchListener) {
            searchListener = onLatLngSearchListener;
        }

        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            // Any exception while building the result is reported as failure with the same rCode,
            // which is 1000 if the error happened after the checks passed.
            try {
                if (rCode != 1000) {
                    if (searchListener != null) {
                        searchListener.onLatLngSearchFailure(rCode);
                    }
                    return;
                }
                if (result == null || result.getRegeocodeQuery() == null) {
                    if (searchListener != null) {
                        searchListener.onLatLngSearchFailure(rCode);
                    }
                    return;
                }
                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                if (regeocodeAddress == null) {
                    if (searchListener != null) {
                        searchListener.onLatLngSearchFailure(rCode);
                    }
                    return;
                }
                // Latitude and longitude come from the query point, so they equal the requested
                // coordinates rather than a matched address.
                LatLonPoint latLonPoint = result.getRegeocodeQuery().getPoint();
                LocationInfo locationInfo = new LocationInfo();
                locationInfo.setProvince(regeocodeAddress.getProvince());
                locationInfo.setCity(regeocodeAddress.getCity());
                locationInfo.setDistrict(regeocodeAddress.getDistrict());
                locationInfo.setCountry(regeocodeAddress.getCountry());
                // Strips the first occurrence of province, then city, then district from the
                // formatted address, e.g. "ProvCityDistRoad 5" becomes "Road 5"; replaceFirst
                // treats each name as a regular expression.
                locationInfo.setAddress(regeocodeAddress.getFormatAddress().replaceFirst(regeocodeAddress.getProvince(), ""));
                locationInfo.setAddress(locationInfo.getAddress().replaceFirst(regeocodeAddress.getCity(), ""));
                locationInfo.setAddress(locationInfo.getAddress().replaceFirst(regeocodeAddress.getDistrict(), ""));
                locationInfo.setLatitude(latLonPoint.getLatitude());
                locationInfo.setLongitude(latLonPoint.getLongitude());
                StreetNumber streetNumber = regeocodeAddress.getStreetNumber();
                // Without a street name, a remaining literal province+city+district run is also
                // removed; with one, street and number are kept as separate fields.
                if (TextUtils.isEmpty(streetNumber.getStreet())) {
                    locationInfo.setAddress(locationInfo.getAddress().replace(locationInfo.getProvince() + locationInfo.getCity() + locationInfo.getDistrict(), ""));
                } else {
                    locationInfo.setStreet(streetNumber.getStreet());
                    locationInfo.setStreetNum(streetNumber.getNumber());
                }
                if (searchListener != null) {
                    searchListener.onLatLngSearchSuccess(locationInfo);
                }
            } catch (Exception ex) {
                if (searchListener != null) {
                    searchListener.onLatLngSearchFailure(rCode);
                }
            }
        }

        /**
         * Only reverse geocoding uses this listener, so forward results are ignored.
         */
        @Override
        public void onGeocodeSearched(GeocodeResult result, int rCode) {
        }
    }
}
