/*
 * Exposes seven views of the info_box_view layout and its static inflate and bind entry points;
 * the views include tab, indicator, pager and refresh widgets from the com.cloud.coms packages.
 * Overloads without a component look up DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overload that takes one, which passes R.layout.info_box_view to ViewDataBinding. The
 * subclass casts views from its slot array and supplies them in this constructor's parameter
 * order.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.cloud.coms.magicindicator.MagicIndicator;
import com.cloud.coms.refresh.SmartRefreshLayout;
import com.cloud.coms.sview.ParallaxTabsView;
import com.cloud.coms.sview.ViewPagerSkip;

public abstract class InfoBoxViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView dynamicTipIv;
    @NonNull
    public final LinearLayout dynamicTipLl;
    @NonNull
    public final ParallaxTabsView infoBoxHtvl;
    @NonNull
    public final MagicIndicator infoListMi;
    @NonNull
    public final ViewPagerSkip infoListVp;
    @NonNull
    public final View tabSplitV;
    @NonNull
    public final SmartRefreshLayout xRefreshSrfl;

    /**
     * Parameters follow field-name order, not slot order, so the subclass casts slots 7, 6, 1, 3,
     * 5, 4 and 2 in turn.
     */
    protected InfoBoxViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView dynamicTipIv, LinearLayout dynamicTipLl, ParallaxTabsView infoBoxHtvl,
                                 MagicIndicator infoListMi, ViewPagerSkip infoListVp, View tabSplitV,
                                 SmartRefreshLayout xRefreshSrfl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dynamicTipIv = dynamicTipIv;
        this.dynamicTipLl = dynamicTipLl;
        this.infoBoxHtvl = infoBoxHtvl;
        this.infoListMi = infoListMi;
        this.infoListVp = infoListVp;
        this.tabSplitV = tabSplitV;
        this.xRefreshSrfl = xRefreshSrfl;
    }

    @NonNull
    public static InfoBoxViewBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot takes effect only with a non-null root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InfoBoxViewBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates info_box_view and returns its binding cast to
        // InfoBoxViewBinding.
        return ViewDataBinding.<InfoBoxViewBinding>inflateInternal(inflater, R.layout.info_box_view,
                root, attachToRoot, component);
    }

    @NonNull
    public static InfoBoxViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InfoBoxViewBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable Object component) {
        // Returns the view unattached, with no parent to supply layout params.
        return ViewDataBinding.<InfoBoxViewBinding>inflateInternal(inflater, R.layout.info_box_view,
                null, false, component);
    }

    @NonNull
    public static InfoBoxViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InfoBoxViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an info_box_view inflation.
        return (InfoBoxViewBinding)bind(component, view, R.layout.info_box_view);
    }
}
