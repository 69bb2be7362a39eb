package com.zenneto.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.Configure;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.config.environmentconfig.EnvironmentKeys;
import com.zenneto.config.environmentconfig.ProjectConfigs;
import com.zenneto.sharedpreferences.AuditManagerSp;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseActivity;
import com.zenneto.ui.databinding.AboutLayoutBinding;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.version.VersionLocal;
import com.cloud.cache.MemoryCache;
import com.cloud.coms.dialogs.InputMessageBox;
import com.cloud.coms.dialogs.enums.DialogButtonsEnum;
import com.cloud.coms.dialogs.enums.MsgBoxClickButtonEnum;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.objects.ClickEvent;
import com.cloud.objects.events.OnClickTriggerListener;
import com.cloud.objects.storage.StorageUtils;
import com.cloud.objects.utils.PathsUtils;
import com.cloud.toasty.ToastUtils;

import java.io.File;
import java.util.Calendar;

public class AboutActivity extends BaseActivity{
    private AboutLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before anything else runs, because every later step and every
        // listener reaches its views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.about_layout);

        binding.titleInclude.titleTxt.setText(R.string.about);

        if (Configure.getInstance().isReleaseVersion()) {
            binding.lyVersion.setItemValue("4.29.27(3)");
        } else {
            if (TextUtils.isEmpty("amps")) {
                binding.lyVersion.setItemValue("4.29.27(3)");
            } else {
                binding.lyVersion.setItemValue(String.format("%s-%s", "amps", "4.29.27(3)"));
            }
        }
        binding.lyVersion.setItemValue(VersionLocal.getInstance().getName(true));
        String releaseMainDomain = HttpURLConfig.getInstance().getReleaseMainDomain();
        binding.aboutSv.setItemValue(String.format("http://www.%s", releaseMainDomain));

        switchEnablePlug();

        int year = Calendar.getInstance().get(Calendar.YEAR);
        binding.copyrightTv.setText(String.format("Copyright © %s, %s All right reserved", year, releaseMainDomain));

        switchEnvironment();

