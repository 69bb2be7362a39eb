/*
 * Binds PayChannelBean items into RecyclerView rows through data binding. BaseRecycleAdapter
 * creates the holders and bindings, and this subclass gives each new binding a view model.
 */
package com.zenneto.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.zenneto.netdata.beans.coupon.PayChannelBean;
import com.zenneto.ui.databinding.ItemPayChannelBinding;
import com.zenneto.viewModels.PayChannelItemViewModel;
import com.cloud.debris.presets.BaseRecycleAdapter;
import com.cloud.debris.presets.BindingViewHolder;

import java.util.List;

public class PayChannelAdapter extends BaseRecycleAdapter<PayChannelBean, ItemPayChannelBinding> {


    public PayChannelAdapter(Context context, List<PayChannelBean> dataList, int itemLayoutId, int bindingVariableId) {
        super(context, dataList, itemLayoutId, bindingVariableId);

    }

    @Override
    protected BindingViewHolder<ItemPayChannelBinding> buildViewHolder(ViewGroup parent, int viewType, int layoutId, int bindingVariableId) {
        // After the superclass creates the holder and its binding, each new binding gets its own
        // PayChannelItemViewModel through setVm.
        BindingViewHolder<ItemPayChannelBinding> viewHolder = super.buildViewHolder(parent, viewType, layoutId, bindingVariableId);

        viewHolder.getBinding().setVm(new PayChannelItemViewModel());

        return viewHolder;
    }


}
