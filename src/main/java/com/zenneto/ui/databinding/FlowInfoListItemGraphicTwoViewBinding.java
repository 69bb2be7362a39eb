/*
 * Typed view holder for the flow_info_list_item_graphic_two_view layout, holding final references
 * to five of its views plus two bindable variables: an OutSideCityItem and its
 * OutSideCityItemViewModel. Unlike the graphic-one binding, it exposes no left container view.
 * Every static factory resolves to inflateInternal or bind with this layout id, and a concrete
 * subclass implements setModel and setVm to push changes into the views.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class FlowInfoListItemGraphicTwoViewBinding extends ViewDataBinding {
    @NonNull
    public final IconView deleteIv;

    @NonNull
    public final TextView flowInfoTitleTv;

    /**
     * Null until setModel stores an item; getModel hands back the same reference.
     */
    @Bindable
    protected OutSideCityItem mModel;

    @Bindable
    protected OutSideCityItemViewModel mVm;

    @NonNull
    public final RoundedImageView imageRiv;

    @NonNull
    public final TextView nowDownloadTv;

    @NonNull
    public final ImageView videoTagIv;

    /**
     * Called only from subclasses with views already taken from the inflated layout; the final
     * fields fix these references for the binding's life.
     */
    @SuppressWarnings("unchecked")
    protected FlowInfoListItemGraphicTwoViewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, IconView deleteIv, TextView flowInfoTitleTv,
            RoundedImageView imageRiv, TextView nowDownloadTv, ImageView videoTagIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteIv = deleteIv;
        this.flowInfoTitleTv = flowInfoTitleTv;
        this.imageRiv = imageRiv;
        this.nowDownloadTv = nowDownloadTv;
        this.videoTagIv = videoTagIv;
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
     * Left abstract so the concrete binding can mark the model as changed and schedule a view
     * update; null is allowed.
     */
    public abstract void setModel(@Nullable OutSideCityItem model);

    public abstract void setVm(@Nullable OutSideCityItemViewModel vm);

    @NonNull
    public static FlowInfoListItemGraphicTwoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default DataBindingComponent and defers to the overload that takes a
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FlowInfoListItemGraphicTwoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is false, root only provides layout params, and the caller is
        // responsible for adding the returned root to a parent.
        return ViewDataBinding.<FlowInfoListItemGraphicTwoViewBinding>inflateInternal(inflater, R.layout.flow_info_list_item_graphic_two_view, root, attachToRoot, component);
    }

    @NonNull
    public static FlowInfoListItemGraphicTwoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FlowInfoListItemGraphicTwoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the returned root has no container layout params until it is
        // added somewhere.
        return ViewDataBinding.<FlowInfoListItemGraphicTwoViewBinding>inflateInternal(inflater, R.layout.flow_info_list_item_graphic_two_view, null, false, component);
    }

    @NonNull
    public static FlowInfoListItemGraphicTwoViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FlowInfoListItemGraphicTwoViewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // view must be the root of an inflated flow_info_list_item_graphic_two_view; the result is
        // cast to this binding type.
        return (FlowInfoListItemGraphicTwoViewBinding)bind(component, view, R.layout.flow_info_list_item_graphic_two_view);
    }
}
