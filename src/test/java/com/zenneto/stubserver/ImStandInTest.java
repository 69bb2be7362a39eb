package com.zenneto.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The IM stand-in's own refusals (bad token, empty text) and its follow gate. */
public class ImStandInTest {

    private BackendServer server;
    /**
     * Token of user 10001, the sender throughout the test.
     */
    private String tokenA;
    /**
     * Token of user 10002, the recipient, used only to follow 10001 back.
     */
    private String tokenB;

    @Before
    public void start() throws Exception {
        server = new BackendServer().start(0);
        tokenA = server.store().login(server.store().user(10001));
        tokenB = server.store().login(server.store().user(10002));
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * A body makes this a POST; getInputStream throws on an error status, so refusals must come
     * back as "State":0 in a successful body.
     */
    private String call(String path, String token, String json) throws Exception {
        URL url = new URL("http://" + server.host() + ":" + server.port() + path);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestProperty("TC108INFO", token);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Each text frame goes onto the queue, and a close adds the marker "closed" so a test can wait
     * for it with poll. Open and error events are dropped, and connectBlocking's result is not
     * checked.
     */
    private BlockingQueue<String> connect(String token) throws Exception {
        BlockingQueue<String> frames = new LinkedBlockingQueue<>();
        WebSocketClient client = new WebSocketClient(URI.create("ws://" + server.host() + ":"
                + ImEndpoint.shared().getPort() + "/message/websocket?token=" + token)) {
            public void onOpen(ServerHandshake h) { }
            public void onMessage(String m) { frames.add(m); }
            public void onClose(int code, String reason, boolean remote) { frames.add("closed"); }
            public void onError(Exception e) { }
        };
        client.connectBlocking(5, TimeUnit.SECONDS);
        return frames;
    }

    @Test
    public void refusalsAndFollowGate() throws Exception {
        // A wrong token must make the server close the socket within 5 s; poll returns null on
        // timeout, which fails the assert.
        assertEquals("closed", connect("wrong").poll(5, TimeUnit.SECONDS));
        // Whitespace-only content must be refused with State 0.
        String empty = call("/message/api/Msg/sendMessage", tokenA, "{\"MsgType\":\"TIMTextElem\",\"Content\":\" \",\"RecipientUser\":10002}");
        assertTrue(empty, empty.contains("\"State\":0"));
        // Before each of the limit's sends the check must still say 0; if the limit were 3, three
        // checks return 0 and the fourth, after three unanswered messages, returns 3.
        for (int i = 0; i < IMAPIHandler.UNANSWERED_LIMIT; i++) {
            assertTrue(call("/message/api/Validate/Check?recipientUser=10002", tokenA, null).contains("\"CheckState\":0"));
            call("/message/api/Msg/sendMessage", tokenA, "{\"MsgType\":\"TIMTextElem\",\"Content\":\"在吗\",\"RecipientUser\":10002}");
        }
        assertTrue(call("/message/api/Validate/Check?recipientUser=10002", tokenA, null).contains("\"CheckState\":3"));
        // Once 10002 follows 10001, the gate must lift and the check return 0 again.
        call("/message/api/User/FollowRequst", tokenB, "{\"FollowUserId\":10001}");
        assertTrue(call("/message/api/Validate/Check?recipientUser=10002", tokenA, null).contains("\"CheckState\":0"));
    }
}
