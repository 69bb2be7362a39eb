/*
 * Shows a RecyclerView as three zones in order: header views, the items of list, then footer
 * views. Every adapter position is mapped to one of these zones. Each added header or footer gets
 * a unique view type from a counter that only grows, so onCreateViewHolder can return the stored
 * view itself as the row. Item rows come from the subclass's createItemView, are wired to this
 * adapter's click handlers, and are tagged in onBindViewHolder with their list index. The
 * listeners and convert therefore receive list indices, not adapter positions. Adding or removing
 * a header or footer redraws the whole list.
 */
package com.zenneto.ui.recyclerview;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items with header views before and footer views after them. Header and
 * footer rows get their own view types; item clicks go to the item listeners with the item's
 * position (the row tag set by the subclass).
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<ViewHolder>
        implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Header types count up from 100000 and footer types from 200000, well above the default item
     * type 0 returned by super.getItemViewType.
     */
    private static final int HEADER_VIEW_TYPE_BASE = 100000;
    private static final int FOOTER_VIEW_TYPE_BASE = 200000;

    protected Activity activity;
    protected RecyclerView recyclerView;
    protected List<T> list = new ArrayList<>();
    protected SparseArray<View> mHeaderViews = new SparseArray<>();
    protected SparseArray<View> mFooterViews = new SparseArray<>();
    /**
     * Next type to hand out. The counters never go down, so the type of a removed header or footer
     * is not reused.
     */
    private int nextHeaderType = HEADER_VIEW_TYPE_BASE;
    private int nextFooterType = FOOTER_VIEW_TYPE_BASE;
    protected OnItemClickListener onItemClickListener;
    protected OnItemLongClickListener onItemLongClickListener;

    /**
     * Stores the activity and recycler in protected fields for subclasses; nothing else happens
     * here.
     */
    public BaseRecyclerViewAdapter(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    protected abstract View createItemView(ViewGroup parent);

    public abstract void convert(ViewHolder holder, int position);

    public List<T> getList() {
        return list;
    }

    /**
     * Takes a list index, not an adapter position, and list.get throws for an index outside the
     * list.
     */
    public T getItem(int position) {
        return list.get(position);
    }

    /**
     * Number of items, without headers and footers.
     */
    public int getListSize() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The tag is the list index set in onBindViewHolder. This adapter only sets the listener
        // on item rows, so header and footer views never reach here.
        if (onItemClickListener != null && v.getTag() instanceof Integer) {
            onItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (onItemLongClickListener != null && v.getTag() instanceof Integer) {
            onItemLongClickListener.onItemLongClick(v, (Integer) v.getTag());
            // Consumes the long press only when a listener received it; otherwise returns false,
            // so the view's default handling still runs.
            return true;
        }
        return false;
    }

    public void addHeaderView(View header) {
        // SparseArray.indexOfValue searches linearly and compares with ==, so adding the same view
        // instance twice is ignored.
        if (mHeaderViews.indexOfValue(header) < 0) {
            // Keys increase with each add, and SparseArray keeps its keys sorted, so keyAt(i)
            // returns headers in the order they were added.
            mHeaderViews.put(nextHeaderType++, header);
            notifyDataSetChanged();
        }
    }

    public void addFooterView(View footer) {
        if (mFooterViews.indexOfValue(footer) < 0) {
            mFooterViews.put(nextFooterType++, footer);
            notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View header) {
        int index = mHeaderViews.indexOfValue(header);
        if (index >= 0) {
            // The remaining headers keep their types. Gaps in the keys do not matter, because
            // positions are resolved through keyAt.
            mHeaderViews.removeAt(index);
            notifyDataSetChanged();
        }
    }

    public void removeFooterView(View footer) {
        int index = mFooterViews.indexOfValue(footer);
        if (index >= 0) {
            mFooterViews.removeAt(index);
            notifyDataSetChanged();
        }
    }

    public int getHeaderViewCount() {
        return mHeaderViews.size();
    }

    public int getFooterViewCount() {
        return mFooterViews.size();
    }

    protected boolean isHeaderViewType(int viewType) {
        return mHeaderViews.indexOfKey(viewType) >= 0;
    }

    protected boolean isFooterViewType(int viewType) {
        return mFooterViews.indexOfKey(viewType) >= 0;
    }

    protected boolean isHeaderPosition(int position) {
        return position < getHeaderViewCount();
    }

    protected boolean isFooterPosition(int position) {
        // With no footers this becomes position >= getItemCount(), which no valid position meets.
        return position >= getItemCount() - getFooterViewCount();
    }

    protected ViewHolder createHeaderFooterViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // For example, 2 headers, 3 items and 1 footer give 6 rows, and positions 0 and 1
            // return types 100000 and 100001.
            return mHeaderViews.keyAt(position);
        }
        if (isFooterPosition(position)) {
            // Continuing the example, position 5 maps to footer index 5 - (6 - 1) = 0, so it
            // returns type 200000.
            return mFooterViews.keyAt(position - (getItemCount() - getFooterViewCount()));
        }
        // Every item row gets the default type 0, so all items share one view type and one item
        // layout.
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isHeaderViewType(viewType)) {
            // The stored header view itself becomes the holder's itemView, giving one holder per
            // header type.
            return createHeaderFooterViewHolder(mHeaderViews.get(viewType));
        }
        if (isFooterViewType(viewType)) {
            return createHeaderFooterViewHolder(mFooterViews.get(viewType));
        }
        View view = createItemView(parent);
        // One listener, this adapter, serves every item row; the tag set at bind time tells it
        // which item was clicked.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            // Header and footer views are supplied ready-made, so there is nothing to bind.
            return;
        }
        // With 2 headers, adapter position 3 becomes list index 1, which is used both as the row's
        // tag and as convert's position.
        int itemPosition = position - getHeaderViewCount();
        holder.itemView.setTag(itemPosition);
        convert(holder, itemPosition);
    }

    @Override
    public int getItemCount() {
        // Headers and footers are counted as rows, so this is larger than getListSize whenever
        // either is present.
        return getHeaderViewCount() + list.size() + getFooterViewCount();
    }

    /**
     * In a grid, header and footer rows take the whole row width.
     */
    public void adjustSpanSize(RecyclerView recycler) {
        // Only grid managers are changed. The manager must already be set on the recycler, or
        // nothing happens.
        if (recycler.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recycler.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    boolean full = isHeaderPosition(position) || isFooterPosition(position);
                    // Items take one span each, while header and footer rows take all spans; in a
                    // 3-column grid, a header fills all 3 columns.
                    return full ? manager.getSpanCount() : 1;
                }
            });
        }
    }
}
