/*
 * Base ContentProvider that routes requests through a UriMatcher to overridable onGetContent
 * hooks. getType asks for plain content. insert carries a JSON list of query conditions and
 * returns the hook's string wrapped as a Uri. update passes the selection to the counting hook.
 * delete, query and every hook default to empty results, so subclasses supply the real work.
 */
package com.cloud.objects.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.cloud.objects.beans.UriMatcherItem;
import com.cloud.objects.utils.JsonUtils;

import java.util.List;

/**
 * 继承 ContentProvider 抽象类，实现一些比较实用的函数
 */
public abstract class BaseContentProvider extends ContentProvider {


    /**
     * Subclasses register paths here; an unmatched URI yields an empty UriMatcherItem rather than
     * null, so hooks always receive an item.
     */
    protected UriMatcher uriMatcher = new UriMatcher();

    @Override
    public int delete(Uri paramUri, String paramString, String[] paramArrayOfString) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {

        // The MIME type is whatever onGetContent(item) returns, which is an empty string by
        // default.
        UriMatcherItem matcherItem = uriMatcher.match(uri);
        return onGetContent(matcherItem);
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        UriMatcherItem matcherItem = uriMatcher.match(uri);
        List<ContentProviderQueryWhereItem> datalist = null;
        // Conditions arrive as a JSON array string under QUERY_CONDITION_DATA_KEY and are parsed
        // into ContentProviderQueryWhereItem objects.
        if (contentValues != null && contentValues.containsKey(BaseContentProviderUtils.QUERY_CONDITION_DATA_KEY)) {
            datalist = JsonUtils.parseArray(contentValues.getAsString(BaseContentProviderUtils.QUERY_CONDITION_DATA_KEY), ContentProviderQueryWhereItem.class);
        }
        // Null values, a missing key, or a null or empty parsed list all end here with Uri.EMPTY,
        // and no hook is called.
        if (datalist == null || datalist.isEmpty()) return Uri.EMPTY;
        if (datalist.size() > 1) {
            // 多行查询方式
            return Uri.parse(onGetContent(matcherItem, datalist));
        } else {
            //单数据行查询方式
            ContentProviderQueryWhereItem item = datalist.get(0);
            // A lone item marked as an extras query goes to the single-item hook; otherwise even
            // one item uses the list hook, e.g. one plain condition calls
            // onGetContent(matcherItem, [item]).
            if (item.isExtrasQuery())
                return Uri.parse(onGetContent(matcherItem, item));
            else
                return Uri.parse(onGetContent(matcherItem, datalist));
        }
    }

    @Override
    public boolean onCreate() {
        return true;


    }

    /**
     * 数据更新
     */
    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] strings) {
        // Only the selection reaches the hook; contentValues and the selection args are not passed
        // on.
        UriMatcherItem matcherItem = uriMatcher.match(uri);
        return onGetContent(matcherItem, selection);
    }


    /**
     * 根据条件更新指定的数据信息
     *
     * @param item  Uri表达式信息
     * @param where 条件
     * @return 更新信息
     */
    protected int onGetContent(UriMatcherItem item, String where) {
        return 0;
    }

    /**
     * 查询单条数据库
     */
    protected String onGetContent(UriMatcherItem matcherItem, ContentProviderQueryWhereItem item) {
        return "";
    }

    /**
     * 根据一堆参数，查询单数据库
     */
    protected String onGetContent(UriMatcherItem matcherItem, List<ContentProviderQueryWhereItem> datalist) {
        return "";
    }

    /**
     * 查询数据库
     */
    protected String onGetContent(UriMatcherItem matcherItem) {
        return "";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }
}
