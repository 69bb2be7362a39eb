/*
 * Holds typed references to the pull-to-refresh grid and the theme title view of the personal
 * photos layout. Static factories inflate that layout or bind an already inflated view. The
 * overloads without a component supply DataBindingUtil's default component and forward to the
 * deprecated ones, which call inflateInternal or bind with the activity_personal_photos layout id
 * and cast the result. No bindable variable is declared.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

public abstract class ActivityPersonalPhotosBinding extends ViewDataBinding {


  @NonNull
  public final com.zenneto.org.pulltorefresh.library.PullToRefreshGridView gridview;

  @NonNull
  public final com.cloud.coms.themes.ThemeTextView headTtv;

  /**
   * Both fields are final and set once, here, from views the subclass has located.
   */
  protected ActivityPersonalPhotosBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.zenneto.org.pulltorefresh.library.PullToRefreshGridView gridview
      , com.cloud.coms.themes.ThemeTextView headTtv
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridview = gridview;
    this.headTtv = headTtv;
  }

  /**
   * When attachToRoot is true and root is non-null, the inflated view is added to root; otherwise
   * root only supplies layout parameters.
   */
  @NonNull
  public static ActivityPersonalPhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityPersonalPhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((ActivityPersonalPhotosBinding)inflateInternal(inflater, R.layout.activity_personal_photos, root, attachToRoot, component));
  }
  @NonNull
  public static ActivityPersonalPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityPersonalPhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ((ActivityPersonalPhotosBinding)inflateInternal(inflater, R.layout.activity_personal_photos, null, false, component));
  }
  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  @NonNull
  public static ActivityPersonalPhotosBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityPersonalPhotosBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the cast narrows it
    // to this type.
    return ((ActivityPersonalPhotosBinding)bind(component, view, R.layout.activity_personal_photos));
  }
}
