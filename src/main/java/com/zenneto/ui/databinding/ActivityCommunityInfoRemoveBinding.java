/*
 * Declares the typed view fields and the handler slot for the community-info removal layout, along
 * with static factories that inflate or bind that layout. Every inflate or bind variant ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.activity_community_info_remove. The
 * library then returns the concrete subclass, whose constructor fills these final fields from its
 * mapped views. The subclass's setHandler stores the handler in mHandler, and getHandler returns
 * it, which is null until one is set.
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

import com.zenneto.ui.R;

public abstract class ActivityCommunityInfoRemoveBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox adCb;
    @NonNull
    public final com.cloud.coms.themes.ThemeTextView headTtv;
    @NonNull
    public final android.widget.CheckBox illegalCb;
    @NonNull
    public final android.widget.TextView infoContentTv;
    @NonNull
    public final android.widget.CheckBox noRelationCb;
    @NonNull
    public final android.widget.CheckBox otherCb;
    @NonNull
    public final android.widget.EditText reasonEt;
            @Bindable
    protected com.zenneto.ui.activity.CommunityInfoRemoveActivity mHandler;
    @NonNull
    public final android.widget.Button submitBtn;
    /**
     * The subclass passes these views already cast from its bindings array, in this parameter
     * order. _localFieldCount sizes the base class's table of observed fields.
     */
    protected ActivityCommunityInfoRemoveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox adCb
        , com.cloud.coms.themes.ThemeTextView headTtv
        , android.widget.CheckBox illegalCb
        , android.widget.TextView infoContentTv
        , android.widget.CheckBox noRelationCb
        , android.widget.CheckBox otherCb
        , android.widget.EditText reasonEt
        , android.widget.Button submitBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adCb = adCb;
        this.headTtv = headTtv;
        this.illegalCb = illegalCb;
        this.infoContentTv = infoContentTv;
        this.noRelationCb = noRelationCb;
        this.otherCb = otherCb;
        this.reasonEt = reasonEt;
        this.submitBtn = submitBtn;
    }
    /**
     * Left abstract so the implementation can store the handler and also mark it dirty to schedule
     * a rebind.
     */
    public abstract void setHandler(@Nullable com.zenneto.ui.activity.CommunityInfoRemoveActivity Handler);
    @Nullable
    public com.zenneto.ui.activity.CommunityInfoRemoveActivity getHandler() {
        return mHandler;
    }
    @NonNull
    public static ActivityCommunityInfoRemoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default DataBindingComponent. With attachToRoot true, the inflated
        // tree is added to root; otherwise root only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCommunityInfoRemoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCommunityInfoRemoveBinding>inflateInternal(inflater, R.layout.activity_community_info_remove, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCommunityInfoRemoveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
        @NonNull
    @Deprecated
    public static ActivityCommunityInfoRemoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the view is inflated detached, without layout params from
        // any parent.
        return ViewDataBinding.<ActivityCommunityInfoRemoveBinding>inflateInternal(inflater, R.layout.activity_community_info_remove, null, false, component);
    }
        public static ActivityCommunityInfoRemoveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCommunityInfoRemoveBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already-inflated view; the cast assumes the view came from
        // activity_community_info_remove.
        return (ActivityCommunityInfoRemoveBinding)bind(component, view, R.layout.activity_community_info_remove);
    }
}
