/*
 * Declares the typed view holder for the modify-community-name layout. Public final fields give
 * direct access to the commit button, the content EditText, the error tip text and the header, and
 * mHandler holds the bindable handler activity. The static inflate and bind methods create or
 * attach an instance for R.layout.activity_modify_community_name. setHandler is left to the
 * concrete subclass, which stores the handler, marks the binding dirty and requests a rebind.
 * Overloads without a component pass DataBindingUtil's default component.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.ModifyCommunityNameActivity;
import com.cloud.coms.themes.ThemeTextView;

public abstract class ActivityModifyCommunityNameBinding extends ViewDataBinding {
    @NonNull
    public final Button commitBtn;
    @NonNull
    public final EditText contentEt;
    @NonNull
    public final TextView errorTipTv;
    @NonNull
    public final ThemeTextView headTtv;
    @Bindable
    protected ModifyCommunityNameActivity mHandler;

    /**
     * Stores the views the subclass pulled from the layout. _localFieldCount tells ViewDataBinding
     * how many observable fields it has to track.
     */
    protected ActivityModifyCommunityNameBinding(Object _bindingComponent, View _root, int _localFieldCount, Button commitBtn,
                                                 EditText contentEt, TextView errorTipTv, ThemeTextView headTtv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commitBtn = commitBtn;
        this.contentEt = contentEt;
        this.errorTipTv = errorTipTv;
        this.headTtv = headTtv;
    }

    public abstract void setHandler(@Nullable ModifyCommunityNameActivity handler);

    @Nullable
    public ModifyCommunityNameActivity getHandler() {
        return mHandler;
    }

    /**
     * root, when given, supplies the inflated view's layout parameters, and attachToRoot decides
     * whether the view is also added to root.
     */
    @NonNull
    public static ActivityModifyCommunityNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityModifyCommunityNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityModifyCommunityNameBinding>inflateInternal(inflater, R.layout.activity_modify_community_name, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the root view receives no layout parameters from a container
     * until it is attached somewhere.
     */
    @NonNull
    public static ActivityModifyCommunityNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityModifyCommunityNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityModifyCommunityNameBinding>inflateInternal(inflater, R.layout.activity_modify_community_name, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout, using the default binding component.
     */
    public static ActivityModifyCommunityNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityModifyCommunityNameBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityModifyCommunityNameBinding)bind(component, view, R.layout.activity_modify_community_name);
    }
}
