/*
 * A screen whose layout is bound with this activity as its handler, so a view in it can call
 * toSystemSetting. That call opens NotifySettingActivity, asks NotifySwitchManager to open the
 * system notification settings, and then closes this screen. The header's left button also closes
 * it.
 */
package com.zenneto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenneto.logic.NotifySwitchManager;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.ActivityNotifySystemSetttingBinding;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;

public class NotifySystemSettingActivity extends BaseFragmentActivity implements OnThemeViewClickListener {
    private ActivityNotifySystemSetttingBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_notify_system_settting);
        binding.setHandler(this);
        binding.headTtv.setOnThemeViewClickListener(this);
    }
    @Override
    public void onThemeViewClick(View view, int configid, ActionType type, String content) {
        if (type == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        }
    }
    /**
     * NotifySettingActivity is started before the system settings call, and this screen finishes
     * itself, so it does not stay on the back stack.
     */
    public void toSystemSetting(View v){
        startActivity(new Intent(this, NotifySettingActivity.class));
        NotifySwitchManager notifySwitchManager = new NotifySwitchManager();
        notifySwitchManager.toNotifySystemSetting(this);
        finish();
    }
}
