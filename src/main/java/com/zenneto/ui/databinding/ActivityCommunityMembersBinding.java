/*
 * Declares the header view, the refreshable list view and the handler slot for the community
 * members layout, along with static factories that inflate or bind activity_community_members
 * through ViewDataBinding. The implementing subclass fills the final fields from its mapped views
 * and implements setHandler, while getHandler returns mHandler, which is null until a handler is
 * set.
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

public abstract class ActivityCommunityMembersBinding extends ViewDataBinding {
    @NonNull
    public final com.cloud.coms.themes.ThemeTextView headTtv;
            @Bindable
    protected com.zenneto.ui.activity.CommunityMembersActivity mHandler;
    @NonNull
    public final com.cloud.coms.refresh.XRefreshRecyclerView listXrrv;
    /**
     * The subclass passes both views already cast from its bindings array; _localFieldCount sizes
     * the base class's table of observed fields.
     */
    protected ActivityCommunityMembersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.cloud.coms.themes.ThemeTextView headTtv
        , com.cloud.coms.refresh.XRefreshRecyclerView listXrrv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headTtv = headTtv;
        this.listXrrv = listXrrv;
    }
    public abstract void setHandler(@Nullable com.zenneto.ui.activity.CommunityMembersActivity Handler);
    @Nullable
    public com.zenneto.ui.activity.CommunityMembersActivity getHandler() {
        return mHandler;
    }
    @NonNull
    public static ActivityCommunityMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default DataBindingComponent; with attachToRoot true the inflated
        // tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCommunityMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCommunityMembersBinding>inflateInternal(inflater, R.layout.activity_community_members, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCommunityMembersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
        @NonNull
    @Deprecated
    public static ActivityCommunityMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the tree is inflated detached and without parent layout
        // params.
        return ViewDataBinding.<ActivityCommunityMembersBinding>inflateInternal(inflater, R.layout.activity_community_members, null, false, component);
    }
        public static ActivityCommunityMembersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCommunityMembersBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view; the cast assumes it was inflated from
        // activity_community_members.
        return (ActivityCommunityMembersBinding)bind(component, view, R.layout.activity_community_members);
    }
}
