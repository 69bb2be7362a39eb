/*
 * Applies login and logout to local app state. Both login and authLogin run normalLogin. It stores
 * credentials and the token, updates the push account and the switch-account list, logs in to IM,
 * records the login for analytics and posts login events; login also remembers the last user name.
 * exit undoes this. It unbinds push for the stored user, clears UserInfo, the token, tips and
 * message caches, IM state, verification status, the network client's tokens and other cached user
 * data, then posts a logout event.
 */
package com.zenneto.logic;

import android.content.Context;
import android.content.Intent;

import com.zenneto.caches.MsgCacheUtils;
import com.zenneto.caches.UserInfoCacheUtils;
import com.zenneto.config.ChInfoManager;
import com.zenneto.data.PersonalInfo;
import com.zenneto.event.MessageEvent;
import com.zenneto.im.IMData;
import com.zenneto.im.IMSendLimit;
import com.zenneto.im.IMUserCache;
import com.zenneto.im.manager.CIMManager;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.LatestLoginUserInfo;
import com.zenneto.push.PushNotification;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.switchaccount.SwitchAccountHelper;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.MyRewardActivity;
import com.cloud.cache.LogicDataCache;
import com.cloud.ebus.EBus;
import com.cloud.nets.OkRx;

import org.greenrobot.eventbus.EventBus;

public class AccountOperation {
    
    /**
     * AccountInfo is a non-static inner class, so it is created through an instance, as in new
     * AccountOperation().new AccountInfo(...).
     */
    public class AccountInfo {
        
        private String userName;
        private String passWord;
        private String encryptPassWord;
        private long uid;
        private String token;
        
        /**
         * This four-argument form leaves encryptPassWord null.
         */
        public AccountInfo(String userName, String passWord, long uid, String token) {
            this.userName = userName;
            this.passWord = passWord;
            this.uid = uid;
            this.token = token;
        }
        
        public AccountInfo(String userName, String passWord, String encryptPassWord, long uid, String token) {
            this.userName = userName;
            this.passWord = passWord;
            this.encryptPassWord = encryptPassWord;
            this.uid = uid;
            this.token = token;
        }
    }
    
    private void normalLogin(AccountInfo accountInfo, boolean isPostEvent) {
        long uid = accountInfo.uid;
        String userName = accountInfo.userName;
        String passWord = accountInfo.passWord;
        String encryptPassWord = accountInfo.encryptPassWord;
        
        Context context = MyApplication.getInstance().getApplicationContext();
        
        UserInfo userInfo = new UserInfo(context);// 当前登录的账户信息
        
        PushNotification push = PushNotification.getInstance(context);
        // The id saved by the previous login is compared before it is overwritten, so the push
        // account changes only when the user changes.
        if (userInfo.getUserId() != uid) {
            // 如果用户id不一致
            push.setUserAccount(uid); // 更新推送用户id
        }
        // 多账号列表中添加本次登录账号
        new SwitchAccountHelper(context).saveAccountInfo(uid, userName, passWord, encryptPassWord, userInfo);
        // The switch-account helper above receives userInfo before this save replaces its stored
        // values.
        userInfo.save(userName, passWord, encryptPassWord, uid);
        // Setting a non-null token is what AccountCheck.check treats as being logged in.
        MyApplication.getInstance().setAccessToken(accountInfo.token);

        LatestLoginUserInfo.getInstance().updateLatestLoginUserInfo(String.valueOf(accountInfo.uid), accountInfo.userName);

        if (isPostEvent) {
            // The EBus string event goes out only when the caller asks for it, but the EventBus
            // "login" message below is always sent.
            EBus.getInstance().post("login_user_state");
        }

        CIMManager.getInstance().login();

        // 阿里云统计登录的用户
        AliyunStatisticsUtil.getInstance().aLiYunLogin(accountInfo.userName, accountInfo.uid);
        sendLoginEventBus();
    }
    
    /**
     * 登录的时候调用
     * 
     * @param accountInfo
     * @param isPostEvent
     */
    public void login(AccountInfo accountInfo, boolean isPostEvent) {
        normalLogin(accountInfo, isPostEvent);
        
        // Only password login remembers the last user name; authLogin skips this step.
        new UserInfo(MyApplication.getInstance().getBaseContext()).saveLastName(accountInfo.userName);
    }
    
    /**
     * 授权登录时候调用
     * 
     * @param accountInfo
     * @param isPostEvent
     */
    public void authLogin(AccountInfo accountInfo, boolean isPostEvent) {
        normalLogin(accountInfo, isPostEvent);
    }
    
    /**
     * 清空小提示，群组、消息、徽章数据
     */
    public void clearPersonalInfo() {
        // This clears static tip, personal and message state together with the IM user cache.
        NewMsgTips.clear();
        NewTips.clear();
        PersonalInfo.clear();
        MsgCacheUtils.clear();
        
        IMUserCache.getInstance().clear();
    }
    
    private void resetPush(Context context, long userId) {
        PushNotification push = PushNotification.getInstance(context);
        push.unsetUserAccount(userId);
    }
    
    public void exit() {
        long userId;
        Context context = MyApplication.getInstance().getApplicationContext();
        UserInfo userInfo = new UserInfo(context);

        // The user id is read before userInfo.clear(), so push can still be unbound for the
        // account that is leaving.
        userId = userInfo.getUserId();
        
        resetPush(context, userId);
        userInfo.clear();
 
        // A null token makes AccountCheck.check skip its auto-login request.
        MyApplication.getInstance().setAccessToken(null);

        MyRewardActivity.clearLastPhone();
        clearPersonalInfo();
        
        EBus.getInstance().post("cancel_login_user_state");
        
        // 阿里云统计注销的用户
        AliyunStatisticsUtil.getInstance().aLiYunExit();

        // Clears the stored IM signature and status and the send limits, then logs out of CIM.
        imExit(context);

        // 阿里日志-用户退出
        aliLogUserLoginOut();

        // 清空实名认证状态
        new AccountVerify().saveVerifyStatus(false);
        
        // 清除所有token
        OkRx.getInstance().clearToken();

        // 清除金币本地缓存
        UserInfoCacheUtils.putGoldNumCache(-1);

        // 清除ChInfoManager缓存
        ChInfoManager.INSTANCE.doClearAfterLogout();

        // 清除sq_admin本地缓存
        LogicDataCache.getInstance().putAsync("sq_admin", "");

        // loginOut
        new DatingManager().clearUserInfo();
    }
    
    private void imExit(Context context) {
        IMData imData = new IMData(context);
        imData.saveUserSig(null, 0);
        imData.saveUserStatus(false);
        IMSendLimit.getInstance().clearLimitMap();

        CIMManager.getInstance().logout();
    }
    
    // 阿里日志-用户退出
    private void aliLogUserLoginOut() {
        AliLogHelper.getInstance().customEvent("Setting", "UserLogout");
    }
    
    private void sendBroadCast(Context context, String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        context.sendBroadcast(intent);
    }

    private void sendLoginEventBus() {
        // This goes on the default greenrobot EventBus, separately from the EBus string events.
        MessageEvent accoutMessageEvent = new MessageEvent("login");
        EventBus.getDefault().post(accoutMessageEvent);
    }
}
