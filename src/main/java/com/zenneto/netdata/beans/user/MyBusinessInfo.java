/*
 * Holds one business listing: company name, address, description, category, image, a coordinates
 * string and its coupons. Every field is read through a getter, and the class has no setters.
 */
package com.zenneto.netdata.beans.user;

import java.util.List;

public class MyBusinessInfo {
    private String CompanyName;
    private String Address;
    private String Content;
    private String CategoryName;
    private String BusinessImg;
    private String Coordinates;
    private List<MyBusinessCoupons> Coupons;

    public String getCompanyName() {
        return CompanyName;
    }

    public String getAddress() {
        return Address;
    }

    public String getContent() {
        return Content;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public String getBusinessImg() {
        return BusinessImg;
    }

    public String getCoordinates() {
        return Coordinates;
    }

    /**
     * Returns the stored list itself with no empty-list fallback, so this is null when no coupons
     * were set.
     */
    public List<MyBusinessCoupons> getCoupons() {
        return Coupons;
    }

}
