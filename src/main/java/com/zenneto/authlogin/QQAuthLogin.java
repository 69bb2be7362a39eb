package com.zenneto.authlogin;

import cn.sharesdk.tencent.qq.QQ;

/**
 * Login with a QQ account.
 */
public class QQAuthLogin extends PlatformAuthLogin {

    @Override
    protected String getPlatformName() {
        return QQ.NAME;
    }
}
