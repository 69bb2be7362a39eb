/*
 * Exposes the two views of the activity_tt_novel layout, containerFl and headTtv, as final fields.
 * It offers static factories that inflate that layout, or bind an already inflated view, through
 * ViewDataBinding. It declares no handler or variable, so the only state it holds is the two views
 * passed to its constructor.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.cloud.coms.themes.ThemeTextView;

public abstract class ActivityTtNovelBinding extends ViewDataBinding {

    public final FrameLayout containerFl;

    public final ThemeTextView headTtv;

    /**
     * Called by a concrete subclass with views it found in the inflated hierarchy; the fields are
     * final, so they are set only here.
     */
    protected ActivityTtNovelBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout containerFl, ThemeTextView headTtv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerFl = containerFl;
        this.headTtv = headTtv;
    }

    /**
     * Uses the default binding component; root is attached to only when attachToRoot is true.
     */
    public static ActivityTtNovelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTtNovelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityTtNovelBinding>inflateInternal(inflater, R.layout.activity_tt_novel, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, leaving the caller to place the returned root.
     */
    public static ActivityTtNovelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTtNovelBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ActivityTtNovelBinding>inflateInternal(inflater, R.layout.activity_tt_novel, null, false, component);
    }
    /**
     * Binds a view already inflated from activity_tt_novel, using the default component.
     */
    public static ActivityTtNovelBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTtNovelBinding bind(View view, Object component) {
        return (ActivityTtNovelBinding)bind(component, view, R.layout.activity_tt_novel);
    }
}
