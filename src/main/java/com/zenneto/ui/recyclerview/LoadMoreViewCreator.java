package com.zenneto.ui.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the load-more view and updates it as the pull, loading and stop states change;
 * subclasses keep their own view references.
 */
public abstract class LoadMoreViewCreator {
    public abstract View getLoadView(Context context, ViewGroup contentView);

    /**
     * @param currentDistance Current pull distance
     * @param totalDistance Total refresh distance
     * @param pullAction Current pull state
     */
    public abstract void onPull(int currentDistance, int totalDistance, int pullAction);

    /**
     * call when start to load.
     */
    public abstract void onLoading();

    /**
     * call when stop load.
     */
    public abstract void onStopLoad();

}
