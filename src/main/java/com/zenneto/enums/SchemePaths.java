/*
 * Holds in-app scheme paths and builds full scheme links from them.
 */
package com.zenneto.enums;

import com.cloud.objects.utils.PathsUtils;

/**
 * scheme路径枚举
 */
public enum SchemePaths {
    mine("/home/mine/"), // 个人中心
    consumerOrder("/consumer/order/"), // 商城订单页面
    commentEdit("/comment/edit/"); // 评论编辑页面

    SchemePaths(String value) {
        this.path = value;
    }

    private String path;

    public String getPath() {
        return path;
    }

    /**
     * Passes the stored path through PathsUtils.slash, then joins it after the fixed scheme
     * prefix.
     */
    public final String getFullPath() {
        return PathsUtils.combine("com108sq://", PathsUtils.slash(path));
    }
}
