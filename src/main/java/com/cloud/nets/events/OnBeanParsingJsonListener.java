package com.cloud.nets.events;

/**
 * Parses an answer into clazz (a list of clazz when isJsonArray).
 */
public interface OnBeanParsingJsonListener {
    Object onBeanParsingJson(String json, Class clazz, boolean isJsonArray);
}
