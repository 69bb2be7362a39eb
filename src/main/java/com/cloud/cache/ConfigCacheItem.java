/*
 * Holds one persisted configuration entry: its key, current value, the value it replaced, a state
 * code and a remark. The no-argument constructor fills every string with "" and state with 0, and
 * each string getter also returns "" for a null field, so readers never get null back.
 */
package com.cloud.cache;

/**
 * 数据库缓存对象
 */
public class ConfigCacheItem
{
    private String key;
    private String value;
    /**
     * Filled by ConfiguresCache from the stored row, either its value or its own oldValue.
     */
    private String oldValue;
    /**
     * Holds the ordinal of ConfiguresCache.ConfigDataState: 0 is None, 1 Updated, 2 Deleted.
     */
    private int state;
    private String remark;

    public ConfigCacheItem()
    {
        this.key = "";
        this.value = "";
        this.oldValue = "";
        this.state = 0;
        this.remark = "";
    }

    public ConfigCacheItem(String key, String value, String oldValue, int state, String remark)
    {
        this.key = key;
        this.value = value;
        this.oldValue = oldValue;
        this.state = state;
        this.remark = remark;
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

    public String getOldValue()
    {
        if (oldValue == null)
            return "";
        return oldValue;
    }

    public void setOldValue(String oldValue)
    {
        this.oldValue = oldValue;
    }

    public int getState()
    {
        return state;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    public String getRemark()
    {
        if (remark == null)
            return "";
        return remark;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }
}
