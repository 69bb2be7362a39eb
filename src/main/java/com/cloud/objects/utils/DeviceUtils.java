/*
 * Reads device facts: the wlan0 hardware address as colon-separated hex, the status bar height
 * from the system dimension resource, and a DeviceInfo. The DeviceInfo holds ANDROID_ID and that
 * MAC, leaves IMEI, IMSI and serial blank, and adds two MD5 digests built from those fields.
 */
package com.cloud.objects.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.cloud.objects.beans.DeviceInfo;
import com.cloud.objects.encryption.Md5Utils;

import java.net.NetworkInterface;
import java.util.Collections;

/** 设备信息 */
public class DeviceUtils {

    /** wlan0的MAC地址，读不到返回"" */
    public static String getMacAddress(Context context) {
        try {
            // Only the interface named wlan0 is read; any failure to list interfaces falls through
            // to "".
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(face.getName())) {
                    continue;
                }
                byte[] bytes = face.getHardwareAddress();
                if (bytes == null) {
                    // A wlan0 without a hardware address returns "" at once.
                    return "";
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : bytes) {
                    if (builder.length() > 0) {
                        builder.append(":");
                    }
                    // Masking with 0xff keeps each byte in 0..255, so byte -1 prints as "FF"
                    // instead of a sign-extended value.
                    builder.append(String.format("%02X", b & 0xff));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            // no interface list
        }
        return "";
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent, which gives a height of 0.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 设备标识。IMEI/IMSI/序列号需系统权限，此处为空；unique由ANDROID_ID与MAC生成。
     */
    @SuppressLint("HardwareIds")
    public static DeviceInfo getDeviceInfo(Context context) {
        DeviceInfo info = new DeviceInfo();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        info.setAndroidId(androidId == null ? "" : androidId);
        info.setMac(getMacAddress(context));
        info.setImei("");
        info.setImsi("");
        info.setSerialNumber("");
        // Both digests are taken over plain concatenations with no separators.
        info.setUnique(Md5Utils.encrypt(info.getImei() + info.getAndroidId() + info.getMac()));
        info.setRemoveImei(Md5Utils.encrypt(info.getAndroidId() + info.getMac()));
        return info;
    }
}
