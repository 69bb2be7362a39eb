/*
 * Lets a community moderator remove a post, passed in as a MsgInfo under "msg_info", by picking
 * one of four reasons and submitting it. The post is shown as "@name：text", and the four reason
 * boxes act as a single choice. The submit button is enabled only while one of them is checked.
 * Submitting shows a progress dialog and sends both the removal request and a separate log call
 * through CommunityInfoViewModel. The result observer then closes the screen, broadcasts the
 * removed post id and shows the server message.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.zenneto.data.MsgInfo;
import com.zenneto.netdata.beans.BaseNetBean;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ActivityCommunityInfoRemoveBinding;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.utils.StringUtils;
import com.zenneto.viewModels.CommunityInfoViewModel;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.debris.presets.DataResult;
import com.cloud.debris.presets.LiveDataUtils;
import com.cloud.ebus.EBus;
import com.cloud.objects.enums.RequestState;
import com.cloud.objects.logs.Logger;
import com.cloud.toasty.ToastUtils;

/**
 * 圈子管理员移除帖子
 */
public class CommunityInfoRemoveActivity extends BaseFragmentActivity implements OnThemeViewClickListener {
    private ActivityCommunityInfoRemoveBinding binding;
    private CommunityInfoViewModel viewModel;
    /**
     * Post being moderated; set once in onCreate and read by getContent and removeInfo, which both
     * use it without a null check.
     */
    private MsgInfo msgInfo;
    /**
     * Created lazily on the first show and reused for later submits.
     */
    private CustomProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_community_info_remove);
        binding.setHandler(this);
        binding.headTtv.setOnThemeViewClickListener(this);

        viewModel = LiveDataUtils.bindViewModel(this,
                MyApplication.getInstance(), CommunityInfoViewModel.class);
        msgInfo = (MsgInfo) getParcelableBundle("msg_info");
        // Without a post there is nothing to show or remove, so the screen closes before initView
        // runs.
        if (msgInfo == null) {
            RedirectUtils.finishActivity(this);
            return;
        }

        initView();
    }

    @Override
    public void onThemeViewClick(View v, int position, ActionType type, String text) {
        if (type == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        }
    }

    /**
     * 获取帖子内容
     */
    private String getContent() {
        String content = "";
        // A non-empty title wins; only untitled posts fall back to the body text filtered against
        // its image field.
        if (!TextUtils.isEmpty(msgInfo.getTitle())) {
            content = msgInfo.getTitle();
        } else {
            content = StringUtils.fliterInfoContent(msgInfo.getContent(), msgInfo.getImagesField());
        }
        // Prefixes the author name with a full-width colon, so title "Hello" by author "u1"
        // becomes "@u1：Hello".
        content = String.format("@%s：%s", msgInfo.getTitularName(), content);
        return content;
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // All four boxes share one listener, so the single-choice rule and the button state are
        // handled in one place.
        binding.noRelationCb.setOnCheckedChangeListener(checkedChangeListener);
        binding.adCb.setOnCheckedChangeListener(checkedChangeListener);
        binding.illegalCb.setOnCheckedChangeListener(checkedChangeListener);
        binding.otherCb.setOnCheckedChangeListener(checkedChangeListener);

        binding.infoContentTv.setText(getContent());
    }

    /**
     * 提交
     * @param view 视图
     */
    public void onSubmitClick(View view){
        // The dialog stays up until removeCall sees the Completed state.
        showLoadingDialog();
        removeInfo();
    }

    /**
     * 条件改变
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Unchecking the other boxes re-enters this listener with isChecked false for
                    // each one that was on. Those nested calls only hide the reason field if
                    // needed and refresh the button. For example, switching from other to ad
                    // unchecks other, and that nested call hides reasonEt.
                    if (isChecked) {
                        // 选中一项其余的取消
                        if (buttonView != binding.noRelationCb) {
                            binding.noRelationCb.setChecked(false);
                        }
                        if (buttonView != binding.adCb) {
                            binding.adCb.setChecked(false);
                        }
                        if (buttonView != binding.illegalCb) {
                            binding.illegalCb.setChecked(false);
                        }
                        if (buttonView != binding.otherCb) {
                            binding.otherCb.setChecked(false);
                        }
                    }

                    // 选中其他原因时显示输入框
                    if (buttonView == binding.otherCb) {
                        if (isChecked) {
                            binding.reasonEt.setVisibility(View.VISIBLE);
                        } else {
                            binding.reasonEt.setVisibility(View.GONE);
                        }
                    }

                    // 更新提交
                    updateSubmitBtnState();
                }
            };

    /**
     * 更新提交按钮的状态
     */
    private void updateSubmitBtnState() {
        // The button is enabled when at least one box is checked and disabled when none are.
        if (binding.noRelationCb.isChecked()
                || binding.adCb.isChecked()
                || binding.illegalCb.isChecked()
                || binding.otherCb.isChecked()) {
            binding.submitBtn.setEnabled(true);
        } else {
            binding.submitBtn.setEnabled(false);
        }
    }

    /**
     * 显示加载对话框
     */
    private void showLoadingDialog() {
        if (dialog == null) {
            dialog = new CustomProgressDialog(this, R.style.FullScreenDialog);
        }
        dialog.setTextTip(R.string.moderators_commit_tip);
        dialog.show();
    }

    private void dismissDialog() {
        // Any exception from dismiss is logged instead of propagating into the observer callback.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Builds the request from the checked box. Its label text is sent as the type, and the typed
     * reason is sent only when other is chosen; otherwise reason stays null.
     */
    private void removeInfo() {
        String reason = null;
        String type = null;
        if (binding.noRelationCb.isChecked()) {
            type = binding.noRelationCb.getText().toString();
        } else if (binding.adCb.isChecked()) {
            type = binding.adCb.getText().toString();
        } else if (binding.illegalCb.isChecked()) {
            type = binding.illegalCb.getText().toString();
        }

        // Checked after the chain above, so the other box overrides any type picked there.
        if (binding.otherCb.isChecked()) {
            type = binding.otherCb.getText().toString();
            reason = binding.reasonEt.getText().toString();
        }

        showLoadingDialog();
        // The observer is attached to the returned LiveData and bound to this activity's
        // lifecycle. The logging call is sent alongside it, and its result is not observed.
        viewModel.removeInfo(msgInfo.getId(), msgInfo.getCommunityId(), type, reason).observe(this, removeCall);
        viewModel.aliLogRemoveInfo(msgInfo.getId(), msgInfo.getCommunityId(), type, reason);
    }

    private Observer<DataResult<BaseNetBean<Boolean>>> removeCall = new Observer<DataResult<BaseNetBean<Boolean>>>() {
        @Override
        public void onChanged(DataResult<BaseNetBean<Boolean>> baseNetBeanDataResult) {
            // Success and Error carry the outcome, while only Completed dismisses the dialog.
            final RequestState requestState = baseNetBeanDataResult.getRequestState();
            if (requestState == RequestState.Success) {
                final BaseNetBean<Boolean> preset = baseNetBeanDataResult.getPreset();
                // State 1 means the removal succeeded: the screen closes and the post id is posted
                // on "ch_remove_community_info" for subscribers. The server message is shown on
                // any Success, whatever the state.
                if (preset.getState() == 1) {
                    RedirectUtils.finishActivity(CommunityInfoRemoveActivity.this);
                    EBus.getInstance().post("ch_remove_community_info", msgInfo.getId());
                }
                ToastUtils.show(preset.getMessage());
            } else if (requestState == RequestState.Error) {
                ToastUtils.show(R.string.network_error);
            } else if (requestState == RequestState.Completed) {
                dismissDialog();
            }
        }
    };
}
