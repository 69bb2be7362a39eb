// Stand-in for the unserved ByteDance mini-app runtime (bdp), for com.tt.miniapp.GameModuleManagerServiceImpl.
package com.tt.frontendapiinterface;

import com.bytedance.bdp.l30;

/** An asynchronous API handler; no mini-app page runs here to take its callbacks. */
public class b {
    public b(String args, int callbackId, l30 context) {
    }

    public void callbackOk(String result) {
    }

    public void callbackFail(String result) {
    }

    public void callbackIllegalParam(String param) {
    }
}
