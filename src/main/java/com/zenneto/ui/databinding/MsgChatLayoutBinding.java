/*
 * Holds typed references to the views of the chat message layout and offers static factories that
 * inflate or bind R.layout.msg_chat_layout. A subclass passes seven views to the protected
 * constructor, which stores them in public final fields. This type declares no bindable variables.
 * The overloads without a component fill in DataBindingUtil's default component and delegate to
 * the deprecated overloads, which call into ViewDataBinding.
 */
package com.zenneto.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenneto.ui.R;

public abstract class MsgChatLayoutBinding extends ViewDataBinding {
    protected MsgChatLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zenneto.ui.view.ChatFrameLayout chatList
        , android.widget.ImageView forumIv
        , android.view.View headView
        , com.zenneto.org.pulltorefresh.library.PullToRefreshListView listView
        , android.widget.LinearLayout lyChat
        , android.widget.LinearLayout newMsgTipLl
        , com.zenneto.ui.view.MsgPublishView publishBox
    ) {
        // Views are stored by parameter position. lyChat and newMsgTipLl are both LinearLayout, so
        // swapping those two arguments would compile and silently mix them up.
        super(_bindingComponent, _root, _localFieldCount);
        this.chatList = chatList;
        this.forumIv = forumIv;
        this.headView = headView;
        this.listView = listView;
        this.lyChat = lyChat;
        this.newMsgTipLl = newMsgTipLl;
        this.publishBox = publishBox;
    }


    @NonNull
    public final com.zenneto.ui.view.ChatFrameLayout chatList;
    @NonNull
    public final android.widget.ImageView forumIv;
    /**
     * Typed as plain View, so callers need a cast to reach any widget-specific method.
     */
    @NonNull
    public final android.view.View headView;
    @NonNull
    public final com.zenneto.org.pulltorefresh.library.PullToRefreshListView listView;
    @NonNull
    public final android.widget.LinearLayout lyChat;
    @NonNull
    public final android.widget.LinearLayout newMsgTipLl;
    @NonNull
    public final com.zenneto.ui.view.MsgPublishView publishBox;
    @NonNull
    public static MsgChatLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MsgChatLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot keep their LayoutInflater meaning, and the result is cast to this
        // type.
        return (MsgChatLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.msg_chat_layout, root, attachToRoot, component);
    }
    @NonNull
    public static MsgChatLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MsgChatLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return (MsgChatLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.msg_chat_layout, null, false, component);
    }
    @NonNull
    public static MsgChatLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MsgChatLayoutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds a view already inflated from R.layout.msg_chat_layout instead of inflating one.
        return (MsgChatLayoutBinding)bind(component, view, R.layout.msg_chat_layout);
    }
}
