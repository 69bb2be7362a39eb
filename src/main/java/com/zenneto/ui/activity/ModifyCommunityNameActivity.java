/*
 * Lets the user rename a community. The name is prefilled from the launching bundle, and submit
 * stays disabled while the field is empty. On submit the name is checked locally and then
 * confirmed in a dialog. Only the dialog's positive button starts the view-model request, whose
 * LiveData is observed by updateCall. That observer shows a server rejection inline, or finishes
 * the screen and broadcasts the new name, and hides the progress dialog once the request
 * completes.
 */
package com.zenneto.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ActivityModifyCommunityNameBinding;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.utils.StringUtils;
import com.zenneto.viewModels.CommunityDetailViewModel;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.debris.presets.DataResult;
import com.cloud.debris.presets.LiveDataUtils;
import com.cloud.ebus.EBus;
import com.cloud.objects.enums.RequestState;
import com.cloud.objects.logs.Logger;
import com.cloud.toasty.ToastUtils;

public class ModifyCommunityNameActivity extends BaseFragmentActivity implements OnThemeViewClickListener {

    private ActivityModifyCommunityNameBinding binding;
    private CustomProgressDialog dialog;

    private CommunityDetailViewModel viewModel;
    private long communityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_modify_community_name);
        // Makes this activity the layout's handler, which is how the layout's button reaches
        // onSubmitClick.
        binding.setHandler(this);

        binding.headTtv.setOnThemeViewClickListener(this);

        viewModel = LiveDataUtils.bindViewModel(this, MyApplication.getInstance(), CommunityDetailViewModel.class);
        communityId = getLongBundle("community_id");

        initView();
    }

    @Override
    public void onThemeViewClick(View view, int position, ActionType type, String s) {
        if (type == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        }
    }

    private void initView() {
        binding.contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also fires for the prefill in initView, so the button state is right before any
                // typing.
                updateSubmitBtnState();
                // Any server error from an earlier attempt is hidden once the name is edited.
                binding.errorTipTv.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        String content = getStringBundle("community_name");
        binding.contentEt.setText(content);
        if (!TextUtils.isEmpty(content))
            binding.contentEt.setSelection(content.length());
    }

    public void onSubmitClick(View view) {
        String name = binding.contentEt.getText().toString();

        // Length counts UTF-16 chars, so "abc" (3) is rejected here and "abcd" (4) passes on to
        // the next check. This check runs before the special-character check, so a short invalid
        // name only gets the too-short message.
        if (name.length() < 4) {
            ToastUtils.show(R.string.community_modify_name_too_short);
            return;
        }

        // A name that fails here never reaches the confirm dialog or the server.
        if (StringUtils.isContainSpecialString(name)) {
            ToastUtils.show(R.string.community_modify_name_invalid);
            return;
        }

        // No request is sent until the user confirms in this dialog.
        showConfirmDialog(name);
    }

    private void updateSubmitBtnState() {
        if (binding.contentEt.getText().length() > 0)
            binding.commitBtn.setEnabled(true);
        else
            binding.commitBtn.setEnabled(false);
    }

    private void updateName(String name) {
        // The progress dialog stays open until updateCall sees the Completed state.
        showLoadingDialog();

        // The observer is bound to this activity's lifecycle.
        viewModel.updateName(communityId, name).observe(this, updateCall);
    }

    /**
     * A Success state with a preset state other than 1 is a server rejection. Its message is shown
     * inline and the screen stays open; only state 1 counts as a successful rename.
     */
    private Observer<DataResult<BaseBean>> updateCall = new Observer<DataResult<BaseBean>>() {
        @Override
        public void onChanged(DataResult<BaseBean> bean) {
            RequestState state = bean.getRequestState();

            if (state == RequestState.Success) {
                if (bean.getPreset().getState() != 1) {
                    binding.errorTipTv.setVisibility(View.VISIBLE);
                    binding.errorTipTv.setText(bean.getPreset().getMessage());
                } else {
                    ToastUtils.show(R.string.community_modify_success);
                    RedirectUtils.finishActivity(ModifyCommunityNameActivity.this);

                    // Broadcasts the field's text, which is the name that was validated and
                    // confirmed.
                    EBus.getInstance().post("ch_update_community_name", binding.contentEt.getText().toString());
                }
            } else if (state == RequestState.Error) {
                ToastUtils.show(R.string.network_error);
            } else if (state == RequestState.Completed) {
                dismissDialog();
            }
        }
    };

    private void showLoadingDialog() {
        // The dialog is created lazily and reused across submits.
        if (dialog == null)
            dialog = new CustomProgressDialog(this, R.style.FullScreenDialog);
        dialog.setTextTip(R.string.moderators_commit_tip);
        dialog.show();
    }

    private void dismissDialog() {
        // Exceptions from dismiss are logged rather than propagated.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void showConfirmDialog(final String name) {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        // Puts the pending name into the confirmation message so the user sees exactly what will
        // be sent.
        String msg = String.format(getString(R.string.community_modify_name_confirm), name);
        builder.setMessage(msg);

        builder.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // Starts the request with the name captured when the dialog was built, not
                        // with whatever the field holds later.
                        updateName(name);
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // Cancelling just closes the dialog and leaves the typed name in place.
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }
}
