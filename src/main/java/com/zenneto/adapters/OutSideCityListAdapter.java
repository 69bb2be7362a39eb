/*
 * RecyclerView adapter for the city-surroundings list that picks one of four row layouts for each
 * item. getItemViewType reads the item's data type, template number, image count and title length,
 * and returns an ordinal of FlowInfoDataType. buildViewHolder maps that ordinal to a layout and a
 * fresh OutSideCityItemViewModel, and bindViewHolder sets the item as the binding's model. The
 * title length test compares against preTextNum, which the constructor works out once from the
 * screen width.
 */
package com.zenneto.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.zenneto.netdata.beans.outside.OutSideCityItem;
import com.zenneto.netdata.enums.FlowInfoContentType;
import com.zenneto.netdata.enums.FlowInfoDataType;
import com.zenneto.ui.R;
import com.zenneto.ui.databinding.FlowInfoListItemGraphicOneViewBinding;
import com.zenneto.ui.databinding.FlowInfoListItemGraphicTwoViewBinding;
import com.zenneto.ui.databinding.FlowInfoListItemTextViewBinding;
import com.zenneto.ui.databinding.FlowListItemImagesViewBinding;
import com.zenneto.viewModels.OutSideCityItemViewModel;
import com.cloud.debris.presets.BaseRecycleAdapter;
import com.cloud.debris.presets.BindingViewHolder;
import com.cloud.objects.manager.ObjectManager;
import com.cloud.objects.utils.PixelUtils;
import com.cloud.objects.utils.StringUtils;

import java.util.List;

/**
 * 城市周边adapter
 *
 */
public class OutSideCityListAdapter extends BaseRecycleAdapter<OutSideCityItem, ViewDataBinding> {

    /**
     * Number of 16.7sp characters that fit in the screen width less 137dp. A single-picture title
     * counts as long when its halved character count is more than twice this.
     */
    private int preTextNum;

    public OutSideCityListAdapter(Context context, List<OutSideCityItem> datalist) {
        super(context, datalist);
        // Integer division drops the remainder: if dip2px(137) gave 411 and sp2px(16.7f) gave 50,
        // a 1080-pixel screen yields (1080 - 411) / 50 = 13.
        preTextNum = (ObjectManager.getScreenWidth(context) - PixelUtils.dip2px(137)) / PixelUtils.sp2px(16.7f);
    }

    @Override
    public int getItemViewType(int position) {
        OutSideCityItem item = getDatalist().get(position);
        int imageCount = item.getImages().size();
        int template = item.getTemplate();
        // The tests run in order, so an item whose data type is bigpic, or whose template is 3 or
        // 21, is a big picture row even if it has three images; an item only reaches a later test
        // after failing every earlier one.
        if (TextUtils.equals(item.getDataType(), FlowInfoDataType.bigpic.name()) || template == 3 || template == 21) {
            return FlowInfoDataType.bigpic.ordinal();
        } else if (TextUtils.equals(item.getDataType(), FlowInfoDataType.threepic.name()) || imageCount == 3
                   || template == 40 || template == 31) {
            return FlowInfoDataType.threepic.ordinal();
        } else if (TextUtils.equals(item.getDataType(), FlowInfoDataType.singlepic.name()) || imageCount == 1
                   || (imageCount == 0 && !TextUtils.isEmpty(item.getImage())) || template == 4 || template == 25) {
            // With preTextNum at 13, a title whose charaterCount is 60 gives textNum 30, which is
            // above 26, so the row is longtext; a count of 50 gives 25 and the row is shorttext.
            int textNum = StringUtils.charaterCount(getTitle(item)) / 2;
            if (textNum > 2 * preTextNum) {
                return FlowInfoDataType.longtext.ordinal();
            } else {
                return FlowInfoDataType.shorttext.ordinal();
            }
        } else {
            // Items matching no data type, template or image count end in the plain text layout in
            // buildViewHolder.
            return FlowInfoDataType.normal.ordinal();
        }
    }

    /**
     * Advertisements with template 31 or 40 use the summary, falling back to the content when the
     * summary is empty. Every other item uses the title, falling back to the content when the
     * title is empty.
     */
    private String getTitle(OutSideCityItem bean) {
        String result;
        if (TextUtils.equals(bean.getContentType(), FlowInfoContentType.advertisement.name())) {
            int template = bean.getTemplate();
            if (template == 31 || template == 40) {
                if (TextUtils.isEmpty(bean.getSummary())) {
                    result = bean.getContent();
                } else {
                    result = bean.getSummary();
                }
                return result;
            }
        }
        if (TextUtils.isEmpty(bean.getTitle())) {
            result = bean.getContent();
        } else {
            result = bean.getTitle();
        }
        return result;
    }

    @Override
    protected BindingViewHolder<ViewDataBinding> buildViewHolder(ViewGroup parent, int viewType, int layoutId,
            int variableId) {
        // The layoutId and variableId passed in are not used; each branch supplies its own layout
        // and the value 12. Big picture and three-picture rows share one layout, and its
        // horizontal image list gets a new FlowInfoImageListAdapter for each holder built.
        if (viewType == FlowInfoDataType.bigpic.ordinal() || viewType == FlowInfoDataType.threepic.ordinal()) {
            BindingViewHolder<ViewDataBinding> holder = super.buildViewHolder(parent, viewType,
                    R.layout.flow_list_item_images_view, 12);
            FlowListItemImagesViewBinding binding = (FlowListItemImagesViewBinding) holder.getBinding();
            binding.setVm(new OutSideCityItemViewModel());
            binding.imageHslv.setAdapter(new FlowInfoImageListAdapter(getContext()));
            return holder;
        } else if (viewType == FlowInfoDataType.longtext.ordinal()) {
            BindingViewHolder<ViewDataBinding> holder = super.buildViewHolder(parent, viewType,
                    R.layout.flow_info_list_item_graphic_two_view, 12);
            FlowInfoListItemGraphicTwoViewBinding binding = (FlowInfoListItemGraphicTwoViewBinding) holder
                    .getBinding();
            binding.setVm(new OutSideCityItemViewModel());
            return holder;
        } else if (viewType == FlowInfoDataType.shorttext.ordinal()) {
            BindingViewHolder<ViewDataBinding> holder = super.buildViewHolder(parent, viewType,
                    R.layout.flow_info_list_item_graphic_one_view, 12);
            FlowInfoListItemGraphicOneViewBinding binding = (FlowInfoListItemGraphicOneViewBinding) holder.getBinding();
            binding.setVm(new OutSideCityItemViewModel());
            return holder;
        } else {
            BindingViewHolder<ViewDataBinding> holder = super.buildViewHolder(parent, viewType,
                    R.layout.flow_info_list_item_text_view, 12);
            FlowInfoListItemTextViewBinding binding = (FlowInfoListItemTextViewBinding) holder.getBinding();
            binding.setVm(new OutSideCityItemViewModel());
            return holder;
        }
    }

    @Override
    protected void bindViewHolder(ViewDataBinding binding, int modelId, int viewType) {
        // The third argument is used as the index into the data list.
        OutSideCityItem item = getDatalist().get(viewType);
        binding.setVariable(modelId, item);
    }

}
