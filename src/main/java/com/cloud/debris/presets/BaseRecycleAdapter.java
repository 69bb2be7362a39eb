package com.cloud.debris.presets;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list whose items are bound through data binding: each holder
 * inflates a binding layout, and each item is set as the binding's model variable.
 */
public class BaseRecycleAdapter<T, BT extends ViewDataBinding> extends RecyclerView.Adapter<BindingViewHolder<BT>> {

    private final Context context;
    private final List<T> datalist;
    private final int layoutId;
    private final int modelId;
    /**
     * The model variable id of each view type, as its holders were built with.
     */
    private final SparseIntArray modelIds = new SparseIntArray();

    /**
     * For subclasses whose buildViewHolder names the layout and the model variable.
     */
    public BaseRecycleAdapter(Context context, List<T> datalist) {
        this(context, datalist, 0, 0);
    }

    /**
     * @param layoutId item layout (a binding layout)
     * @param modelId  BR id of the layout variable that receives the item
     */
    public BaseRecycleAdapter(Context context, List<T> datalist, int layoutId, int modelId) {
        this.context = context;
        this.datalist = datalist;
        this.layoutId = layoutId;
        this.modelId = modelId;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getDatalist() {
        return datalist;
    }

    @Override
    public int getItemCount() {
        return datalist == null ? 0 : datalist.size();
    }

    @Override
    public BindingViewHolder<BT> onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType, layoutId, modelId);
    }

    /**
     * Inflates layoutId into a new holder; items shown by holders of this view type go to the
     * variable modelId.
     */
    protected BindingViewHolder<BT> buildViewHolder(ViewGroup parent, int viewType, int layoutId, int modelId) {
        BT binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false);
        BindingViewHolder<BT> holder = new BindingViewHolder<>(binding);
        holder.setViewType(viewType);
        holder.setAdapter(this);
        modelIds.put(viewType, modelId);
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<BT> holder, int position) {
        BT binding = holder.getBinding();
        bindViewHolder(binding, modelIds.get(holder.getViewType(), modelId), position);
        binding.executePendingBindings();
    }

    /**
     * Sets the item at position as the binding's model variable.
     */
    protected void bindViewHolder(BT binding, int modelId, int position) {
        binding.setVariable(modelId, datalist.get(position));
    }
}
