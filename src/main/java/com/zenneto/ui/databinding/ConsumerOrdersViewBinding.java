/*
 * Exposes the consumer orders screen layout: a MagicIndicator, a ViewPagerSkip, a ThemeTextView
 * and a plain View. The constructor sets them once as public final fields. The overloads without a
 * component pass DataBindingUtil's default component to deprecated forms, which inflate or bind
 * consumer_orders_view through ViewDataBinding.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.cloud.coms.magicindicator.MagicIndicator;
import com.cloud.coms.sview.ViewPagerSkip;
import com.cloud.coms.themes.ThemeTextView;

public abstract class ConsumerOrdersViewBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator consumerOrderMi;

  @NonNull
  public final ViewPagerSkip consumerOrderVp;

  @NonNull
  public final ThemeTextView headTtv;

  /**
   * tabSplitV is typed as a plain View, so callers get no subtype-specific methods on it.
   */
  @NonNull
  public final View tabSplitV;

  /**
   * Subclasses must supply the views in this parameter order. The concrete binding takes them from
   * slots 2, 4, 1 and 3.
   */
  protected ConsumerOrdersViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator consumerOrderMi, ViewPagerSkip consumerOrderVp, ThemeTextView headTtv,
      View tabSplitV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consumerOrderMi = consumerOrderMi;
    this.consumerOrderVp = consumerOrderVp;
    this.headTtv = headTtv;
    this.tabSplitV = tabSplitV;
  }

  /**
   * root may be null, and the view is attached to it only when attachToRoot is true.
   */
  @NonNull
  public static ConsumerOrdersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConsumerOrdersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is inflated from consumer_orders_view with the given component.
    return ViewDataBinding.<ConsumerOrdersViewBinding>inflateInternal(inflater, R.layout.consumer_orders_view, root, attachToRoot, component);
  }

  @NonNull
  public static ConsumerOrdersViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This form always inflates detached, with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConsumerOrdersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConsumerOrdersViewBinding>inflateInternal(inflater, R.layout.consumer_orders_view, null, false, component);
  }

  /**
   * Binds a view already inflated from consumer_orders_view and casts the result to this type.
   */
  public static ConsumerOrdersViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConsumerOrdersViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConsumerOrdersViewBinding)bind(component, view, R.layout.consumer_orders_view);
  }
}
