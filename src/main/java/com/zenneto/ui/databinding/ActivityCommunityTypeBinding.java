/*
 * Declares the community type screen binding. It exposes the header, the scroll view and the tag
 * layout, plus nested bindings for the included error layout and first-loading layout. The
 * constructor registers both nested bindings as contained in this one. Static factories inflate or
 * bind activity_community_type, and the subclass supplies the view lookups and setHandler.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.CommunityTypeActivity;
import com.zenneto.ui.view.SearchTagLayout;
import com.cloud.coms.themes.ThemeTextView;

public abstract class ActivityCommunityTypeBinding extends ViewDataBinding {
  @NonNull
  public final IncLoadingErrorBinding errorInc;

  @NonNull
  public final ThemeTextView headTtv;

  @NonNull
  public final IncLoadingFirstLayoutBinding loadingInc;

  @NonNull
  public final ScrollView typeSv;

  @NonNull
  public final SearchTagLayout typesStl;

  @Bindable
  protected CommunityTypeActivity mHandler;

  /**
   * _localFieldCount is the number of observable sources tracked. The subclass passes 2, one for
   * each included binding.
   */
  protected ActivityCommunityTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncLoadingErrorBinding errorInc, ThemeTextView headTtv, IncLoadingFirstLayoutBinding loadingInc,
      ScrollView typeSv, SearchTagLayout typesStl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorInc = errorInc;
    // Links the included binding to this one, so rebind requests from it are routed through this
    // binding.
    setContainedBinding(this.errorInc);
    this.headTtv = headTtv;
    this.loadingInc = loadingInc;
    // The loading include is linked the same way, so both nested layouts rebind under this parent.
    setContainedBinding(this.loadingInc);
    this.typeSv = typeSv;
    this.typesStl = typesStl;
  }

  /**
   * The subclass implementation only stores the value and does not schedule a rebind.
   */
  public abstract void setHandler(@Nullable CommunityTypeActivity Handler);

  @Nullable
  public CommunityTypeActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityCommunityTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommunityTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_community_type and returns its binding, attaching it to root when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityCommunityTypeBinding>inflateInternal(inflater, R.layout.activity_community_type, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommunityTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommunityTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view is neither attached nor given layout params from
    // a container.
    return ViewDataBinding.<ActivityCommunityTypeBinding>inflateInternal(inflater, R.layout.activity_community_type, null, false, component);
  }

  public static ActivityCommunityTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommunityTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an activity_community_type layout, and the result is
    // cast to this type.
    return (ActivityCommunityTypeBinding)bind(component, view, R.layout.activity_community_type);
  }
}
