/*
 * Shows the microphone permission page, with one switch each for the "post" and "message" feature
 * keys. Each switch is read from and saved to the audio state in PermissionDataManager. onCreate
 * binds the layout, wires the header and then calls initView, which sets both switches and builds
 * the description text. A tap flips a switch through switchChange, which updates the view first
 * and then stores the new level plus one as that key's state.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenneto.managers.PermissionDataManager;
import com.zenneto.support.CustomClickableSpan;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ActivityPermissionAuidoBinding;
import com.zenneto.ui.view.SettingSwitchView;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;

public class PermissionAudioActivity extends BaseFragmentActivity implements
		OnThemeViewClickListener {

	private ActivityPermissionAuidoBinding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The binding must exist before the handler, the header listener and initView can use it,
		// so this step comes first.
		binding = DataBindingUtil.setContentView(
				this, R.layout.activity_permission_auido);
		binding.setHandler(this);

		binding.headTtv.setOnThemeViewClickListener(this);

		initView();
	}

	@Override
	public void onThemeViewClick(final View view, final int btnIndex, final ActionType actionType, final String menuInfoJsonStr) {
		// Only the header's left view closes the page, and any other action type is ignored.
		if (actionType == ActionType.leftView) {
			RedirectUtils.finishActivity(this);
		}
	}

	private void initView() {
		binding.postSv.setSwitchLevel(getLevel("post"));
		binding.messageSv.setSwitchLevel(getLevel("message"));
		initDescriptionView();
	}

	// stored state 1 maps to switch level 0, anything else to level 1
	private int getLevel(final String key) {
		final int state = PermissionDataManager.getInstance().getAudioState(key);
		return state == 1 ? 0 : 1;
	}

	private void switchChange(final SettingSwitchView switchView,
			final String permissionKey) {
		// This flips 0 to 1 and 1 to 0, so it assumes the level is one of those two values. Saving
		// level + 1 stores 1 or 2, which getLevel reads back as 0 or 1, so the stored state
		// survives a round trip.
		final int switchLevel = 1 - switchView.getSwitchLevel();
		switchView.setSwitchLevel(switchLevel);
		PermissionDataManager.getInstance().saveAudioState(permissionKey,
				switchLevel + 1);
	}

	public void onPostClick(final View v) {
		// The cast requires the view that triggers this handler to be a SettingSwitchView.
		final SettingSwitchView switchView = (SettingSwitchView) v;
		switchChange(switchView, "post");
	}

	public void onMessageClick(final View v) {
		final SettingSwitchView switchView = (SettingSwitchView) v;
		switchChange(switchView, "message");
	}

	private void initDescriptionView() {
		final SpannableStringBuilder text = new SpannableStringBuilder();
		text.append("使用麦克风录音以提供语音消息、识别音视频服务。你可以设置是否允许以下功能在该权限，或前往")
				.append("系统设置");
		CustomClickableSpan lc = new CustomClickableSpan("to_system_setting");
		// The span covers the last 4 characters, which are exactly the four just appended.
		// EXCLUSIVE_EXCLUSIVE keeps the sentence appended next outside the clickable range.
		text.setSpan(lc, text.length() - 4, text.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		text.append("更改对畅说108的授权。");
		// Without LinkMovementMethod the clickable span would not receive taps.
		binding.descriptionTv.setMovementMethod(LinkMovementMethod.getInstance());
		binding.descriptionTv.setText(text);
	}

}
