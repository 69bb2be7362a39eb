/*
 * Base binding for the dialog_my_custom layout that gives callers direct references to twelve
 * views. They are a back icon, a title, a content frame, a button row with negative and positive
 * buttons and a spacer view, a tip icon, and a bottom tip row with two texts and a divider. The
 * inflate and bind overloads resolve a binding for that layout id through ViewDataBinding.
 * DialogMyCustomBindingImpl supplies the views through the protected constructor. No bound
 * variables are declared, so callers set content on these fields themselves.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.cloud.coms.icons.IconView;

public abstract class DialogMyCustomBinding extends ViewDataBinding {
  /**
   * Typed as the IconView widget from com.cloud.coms.icons rather than a platform view.
   */
  @NonNull
  public final IconView backTv;

  @NonNull
  public final View bottomTipDivider;

  @NonNull
  public final LinearLayout bottomTipLl;

  @NonNull
  public final RelativeLayout buttonLl;

  @NonNull
  public final View buttonSpaceView;

  /**
   * A FrameLayout, so callers can add their own content views to it as children.
   */
  @NonNull
  public final FrameLayout contentFl;

  @NonNull
  public final TextView firstBottomTipTv;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView secondBottomTipTv;

  @NonNull
  public final ImageView tipIconIv;

  @NonNull
  public final TextView titleTv;

  /**
   * Parameters come in alphabetical order of field name, not layout order. Two are plain Views and
   * five are TextViews, so a subclass that swaps two of the same type would still compile; each
   * view must go in its matching position.
   */
  protected DialogMyCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconView backTv, View bottomTipDivider, LinearLayout bottomTipLl, RelativeLayout buttonLl,
      View buttonSpaceView, FrameLayout contentFl, TextView firstBottomTipTv,
      TextView negativeButton, TextView positiveButton, TextView secondBottomTipTv,
      ImageView tipIconIv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backTv = backTv;
    this.bottomTipDivider = bottomTipDivider;
    this.bottomTipLl = bottomTipLl;
    this.buttonLl = buttonLl;
    this.buttonSpaceView = buttonSpaceView;
    this.contentFl = contentFl;
    this.firstBottomTipTv = firstBottomTipTv;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.secondBottomTipTv = secondBottomTipTv;
    this.tipIconIv = tipIconIv;
    this.titleTv = titleTv;
  }

  /**
   * Uses the default component. With attachToRoot true the inflated view is added to root;
   * otherwise root only gives layout parameters.
   */
  @NonNull
  public static DialogMyCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMyCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMyCustomBinding>inflateInternal(inflater, R.layout.dialog_my_custom, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the returned root view.
   */
  @NonNull
  public static DialogMyCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMyCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMyCustomBinding>inflateInternal(inflater, R.layout.dialog_my_custom, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_my_custom and casts the result to this type.
   */
  public static DialogMyCustomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMyCustomBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogMyCustomBinding)bind(component, view, R.layout.dialog_my_custom);
  }
}
