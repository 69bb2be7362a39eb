/*
 * Shows the storage permission page, with eight switches for the keys "post", "comment",
 * "message", "upload_avatar", "save_image", "my_resume", "my_career" and "business". Each switch
 * reads and writes the storage state in PermissionDataManager. onCreate binds the layout and
 * header, then calls initView to load every switch and build the description. The public click
 * handlers each hand their switch and key to switchChange. switchChange flips the level on screen
 * before saving level + 1, so the view and the stored state change together.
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
import com.zenneto.ui.databinding.ActivityPermissionStorageBinding;
import com.zenneto.ui.view.SettingSwitchView;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;

public class PermissionStorageActivity extends BaseFragmentActivity implements
		OnThemeViewClickListener {

	private ActivityPermissionStorageBinding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The binding is created before the handler, header and switches are used, since all of
		// them come from it.
		binding = DataBindingUtil.setContentView(
				this, R.layout.activity_permission_storage);
		// The public click methods below have no callers in this class. They are reached through
		// this handler.
		binding.setHandler(this);

		binding.headTtv.setOnThemeViewClickListener(this);

		initView();
	}

	@Override
	public void onThemeViewClick(final View view, final int btnIndex, final ActionType actionType, final String menuInfoJsonStr) {
		// Any header action other than the left view is ignored.
		if (actionType == ActionType.leftView) {
			RedirectUtils.finishActivity(this);
		}
	}

	private void initView() {
		binding.postSv.setSwitchLevel(getLevel("post"));
		binding.commentSv.setSwitchLevel(getLevel("comment"));
		binding.messageSv.setSwitchLevel(getLevel("message"));
		binding.uploadAvatarSv.setSwitchLevel(getLevel("upload_avatar"));
		// The view is saveImgSv but the key is "save_image". This key must equal the one used in
		// onSaveImage, or the switch would load a different state than it saves.
		binding.saveImgSv.setSwitchLevel(getLevel("save_image"));
		binding.myResumeSv.setSwitchLevel(getLevel("my_resume"));
		binding.myCareerSv.setSwitchLevel(getLevel("my_career"));
		binding.businessSv.setSwitchLevel(getLevel("business"));
		initDescriptionView();
	}

	// stored state 1 maps to switch level 0, anything else to level 1
	private int getLevel(final String key) {
		final int state = PermissionDataManager.getInstance().getStorageState(key);
		return state == 1 ? 0 : 1;
	}

	private void switchChange(final SettingSwitchView switchView,
			final String permissionKey) {
		// This maps 0 to 1 and 1 to 0. The saved value is level + 1, so 1 or 2, and getLevel turns
		// it back into 0 or 1. The code assumes the level never leaves 0..1.
		final int switchLevel = 1 - switchView.getSwitchLevel();
		switchView.setSwitchLevel(switchLevel);
		PermissionDataManager.getInstance().saveStorageState(permissionKey,
				switchLevel + 1);
	}

	public void onPostClick(final View v) {
		// The cast assumes the view passed in is the SettingSwitchView that was clicked.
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

	public void onUploadAvatar(final View v) {
		final SettingSwitchView switchView = (SettingSwitchView) v;
		switchChange(switchView, "upload_avatar");
	}

	public void onSaveImage(final View v) {
		final SettingSwitchView switchView = (SettingSwitchView) v;
		switchChange(switchView, "save_image");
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
		text.append("访问设备上的照片视频和文件，以及保存内容到系统。你可以设置是否允许以下功能在该权限，或前往")
			.append("系统设置");
		CustomClickableSpan lc = new CustomClickableSpan("to_system_setting");
		// The four characters ending at length() form the link text. EXCLUSIVE_EXCLUSIVE means the
		// sentence appended next does not extend the span.
		text.setSpan(lc, text.length() - 4, text.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		text.append("更改对畅说108的授权。");
		// Without LinkMovementMethod, taps on the span would not reach it.
		binding.descriptionTv.setMovementMethod(LinkMovementMethod.getInstance());
		binding.descriptionTv.setText(text);
	}

}
