// Stand-in for the unserved ByteDance mini-app runtime (bdp), for com.tt.miniapp.GameModuleManagerServiceImpl.
package com.bytedance.bdp;

public class fn extends lp {
    public fn(String args) {
        super(args);
    }
}
