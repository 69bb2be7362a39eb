/*
 * Holds the five views of an active-item row (an icon, two tip images, a title and the enclosing
 * RelativeLayout) and provides static ways to inflate item_my_active_layout or to bind an existing
 * view to it. No bindable variables are declared, so callers fill the views directly through the
 * public fields. The overloads without a component supply the default binding component and
 * forward to the deprecated ones that take it explicitly.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.ui.R;

public abstract class ItemMyActiveLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SimpleImageView activeItemIconIv;

  @NonNull
  public final ImageView activeItemLottoTipIv;

  @NonNull
  public final ImageView activeItemTipIv;

  @NonNull
  public final TextView activeItemTitleTv;

  /**
   * This is the item's root RelativeLayout, the same view the binding holds as its root.
   */
  @NonNull
  public final RelativeLayout myActiveItemRl;

  /**
   * The parameters follow field order, not slot order; the implementation passes slots 1 to 4 and
   * then the root slot 0.
   */
  protected ItemMyActiveLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleImageView activeItemIconIv, ImageView activeItemLottoTipIv, ImageView activeItemTipIv,
      TextView activeItemTitleTv, RelativeLayout myActiveItemRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeItemIconIv = activeItemIconIv;
    this.activeItemLottoTipIv = activeItemLottoTipIv;
    this.activeItemTipIv = activeItemTipIv;
    this.activeItemTitleTv = activeItemTitleTv;
    this.myActiveItemRl = myActiveItemRl;
  }

  @NonNull
  public static ItemMyActiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyActiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot has effect only when root is not null; otherwise the view comes back detached.
    return ViewDataBinding.<ItemMyActiveLayoutBinding>inflateInternal(inflater, R.layout.item_my_active_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyActiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyActiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates with no parent, so the root's layout params are not resolved
    // against one.
    return ViewDataBinding.<ItemMyActiveLayoutBinding>inflateInternal(inflater, R.layout.item_my_active_layout, null, false, component);
  }

  public static ItemMyActiveLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyActiveLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMyActiveLayoutBinding)bind(component, view, R.layout.item_my_active_layout);
  }
}
