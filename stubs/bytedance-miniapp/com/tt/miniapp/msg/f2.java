// Stand-in for the unserved ByteDance mini-app runtime (bdp), for com.tt.miniapp.GameModuleManagerServiceImpl.
package com.tt.miniapp.msg;

import com.bytedance.bdp.l30;

public class f2 extends com.tt.frontendapiinterface.b {
    public f2(String args, int callbackId, l30 context) {
        super(args, callbackId, context);
    }
}
