/*
 * Runs the settings screen: each row opens another screen, clears the cache, checks for a new
 * version or logs the user out, and rows that need a login are shown or hidden by login state.
 * onCreate finds the views before it attaches listeners, then loads the cache size and the account
 * binding info. Cache clearing runs on an executor and reports back through mHandler messages.
 * Those messages dismiss the progress dialog, which the version check also uses. Event-bus methods
 * refresh rows when other screens change login, city, phone binding or message scope. The privacy
 * observer writes the message scope to a per-user cache key, which onEventMarkMessageState reads.
 */
package com.zenneto.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.caches.UserInfoCacheUtils;
import com.zenneto.city.CityInfo;
import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.enums.AttentionType;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.logic.AccountOperation;
import com.zenneto.logic.NotifySwitchManager;
import com.zenneto.login.LoginManager;
import com.zenneto.managers.redirect.RedirectManager;
import com.zenneto.netdata.beans.common.VersionUpdateInfo;
import com.zenneto.netdata.beans.security.PrivacySetInfo;
import com.zenneto.netdata.beans.user.UserAccountInfoResponse;
import com.zenneto.netdata.enums.ServerInterfaceType;
import com.zenneto.netdata.service.UserService;
import com.zenneto.specialsite.SpecialCityFactory;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseFragmentActivity;
import com.zenneto.ui.databinding.SettingLayoutBinding;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.ui.view.SettingView;
import com.zenneto.utils.FileHelper;
import com.zenneto.utils.FileUtil;
import com.zenneto.utils.Utility;
import com.zenneto.version.VersionCheck;
import com.zenneto.version.VersionCheckListener;
import com.zenneto.version.VersionUpdate;
import com.zenneto.viewModels.PrivacySetViewModel;
import com.zenneto.webview.WebViewCache;
import com.cloud.cache.LogicDataCache;
import com.cloud.chsocial.SocailManager;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.debris.presets.LiveDataUtils;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.observable.ObservableSet;
import com.cloud.objects.observable.call.OnDisposableListener;
import com.cloud.objects.observable.call.OnSubscribeListener;
import com.cloud.toasty.ToastUtils;
import com.cloud.utils.ChExecutorService;

import java.io.File;

/**
 * Implements the header click listener so that the header's left action can close this screen.
 */
public class SettingActivity extends BaseFragmentActivity implements OnThemeViewClickListener {
    private SettingView lyModifyInfo;

    private SettingView lyClearCache;

    private SettingView lyVersionCheck;

    private SettingView lyAbout;

    private SettingView lyModifyCity;

    private SettingView lyNotifySetting;

    private SettingView lyUserAccountInfo;

    private Button btnExit;

    /**
     * Created lazily by showLoadingDialog and shared by cache clearing and version checking.
     * Utility.customDialogIsShowing is checked against it so that one of these operations cannot
     * start while the other's dialog is up.
     */
    private CustomProgressDialog dialog;

    private PrivacySetViewModel privacySetViewModel;

    private SettingView mUserServiceTermsLayout;

    private SettingView mPrivacyProtocolLayout;

    private SettingView businessCooperationSv;

    /**
     * Message code that tells mHandler the cache was cleared. mHandler then toasts, dismisses the
     * dialog and resets the size row.
     */
    private final int CLEAR_CACHE_SUCCESS = 0x10;

    /**
     * Message code for a failed delete. mHandler only dismisses the dialog, so the size row keeps
     * its old value.
     */
    private final int CLEAR_CACHE_FAILED = 0x11;

    /**
     * Bytes per megabyte, used to format cache sizes for display.
     */
    private final int SIZE_M = 1024 * 1024;

    private SettingLayoutBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the layout and registers this activity as its handler variable. Later code uses
        // binding.privacySettingSv, so this must happen first.
        binding = DataBindingUtil.setContentView(this, R.layout.setting_layout);
        binding.setHandler(this);
        binding.headTtv.setOnThemeViewClickListener(this);
        // initView must run before initController, because initController calls methods on every
        // field that initView assigns.
        initView();
        initController();
        updateCacheSize();
        getAccountInfo();
        // The view model must be bound here, before onEventMarkMessageState, because that method
        // calls requestPrivacySetInfo on it.
        privacySetViewModel =  LiveDataUtils.bindViewModel(this,MyApplication.getInstance(),PrivacySetViewModel.class);

