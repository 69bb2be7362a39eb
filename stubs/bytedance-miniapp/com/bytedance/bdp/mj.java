// Stand-in for the unserved ByteDance mini-app runtime (bdp), for com.tt.miniapp.GameModuleManagerServiceImpl.
package com.bytedance.bdp;

public class mj {
    private static final g20 RECORD_MANAGER = new g20() {
    };

    public static g20 a() {
        return RECORD_MANAGER;
    }
}
