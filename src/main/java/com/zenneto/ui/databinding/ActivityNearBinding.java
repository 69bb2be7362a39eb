/*
 * Exposes the eleven views of the near layout as public final fields: a content FrameLayout, the
 * header, two RelativeLayouts, three TextViews, an ImageView, and three fields typed only as View.
 * It declares no bindable variable, so callers use the fields directly. The static inflate and
 * bind overloads build the binding for R.layout.activity_near, defaulting to DataBindingUtil's
 * default component.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.cloud.coms.themes.ThemeTextView;

public abstract class ActivityNearBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentFl;
    @NonNull
    public final ThemeTextView headTtv;
    /**
     * Typed as plain View, so only View methods are available without a cast. The same holds for
     * nearShopBottom and rightTabBottomBtn.
     */
    @NonNull
    public final View leftTabBottomBtn;
    @NonNull
    public final ImageView nearPersonIv;
    @NonNull
    public final RelativeLayout nearPersonRl;
    @NonNull
    public final TextView nearPersonTv;
    @NonNull
    public final TextView nearPostTv;
    @NonNull
    public final View nearShopBottom;
    @NonNull
    public final RelativeLayout nearShopRl;
    @NonNull
    public final TextView nearShopTv;
    @NonNull
    public final View rightTabBottomBtn;

    /**
     * Views are passed positionally, and several parameters share a type (three TextView, three
     * View, two RelativeLayout). Reordering them without changing the caller would put views in
     * the wrong fields with no compile error.
     */
    protected ActivityNearBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentFl,
                                  ThemeTextView headTtv, View leftTabBottomBtn, ImageView nearPersonIv, RelativeLayout nearPersonRl,
                                  TextView nearPersonTv, TextView nearPostTv, View nearShopBottom, RelativeLayout nearShopRl,
                                  TextView nearShopTv, View rightTabBottomBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFl = contentFl;
        this.headTtv = headTtv;
        this.leftTabBottomBtn = leftTabBottomBtn;
        this.nearPersonIv = nearPersonIv;
        this.nearPersonRl = nearPersonRl;
        this.nearPersonTv = nearPersonTv;
        this.nearPostTv = nearPostTv;
        this.nearShopBottom = nearShopBottom;
        this.nearShopRl = nearShopRl;
        this.nearShopTv = nearShopTv;
        this.rightTabBottomBtn = rightTabBottomBtn;
    }

    /**
     * root, if given, supplies layout parameters, and attachToRoot decides whether the inflated
     * view joins it.
     */
    @NonNull
    public static ActivityNearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityNearBinding>inflateInternal(inflater, R.layout.activity_near, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, using the default component.
     */
    @NonNull
    public static ActivityNearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNearBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityNearBinding>inflateInternal(inflater, R.layout.activity_near, null, false, component);
    }
    /**
     * Wraps an existing view tree inflated from R.layout.activity_near.
     */
    public static ActivityNearBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityNearBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityNearBinding)bind(component, view, R.layout.activity_near);
    }
}
