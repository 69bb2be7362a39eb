/*
 * Exposes four views of the album preview layout as typed final fields: a done label, a themed
 * header text, a selected-count label and a view pager. Also provides static factories for
 * R.layout.activity_album_preview_pic. The overloads without a component fetch DataBindingUtil's
 * default component and forward to the deprecated overloads, which inflate or bind by layout id.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.view.MyViewPager;
import com.cloud.coms.themes.ThemeTextView;

public abstract class ActivityAlbumPreviewPicBinding extends ViewDataBinding {
  @NonNull
  public final TextView doneTv;

  @NonNull
  public final ThemeTextView headTtv;

  @NonNull
  public final TextView selectedNumTv;

  @NonNull
  public final MyViewPager viewpager;

  /**
   * Stores each view once; there is no included layout, so no contained binding is registered
   * here.
   */
  protected ActivityAlbumPreviewPicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView doneTv, ThemeTextView headTtv, TextView selectedNumTv,
      MyViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneTv = doneTv;
    this.headTtv = headTtv;
    this.selectedNumTv = selectedNumTv;
    this.viewpager = viewpager;
  }

  public static ActivityAlbumPreviewPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAlbumPreviewPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_album_preview_pic and returns the binding created for it.
    return ViewDataBinding.<ActivityAlbumPreviewPicBinding>inflateInternal(inflater, R.layout.activity_album_preview_pic, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAlbumPreviewPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAlbumPreviewPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached.
    return ViewDataBinding.<ActivityAlbumPreviewPicBinding>inflateInternal(inflater, R.layout.activity_album_preview_pic, null, false, component);
  }

  public static ActivityAlbumPreviewPicBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_album_preview_pic.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlbumPreviewPicBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views from activity_album_preview_pic, because bind picks the
    // binding class by that layout id.
    return (ActivityAlbumPreviewPicBinding)bind(component, view, R.layout.activity_album_preview_pic);
  }
}
