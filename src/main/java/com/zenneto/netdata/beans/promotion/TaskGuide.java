/*
 * Three guide strings; each getter turns a null field into an empty string, so callers may use
 * them without null checks.
 */
package com.zenneto.netdata.beans.promotion;

public class TaskGuide {
    private String ReadRecomend;
    private String PayConsumer;
    private String SharePost;

    public String getReadRecomend() {
        return ReadRecomend == null ? "" : ReadRecomend;
    }

    public String getPayConsumer() {
        return PayConsumer == null ? "" : PayConsumer;
    }

    public String getSharePost() {
        return SharePost == null ? "" : SharePost;
    }
}
