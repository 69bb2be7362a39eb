/*
 * Holds a site id, a count and a time window given by minTime and maxTime as longs. All four
 * values are stored exactly as given, with no range check between the two times. Each reads as 0
 * until set.
 */
package com.zenneto.netdata.request.talk;

public class VideoListRequest {
    private int siteId;
    private long minTime;
    private long maxTime;
    private int count;

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setMinTime(long minTime) {
        this.minTime = minTime;
    }

    public long getMinTime() {
        return minTime;
    }

    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
    }

    public long getMaxTime() {
        return maxTime;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

}
