package com.zenneto.login;

/**
 * Description 登录类型
 **/
public enum LoginTypeKey {
    /**
     * Each constant names one login route; reordering changes their ordinal values.
     */
    oneKeyLogin,  //OneKeyLogin
    phoneLogin, //PhoneLogin
    accountLogin, //AccountLogin
    weChatLogin, //WeChat
    qqLogin,  //QQLogin
    register  //Register
}
