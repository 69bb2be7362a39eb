/*
 * Declares the container and the two IconView fields of include_login_type_layout, plus static
 * inflate and bind entry points for it. Overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and call the deprecated overload that takes one, which
 * passes the layout id to ViewDataBinding. Each entry point returns an instance typed as this
 * class.
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.cloud.coms.icons.IconView;

public abstract class IncludeLoginTypeLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout loginTypeLl;
    @NonNull
    public final IconView qqLoginIconView;
    @NonNull
    public final IconView weiXinLoginIconView;

    /**
     * Each field is assigned once. loginTypeLl is a named LinearLayout distinct from the root
     * view, which the subclass keeps on its own.
     */
    protected IncludeLoginTypeLayoutBinding(Object _bindingComponent, View _root,
                                            int _localFieldCount, LinearLayout loginTypeLl, IconView qqLoginIconView,
                                            IconView weiXinLoginIconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginTypeLl = loginTypeLl;
        this.qqLoginIconView = qqLoginIconView;
        this.weiXinLoginIconView = weiXinLoginIconView;
    }

    @NonNull
    public static IncludeLoginTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever was registered through DataBindingUtil, and may be
        // null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeLoginTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot,
                                                        @Nullable Object component) {
        // inflateInternal inflates the layout through the given inflater and returns the binding
        // for its root, cast to the requested type.
        return ViewDataBinding.<IncludeLoginTypeLayoutBinding>inflateInternal(inflater,
                R.layout.include_login_type_layout, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeLoginTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeLoginTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object component) {
        // Detached inflation: with a null parent and attachToRoot false, the caller must add the
        // root view itself.
        return ViewDataBinding.<IncludeLoginTypeLayoutBinding>inflateInternal(inflater,
                R.layout.include_login_type_layout, null, false, component);
    }

    @NonNull
    public static IncludeLoginTypeLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeLoginTypeLayoutBinding bind(@NonNull View view,
                                                     @Nullable Object component) {
        // Casts the result to this type; the view should be the root of an
        // include_login_type_layout inflation.
        return (IncludeLoginTypeLayoutBinding)bind(component, view, R.layout.include_login_type_layout);
    }
}
