/*
 * Read-only holder for an ad id, a union type and a string field named android; no setter or
 * constructor takes values, so the fields keep their defaults unless set reflectively.
 */
package com.zenneto.ad;

public class AdWebViewUnionInfo {

    private String android;
    private long adId;
    private int unionType;

    public String getAndroid() {
        return android;
    }

    public long getAdId() {
        return adId;
    }

    public int getUnionType() {
        return unionType;
    }
}
