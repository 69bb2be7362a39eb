/*
 * Splits a URL into its base, its query parameters and its fragment, holds these as mutable state,
 * and rebuilds a URL from that state. mapper loads a URL and wipes whatever was loaded before.
 * appendParams then adds or overwrites entries. getUrl joins the base, the parameters in insertion
 * order, and the fragment. Keys and values are kept exactly as written, so the caller does any
 * encoding.
 */
package com.cloud.objects.mapper;

import android.text.TextUtils;

import com.cloud.objects.beans.MapEntryItem;

import java.util.LinkedHashMap;
import java.util.Map;

/** 网址参数解析与拼接（参数值保持原样，不做编解码） */
public class UrlParamsEntry {

    private String noParamUrl = "";
    private String fragment = "";
    private LinkedHashMap<String, String> params = new LinkedHashMap<>();

    /** 解析url，之前的内容被替换 */
    public void mapper(String url) {
        noParamUrl = "";
        fragment = "";
        params.clear();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String rest = url;
        int hash = rest.indexOf('#');
        // The fragment is cut off before '?' is looked for, so a '?' inside the fragment is never
        // read as the start of the query. The stored fragment keeps its leading '#'.
        if (hash >= 0) {
            fragment = rest.substring(hash);
            rest = rest.substring(0, hash);
        }
        int query = rest.indexOf('?');
        if (query < 0) {
            noParamUrl = rest;
            return;
        }
        noParamUrl = rest.substring(0, query);
        // Empty pieces from '&&' or a trailing '&' are skipped. For a repeated key, the later
        // value replaces the earlier one, but the key keeps its first position.
        for (String pair : rest.substring(query + 1).split("&")) {
            if (TextUtils.isEmpty(pair)) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                params.put(pair, "");
            } else {
                // Only the first '=' splits the pair, so "a=b=c" gives key "a" with value "b=c".
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
    }

    public boolean containsKey(String key) {
        return params.containsKey(key);
    }

    /** 参数值，无则返回"" */
    public String getParams(String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    public String getNoParamUrl() {
        return noParamUrl;
    }

    /**
     * This is the live map, so changes made through it show up in getUrl.
     */
    public LinkedHashMap<String, String> getParamsMap() {
        return params;
    }

    /** 追加参数，已有同名参数则替换其值 */
    public void appendParams(MapEntryItem<?>... items) {
        if (items == null) {
            return;
        }
        for (MapEntryItem<?> item : items) {
            if (item == null || TextUtils.isEmpty(item.getKey())) {
                continue;
            }
            params.put(item.getKey(), item.getValue() == null ? "" : String.valueOf(item.getValue()));
        }
    }

    /** 拼接后的完整网址 */
    public String getUrl() {
        StringBuilder builder = new StringBuilder(noParamUrl);
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(first ? "?" : "&").append(entry.getKey()).append("=").append(entry.getValue());
            first = false;
        }
        return builder.append(fragment).toString();
    }
}
