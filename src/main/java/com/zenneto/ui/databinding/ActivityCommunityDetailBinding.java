/*
 * Abstract binding for the activity_community_detail layout. It holds public references to the
 * layout's views and to two nested include bindings, keeps the bound CommunityDetailActivity
 * handler, and offers static factories that either inflate the layout or bind an existing view.
 * Subclasses supply setHandler and the binding logic. The factories reach the subclass through
 * ViewDataBinding.inflateInternal and bind, which look up the generated binding for the layout id
 * and return it cast to this type.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.CommunityDetailActivity;
import com.zenneto.ui.view.SettingView;
import com.cloud.coms.themes.ThemeTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ActivityCommunityDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarArrowIv;
    @NonNull
    public final RoundedImageView avatarIv;
    @NonNull
    public final android.widget.LinearLayout avatarLl;
    @NonNull
    public final View contentDivide;
    @NonNull
    public final ImageView descArrowIv;
    @NonNull
    public final TextView descTitleTv;
    @NonNull
    public final TextView descTv;
    @Bindable
    protected CommunityDetailActivity mHandler;
    @NonNull
    public final IncLoadingErrorBinding errorInc;
    @NonNull
    public final TextView exitTv;
    @NonNull
    public final ThemeTextView headTtv;
    @NonNull
    public final IncLoadingFirstLayoutBinding loadingInc;
    @NonNull
    public final SettingView locationSv;
    @NonNull
    public final ScrollView mainSv;
    @NonNull
    public final SettingView nameSv;
    @NonNull
    public final View topPadding;
    @NonNull
    public final SettingView typeSv;
    @NonNull
    public final TextView verifyTipTv;

    /**
     * _localFieldCount is the number of observable local fields the subclass tracks. The views
     * arrive already located by the subclass constructor, in this parameter order.
     */
    protected ActivityCommunityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarArrowIv
        , RoundedImageView avatarIv
        , android.widget.LinearLayout avatarLl
        , View contentDivide
        , ImageView descArrowIv
        , TextView descTitleTv
        , TextView descTv
        , IncLoadingErrorBinding errorInc
        , TextView exitTv
        , ThemeTextView headTtv
        , IncLoadingFirstLayoutBinding loadingInc
        , SettingView locationSv
        , ScrollView mainSv
        , SettingView nameSv
        , View topPadding
        , SettingView typeSv
        , TextView verifyTipTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarArrowIv = avatarArrowIv;
        this.avatarIv = avatarIv;
        this.avatarLl = avatarLl;
        this.contentDivide = contentDivide;
        this.descArrowIv = descArrowIv;
        this.descTitleTv = descTitleTv;
        this.descTv = descTv;
        this.errorInc = errorInc;
        // Registers the included binding as contained in this one, so that its rebind requests are
        // routed through this binding.
        setContainedBinding(this.errorInc);
        this.exitTv = exitTv;
        this.headTtv = headTtv;
        this.loadingInc = loadingInc;
        // The loading include is registered the same way as the error include.
        setContainedBinding(this.loadingInc);
        this.locationSv = locationSv;
        this.mainSv = mainSv;
        this.nameSv = nameSv;
        this.topPadding = topPadding;
        this.typeSv = typeSv;
        this.verifyTipTv = verifyTipTv;
    }
    /**
     * Implementations store the handler, and click callbacks read it when a click arrives.
     */
    public abstract void setHandler(@Nullable CommunityDetailActivity handler);
    @Nullable
    public CommunityDetailActivity getHandler() {
        return mHandler;
    }

    /**
     * Uses the default binding component from DataBindingUtil, which may be null, and forwards to
     * the deprecated overload.
     */
    @NonNull
    public static ActivityCommunityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Every inflate path ends either here or in the two-argument variant below, and both resolve
     * R.layout.activity_community_detail.
     */
    @NonNull
    @Deprecated
    public static ActivityCommunityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityCommunityDetailBinding>inflateInternal(inflater, R.layout.activity_community_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCommunityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCommunityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the returned root is detached.
        return ViewDataBinding.<ActivityCommunityDetailBinding>inflateInternal(inflater, R.layout.activity_community_detail, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from activity_community_detail instead of inflating a new one.
     */
    @NonNull
    public static ActivityCommunityDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCommunityDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds because the library looks up the generated binding by the layout id
        // passed here.
        return (ActivityCommunityDetailBinding)bind(bindingComponent, view, R.layout.activity_community_detail);
    }
}
