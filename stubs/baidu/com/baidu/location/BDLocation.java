// Stand-in for the unserved Baidu location SDK.
package com.baidu.location;

public class BDLocation {
    /**
     * These fields are final and set once here; the SDK's location has setters for them.
     */
    private final double latitude, longitude;
    private final String country, province, city, district, addrStr;

    public BDLocation(double latitude, double longitude, String country, String province, String city,
                      String district, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.addrStr = addrStr;
    }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public String getCountry() { return country; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getDistrict() { return district; }

    public String getAddrStr() { return addrStr; }
}
