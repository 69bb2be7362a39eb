/*
 * Checks end to end that the app's JWebSocketClient, aimed at the IM test address, receives a
 * message that another user posts over HTTP. BackendServer is started, two users log in through
 * its store to get tokens, and the receiving client connects with its token in the query string.
 * ShadowWebSocketClient, registered in @Config, sends the .testhost.example host to the backend's
 * IM endpoint. Frames reach the test through a queue fed by onMessage: first the connection
 * greeting, then the delivered message.
 */
package com.zenneto.im;

import static org.junit.Assert.assertTrue;

import com.zenneto.im.websocket.JWebSocketClient;
import com.zenneto.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The app's own WebSocket client reaches the stand-in's IM endpoint at the test IM address and gets messages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWebSocketClient.class, application = android.app.Application.class,
        instrumentedPackages = "org.java_websocket.client")
public class ImClientTest {

    @Test
    public void appClientReceivesMessagesSentToItsUser() throws Exception {
        // The HTTP request below is built from host() and port(), so nothing here depends on a
        // fixed port.
        BackendServer server = new BackendServer().start(0);
        String token = server.store().login(server.store().user(10002));
        // Java-WebSocket calls onMessage on its own thread, so frames pass through a thread-safe
        // queue that the test thread polls with a timeout.
        BlockingQueue<String> frames = new LinkedBlockingQueue<>();
        JWebSocketClient client = new JWebSocketClient(URI.create("ws://imsvc.testhost.example:1505/message/websocket?token=" + token)) {
            @Override
            public void onMessage(String message) {
                frames.add(message);
            }
        };
        assertTrue(client.connectBlocking(5, TimeUnit.SECONDS));
        // The greeting is taken off the queue here, so the later poll can only return the message
        // frame.
        assertTrue(frames.poll(5, TimeUnit.SECONDS).contains("ConnectionSuccess"));
        String sender = server.store().login(server.store().user(10001));
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + server.host() + ":" + server.port()
                + "/message/api/Msg/sendMessage").openConnection();
        // The sender is identified by its token in this header, and the body names user 10002 as
        // recipient, the user whose token the WebSocket carries.
        c.setRequestProperty("TC108INFO", sender);
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        c.getOutputStream().write("{\"MsgType\":\"TIMTextElem\",\"Content\":\"晚上好\",\"RecipientUser\":10002}".getBytes(StandardCharsets.UTF_8));
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"State\":1"));
        String frame = frames.poll(5, TimeUnit.SECONDS);
        assertTrue(frame, frame.contains("MsgReceive") && frame.contains("晚上好"));
        client.close();
        server.stop();
    }
}
