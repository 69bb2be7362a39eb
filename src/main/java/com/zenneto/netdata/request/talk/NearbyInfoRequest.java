/*
 * Adds a location point string and a distance to PageInfo paging. distance is a boxed Integer, so
 * getDistance returns null until setDistance is called, and setDistance accepts only a primitive
 * int.
 */
package com.zenneto.netdata.request.talk;

import com.zenneto.netdata.request.PageInfo;

public class NearbyInfoRequest extends PageInfo {
    private String point;
    private Integer distance;

    public void setPoint(String point) {
        this.point = point;
    }

    public String getPoint() {
        return point;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public Integer getDistance() {
        return distance;
    }
}
