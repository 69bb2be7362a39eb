/*
 * Data-bound recycler adapter for community member rows; data handling and binding are left to
 * BaseRecycleAdapter. It changes only holder creation, so that each holder gets a fresh
 * CommunityMemberItemViewModel as its vm.
 */
package com.zenneto.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.zenneto.netdata.beans.community.CommunityMemberBean;
import com.zenneto.ui.databinding.ItemCommunityMemberBinding;
import com.zenneto.viewModels.CommunityMemberItemViewModel;
import com.cloud.debris.presets.BaseRecycleAdapter;
import com.cloud.debris.presets.BindingViewHolder;

import java.util.List;

public class CommunityMemberAdapter extends BaseRecycleAdapter<CommunityMemberBean, ItemCommunityMemberBinding> {

    public CommunityMemberAdapter(Context context,  List<CommunityMemberBean> list,
            int layoutId, int brId) {
        super(context, list, layoutId, brId);
    }

    @Override
    protected BindingViewHolder<ItemCommunityMemberBinding> buildViewHolder(ViewGroup parent,
            int viewType, int layoutId, int brId) {
        BindingViewHolder<ItemCommunityMemberBinding> bindingHolder =
                super.buildViewHolder(parent, viewType, layoutId, brId);
        // Set once when the holder is created, not on each bind, so each holder keeps its own view
        // model for its whole life.
        bindingHolder.getBinding().setVm(new CommunityMemberItemViewModel());
        return bindingHolder;
    }
}
