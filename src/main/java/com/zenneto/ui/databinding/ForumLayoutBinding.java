/*
 * Declares the binding for forum_layout: six public views (two FrameLayouts, three ImageViews and
 * a SimpleImageView), a bindable ForumBaseFragment handler, and static inflate and bind entry
 * points. ForumLayoutBindingImpl implements setHandler and wires the click listeners to the
 * handler.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.ui.R;
import com.zenneto.ui.fragment.ForumBaseFragment;

public abstract class ForumLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final FrameLayout cornerFloatFL;

  @NonNull
  public final SimpleImageView cornerFloatIv;

  @NonNull
  public final FrameLayout forumFl;

  @NonNull
  public final ImageView loveCommunityInfoType;

  @NonNull
  public final ImageView write;

  /**
   * Receives the corner-pop click callbacks; null until setHandler runs, and read each time a
   * click arrives.
   */
  @Bindable
  protected ForumBaseFragment mHandler;

  /**
   * Takes each view from the mapped slots; a local field count of 0 means no observable fields are
   * watched.
   */
  protected ForumLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv, FrameLayout cornerFloatFL, SimpleImageView cornerFloatIv,
      FrameLayout forumFl, ImageView loveCommunityInfoType, ImageView write) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.cornerFloatFL = cornerFloatFL;
    this.cornerFloatIv = cornerFloatIv;
    this.forumFl = forumFl;
    this.loveCommunityInfoType = loveCommunityInfoType;
    this.write = write;
  }

  public abstract void setHandler(@Nullable ForumBaseFragment Handler);

  @Nullable
  public ForumBaseFragment getHandler() {
    return mHandler;
  }

  /**
   * Default-component form; attaches the inflated layout to root only when attachToRoot is true.
   */
  @NonNull
  public static ForumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ForumLayoutBinding>inflateInternal(inflater, R.layout.forum_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ForumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and leaves the view unattached.
   */
  @NonNull
  @Deprecated
  public static ForumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ForumLayoutBinding>inflateInternal(inflater, R.layout.forum_layout, null, false, component);
  }

  public static ForumLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForumLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of forum_layout.
    return (ForumLayoutBinding)bind(component, view, R.layout.forum_layout);
  }
}
