/*
 * Collects request parameters in insertion order and joins them into a query string.
 */
package com.zenneto.ad.aperationad;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query parameters of an ad request; toString gives "name=value&..." URL-encoded.
 */
public class AdParams {
    /**
     * LinkedHashMap keeps a key at its first position; putting the key again replaces only its
     * value.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    public void put(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Only values are encoded, in form encoding: put("q","a b") then put("n",3) gives
            // "q=a+b&n=3", and a null value gives "q=".
            sb.append(entry.getKey()).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
