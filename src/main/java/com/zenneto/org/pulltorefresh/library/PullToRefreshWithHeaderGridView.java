/*
 * Supplies a GridViewWithHeaderAndFooter, made from this layout's xml attributes, as the
 * refreshable view of a PullToRefreshAdapterViewBase.
 */
package com.zenneto.org.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import com.zenneto.ui.view.GridViewWithHeaderAndFooter;

public class PullToRefreshWithHeaderGridView extends PullToRefreshAdapterViewBase<GridViewWithHeaderAndFooter> {

    public PullToRefreshWithHeaderGridView(Context context) {
        super(context);
    }

    public PullToRefreshWithHeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridViewWithHeaderAndFooter createRefreshableView(Context context, AttributeSet attrs) {
        return new GridViewWithHeaderAndFooter(context, attrs);
    }
}
