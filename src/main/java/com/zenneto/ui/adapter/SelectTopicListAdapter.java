/*
 * RecyclerView adapter for topic choices built on BaseRecycleAdapter. It overrides holder creation
 * so every row uses the item_select_topic layout and gets its own SelectTopicListItemViewModel on
 * the binding.
 */
package com.zenneto.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.zenneto.netdata.request.talk.SelectTopicInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.databinding.ItemSelectTopicBinding;
import com.zenneto.viewModels.SelectTopicListItemViewModel;
import com.cloud.debris.presets.BaseRecycleAdapter;
import com.cloud.debris.presets.BindingViewHolder;

import java.util.List;

public class SelectTopicListAdapter extends BaseRecycleAdapter<SelectTopicInfo, ViewDataBinding> {

    public SelectTopicListAdapter(Context context, List<SelectTopicInfo> dataList) {
        super(context, dataList);
    }

    @Override
    protected BindingViewHolder<ViewDataBinding> buildViewHolder(ViewGroup parent, int viewType, int layoutId, int bindingNumber) {
        // The layoutId and bindingNumber passed in are ignored in favour of item_select_topic and
        // 12; the cast below works only because this layout is forced.
        BindingViewHolder<ViewDataBinding> bindingViewHolder = super.buildViewHolder(parent, viewType, R.layout.item_select_topic, 12);
        ItemSelectTopicBinding itemSelectTopicBinding = (ItemSelectTopicBinding) bindingViewHolder.getBinding();
        // The view model is set once when the holder is made and is not replaced here when the
        // holder is rebound.
        SelectTopicListItemViewModel selectTopicListItemViewModel = new SelectTopicListItemViewModel();
        itemSelectTopicBinding.setVm(selectTopicListItemViewModel);
        return bindingViewHolder;
    }


}
