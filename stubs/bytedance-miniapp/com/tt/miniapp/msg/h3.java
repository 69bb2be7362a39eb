// Stand-in for the unserved ByteDance mini-app runtime (bdp), for com.tt.miniapp.GameModuleManagerServiceImpl.
package com.tt.miniapp.msg;

import com.bytedance.bdp.l30;

public class h3 extends com.tt.frontendapiinterface.b {
    public h3(String args, int callbackId, l30 context) {
        super(args, callbackId, context);
    }
}
