/*
 * Shows a tip dialog pinned to the top of the screen and closes it when the user taps either the
 * outer container or the delete icon. The tip image also gets the click listener but matches no
 * case, so taps on it leave the dialog open. show and dismiss swallow any exception from the
 * window.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenneto.ui.R;

public class TopicFollowTipDialog extends Dialog implements View.OnClickListener {

    private Activity activity;

    public TopicFollowTipDialog(Activity context) {
        super(context, R.style.FullScreenDialog);
        this.activity = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popupwindow_topic_follow_tip, null);

        initView(contentView);

        this.setContentView(contentView);
    }

    private void initView(View contentView) {
        LinearLayout popFl = (LinearLayout) contentView.findViewById(R.id.popFl);
        ImageView tipIv = (ImageView) contentView.findViewById(R.id.tipIv);
        ImageView delIv = (ImageView) contentView.findViewById(R.id.delIv);

        popFl.setOnClickListener(this);
        // Setting a listener makes the image clickable, so its taps are consumed here instead of
        // passing to views beneath it.
        tipIv.setOnClickListener(this);
        delIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delIv:
                dismiss();
                break;

            case R.id.popFl:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        try {
            // Gravity is applied to the window on every show, before the dialog is displayed.
            getWindow().setGravity(Gravity.TOP);
            super.show();
        } catch (Exception ignored) {}
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception ignored) {}
    }
}
