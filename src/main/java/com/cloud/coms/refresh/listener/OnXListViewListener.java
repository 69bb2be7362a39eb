package com.cloud.coms.refresh.listener;

/**
 * Refresh and load-more of an XRefreshRecyclerView.
 */
public interface OnXListViewListener {
    /**
     * @param isAutoRefresh true when started by autoRefresh, false by a pull or refresh()
     */
    void onRefresh(boolean isAutoRefresh);

    void onLoadMore();
}
