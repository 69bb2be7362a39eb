/*
 * Adds a value to the set kept for a key in a map of string sets, creating a new HashSet when the
 * key is absent or maps to null; a null map or empty key is ignored.
 */
package com.cloud.objects.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * 功能：联系处理集合的工具类
 */
public class CollectionUtils {

    public static void put(HashMap<String, Set<String>> map, String key, String value) {
        if (map == null || TextUtils.isEmpty(key)) {
            return;
        }
        if (map.containsKey(key)) {
            Set<String> set = map.get(key);
            if (set == null) {
                set = new HashSet<>();
                // HashSet keeps one copy of a repeated value and accepts null as a value.
                set.add(value);
                map.put(key, set);
            } else {
                set.add(value);
                map.put(key, set);
            }
        } else {
            Set<String> set = new HashSet<>();
            set.add(value);
            map.put(key, set);
        }
    }

}
