/*
 * Turns a ListAdapter into plain children of a LinearLayout: each call to setupChildren removes
 * every child and asks the adapter for a fresh view per position. It rebuilds when the adapter is
 * replaced, when the click listener changes, and on each data change or invalidation reported to
 * its observer.
 */
package com.cloud.coms.refresh;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * LinearLayout that shows every item view of a ListAdapter (no recycling) and rebuilds them when
 * the adapter's data change.
 */
public class LinearListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(LinearListView parent, View view, int position, long id);
    }

    private ListAdapter adapter;
    private OnItemClickListener onItemClickListener;

    /**
     * One observer instance, so the same object can be unregistered from the old adapter.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            setupChildren();
        }

        @Override
        public void onInvalidated() {
            setupChildren();
        }
    };

    public LinearListView(Context context) {
        super(context);
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregisters from the previous adapter so its later changes no longer rebuild this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        setupChildren();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        setupChildren();
    }

    private void setupChildren() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passes null as the convert view, so no old view is offered for reuse.
            View child = adapter.getView(i, null, this);
            // Views that already have a click listener keep it and get no item click.
            if (onItemClickListener != null && !child.hasOnClickListeners()) {
                final int position = i;
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(LinearListView.this, v, position, adapter.getItemId(position));
                    }
                });
            }
            // addViewInLayout adds each child without its own layout request; the single
            // requestLayout below then covers them all.
            addViewInLayout(child, -1, child.getLayoutParams() != null ? generateLayoutParams(child.getLayoutParams()) : generateDefaultLayoutParams(), true);
        }
        requestLayout();
        invalidate();
    }
}
