// Stand-in for the unserved ByteDance mini-app runtime (bdp), for com.tt.miniapp.GameModuleManagerServiceImpl.
package com.bytedance.bdp;

public class sn extends com.tt.frontendapiinterface.b {
    public sn(String api, String args, int callbackId, l30 context) {
        super(args, callbackId, context);
    }
}
