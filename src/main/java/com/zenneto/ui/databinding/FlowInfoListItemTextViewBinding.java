/*
 * Typed view holder for the flow_info_list_item_text_view layout: a text-only list item with three
 * bound views (the delete icon, the title and the download text) and no image or video tag. It
 * carries the same OutSideCityItem model and OutSideCityItemViewModel variables as the graphic
 * bindings. Its static factories all end in inflateInternal or bind with this layout id, and a
 * concrete subclass implements the two setters.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.netdata.beans.outside.OutSideCityItem;
import com.zenneto.ui.R;
import com.zenneto.viewModels.OutSideCityItemViewModel;
import com.cloud.coms.icons.IconView;

public abstract class FlowInfoListItemTextViewBinding extends ViewDataBinding {
    @NonNull
    public final IconView deleteIv;

    @NonNull
    public final TextView flowInfoTitleTv;

    /**
     * Holds the last item passed to setModel, or null before any call.
     */
    @Bindable
    protected OutSideCityItem mModel;

    @Bindable
    protected OutSideCityItemViewModel mVm;

    @NonNull
    public final TextView nowDownloadTv;

    /**
     * Subclasses pass the three views already located in the inflated layout; the final fields
     * keep them fixed afterwards.
     */
    @SuppressWarnings("unchecked")
    protected FlowInfoListItemTextViewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, IconView deleteIv, TextView flowInfoTitleTv, TextView nowDownloadTv
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteIv = deleteIv;
        this.flowInfoTitleTv = flowInfoTitleTv;
        this.nowDownloadTv = nowDownloadTv;
    }

    @Nullable
    public OutSideCityItem getModel() {
        return mModel;
    }

    @Nullable
    public OutSideCityItemViewModel getVm() {
        return mVm;
    }

    /**
     * Implemented by the concrete binding, which records the change and schedules a view update;
     * null is permitted.
     */
    public abstract void setModel(@Nullable OutSideCityItem model);

    public abstract void setVm(@Nullable OutSideCityItemViewModel vm);

    @NonNull
    public static FlowInfoListItemTextViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component and hands off to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FlowInfoListItemTextViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the caller must add the returned root view to its parent; root
        // then only shapes the layout params.
        return ViewDataBinding.<FlowInfoListItemTextViewBinding>inflateInternal(inflater, R.layout.flow_info_list_item_text_view, root, attachToRoot, component);
    }

    @NonNull
    public static FlowInfoListItemTextViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FlowInfoListItemTextViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflated without a parent, so the root view starts with no container layout params.
        return ViewDataBinding.<FlowInfoListItemTextViewBinding>inflateInternal(inflater, R.layout.flow_info_list_item_text_view, null, false, component);
    }

    @NonNull
    public static FlowInfoListItemTextViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FlowInfoListItemTextViewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // view must be the root of an inflated flow_info_list_item_text_view; the result is cast
        // by layout id to this type.
        return (FlowInfoListItemTextViewBinding)bind(component, view, R.layout.flow_info_list_item_text_view);
    }
}
