// Stand-in for the unserved ByteDance mini-app runtime (bdp), for com.tt.miniapp.GameModuleManagerServiceImpl.
package com.tt.miniapp.manager;

public class UserInfoManager {
    public interface HostClientLoginListener {
    }
}
