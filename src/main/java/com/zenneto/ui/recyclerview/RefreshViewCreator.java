package com.zenneto.ui.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds the header shown while pulling a RefreshAndLoadMoreRecyclerView down and follows the
 * pull: onPull while dragging, onRefreshing once released far enough, onStopRefresh at the end.
 */
public abstract class RefreshViewCreator {
    public abstract View getRefreshView(Context context, ViewGroup contentView);

    public abstract void onPull(int currentDistance, int totalDistance, int pullAction);

    public abstract void onRefreshing();

    public abstract void onStopRefresh();
}
