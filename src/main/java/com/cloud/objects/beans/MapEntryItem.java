/*
 * Adds constructors that fill a MapEntry's key and value in one step.
 */
package com.cloud.objects.beans;

/** 键值项 */
public class MapEntryItem<V> extends MapEntry<V> {

    public MapEntryItem() {
    }

    public MapEntryItem(String key, V value) {
        setKey(key);
        setValue(value);
    }
}
