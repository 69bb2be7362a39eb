/*
 * Holds typed references to the four views of the forum row in the select-forum dialog, and offers
 * static factories for it. The inflate overloads pass R.layout.item_send_post_select_forum_dialog
 * to ViewDataBinding.inflateInternal, and the bind overloads pass it to ViewDataBinding.bind. The
 * concrete subclass supplies the views through the protected constructor. No data variables are
 * declared, so callers set the text and icon on the views directly.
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
 * Typed view holder for R.layout.item_send_post_select_forum_dialog.
 */
public abstract class ItemSendPostSelectForumDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView forumNameTv;

  @NonNull
  public final android.widget.TextView freeTipTv;

  @NonNull
  public final android.widget.ImageView tickIconIv;

  @NonNull
  public final android.widget.TextView tipTv;

  /**
   * Receives the mapped views from the subclass and keeps them in final fields. The subclass
   * passes 0 observable fields.
   */
  protected ItemSendPostSelectForumDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView forumNameTv, android.widget.TextView freeTipTv, android.widget.ImageView tickIconIv, android.widget.TextView tipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forumNameTv = forumNameTv;
    this.freeTipTv = freeTipTv;
    this.tickIconIv = tickIconIv;
    this.tipTv = tipTv;
  }

  @NonNull
  public static ItemSendPostSelectForumDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSendPostSelectForumDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params, and the caller must add the
    // view.
    return ViewDataBinding.<ItemSendPostSelectForumDialogBinding>inflateInternal(inflater, R.layout.item_send_post_select_forum_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSendPostSelectForumDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSendPostSelectForumDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root's layout_ attributes are not applied yet.
    return ViewDataBinding.<ItemSendPostSelectForumDialogBinding>inflateInternal(inflater, R.layout.item_send_post_select_forum_dialog, null, false, component);
  }

  public static ItemSendPostSelectForumDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSendPostSelectForumDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout. The result is cast to this type.
    return (ItemSendPostSelectForumDialogBinding)bind(component, view, R.layout.item_send_post_select_forum_dialog);
  }
}
