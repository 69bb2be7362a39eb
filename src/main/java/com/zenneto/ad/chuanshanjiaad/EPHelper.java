/*
 * Launches mini-program schemas through EPManager for a logged-in user, and pushes the current
 * user's identity into EPManager. startApplets is the entry point: it sends users without an
 * access token to login, trims the url, asks for storage permissions, and then either opens the
 * schema at once or first fetches the native library through downloadSo. Opening, the start of a
 * download and a failed download each send a custom log event under the "MyInfo" category.
 */
package com.zenneto.ad.chuanshanjiaad;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.pangolin.empower.EPManager;
import com.bytedance.pangolin.empower.appbrand.user.UserInfo;
import com.bytedance.pangolin.so.InstallStatusCallback;
import com.zenneto.config.ChInfoManager;
import com.zenneto.config.Configure;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.log.enums.EventNames;
import com.zenneto.login.LoginManager;
import com.zenneto.managers.PermissionCheckAuxiliary;
import com.zenneto.token.TokenFactory;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.view.CustomProgressDialog;
import com.cloud.objects.enums.PermissionGrantedType;
import com.cloud.objects.events.Action1;
import com.cloud.toasty.ToastUtils;
import com.cloud.utils.ChExecutorService;

public class EPHelper {
    private final String TAG = "EPHelper";

    /**
     * Swallows any exception from dismiss, so closing the progress dialog can never abort the
     * callback that calls it, including the failure path that goes on to toast and log.
     */
    private void dismissDialog(Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }


    /**
     * Shows a loading dialog, then runs EPManager.tryDownloadSo as a task on the ChExecutorService
     * pool so the calling thread does not wait on the download; the dialog stays up until the
     * callback reports success or failure.
     */
    private void downloadSo(final Activity activity, final String schemaUrl) {
        final CustomProgressDialog dialog = new CustomProgressDialog(activity, R.style.FullScreenDialog);
        dialog.setTextTip(R.string.game_loading);

        dialog.show();

        ChExecutorService.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                EPManager.tryDownloadSo(new InstallStatusCallback() {
                    // Progress values are ignored; the dialog only ever shows the fixed loading
                    // text.
                    @Override
                    public void onProgress(int i, int i1) {

                    }

                    @Override
                    public void onSuccess(int i) {
                        // Success is posted to the main looper before the dialog is dismissed and
                        // the schema opened, since both steps touch the dialog and the Activity.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog(dialog);
                                // open
                                openFromSchema(activity, schemaUrl);
                            }
                        });
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        dismissDialog(dialog);
                        ToastUtils.show(R.string.game_dl_failed);
                        aLiLogAppletsSoDownloadFailed(schemaUrl, code, message);
                    }
                });
            }
        });

        // Logged right after the task is submitted, so this event records that a download was
        // started, not that it finished or succeeded.
        aLiLogAppletsSoDownload(schemaUrl);

    }

    /**
     * With an access token, builds a logged-in UserInfo from ChInfoManager and the TokenFactory
     * token, with country, language and gender always fixed; without a token, passes null to
     * EPManager instead.
     */
    public void setUserInfo() {
        if (MyApplication.getInstance().getAccessToken() != null) {
            UserInfo userInfo = new UserInfo();
            userInfo.isLogin = true;
            userInfo.avatarUrl = HttpURLConfig.getInstance().getHeaderUrl(ChInfoManager.INSTANCE.getUserId());
            userInfo.country = "中国";
            userInfo.language = "zh";
            userInfo.gender = "0";
            userInfo.sessionId = TokenFactory.getInstance(MyApplication.getInstance().getApplicationContext()).getPureToken();
            userInfo.userId = String.valueOf(ChInfoManager.INSTANCE.getUserId());
            userInfo.nickName = ChInfoManager.INSTANCE.getUserName();

            Log.e("TAG", "the user id is  " + userInfo.userId);
            EPManager.setUserInfo(userInfo);
        } else {
            EPManager.setUserInfo(null);
        }
    }

    /**
     * Without an access token this only starts login and returns; the caller must call again after
     * login to open the url.
     */
    public void startApplets(final Activity activity, String url) {
        if (MyApplication.getInstance().getAccessToken() == null) {
            LoginManager.getInstance().login(activity);
            return;
        }
        // The marker is stripped before the permission request, so every later step, including all
        // log events, uses the trimmed schema.
        final String schemaUrl = getSchema(url);

        PermissionCheckAuxiliary authPermission = new PermissionCheckAuxiliary();

        // Asks for read and write external storage, with the explanation text read from the
        // "permissions_funeng_describe" config key; any result other than granted ends the flow
        // with no toast or log.
        authPermission.activityApply(activity, Configure.getInstance().getStringParamValue("permissions_funeng_describe"), new Action1<PermissionGrantedType>() {
            @Override
            public void call(PermissionGrantedType permissionGrantedType) {
                if (permissionGrantedType != PermissionGrantedType.granted) {
                    return;
                }
                // appbrandSoReady picks the path: if the library is ready the schema opens
                // directly, otherwise downloadSo opens it only after a successful download.
                if (EPManager.appbrandSoReady()) {
                    openFromSchema(activity, schemaUrl);
                } else {
                    downloadSo(activity, schemaUrl);
                }
            }
        }, null, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);


    }

    // Strips the jump_type marker and everything after it from the url
    private String getSchema(String url) {
        String jumpType = "&jump_type=funeng";
        int index = url.indexOf(jumpType);
        // An index of -1 (marker absent) or 0 (marker at the start) returns the url unchanged, so
        // a non-empty url is never trimmed to an empty string; for example
        // "a?x=1&jump_type=funeng&y=2" gives "a?x=1".
        if (index < 1) {
            return url;
        }

        return url.substring(0, index);
    }

    /**
     * Both open paths end here, so the FunengOpen event is logged once per open, after
     * EPManager.openFromSchema returns.
     */
    private void openFromSchema(Activity activity, String schema) {
        EPManager.openFromSchema(activity, schema);

        aLiLogAppletsOpen(schema);
    }


    private void aLiLogAppletsOpen(String schema) {
        AliLogParams params = new AliLogParams();
        params.put("Schema", schema);

        AliLogHelper.getInstance().customEvent("MyInfo", EventNames.FunengOpen.name(), params);
    }


    private void aLiLogAppletsSoDownload(String schema) {
        AliLogParams params = new AliLogParams();
        params.put("Schema", schema);

        AliLogHelper.getInstance().customEvent("MyInfo", EventNames.FunengSoDownload.name(), params);
    }


    /**
     * Adds the failure code and message from the download callback next to the schema, so failed
     * downloads can be told apart in the logs.
     */
    private void aLiLogAppletsSoDownloadFailed(String schema, int code, String message) {
        AliLogParams params = new AliLogParams();
        params.put("Schema", schema);
        params.put("Code", code);
        params.put("Message", message);

        AliLogHelper.getInstance().customEvent("MyInfo", EventNames.FunengSoDownloadFailed.name(), params);
    }

}
