/*
 * Declares the abstract binding for the activity_tt_video layout, which exposes its header text
 * view and frame container as final fields and provides static factories. The inflate overloads
 * without a component call the ones that take DataBindingUtil's default component, and those
 * inflate the layout through ViewDataBinding.inflateInternal. The bind overloads wrap a view that
 * is already inflated in the same way. Subclasses pass the located views to the constructor, so
 * each field is set once and never reassigned.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

public abstract class ActivityTtVideoBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout containerFl;
    @NonNull
    public final com.cloud.coms.themes.ThemeTextView headTtv;
    protected ActivityTtVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout containerFl
        , com.cloud.coms.themes.ThemeTextView headTtv
    ) {
        // The local field count is passed through unchanged; ActivityTtVideoBindingImpl passes 0
        // because it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerFl = containerFl;
        this.headTtv = headTtv;
    }

    @NonNull
    public static ActivityTtVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTtVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTtVideoBinding>inflateInternal(inflater, R.layout.activity_tt_video, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityTtVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTtVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the binding's root is detached, so the caller
        // must add it to a view hierarchy.
        return ViewDataBinding.<ActivityTtVideoBinding>inflateInternal(inflater, R.layout.activity_tt_video, null, false, component);
    }
    public static ActivityTtVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTtVideoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityTtVideoBinding)bind(component, view, R.layout.activity_tt_video);
    }
}
