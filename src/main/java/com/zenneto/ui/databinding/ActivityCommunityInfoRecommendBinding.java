/*
 * Abstract binding for the activity_community_info_recommend layout. It stores the located views
 * as public fields, holds the CommunityInfoRecommendActivity handler, and offers static inflate
 * and bind factories. The constructor only assigns fields, so a subclass must locate the views and
 * implement setHandler. The factories obtain that subclass from ViewDataBinding by layout id and
 * return it cast to this type.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.CommunityInfoRecommendActivity;
import com.zenneto.ui.view.SettingView;
import com.cloud.coms.themes.ThemeTextView;

public abstract class ActivityCommunityInfoRecommendBinding extends ViewDataBinding {
    @NonNull
    public final SettingView communityNameSv;
    @NonNull
    public final TextView dayTv;
    @NonNull
    public final TextView endTimeTv;
    @NonNull
    public final ThemeTextView headTtv;
    @NonNull
    public final TextView infoContentTv;
    @NonNull
    public final ImageView minusIv;
    @NonNull
    public final ImageView plusIv;
    @NonNull
    public final Button submitBtn;
    @Bindable
    protected CommunityInfoRecommendActivity mHandler;

    /**
     * Views are passed in field declaration order. No field here is an included binding, so no
     * contained binding is registered.
     */
    protected ActivityCommunityInfoRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SettingView communityNameSv
        , TextView dayTv
        , TextView endTimeTv
        , ThemeTextView headTtv
        , TextView infoContentTv
        , ImageView minusIv
        , ImageView plusIv
        , Button submitBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.communityNameSv = communityNameSv;
        this.dayTv = dayTv;
        this.endTimeTv = endTimeTv;
        this.headTtv = headTtv;
        this.infoContentTv = infoContentTv;
        this.minusIv = minusIv;
        this.plusIv = plusIv;
        this.submitBtn = submitBtn;
    }
    /**
     * Abstract: how the stored handler is used depends on the subclass.
     */
    public abstract void setHandler(@Nullable CommunityInfoRecommendActivity handler);
    @Nullable
    public CommunityInfoRecommendActivity getHandler() {
        return mHandler;
    }

    @NonNull
    public static ActivityCommunityInfoRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCommunityInfoRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate overload ends in inflateInternal with this layout id, and the result is
        // the generated binding cast to this type.
        return ViewDataBinding.<ActivityCommunityInfoRecommendBinding>inflateInternal(inflater, R.layout.activity_community_info_recommend, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCommunityInfoRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCommunityInfoRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached, with no parent and no attach.
        return ViewDataBinding.<ActivityCommunityInfoRecommendBinding>inflateInternal(inflater, R.layout.activity_community_info_recommend, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityCommunityInfoRecommendBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCommunityInfoRecommendBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the library's lookup by R.layout.activity_community_info_recommend.
        return (ActivityCommunityInfoRecommendBinding)bind(bindingComponent, view, R.layout.activity_community_info_recommend);
    }
}
