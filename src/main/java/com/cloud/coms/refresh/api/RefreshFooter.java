package com.cloud.coms.refresh.api;

/**
 * Footer shown below the content while loading more.
 */
public interface RefreshFooter extends RefreshComponent {
    /**
     * 设置是否已加载全部数据
     */
    void setNoMoreData(boolean noMoreData);
}
