/*
 * Gives typed access to the search title bar: a back button, a clear button, a text input and a
 * search label. The concrete subclass locates these views and passes them to the constructor in a
 * fixed order. The static factories inflate title_search or wrap an already inflated root through
 * the library. The plain overloads pass DataBindingUtil's default component to the deprecated ones
 * that take a component.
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
 * Typed view holder for R.layout.title_search.
 */
public abstract class TitleSearchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton titleBack;

  @NonNull
  public final android.widget.ImageButton titleClear;

  @NonNull
  public final android.widget.EditText titleInput;

  @NonNull
  public final android.widget.TextView titleSearch;

  /**
   * The four views are assigned in parameter order: back, clear, input, then search. The subclass
   * must follow this order.
   */
  protected TitleSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton titleBack, android.widget.ImageButton titleClear, android.widget.EditText titleInput, android.widget.TextView titleSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBack = titleBack;
    this.titleClear = titleClear;
    this.titleInput = titleInput;
    this.titleSearch = titleSearch;
  }

  @NonNull
  public static TitleSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component for callers that have none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root gives layout parameters without adding the view.
    return ViewDataBinding.<TitleSearchBinding>inflateInternal(inflater, R.layout.title_search, root, attachToRoot, component);
  }

  @NonNull
  public static TitleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root has no parent and no parent layout parameters.
    return ViewDataBinding.<TitleSearchBinding>inflateInternal(inflater, R.layout.title_search, null, false, component);
  }

  public static TitleSearchBinding bind(@NonNull View view) {
    // Wraps a title_search root that was inflated without these factories.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The library uses the layout id to pick this binding class, and the cast narrows its result.
    return (TitleSearchBinding)bind(component, view, R.layout.title_search);
  }
}
