/*
 * Lets the user mark an info message as recommended in its community for a chosen number of days,
 * from 1 to 15 and starting at 5, and shows the resulting end time. Needs a MsgInfo parcelable
 * under "msg_info". On submit it logs the choice and calls CommunityInfoViewModel.setRecommend. On
 * success it closes and posts events that carry the message id and ask the community main screen
 * to refresh.
 */
package com.zenneto.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.zenneto.data.MsgInfo;
import com.zenneto.netdata.beans.BaseNetBean;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ActivityCommunityInfoRecommendBinding;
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

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommunityInfoRecommendActivity extends BaseFragmentActivity implements OnThemeViewClickListener {
	private ActivityCommunityInfoRecommendBinding binding;
	private CommunityInfoViewModel viewModel;
	private MsgInfo msgInfo;
	private CustomProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_community_info_recommend);
		binding.setHandler(this);
		binding.headTtv.setOnThemeViewClickListener(this);
		viewModel = LiveDataUtils.bindViewModel(this, MyApplication.getInstance(), CommunityInfoViewModel.class);

		msgInfo = (MsgInfo) getParcelableBundle("msg_info");
		// Returns before initView, so no views are filled in when the screen closes here.
		if (msgInfo == null) {
			RedirectUtils.finishActivity(this);
			return;
		}
		initView();
	}

	@Override
	public void onThemeViewClick(View v, int position, ActionType action, String content) {
		if (action == ActionType.leftView) {
			RedirectUtils.finishActivity(this);
			// Back navigation also logs a cancel for this message id.
			viewModel.aliLogCommunityRecommendCancel(msgInfo.getId());
		}
	}

	/**
	 * A non-empty title is preferred. Otherwise the content goes through
	 * StringUtils.fliterInfoContent together with the images field.
	 */
	private String getContent() {
		if (!TextUtils.isEmpty(msgInfo.getTitle())) {
			return msgInfo.getTitle();
		}
		return StringUtils.fliterInfoContent(msgInfo.getContent(), msgInfo.getImagesField());
	}

	private void initView() {
		binding.communityNameSv.setItemValue(msgInfo.getCommunityName());
		binding.infoContentTv.setText(getContent());
		updateDayView(5);
	}

	public void onSubmitClick(View view) {
		binding.communityNameSv.setItemValue(msgInfo.getCommunityName());
		// The day count is parsed back from dayTv's text, so that text view is the only store of
		// the chosen number.
		viewModel.aliLogSetCommunityRecommend(msgInfo.getId(), Integer.valueOf(binding.dayTv.getText().toString()));
		showLoadingDialog();
		viewModel.setRecommend(msgInfo.getId(), msgInfo.getCommunityId(), true, Integer.valueOf(binding.dayTv.getText().toString())).observe(this, recommendCall);
	}

	public void onPlusClick(View view) {
		int num = Integer.valueOf(binding.dayTv.getText().toString());
		// Bounds of 1 and 15; for example, pressing plus at 15 or minus at 1 leaves the value
		// unchanged.
		if (num < 15) {
			updateDayView(++num);
		}
	}

	public void onMinusClick(View view) {
		int num = Integer.valueOf(binding.dayTv.getText().toString());
		if (num > 1) {
			updateDayView(--num);
		}
	}

	@SuppressLint("SimpleDateFormat")
	private void updateDayView(int num) {
		binding.dayTv.setText(String.valueOf(num));
		// The day offset is computed in int before it is added to the long. At the 15-day maximum
		// it is 1,296,000,000 ms, which stays below Integer.MAX_VALUE.
		long time = System.currentTimeMillis() + num * 24 * 60 * 60 * 1000;
		Date date = new Date(time);
		// Formats in the device's default time zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String currentDate = format.format(date);
		binding.endTimeTv.setText(String.format(getResources().getString(R.string.community_set_recommend_end_time), currentDate));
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
	 * The server message is shown as a toast on every Success, whether or not the state is 1. The
	 * dialog is dismissed only on Completed.
	 */
	private Observer<DataResult<BaseNetBean<Boolean>>> recommendCall = new Observer<DataResult<BaseNetBean<Boolean>>>() {
		@Override
		public void onChanged(DataResult<BaseNetBean<Boolean>> result) {
			RequestState state = result.getRequestState();

			if (state == RequestState.Success) {
				if (result.getPreset().getState() == 1) {
					RedirectUtils.finishActivity(CommunityInfoRecommendActivity.this);
					// Subscribers receive the message id, and the second key carries no payload.
					EBus.getInstance().post("ch_set_community_recommend", msgInfo.getId());
					EBus.getInstance().post("ch_refresh_community_main");
				}
				ToastUtils.show(result.getPreset().getMessage());
			} else if (state == RequestState.Error) {
				ToastUtils.show(R.string.network_error);
			} else if (state == RequestState.Completed) {
				dismissDialog();
			}
		}
	};
}
