/*
 * Map view events: render start, render end, and the looked-up location of the current point.
 */
package com.cloud.amap.events;

import com.cloud.amap.beans.LocationInfo;

public interface OnRetrieveViewListener {
    void onAmapRenderStart();
    void onAmapRenderEnd();
    void onCurrentLocationCall(LocationInfo locationInfo);
}
