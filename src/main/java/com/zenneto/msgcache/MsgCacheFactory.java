/*
 * Keeps message cache entries in one process-wide in-memory LRU map, reached through getInstance.
 * Callers build a key with getKey, wrap data with getCacheInfo, then store and read it with
 * putCache and getCache. Once the summed sizeOf weights pass the limit, the least recently used
 * entries are dropped.
 */
package com.zenneto.msgcache;

import android.support.v4.util.LruCache;

/**
 * 消息缓存工厂
 */
public class MsgCacheFactory {
	/**
	 * 缓存空间大小1M
	 */
	final private static int MAX_CACHE_SIZE = 1 * 1024 * 1024;
	private LruCache<String, MsgCacheInfo> mMemoryCache;
	private static MsgCacheFactory mObj;
	private MsgCacheFactory() {
		final int maxMemory = (int) Runtime.getRuntime().maxMemory();
		// The budget is a tenth of the heap, capped at 1 MiB. For example, a 64 MiB heap gives
		// 6710886, so 1048576 applies.
		final int cacheSize = Math.min(maxMemory / 10, MAX_CACHE_SIZE);
		mMemoryCache = new LruCache<String, MsgCacheInfo>(cacheSize) {
			@Override
			protected int sizeOf(String key, MsgCacheInfo info) {
				// The weight is eight plus the string's character count, so a cached "hello"
				// weighs 13 against the budget.
				return 4 + 4 + info.getCache().length() ;
			}
		};
	}
	/**
	 * 获取工厂对象
	 */
	public static MsgCacheFactory getInstance() {
		if(mObj == null) {
			mObj = new MsgCacheFactory();
		}
		return mObj;
	}
	public void clear() {
		mMemoryCache.evictAll();
	}
	/**
	 * 获取key
	 */
	public String getKey(MsgCacheType type,long uid) {
		// For example, MENTION and uid 42 give the key "2_42".
		return type.getType() + "_" + uid;
	}
	/**
	 * 生成缓存数据
	 */
	public MsgCacheInfo getCacheInfo(String cache,int totalNum) {
		MsgCacheInfo info = new MsgCacheInfo();
		info.setTime(System.currentTimeMillis());
		info.setCache(cache);
		info.setTotalNum(totalNum);
		return info;
	}
	/**
	 * 获取缓存数据
	 * @return the cache
	 */
	public MsgCacheInfo getCache(String key) {
		return mMemoryCache.get(key);
	}
	/**
	 * 设置缓存数据
	 */
	public void putCache(String key,MsgCacheInfo cache) {
		mMemoryCache.put(key,cache);
	}
	public void removeCache(String key) {
		mMemoryCache.remove(key);
	}
}
