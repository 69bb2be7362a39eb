// Stand-in for the unserved ByteDance mini-app runtime (bdp), for com.tt.miniapp.GameModuleManagerServiceImpl.
package com.tt.miniapphost.entity;

public class AppInfoEntity {
    public String appId;
    public String versionType;
}
