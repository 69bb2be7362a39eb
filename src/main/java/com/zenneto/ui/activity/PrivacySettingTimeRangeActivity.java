/*
 * Lets the user choose whether personal info is visible for all time or only the last half year.
 * Each row has a tick image, and the visible tick marks the current choice. The starting choice
 * comes from the privacy_time_range extra, where 1 means half year. Tapping the other row sends
 * config type 1 with 0 or 1; on success it swaps the ticks and posts ch_change_visible_range so
 * PrivacySettingActivity updates its row.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.service.UserService;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.PrivacySettingTimeRangeViewBinding;
import com.zenneto.ui.view.SettingSwitchView;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.ebus.EBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.events.OnSuccessfulListener;

/**
 * 隐私设置时间范围
 */
public class PrivacySettingTimeRangeActivity extends BaseFragmentActivity
        implements OnThemeViewClickListener {

    private PrivacySettingTimeRangeViewBinding binding;
    private UserService userService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.privacy_setting_time_range_view);
        binding.setHandler(this);
        binding.headTtv.setOnThemeViewClickListener(this);

        initView();
    }

    @Override
    public void onThemeViewClick(View themeView, int resid, ActionType actionType, String name) {
        if (actionType == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        }
    }

    public void onTimeRangeAll(View view) {
        // Tapping the row that already shows its tick does nothing, so no duplicate request is
        // sent.
        if (binding.allSwv.getSwitchView().getVisibility() == View.VISIBLE) return;

        view.setEnabled(false);
        setTimeRangeConfig(0, binding.halfYearSwv, binding.allSwv);
    }

    public void onTimeRangeHalfYear(View view) {
        if (binding.halfYearSwv.getSwitchView().getVisibility() == View.VISIBLE) return;

        view.setEnabled(false);
        setTimeRangeConfig(1, binding.allSwv, binding.halfYearSwv);
    }

    /**
     * Both rows get the same tick image and then one is hidden. An extra of 1 hides the all-time
     * tick, and any other value hides the half-year tick.
     */
    private void initView() {
        binding.allSwv.getSwitchView().setImageResource(R.drawable.ic_confirm_dialog_ticked);
        binding.halfYearSwv.getSwitchView().setImageResource(R.drawable.ic_confirm_dialog_ticked);
        if (getIntBundle("privacy_time_range") == 1) {
            binding.allSwv.getSwitchView().setVisibility(View.GONE);
        } else {
            binding.halfYearSwv.getSwitchView().setVisibility(View.GONE);
        }
    }

    /**
     * currValue is the row losing its tick and setValue the row gaining it. The service is created
     * on first use.
     */
    private void setTimeRangeConfig(final int configValue, final SettingSwitchView currValue,
                                    final SettingSwitchView setValue) {
        if (userService == null) {
            userService = new UserService();
        }
        userService.setUserPrivacyConfig(1, configValue, new OnSuccessfulListener<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean bean, DataType type, Object... extend) {
                currValue.getSwitchView().setVisibility(View.GONE);
                setValue.getSwitchView().setVisibility(View.VISIBLE);
                EBus.getInstance().post("ch_change_visible_range", configValue);
            }

            @Override
            public void onCompleted(Object... extend) {
                // Runs after success or failure, so setValue is re-enabled even when the ticks
                // were not swapped.
                setValue.setEnabled(true);
            }
        });
    }
}
