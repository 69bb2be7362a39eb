/*
 * Wraps a Bundle and returns typed values, falling back to a default when the key is missing or
 * holds another type; a null Bundle or Intent becomes an empty Bundle, so no getter meets a null
 * bundle. The scalar getters all go through the private get, which checks the value's runtime
 * class.
 */
package com.cloud.objects.bases;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/** Bundle取值：无此键或类型不符时返回默认值 */
public class BundleData {

    private Bundle bundle;

    public BundleData(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public BundleData(Intent intent) {
        // An Intent without extras returns null from getExtras, which the other constructor
        // replaces with an empty Bundle.
        this(intent == null ? null : intent.getExtras());
    }

    public boolean containsKey(String key) {
        return bundle.containsKey(key);
    }

    @SuppressWarnings("unchecked")
    private <T> T get(String key, Class<T> cls, T def) {
        Object value = bundle.get(key);
        // isInstance is false for null and for any other boxed type, with no widening, so an int
        // stored under a key and read with getLongBundle gives the default.
        return cls.isInstance(value) ? (T) value : def;
    }

    public String getStringBundle(String key, String def) {
        return get(key, String.class, def);
    }

    public String getStringBundle(String key) {
        return getStringBundle(key, "");
    }

    public int getIntBundle(String key, int def) {
        // The default is boxed for the check and the result unboxed; a stored Integer 5 returns 5,
        // a stored String "5" returns def.
        return get(key, Integer.class, def);
    }

    public int getIntBundle(String key) {
        return getIntBundle(key, 0);
    }

    public boolean getBooleanBundle(String key, boolean def) {
        return get(key, Boolean.class, def);
    }

    public boolean getBooleanBundle(String key) {
        return getBooleanBundle(key, false);
    }

    public Object getObjectBundle(String key, Object def) {
        Object value = bundle.get(key);
        // Unlike the typed getters, any non-null value is returned whatever its type.
        return value == null ? def : value;
    }

    public float getFloatBundle(String key, float def) {
        return get(key, Float.class, def);
    }

    public double getDoubleBundle(String key, double def) {
        return get(key, Double.class, def);
    }

    public double getDoubleBundle(String key) {
        return getDoubleBundle(key, 0);
    }

    public long getLongBundle(String key, long def) {
        return get(key, Long.class, def);
    }

    public long getLongBundle(String key) {
        return getLongBundle(key, 0);
    }

    @SuppressWarnings("unchecked")
    public <T> T getSerializableBundle(String key, T def) {
        Object value = bundle.get(key);
        // Any Serializable, including a String or boxed number, passes; the cast to T is
        // unchecked, so a type mismatch surfaces as ClassCastException where the caller uses the
        // result.
        return value instanceof Serializable ? (T) value : def;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParcelableBundle(String key, T def) {
        Object value = bundle.get(key);
        return value instanceof Parcelable ? (T) value : def;
    }

    public <T> T getParcelableBundle(String key) {
        return getParcelableBundle(key, null);
    }

    public Parcelable[] getParcelableArrayBundle(String key) {
        Parcelable[] value = bundle.getParcelableArray(key);
        // Bundle's typed getter gives null for a missing key or another type, which becomes an
        // empty array here.
        return value == null ? new Parcelable[0] : value;
    }

    public <T extends Parcelable> ArrayList<T> getParcelableArrayListBundle(String key) {
        ArrayList<T> value = bundle.getParcelableArrayList(key);
        // A new empty list is returned on a miss, so adding to it does not write into the bundle.
        return value == null ? new ArrayList<T>() : value;
    }
}
