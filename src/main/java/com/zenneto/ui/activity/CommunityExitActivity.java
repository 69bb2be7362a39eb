/*
 * Asks why the user is leaving a community, using four checkboxes, then confirms and submits the
 * chosen reasons through CommunityDetailViewModel.quitCommunity. Submit is enabled only while at
 * least one box is checked, and checking "other" also reveals a free-text field. Both confirm and
 * cancel in the dialog are logged. On success the screen closes, "ch_quit_community" is posted so
 * the detail screen closes too, and the reasons returned with the result are logged.
 */
package com.zenneto.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.zenneto.log.enums.EventNames;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ActivityCommunityExitBinding;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.MyAlertDialog;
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

import java.util.ArrayList;
import java.util.List;

public class CommunityExitActivity extends BaseFragmentActivity implements OnThemeViewClickListener {
	private ActivityCommunityExitBinding binding;
	private CommunityDetailViewModel viewModel;
	private CustomProgressDialog dialog;
	/**
	 * Read from the "community_id" extra in onCreate; used for the quit request and for every log
	 * call.
	 */
	private long communityId;

	/**
	 * Shared by three of the checkboxes; the "other" box has its own listener because it must also
	 * toggle the reason field.
	 */
	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			updateSubmitBtnState();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_community_exit);
		binding.setHandler(this);
		binding.headTtv.setOnThemeViewClickListener(this);
		viewModel = LiveDataUtils.bindViewModel(this, MyApplication.getInstance(), CommunityDetailViewModel.class);
		communityId = getLongBundle("community_id");
		initView();
	}

	@Override
	public void onThemeViewClick(View v, int position, ActionType action, String content) {
		if (action == ActionType.leftView) {
			RedirectUtils.finishActivity(this);
		}
	}

	private void initView() {
		binding.notInterestedCb.setOnCheckedChangeListener(checkedChangeListener);
		binding.noHelpCb.setOnCheckedChangeListener(checkedChangeListener);
		binding.noPeopleCb.setOnCheckedChangeListener(checkedChangeListener);
		// The field is hidden when "other" is unchecked, but its text is kept; quit reads it only
		// while "other" is checked.
		binding.otherCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				updateSubmitBtnState();
				if (isChecked) {
					binding.reasonEt.setVisibility(View.VISIBLE);
				} else {
					binding.reasonEt.setVisibility(View.GONE);
				}
			}
		});
	}

	public void onSubmitClick(View view) {
		showConfirmDialog();
	}

	/**
	 * Any one checked box enables submit, and none disables it.
	 */
	private void updateSubmitBtnState() {
		if (binding.notInterestedCb.isChecked() || binding.noHelpCb.isChecked() || binding.noPeopleCb.isChecked() || binding.otherCb.isChecked()) {
			binding.submitBtn.setEnabled(true);
		} else {
			binding.submitBtn.setEnabled(false);
		}
	}

	private void showLoadingDialog() {
		if (dialog == null) {
			dialog = new CustomProgressDialog(this, R.style.FullScreenDialog);
		}
		dialog.setTextTip(R.string.moderators_commit_tip);
		dialog.show();
	}

	private void dismissDialog() {
		try {
			dialog.dismiss();
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	/**
	 * Confirm dismisses, submits and logs QuitCFM. Cancel dismisses and logs QuitCL.
	 */
	private void showConfirmDialog() {
		MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
		builder.setMessage(R.string.community_exit_confirm);
		builder.setPositiveButton(R.string.ok, new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				quit();
				viewModel.aliLogCommunityConfirm(communityId, EventNames.QuitCFM.name());
			}
		});
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				viewModel.aliLogCommunityConfirm(communityId, EventNames.QuitCL.name());
			}
		});
		builder.create().show();
	}

	/**
	 * Reasons are the checkbox labels in a fixed order. For "other", typed text replaces the label
	 * when it is non-empty. For example, with noHelp and other checked and the field empty, the
	 * list is the noHelp label followed by the "other" label.
	 */
	private void quit() {
		List<String> reasons = new ArrayList<String>();
		if (binding.notInterestedCb.isChecked()) {
			reasons.add(binding.notInterestedCb.getText().toString());
		}
		if (binding.noHelpCb.isChecked()) {
			reasons.add(binding.noHelpCb.getText().toString());
		}
		if (binding.noPeopleCb.isChecked()) {
			reasons.add(binding.noPeopleCb.getText().toString());
		}
		if (binding.otherCb.isChecked()) {
			String other = binding.reasonEt.getText().toString();
			if (!TextUtils.isEmpty(other)) {
				reasons.add(other);
			} else {
				reasons.add(binding.otherCb.getText().toString());
			}
		}
		// The dialog is shown before the request and is dismissed only when the Completed state
		// arrives.
		showLoadingDialog();
		viewModel.quitCommunity(communityId, reasons).observe(this, quitCall);
	}

	/**
	 * Success with state 1 finishes, notifies and logs; any other state value shows a failure
	 * toast. Error shows a network toast, and Completed closes the progress dialog.
	 */
	private Observer<DataResult<BaseBean>> quitCall = new Observer<DataResult<BaseBean>>() {
		@Override
		public void onChanged(DataResult<BaseBean> result) {
			RequestState state = result.getRequestState();

			if (state == RequestState.Success) {
				if (result.getPreset().getState() == 1) {
					RedirectUtils.finishActivity(CommunityExitActivity.this);
					EBus.getInstance().post("ch_quit_community");
					ToastUtils.show(R.string.community_exit_success);
					// The first extra is cast unchecked to the reason list and passed to the
					// success log.
					List<String> reasonList = (List<String>) result.getExtras()[0];
					viewModel.aliLogCommunityQuitSuccess(communityId, reasonList);
				} else {
					ToastUtils.show(R.string.community_exit_failed);
				}
			} else if (state == RequestState.Error) {
				ToastUtils.show(R.string.network_error);
			} else if (state == RequestState.Completed) {
				dismissDialog();
			}
		}
	};
}
