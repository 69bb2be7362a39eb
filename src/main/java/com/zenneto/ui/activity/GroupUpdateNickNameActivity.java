/*
 * Edits the user's nickname in a group. The current nickname and group id come from the intent
 * extras, and the field is prefilled with the nickname. The header's right action is enabled only
 * while the text is non-blank and differs from the current name. That action checks the text
 * against RegexPatterns.GROUP_NICK_NAME, shows a progress dialog and calls modifyGroupNickName. On
 * success it posts an "update_group_nick_name" MessageEvent with the new name and finishes; the
 * left action just finishes.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.zenneto.event.MessageEvent;
import com.zenneto.netdata.beans.common.BooleanResultResponse;
import com.zenneto.netdata.service.IMGroupService;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseActivity;
import com.zenneto.ui.databinding.ActivityGroupUpdateNickNameBinding;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.utils.RegexPatterns;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.logs.Logger;
import com.cloud.toasty.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.regex.Matcher;

/**
 * 修改群昵称    EventBus:   update_group_nick_name
 *
 */
public class GroupUpdateNickNameActivity extends BaseActivity implements OnThemeViewClickListener {

    private IMGroupService groupService = new IMGroupService();
    private String currentNickName;
    private String groupId;
    private EditText nickNameEt;
    private CustomProgressDialog customProgressDialog;

    private ActivityGroupUpdateNickNameBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before initView, because findViewById there needs it.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_group_update_nick_name);
        binding.headTtv.setOnThemeViewClickListener(this);
        initBundle();
        initView();
    }

    @Override
    public void onThemeViewClick(View themeLayout, int position, ActionType actionType, String tag) {
        if (actionType == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        } else if (actionType == ActionType.rightView) {
            postGroupNickName();
        }
    }

    private void initBundle() {// 初始化传递过来的Bundle
        // Without extras, both currentNickName and groupId stay null, and the null groupId is
        // passed to the service as it is.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            currentNickName = b.getString("group_nick_name");
            groupId = b.getString("group_id");
        }
    }

    private void initView() {
        nickNameEt = (EditText) findViewById(R.id.nickNameEt);
        nickNameEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // setText fires textChanged. The text equals currentNickName, so notSame is false and the
        // right action starts disabled.
        if (currentNickName != null) {
            nickNameEt.setText(currentNickName);
            nickNameEt.setSelection(currentNickName.length());
        }
    }

    private void textChanged(CharSequence text) {
        String nickName = text.toString();

        // Whitespace-only text counts as empty, so "  " disables the right action. notSame
        // compares the untrimmed text, so "Bob " counts as different from "Bob". When
        // currentNickName is null, any non-blank text enables the action.
        boolean notEmpty = !TextUtils.isEmpty(nickName.trim());
        boolean notSame = !nickName.equals(currentNickName);

        if (notEmpty && notSame) {
            setCommitTvEnabled();
        } else {
            setCommitTvDisabled();
        }
    }

    private void setCommitTvDisabled() {
        binding.headTtv.setRightViewEnable(false);
        int color = getResources().getColor(R.color.im_group_add_member_default_confirm);
        binding.headTtv.setRightViewTextColor(color);
    }

    private void setCommitTvEnabled() {
        binding.headTtv.setRightViewEnable(true);
        int color = getResources().getColor(R.color.black);
        binding.headTtv.setRightViewTextColor(color);
    }

    private void postGroupNickName() {
        String newNickName = nickNameEt.getText().toString();

        // The pattern is checked only on submit, not while typing, and matches() requires the
        // whole string to fit.
        Matcher matcher = RegexPatterns.GROUP_NICK_NAME.matcher(newNickName);
        if (!matcher.matches()) {
            showToast(R.string.msg_im_group_update_nick_illegality_tip);
            return;
        }

        showCustomProgressDialog();
        // The success callback reads the posted name from extras[0]; the name is also passed as
        // the trailing argument of this call.
        groupService.modifyGroupNickName(groupId, newNickName, new OnSuccessfulListener<BooleanResultResponse>() {
            @Override
            public void onSuccessful(BooleanResultResponse data, DataType dataType, Object... extras) {
                // The change counts as saved only when the state is 1 and the result is true.
                // Otherwise the server message is shown, or a generic failure text when the
                // message is empty.
                if (data.getState() == 1 && data.getResult()) {
                    ToastUtils.show(R.string.modify_success);

                    String newNickName = String.valueOf(extras[0]);
                    MessageEvent messageEvent = new MessageEvent("update_group_nick_name");
                    messageEvent.setData(newNickName);
                    EventBus.getDefault().post(messageEvent);
                } else {
                    if (TextUtils.isEmpty(data.getMessage()))
                        ToastUtils.show(R.string.modify_failure);
                    else
                        ToastUtils.show(data.getMessage());
                }
                // The toasts above are shown even if the screen is gone; only the dialog and
                // finish steps are skipped when it is finishing or destroyed.
                if (isActivityExit()) {
                    return;
                }

                dismissDialog();
                // A failed response from the server still closes the screen; only onError keeps it
                // open so the user can retry.
                finish();
            }

            @Override
            public void onError(ErrorType errorType, Object... arg1) {
                if (isActivityExit()) {
                    return;
                }
                ToastUtils.show(R.string.modify_failure);
                dismissDialog();
            }
        }, newNickName);
    }

    private void showCustomProgressDialog() {
        // The dialog is created once and reused by later submits.
        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(this, R.style.FullScreenDialog);
        }
        customProgressDialog.setTextTip(R.string.moderators_commit_tip);
        customProgressDialog.show();
    }

    private void dismissDialog() {
        // Errors from dismiss are only logged, so a failed dismiss does not stop the finish() that
        // follows on the success path.
        try {
            if (customProgressDialog != null) {
                customProgressDialog.dismiss();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * The success path's finish() call goes through this override.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityJump.exitActivityFromTop(this);
    }

    private boolean isActivityExit(){
        return isFinishing() || isDestroyed();
    }
}
