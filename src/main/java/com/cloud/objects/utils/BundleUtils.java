/*
 * Converts a Bundle to a JSON string and back by storing each entry's runtime class name beside
 * its Gson-serialized value. toBundleJson also fills the key map of the returned info. toBundle
 * loads each class by name and puts the value back through the matching typed Bundle method.
 */
package com.cloud.objects.utils;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cloud.objects.beans.BundleReturnInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.util.Map;

/** Bundle与json互转：每个值记录其类名，还原时按类名解析 */
public class BundleUtils {

    private static final Gson gson = new Gson();

    /**
     * @param key 存储键；bundle中每个参数名都映射到它
     */
    public static BundleReturnInfo toBundleJson(Bundle bundle, String key) {
        BundleReturnInfo info = new BundleReturnInfo();
        JsonObject json = new JsonObject();
        for (String name : bundle.keySet()) {
            Object value = bundle.get(name);
            // The name is recorded even when its value is null, but null values are left out of
            // the JSON, so they do not come back from toBundle.
            info.getKeyMap().put(name, key);
            if (value == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            // Example: an Integer 5 is stored as {"type":"java.lang.Integer","value":5}.
            item.addProperty("type", value.getClass().getName());
            item.add("value", gson.toJsonTree(value));
            json.add(name, item);
        }
        info.setBundleJson(json.toString());
        return info;
    }

    /** 还原Bundle；不能还原的值跳过 */
    public static Bundle toBundle(String bundleJson) {
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(bundleJson)) {
            return bundle;
        }
        // Malformed text, or a top level that is not an object, throws here, outside the per-entry
        // catch.
        JsonObject json = JsonParser.parseString(bundleJson).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            try {
                JsonObject item = entry.getValue().getAsJsonObject();
                // A class that cannot be loaded, or a value Gson cannot read, drops only that
                // entry.
                Class<?> type = Class.forName(item.get("type").getAsString());
                Object value = gson.fromJson(item.get("value"), type);
                put(bundle, entry.getKey(), value);
            } catch (Exception e) {
                // the value is left out
            }
        }
        return bundle;
    }

    private static void put(Bundle bundle, String name, Object value) {
        // String and Parcelable are tested before Serializable, so they get their specific put. A
        // Short matches none of the typed branches and goes in through putSerializable. A value
        // that is neither Parcelable nor Serializable is left out.
        if (value instanceof String) {
            bundle.putString(name, (String) value);
        } else if (value instanceof Integer) {
            bundle.putInt(name, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(name, (Long) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(name, (Boolean) value);
        } else if (value instanceof Double) {
            bundle.putDouble(name, (Double) value);
        } else if (value instanceof Float) {
            bundle.putFloat(name, (Float) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(name, (Parcelable) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(name, (Serializable) value);
        }
    }
}
