package com.cloud.cache;

/**
 * A cached value: effective is its expiry time (ms, 0: none), startTime when it was stored,
 * cacheKey the group it belongs to (a call's cache key).
 */
public class CacheDataItem {

    private String key;

    private String value;

    private long effective;

    private long startTime;

    private String cacheKey;

    public CacheDataItem() {
    }

    public CacheDataItem(String key, String value, long effective, long startTime, String cacheKey) {
        this.key = key;
        this.value = value;
        this.effective = effective;
        this.startTime = startTime;
        this.cacheKey = cacheKey;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getEffective() {
        return effective;
    }

    public void setEffective(long effective) {
        this.effective = effective;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }
}
