/*
 * A top-aligned full-screen dialog saying that sending messages is restricted. The negative button
 * closes it and opens a help page in a web view. The positive button and the delete icon only
 * close it. show() swallows window errors, and dismiss() does nothing once the activity is
 * finishing or destroyed.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;

/**
 * 发消息被限制
 */
public class MsgChatSendLimitDialog extends Dialog implements View.OnClickListener {

    private Activity activity;

    public MsgChatSendLimitDialog(Activity context) {
        super(context, R.style.FullScreenDialog);
        activity = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_msg_chat_send_limit, null);
        view.findViewById(R.id.negativeTv).setOnClickListener(this);
        view.findViewById(R.id.positiveTv).setOnClickListener(this);
        view.findViewById(R.id.delIv).setOnClickListener(this);

        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        // On negativeTv the dialog is dismissed before the help page starts. The page still opens
        // if dismiss() returned early.
        switch (v.getId()) {
            case R.id.negativeTv:
                dismiss();
                startMsgSendRuleActivity();
                break;
            case R.id.delIv:
            case R.id.positiveTv:
                dismiss();
                break;
        }
    }

    private void startMsgSendRuleActivity() {
        // The help page is the common base URL plus a fixed path.
        String url = HttpURLConfig.getInstance().getCommonUrl() + "/ZT/user_help/qst_detail.html?page=5_16";
        ActivityJump.startWebViewActivity(activity, url);
    }

    @Override
    public void show() {
        try {
            getWindow().setGravity(Gravity.TOP);
            super.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        // Closing is skipped while the host activity is finishing or destroyed. isDestroyed()
        // needs API level 17 or higher.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        super.dismiss();
    }
}
