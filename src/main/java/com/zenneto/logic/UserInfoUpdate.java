/*
 * Applies account updates that arrive as JSON or as an already-parsed RegisterUpdateInfo: password
 * change, password reset and registration. The JSON entry points parse with Gson and do nothing
 * when parsing yields null. Reset and registration both log the account in first, then record the
 * phone as the last login name, write the auto-register record under their own conditions, and
 * send statistics events. Password change only rewrites stored passwords.
 */
package com.zenneto.logic;

import android.app.Activity;
import android.content.Context;

import com.zenneto.log.UserLog;
import com.zenneto.log.alilog.AliLogUtil;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.medal.Medal;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.switchaccount.SwitchAccountHelper;
import com.zenneto.token.TokenFactory;
import com.google.gson.Gson;

/**
 *         用户信息更新等
 */
public class UserInfoUpdate {

    /**
     * Gson fills these fields by name. registerSuccess compares type with 3 to decide whether to
     * write an auto-register record.
     */
    public class RegisterUpdateInfo {

        private int type;
        private long uid;
        private String username;
        private String password;
        private String token;
        private String phone;

        public int getType() {
            return type;
        }

        public long getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public String getToken() {
            return token;
        }

        public String getPhone() {
            return phone;
        }
    }

    /**
     * 根据json串,获取需要的更新信息
     */
    public RegisterUpdateInfo getUpdateInfo(String json) {
        Gson gson = new Gson();
        // Stays null if Gson throws, so malformed JSON reaches callers only as a null result.
        RegisterUpdateInfo updateInfo = null;
        try {
            updateInfo = gson.fromJson(json, RegisterUpdateInfo.class);
        } catch (Exception e) {

        }
        return updateInfo;
    }

    /**
     * Only the password comes from the JSON. The uid, name and token are read from the stored
     * user, so the auto-register record keeps its existing name and token and gets the new
     * password.
     */
    private void savePassword(Context context, String json) {
        RegisterUpdateInfo updateInfo = getUpdateInfo(json);
        if (updateInfo == null) {
            return;
        }

        UserInfo user = new UserInfo(context);
        long uid = user.getUserId();
        String oldUserName = user.getName();
        String oldToken = TokenFactory.getInstance(context).getPureToken();
        user.savePassword(updateInfo.password);
        if (user.isAutoRegister(uid)) {
            user.saveAutoRegisterInfo(oldUserName, updateInfo.password, uid, oldToken);
        }
        // 更新切换账号中保存的密码
        SwitchAccountHelper helper = new SwitchAccountHelper(context);
        helper.updateUserPassword(uid, updateInfo.password);
    }

    /**
     * 修改密码
     */
    public void modifyPassword(Context context, String json) {
        savePassword(context, json);
    }

    private void login(RegisterUpdateInfo updateInfo) {
        AccountOperation account = new AccountOperation();
        AccountOperation.AccountInfo info = account.new AccountInfo(updateInfo.username, updateInfo.password, updateInfo.uid, updateInfo.token);
        account.login(info, true);
    }

    /**
     * Rewrites the record only when one already exists and belongs to the updated uid, so an
     * update for a different account leaves it untouched.
     */
    private void saveAutoRegisterInfo(Context context, RegisterUpdateInfo updateInfo) {
        UserInfo user = new UserInfo(context);
        if (user.getAutoRegisterInfo() == null) {
            return;
        }
        if (!user.isAutoRegister(updateInfo.uid)) {
            return;
        }
        user.saveAutoRegisterInfo(updateInfo.username, updateInfo.password, updateInfo.uid, updateInfo.token);
    }

    private void saveLastName(Context context, RegisterUpdateInfo updateInfo) {
        // A null or empty phone leaves the stored last name unchanged.
        if ((updateInfo.phone == null) || (updateInfo.phone.length() <= 0)) {
            return;
        }
        UserInfo user = new UserInfo(context);
        user.saveLastName(updateInfo.phone);
    }

    /**
     * 重置密码
     */
    public void resetPassword(Context context, String json) {
        RegisterUpdateInfo updateInfo = getUpdateInfo(json);
        if (updateInfo == null) {
            return;
        }
        // 后台登录
        login(updateInfo);
        // 自动注册信息保存
        saveAutoRegisterInfo(context, updateInfo);
        // 记录上次登录名
        saveLastName(context, updateInfo);
        // 阿里流计成功数事件
        AliLogUtil.aLiLogLoginSuccess("ResetPwd");
    }

    /**
     * 注册成功之后的一系列信息更新操作
     */
    public void registerSuccess(Context context, RegisterUpdateInfo updateInfo) {
        // 后台登录
        login(updateInfo);
        // 记录上次登录名
        saveLastName(context, updateInfo);
        // 自动注册信息保存
        if (updateInfo.getType() == 3) {
            // Type 3 writes the auto-register record unconditionally, whereas resetPassword only
            // refreshes an existing record that matches the uid.
            UserInfo user = new UserInfo(context);
            user.saveAutoRegisterInfo(updateInfo.username, updateInfo.password, updateInfo.uid, updateInfo.token);
        }
        // 登录用户的勋章更新
        Medal.getInstance().getLoginedUserMedal(context);
        // 统计用户注册信息
        UserLog userLog = new UserLog();
        // Callers must pass an Activity as the context, because the cast throws ClassCastException
        // for any other Context.
        userLog.registerUserLog((Activity) context, 1);
        // 阿里云注册数统计
        AliyunStatisticsUtil.getInstance().aLiYunRegister(updateInfo.username);
        // 阿里流计注册成功数
        AliLogUtil.aliLogRegisterSuccess(null);
        // 阿里流计成功数事件
        AliLogUtil.aLiLogLoginSuccess("Registration");
    }
}
