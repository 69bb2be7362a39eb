/*
 * Stores string values per (cacheKey, dataId) pair with an expiry, through DetailCacheEntry and
 * greenDAO queries. A write builds a DetailCacheItem whose key joins both parts and hands it to
 * insertOrReplace. A read returns the value only while its expiry is in the future. An expired
 * row, or one saved without a lifetime, is deleted on read and "" is returned.
 */
package com.cloud.cache;

import android.text.TextUtils;

import com.cloud.cache.daos.DetailCacheItemDao;
import com.cloud.cache.entries.DetailCacheEntry;
import com.cloud.cache.events.OnDataChainRunnable;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.utils.ConvertUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.query.QueryBuilder;

public class DetailDataCache
{
    /**
     * Computes expiry from the call time. For example, time 5 with TimeUnit.MINUTES gives an
     * offset of 300000 ms, so effective = now + 300000. A non-positive time, a null unit or a
     * non-positive converted offset leaves effective at 0.
     */
    private static DetailCacheItem getCacheItem(String dataId, String cacheKey, String value, long time, TimeUnit
            timeUnit, long intervalCacheTime)
    {
        final DetailCacheItem item = new DetailCacheItem();
        // Example: cacheKey "user" and dataId "42" give "user_42", so writing the same pair again
        // builds the same key.
        item.setKey(String.format("%s_%s", cacheKey, dataId));
        item.setCacheKey(cacheKey);
        item.setDataId(dataId);
        item.setValue(value);
        item.setStartTime(System.currentTimeMillis());
        item.setIntervalCacheTime(intervalCacheTime);
        if (time > 0 && timeUnit != null)
        {
            long offset = ConvertUtils.toMilliseconds(time, timeUnit);
            if (offset > 0L)
            {
                item.setEffective(System.currentTimeMillis() + offset);
            }
        }
		return item;
	}

    public static void putCacheData(String dataId, String cacheKey, String value, long time, TimeUnit timeUnit, long
            intervalCacheTime)
    {
        try
        {
            // Needs non-empty ids and a non-null value; an empty string value is accepted.
            // Exceptions are logged and swallowed, so callers get no failure signal.
            if (ObjectJudge.isEmpty(dataId, cacheKey) || value == null) return;
            final DetailCacheItem item = getCacheItem(dataId, cacheKey, value, time, timeUnit, intervalCacheTime);
            final DetailCacheEntry entry = new DetailCacheEntry();
            entry.insertOrReplace(item);
        }
        catch (Exception e)
        {
            Logger.error(e);
        }
    }

    /**
     * Builds one row per map entry, using each map key as the dataId. All rows share the same
     * lifetime and go to a single insertOrReplace call.
     */
    public static void putCacheData(String cacheKey, HashMap<String, String> params, long time, TimeUnit timeUnit,
                                    long intervalCacheTime)
    {
        try
        {
            if (TextUtils.isEmpty(cacheKey) || ObjectJudge.isNullOrEmpty(params)) return;
            final List<DetailCacheItem> items = new ArrayList<>();
            for (Map.Entry<String, String> entry : params.entrySet())
            {
                final DetailCacheItem item = getCacheItem(entry.getKey(), cacheKey, entry.getValue(), time, timeUnit,
                        intervalCacheTime);
                items.add(item);
            }

            final DetailCacheEntry entry = new DetailCacheEntry();
            entry.insertOrReplace(items);
        }
        catch (Exception e)
        {
            Logger.error(e);
        }
    }

    public static String getDataDetail(final String cacheKey, final String dataId)
	{
		if (ObjectJudge.isEmpty(cacheKey, dataId)) return "";
		DetailCacheEntry entry = new DetailCacheEntry();
		DetailCacheItem resultItem = entry.getInfo(new
				OnDataChainRunnable<DetailCacheItem, DetailCacheItemDao, Object>()
				{
					@Override
					public DetailCacheItem run(DetailCacheItemDao dao)
					{
                        final QueryBuilder<DetailCacheItem> builder = dao.queryBuilder();
                        builder.where(DetailCacheItemDao.Properties.CacheKey.eq(cacheKey));
                        builder.where(DetailCacheItemDao.Properties.DataId.eq(dataId));
						return builder.limit(1).unique();
					}
				});
		// Both outcomes below drop a row that can no longer be served, so a stale entry is cleaned
		// up by the first read after it expires.
		if (resultItem.getEffective() > 0L)
		{
			if (resultItem.getEffective() > System.currentTimeMillis())
			{
				return resultItem.getValue();
			}
			else
			{
				remove(cacheKey, dataId);
				return "";
			}
		}
		else
		{
			remove(cacheKey, dataId);
			return "";
		}
	}

    /**
     * Deletes at most one row matching the pair (limit 1). Errors are logged rather than thrown.
     */
    private static void remove(final String cacheKey, final String dataId)
	{
		try
		{
			DetailCacheEntry entry = new DetailCacheEntry();
			entry.deleteInTx(new OnDataChainRunnable<Iterable<DetailCacheItem>, DetailCacheItemDao, Object>()
			{
				@Override
                public Iterable<DetailCacheItem> run(DetailCacheItemDao dao)
				{
                    final QueryBuilder<DetailCacheItem> builder = dao.queryBuilder();
                    builder.where(DetailCacheItemDao.Properties.CacheKey.eq(cacheKey));
                    builder.where(DetailCacheItemDao.Properties.DataId.eq(dataId));
					return builder.limit(1).list();
				}
			});
		}
		catch (Exception e)
		{
			Logger.error(e);
		}
	}
}
