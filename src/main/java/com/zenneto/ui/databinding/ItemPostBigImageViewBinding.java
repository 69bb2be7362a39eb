/*
 * Declares the base binding type for the big-image post layout. It exposes five views by name,
 * among them two LinearLayouts (attrViewLl and infoRl), and holds the model and view model, which
 * subclasses set through the abstract setters. Static inflate and bind methods build an instance
 * from item_post_big_image_view, and the versions without a component use DataBindingUtil's
 * default component.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public abstract class ItemPostBigImageViewBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout attrViewLl;
    @NonNull
    public final RelativeLayout containerRl;
    @NonNull
    public final RoundedImageView imageRiv;
    @NonNull
    public final LinearLayout infoRl;
    @NonNull
    public final TextView titleTv;

    /**
     * Set only by subclass setters. getModel and getVm return these values as they are, which is
     * null until a set.
     */
    @Bindable
    protected BasePostItem mModel;

    @Bindable
    protected PostItemViewModel mVm;

    /**
     * The subclass passes each view already cast in this parameter order. _localFieldCount tells
     * the base class how many observable slots to keep.
     */
    protected ItemPostBigImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout attrViewLl,
            RelativeLayout containerRl, RoundedImageView imageRiv, LinearLayout infoRl, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attrViewLl = attrViewLl;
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
    public static ItemPostBigImageViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only provides layout parameters for the new views, as with
        // LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPostBigImageViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPostBigImageViewBinding>inflateInternal(inflater, R.layout.item_post_big_image_view, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPostBigImageViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, and the views are inflated with no parent and not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPostBigImageViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemPostBigImageViewBinding>inflateInternal(inflater, R.layout.item_post_big_image_view, null, false, component);
    }

    public static ItemPostBigImageViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPostBigImageViewBinding bind(@NonNull View view, @Nullable Object component)
    {
        // Expects a view inflated from item_post_big_image_view and casts the binding found for
        // that layout id to this type.
        return (ItemPostBigImageViewBinding)bind(component, view, R.layout.item_post_big_image_view);
    }
}
