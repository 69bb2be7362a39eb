/*
 * Gives typed put and get calls over the shared MemoryCache, keyed by name. Each getter reads the
 * raw object back and converts it. When nothing is stored, it returns false (or the given default)
 * for booleans, 0 for numbers, "" for strings and an empty map for entry arrays. clear and remove
 * both just remove the name.
 */
package com.cloud.cache;

import com.cloud.objects.ObjectJudge;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.utils.ConvertUtils;

import java.util.HashMap;

public class DerivedCache
{
    private DerivedCache()
    {

    }

    private static DerivedCache derivedCache;

    /**
     * Lazy singleton using double-checked locking on the class; the first caller creates the
     * instance.
     */
    public static DerivedCache getInstance()
    {
        if (derivedCache == null)
        {
            synchronized (DerivedCache.class)
            {
                if (derivedCache == null)
                {
                    derivedCache = new DerivedCache();
                }
            }
        }

        return derivedCache;
    }

    public void clear(String name)
    {
        MemoryCache.getInstance().remove(name);
    }

    public void put(String name, boolean value)
    {
        MemoryCache.getInstance().set(name, value);
    }

    public boolean getBoolean(String name, boolean defValue)
    {
        final Object obj = MemoryCache.getInstance().get(name);
        if (obj == null)
        {
            return defValue;
        }

        // Any stored non-null object goes to ObjectJudge.isTrue, whatever type it was put as.
        return ObjectJudge.isTrue(obj);
    }

    public boolean getBoolean(String name)
    {
        return getBoolean(name, false);
    }

    public void put(String name, int value)
    {
        MemoryCache.getInstance().set(name, value);
    }

    /**
     * Numeric getters convert through ConvertUtils, so a value put as one numeric type can be read
     * as another. An absent name gives 0.
     */
    public int getInt(String name)
    {
        final Object obj = MemoryCache.getInstance().get(name);
        if (obj == null)
        {
            return 0;
        }

        return ConvertUtils.toInt(obj);
    }

    public void put(String name, double value)
    {
        MemoryCache.getInstance().set(name, value);
    }

    public double getDouble(String name)
    {
        final Object obj = MemoryCache.getInstance().get(name);
        if (obj == null)
        {
            return 0L;
        }

        return ConvertUtils.toDouble(obj);
    }

    public void put(String name, long value)
    {
        MemoryCache.getInstance().set(name, value);
    }

    public long getLong(String name)
    {
        final Object obj = MemoryCache.getInstance().get(name);
        if (obj == null)
        {
            return 0L;
        }

        return ConvertUtils.toLong(obj);
    }

    public void put(String name, String value)
    {
        MemoryCache.getInstance().set(name, value);
    }

    public String getString(String name)
    {
        final Object obj = MemoryCache.getInstance().get(name);
        // Only a stored String is returned; a number put under the same name yields "" rather than
        // its text.
        if (obj instanceof String)
        {
            return String.valueOf(obj);
        }

        return "";
    }

    public void put(String name, MapEntryItem... values)
    {
        MemoryCache.getInstance().set(name, values);
    }

    /**
     * Rebuilds a map from the MapEntryItem array saved by put(name, MapEntryItem...). Anything
     * else under the name gives an empty map, and a later item with a repeated key overwrites the
     * earlier one.
     */
    public <T> HashMap<String, T> getValues(String name)
    {
        HashMap<String, T> hashMap = new HashMap<>();
        final Object obj = MemoryCache.getInstance().get(name);
        if (obj instanceof MapEntryItem[])
        {
            final MapEntryItem[] values = (MapEntryItem[]) obj;
            for (final MapEntryItem entryItem : values)
            {
                final Object value = entryItem.getValue();
                try
                {
                    hashMap.put(entryItem.getKey(), (T) value);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        return hashMap;
    }

    public void remove(String name)
    {
        MemoryCache.getInstance().remove(name);
    }
}
