package com.cloud.coms.refresh.api;

import android.content.Context;

import com.cloud.coms.refresh.listener.OnRefreshLoadMoreListener;

/**
 * Applied to every refresh layout when it is created.
 */
public interface DefaultRefreshInitializer extends OnRefreshLoadMoreListener {
    void initialize(Context context, RefreshLayout layout);
}
