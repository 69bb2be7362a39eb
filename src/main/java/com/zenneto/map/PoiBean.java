/*
 * Carries one place between Android components as a Parcelable. writeToParcel and CREATOR must
 * list the fields in the same order: five strings, one int, then four doubles. A Parcel is read
 * back by position, so adding or moving a field on one side only shifts every later read. The
 * getters and setters do no checking, so coordinates and distance are whatever the caller stored.
 */
package com.zenneto.map;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place near the user: address parts, distance in meters, GPS and GCJ-02 coordinates.
 */
public class PoiBean implements Parcelable {
    private String address;
    private String area;
    private String city;
    private String province;
    private String name;
    /**
     * Whole meters, written as an int.
     */
    private int distance;
    private double latitude;
    private double longitude;
    /**
     * The GCJ-02 pair is stored apart from the GPS pair and set on its own; nothing here derives
     * one from the other, so the two can disagree.
     */
    private double gcj02latitude;
    private double gcj02Longitude;

    /**
     * createFromParcel builds an empty bean with this constructor and then fills the fields
     * directly.
     */
    public PoiBean() {
    }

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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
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

    public double getGcj02latitude() {
        return gcj02latitude;
    }

    public void setGcj02latitude(double gcj02latitude) {
        this.gcj02latitude = gcj02latitude;
    }

    public double getGcj02Longitude() {
        return gcj02Longitude;
    }

    public void setGcj02Longitude(double gcj02Longitude) {
        this.gcj02Longitude = gcj02Longitude;
    }

    @Override
    public int describeContents() {
        // 0: the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(area);
        dest.writeString(city);
        dest.writeString(province);
        dest.writeString(name);
        dest.writeInt(distance);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeDouble(gcj02latitude);
        dest.writeDouble(gcj02Longitude);
    }

    public static final Creator<PoiBean> CREATOR = new Creator<PoiBean>() {
        @Override
        public PoiBean createFromParcel(Parcel in) {
            // Reads must follow the order of writeToParcel exactly; a null string written there
            // comes back as null.
            PoiBean bean = new PoiBean();
            bean.address = in.readString();
            bean.area = in.readString();
            bean.city = in.readString();
            bean.province = in.readString();
            bean.name = in.readString();
            bean.distance = in.readInt();
            bean.latitude = in.readDouble();
            bean.longitude = in.readDouble();
            bean.gcj02latitude = in.readDouble();
            bean.gcj02Longitude = in.readDouble();
            return bean;
        }

        @Override
        public PoiBean[] newArray(int size) {
            // The array's slots start out null.
            return new PoiBean[size];
        }
    };
}
