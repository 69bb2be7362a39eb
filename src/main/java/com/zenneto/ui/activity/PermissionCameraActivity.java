/*
 * Shows the camera permission page, with eight switches for the keys "post", "comment", "message",
 * "scan", "upload_avatar", "my_resume", "my_career" and "business". Each switch is backed by the
 * camera state in PermissionDataManager. onCreate binds the layout, wires the header and calls
 * initView, which loads every switch and builds the description. Each public click handler passes
 * its own switch and key to switchChange. switchChange flips the shown level and then persists
 * level + 1, the encoding that getLevel decodes.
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
import com.zenneto.ui.databinding.ActivityPermissionCameraBinding;
import com.zenneto.ui.view.SettingSwitchView;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;

public class PermissionCameraActivity extends BaseFragmentActivity implements
		OnThemeViewClickListener {

	private ActivityPermissionCameraBinding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated before anything else touches the binding, because the handler,
		// header and switches all live on it.
		binding = DataBindingUtil.setContentView(
				this, R.layout.activity_permission_camera);
		// The public on...Click methods are never called from inside this class. They are reached
		// through the handler set here.
		binding.setHandler(this);

		binding.headTtv.setOnThemeViewClickListener(this);

		initView();
	}

	@Override
	public void onThemeViewClick(final View view, final int btnIndex, final ActionType actionType, final String menuInfoJsonStr) {
		// Only the left header view finishes the activity, and other header actions do nothing.
		if (actionType == ActionType.leftView) {
			RedirectUtils.finishActivity(this);
		}
	}

	private void initView() {
		// Each key read here must match the key its click handler saves under. Otherwise a switch
		// would display one state while writing another.
		binding.postSv.setSwitchLevel(getLevel("post"));
		binding.commentSv.setSwitchLevel(getLevel("comment"));
		binding.messageSv.setSwitchLevel(getLevel("message"));
		binding.scanSv.setSwitchLevel(getLevel("scan"));
		binding.uploadAvatarSv.setSwitchLevel(getLevel("upload_avatar"));
		binding.myResumeSv.setSwitchLevel(getLevel("my_resume"));
		binding.myCareerSv.setSwitchLevel(getLevel("my_career"));
		binding.businessSv.setSwitchLevel(getLevel("business"));
		initDescriptionView();
	}

	// stored state 1 maps to switch level 0, anything else to level 1
	private int getLevel(final String key) {
		final int state = PermissionDataManager.getInstance().getCameraState(key);
		return state == 1 ? 0 : 1;
	}

	private void switchChange(final SettingSwitchView switchView,
			final String permissionKey) {
		// This inverts a 0/1 level. For example, shown level 0 becomes 1, and 2 is saved, which
		// getLevel later maps back to 1. A level outside 0..1 would give a value outside that
		// range.
		final int switchLevel = 1 - switchView.getSwitchLevel();
		switchView.setSwitchLevel(switchLevel);
		PermissionDataManager.getInstance().saveCameraState(permissionKey,
				switchLevel + 1);
	}

	public void onPostClick(final View v) {
		// The cast assumes the clicked view is the SettingSwitchView itself.
		final SettingSwitchView switchView = (SettingSwitchView) v;
		switchChange(switchView, "post");
	}

	public void onCommentClick(final View v) {
		final SettingSwitchView switchView = (SettingSwitchView) v;
		switchChange(switchView, "comment");
	}

	public void onMessageClick(final View v) {
		final SettingSwitchView switchView = (SettingSwitchView) v;
		switchChange(switchView, "message");
	}

	public void onScanClick(final View v) {
		final SettingSwitchView switchView = (SettingSwitchView) v;
		switchChange(switchView, "scan");
	}

	public void onUploadAvatar(final View v) {
		final SettingSwitchView switchView = (SettingSwitchView) v;
		switchChange(switchView, "upload_avatar");
	}

	public void onMyResume(final View v) {
		final SettingSwitchView switchView = (SettingSwitchView) v;
		switchChange(switchView, "my_resume");
	}

	public void onMyCareer(final View v) {
		final SettingSwitchView switchView = (SettingSwitchView) v;
		switchChange(switchView, "my_career");
	}

	public void onBusiness(final View v) {
		final SettingSwitchView switchView = (SettingSwitchView) v;
		switchChange(switchView, "business");
	}

	private void initDescriptionView() {
		final SpannableStringBuilder text = new SpannableStringBuilder();
		text.append("访问摄像头以提供拍摄照片或视频、扫一扫等功能。你可以设置是否允许以下功能在该权限，或前往")
				.append("系统设置");
		CustomClickableSpan lc = new CustomClickableSpan("to_system_setting");
		// length() - 4 marks the four characters appended just before as the link.
		// EXCLUSIVE_EXCLUSIVE stops the text added afterwards from joining the span.
		text.setSpan(lc, text.length() - 4, text.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		text.append("更改对畅说108的授权。");
		// A LinkMovementMethod is needed for the clickable span to react to taps.
		binding.descriptionTv.setMovementMethod(LinkMovementMethod.getInstance());
		binding.descriptionTv.setText(text);
	}

}
