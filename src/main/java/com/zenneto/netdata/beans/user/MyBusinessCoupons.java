/*
 * Read-only pair of an int Type and a Content string.
 */
package com.zenneto.netdata.beans.user;

public class MyBusinessCoupons {
    private int Type;
    private String Content;

    public int getType() {
        return Type;
    }

    public String getContent() {
        return Content;
    }
}
