/*
 * Submits an invite-registration record for a user. It encrypts the mobile number, then derives a
 * validation code from the user id, a fixed invite code and the mobile number. The record is
 * posted with the site id and the channel name.
 */
package com.zenneto.logic;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.encrypt.Encrypt;
import com.zenneto.netdata.request.login.InviteUserInfoRequest;
import com.zenneto.netdata.service.LoginService;
import com.zenneto.utils.PackageUtils;

/**
 * @desc 用户提交邀请注册码
 */
public class RegisterInvite {
    
    
    public void postInfo(long userId, String mobile) {
        Encrypt encrypt = new Encrypt();
        // The invite code is a fixed string here, and the same value is sent both in the request
        // and in the validation code.
        String inviteCode = "108";
        String validateCode = encrypt.getEncryptInviteValidateCode(String.valueOf(userId), inviteCode, mobile);
        String mobileFlag = encrypt.getEncryptString(mobile);
        postInviteUserInfo(inviteCode, mobileFlag, validateCode);
    }
    
    private void postInviteUserInfo(String inviteCode, String mobileFlag, String validateCode) {
        String channelName = PackageUtils.getInstance().getUmengChannel();
        InviteUserInfoRequest request = new InviteUserInfoRequest();
        request.setIniviteCode(inviteCode);
        request.setMobileFlag(mobileFlag);
        request.setValidateCode(validateCode);
        request.setSiteId(SettingCacheUtils.getSiteId());
        request.setChannelName(channelName);
        LoginService loginService = new LoginService();
        // A null listener is passed, so nothing here acts on the server response.
        loginService.submitInviteUserInfo(request, null);
    }
    
}
