/*
 * Edits the signed-in user's own introduction. A counter shows how many of 30 characters are left.
 * The text is cleaned and length-checked on submit, and then posted straight to UserService behind
 * a progress dialog. The callback interprets the server's integer result code. On success it
 * broadcasts the new text on the event bus and finishes.
 */
package com.zenneto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.zenneto.netdata.beans.IntegerStatusResponse;
import com.zenneto.netdata.service.UserService;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseActivity;
import com.zenneto.ui.databinding.ModifyIntroductionLayoutBinding;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.utils.ToastErrorUtil;
import com.zenneto.utils.Utility;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.ebus.EBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.logs.Logger;
import com.cloud.toasty.ToastUtils;

public class ModifyIntroductionActivity extends BaseActivity implements OnThemeViewClickListener {
    private EditText editIntroduction;
    private Button btnCommit;
    private TextView tvTextNum;
    /**
     * The counter's starting value and the limit enforced again on submit.
     */
    private final int MAX_TEXT_NUM = 30;
    private CustomProgressDialog dialog;
    private ModifyIntroductionLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the header is used through the binding; the other views are looked up by id in
        // initView.
        binding = DataBindingUtil.setContentView(this, R.layout.modify_introduction_layout);

        binding.headTtv.setOnThemeViewClickListener(this);

        // initView must run first, because initBundle writes into editIntroduction. That write
        // also fires the watcher, which needs tvTextNum.
        initView();
        initBundle();
    }

    @Override
    public void onThemeViewClick(View view, int position, ActionType type, String s) {
        if (type == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        }
    }

    private void initBundle() {
        Intent intent = getIntent();
        String introduction = intent.getStringExtra("introduction");
        // Blank or missing introductions are not prefilled, so the counter stays at 30.
        if (introduction != null && introduction.trim().length() > 0) {
            editIntroduction.setText(introduction);
            editIntroduction.setSelection(introduction.length());
        }
    }

    private void initView() {
        editIntroduction = findViewById(R.id.content);
        btnCommit = findViewById(R.id.commitButton);
        tvTextNum = findViewById(R.id.text_num);
        tvTextNum.setText(String.valueOf(MAX_TEXT_NUM));

        editIntroduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the prefill.
                resetTvTextNum();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only starts postIntroduction; all checks happen there.
                postIntroduction();
            }
        });

        // The button is always enabled; length limits are enforced only on submit.
        setCommitBtn();
    }

    private void resetTvTextNum() {
        String srtContent = editIntroduction.getText().toString();
        if (srtContent == null) {
            tvTextNum.setText(String.valueOf(MAX_TEXT_NUM));
            tvTextNum.setTextColor(getResources().getColor(R.color.edit_text_hint_color));
        }

        // For example, 35 characters gives -5, drawn in setting_exit_txt_color. 30 or fewer keeps
        // the hint colour.
        int len = MAX_TEXT_NUM - srtContent.length();
        if (len >= 0) {
            tvTextNum.setTextColor(getResources().getColor(R.color.edit_text_hint_color));
        } else {
            tvTextNum.setTextColor(getResources().getColor(R.color.setting_exit_txt_color));
        }

        tvTextNum.setText(String.valueOf(len));
    }

    private void setCommitBtn() {
        btnCommit.setEnabled(true);
        btnCommit.setSelected(true);
    }

    private void postIntroduction() {
        // Trimmed and stripped of line breaks before checking, so the counter can differ from what
        // is sent. For "ab\ncd" the counter shows 25 (5 chars), but 4 chars are posted.
        final String introduction = editIntroduction.getText().toString().trim().replaceAll("\n|\r", "");
        if (introduction.length() > MAX_TEXT_NUM) {
            showToast(R.string.info_introduction_text_num_tip);
            return;
        }
        // Refuses to submit while the progress dialog is already showing, which stops a double
        // post, and also while offline.
        if (!checkDialogAndNetworkOK())
            return;
        showLoadingDialog(R.string.moderators_commit_tip);

        new UserService().postUserIntroduction(introduction, new OnSuccessfulListener<IntegerStatusResponse>() {
            @Override
            public void onSuccessful(IntegerStatusResponse baseBean, DataType type, Object... objects) {
                // Dismissed first, so every result code leaves the screen usable.
                dismissDialog();
                int status = baseBean.getResult();
                // 1 means success, -1 not logged in, -2 over length, -3 a busy server. Any other
                // value shows nothing and keeps the screen open.
                switch (status) {
                    case 1:
                        ToastUtils.show(R.string.info_introduction_update_success);
                        // Broadcasts the cleaned text that was posted, not the raw field contents.
                        EBus.getInstance().post("ch_update_user_introduction", introduction);
                        finish();
                        break;
                    case -1:
                        ToastUtils.show(R.string.top_no_login);
                        break;
                    case -2:
                        showToast(R.string.info_introduction_text_num_tip);
                        break;
                    case -3:
                        showToast("服务器繁忙");
                        break;
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                // Transport failures get a toast based on the error type, with modify_failure
                // passed in as well.
                dismissDialog();
                ToastErrorUtil.showRequestErrorToast(errorType, R.string.modify_failure);
            }
        });
    }

    private boolean checkDialogAndNetworkOK() {
        // A visible dialog means a request is already in flight.
        if (Utility.customDialogIsShowing(dialog)) {
            return false;
        } else if (!Utility.isConnected(this)) {
            ToastUtils.show(R.string.network_error_pls_check);
            return false;
        }
        return true;
    }

    private void showLoadingDialog(int resId) {
        // Created once and reused, with the tip text set on each show.
        if (dialog == null) {
            dialog = new CustomProgressDialog(ModifyIntroductionActivity.this, R.style.FullScreenDialog);
        }
        dialog.setTextTip(resId);
        dialog.show();
    }

    private void dismissDialog() {
        // Exceptions while dismissing are logged rather than thrown into the request callback.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
