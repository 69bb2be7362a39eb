// Stand-in for the unserved ByteDance mini-app runtime (bdp), for com.tt.miniapp.GameModuleManagerServiceImpl.
package com.bytedance.bdp;

/** A synchronous API handler. */
public class lp {
    public lp(String args) {
    }
}
