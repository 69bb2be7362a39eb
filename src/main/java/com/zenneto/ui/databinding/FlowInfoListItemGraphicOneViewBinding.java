/*
 * Typed view holder for the flow_info_list_item_graphic_one_view layout. It keeps final references
 * to six views of that layout and two bindable variables: an OutSideCityItem model and an
 * OutSideCityItemViewModel. Every static inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. A concrete subclass
 * implements setModel and setVm to push changes into the views. The getters only return whatever
 * was last stored, so both are null until a caller sets them.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public abstract class FlowInfoListItemGraphicOneViewBinding extends ViewDataBinding {
    @NonNull
    public final IconView deleteIv;

    @NonNull
    public final TextView flowInfoTitleTv;

    @Bindable
    protected OutSideCityItem mModel;

    @Bindable
    protected OutSideCityItemViewModel mVm;

    @NonNull
    public final RoundedImageView imageRiv;

    @NonNull
    public final LinearLayout listLeftContainerLl;

    @NonNull
    public final TextView nowDownloadTv;

    @NonNull
    public final ImageView videoTagIv;

    /**
     * Only subclasses call this, passing views already located in the inflated layout; the fields
     * are final, so these references hold for the binding's lifetime.
     */
    @SuppressWarnings("unchecked")
    protected FlowInfoListItemGraphicOneViewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, IconView deleteIv, TextView flowInfoTitleTv,
            RoundedImageView imageRiv, LinearLayout listLeftContainerLl, TextView nowDownloadTv,
            ImageView videoTagIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteIv = deleteIv;
        this.flowInfoTitleTv = flowInfoTitleTv;
        this.imageRiv = imageRiv;
        this.listLeftContainerLl = listLeftContainerLl;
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
     * Abstract so the concrete binding can record which variable changed and schedule a view
     * update; null is accepted.
     */
    public abstract void setModel(@Nullable OutSideCityItem model);

    public abstract void setVm(@Nullable OutSideCityItemViewModel vm);

    @NonNull
    public static FlowInfoListItemGraphicOneViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent from DataBindingUtil and delegates to
        // the four-argument overload, which does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FlowInfoListItemGraphicOneViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters, and the caller must
        // add the returned root view to a parent itself.
        return ViewDataBinding.<FlowInfoListItemGraphicOneViewBinding>inflateInternal(inflater, R.layout.flow_info_list_item_graphic_one_view, root, attachToRoot, component);
    }

    @NonNull
    public static FlowInfoListItemGraphicOneViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FlowInfoListItemGraphicOneViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root view gets no container layout
        // params until someone adds it.
        return ViewDataBinding.<FlowInfoListItemGraphicOneViewBinding>inflateInternal(inflater, R.layout.flow_info_list_item_graphic_one_view, null, false, component);
    }

    @NonNull
    public static FlowInfoListItemGraphicOneViewBinding bind(@NonNull View view) {
        // Same as the two-argument bind, with the default component filled in.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FlowInfoListItemGraphicOneViewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must be the root of an inflated flow_info_list_item_graphic_one_view; the
        // result is cast to this type by layout id.
        return (FlowInfoListItemGraphicOneViewBinding)bind(component, view, R.layout.flow_info_list_item_graphic_one_view);
    }
}
