/*
 * Maps URI path names to UriMatcherItem entries for a content provider. addUri stores an item
 * holding authority, path and code. match looks a URI up by its last path segment and falls back
 * to a fresh empty item.
 */
package com.cloud.objects.provider;

import android.net.Uri;
import android.text.TextUtils;

import com.cloud.objects.beans.UriMatcherItem;

import java.util.HashMap;

/**
 * 简单的 内容提供者 Uri Code 匹配类
 */
public class UriMatcher {

    /**
     * 匹配列表
     */
    private HashMap<String, UriMatcherItem> datalist = new HashMap<>();

    /**
     * 添加一条映射关系
     *
     * @param authority 域名配置
     * @param path      Uri path 路径
     * @param code      功能Code
     */
    @SuppressWarnings("unused")
    public void addUri(String authority, String path, int code) {
        // Entries with an empty authority or path are silently ignored.
        if (TextUtils.isEmpty(authority) || TextUtils.isEmpty(path))
            return;
        UriMatcherItem matcherItem = new UriMatcherItem();
        matcherItem.setUri(authority);
        matcherItem.setAction(path);
        matcherItem.setCode(code);
        // Keyed by path alone, so a second addUri with the same path replaces the first, whatever
        // its authority.
        datalist.put(path, matcherItem);
    }

    /**
     * 查找是否有映射关系
     *
     * @param uri 传入的 uri
     * @return 被映射后的 匹配项，如果没法匹配，则返回新的空匹配项
     */
    public UriMatcherItem match(Uri uri) {
        if (uri == null)
            return new UriMatcherItem();
        //path
        String path = uri.getLastPathSegment();
        if (TextUtils.isEmpty(path))
            return new UriMatcherItem();
        if (datalist.containsKey(path)) {
            UriMatcherItem matcherItem = datalist.get(path);
            if (matcherItem == null)
                return new UriMatcherItem();
            return matcherItem;
        } else
            return new UriMatcherItem();
    }


}
