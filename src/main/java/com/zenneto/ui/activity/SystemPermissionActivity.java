/*
 * Lists entries for camera, storage, location and audio permissions, and hides each entry whose
 * permission check returns false. If all four entries end up hidden, the tips, bottom settings
 * link and permission list are replaced by a no-permission message with its own settings link.
 * Each remaining entry opens a detail screen for that permission, and the settings handler opens
 * the app's system settings page.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenneto.managers.PermissionCheckAuxiliary;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ActivitySystemPermissionBinding;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;

/**
 * 系统权限
 */

public class SystemPermissionActivity extends BaseFragmentActivity implements OnThemeViewClickListener {

    private ActivitySystemPermissionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_system_permission);
        // Sets this activity as the layout's handler; the public onXxxClick(View) methods below
        // are the handler's entry points.
        binding.setHandler(this);
        binding.headTtv.setOnThemeViewClickListener(this);
        initView();
    }

    private void initView() {
        // check takes one or more permission names; storage and location each pass two names to a
        // single check.
        PermissionCheckAuxiliary permissionCheckAuxiliary = new PermissionCheckAuxiliary();

        boolean isCameraPermissionGet = permissionCheckAuxiliary.check(this, "android.permission.CAMERA");
        if (!isCameraPermissionGet) {
            binding.cameraSv.setVisibility(View.GONE);
        }
        boolean isStoragePermissionGet = permissionCheckAuxiliary.check(this, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        if (!isStoragePermissionGet) {
            binding.storageSv.setVisibility(View.GONE);
        }
        boolean isLocationPermissionGet = permissionCheckAuxiliary.check(this, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        if (!isLocationPermissionGet) {
            binding.locationSv.setVisibility(View.GONE);
        }
        boolean isAudioPermissionGet = permissionCheckAuxiliary.check(this, "android.permission.RECORD_AUDIO");
        if (!isAudioPermissionGet) {
            binding.audioSv.setVisibility(View.GONE);
        }

        // Worked from the entries' visibility rather than the four booleans. If only camera
        // passes, cameraSv stays VISIBLE, the result is false and the normal layout is kept.
        boolean isNoPermissionGet = binding.cameraSv.getVisibility() != View.VISIBLE
                && binding.storageSv.getVisibility() != View.VISIBLE
                && binding.locationSv.getVisibility() != View.VISIBLE
                && binding.audioSv.getVisibility() != View.VISIBLE;

        // When nothing is visible, the two no-permission views are shown and the tips, bottom link
        // and permission list are hidden.
        if (isNoPermissionGet) {
            binding.noPermissionTv.setVisibility(View.VISIBLE);
            binding.toSystemSettingTv.setVisibility(View.VISIBLE);

            binding.tipLl.setVisibility(View.GONE);
            binding.toSystemSettingBottomTv.setVisibility(View.GONE);
            binding.permissionLl.setVisibility(View.GONE);
        }

    }

    @Override
    public void onThemeViewClick(View target, int id, ActionType type, String text) {
        if (type == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        }
    }

    public void onCameraPermissionClick(View target) {
        RedirectUtils.startActivity(this, PermissionCameraActivity.class);
    }

    public void onStoragePermissionClick(View target) {
        RedirectUtils.startActivity(this, PermissionStorageActivity.class);
    }

    public void onLocationPermissionClick(View target) {
        RedirectUtils.startActivity(this, PermissionLocationActivity.class);
    }

    public void onAudioPermissionClick(View target) {
        RedirectUtils.startActivity(this, PermissionAudioActivity.class);
    }

    public void onToSystemSettingClick(View target) {
        // Opens the settings page using the application context rather than this activity.
        RedirectUtils.startAppSettings(getApplicationContext());
    }
}
