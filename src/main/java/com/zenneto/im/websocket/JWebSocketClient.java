/*
 * WebSocket client for the IM connection. Each of its four lifecycle callbacks writes only its own
 * name to the Android log at error level, under the tag JWebSocketClient.
 */
package com.zenneto.im.websocket;

import android.util.Log;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

/**
 * @Description: IM服务
 */

public class JWebSocketClient extends WebSocketClient {

    public JWebSocketClient(URI serverUri) {
        // Draft_6455 selects the standard RFC 6455 handshake and framing for the connection to
        // serverUri.
        super(serverUri, new Draft_6455());
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.e("JWebSocketClient", "onOpen()");
    }

    @Override
    public void onMessage(String message) {
        Log.e("JWebSocketClient", "onMessage()");
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.e("JWebSocketClient", "onClose()");
    }

    @Override
    public void onError(Exception ex) {
        Log.e("JWebSocketClient", "onError()");
    }
}
