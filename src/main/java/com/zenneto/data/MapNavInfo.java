/*
 * Navigation target with a latitude, a longitude and a name; it has getters only, so the fields
 * keep their defaults unless something outside fills them.
 */
package com.zenneto.data;

public class MapNavInfo {
    private double latitude;
    private double longitude;
    private String name;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }
}
