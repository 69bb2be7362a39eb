/*
 * Holds the city returned by an IP location lookup, read-only.
 */
package com.zenneto.netdata.beans.common;

public class IPLocationResponse {
    private String City;

    public String getCity() {
        return City;
    }
}
