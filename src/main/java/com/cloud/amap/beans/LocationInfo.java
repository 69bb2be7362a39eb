/*
 * Holds one located position as plain fields: latitude and longitude as doubles, the address split
 * into text parts, and a GPS accuracy status integer. Every text getter returns "" in place of
 * null, so callers can show or join address parts without null checks, while each setter stores
 * whatever it is given, null included. Numeric fields stay 0 until set.
 */
package com.cloud.amap.beans;

/**
 * One located position and its address parts.
 */
public class LocationInfo {
    /**
     * Latitude and longitude are 0.0 when never set, so these fields alone can't tell an unset
     * position from a real one at 0,0.
     */
    private double latitude;
    private double longitude;
    private String address;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNum;
    private String floor;
    /**
     * GPS状态
     */
    private int gpsAccuracyStatus;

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

    /**
     * An unset or null address reads as "", but the field itself stays null; the same rule holds
     * for every text getter below.
     */
    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountry() {
        return country == null ? "" : country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province == null ? "" : province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district == null ? "" : district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street == null ? "" : street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNum() {
        return streetNum == null ? "" : streetNum;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    public String getFloor() {
        return floor == null ? "" : floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public int getGpsAccuracyStatus() {
        return gpsAccuracyStatus;
    }

    public void setGpsAccuracyStatus(int gpsAccuracyStatus) {
        this.gpsAccuracyStatus = gpsAccuracyStatus;
    }
}
