/*
 * Generic key-value holder with a String key and a value of type V, both null until set.
 */
package com.cloud.objects.beans;

/** 键值对 */
public class MapEntry<V> {

    private String key;
    private V value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public V getValue() {
        return value;
    }

    public void setValue(V value) {
        this.value = value;
    }
}
