/*
 * Gson maps the Duration, Id and StartDate keys onto one box record; id and start date read as
 * empty strings when absent, while duration stays a nullable Long.
 */
package com.zenneto.netdata.beans.promotion;

import com.google.gson.annotations.SerializedName;

public class BoxRecord {
    @SerializedName("Duration")
    private Long duration;
    //盒子id
    @SerializedName("Id")
    private String id;
    //开启时间
    @SerializedName("StartDate")
    private String startDate;

    public String getId() {
        return id == null ? "" : id;
    }

    public String getStartDate() {
        return startDate == null ? "" : startDate;
    }

    /**
     * Returns null when Duration is missing, so unboxing the result straight into a long would
     * throw.
     */
    public Long getDuration() {
        return duration;
    }
}
