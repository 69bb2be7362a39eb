/*
 * Float coordinate pair with getters only; both values default to 0.0.
 */
package com.zenneto.netdata.beans.user;

// 地理坐标
public class Coordinate {

    private float Lat;    // 纬度

    private float Lon;    // 经度

    public float getLat() {
        return Lat;
    }

    public float getLon() {
        return Lon;
    }
}
