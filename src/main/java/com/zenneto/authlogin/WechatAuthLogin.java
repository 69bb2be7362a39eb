package com.zenneto.authlogin;

import cn.sharesdk.wechat.friends.Wechat;

/**
 * Login with a WeChat account.
 */
public class WechatAuthLogin extends PlatformAuthLogin {

    @Override
    protected String getPlatformName() {
        return Wechat.NAME;
    }
}
