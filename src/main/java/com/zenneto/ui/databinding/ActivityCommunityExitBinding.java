/*
 * Abstract binding for the activity_community_exit layout. It exposes the header, four checkboxes,
 * the reason field and the submit button as public fields, holds the CommunityExitActivity
 * handler, and provides inflate and bind factories. The factories go through ViewDataBinding,
 * which returns the generated binding for this layout id, and that binding implements setHandler.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.CommunityExitActivity;
import com.cloud.coms.themes.ThemeTextView;

public abstract class ActivityCommunityExitBinding extends ViewDataBinding {
    @NonNull
    public final ThemeTextView headTtv;
    @NonNull
    public final CheckBox noHelpCb;
    @NonNull
    public final CheckBox noPeopleCb;
    @NonNull
    public final CheckBox notInterestedCb;
    @NonNull
    public final CheckBox otherCb;
    @NonNull
    public final EditText reasonEt;
    @NonNull
    public final Button submitBtn;
    /**
     * Assigned by the subclass's setHandler; getHandler returns whatever was stored, possibly
     * null.
     */
    @Bindable
    protected CommunityExitActivity mHandler;

    /**
     * The views arrive already located by the subclass, in the same order as the field
     * declarations, and are only assigned here.
     */
    protected ActivityCommunityExitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ThemeTextView headTtv
        , CheckBox noHelpCb
        , CheckBox noPeopleCb
        , CheckBox notInterestedCb
        , CheckBox otherCb
        , EditText reasonEt
        , Button submitBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headTtv = headTtv;
        this.noHelpCb = noHelpCb;
        this.noPeopleCb = noPeopleCb;
        this.notInterestedCb = notInterestedCb;
        this.otherCb = otherCb;
        this.reasonEt = reasonEt;
        this.submitBtn = submitBtn;
    }
    /**
     * The implementation stores the handler and requests a rebind, and the submit click reads the
     * handler when it fires.
     */
    public abstract void setHandler(@Nullable CommunityExitActivity handler);
    @Nullable
    public CommunityExitActivity getHandler() {
        return mHandler;
    }

    @NonNull
    public static ActivityCommunityExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component from DataBindingUtil, which may be null, to the deprecated
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCommunityExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate overload ends in inflateInternal with R.layout.activity_community_exit.
        return ViewDataBinding.<ActivityCommunityExitBinding>inflateInternal(inflater, R.layout.activity_community_exit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCommunityExitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCommunityExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attach, so the root is returned detached.
        return ViewDataBinding.<ActivityCommunityExitBinding>inflateInternal(inflater, R.layout.activity_community_exit, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityCommunityExitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCommunityExitBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an already inflated view. The cast relies on the library mapping this layout id to
        // this binding type.
        return (ActivityCommunityExitBinding)bind(bindingComponent, view, R.layout.activity_community_exit);
    }
}
