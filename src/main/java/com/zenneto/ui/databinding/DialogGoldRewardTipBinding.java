/*
 * Gives typed access to the views of the dialog_gold_reward_tip layout: an icon, a number row with
 * its text, the dialog container and a title. The static inflate and bind overloads resolve a
 * binding for that layout id through ViewDataBinding. The subclass DialogGoldRewardTipBindingImpl
 * fills the five public view fields through the protected constructor. No bound variables are
 * declared, so callers set text and images on the fields directly.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

public abstract class DialogGoldRewardTipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView goldIconIv;

  @NonNull
  public final LinearLayout goldNumLl;

  @NonNull
  public final TextView goldNumTv;

  @NonNull
  public final RelativeLayout goldRewardDialogRl;

  @NonNull
  public final TextView titleTv;

  /**
   * Subclasses pass the views they found in the inflated layout. Each field is final, so the
   * references stay fixed for the life of the binding.
   */
  protected DialogGoldRewardTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView goldIconIv, LinearLayout goldNumLl, TextView goldNumTv,
      RelativeLayout goldRewardDialogRl, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goldIconIv = goldIconIv;
    this.goldNumLl = goldNumLl;
    this.goldNumTv = goldNumTv;
    this.goldRewardDialogRl = goldRewardDialogRl;
    this.titleTv = titleTv;
  }

  /**
   * Uses the process-wide default DataBindingComponent. With attachToRoot true the inflated view
   * is added to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static DialogGoldRewardTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGoldRewardTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGoldRewardTipBinding>inflateInternal(inflater, R.layout.dialog_gold_reward_tip, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the returned root view
   * itself.
   */
  @NonNull
  public static DialogGoldRewardTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGoldRewardTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogGoldRewardTipBinding>inflateInternal(inflater, R.layout.dialog_gold_reward_tip, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_gold_reward_tip, using the default component, and
   * casts the result to this type.
   */
  public static DialogGoldRewardTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGoldRewardTipBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogGoldRewardTipBinding)bind(component, view, R.layout.dialog_gold_reward_tip);
  }
}
