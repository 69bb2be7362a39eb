/*
 * Holds a time value, a cached string and a total.
 */
package com.zenneto.beans;

/**
 * MsgCacheInfo
 *
 */
public class MsgCacheInfo {

    private long time;

    private String cache;

    private int total;

    public MsgCacheInfo() {
    }

    public void setTime(long time){
        this.time = time;
    }

    public void setCache(String cache) {
        this.cache = cache;
    }

    /**
     * Writes the field named total. The accessors use TotalNum while the field does not.
     */
    public void setTotalNum(int total) {
        this.total = total;
    }


    public long getTime(){
        return time;
    }

    public String getCache(){
        // Returns null when no cache has been set.
        return cache;
    }

    public int getTotalNum(){
        return total;
    }
}
