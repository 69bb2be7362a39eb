/*
 * Wraps a native library that supplies keys, IVs and validation-code strings. The validation-code
 * methods pass caller or device values to a native builder and run its result through
 * MD5Encrypt.encrypt. The string methods DES-encrypt or decrypt through DESEncrypt with a natively
 * supplied key and IV. The device-based methods read their inputs from the Device and
 * DeviceInfoManager singletons.
 */
package com.zenneto.encrypt;

import android.text.TextUtils;

import com.zenneto.managers.DeviceInfoManager;
import com.zenneto.utils.Device;

/**
 * Encrypt
 *
 */
public class Encrypt {

    static {
        // Runs once when the class is initialized; if the library cannot be loaded,
        // System.loadLibrary throws UnsatisfiedLinkError and the class cannot be used.
        System.loadLibrary("encrypt");
    }

    /**
     * Native
     */

    // 获取AES初始化IV
    public native String getAesIV();

    // 获取AES加解密密码
    public native String getAesPassword();

    /* gdt 默认密钥 */
    public native String getGdtSignKey();
    public native String getGdtEncryptKey();

    // ------------------------------------- validate code -------------------------------------

    private native String getInviteValidateCode(String userId, String timeStamp, String imei);
    /**
     * 邀请赠送金币加密验证码
     */
    public String getEncryptInviteValidateCode(String userId, String timeStamp, String imei) {
        return MD5Encrypt.encrypt(getInviteValidateCode(userId, timeStamp, imei));
    }

    private native String getRechargeValidateCode(String userId, String timeStamp, String imei);
    /**
     * 充值加密验证码
     */
    public String getEncryptRechargeValidateCode(String userId, String timeStamp, String imei) {
        return MD5Encrypt.encrypt(getRechargeValidateCode(userId, timeStamp, imei));
    }


    private native String getOneKeyRegisterValidateCode(String wifiId, String androidId);
    /**
     * 一键注册加密验证码
     *
     */
    public String getEncryptOneKeyRegisterValidateCode() {
        String wifiId = DeviceInfoManager.getInstance().getWifiId();
        // Null wifi and Android IDs become empty strings, so the native call gets non-null
        // arguments.
        String temp = wifiId == null ? "" : wifiId;
        String androidId = DeviceInfoManager.getInstance().getAndroidId();
        String androidTemp = androidId == null ? "" : androidId;

        return MD5Encrypt.encrypt(getOneKeyRegisterValidateCode(temp, androidTemp));
    }

    /**
     * 登录加密验证码
     */
    public String getEncryptLoginValidateCode(String loginId, String curStamp) {
        // Returns an empty string, not null, when either input is null or empty; otherwise the
        // values go to the native builder as a two-element array, login ID first and then
        // timestamp.
        if (TextUtils.isEmpty(loginId) || TextUtils.isEmpty(curStamp)) {
            return "";
        }
        String[] list = new String[2];
        list[0] = loginId;
        list[1] = curStamp;
        String validateCode = MD5Encrypt.encrypt(getArrayValidateCode(list));
        return validateCode;
    }

    //MD5加密验证码
    public String getMD5EncryptContent(String content) {
        // Uses the same array-based native builder as the login code, with a single element.
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        String[] list = new String[1];
        list[0] = content;
        String validateCode = MD5Encrypt.encrypt(getArrayValidateCode(list));
        return validateCode;
    }
    private native String getArrayValidateCode(String[] list);


    // ------------------------------------- encrypt/decrypt string -------------------------------------

    /**
     * 获取用户上报的DES加密手机号
     *
     * @return String or null
     */
    public String getEncryptMobile() {
        String mobile = Device.getInstance().getMobileFlag();
        // Only null is skipped; an empty mobile string is still encrypted.
        if (mobile == null) {
            return null;
        } else {
            return getEncryptString(mobile);
        }
    }

    /** 获取用户上报的DES加密验证码
     * @return String or null
     */
    public String getEncryptVerifyCode() {
        String verifycode = Device.getInstance().getVerifyCode();
        if (verifycode == null) {
            return null;
        } else {
            return getEncryptString(verifycode);
        }
    }

    /**
     * 获取用户上报DES加密Android ID
     */
    public String getEncryptAndroidId() {
        String androidId = DeviceInfoManager.getInstance().getAndroidId();
        // A null or empty Android ID is returned unchanged, unlike getEncryptMobile, which returns
        // null only for null.
        if (TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        return getEncryptString(androidId);
    }

    /**
     * DES加密
     */
    public String getEncryptString(String value) {
        // Returns null if DES encryption fails, since DESEncrypt catches the exception.
        return DESEncrypt.encrypt(value, getDesKey(), getDesIV());
    }

    /**
     * DES解密
     */
    public String getDecryptString(String value) {
        return DESEncrypt.decrypt(value, getDesKey(), getDesIV());
    }

    private native String getDesKey();
    private native String getDesIV();

}
