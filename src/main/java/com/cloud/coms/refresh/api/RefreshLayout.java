/*
 * Contract for a container that refreshes on pull-down and loads more on pull-up. Every setter
 * returns a RefreshLayout, so configuration calls can be chained. Callers use it to tune sizes,
 * rates and enable flags, to register the two listeners, to start a refresh or load-more from
 * code, to end them, and to read the current RefreshState. The one ViewGroup behind the contract
 * is available through getLayout.
 */
package com.cloud.coms.refresh.api;

import android.view.ViewGroup;

import com.cloud.coms.refresh.constant.RefreshState;
import com.cloud.coms.refresh.listener.OnLoadMoreListener;
import com.cloud.coms.refresh.listener.OnRefreshListener;

/**
 * A layout that refreshes on pull-down and loads more on pull-up.
 */
public interface RefreshLayout {

    ViewGroup getLayout();

    RefreshState getState();

    RefreshLayout setReboundDuration(int duration);

    /**
     * @param dp Header高度(dp)
     */
    RefreshLayout setHeaderHeight(float dp);

    /**
     * @param dp Footer高度(dp)
     */
    RefreshLayout setFooterHeight(float dp);

    RefreshLayout setDisableContentWhenLoading(boolean disable);

    RefreshLayout setPrimaryColorsId(int... colorIds);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled);

    RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled);

    RefreshLayout setEnableOverScrollDrag(boolean enabled);

    RefreshLayout setDragRate(float rate);

    RefreshLayout setHeaderMaxDragRate(float rate);

    RefreshLayout setHeaderTriggerRate(float rate);

    /**
     * OnRefreshLoadMoreListener extends both listener types, so a single object can be passed to
     * this setter and to setOnLoadMoreListener.
     */
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    boolean autoRefresh();

    boolean autoLoadMore();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout resetNoMoreData();

    boolean isRefreshing();

    boolean isLoading();
}
