/*
 * Supplies a ListView as the refreshable view, giving it the fixed android.R.id.list id and one
 * empty, unselectable header view before the base constructor wraps it.
 */
package com.zenneto.org.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        // The fixed id replaces any id the list took from the xml attributes.
        listView.setId(android.R.id.list);
        // the loading header: the lists' click positions count it (position - 1)
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }
}
