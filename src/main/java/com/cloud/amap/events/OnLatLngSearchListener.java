/*
 * Receives a coordinate lookup's LocationInfo on success or an error code.
 */
package com.cloud.amap.events;

import com.cloud.amap.beans.LocationInfo;

public interface OnLatLngSearchListener {
    void onLatLngSearchSuccess(LocationInfo result);
    void onLatLngSearchFailure(int code);
}
