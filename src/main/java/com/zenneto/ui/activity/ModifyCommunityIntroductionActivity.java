/*
 * Lets the user edit a community's introduction. The current text arrives in the launching bundle
 * and is loaded into the edit field. A text watcher keeps a remaining-character counter, the
 * submit button and the inline error label in step with what is typed. On submit the text goes to
 * the view model, and the returned LiveData is observed by updateCall. That observer shows a
 * server rejection inline; on success it finishes the screen and broadcasts the new text. When the
 * request completes it hides the progress dialog.
 */
package com.zenneto.ui.activity;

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
import com.zenneto.ui.databinding.ActivityModifyCommunityIntroductionBinding;
import com.zenneto.ui.view.CustomProgressDialog;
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

public class ModifyCommunityIntroductionActivity extends BaseFragmentActivity implements OnThemeViewClickListener {

    private ActivityModifyCommunityIntroductionBinding binding;
    private CustomProgressDialog dialog;

    private CommunityDetailViewModel viewModel;
    private long communityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_modify_community_introduction);
        // Registers this activity as the layout's handler, which is how the layout's submit button
        // reaches onSubmitClick.
        binding.setHandler(this);

        binding.headTtv.setOnThemeViewClickListener(this);

        viewModel = LiveDataUtils.bindViewModel(this, MyApplication.getInstance(), CommunityDetailViewModel.class);
        // The id travels with every update request made from this screen.
        communityId = getLongBundle("community_id");

        initView();
    }

    @Override
    public void onThemeViewClick(View view, int position, ActionType type, String content) {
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
                // This also fires for the setText call in initView, so the counter and the button
                // already match the preloaded introduction before the user types.
                introductionTextOnChange();
                // Any server error from an earlier submit is hidden as soon as the text changes.
                binding.errorTipTv.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        String content = getStringBundle("community_introduction");
        binding.contentEt.setText(content);
        // Puts the cursor after the preloaded text; this is skipped for null or empty content.
        if (!TextUtils.isEmpty(content))
            binding.contentEt.setSelection(content.length());
    }

    public void onSubmitClick(View view) {
        // The progress dialog stays up until updateCall receives the Completed state.
        showLoadingDialog();

        // The observer is bound to this activity's lifecycle, so results stop arriving once the
        // activity is destroyed.
        viewModel.updateIntroduction(communityId, binding.contentEt.getText().toString()).observe(this, updateCall);
    }

    /**
     * A Success state only means the request came back. A preset state other than 1 is a server
     * rejection: its message goes into errorTipTv and the screen stays open for another try.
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
                    RedirectUtils.finishActivity(ModifyCommunityIntroductionActivity.this);

                    // Other screens get the text exactly as it stood in the field when the update
                    // succeeded.
                    EBus.getInstance().post("ch_update_community_introduction", binding.contentEt.getText().toString());
                }
            } else if (state == RequestState.Error) {
                ToastUtils.show(R.string.network_error);
            } else if (state == RequestState.Completed) {
                dismissDialog();
            }
        }
    };


    private void introductionTextOnChange() {
        // The limit is 140 and the result is not clamped. For example, 150 characters shows -10,
        // and submitting is not blocked because of it.
        int len = 140 - binding.contentEt.getText().toString().length();
        binding.numTv.setText(String.valueOf(len));

        // Only an empty field disables submit; a negative counter does not.
        if (binding.contentEt.getText().length() > 0)
            binding.commitBtn.setEnabled(true);
        else
            binding.commitBtn.setEnabled(false);
    }

    private void showLoadingDialog() {
        // Created once and reused by later submits.
        if (dialog == null)
            dialog = new CustomProgressDialog(this, R.style.FullScreenDialog);
        dialog.setTextTip(R.string.moderators_commit_tip);
        dialog.show();
    }

    private void dismissDialog() {
        // Any exception thrown while dismissing is logged instead of reaching the observer.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
