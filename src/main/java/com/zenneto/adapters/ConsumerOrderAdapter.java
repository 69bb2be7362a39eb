/*
 * Recycler adapter for consumer order items. It relies on BaseRecycleAdapter for inflating and
 * binding, and only adds a fresh ConsumerOrderItemViewModel to each binding when its holder is
 * created.
 */
package com.zenneto.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.zenneto.netdata.beans.coupon.ConsumerOrderItem;
import com.zenneto.ui.databinding.ConsumerOrderListItemViewBinding;
import com.zenneto.viewModels.ConsumerOrderItemViewModel;
import com.cloud.debris.presets.BaseRecycleAdapter;
import com.cloud.debris.presets.BindingViewHolder;

import java.util.List;

public class ConsumerOrderAdapter extends BaseRecycleAdapter<ConsumerOrderItem, ConsumerOrderListItemViewBinding> {

    public ConsumerOrderAdapter(Context context, List<ConsumerOrderItem> itemList, int itemViewId, int totalViewId) {
        super(context, itemList, itemViewId, totalViewId);
    }

    @Override
    protected BindingViewHolder<ConsumerOrderListItemViewBinding> buildViewHolder(ViewGroup parent, int viewType, int type, int id) {
        BindingViewHolder<ConsumerOrderListItemViewBinding> holder = super.buildViewHolder(parent, viewType, type, id);
        ConsumerOrderListItemViewBinding binding = holder.getBinding();
        // Set once per created holder, so a recycled holder keeps the same view model for every
        // item it later shows.
        binding.setVm(new ConsumerOrderItemViewModel());
        return holder;
    }
}
