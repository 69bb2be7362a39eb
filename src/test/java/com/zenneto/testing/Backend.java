package com.zenneto.testing;

import android.content.Context;

import com.zenneto.config.environmentconfig.EnvironmentKeys;
import com.zenneto.config.environmentconfig.ProjectConfigs;
import com.zenneto.stubserver.BackendServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * Shared test support: starts the backend stand-in once per test JVM on a free loopback port and
 * points the app at it the way the README's start command does (the app's test environment,
 * environment_type 2, and the JVM's HTTP proxy properties). TestApp calls it before the app starts.
 */
public final class Backend {

    private static BackendServer server;

    private Backend() {
    }

    public static BackendServer start() {
        return start(RuntimeEnvironment.getApplication());
    }

    public static synchronized BackendServer start(Context context) {
        if (server == null) {
            try {
                server = new BackendServer().start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.pointJvmAtThis();
            System.setProperty("aliyun.sls.endpoint", "http://" + server.host() + ":" + server.port());
        }
        ProjectConfigs.getInstance().setEnvironmentType(context, EnvironmentKeys.test);
        return server;
    }
}
