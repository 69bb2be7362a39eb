package com.cloud.nets.enums;

/**
 * Where a cached call takes its answer from.
 */
public enum CallStatus {
    //network only
    OnlyNet,
    //cache only
    OnlyCache,
    //cache first (when present), then network
    WeakCacheAccept,
    //network first, cache when the network fails
    TakNetwork,
    //cache while younger than cacheIntervalTime, network otherwise
    PersistentIntervalCache
}
