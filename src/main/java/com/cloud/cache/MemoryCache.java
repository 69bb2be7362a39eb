/*
 * Keeps named objects in one process-wide map behind a lazily created singleton, reached through
 * getInstance; values stay until removed or the process ends. Null names are ignored by set, get
 * and remove.
 */
package com.cloud.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values kept in memory for the life of the process.
 */
public class MemoryCache {

    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile MemoryCache memoryCache;
    /**
     * A ConcurrentHashMap accepts no null keys or values, so set turns a null value into a
     * removal.
     */
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static MemoryCache getInstance() {
        if (memoryCache == null) {
            synchronized (MemoryCache.class) {
                if (memoryCache == null) {
                    memoryCache = new MemoryCache();
                }
            }
        }
        return memoryCache;
    }

    /**
     * A null value removes the name.
     */
    public void set(String name, Object value) {
        if (name == null) {
            return;
        }
        if (value == null) {
            values.remove(name);
        } else {
            values.put(name, value);
        }
    }

    public Object get(String name) {
        return name == null ? null : values.get(name);
    }

    public void remove(String name) {
        if (name != null) {
            values.remove(name);
        }
    }

    /**
     * Removes every name containing part.
     */
    public void removeContains(String part) {
        // A ConcurrentHashMap allows removing entries while iterating its keySet. A null part
        // throws from String.contains when the map is not empty.
        for (String name : values.keySet()) {
            if (name.contains(part)) {
                values.remove(name);
            }
        }
    }

    public void removeAll() {
        values.clear();
    }
}
