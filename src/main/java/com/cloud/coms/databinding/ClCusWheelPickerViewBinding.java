/*
 * Abstract data binding type for the wheel picker layout, exposing its cancel text, confirm text
 * and the LinearLayout that holds the wheels as final fields. Both inflate and bind go through the
 * default binding component with the cl_cus_wheel_picker_view layout id, and the concrete subclass
 * supplies the three views to the constructor.
 */
package com.cloud.coms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cloud.coms.R;

/**
 * Binding for cl_cus_wheel_picker_view: cancel and confirm texts above the row of wheels; it
 * declares no variables.
 */
public abstract class ClCusWheelPickerViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final LinearLayout contentViewLl;

  protected ClCusWheelPickerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelTv, TextView confirmTv, LinearLayout contentViewLl) {
    // The local field count is passed up unchanged; it is the number of observable fields the
    // binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.contentViewLl = contentViewLl;
  }

  @NonNull
  public static ClCusWheelPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout and returns the binding created for it; with
    // attachToRoot true the view is also added to root.
    return ViewDataBinding.<ClCusWheelPickerViewBinding>inflateInternal(inflater, R.layout.cl_cus_wheel_picker_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ClCusWheelPickerViewBinding bind(@NonNull View view) {
    // The generic binding returned for this layout id is cast to this type; the view should be the
    // root inflated from this layout.
    return (ClCusWheelPickerViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cl_cus_wheel_picker_view);
  }
}
