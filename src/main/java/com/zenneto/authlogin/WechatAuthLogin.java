package com.zenneto.authlogin;

public class WechatAuthLogin {
}
