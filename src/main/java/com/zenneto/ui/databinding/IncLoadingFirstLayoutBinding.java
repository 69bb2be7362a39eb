/*
 * Declares the four view fields of inc_loading_first_layout and the static factories that inflate
 * or bind that layout. Each overload that takes no component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, which hands the layout id to
 * ViewDataBinding.inflateInternal. bind(View) forwards to ViewDataBinding.bind with the same id in
 * the same way. The subclass fills the fields through the protected constructor.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

public abstract class IncLoadingFirstLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flProgress;
    @NonNull
    public final ProgressBar pullToRefreshProgress;
    @NonNull
    public final TextView pullToRefreshSubText;
    @NonNull
    public final TextView pullToRefreshText;

    /**
     * Fields are final and set once here. _localFieldCount is the number of observed fields the
     * base class tracks, and the subclass passes 0.
     */
    protected IncLoadingFirstLayoutBinding(Object _bindingComponent, View _root,
                                           int _localFieldCount, FrameLayout flProgress, ProgressBar pullToRefreshProgress,
                                           TextView pullToRefreshSubText, TextView pullToRefreshText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flProgress = flProgress;
        this.pullToRefreshProgress = pullToRefreshProgress;
        this.pullToRefreshSubText = pullToRefreshSubText;
        this.pullToRefreshText = pullToRefreshText;
    }

    @NonNull
    public static IncLoadingFirstLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot only matters when root is non-null; with true, the inflated view is added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncLoadingFirstLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot,
                                                       @Nullable Object component) {
        return ViewDataBinding.<IncLoadingFirstLayoutBinding>inflateInternal(inflater, R.layout.inc_loading_first_layout,
                root, attachToRoot, component);
    }

    @NonNull
    public static IncLoadingFirstLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncLoadingFirstLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // Passes a null parent and false, so the view is inflated detached and without layout
        // params from a parent.
        return ViewDataBinding.<IncLoadingFirstLayoutBinding>inflateInternal(inflater, R.layout.inc_loading_first_layout,
                null, false, component);
    }

    @NonNull
    public static IncLoadingFirstLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncLoadingFirstLayoutBinding bind(@NonNull View view,
                                                    @Nullable Object component) {
        // The cast assumes view is the root of an inc_loading_first_layout inflation, since
        // ViewDataBinding.bind picks the binding from the layout id.
        return (IncLoadingFirstLayoutBinding)bind(component, view, R.layout.inc_loading_first_layout);
    }
}
