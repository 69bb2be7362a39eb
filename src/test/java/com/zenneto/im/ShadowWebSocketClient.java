package com.zenneto.im;

import com.zenneto.stubserver.ImEndpoint;

import org.java_websocket.client.WebSocketClient;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.net.URI;

/**
 * Test support: the app's IM client (JWebSocketClient over Java-WebSocket) dials the IM service of
 * HttpURLConfig (a *.testhost.example host that no resolver knows); under Robolectric its connect
 * goes to the backend stand-in's IM endpoint instead, keeping path and token. Other addresses pass.
 * Needs @Config(shadows = ShadowWebSocketClient.class, instrumentedPackages = "org.java_websocket.client").
 */
@Implements(WebSocketClient.class)
public class ShadowWebSocketClient {

    @RealObject
    private WebSocketClient realClient;

    @Implementation
    protected void connect() {
        URI uri = realClient.getURI();
        if (uri.getHost() != null && uri.getHost().endsWith(".testhost.example")) {
            ImEndpoint endpoint = ImEndpoint.shared();
            ReflectionHelpers.setField(WebSocketClient.class, realClient, "uri", URI.create("ws://"
                    + endpoint.getAddress().getAddress().getHostAddress() + ":" + endpoint.getPort()
                    + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery())));
        }
        Shadow.directlyOn(realClient, WebSocketClient.class, "connect");
    }
}
