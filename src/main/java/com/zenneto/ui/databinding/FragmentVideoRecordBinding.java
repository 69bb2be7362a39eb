/*
 * Declares the binding for fragment_video_record: sixteen public views and a bindable
 * VideoRecordFragment handler. The views are ImageButtons, ImageViews, layouts, a TextView, a
 * SquareGLSurfaceView, a FocusIndicator and a SectionProgressBar. Static inflate and bind methods
 * create the binding or attach it to an existing view. setHandler is abstract and left to the
 * concrete subclass.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.fragment.VideoRecordFragment;
import com.zenneto.ui.view.shortvideo.SectionProgressBar;
import com.cloud.chvideo.widgets.FocusIndicator;
import com.cloud.chvideo.widgets.SquareGLSurfaceView;

public abstract class FragmentVideoRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backIb;

  @NonNull
  public final ImageView beautyIv;

  @NonNull
  public final ImageView concatIv;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final ImageView filterIv;

  @NonNull
  public final FocusIndicator focusIndicator;

  @NonNull
  public final TextView photoTv;

  @NonNull
  public final SquareGLSurfaceView preview;

  @NonNull
  public final LinearLayout processLl;

  @NonNull
  public final ImageView recordIv;

  @NonNull
  public final SectionProgressBar recordProgressbar;

  @NonNull
  public final RelativeLayout recordRl;

  @NonNull
  public final ImageButton switchCameraIb;

  @NonNull
  public final ImageButton switchFlashIb;

  @NonNull
  public final LinearLayout tabLl;

  @NonNull
  public final RelativeLayout titleRl;

  /**
   * Handler for this layout's bindings; null until setHandler is called.
   */
  @Bindable
  protected VideoRecordFragment mHandler;

  /**
   * Each view parameter is stored exactly as given, so callers must pass the views in this
   * parameter order or they end up in the wrong fields.
   */
  protected FragmentVideoRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backIb, ImageView beautyIv, ImageView concatIv, ImageView deleteIv,
      ImageView filterIv, FocusIndicator focusIndicator, TextView photoTv,
      SquareGLSurfaceView preview, LinearLayout processLl, ImageView recordIv,
      SectionProgressBar recordProgressbar, RelativeLayout recordRl, ImageButton switchCameraIb,
      ImageButton switchFlashIb, LinearLayout tabLl, RelativeLayout titleRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIb = backIb;
    this.beautyIv = beautyIv;
    this.concatIv = concatIv;
    this.deleteIv = deleteIv;
    this.filterIv = filterIv;
    this.focusIndicator = focusIndicator;
    this.photoTv = photoTv;
    this.preview = preview;
    this.processLl = processLl;
    this.recordIv = recordIv;
    this.recordProgressbar = recordProgressbar;
    this.recordRl = recordRl;
    this.switchCameraIb = switchCameraIb;
    this.switchFlashIb = switchFlashIb;
    this.tabLl = tabLl;
    this.titleRl = titleRl;
  }

  /**
   * Abstract, so how a new handler reaches the views depends on the concrete subclass.
   */
  public abstract void setHandler(@Nullable VideoRecordFragment Handler);

  @Nullable
  public VideoRecordFragment getHandler() {
    return mHandler;
  }

  /**
   * Default-component form; forwards to the four-argument inflate with the same root and attach
   * flag.
   */
  @NonNull
  public static FragmentVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_video_record; when attachToRoot is false, root only supplies the parent for
   * layout parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoRecordBinding>inflateInternal(inflater, R.layout.fragment_video_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated tree is returned unattached.
    return ViewDataBinding.<FragmentVideoRecordBinding>inflateInternal(inflater, R.layout.fragment_video_record, null, false, component);
  }

  /**
   * Wraps an already inflated view using the default component.
   */
  public static FragmentVideoRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of fragment_video_record.
    return (FragmentVideoRecordBinding)bind(component, view, R.layout.fragment_video_record);
  }
}
