/*
 * Declares the base binding type for the right-image ad post layout. It exposes four of the
 * layout's views by name and holds the model and the view model, which subclasses set through the
 * abstract setters. Static inflate and bind methods build an instance from
 * item_post_ad_right_image_view; the versions without a component use DataBindingUtil's default
 * component.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.ui.R;
import com.zenneto.viewModels.PostItemViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemPostAdRightImageViewBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout containerRl;
    @NonNull
    public final RoundedImageView imageRiv;
    @NonNull
    public final RelativeLayout infoRl;
    @NonNull
    public final TextView titleTv;

    /**
     * Written only by the subclass setters. The getters return the last value set, or null before
     * any set.
     */
    @Bindable
    protected BasePostItem mModel;

    @Bindable
    protected PostItemViewModel mVm;

    /**
     * _localFieldCount sizes the observable slots that the subclass registers. The views arrive
     * already found and cast by the subclass.
     */
    protected ItemPostAdRightImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout containerRl,
            RoundedImageView imageRiv, RelativeLayout infoRl, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerRl = containerRl;
        this.imageRiv = imageRiv;
        this.infoRl = infoRl;
        this.titleTv = titleTv;
    }

    public abstract void setModel(@Nullable BasePostItem model);

    @Nullable
    public BasePostItem getModel() {
        return mModel;
    }

    public abstract void setVm(@Nullable PostItemViewModel vm);

    @Nullable
    public PostItemViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ItemPostAdRightImageViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot are passed on unchanged. When attachToRoot is false, root only
        // supplies layout parameters, as with LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPostAdRightImageViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPostAdRightImageViewBinding>inflateInternal(inflater, R.layout.item_post_ad_right_image_view, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPostAdRightImageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPostAdRightImageViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the views start detached and get no layout parameters from a
        // container.
        return ViewDataBinding.<ItemPostAdRightImageViewBinding>inflateInternal(inflater, R.layout.item_post_ad_right_image_view, null, false, component);
    }

    public static ItemPostAdRightImageViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPostAdRightImageViewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Wraps a view that was already inflated from this layout. The cast expects the layout id
        // to map to this binding type.
        return (ItemPostAdRightImageViewBinding)bind(component, view, R.layout.item_post_ad_right_image_view);
    }
}
