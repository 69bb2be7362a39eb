package com.zenneto.authlogin;

public class QQAuthLogin {
}
