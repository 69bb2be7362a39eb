// Stand-in for the unserved ByteDance mini-app runtime (bdp), for com.tt.miniapp.GameModuleManagerServiceImpl.
package com.bytedance.bdp;

public class in_2 extends lp {
    public in_2(String args) {
        super(args);
    }
}
