/*
 * Declares the views and handler slot of the my-community layout: an empty-state LinearLayout, the
 * header, and an XRefreshRecyclerView list as public final fields, plus the bindable
 * MyCommunityActivity handler. The static inflate and bind overloads produce the binding for
 * R.layout.activity_my_community, defaulting to DataBindingUtil's default component. setHandler is
 * abstract and left to the generated subclass.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyCommunityActivity;
import com.cloud.coms.refresh.XRefreshRecyclerView;
import com.cloud.coms.themes.ThemeTextView;

public abstract class ActivityMyCommunityBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout emptyLl;
    @NonNull
    public final ThemeTextView headTtv;
    @NonNull
    public final XRefreshRecyclerView listXrrv;
    @Bindable
    protected MyCommunityActivity mHandler;

    /**
     * The views arrive in a fixed order from the subclass, which casts them out of its slot array.
     */
    protected ActivityMyCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout emptyLl,
                                         ThemeTextView headTtv, XRefreshRecyclerView listXrrv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLl = emptyLl;
        this.headTtv = headTtv;
        this.listXrrv = listXrrv;
    }

    public abstract void setHandler(@Nullable MyCommunityActivity handler);

    @Nullable
    public MyCommunityActivity getHandler() {
        return mHandler;
    }

    /**
     * Delegates to the component overload with the default component. attachToRoot only has effect
     * when root is non-null.
     */
    @NonNull
    public static ActivityMyCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMyCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMyCommunityBinding>inflateInternal(inflater, R.layout.activity_my_community, root, attachToRoot, component);
    }
    /**
     * Parentless inflation, so the returned root has no container layout parameters yet.
     */
    @NonNull
    public static ActivityMyCommunityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMyCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMyCommunityBinding>inflateInternal(inflater, R.layout.activity_my_community, null, false, component);
    }
    /**
     * Binds an existing view tree of this layout with the default component.
     */
    public static ActivityMyCommunityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMyCommunityBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMyCommunityBinding)bind(component, view, R.layout.activity_my_community);
    }
}
