/*
 * Gives typed access to the item_post_tencent_ad layout: a divider view and a frame layout, plus
 * three bindable variables, a post model, a post view model and an advertising view model. The
 * inflate and bind overloads all pass the layout id and a binding component to ViewDataBinding,
 * using the library default when none is given. The concrete subclass decides how each abstract
 * setter affects the views. The getters just return the stored fields.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.ui.R;
import com.zenneto.viewModels.AdvertisingViewModel;
import com.zenneto.viewModels.PostItemViewModel;

public abstract class ItemPostTencentAdBinding extends ViewDataBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout tencentAdFl;
    @Bindable
    protected PostItemViewModel mVm;
    @Bindable
    protected BasePostItem mModel;
    @Bindable
    protected AdvertisingViewModel mAdvm;

    /**
     * The divider and frame layout arrive already resolved from the inflated hierarchy;
     * _localFieldCount sizes the parent's table of observed variables.
     */
    protected ItemPostTencentAdBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, FrameLayout tencentAdFl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.tencentAdFl = tencentAdFl;
    }

    public static ItemPostTencentAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPostTencentAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only provides layout parameters and the hierarchy is
        // returned unattached.
        return ViewDataBinding.<ItemPostTencentAdBinding>inflateInternal(inflater, R.layout.item_post_tencent_ad, root, attachToRoot, component);
    }

    public static ItemPostTencentAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPostTencentAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Builds a standalone hierarchy with no parent, leaving the caller to attach its root.
        return ViewDataBinding.<ItemPostTencentAdBinding>inflateInternal(inflater, R.layout.item_post_tencent_ad, null, false, component);
    }

    public static ItemPostTencentAdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPostTencentAdBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the binding that the parent bind creates for item_post_tencent_ad.
        return (ItemPostTencentAdBinding)bind(component, view, R.layout.item_post_tencent_ad);
    }

    public abstract void setVm(@Nullable PostItemViewModel vm);

    @Nullable
    public PostItemViewModel getVm() {
        return mVm;
    }

    public abstract void setModel(@Nullable BasePostItem model);

    @Nullable
    public BasePostItem getModel() {
        return mModel;
    }

    /**
     * Unlike the other two variables, this one is typed as an advertising view model, and the
     * concrete class feeds it into the divider and frame layout updates.
     */
    public abstract void setAdvm(@Nullable AdvertisingViewModel advm);

    @Nullable
    public AdvertisingViewModel getAdvm() {
        return mAdvm;
    }
}
