// Stand-in for the unserved ByteDance mini-app (Pangolin empower) SDK.
package com.bytedance.pangolin.empower.appbrand.user;

public class UserInfo {
    public boolean isLogin;
    public String avatarUrl, country, language, gender, sessionId, userId, nickName;
}
