/*
 * Declares the typed views and the bindable ModuleAdPopWin handler for the ad popup layout: a
 * close ImageView and a SimpleImageView for the ad. It also provides static inflate and bind entry
 * points, all routed through ViewDataBinding with R.layout.popupwindow_module_ad. The two view
 * fields are fixed in the constructor. The handler changes only through the abstract setHandler,
 * and overloads with no component use DataBindingUtil.getDefaultComponent().
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.ui.R;
import com.zenneto.ui.view.ModuleAdPopWin;

public abstract class PopupwindowModuleAdBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeIv;
    @NonNull
    public final SimpleImageView popAdIv;
    /**
     * The handler field is returned by getHandler and written by the subclass's setHandler; null
     * until set.
     */
    @Bindable
    protected ModuleAdPopWin mHandler;

    protected PopupwindowModuleAdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeIv
        , SimpleImageView popAdIv
    ) {
        // _localFieldCount counts the observable fields the binding tracks; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIv = closeIv;
        this.popAdIv = popAdIv;
    }
    public abstract void setHandler(@Nullable ModuleAdPopWin Handler);
    @Nullable
    public ModuleAdPopWin getHandler() {
        return mHandler;
    }
    @NonNull
    public static PopupwindowModuleAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupwindowModuleAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must place the returned root
        // view.
        return (PopupwindowModuleAdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popupwindow_module_ad, null, false, component);
    }
    @NonNull
    public static PopupwindowModuleAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupwindowModuleAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root, when given, supplies layout params, and receives the view only if attachToRoot is
        // true.
        return (PopupwindowModuleAdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popupwindow_module_ad, root, attachToRoot, component);
    }
    @NonNull
    public static PopupwindowModuleAdBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PopupwindowModuleAdBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be an inflation of R.layout.popupwindow_module_ad for the result to be
        // this type.
        return (PopupwindowModuleAdBinding) bind(component, view, R.layout.popupwindow_module_ad);
    }
}
