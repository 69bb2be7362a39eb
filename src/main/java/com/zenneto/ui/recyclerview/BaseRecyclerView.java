/*
 * A RecyclerView that accepts only a BaseRecyclerViewAdapter and passes item listeners, header and
 * footer changes, data refreshes and span adjustment on to it. Call setAdapter first. Before that,
 * the header, footer and notify methods do nothing, while the listener setters and adjustSpanSize
 * use the adapter directly.
 */
package com.zenneto.ui.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerView extends RecyclerView {

    protected static final String TAG = "BaseRecyclerView";
    private static final boolean DEBUG = true;

    protected BaseRecyclerViewAdapter mBaseRecyclerViewAdapter;


    public BaseRecyclerView(Context context) {
        super(context);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Accepts only a BaseRecyclerViewAdapter.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        // Null and every other adapter type are rejected with IllegalArgumentException, so this
        // method never stores null in the field.
        if (adapter == null || !(adapter instanceof BaseRecyclerViewAdapter)) {
            throw new IllegalArgumentException("Adapter should be BaseRecyclerViewAdapter");
        }
        mBaseRecyclerViewAdapter = (BaseRecyclerViewAdapter) adapter;
        super.setAdapter(mBaseRecyclerViewAdapter);
    }

    /**
     * Precondition: setAdapter has already run; while the field is still null this call throws
     * NullPointerException.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        mBaseRecyclerViewAdapter.setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener){
        mBaseRecyclerViewAdapter.setOnItemLongClickListener(listener);
    }

    public void addHeaderView(View header){
        if (mBaseRecyclerViewAdapter != null){
            mBaseRecyclerViewAdapter.addHeaderView(header);
        }
    }

    public void addFooterView(View footer){
        if (mBaseRecyclerViewAdapter != null){
            mBaseRecyclerViewAdapter.addFooterView(footer);
        }
    }

    public void removeHeaderView(View header){
        if (mBaseRecyclerViewAdapter != null){
            mBaseRecyclerViewAdapter.removeHeaderView(header);
        }
    }

    public void removeFooterView(View footer){
        if (mBaseRecyclerViewAdapter != null){
            mBaseRecyclerViewAdapter.removeFooterView(footer);
        }
    }

    public void notifyDataSetChanged(){
        if (mBaseRecyclerViewAdapter != null){
            mBaseRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hands this view to the adapter, so the adapter can work on the RecyclerView itself; like the
     * listener setters, it needs the adapter set first.
     */
    public void adjustSpanSize(){
        mBaseRecyclerViewAdapter.adjustSpanSize(this);
    }


    /**
     * Writes under TAG only while the compile-time DEBUG flag is true.
     */
    protected void logDebug(String str) {
        if (DEBUG) {
            Log.d(TAG, str);
        }
    }
}