        onEventMarkMessageState();
    }
    @Override
    public void onThemeViewClick(View v, int index, ActionType type, String tag) {
        // Only the left header action is handled; every other header action does nothing.
        if(type == ActionType.leftView){
            RedirectUtils.finishActivity(this);
        }
    }
    @SubscribeEBus(receiveKey =  "ch_receive_message_scope")
    public void onEventMarkMessageState() {
        // The key joins the scope name with the current user id, so each user's choice is cached
        // separately. privacySetObserver builds the same key in the same way.
        String key = String.format("%s_%s", "ch_receive_message_scope", UserInfoCacheUtils.getUserId());
        // Shows the cached scope at once so the row is filled before the server answers. The
        // observer registered below then overwrites it with the fetched value.
        if (TextUtils.equals(LogicDataCache.getInstance().getValue(key), AttentionType.each.name())){
            binding.privacySettingSv.setItemValue("开启消息");
        }else {
            binding.privacySettingSv.setItemValue("");
        }
        privacySetViewModel.requestPrivacySetInfo().observe(this, privacySetObserver);
    }
    @SubscribeEBus(receiveKey = "login_user_state")
    public void onEventLogin() {
        // On a login event, shows the rows that need a login and fetches the account binding info
        // again.
        showLoginOn();
    }

    @SubscribeEBus(receiveKey = "ch_bus_update_city")
    public void updateCityName() {
        // Special cities hide the city row entirely. Otherwise the row is shown, and it gets the
        // cached city name only when that name is non-empty, so an empty name leaves any earlier
        // value in place.
        if (SpecialCityFactory.getInstance().isSpecialCity()) {
            lyModifyCity.setVisibility(View.GONE);
        } else {
            CityInfo cityInfo = SettingCacheUtils.getCityInfo();
            if (!TextUtils.isEmpty(cityInfo.getCityName()))
                lyModifyCity.setItemValue(cityInfo.getCityName());
            lyModifyCity.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initController() {
        lyModifyInfo.setOnClickListener(clickListener);
        lyClearCache.setOnClickListener(clickListener);
        lyVersionCheck.setOnClickListener(clickListener);
        lyAbout.setOnClickListener(clickListener);
        lyModifyCity.setOnClickListener(clickListener);
        lyNotifySetting.setOnClickListener(clickListener);
        btnExit.setOnClickListener(clickListener);
        lyUserAccountInfo.setOnClickListener(clickListener);
        businessCooperationSv.setOnClickListener(clickListener);
        mUserServiceTermsLayout.setOnClickListener(clickListener);
        mPrivacyProtocolLayout.setOnClickListener(clickListener);
        // Sets the city row's visibility and value once at start-up. Later changes arrive through
        // the city-update event.
        updateCityName();

        // A null access token is treated as logged out. This decides which rows and which button
        // mode are shown first.
        if (MyApplication.getInstance().getAccessToken() == null) {
            showLoginOff();
        } else {
            showLoginOn();
        }
    }

    /**
     * 初始化列表
     */
    public void initView() {
        lyModifyInfo = (SettingView) findViewById(R.id.ly_modify_personal_info);
        lyClearCache = (SettingView) findViewById(R.id.ly_clear_cache);
        lyVersionCheck = (SettingView) findViewById(R.id.ly_version_check);
        lyAbout = (SettingView) findViewById(R.id.ly_about);
        mUserServiceTermsLayout = findViewById(R.id.userServiceLayout);
        mPrivacyProtocolLayout = findViewById(R.id.privacyLayout);
        lyModifyCity = (SettingView) findViewById(R.id.ly_modify_city);
        lyNotifySetting = (SettingView) findViewById(R.id.ly_notify_setting);
        lyUserAccountInfo = (SettingView) findViewById(R.id.ly_user_account);
        btnExit = (Button) findViewById(R.id.exit);
        businessCooperationSv = (SettingView) findViewById(R.id.businessCooperationSv);
    }

    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity. This lets
     * the executor's results update views and the dialog on that thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case CLEAR_CACHE_SUCCESS:
                    clearCacheSuccess();
                    break;
                case CLEAR_CACHE_FAILED:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 当清除缓存成功之后
     */
    private void clearCacheSuccess() {
        try {
            ToastUtils.show(R.string.setting_clear_cache_success);
            dialog.dismiss();
            // Passing 0 gives "0M", because 0 is below the display threshold in
            // getCacheSizeString.
            lyClearCache.setItemValue(getCacheSizeString(0));
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private void sendMessage(int what) {
        // Message.obtain takes a message from the platform's pool instead of allocating one each
        // time.
        android.os.Message m = android.os.Message.obtain();
        m.what = what;
        mHandler.sendMessage(m);
    }

    private void sendMessage(int what, Object obj) {
        android.os.Message m = android.os.Message.obtain();
        m.what = what;
        m.obj = obj;
        mHandler.sendMessage(m);
    }

    private String getCachePath() {
        return Utility.getCachePath(this);
    }

    private void clearWebCache() {
        // Posting to the row's message queue makes the web cache clearing run on the main thread,
        // separately from the file deletion done on the executor.
        lyClearCache.post(new Runnable() {

            @Override
            public void run() {
                WebViewCache webCache = new WebViewCache(SettingActivity.this);
                webCache.clearCache();
            }
        });

    }

    private void showLoadingDialog(int id) {
        if (dialog == null) {
            dialog = new CustomProgressDialog(this, R.style.FullScreenDialog);
        }
        dialog.setTextTip(id);
        dialog.show();
    }

    private void clearCache() {
        // Returns early while the dialog is showing, so a second tap cannot start overlapping
        // clear or check work.
        if (Utility.customDialogIsShowing(dialog)) {
            return;
        }
        showLoadingDialog(R.string.setting_clearing_cache);
        clearWebCache();
        ChExecutorService.getInstance().submit(new Runnable() {

            @Override
            public void run() {
                // Image cache clearing is not checked for success. Only the result of delCache
                // picks the success or failure message.
                delImageCache();
                if (!delCache()) {
                    sendMessage(CLEAR_CACHE_FAILED);
                    return;
                }
                sendMessage(CLEAR_CACHE_SUCCESS);

            }
        });

    }

    private boolean delCache() {
        FileHelper fileHelper = new FileHelper(this);
        String cachePath = getCachePath();
        // A cache directory that does not exist counts as success, since there is nothing to
        // delete.
        if (fileHelper.checkSDFile(cachePath)) {
            return fileHelper.delSDDir(cachePath);
        } else {
            return true;
        }
    }



    private void delImageCache() {
        CloudImageLoader imageLoader = new CloudImageLoader(this);
        imageLoader.clearDiskCache();
    }

    private void startCheck() {
        // Uses the same guard as clearCache. If the guard returns, no dialog is shown for this
        // check.
        if (Utility.customDialogIsShowing(dialog)) {
            return;
        }
        showLoadingDialog(R.string.setting_vertionCheck_waiting);
    }

    private void endCheck() {
        dialog.dismiss();
    }

    private void failCheck() {
        ToastUtils.show(R.string.setting_vertionCheck_fail);
    }

    private void versionCheck() {
        // Callbacks other than onStart return early once the activity is destroyed, so they never
        // touch its views or dialog after that. onDestroy also resets the singleton's listener.
        VersionCheck.getInstance().check(new VersionCheckListener() {

            @Override
            public void onStart() {
                startCheck();
            }

            @Override
            public void onNormalUpdate(VersionUpdateInfo updateInfo) {
                if (isActivityDestroy()) {
                    return;
                }
                // A normal update shows a notice with the update's title and content, built with
                // its download link. A forced update instead opens a dedicated screen that
                // receives the whole info object.
                VersionUpdate update = new VersionUpdate(SettingActivity.this, updateInfo.getApkLink());
                update.updateNotice(updateInfo.getTitle(), updateInfo.getContent());
            }

            @Override
            public void onForceUpdate(VersionUpdateInfo updateInfo) {
                if (isActivityDestroy()) {
                    return;
                }
                ActivityJump.startAppForceUpdateActivity(SettingActivity.this, updateInfo);
            }

            @Override
            public void onNoUpdate() {
                if (isActivityDestroy()) {
                    return;
                }
                ToastUtils.show(R.string.setting_vertionCheck_isNewest);
            }

            @Override
            public void onFinish() {
                if (isActivityDestroy()) {
                    return;
                }
                endCheck();
            }

            @Override
            public void onFail() {
                if (isActivityDestroy()) {
                    return;
                }
                failCheck();
            }
        });
    }

    private void exit() {
        // Asks for confirmation before logging out. Cancel only closes the dialog.
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setMessage(R.string.setting_exit_confirm);
        builder.setPositiveButton(getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Ends the session, switches the screen to its logged-out form, then
                        // removes the saved accounts for both social platforms.
                        new AccountOperation().exit();
                        showLoginOff();
                        SocailManager.getInstance().removeAccount(Wechat.NAME, QQ.NAME);
                    }
                });
        builder.setNegativeButton(getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                });
        builder.create().show();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's id. Every case except the account, business, terms
            // and privacy rows first records an analytics item event.
            switch (v.getId()) {
                case R.id.ly_modify_personal_info:
                    aLilogItemClick("PersonalInfo");
                    RedirectManager.startModifyPersonInfoActivity(getActivity(), "Setting");
                    break;
                case R.id.ly_clear_cache:
                    aLilogItemClick("ClearCache");
                    clearCache();
                    break;
                case R.id.ly_version_check:
                    aLilogItemClick("VersionCheck");
                    versionCheck();
                    break;
                case R.id.ly_about:
                    aLilogItemClick("About");
                    ActivityJump.startAboutActivity(SettingActivity.this);
                    break;
                case R.id.ly_modify_city:
                    aLilogItemClick("ChangeCity");
                    ActivityJump.startCityListActivity(SettingActivity.this);
                    break;
                case R.id.ly_user_account:
                    ActivityJump.startModifyAccountInfoActivity(SettingActivity.this);
                    break;
                case R.id.ly_notify_setting:
                    aLilogItemClick("Push");
                    startNotifySettingActivity();
                    break;
                case R.id.businessCooperationSv: {
                    toBusinessCooperation();
                    break;
                }
                case R.id.userServiceLayout: {
                    // Opens the fixed user-terms page in the in-app web view.
                    ActivityJump.startWebViewActivity(SettingActivity.this,
                            "https://login.portal.example/login/frontEnd/special/newPhoneRegister/serviceitem.html", true);
                    break;
                }
                case R.id.privacyLayout: {
                    // Opens the fixed privacy-policy page in the in-app web view.
                    ActivityJump.startWebViewActivity(SettingActivity.this,
                            "https://login.portal.example/login/frontEnd/special/newPhoneRegister/privacyPolicy.html", true);
                    break;
                }
            }
        }
    };

    /**
     * Hides the rows that need a login and turns the button into a login button.
     */
    private void showLoginOff() {
        lyModifyInfo.setVisibility(View.GONE);
        lyUserAccountInfo.setVisibility(View.GONE);
        binding.privacySettingSv.setVisibility(View.GONE);
        renderBtnExit(false);
    }

    private void showLoginOn() {
        lyModifyInfo.setVisibility(View.VISIBLE);
        lyUserAccountInfo.setVisibility(View.VISIBLE);
        binding.privacySettingSv.setVisibility(View.VISIBLE);
        renderBtnExit(true);
        // After login, fetches the phone binding again so the account row's security hint is
        // current.
        getAccountInfo();
    }

    /**
     * The button is always visible, and only its label and action change. setOnClickListener
     * replaces any earlier listener, including the one set in initController.
     */
    private void renderBtnExit(boolean isLoginOn) {
        btnExit.setVisibility(View.VISIBLE);
        if (isLoginOn) {
            btnExit.setText(R.string.setting_exit);
            btnExit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    exit();
                }
            });
        } else {
            btnExit.setText(R.string.login_load);
            btnExit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    startLoginActivity();
                }
            });
        }
    }

    private void startLoginActivity() {
        LoginManager.getInstance().login(this);
    }

    private String getCacheSizeString(long cacheSize) {
        // The threshold is 104857 bytes (1048576 / 10 in integer division), so anything below
        // about a tenth of a megabyte shows as "0M".
        if (cacheSize < 1024 * 1024 / 10) {
            return "0M";
        }

        // Scaling by 10 before the integer division keeps one decimal digit, and the result is
        // truncated, not rounded. For example, 1572864 bytes gives 15728640 / 1048576 = 15, which
        // displays as "1.5M", and 2090000 bytes gives 19, which displays as "1.9M".
        long formatSize = cacheSize * 10 / SIZE_M;
        long integer = formatSize / 10;
        long decimal = formatSize % 10;
        return integer + "." + decimal + "M";
    }

    private void showCacheSize(long cacheSize) {
        lyClearCache.setItemValue(getCacheSizeString(cacheSize));
    }

    private void updateCacheSize() {
        // Passes getCacheSize as the task, and the Long it returns is handed to showCacheSize.
        new ObservableSet().buildEasyTask(new OnSubscribeListener<Long>() {
            @Override
            public Long next() {
                return getCacheSize();
            }
        }, new OnDisposableListener<Long>() {
            @Override
            public void accept(Long cacheSize) {
                showCacheSize(cacheSize);
            }
        });
    }

    /**
     * Adds together the general cache directory and the image cache directory, the same two areas
     * that clearCache deletes.
     */
    private long getCacheSize() {
        FileHelper fileHelper = new FileHelper(this);
        File cachePathFile = fileHelper.openSDFile(getCachePath());
        long result = FileUtil.getInstance().getFilesSize(cachePathFile);
        File imageCachePathFile = fileHelper.openSDFile(Utility.getImageCachePath(this));
        result += FileUtil.getInstance().getFilesSize(imageCachePathFile);
        return result;
    }

    private void startNotifySettingActivity() {
        NotifySwitchManager mNotifySwitchManager = new NotifySwitchManager();
        // When system notifications are turned off, the user is sent to a screen for system
        // notification settings instead of the in-app switches.
        if (mNotifySwitchManager.isSystemNotificationsEnabled()) {
            startActivity(new Intent(this, NotifySettingActivity.class));
        } else {
            startActivity(new Intent(this, NotifySystemSettingActivity.class));
        }
    }

    /**
     * 获取帐号绑定信息
     */
    private void getAccountInfo() {
        // Skips the request when logged out, since there is no account to look up.
        if (MyApplication.getInstance().getAccessToken() == null) {
            return;
        }

        UserService userService = new UserService();
        userService.getUserAccountInfo(ServerInterfaceType.UserThirdAccount, new OnSuccessfulListener<UserAccountInfoResponse>() {
            @Override
            public void onSuccessful(UserAccountInfoResponse result, DataType type, Object... data) {
                // A response counts as usable only when its state is 1 and its result is non-null.
                // Otherwise the account row keeps its current value.
                if (result.getState() == 1 && result.getResult() != null) {
                    updateAccountInfo(result.getResult().getMobile());
                }
            }
        });
    }

    @SubscribeEBus(receiveKey = "update_binding_phone")
    public void updateAccountInfo(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            lyUserAccountInfo.setItemValue(R.string.info_account_low_security);
        } else {
            lyUserAccountInfo.setItemValue("");
        }
    }

    private void aLilogItemClick(String itemName) {
        // Every item event from this screen is recorded under the "Setting" category.
        AliLogHelper.getInstance().customEvent("Setting", itemName);
    }

    private void toBusinessCooperation() {
        // Builds the page URL from the configured base web URL plus a fixed path.
        String url = HttpURLConfig.getInstance().getGWebUrl() + "/business_cooperation/index.html";
        ActivityJump.startWebViewActivity(getActivity(), url);
    }

    /**
     * A public click method that takes a View. It is not attached by any listener in this class,
     * so it is meant to be called from the bound layout.
     */
    public void onPrivacySettingClick(View view) {
        RedirectUtils.startActivity(this, PrivacySettingActivity.class);
    }

    @Override
    protected void onDestroy() {
        // Resets the listener before super.onDestroy so the VersionCheck singleton stops holding
        // this activity's callbacks.
        VersionCheck.getInstance().resetListener();
        super.onDestroy();
    }

    public void onPersonalInfoPermissionClick(View v) {
        RedirectUtils.startActivity(this, PersonalInfoPermissionActivity.class);
    }

    public void onPersonalInfoListClick(View v) {
        // Opens the fixed personal-information collection page in the in-app web view.
        String url = "http://login.portal.example/login/frontEnd/special/newPhoneRegister/personal-info-collect.html";
        ActivityJump.startWebViewActivity(this, url, true);
    }

    public void onThirdPartyAgreeClick(View v) {
        // Opens the fixed third-party sharing page in the in-app web view.
        String url = "http://login.portal.example/login/frontEnd/special/newPhoneRegister/privacyPolicy-1.html";
        ActivityJump.startWebViewActivity(this, url, true);
    }
    @Override
    protected String getLogPageName() {
        return "Setting";
    }


    @Override
    protected boolean isLogPageEvent() {
        return true;
    }

    /**
     * Type 1 stores the scope "all" and clears the label, and type 2 stores "each" and shows the
     * label. Any other type writes nothing and falls back to the cached value. What this observer
     * stores is what onEventMarkMessageState reads later.
     */
    private Observer<PrivacySetInfo> privacySetObserver = new Observer<PrivacySetInfo>() {
        @Override
        public void onChanged(PrivacySetInfo privacySetInfo) {
            String key = String.format("%s_%s", "ch_receive_message_scope", UserInfoCacheUtils.getUserId());
            if (privacySetInfo.getType() == 1) {
                LogicDataCache.getInstance().put(key, AttentionType.all.name());
                binding.privacySettingSv.setItemValue("");
            } else if (privacySetInfo.getType() == 2) {
                LogicDataCache.getInstance().put(key, AttentionType.each.name());
                binding.privacySettingSv.setItemValue("开启消息");
            } else {
                if (TextUtils.equals(LogicDataCache.getInstance().getValue(key), AttentionType.each.name())) {
                    binding.privacySettingSv.setItemValue("开启消息");
                }else {
                    binding.privacySettingSv.setItemValue("");
                }
            }
        }
    };
}
