/*
 * Declares four view handles and a bindable MsgChatMoreView handler for
 * R.layout.msg_chat_more_layout, with static factories that inflate or bind that layout. A
 * subclass passes the views to the protected constructor and implements setHandler. getHandler
 * returns mHandler, which stays null until a subclass stores one. Overloads without a component
 * use DataBindingUtil's default component and forward to the deprecated overloads that call into
 * ViewDataBinding.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;
import com.zenneto.ui.view.MsgChatMoreView;

public abstract class MsgChatMoreLayoutBinding extends ViewDataBinding {
    protected MsgChatMoreLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout giftLl
        , android.view.View giftReplace
        , android.widget.LinearLayout resumeLl
        , android.view.View resumeReplace
    ) {
        // Order matters: giftReplace and resumeReplace are both plain View, and giftLl and
        // resumeLl are both LinearLayout, so swapped arguments compile.
        super(_bindingComponent, _root, _localFieldCount);
        this.giftLl = giftLl;
        this.giftReplace = giftReplace;
        this.resumeLl = resumeLl;
        this.resumeReplace = resumeReplace;
    }
    @Bindable
    protected MsgChatMoreView mHandler;

    public abstract void setHandler(@Nullable MsgChatMoreView Handler);
    @Nullable
    public MsgChatMoreView getHandler() {
        return mHandler;
    }

    @NonNull
    public final android.widget.LinearLayout giftLl;
    @NonNull
    public final android.view.View giftReplace;
    @NonNull
    public final android.widget.LinearLayout resumeLl;
    @NonNull
    public final android.view.View resumeReplace;
    @NonNull
    public static MsgChatMoreLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MsgChatMoreLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot behave as in LayoutInflater, and the result is cast to this type.
        return (MsgChatMoreLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.msg_chat_more_layout, root, attachToRoot, component);
    }
    @NonNull
    public static MsgChatMoreLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MsgChatMoreLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent, and the root view is not attached.
        return (MsgChatMoreLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.msg_chat_more_layout, null, false, component);
    }
    @NonNull
    public static MsgChatMoreLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MsgChatMoreLayoutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps a view already inflated from R.layout.msg_chat_more_layout.
        return (MsgChatMoreLayoutBinding)bind(component, view, R.layout.msg_chat_more_layout);
    }
}
