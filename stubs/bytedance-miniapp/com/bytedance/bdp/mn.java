// Stand-in for the unserved ByteDance mini-app runtime (bdp), for com.tt.miniapp.GameModuleManagerServiceImpl.
package com.bytedance.bdp;

public class mn extends com.tt.frontendapiinterface.b {
    public mn(String args, int callbackId, l30 context) {
        super(args, callbackId, context);
    }
}
