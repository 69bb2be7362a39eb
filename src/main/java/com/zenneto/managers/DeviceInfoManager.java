/*
 * Singleton that hands out device identifiers. Every instance getter first checks
 * ChInfoManager.isProtocolShow() and returns "" when it is false; getWifiId gets this through the
 * getters it calls. Values come from one DeviceInfo snapshot that getDeviceData loads on first use
 * and keeps for the life of the process. Some getters filter the value or fall back to another
 * source. The static getDeviceIdForXianWan skips that check and reads TelephonyManager directly
 * when READ_PHONE_STATE is granted.
 */
package com.zenneto.managers;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.zenneto.config.ChInfoManager;
import com.zenneto.enums.DeviceInfoKeys;
import com.zenneto.netdata.service.CommonService;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.objects.beans.DeviceInfo;
import com.cloud.objects.utils.DeviceUtils;
import com.ta.utdid2.device.UTDevice;

public class DeviceInfoManager {
    /**
     * Used with String.matches, which must match the whole string: "861234" passes, while "86-12"
     * and "" fail.
     */
    private static String CORRECT_IMEI_REG = "[0-9]+";
    private static volatile DeviceInfoManager deviceInfoManager;

    private DeviceInfo deviceInfo;
    private CommonService commonService = new CommonService();
    private int removeImeiCount = 0;

    private DeviceInfoManager() {}

    public static DeviceInfoManager getInstance() {
        if (deviceInfoManager == null) {
            synchronized (DeviceInfoManager.class) {
                if (deviceInfoManager == null) {
                    deviceInfoManager = new DeviceInfoManager();
                }
            }
        }
        return deviceInfoManager;
    }

    /**
     * synchronized, so the snapshot is loaded only once even with concurrent first calls. The key
     * is matched by enum name; a null key, or a key with no branch here, yields "".
     */
    private synchronized String getDeviceData(DeviceInfoKeys key) {
        if (key == null) {
            return "";
        }
        String str = "";

        if (deviceInfo == null) {
            Context context = MyApplication.getInstance().getApplicationContext();
            deviceInfo = DeviceUtils.getDeviceInfo(context);
        }

        if (TextUtils.equals(key.name(), DeviceInfoKeys.imei.name())) {
            str = deviceInfo.getImei();
        } else if (TextUtils.equals(key.name(), DeviceInfoKeys.imsi.name())) {
            str = deviceInfo.getImsi();
        } else if (TextUtils.equals(key.name(), DeviceInfoKeys.serialNumber.name())) {
            str = deviceInfo.getSerialNumber();
        } else if (TextUtils.equals(key.name(), DeviceInfoKeys.mac.name())) {
            str = deviceInfo.getMac();
        } else if (TextUtils.equals(key.name(), DeviceInfoKeys.androidId.name())) {
            str = deviceInfo.getAndroidId();
        } else if (TextUtils.equals(key.name(), DeviceInfoKeys.unique.name())) {
            str = deviceInfo.getUnique();
        } else if (TextUtils.equals(key.name(), DeviceInfoKeys.removeImei.name())) {
            str = deviceInfo.getRemoveImei();
        }

        return str;
    }

    public String getImei() {
        if(!ChInfoManager.INSTANCE.isProtocolShow()){
            return "";
        }
        String imei = getDeviceData(DeviceInfoKeys.imei);
        // An IMEI with any non-digit character is returned as "".
        boolean isMatcher = imei.matches(CORRECT_IMEI_REG);
        if (isMatcher) {
            return imei;
        }
        return "";
    }

    public String getImsi() {
        if(!ChInfoManager.INSTANCE.isProtocolShow()){
            return "";
        }
        return getDeviceData(DeviceInfoKeys.imsi);
    }

    public String getSerialNumber() {
        if(!ChInfoManager.INSTANCE.isProtocolShow()){
            return "";
        }
        return getDeviceData(DeviceInfoKeys.serialNumber);
    }

    public String getMac() {
        if(!ChInfoManager.INSTANCE.isProtocolShow()){
            return "";
        }
        // When the snapshot has no MAC, it is read again from DeviceUtils on each call; that
        // fallback is not cached.
        String macAddress = getDeviceData(DeviceInfoKeys.mac);
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        }
        Context context = MyApplication.getInstance().getApplicationContext();
        macAddress = DeviceUtils.getMacAddress(context);
        return macAddress;
    }

    public String getAndroidId() {
        if(!ChInfoManager.INSTANCE.isProtocolShow()){
            return "";
        }
        return getDeviceData(DeviceInfoKeys.androidId);
    }

    /**
     * The colons are stripped from the MAC, so "AA:BB:CC" becomes "AABBCC". An empty MAC falls
     * back to the Android ID.
     */
    public String getWifiId() {
        String ssid = getMac();
        if (TextUtils.isEmpty(ssid)) {
            ssid = getAndroidId();
        } else {
            ssid = ssid.replaceAll(":", "");
        }
        return ssid;
    }

    public String getDeviceUnique() {
        if(!ChInfoManager.INSTANCE.isProtocolShow()){
            return "";
        }
        return getDeviceData(DeviceInfoKeys.unique);
    }

    public String getUtdId() {
        if(!ChInfoManager.INSTANCE.isProtocolShow()){
            return "";
        }
        // Any exception from UTDevice gives "".
        try {
            Context context = MyApplication.getInstance().getApplicationContext();
            return UTDevice.getUtdid(context);
        }catch (Exception e){
            return "";
        }
    }

    /**
     * The activity is used only for the permission check; the TelephonyManager comes from the
     * application context. Any exception is swallowed and leaves the ID unset.
     */
    public static String getDeviceIdForXianWan(FragmentActivity activity, boolean isForcePassEmpty) {
        String deviceId = null;
        try {
            Context context = MyApplication.getInstance().getApplicationContext();
            TelephonyManager tm =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            PermissionCheckAuxiliary auxiliary = new PermissionCheckAuxiliary();
            if (auxiliary.check(activity, Manifest.permission.READ_PHONE_STATE)) {
                deviceId = tm.getDeviceId();
            }
        } catch (Exception e) {}
        if (deviceId == null) {
            deviceId = "";
        }
        // With isForcePassEmpty, a missing ID becomes "0"; without it, the result is "".
        if (TextUtils.isEmpty(deviceId) && isForcePassEmpty) {
            deviceId = "0";
        }
        return deviceId;
    }

    public void resetDeviceData() {

    }

    public void syncRemoteDeviceInfo() {

    }
}
