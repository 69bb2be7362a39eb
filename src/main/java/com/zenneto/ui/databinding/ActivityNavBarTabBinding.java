/*
 * Declares the view holder for the nav-bar-tab layout: the header and a NavBarTabLayout as public
 * final fields. There is no bindable variable or setHandler, so callers work with the views
 * directly. The static inflate and bind overloads create the binding for
 * R.layout.activity_nav_bar_tab, using DataBindingUtil's default component when none is given.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.view.NavBarTabLayout;
import com.cloud.coms.themes.ThemeTextView;

public abstract class ActivityNavBarTabBinding extends ViewDataBinding {
    @NonNull
    public final ThemeTextView headTtv;
    /**
     * The app's own NavBarTabLayout view, exposed for the activity to configure.
     */
    @NonNull
    public final NavBarTabLayout navigationColumnLayout;

    /**
     * The two views are supplied positionally by the subclass from its slot array.
     */
    protected ActivityNavBarTabBinding(Object _bindingComponent, View _root, int _localFieldCount, ThemeTextView headTtv,
                                       NavBarTabLayout navigationColumnLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headTtv = headTtv;
        this.navigationColumnLayout = navigationColumnLayout;
    }

    /**
     * root supplies layout parameters when present, and attachToRoot decides whether the view is
     * added to it.
     */
    @NonNull
    public static ActivityNavBarTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNavBarTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityNavBarTabBinding>inflateInternal(inflater, R.layout.activity_nav_bar_tab, root, attachToRoot, component);
    }
    /**
     * Inflates detached from any parent, with the default component.
     */
    @NonNull
    public static ActivityNavBarTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNavBarTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityNavBarTabBinding>inflateInternal(inflater, R.layout.activity_nav_bar_tab, null, false, component);
    }
    /**
     * Attaches a binding to an already inflated view tree of this layout.
     */
    public static ActivityNavBarTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityNavBarTabBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityNavBarTabBinding)bind(component, view, R.layout.activity_nav_bar_tab);
    }
}
