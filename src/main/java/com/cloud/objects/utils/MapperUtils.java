/*
 * Converts any object to a typed entity or list by serializing it to JSON and parsing it back.
 */
package com.cloud.objects.utils;

import java.util.List;

/** 映射工具 */
public class MapperUtils {
    
    
    /** 映射至实体 */
    public static <T> T toEntity(Object obj, Class<T> clazz) {
        return JsonUtils.parseT(JsonUtils.toJson(obj), clazz);
    }
    /** 映射至集合 */
    public static <T> List<T> toList(Object obj, Class<T> clazz) {
        return JsonUtils.parseArray(JsonUtils.toJson(obj), clazz);
    }


}
