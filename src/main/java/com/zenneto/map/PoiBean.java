package com.zenneto.map;

public class PoiBean {
    private String address;
    private String area;
    private String city;
    private int distance;
    private double gcj02Longitude;
    private String gcj02latitude;
    private double latitude;
    private double longitude;
    private String name;
    private String province;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public double getGcj02Longitude() {
        return gcj02Longitude;
    }

    public String getGcj02latitude() {
        return gcj02latitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    // TODO ~incompatible types: PoiBean cannot be converted to Parcelable
}
