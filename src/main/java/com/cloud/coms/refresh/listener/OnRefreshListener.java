/*
 * Callback that receives the refresh layout whose refresh should run.
 */
package com.cloud.coms.refresh.listener;

import com.cloud.coms.refresh.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
