/*
 * Gives typed access to the item_post_marquee_view layout: a rounded image and a marquee view,
 * plus the post model and post view model bound to them. Every inflate and bind overload hands the
 * layout id and a binding component to ViewDataBinding. When no component is given, the library
 * default is used. The abstract setters are where a concrete subclass schedules view updates,
 * while the getters only read back the stored fields.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.ui.R;
import com.zenneto.viewModels.PostItemViewModel;
import com.cloud.coms.marquee.XMarqueeView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemPostMarqueeViewBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView imageRiv;
    @NonNull
    public final XMarqueeView marqueeInfoXmv;
    @Bindable
    protected PostItemViewModel mVm;
    @Bindable
    protected BasePostItem mModel;

    /**
     * Both views are taken as found in the inflated hierarchy. _localFieldCount sizes the parent's
     * table of observed variables.
     */
    protected ItemPostMarqueeViewBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView imageRiv, XMarqueeView marqueeInfoXmv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageRiv = imageRiv;
        this.marqueeInfoXmv = marqueeInfoXmv;
    }

    public static ItemPostMarqueeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPostMarqueeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the returned hierarchy
        // is not added to it, following LayoutInflater.
        return ViewDataBinding.<ItemPostMarqueeViewBinding>inflateInternal(inflater, R.layout.item_post_marquee_view, root, attachToRoot, component);
    }

    public static ItemPostMarqueeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPostMarqueeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above, with no parent and no attachment, so the caller must place
        // the returned root itself.
        return ViewDataBinding.<ItemPostMarqueeViewBinding>inflateInternal(inflater, R.layout.item_post_marquee_view, null, false, component);
    }

    public static ItemPostMarqueeViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPostMarqueeViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The parent bind resolves a binding for this layout id on an existing view, and the cast
        // expects this layout's binding type.
        return (ItemPostMarqueeViewBinding)bind(component, view, R.layout.item_post_marquee_view);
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
}
