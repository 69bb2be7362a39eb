/*
 * Initializes the GDT ad SDK only when AuditManager reports the ad switch as started. It writes
 * the privacy settings into GlobalSetting first, then calls initWithoutStart, then start. A single
 * flag, whether device info may be read, drives the privacy agreement, the app-install collection
 * and both entries of the read-privacy map together.
 */
package com.zenneto.ad.tencentad;

import android.content.Context;
import android.util.Log;

import com.zenneto.managers.AuditManager;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.HashMap;
import java.util.Map;

public final class TencentInitUtil {

    public static void initSDK(Context context) {
        if (!AuditManager.getInstance().isTTAdStarted()) {
            return;
        }
        try {

            // The cell_id and android_id keys always carry the same value as isCanReadDevInfo.
            Map<String, Boolean> readPrivacyInfos = new HashMap<>();
            if (AuditManager.getInstance().isCanReadDevInfo()) {
                GlobalSetting.setAgreePrivacyStrategy(true);
                GlobalSetting.setEnableCollectAppInstallStatus(true);
                // 填入用户同意的隐私协议信息
                readPrivacyInfos.put("cell_id", true); // 是否同意读取手机基站信息
                readPrivacyInfos.put("android_id", true); // 是否同意读取andoridId
            } else {
                GlobalSetting.setAgreePrivacyStrategy(false);
                GlobalSetting.setEnableCollectAppInstallStatus(false);
                readPrivacyInfos.put("cell_id", false); // 是否同意读取手机基站信息
                readPrivacyInfos.put("android_id", false); // 是否同意读取andoridId
            }

            GlobalSetting.setAgreeReadPrivacyInfo(readPrivacyInfos);
            // Init uses TencentAdConst.APP_ID. The result of start is only logged, so callers get
            // no success or failure signal.
            GDTAdSdk.initWithoutStart(context, TencentAdConst.APP_ID);
            GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                @Override
                public void onStartSuccess() {
                    Log.i("TencentInitUtil", "GDT start success");
                }

                @Override
                public void onStartFailed(Exception e) {
                    Log.i("TencentInitUtil", "GDT start failed");

                }
            });
        } catch (Exception ignored) {
        }
    }
}
