/*
 * Holds the typed views, two included sub-bindings and the handler slot for the community judge
 * layout, and provides static factories that inflate or bind activity_community_judge through
 * ViewDataBinding. The constructor stores each view and registers errorInc and loadingInc as
 * contained bindings of this one. The concrete subclass supplies these objects from its mapped
 * array and implements setHandler. getHandler returns whatever mHandler holds, which is null until
 * a handler is set.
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

public abstract class ActivityCommunityJudgeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView agreementTickIv;
    @NonNull
    public final android.widget.TextView agreementTv;
    @NonNull
    public final com.zenneto.ui.view.CommunityConditionView bindPhone;
    @NonNull
    public final com.zenneto.ui.view.CommunityConditionView blacklist;
    @NonNull
    public final android.widget.LinearLayout conditionLl;
    @NonNull
    public final com.zenneto.ui.view.CommunityConditionView count;
    @Nullable
    public final com.zenneto.ui.databinding.IncLoadingErrorBinding errorInc;
    @NonNull
    public final com.cloud.coms.themes.ThemeTextView headTtv;
    @NonNull
    public final android.widget.ImageView iconIv;
    @Nullable
    public final com.zenneto.ui.databinding.IncLoadingFirstLayoutBinding loadingInc;
            @Bindable
    protected com.zenneto.ui.activity.CommunityJudgeActivity mHandler;
    @NonNull
    public final android.widget.Button nextBtn;
    /**
     * The subclass passes each argument cast from its bindings array, in this parameter order;
     * _localFieldCount sizes the base class's table of observed fields.
     */
    protected ActivityCommunityJudgeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView agreementTickIv
        , android.widget.TextView agreementTv
        , com.zenneto.ui.view.CommunityConditionView bindPhone
        , com.zenneto.ui.view.CommunityConditionView blacklist
        , android.widget.LinearLayout conditionLl
        , com.zenneto.ui.view.CommunityConditionView count
        , com.zenneto.ui.databinding.IncLoadingErrorBinding errorInc
        , com.cloud.coms.themes.ThemeTextView headTtv
        , android.widget.ImageView iconIv
        , com.zenneto.ui.databinding.IncLoadingFirstLayoutBinding loadingInc
        , android.widget.Button nextBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreementTickIv = agreementTickIv;
        this.agreementTv = agreementTv;
        this.bindPhone = bindPhone;
        this.blacklist = blacklist;
        this.conditionLl = conditionLl;
        this.count = count;
        this.errorInc = errorInc;
        // Each include is registered as contained right after it is stored, which makes this
        // binding the parent of the included binding.
        setContainedBinding(this.errorInc);
        this.headTtv = headTtv;
        this.iconIv = iconIv;
        this.loadingInc = loadingInc;
        setContainedBinding(this.loadingInc);
        this.nextBtn = nextBtn;
    }
    /**
     * Left abstract so the implementation can store the handler and also set its own dirty bit to
     * schedule a rebind.
     */
    public abstract void setHandler(@Nullable com.zenneto.ui.activity.CommunityJudgeActivity Handler);
    @Nullable
    public com.zenneto.ui.activity.CommunityJudgeActivity getHandler() {
        return mHandler;
    }
    @NonNull
    public static ActivityCommunityJudgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default DataBindingComponent; with attachToRoot true the inflated
        // tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCommunityJudgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCommunityJudgeBinding>inflateInternal(inflater, R.layout.activity_community_judge, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCommunityJudgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
        @NonNull
    @Deprecated
    public static ActivityCommunityJudgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the tree is inflated detached, with no parent layout
        // params.
        return ViewDataBinding.<ActivityCommunityJudgeBinding>inflateInternal(inflater, R.layout.activity_community_judge, null, false, component);
    }
        public static ActivityCommunityJudgeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCommunityJudgeBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view; the cast assumes it was inflated from activity_community_judge.
        return (ActivityCommunityJudgeBinding)bind(component, view, R.layout.activity_community_judge);
    }
}
