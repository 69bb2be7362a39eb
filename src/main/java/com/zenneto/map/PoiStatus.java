/*
 * Carries a POI reply's status code and its description, where a missing description is returned
 * as "".
 */
package com.zenneto.map;

public class PoiStatus {
    // 返回状态码
    private int infocode;

    private String cndesc;

    public int getInfocode() {
        return infocode;
    }

    public String getCndesc() {
        return cndesc == null ? "" : cndesc;
    }
}
