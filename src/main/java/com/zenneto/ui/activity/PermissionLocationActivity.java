/*
 * Shows the location permission page, with three switches for the keys "change_city", "post" and
 * "nearby". Each switch is backed by the location state in PermissionDataManager. onCreate binds
 * the layout and header, then initView loads the switches and builds the description text. A click
 * on any switch goes through switchChange, which flips the visible level and saves level + 1 under
 * that switch's key.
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
import com.zenneto.ui.databinding.ActivityPermissionLocationBinding;
import com.zenneto.ui.view.SettingSwitchView;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;

public class PermissionLocationActivity extends BaseFragmentActivity implements
		OnThemeViewClickListener {

	private ActivityPermissionLocationBinding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Creating the binding first matters, because every later step reads views from it.
		binding = DataBindingUtil.setContentView(
				this, R.layout.activity_permission_location);
		binding.setHandler(this);

		binding.headTtv.setOnThemeViewClickListener(this);

		initView();
	}

	@Override
	public void onThemeViewClick(final View view, final int btnIndex, final ActionType actionType, final String menuInfoJsonStr) {
		// Only the left header action closes the page.
		if (actionType == ActionType.leftView) {
			RedirectUtils.finishActivity(this);
		}
	}

	private void initView() {
		// Keys here must match those used by the click handlers, or a switch would show a state it
		// never writes.
		binding.changeCitySv.setSwitchLevel(getLevel("change_city"));
		binding.postSv.setSwitchLevel(getLevel("post"));
		binding.nearbySv.setSwitchLevel(getLevel("nearby"));
		initDescriptionView();
	}

	// stored state 1 maps to switch level 0, anything else to level 1
	private int getLevel(final String key) {
		final int state = PermissionDataManager.getInstance().getLocationState(key);
		return state == 1 ? 0 : 1;
	}

	private void switchChange(final SettingSwitchView switchView,
			final String permissionKey) {
		// This toggles between 0 and 1. For example, level 1 becomes 0, and state 1 is stored,
		// which getLevel reads back as 0. The code relies on the current level being 0 or 1.
		final int switchLevel = 1 - switchView.getSwitchLevel();
		switchView.setSwitchLevel(switchLevel);
		PermissionDataManager.getInstance().saveLocationState(permissionKey,
				switchLevel + 1);
	}

	public void onChangeCityClick(final View v) {
		// The cast requires the click to come from a SettingSwitchView.
		final SettingSwitchView switchView = (SettingSwitchView) v;
		switchChange(switchView, "change_city");
	}

	public void onPostClick(final View v) {
		final SettingSwitchView switchView = (SettingSwitchView) v;
		switchChange(switchView, "post");
	}

	public void onNearByClick(final View v) {
		final SettingSwitchView switchView = (SettingSwitchView) v;
		switchChange(switchView, "nearby");
	}

	private void initDescriptionView() {
		final SpannableStringBuilder text = new SpannableStringBuilder();
		text.append("获取当前位置，提供与位置相关的功能。你可以设置是否允许以下功能在该权限，或前往")
			.append("系统设置");
		CustomClickableSpan lc = new CustomClickableSpan("to_system_setting");
		// The span's start of length() - 4 selects exactly the four characters appended just
		// above. EXCLUSIVE_EXCLUSIVE keeps the later appended text out of the link.
		text.setSpan(lc, text.length() - 4, text.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		text.append("更改对畅说108的授权。");
		// Clickable spans only respond to taps when the TextView uses LinkMovementMethod.
		binding.descriptionTv.setMovementMethod(LinkMovementMethod.getInstance());
		binding.descriptionTv.setText(text);
	}

}
