/*
 * Bean for a located place: address text from country down to street, a raw latitude and longitude
 * pair, and a second GCJ-02 pair that stays at zero until set. hasGcj02 treats a zero pair as
 * absent, and the class never converts one pair into the other.
 */
package com.zenneto.data;

/**
 * A located place: address parts, GPS coordinates and, when converted, GCJ-02 coordinates.
 */
public class MapLocationInfo {
    private String country;
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * Raw coordinates, kept apart from the GCJ-02 pair; setting one pair never changes the other.
     */
    private double latitude;
    private double longitude;
    /**
     * Defaults to 0.0, which hasGcj02 reads as not yet set.
     */
    private double gcj02Latitude;
    private double gcj02Longitude;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getGcj02Latitude() {
        return gcj02Latitude;
    }

    public void setGcj02Latitude(double gcj02Latitude) {
        this.gcj02Latitude = gcj02Latitude;
    }

    public double getGcj02Longitude() {
        return gcj02Longitude;
    }

    public void setGcj02Longitude(double gcj02Longitude) {
        this.gcj02Longitude = gcj02Longitude;
    }

    /**
     * True once GCJ-02 coordinates were set.
     */
    public boolean hasGcj02() {
        // Example: after setGcj02Latitude(31.2) with the longitude still at 0, this returns true;
        // with both at 0.0 it returns false, so a point at exactly 0,0 reads as unset.
        return gcj02Latitude != 0 || gcj02Longitude != 0;
    }
}
