/*
 * Exposes the about screen's views as typed final fields and provides static factories that either
 * inflate R.layout.about_layout or attach to a view already inflated from it. The overloads
 * without a component fetch DataBindingUtil's default component and forward to the deprecated
 * overloads. Those call ViewDataBinding.inflateInternal or bind with the layout id. The subclass
 * finds the views and passes them to the constructor, which stores each one and links the included
 * title binding.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.view.SettingView;

public abstract class AboutLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SettingView aboutSv;

  @NonNull
  public final SettingView backUpNum;

  @NonNull
  public final TextView copyrightTv;

  @NonNull
  public final TextView environmentTipTv;

  @NonNull
  public final SettingView licensesSv;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout lyLogo;

  @NonNull
  public final SettingView lyVersion;

  @NonNull
  public final TitleCustomBinding titleInclude;

  /**
   * Each view argument is kept in a final field for the binding's lifetime; _localFieldCount tells
   * ViewDataBinding how many observed fields this binding tracks.
   */
  protected AboutLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingView aboutSv, SettingView backUpNum, TextView copyrightTv, TextView environmentTipTv,
      SettingView licensesSv, LinearLayout linearLayout1, LinearLayout lyLogo,
      SettingView lyVersion, TitleCustomBinding titleInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutSv = aboutSv;
    this.backUpNum = backUpNum;
    this.copyrightTv = copyrightTv;
    this.environmentTipTv = environmentTipTv;
    this.licensesSv = licensesSv;
    this.linearLayout1 = linearLayout1;
    this.lyLogo = lyLogo;
    this.lyVersion = lyVersion;
    this.titleInclude = titleInclude;
    // Marks the included title binding as contained in this one, so its rebinds are driven through
    // this binding rather than scheduled independently.
    setContainedBinding(this.titleInclude);
  }

  public static AboutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; when root is non-null but attachToRoot is false,
    // root only supplies layout parameters for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AboutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates about_layout and returns the binding object created for it, cast to
    // this type.
    return ViewDataBinding.<AboutLayoutBinding>inflateInternal(inflater, R.layout.about_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AboutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AboutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as the parent and false for attach means the inflated root gets no container
    // layout parameters and is left detached.
    return ViewDataBinding.<AboutLayoutBinding>inflateInternal(inflater, R.layout.about_layout, null, false, component);
  }

  public static AboutLayoutBinding bind(@NonNull View view) {
    // Binds with the default component; the view must be the root of an inflated about_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from about_layout, because bind selects the binding
    // class by that layout id.
    return (AboutLayoutBinding)bind(component, view, R.layout.about_layout);
  }
}
