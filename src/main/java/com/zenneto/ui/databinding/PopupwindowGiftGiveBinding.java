/*
 * Declares the typed views of the gift-giving popup and a bindable GiftGivePopWin handler, and
 * provides static inflate and bind entry points. It holds fifteen view references: eight TextViews
 * plus a Button, CheckBox, GridView, ImageView, LinearLayout, RelativeLayout and a plain View.
 * These are fixed once in the constructor and exposed as public final fields, so callers read and
 * update those views directly. The handler changes only through the abstract setHandler. Every
 * inflate and bind path resolves to ViewDataBinding with R.layout.popupwindow_gift_give, and
 * overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.zenneto.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.view.GiftGivePopWin;

public abstract class PopupwindowGiftGiveBinding extends ViewDataBinding {
    @NonNull
    public final TextView availableCoinsTv;
    @NonNull
    public final ImageView closeIv;
    @NonNull
    public final TextView costCoinsTV;
    @NonNull
    public final TextView costNumTv;
    @NonNull
    public final LinearLayout giftGiveLl;
    @NonNull
    public final Button giveBtn;
    @NonNull
    public final TextView giveCountTv;
    @NonNull
    public final TextView giveGiftTv;
    @NonNull
    public final TextView giveNameTv;
    @NonNull
    public final TextView giveNumTv;
    @NonNull
    public final GridView listGv;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final RelativeLayout popRl;
    @NonNull
    public final CheckBox quietlyCB;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View shadow;
    /**
     * The handler field is read by getHandler and written only by the subclass's setHandler; null
     * until set.
     */
    @Bindable
    protected GiftGivePopWin mHandler;

    /**
     * Each argument is stored in the field of the same name, so a subclass must pass the views in
     * exactly this parameter order. Swapping two same-typed TextViews would compile but bind the
     * wrong views.
     */
    protected PopupwindowGiftGiveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView availableCoinsTv
        , ImageView closeIv
        , TextView costCoinsTV
        , TextView costNumTv
        , LinearLayout giftGiveLl
        , Button giveBtn
        , TextView giveCountTv
        , TextView giveGiftTv
        , TextView giveNameTv
        , TextView giveNumTv
        , GridView listGv
        , TextView nameTv
        , RelativeLayout popRl
        , CheckBox quietlyCB
        , View shadow
    ) {
        // _localFieldCount is the number of observable fields the binding tracks; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.availableCoinsTv = availableCoinsTv;
        this.closeIv = closeIv;
        this.costCoinsTV = costCoinsTV;
        this.costNumTv = costNumTv;
        this.giftGiveLl = giftGiveLl;
        this.giveBtn = giveBtn;
        this.giveCountTv = giveCountTv;
        this.giveGiftTv = giveGiftTv;
        this.giveNameTv = giveNameTv;
        this.giveNumTv = giveNumTv;
        this.listGv = listGv;
        this.nameTv = nameTv;
        this.popRl = popRl;
        this.quietlyCB = quietlyCB;
        this.shadow = shadow;
    }
    public abstract void setHandler(@Nullable GiftGivePopWin Handler);
    @Nullable
    public GiftGivePopWin getHandler() {
        return mHandler;
    }
    @NonNull
    public static PopupwindowGiftGiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupwindowGiftGiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller has to place the returned
        // root view itself.
        return (PopupwindowGiftGiveBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popupwindow_gift_give, null, false, component);
    }
    @NonNull
    public static PopupwindowGiftGiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupwindowGiftGiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root, when given, provides layout params, and gets the view as a child only if
        // attachToRoot is true.
        return (PopupwindowGiftGiveBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popupwindow_gift_give, root, attachToRoot, component);
    }
    @NonNull
    public static PopupwindowGiftGiveBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PopupwindowGiftGiveBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from R.layout.popupwindow_gift_give for the result to be this type.
        return (PopupwindowGiftGiveBinding) bind(component, view, R.layout.popupwindow_gift_give);
    }
}
