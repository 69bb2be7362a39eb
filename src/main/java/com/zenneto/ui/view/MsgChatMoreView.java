/*
 * A linear layout for the chat screen's "more" panel. It inflates a data-bound layout into itself
 * and passes taps on the photo, camera, resume and gift entries to a single listener. The layout
 * gets this view as its handler. Each onXxxClick(View) method relays to the matching listener
 * method only when a listener is set. Two methods swap the resume and gift entries for
 * placeholders.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.zenneto.ui.R;
import com.zenneto.ui.databinding.MsgChatMoreLayoutBinding;

/**
 * 消息对话界面点击更多按钮弹出布局
 */
public class MsgChatMoreView extends LinearLayout {

    public interface onMoreMenuClickListener {

        /**
         * 照片
         */
        void onPhotoClick();

        /**
         * 拍照
         */
        void onPicClick();

        /**
         * 发送简历
         */
        void onResumeClick();

        /**
         * 礼物
         */
        void onGiftClick();
    }

    /**
     * Null until setOnMoreMenuClick() is called, and taps are dropped while it is null.
     */
    private onMoreMenuClickListener listener;
    private MsgChatMoreLayoutBinding mBinding;

    public MsgChatMoreView(Context context) {
        super(context);
        // All three constructors share init(), so the layout is inflated whether the view is built
        // in code or from XML.
        init(context);
    }

    public MsgChatMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MsgChatMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated layout becomes a child of this LinearLayout.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.msg_chat_more_layout, this, true);
        // The bound layout receives this instance as its handler, which gives it access to the
        // click methods below.
        mBinding.setHandler(this);
    }

    /**
     * 设置监听器
     */
    public void setOnMoreMenuClick(onMoreMenuClickListener listener) {
        this.listener = listener;
    }

    /**
     * 照片
     */
    public void onPhotoClick(View view) {
        if (listener != null) {
            listener.onPhotoClick();
        }
    }

    /**
     * 拍照
     */
    public void onPicClick(View view) {
        if (listener != null) {
            listener.onPicClick();
        }
    }

    /**
     * 发送简历
     */
    public void onResumeClick(View view) {
        if (listener != null) {
            listener.onResumeClick();
        }
    }

    /**
     * 礼物
     */
    public void onGiftClick(View view) {
        if (listener != null) {
            listener.onGiftClick();
        }
    }

    /**
     * 是否显示发送简历
     */
    public void showResumeView(boolean show) {
        // After each call exactly one of resumeLl and resumeReplace is visible, so the placeholder
        // takes the entry's place when it is hidden.
        if (show) {
            mBinding.resumeLl.setVisibility(View.VISIBLE);
            mBinding.resumeReplace.setVisibility(View.GONE);
        } else {
            mBinding.resumeLl.setVisibility(View.GONE);
            mBinding.resumeReplace.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏送礼按钮
     */
    public void hiddenGiftView() {
        // This class has no method that shows the gift entry again, so hiding it lasts for the
        // life of the view.
        mBinding.giftLl.setVisibility(View.GONE);
        mBinding.giftReplace.setVisibility(View.VISIBLE);
    }
}
