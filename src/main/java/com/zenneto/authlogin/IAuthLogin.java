package com.zenneto.authlogin;

public interface IAuthLogin {
}
