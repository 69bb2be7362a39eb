/*
 * Holds a mutable longitude and latitude pair in degrees; the no-argument constructor leaves both
 * at 0.
 */
package com.zenneto.map;

/**
 * A point: longitude and latitude in degrees.
 */
public class LngLat {
    private double longitude;
    private double latitude;

    public LngLat() {
    }

    /**
     * Longitude comes first, the reverse of the (lat, lng) parameters of wgs84_To_Gcj02.
     */
    public LngLat(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
