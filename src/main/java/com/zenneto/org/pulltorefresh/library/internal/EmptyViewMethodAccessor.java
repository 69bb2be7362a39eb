package com.zenneto.org.pulltorefresh.library.internal;

import android.view.View;

/**
 * Interface that allows access to the <code>setEmptyView()</code> and
 * <code>setEmptyViewInternal()</code> methods of {@link android.widget.ListView} or
 * {@link android.widget.GridView}
 *
 */
public interface EmptyViewMethodAccessor {

    /**
     * Both methods take the view to show when the list or grid has no items.
     */
    void setEmptyView(View emptyView);

    void setEmptyViewInternal(View emptyView);

}
