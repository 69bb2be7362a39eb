/*
 * Adds full-width header rows above a GridView's items and footer rows below them. The adapter set
 * by the caller is wrapped in an inner adapter that maps each grid position to a header, an item,
 * a blank cell or a footer. Adding a header or footer installs a new wrapper. The wrapper passes
 * the caller's data change notices through to the grid. Each header and footer sits in the first
 * cell of its own row inside a layout measured to the grid's full width. Headers and footers are
 * never removed.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with full-width header views above and footer views below its items. Each header or
 * footer takes a whole row; positions count the header rows' cells first (getHeaderViewCount).
 */
public class GridViewWithHeaderAndFooter extends GridView {

    private final List<FrameLayout> headers = new ArrayList<>();
    private final List<FrameLayout> footers = new ArrayList<>();
    /**
     * The caller's adapter, kept so that adding a header or footer can wrap it again.
     */
    private ListAdapter originalAdapter;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        headers.add(wrap(view));
        // A view added before any adapter is only stored; it appears once setAdapter runs.
        resetAdapter();
    }

    public void addFooterView(View view) {
        footers.add(wrap(view));
        resetAdapter();
    }

    /**
     * Number of grid positions the header rows take (cells of all header rows).
     */
    public int getHeaderViewCount() {
        // Cells, not views. For example, 2 headers in 3 columns take 6 positions, so the first
        // item is at position 6.
        return headers.size() * columns();
    }

    /**
     * Unlike getHeaderViewCount, this counts footer views, not cells.
     */
    public int getFooterViewCount() {
        return footers.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        ListAdapter current = getAdapter();
        // The old wrapper stops listening to its adapter, so the replaced wrapper no longer
        // forwards change notices to the grid.
        if (current instanceof HeaderFooterAdapter) {
            ((HeaderFooterAdapter) current).release();
        }
        originalAdapter = adapter;
        // Setting null removes the wrapper too, and later header or footer additions then leave
        // the grid empty.
        super.setAdapter(adapter == null ? null : new HeaderFooterAdapter(adapter));
    }

    private void resetAdapter() {
        if (originalAdapter != null) {
            setAdapter(originalAdapter);
        }
    }

    private int columns() {
        int n = getNumColumns();
        // A column count of zero or less counts as one column, so the position math never divides
        // by zero.
        return n > 0 ? n : 1;
    }

    private FrameLayout wrap(View view) {
        FrameLayout container = new FullWidthLayout(getContext());
        container.addView(view);
        return container;
    }

    /**
     * A header or footer cell: measured to the grid's whole content width.
     */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Full width means the grid's measured width minus its side padding.
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
                    - GridViewWithHeaderAndFooter.this.getPaddingLeft() - GridViewWithHeaderAndFooter.this.getPaddingRight();
            // Before the grid has been measured, the width is 0 and the cell keeps the width it
            // was offered.
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Puts each header in the first cell of its own row (the rest of the row blank), the items
     * after them, blank cells to finish the last item row, then the footers the same way.
     */
    private class HeaderFooterAdapter extends BaseAdapter {
        private final ListAdapter adapter;
        /**
         * Passes the wrapped adapter's change notices on, so the grid recounts positions through
         * this wrapper.
         */
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        HeaderFooterAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(observer);
        }

        private void release() {
            adapter.unregisterDataSetObserver(observer);
        }

        private int itemCountPadded() {
            int count = adapter.getCount();
            int cols = columns();
            // Rounds the item count up to whole rows. For example, 7 items in 3 columns give 9
            // cells, and 0 items give 0.
            return (count + cols - 1) / cols * cols;
        }

        @Override
        public int getCount() {
            // For example, 1 header, 7 items, 1 footer and 3 columns give 3 + 9 + 3 = 15
            // positions.
            return getHeaderViewCount() + itemCountPadded() + footers.size() * columns();
        }

        /** Index of the wrapped item, or -1 for header, footer and blank cells. */
        private int itemIndex(int position) {
            int index = position - getHeaderViewCount();
            // In the example above, positions 3 through 9 map to items 0 through 6. Positions 0
            // through 2, 10, 11 and 12 through 14 map to -1.
            return index >= 0 && index < adapter.getCount() ? index : -1;
        }

        @Override
        public Object getItem(int position) {
            int index = itemIndex(position);
            return index >= 0 ? adapter.getItem(index) : null;
        }

        @Override
        public long getItemId(int position) {
            int index = itemIndex(position);
            return index >= 0 ? adapter.getItemId(index) : -1;
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean isEnabled(int position) {
            int index = itemIndex(position);
            // Headers, footers and blank cells can never be clicked or selected.
            return index >= 0 && adapter.isEnabled(index);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int index = itemIndex(position);
            // IGNORE keeps headers, footers and blanks out of view recycling, so a header is never
            // passed as convertView to the wrapped adapter.
            return index >= 0 ? adapter.getItemViewType(index) : ITEM_VIEW_TYPE_IGNORE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int index = itemIndex(position);
            if (index >= 0) {
                return adapter.getView(index, convertView, parent);
            }
            int cols = columns();
            int headerCells = getHeaderViewCount();
            // Only the first cell of a header row holds the header; here position 0 returns header
            // 0.
            if (position < headerCells && position % cols == 0) {
                return headers.get(position / cols);
            }
            // Footers begin after the padded item rows. In the example they start at 12, so
            // position 12 returns footer 0.
            int footerStart = headerCells + itemCountPadded();
            if (position >= footerStart && (position - footerStart) % cols == 0) {
                return footers.get((position - footerStart) / cols);
            }
            // The other cells of header, footer and last item rows get a new invisible view each
            // time.
            View blank = new View(getContext());
            blank.setVisibility(INVISIBLE);
            return blank;
        }
    }
}
