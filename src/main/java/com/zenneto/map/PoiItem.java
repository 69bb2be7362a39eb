/*
 * Holds one POI search result, and every getter returns "" in place of null, so callers such as
 * MapUtils.transformToPoiBeans can concatenate and split these values without null checks.
 */
package com.zenneto.map;

public class PoiItem {

    private String province;
    private String city;
    private String county;
    private String address;
    private String name;
    /**
     * Text with a "km" or "m" suffix, converted to whole meters by MapUtils.getDistance.
     */
    private String distance;
    // 经度在前，纬度在后，用“逗号”分隔
    private String lonlat;

    public String getProvince() {
        return province == null ? "" : province;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public String getCounty() {
        return county == null ? "" : county;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getDistance() {
        return distance == null ? "" : distance;
    }

    public String getLonlat() {
        return lonlat == null ? "" : lonlat;
    }
}
