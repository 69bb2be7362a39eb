/*
 * RecyclerView adapter that binds BankAccountBean items into the bank account item layout through
 * BaseRecycleAdapter, giving each row binding a view model.
 */
package com.zenneto.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.zenneto.netdata.beans.coupon.BankAccountBean;
import com.zenneto.ui.databinding.ItemBankAccountBinding;
import com.zenneto.viewModels.BankAccountItemViewModel;
import com.cloud.debris.presets.BaseRecycleAdapter;
import com.cloud.debris.presets.BindingViewHolder;

import java.util.List;

public class BankAccountAdapter extends BaseRecycleAdapter<BankAccountBean, ItemBankAccountBinding> {

    public BankAccountAdapter(Context context, List<BankAccountBean> items, int layout, int variableID) {
        super(context, items, layout, variableID);
    }

    @Override
    protected BindingViewHolder<ItemBankAccountBinding> buildViewHolder(ViewGroup parent, int viewType, int layout, int variableID) {
        BindingViewHolder<ItemBankAccountBinding> rBindingViewHolder = super.buildViewHolder(parent, viewType, layout, variableID);
        // Each holder gets its own view model once, when it is created, and keeps it while being
        // recycled for other rows.
        rBindingViewHolder.getBinding().setVm(new BankAccountItemViewModel());
        return rBindingViewHolder;
    }
}
