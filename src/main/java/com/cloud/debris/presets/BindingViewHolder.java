/*
 * A RecyclerView view holder that can carry the data binding of its item view, plus an adapter
 * reference and an integer view type set by the caller.
 */
package com.cloud.debris.presets;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BindingViewHolder<BT extends ViewDataBinding> extends RecyclerView.ViewHolder {

    private RecyclerView.Adapter mAdapter;
    private BT mBinding;
    private int viewType = 0;

    /**
     * Without a binding, mBinding stays null and getBinding returns null.
     */
    public BindingViewHolder(View itemView) {
        super(itemView);
    }

    public BindingViewHolder(BT itemView) {
        // The binding's root view becomes the holder's item view.
        super(itemView.getRoot());
        mBinding = itemView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
    }

    public BT getBinding() {
        return mBinding;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        // Adds the adapter's item count to the text when an adapter was set, which helps when
        // logging holders.
        return super.toString() + (mAdapter == null ? ",not set adapter for bug" : ",item count:" + mAdapter.getItemCount() + "，" + mAdapter);
    }
}
