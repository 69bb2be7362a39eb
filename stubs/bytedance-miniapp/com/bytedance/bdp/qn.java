// Stand-in for the unserved ByteDance mini-app runtime (bdp), for com.tt.miniapp.GameModuleManagerServiceImpl.
package com.bytedance.bdp;

public class qn extends com.tt.frontendapiinterface.b {
    public qn(String args, int callbackId, l30 context) {
        super(args, callbackId, context);
    }
}
