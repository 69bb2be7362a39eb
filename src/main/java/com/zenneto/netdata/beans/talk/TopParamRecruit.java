/*
 * Holds a salary range string and returns an empty string when it is null.
 */
package com.zenneto.netdata.beans.talk;

public class TopParamRecruit {
    private String SalaryRange;

    public String getSalaryRange() {
        return SalaryRange == null ? "" : SalaryRange;
    }
}
