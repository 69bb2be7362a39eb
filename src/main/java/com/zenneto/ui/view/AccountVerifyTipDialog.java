/*
 * Reuses the bind tip dialog with the verify title and content, lets callers replace the title,
 * content and button texts, and sends from=realName when the button is tapped.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.zenneto.ui.R;

public class AccountVerifyTipDialog extends AccountBindTipDialog {
    public AccountVerifyTipDialog(Activity ac) {
        super(ac);
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        titleTv.setText(R.string.info_verify_title);
        contentTv.setText(R.string.info_verify_content);
    }

    /**
     * Null or empty input is ignored and the text set in initView stays; setContent and
     * setButtonText follow the same rule.
     */
    public void setTitle(String title) {
        if(TextUtils.isEmpty(title)){
            return ;
        }
        titleTv.setText(title);
    }

    public void setContent(String content) {
        if(TextUtils.isEmpty(content)){
            return ;
        }
        contentTv.setText(content);
    }

    public void setButtonText(String tip){
        if(TextUtils.isEmpty(tip)){
            return ;
        }
        toBindBtn.setText(tip);
    }

    @Override
    protected String getParam() {
        return "from=realName";
    }
}
