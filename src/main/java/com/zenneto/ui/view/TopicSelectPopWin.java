/*
 * Lets the user pick a topic from a hot-topic list or type one in, inside a full-screen, focusable
 * popup centered on a parent view. Both paths give the chosen string to the single TopicListener,
 * which is read at selection time, and then dismiss the popup. A text watcher restyles the submit
 * label whenever the field's text changes. The field is cleared on each show, so the style starts
 * from the empty state.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.zenneto.netdata.beans.common.HotTopicBean;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.HotTopicAdapter;
import com.zenneto.ui.databinding.PopupwindowTopicSelectBinding;

import java.util.List;

public class TopicSelectPopWin extends PopupWindow {

    public interface TopicListener {
        void onSelect(String topic);
    }

    private PopupwindowTopicSelectBinding mBinding;
    private Activity activity;
    private HotTopicAdapter adapter;
    private TopicListener listener;

    public TopicSelectPopWin(Activity activity) {
        super(activity);
        this.activity = activity;
        init();
    }

    private void setPopStyle(View contentView) {
        this.setContentView(contentView);
        // 设置宽度和高度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置可以接收点击事件
        this.setFocusable(true);
        // 设置外部可触摸
        this.setOutsideTouchable(false);

        // 设置背景色
        this.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.transparent));
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        mBinding = DataBindingUtil.inflate(inflater,R.layout.popupwindow_topic_select,null, false);
        // The popup itself becomes the layout's handler variable, which gives the bound layout
        // access to its public methods such as onCancel and onSummit.
        mBinding.setHandler(this);
        setPopStyle(mBinding.getRoot());
        adapter = new HotTopicAdapter(mBinding.topicLv);
        mBinding.topicLv.setAdapter(adapter);
        adapter.setTopicListener(new HotTopicAdapter.TopicListener() {
            // A list tap notifies the listener first and then closes the popup, the same order
            // onSummit uses.
            @Override public void onSelect(String topic) {
                if (listener != null) {
                    listener.onSelect(topic);
                }
                dismiss();
            }
        });
        mBinding.topicEt.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                inputChanged();
            }
        });
    }

    private void inputChanged() {
        // Non-empty text gives a white label on the active background. Empty text, for example
        // after deleting the last character, goes back to the grey style.
        if (mBinding.topicEt.getText().length() > 0) {
            mBinding.submitTv.setTextColor(activity.getResources().getColor(R.color.white));
            mBinding.submitTv.setBackgroundResource(R.drawable.bg_topic_select_submit);
        } else {
            mBinding.submitTv.setTextColor(activity.getResources().getColor(R.color._999));
            mBinding.submitTv.setBackgroundResource(R.drawable.bg_topic_select_submit_grey);
        }
    }

    public void show(View parent) {
        try {
            // Clearing the field fires afterTextChanged, so inputChanged resets the submit style
            // to grey before the popup appears.
            mBinding.topicEt.setText("");
            this.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } catch (Exception e) {}

    }

    @Override public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {}
    }

    public void updateTopicList(List<HotTopicBean> list) {
        adapter.updateData(list);
    }

    public void setTopicListener(TopicListener topicListener) {
        this.listener = topicListener;
    }

    public void onCancel() {
        dismiss();
    }

    public void onSummit() {
        if (listener != null) {
            // The text is sent exactly as typed, without trimming, and an empty field gives an
            // empty string.
            listener.onSelect(mBinding.topicEt.getText().toString());
        }
        dismiss();
    }
}
