/*
 * Wraps a BaseMessageBox whose standard-button callback is redirected to onMessageCall with the
 * trimmed text of an EditText. show builds a content view from the prompt text and a single-line
 * field. It then configures the inner box with a title, no close mark, the other object as click
 * data and the chosen buttons.
 */
package com.cloud.coms.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloud.coms.dialogs.enums.DialogButtonsEnum;
import com.cloud.coms.dialogs.enums.MsgBoxClickButtonEnum;

/**
 * Message box with a text field: the pressed button is reported with the text entered; the box
 * closes when onMessageCall returns true.
 */
public class InputMessageBox {

    /**
     * Set by show; the click override reads it, so it is non-null whenever a button can be
     * pressed.
     */
    private EditText inputEt;

    private BaseMessageBox messageBox = new BaseMessageBox() {
        @Override
        public boolean onItemClickListener(View view, MsgBoxClickButtonEnum mbcbe, String target, Object data) {
            // Trimmed before reporting, e.g. "  abc " becomes "abc"; the target argument is not
            // passed on.
            return onMessageCall(inputEt.getText().toString().trim(), mbcbe, data);
        }
    };

    /**
     * 按钮点击回调
     *
     * @param inputContent 输入内容
     * @return true关闭对话框
     */
    public boolean onMessageCall(String inputContent, MsgBoxClickButtonEnum buttonEnum, Object other) {
        return true;
    }

    public void show(Context context, String title, String content, DialogButtonsEnum buttonsEnum, Object other) {
        int padding = BaseMessageBox.dip(context, 8);
        LinearLayout contentLl = new LinearLayout(context);
        contentLl.setOrientation(LinearLayout.VERTICAL);
        TextView contentTv = new TextView(context);
        contentTv.setText(content);
        contentTv.setPadding(0, 0, 0, padding);
        contentLl.addView(contentTv);
        inputEt = new EditText(context);
        inputEt.setSingleLine(true);
        contentLl.addView(inputEt);

        messageBox.setShowTitle(true);
        messageBox.setShowClose(false);
        messageBox.setTitle(title);
        messageBox.setContentView(contentLl);
        // The target is an empty string; only other reaches onMessageCall.
        messageBox.setTarget("", other);
        messageBox.show(context, buttonsEnum);
    }

    public void dismiss() {
        messageBox.dismiss();
    }
}
