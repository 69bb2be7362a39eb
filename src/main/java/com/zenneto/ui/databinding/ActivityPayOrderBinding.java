/*
 * Declares the eight typed views of the activity_pay_order layout and its PayOrderActivity handler
 * variable. Static factories either inflate that layout or bind an already inflated view. All
 * overloads end in ViewDataBinding.inflateInternal or bind with R.layout.activity_pay_order. The
 * ones without a component argument supply DataBindingUtil's default component. The concrete
 * subclass implements setHandler and wires payBtn to the handler.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.PayOrderActivity;
import com.cloud.coms.themes.ThemeTextView;
import com.cloud.coms.widgets.FragmentLayoutView;

public abstract class ActivityPayOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountTv;

  @NonNull
  public final FragmentLayoutView containerFlv;

  @NonNull
  public final ThemeTextView headTtv;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final TextView merchantNameTv;

  @NonNull
  public final Button payBtn;

  @NonNull
  public final TextView productNameTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Set through setHandler. The subclass reads it on each click, so while it is null the pay
   * button does nothing.
   */
  @Bindable
  protected PayOrderActivity mHandler;

  /**
   * The views arrive in alphabetical field order, not layout order, and the subclass must pass
   * them in exactly this sequence.
   */
  protected ActivityPayOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountTv, FragmentLayoutView containerFlv, ThemeTextView headTtv,
      RecyclerView listRv, TextView merchantNameTv, Button payBtn, TextView productNameTv,
      TextView timeTv) {
    // _localFieldCount is the number of observable fields the superclass tracks. The Impl subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTv = amountTv;
    this.containerFlv = containerFlv;
    this.headTtv = headTtv;
    this.listRv = listRv;
    this.merchantNameTv = merchantNameTv;
    this.payBtn = payBtn;
    this.productNameTv = productNameTv;
    this.timeTv = timeTv;
  }

  /**
   * The only setter for mHandler. setVariable with BR.handler also routes here.
   */
  public abstract void setHandler(@Nullable PayOrderActivity handler);

  @Nullable
  public PayOrderActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout params, as with LayoutInflater.
    return ViewDataBinding.<ActivityPayOrderBinding>inflateInternal(inflater, R.layout.activity_pay_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the view unattached, so the caller places getRoot()
    // itself.
    return ViewDataBinding.<ActivityPayOrderBinding>inflateInternal(inflater, R.layout.activity_pay_order, null, false, component);
  }

  public static ActivityPayOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the framework which binding class to build for view. The cast assumes
    // view was inflated from activity_pay_order.
    return (ActivityPayOrderBinding)bind(component, view, R.layout.activity_pay_order);
  }
}
