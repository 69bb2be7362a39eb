// Stand-in for the unserved ByteDance mini-app runtime (bdp), for com.tt.miniapp.GameModuleManagerServiceImpl.
package com.tt.miniapp;

import java.util.ArrayList;
import java.util.List;

public class AppbrandServiceManager {
    private final List<Class<?>> services = new ArrayList<>();

    /** Registers a service class. */
    public void b(Class<?> service) {
        services.add(service);
    }
}
