/*
 * Exposes the share popup layout's views as typed, final fields: one TextView and eight
 * LinearLayouts. The concrete subclass finds these views in the inflated tree and passes them in.
 * The static factories either inflate the layout resource or wrap a root that is already inflated.
 * All of them end in the data binding library with a binding component, and the non-deprecated
 * overloads supply the library's default component. Each field is set once in the constructor, so
 * a binding always refers to the views of the one tree it was built for.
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

/**
 * Typed view holder for R.layout.share_popup_menu.
 */
public abstract class SharePopupMenuBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView cancelTv;

  @NonNull
  public final android.widget.LinearLayout lyPop;

  @NonNull
  public final android.widget.LinearLayout lyQq;

  @NonNull
  public final android.widget.LinearLayout lyQzone;

  @NonNull
  public final android.widget.LinearLayout lyShare;

  @NonNull
  public final android.widget.LinearLayout lyShortmessage;

  @NonNull
  public final android.widget.LinearLayout lyWechat;

  @NonNull
  public final android.widget.LinearLayout lyWechatmoments;

  @NonNull
  public final android.widget.LinearLayout lyWeibo;

  /**
   * The view arguments are stored by position into the fields of the same name without any check,
   * so the subclass must pass them in exactly this parameter order. The local field count goes
   * unchanged to the base class.
   */
  protected SharePopupMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView cancelTv, android.widget.LinearLayout lyPop, android.widget.LinearLayout lyQq, android.widget.LinearLayout lyQzone, android.widget.LinearLayout lyShare, android.widget.LinearLayout lyShortmessage, android.widget.LinearLayout lyWechat, android.widget.LinearLayout lyWechatmoments, android.widget.LinearLayout lyWeibo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.lyPop = lyPop;
    this.lyQq = lyQq;
    this.lyQzone = lyQzone;
    this.lyShare = lyShare;
    this.lyShortmessage = lyShortmessage;
    this.lyWechat = lyWechat;
    this.lyWechatmoments = lyWechatmoments;
    this.lyWeibo = lyWeibo;
  }

  @NonNull
  public static SharePopupMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the library's default component from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SharePopupMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates share_popup_menu through the library. With attachToRoot false, root only supplies
    // layout parameters and the new view is not added to it.
    return ViewDataBinding.<SharePopupMenuBinding>inflateInternal(inflater, R.layout.share_popup_menu, root, attachToRoot, component);
  }

  @NonNull
  public static SharePopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SharePopupMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false attach mean the returned root is detached and has no layout
    // parameters from a parent.
    return ViewDataBinding.<SharePopupMenuBinding>inflateInternal(inflater, R.layout.share_popup_menu, null, false, component);
  }

  public static SharePopupMenuBinding bind(@NonNull View view) {
    // Wraps a view already inflated from share_popup_menu, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SharePopupMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class from the layout id, so the view is expected to be the
    // root of share_popup_menu; the cast narrows the library's general result to this type.
    return (SharePopupMenuBinding)bind(component, view, R.layout.share_popup_menu);
  }
}
