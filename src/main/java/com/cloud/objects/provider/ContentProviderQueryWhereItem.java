/*
 * Query condition that exposes a single flag through isExtrasQuery.
 */
package com.cloud.objects.provider;

/** 内容提供者查询条件 */
public class ContentProviderQueryWhereItem {

    /** 是否为扩展查询（单条件时交给单项处理） */
    private boolean extrasQuery;

    public boolean isExtrasQuery() {
        return extrasQuery;
    }
}
