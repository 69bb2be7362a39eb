/*
 * Declares the typed views and the bindable handler for the gift popup layout, and provides static
 * inflate and bind entry points. Every entry point goes through ViewDataBinding with
 * R.layout.popupwindow_gift. The four view fields are fixed in the constructor. The handler
 * changes only through the abstract setHandler, which a subclass implements so that it records the
 * change and requests a rebind. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.view.GiftPopWin;

public abstract class PopupwindowGiftBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeIv;
    @NonNull
    public final RelativeLayout giftRl;
    @NonNull
    public final GridView listGv;
    @NonNull
    public final RelativeLayout popRl;
    /**
     * The handler field is read by getHandler and written by the subclass in setHandler; null
     * until set.
     */
    @Bindable
    protected GiftPopWin mHandler;

    protected PopupwindowGiftBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeIv
        , RelativeLayout giftRl
        , GridView listGv
        , RelativeLayout popRl
    ) {
        // _localFieldCount is the number of observable fields the binding tracks; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIv = closeIv;
        this.giftRl = giftRl;
        this.listGv = listGv;
        this.popRl = popRl;
    }
    public abstract void setHandler(@Nullable GiftPopWin Handler);
    @Nullable
    public GiftPopWin getHandler() {
        return mHandler;
    }
    @NonNull
    public static PopupwindowGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupwindowGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view into a window or container itself.
        return (PopupwindowGiftBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popupwindow_gift, null, false, component);
    }
    @NonNull
    public static PopupwindowGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupwindowGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root, when given, supplies layout params for the inflated view, and receives it as a
        // child only when attachToRoot is true.
        return (PopupwindowGiftBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popupwindow_gift, root, attachToRoot, component);
    }
    @NonNull
    public static PopupwindowGiftBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PopupwindowGiftBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from R.layout.popupwindow_gift for the result to be
        // this type.
        return (PopupwindowGiftBinding) bind(component, view, R.layout.popupwindow_gift);
    }
}
