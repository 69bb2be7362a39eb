/*
 * Callback that receives the refresh layout whose load-more should run.
 */
package com.cloud.coms.refresh.listener;

import com.cloud.coms.refresh.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
