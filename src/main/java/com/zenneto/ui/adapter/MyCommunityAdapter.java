/*
 * Binds community entries to list rows through the inherited base adapter, which receives the
 * items, row layout and binding variable id. Its one override lets the base create each view
 * holder and then gives that holder's binding a fresh item view model.
 */
package com.zenneto.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.zenneto.netdata.beans.community.CommunityBean;
import com.zenneto.ui.databinding.ItemMyCommunityBinding;
import com.zenneto.viewModels.MyCommunityItemViewModel;
import com.cloud.debris.presets.BaseRecycleAdapter;
import com.cloud.debris.presets.BindingViewHolder;

import java.util.List;

public class MyCommunityAdapter extends BaseRecycleAdapter<CommunityBean, ItemMyCommunityBinding> {
    public MyCommunityAdapter(Context context, List<CommunityBean> list, int layoutResId, int modelId) {
        super(context, list, layoutResId, modelId);
    }

    @Override
    protected BindingViewHolder<ItemMyCommunityBinding> buildViewHolder(ViewGroup parent, int viewType, int layoutId, int modelId) {
        // The base class inflates and binds the row. A new MyCommunityItemViewModel goes on each
        // created holder, not on each bound item, so a recycled row keeps the model it was built
        // with.
        BindingViewHolder<ItemMyCommunityBinding> holder = super.buildViewHolder(parent, viewType, layoutId, modelId);
        holder.getBinding().setVm(new MyCommunityItemViewModel());
        return holder;
    }
}
