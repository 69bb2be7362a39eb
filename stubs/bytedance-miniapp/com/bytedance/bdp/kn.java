// Stand-in for the unserved ByteDance mini-app runtime (bdp), for com.tt.miniapp.GameModuleManagerServiceImpl.
package com.bytedance.bdp;

public class kn extends com.tt.frontendapiinterface.b {
    public kn(String args, int callbackId, l30 context) {
        super(args, callbackId, context);
    }
}
