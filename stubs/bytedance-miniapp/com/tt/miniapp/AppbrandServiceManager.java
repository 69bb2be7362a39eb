// Stand-in for the unserved ByteDance mini-app runtime (bdp), for com.tt.miniapp.GameModuleManagerServiceImpl.
package com.tt.miniapp;

public class AppbrandServiceManager {
    /** Registers a service class; no mini-app runtime starts services here. */
    public void b(Class<?> service) {
    }
}
