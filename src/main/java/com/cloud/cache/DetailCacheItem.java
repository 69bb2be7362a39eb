/*
 * Holds one row of the detail cache: the composite key "cacheKey_dataId", its two parts, the
 * cached string and three times in milliseconds. DetailDataCache sets startTime to the write time
 * and effective to the expiry instant. effective stays 0 when no lifetime was given, and
 * getDataDetail treats that as not cached. Each string getter returns "" for a null field.
 */
package com.cloud.cache;

/**
 * 数据库缓存对象
 */
public class DetailCacheItem
{
    private String key;
    private String cacheKey;
    private String dataId;
    private String value;
    /**
     * Absolute expiry in epoch milliseconds; getDataDetail returns the value only while this is
     * later than now.
     */
    private long effective;
    private long startTime;
    /**
     * Copied unchanged from the putCacheData argument.
     */
    private long intervalCacheTime;

    /**
     * dataId is left null here, but getDataId still yields "".
     */
    public DetailCacheItem()
    {
        this.key = "";
        this.cacheKey = "";
        this.value = "";
        this.intervalCacheTime = 0L;
        this.effective = 0L;
        this.startTime = 0L;
    }

    public DetailCacheItem(String key, String dataId, String cacheKey, String value, long effective, long
            intervalCacheTime, long
            startTime)
    {
        this.key = key;
        this.dataId = dataId;
        this.cacheKey = cacheKey;
        this.value = value;
        this.effective = effective;
        this.intervalCacheTime = intervalCacheTime;
        this.startTime = startTime;
    }

    public String getKey()
    {
        if (key == null)
            return "";
        return key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public String getDataId()
    {
        if (dataId == null)
            return "";
        return dataId;
    }

    public void setDataId(String dataId)
    {
        this.dataId = dataId;
    }

    public String getCacheKey()
    {
        if (cacheKey == null)
            return "";
        return cacheKey;
    }

    public void setCacheKey(String cacheKey)
    {
        this.cacheKey = cacheKey;
    }

    public String getValue()
    {
        if (value == null)
            return "";
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public long getEffective()
    {
        return effective;
    }

    public void setEffective(long effective)
    {
        this.effective = effective;
    }

    public long getIntervalCacheTime()
    {
        return intervalCacheTime;
    }

    public void setIntervalCacheTime(long intervalCacheTime)
    {
        this.intervalCacheTime = intervalCacheTime;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }
}
