/*
 * Converts objects to and from JSON with one shared Gson instance, and reads single values from
 * JSON text without ever passing a parse exception to the caller. Typed reads (parseT, parseArray)
 * use Gson reflection and give null or an empty list on bad input. Key lookups first turn the text
 * into a tree through parse, which yields null for empty or malformed text, and then walk that
 * tree. Their string results use the raw value for primitives, compact JSON for objects and
 * arrays, and "" for a missing or null value.
 */
package com.cloud.objects.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** JSON工具（Gson） */
public class JsonUtils {

    /**
     * Created once and used by every method; a Gson instance keeps no state between calls, so
     * concurrent callers can share it.
     */
    private static final Gson gson = new Gson();

    public static String toJson(Object obj) {
        if (obj == null) {
            // A null object yields "" rather than Gson's text null.
            return "";
        }
        return gson.toJson(obj);
    }

    /** 解析失败返回null */
    public static <T> T parseT(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json) || clazz == null) {
            return null;
        }
        // The catch also turns a shape mismatch into null, e.g. parsing "[1]" into an object
        // class.
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return parseT(json, clazz);
    }

    /** 解析数组，失败返回空列表 */
    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json) || clazz == null) {
            return new ArrayList<>();
        }
        try {
            // The parameterized List<clazz> type makes Gson build real T elements instead of
            // generic maps; for the input "null" Gson returns null, which the next line turns into
            // an empty list.
            List<T> list = gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
            return list == null ? new ArrayList<T>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /** 数组的每一项转为json字符串（字符串项取其值） */
    public static List<String> parseJsons(String json) {
        List<String> list = new ArrayList<>();
        JsonElement element = parse(json);
        if (element == null || !element.isJsonArray()) {
            return list;
        }
        JsonArray array = element.getAsJsonArray();
        for (JsonElement item : array) {
            // Primitives lose their quotes while objects and arrays stay JSON: ["a",1,{"b":2}]
            // gives a, 1 and {"b":2}; a JSON null item is not a primitive and becomes the text
            // null.
            list.add(item.isJsonPrimitive() ? item.getAsString() : item.toString());
        }
        return list;
    }

    /** 取json对象第一层key的值（对象或数组返回其json），无则返回"" */
    public static String getValue(String key, String json) {
        JsonElement element = parse(json);
        if (element == null || !element.isJsonObject()) {
            return "";
        }
        JsonElement value = element.getAsJsonObject().get(key);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** 在任意层级中查找key的值，无则返回"" */
    public static String getAccurateValue(String key, String json) {
        JsonElement value = find(parse(json), key);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** json对象第一层是否包含key */
    public static boolean containerKey(String key, String json) {
        JsonElement element = parse(json);
        // True even when the key's value is JSON null, where getValue would return "".
        return element != null && element.isJsonObject() && element.getAsJsonObject().has(key);
    }

    /** 以无参构造创建空对象，不能创建时返回null */
    public static <T> T newNull(Class<T> clazz) {
        try {
            return clazz.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    private static JsonElement parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JsonParser.parseString(json);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Depth-first search: a direct key of the current object wins over anything nested, and
     * members are then searched in their order in the text. {"a":{"k":1},"k":2} gives 2, while
     * {"a":{"k":1},"b":{"k":2}} gives 1.
     */
    private static JsonElement find(JsonElement element, String key) {
        if (element == null) {
            return null;
        }
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(key)) {
                // An explicit null comes back as a JsonNull, which is not Java null, so the search
                // stops there: {"a":{"k":null},"b":{"k":2}} makes getAccurateValue return "".
                return object.get(key);
            }
            for (String name : object.keySet()) {
                JsonElement value = find(object.get(name), key);
                if (value != null) {
                    return value;
                }
            }
        } else if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                JsonElement value = find(item, key);
                if (value != null) {
                    return value;
                }
            }
        }
        return null;
    }
}
