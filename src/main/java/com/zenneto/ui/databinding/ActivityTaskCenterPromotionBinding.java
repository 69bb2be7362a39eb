/*
 * Holds the views of the task-center promotion layout, including a nested binding for the included
 * treasure-box layout, and supplies static factories that inflate or bind
 * R.layout.activity_task_center_promotion. The layout declares no variables, so once the binding
 * is created its remaining work is keeping the nested binding in step with this one.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.org.pulltorefresh.library.PullToRefreshWebView;
import com.zenneto.ui.R;
import com.cloud.coms.themes.ThemeTextView;

public abstract class ActivityTaskCenterPromotionBinding extends ViewDataBinding {

    public final TextView bundleVersionTv;

    public final PullToRefreshWebView findRefreshWebView;

    public final ThemeTextView headTtv;

    public final View loadErrorRl;

    public final IncludeTreasureBoxLayoutBinding treasureBoxLayout;

    /**
     * Receives views and the nested binding already cast by the subclass from its mapped slots;
     * loadErrorRl arrives typed only as View.
     */
    protected ActivityTaskCenterPromotionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bundleVersionTv, PullToRefreshWebView findRefreshWebView, ThemeTextView headTtv, View loadErrorRl, IncludeTreasureBoxLayoutBinding treasureBoxLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bundleVersionTv = bundleVersionTv;
        this.findRefreshWebView = findRefreshWebView;
        this.headTtv = headTtv;
        this.loadErrorRl = loadErrorRl;
        this.treasureBoxLayout = treasureBoxLayout;
        // Links the nested binding to this one so that a rebind it requests is passed up here.
        // This must run after the field is assigned, since the field is what is passed.
        setContainedBinding(this.treasureBoxLayout);
    }

    /**
     * Default-component inflation; root supplies layout parameters and is attached to only when
     * attachToRoot is true.
     */
    public static ActivityTaskCenterPromotionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTaskCenterPromotionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityTaskCenterPromotionBinding>inflateInternal(inflater, R.layout.activity_task_center_promotion, root, attachToRoot, component);
    }
    /**
     * Parentless inflation, for callers that will set the returned root as content or add it
     * themselves.
     */
    public static ActivityTaskCenterPromotionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTaskCenterPromotionBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ActivityTaskCenterPromotionBinding>inflateInternal(inflater, R.layout.activity_task_center_promotion, null, false, component);
    }
    /**
     * Binds a view already inflated from activity_task_center_promotion, using the default
     * component.
     */
    public static ActivityTaskCenterPromotionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTaskCenterPromotionBinding bind(View view, Object component) {
        return (ActivityTaskCenterPromotionBinding)bind(component, view, R.layout.activity_task_center_promotion);
    }
}
