// Stand-in for the unserved ByteDance mini-app runtime (bdp), for com.tt.miniapp.GameModuleManagerServiceImpl.
package com.bytedance.bdp;

public enum oj implements i20 {
    INSTANCE
}
