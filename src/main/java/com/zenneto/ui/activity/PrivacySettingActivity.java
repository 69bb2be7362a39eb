/*
 * Shows and edits the user's privacy settings: the personal-info visible range and the one-key
 * protection switch, with links to message scope and the blacklist page. On create it fetches the
 * stored configs and applies them to the views. The visible range is edited in
 * PrivacySettingTimeRangeActivity, which reports back through the ch_change_visible_range event.
 * The protection switch holds its state in its drawable level, 0 for off and 1 for on. That level
 * is read to choose the next value and written back after the server accepts the change.
 */
package com.zenneto.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.user.PrivacyConfigBean;
import com.zenneto.netdata.beans.user.PrivacyConfigResponse;
import com.zenneto.netdata.service.UserService;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.PrivacySettingViewBinding;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.ui.view.SettingView;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.beans.MapEntryItem;

/**
 * 隐私设置
 */
public class PrivacySettingActivity extends BaseFragmentActivity
        implements OnThemeViewClickListener {

    private PrivacySettingViewBinding binding;
    /**
     * Created in getUserConfigs during onCreate; setOneKeyProtectionConfig depends on that having
     * run first.
     */
    private UserService userService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.privacy_setting_view);
        binding.setHandler(this);
        binding.headTtv.setOnThemeViewClickListener(this);

        getUserConfigs();
    }

    @Override
    public void onThemeViewClick(View themeView, int resid, ActionType actionType, String name) {
        if (actionType == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        }
    }

    public void onReceiveMessageScopeClick(View view) {
        RedirectUtils.startActivity(this, ReceiveMessageScopeActivity.class);
    }

    // 点击黑名单管理
    public void onBlacklistManagerClick(View view) {
        AliLogHelper.getInstance().customEvent("Setting", "BlackList");
        // Records a custom analytics event, then opens the blacklist page built from the
        // configured common base URL.
        ActivityJump.startWebViewActivity(this, HttpURLConfig.getInstance().getCommonUrl() + "/zt/blacklist/index.html");
    }

    public void onVisibleRange(View view) {
        // Passes 1 when the row shows the half-year text and 0 otherwise, so the next screen can
        // tick the matching option.
        RedirectUtils.startActivity(this, PrivacySettingTimeRangeActivity.class,
                new MapEntryItem("privacy_time_range", ((SettingView) view).getItemValue().equals(getResources().getString(R.string.setting_personal_info_visible_time_range_half_year)) ? 1 : 0));
    }

    public void onOneKeyProtection(View view) {
        // Turning protection on (level 0) asks for confirmation first. Turning it off (level 1)
        // disables the view and sends the change directly.
        if (binding.switchIv.getDrawable().getLevel() == 0) {
            showOneKeyProtectionConfirmDialog();
        } else {
            view.setEnabled(false);
            setOneKeyProtectionConfig();
        }
    }

    private void getUserConfigs() {
        userService = new UserService();
        userService.getUserPrivacyConfigs(new OnSuccessfulListener<PrivacyConfigResponse>() {
            @Override
            public void onSuccessful(final PrivacyConfigResponse bean, DataType type, Object... extend) {
                // A reply with any state other than 1 is ignored, and the views keep their layout
                // defaults.
                if (bean.getState() != 1) return;
                // Config type 1 is the visible range and type 2 the protection switch. Only value
                // 1 changes a view, so value 0 leaves the default display as it is.
                for (PrivacyConfigBean singleBean : bean.getList()) {
                    if (singleBean.getConfigType() == 1) {
                        if (singleBean.getConfigVal() == 1) {
                            binding.visibleRangeSv.setItemValue(R.string.setting_personal_info_visible_time_range_half_year);
                        }
                    } else if (singleBean.getConfigType() == 2) {
                        if (singleBean.getConfigVal() == 1) {
                            binding.switchIv.setImageLevel(1);
                        }
                    }
                }
            }
        });
    }

    private void setOneKeyProtectionConfig() {
        final int level = binding.switchIv.getDrawable().getLevel();
        // Sends the opposite of the current level for config type 2: level 0 sends 1 and level 1
        // sends 0. The level is captured before the call so that the success handler flips from
        // the same starting value.
        userService.setUserPrivacyConfig(2, 1 - level, new OnSuccessfulListener<BaseBean>() {
            @Override
            public void onSuccessful(BaseBean bean, DataType type, Object... extend) {
                binding.switchIv.setEnabled(true);
                binding.switchIv.setImageLevel(1 - level);
            }

            @Override
            public void onCompleted(Object... extend) {
                // Runs after success or failure, so the switch is re-enabled even when its level
                // stays unchanged.
                binding.switchIv.setEnabled(true);
            }
        });
    }

    /**
     * Receives the range chosen on the time-range screen. A value of 1 selects the half-year text
     * and any other value selects the all-time text.
     */
    @SubscribeEBus(receiveKey = "ch_change_visible_range")
    public void changeVisibleRange(int type) {
        if (type == 1) {
            binding.visibleRangeSv.setItemValue(R.string.setting_personal_info_visible_time_range_half_year);
        } else {
            binding.visibleRangeSv.setItemValue(R.string.setting_personal_info_visible_time_range_all);
        }
    }

    private void showOneKeyProtectionConfirmDialog() {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setTitle(R.string.setting_one_key_protection_dialog_title);
        builder.setMessage(R.string.setting_one_key_protection_dialog_content);
        builder.setPositiveButton(getResources().getString(R.string.setting_one_key_protection_dialog_positive), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                binding.switchIv.setEnabled(false);
                setOneKeyProtectionConfig();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Touching outside does not dismiss the dialog. Only the buttons close it, and only the
        // positive button sends the change.
        builder.setCancelableOnTouchOutside(false);
        builder.create().show();
    }
}
