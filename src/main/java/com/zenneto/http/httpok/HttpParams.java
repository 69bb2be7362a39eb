package com.zenneto.http.httpok;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of a request made through HttpManager1 (Retrofit), as a name to text map.
 */
public class HttpParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    public void put(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        params.put(key, String.valueOf(value));
    }

    public Map<String, String> map() {
        return params;
    }
}