        binding.titleInclude.titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the screen through RedirectUtils instead of the default
                // back handling.
                RedirectUtils.finishActivity(getActivity());
            }
        });

        setEnvironmentTip();

        binding.licensesSv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The licenses URL is rebuilt from the current web base on each tap, so it follows
                // an environment change without recreating the screen.
                ActivityJump.startWebViewActivity(AboutActivity.this, getLicensesUrl(), true);
            }
        });
        binding.backUpNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fixed external registration page in the in-app web view.
                ActivityJump.startWebViewActivity(AboutActivity.this, "https://beian.miit.gov.cn/#/home", true);
            }
        });
        settingAudit();
    }

    /**
     * Sets a label only for pre-release, test and develop; for release or any other value the tip
     * keeps the visibility its layout gives it.
     */
    private void setEnvironmentTip() {
        int environmentType = ProjectConfigs.getInstance().getEnvironmentType(AboutActivity.this);
        if (environmentType == EnvironmentKeys.preRelease) {
            binding.environmentTipTv.setVisibility(View.VISIBLE);
            binding.environmentTipTv.setText("当前是预发环境");
        } else if (environmentType == EnvironmentKeys.test) {
            binding.environmentTipTv.setVisibility(View.VISIBLE);
            binding.environmentTipTv.setText("当前是测试环境");
        } else if (environmentType == EnvironmentKeys.develop) {
            binding.environmentTipTv.setVisibility(View.VISIBLE);
            binding.environmentTipTv.setText("当前是开发环境");
        }
    }

    private void switchEnablePlug() {
        /*
         * 连续点击7次开启或关闭插件在线加载
         */
        ClickEvent.continuousTrigger(binding.aboutSv, 7, new OnClickTriggerListener() {
            @Override
            public void onClickTrigger(boolean manyTimesClick) {
                // The toast tests the old value, so enablePlug being true here means plug-in
                // loading has just been disabled.
                boolean enablePlug = SettingCacheUtils.isEnablePlugOnlineUrl();
                SettingCacheUtils.putEnablePlugOnlineUrl(!enablePlug);
                ToastUtils.show(enablePlug ? "已禁用插件加载" : "已启用插件加载");
            }
        });
    }

    private void switchEnvironment() {
        //连续点击5次
        ClickEvent.continuousTrigger(binding.lyVersion, 5, new OnClickTriggerListener() {
            @Override
            public void onClickTrigger(boolean manyTimesClick) {
                // Disabled before the picker opens; the picker's dismiss listener enables the row
                // again.
                binding.lyVersion.setEnabled(false);
                showEnvironmentTypeItemDialog();
            }
        });
    }

    //连续点击3次保存审核放行状态
    private void settingAudit() {
        // Each completed three-tap sequence writes the audit-allowed state through a new
        // AuditManagerSp on the application context, and the toast asks the user to restart the
        // app.
        ClickEvent.continuousTrigger(binding.lyLogo, 3, new OnClickTriggerListener() {
            @Override
            public void onClickTrigger(boolean manyTimesClick) {
                ToastUtils.show("已开启优惠模式，请重启APP。");
                AuditManagerSp auditManagerSp = new AuditManagerSp(MyApplication.getInstance().getApplicationContext());
                auditManagerSp.saveAuditAllowed();
            }
        });
    }

    private void showEnvironmentTypeItemDialog() {
        MyAlertDialog.Builder dialog = new MyAlertDialog.Builder(this);
        // The tapped row index is passed on as the environment type, so this label order must
        // match the numbering ProjectConfigs uses; the stored type also marks which row is
        // pre-checked.
        String[] environmentTypes = new String[]{"正式环境", "预发环境", "测试环境", "开发环境"};
        int selectedPosition = ProjectConfigs.getInstance().getEnvironmentType(this);
        dialog.setSingleCheckedChoiceItems(environmentTypes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismissing the picker before the confirm box opens fires the dismiss listener,
                // so the version row is enabled again even while the confirm box is shown.
                dialog.dismiss();
                switch (which) {
                    case 1:
                        showEnvironmentTypeConfirmDialog(1);
                        break;
                    case 2:
                        showEnvironmentTypeConfirmDialog(2);
                        break;
                    case 3:
                        showEnvironmentTypeConfirmDialog(3);
                        break;
                    // Index 0 and any unexpected index both map to type 0.
                    default:
                        showEnvironmentTypeConfirmDialog(0);
                        break;
                }
            }
        }, selectedPosition);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                binding.lyVersion.setEnabled(true);
            }
        });

        dialog.create().show();

    }

    //切换环境确认
    private void showEnvironmentTypeConfirmDialog(int environmentType) {
        int oldEnvironmentType = ProjectConfigs.getInstance().getEnvironmentType(AboutActivity.this);
        // Choosing the environment that is already active returns without any prompt.
        if (environmentType == oldEnvironmentType) {
            return;
        }
        // Starts as the release name, so a type outside the four known keys still gets a label.
        String environmentName = "正式";
        switch (environmentType) {
            case EnvironmentKeys.release:
                environmentName = "正式";
                break;
            case EnvironmentKeys.preRelease:
                environmentName = "预发";
                break;
            case EnvironmentKeys.test:
                environmentName = "测试";
                break;
            case EnvironmentKeys.develop:
                environmentName = "开发";
                break;
        }
        String switchMessage = String.format("切换网络为%s环境?\n点击确定后将杀死进程;", environmentName);
        // The environment type rides along as the extra argument and comes back as other in
        // onMessageCall.
        messageBox.show(getActivity(), "输入密钥切换网络环境", switchMessage, DialogButtonsEnum.ConfirmCancel, environmentType);
    }

    private InputMessageBox messageBox = new InputMessageBox() {

        @Override
        public boolean onMessageCall(String inputContent, MsgBoxClickButtonEnum buttonEnum, Object other) {
            // Returns true on cancel and on a successful switch, and false after the empty-input
            // or wrong-code toast.
            if (buttonEnum == MsgBoxClickButtonEnum.Cancel) return true;
            if (TextUtils.isEmpty(inputContent)) {
                ToastUtils.show("请输入校验码");
                return false;
            }
            // The expected code is the version string with its periods removed, compared as exact
            // text, so any extra spaces or characters make it fail.
            String version = "4.29.27".replaceAll("[.]", "");
            if (!TextUtils.equals(version, inputContent)) {
                ToastUtils.show("你输入的校验码有误");
                return false;
            }

            // Before the switch, the app's external data folder, data directory, files directory
            // and cache directory are deleted and the memory cache is emptied, so data stored
            // under the old environment does not carry over.
            String storageRoot = Environment.getExternalStorageDirectory().getPath();
            String filePath = PathsUtils.combine(storageRoot, String.format("Android/data/%s/", AboutActivity.this.getPackageName()));
            File appDir = new File(filePath);
            StorageUtils.deleteDirectory(appDir);

            Context context = AboutActivity.this.getApplicationContext();
            // getDataDir exists only from API 24, hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                StorageUtils.deleteDirectory(context.getDataDir());
            }
            StorageUtils.deleteDirectory(context.getFilesDir());
            StorageUtils.deleteDirectory(context.getCacheDir());

            MemoryCache.getInstance().removeAll();

            // The unboxing relies on other being the Integer passed in by
            // showEnvironmentTypeConfirmDialog.
            int environmentType = (Integer) other;
            ProjectConfigs.getInstance().setEnvironmentType(AboutActivity.this.getActivity(), environmentType);
            // The process is not killed here; the toast asks the user to do it.
            ToastUtils.show("切换成功,请杀掉进程重新进入.");

            return true;
        }
    };

    private String getLicensesUrl() {
        StringBuilder url = new StringBuilder();
        // Appends the permit path straight onto the web base without adding a slash; for example,
        // a base ending in /h5 gives .../h5/permit/index.html.
        url.append(HttpURLConfig.getInstance().getGWebUrl());
        url.append("/permit/index.html");
        return url.toString();
    }
}
