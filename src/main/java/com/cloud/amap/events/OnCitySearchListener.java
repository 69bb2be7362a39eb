/*
 * Receives a city lookup's coordinates on success or an error code.
 */
package com.cloud.amap.events;

import com.amap.api.maps.model.LatLng;

public interface OnCitySearchListener {
    void onCitySearchSuccess(LatLng latLng);
    void onCitySearchFailure(int code);
}
