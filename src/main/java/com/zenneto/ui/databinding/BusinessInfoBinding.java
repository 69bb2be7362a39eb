/*
 * Declares the abstract binding for the business_info layout. It exposes a ThemeTextView header,
 * the text views shopNameText, shopAddressText, shopPhoneText and shopRecommendText, a
 * SimpleImageView, several LinearLayout containers and a divider View as final fields, plus a
 * bindable BusinessInfoActivity handler. Instances come from the static inflate and bind
 * factories, which resolve the layout by R.layout.business_info; the shorter overloads pass
 * DataBindingUtil's default component. The handler is read through getHandler and written only
 * through the abstract setHandler, whose implementation decides how a change spreads to the views.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.BusinessInfoActivity;

public abstract class BusinessInfoBinding extends ViewDataBinding {
    @NonNull
    public final com.cloud.coms.themes.ThemeTextView headTtv;
    @NonNull
    public final LinearLayout lyShopImage;
    @NonNull
    public final TextView shopAddressText;
    @NonNull
    public final SimpleImageView shopCodeImage;
    @NonNull
    public final LinearLayout shopCodeLayout;
    @NonNull
    public final View shopDivide;
    @NonNull
    public final LinearLayout shopImage;
    @NonNull
    public final TextView shopNameText;
    @NonNull
    public final LinearLayout shopPhoneLayout;
    @NonNull
    public final TextView shopPhoneText;
    @NonNull
    public final TextView shopRecommendText;
  // bindables
    @Bindable
    protected BusinessInfoActivity mHandler;
    /**
     * The eleven views are passed in alphabetical field order, and each one is stored once.
     */
    protected BusinessInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.cloud.coms.themes.ThemeTextView headTtv
        , LinearLayout lyShopImage
        , TextView shopAddressText
        , SimpleImageView shopCodeImage
        , LinearLayout shopCodeLayout
        , View shopDivide
        , LinearLayout shopImage
        , TextView shopNameText
        , LinearLayout shopPhoneLayout
        , TextView shopPhoneText
        , TextView shopRecommendText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headTtv = headTtv;
        this.lyShopImage = lyShopImage;
        this.shopAddressText = shopAddressText;
        this.shopCodeImage = shopCodeImage;
        this.shopCodeLayout = shopCodeLayout;
        this.shopDivide = shopDivide;
        this.shopImage = shopImage;
        this.shopNameText = shopNameText;
        this.shopPhoneLayout = shopPhoneLayout;
        this.shopPhoneText = shopPhoneText;
        this.shopRecommendText = shopRecommendText;
    }
  // getters/setters
  public abstract void setHandler(@Nullable BusinessInfoActivity handler);
  public BusinessInfoActivity getHandler() {
    return mHandler;
  }

    @NonNull
    public static BusinessInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component so callers do not have to supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BusinessInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BusinessInfoBinding>inflateInternal(inflater, R.layout.business_info, root, attachToRoot, component);
    }
    @NonNull
    public static BusinessInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BusinessInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent; the caller adds the binding's getRoot() view to a hierarchy.
        return ViewDataBinding.<BusinessInfoBinding>inflateInternal(inflater, R.layout.business_info, null, false, component);
    }
    public static BusinessInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BusinessInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited bind returns a ViewDataBinding, so the result is cast to this layout's
        // binding type.
        return (BusinessInfoBinding)bind(component, view, R.layout.business_info);
    }
}
