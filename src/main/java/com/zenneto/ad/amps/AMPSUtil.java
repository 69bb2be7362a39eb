/*
 * Initializes the AMPS ad SDK once AuditManager allows it, using a privacy configuration that
 * withholds several device data sources. On a successful init callback it sets the AMPS started
 * flag in AuditManager, which AMPSAd.loadNativeExpressAd checks before any native load; on failure
 * it only logs. Any exception thrown while building the config or calling init is swallowed.
 */
package com.zenneto.ad.amps;

import android.content.Context;
import android.util.Log;

import com.zenneto.managers.AuditManager;
import com.zenneto.managers.DeviceInfoManager;

import xyz.adscope.amps.AMPSSDK;
import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSPrivacyConfig;
import xyz.adscope.amps.init.AMPSInitConfig;
import xyz.adscope.amps.init.inter.IAMPSInitCallback;

public class AMPSUtil {
    public static final String AMPS_LOG_TAG = "AMPS_LOG_TAG";

    public static void initSDK(Context context) {

        // Runs only after AuditManager reports TT ads started; otherwise it returns at once and
        // the AMPS flag is not touched by this call.
        if (!AuditManager.getInstance().isTTAdStarted()){
            return;
        }

        try {
            Log.e(AMPS_LOG_TAG, "initAMPSSDK start");
            // Storage writes, phone state, location and the app list are refused outright, while
            // the Android id, IP, MAC address and Wi-Fi state keep the AMPSPrivacyConfig defaults.
            AMPSInitConfig ampsInitConfig = new AMPSInitConfig.Builder()
                    .setAppId("YOUR_AMPS_APP_ID")
                    .setAppName("示例应用")
                    //* 是否开启开屏跳动文字
                    .setIsUseSplashPunchLine(true)
                    //* 隐私权限配置
                    .setAMPSPrivacyConfig(new AMPSPrivacyConfig(){
                        //** 是否允许读取写存储权限
                        @Override
                        public boolean isCanUseWriteExternal() {
                            return false;
                        }

                        //** 是否允许读取手机状态
                        @Override
                        public boolean isCanUsePhoneState() {
                            return false;
                        }

                        @Override
                        public boolean isCanUseAndroidId() {
                            return super.isCanUseAndroidId();
                        }

                        // 是否可以使用定位
                        @Override
                        public boolean isCanUseLocation() {
                            return false;
                        }

                        @Override
                        public boolean isCanUseIP() {

                            return super.isCanUseIP();
                        }

                        @Override
                        public boolean isCanUseMacAddress() {

                            return super.isCanUseMacAddress();
                        }

                        // 是否可以读取应用列表
                        @Override
                        public boolean isCanUseAppList() {
                            return false;
                        }

                        @Override
                        public boolean isCanUseWifiState() {
                            return super.isCanUseWifiState();
                        }

                        @Override
                        public boolean isCanUseOaid() {
                            // OAID use follows AuditManager's device-info consent, read afresh
                            // each time the SDK calls this method.
                            return AuditManager.getInstance().isCanReadDevInfo();
                        }

                        @Override
                        public String getAndroidId() {
                            // Hands the SDK the Android id held by DeviceInfoManager.
                            return DeviceInfoManager.getInstance().getAndroidId();
                        }
                    })
                    .build();

            AMPSSDK.init(context, ampsInitConfig, new IAMPSInitCallback() {
                @Override
                public void successCallback() {
                    Log.e(AMPS_LOG_TAG, "initAMPSSDK successCallback");
                    // This is the flag AMPSAd.loadNativeExpressAd waits for; until this callback
                    // runs, native loads return silently.
                    AuditManager.getInstance().setAmpsAdStarted(true);
                }

                @Override
                public void failCallback(AMPSError ampsError) {
                    // Failure only logs and leaves the started flag as it was.
                    Log.e(AMPS_LOG_TAG, "initAMPSSDK failCallback ampsError : " + ampsError.toString());
                }
            });
        } catch (Exception ignored) {
        }
    }
}
