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

/** The IM stand-in: messages sent over HTTP reach both users' sockets; its checks refuse what they should. */
public class ImStandInTest {

    private BackendServer server;
    private String tokenA;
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
    public void messageIsCarriedToBothSidesAndListed() throws Exception {
        BlockingQueue<String> a = connect(tokenA);
        BlockingQueue<String> b = connect(tokenB);
        assertTrue(a.poll(5, TimeUnit.SECONDS).contains("ConnectionSuccess"));
        assertTrue(b.poll(5, TimeUnit.SECONDS).contains("ConnectionSuccess"));

        call("/message/api/Msg/sendMessage", tokenA, "{\"MsgType\":\"TIMTextElem\",\"Content\":\"你好\",\"RecipientUser\":10002}");
        call("/message/api/Msg/sendMessage", tokenA, "{\"MsgType\":\"TIMImageElem\",\"RecipientUser\":10002,\"ImageUrl\":\"http://img/1.jpg\",\"Width\":4,\"Height\":3}");

        String received = b.poll(5, TimeUnit.SECONDS);
        assertTrue(received, received.contains("\"MsgType\":\"MsgReceive\"") && received.contains("你好"));
        assertTrue(a.poll(5, TimeUnit.SECONDS).contains("\"MsgType\":\"MsgSend\""));
        assertTrue(b.poll(5, TimeUnit.SECONDS).contains("1.jpg"));

        String last = call("/message/api/Msg/getUserLastMsgInfos", tokenB, null);
        assertTrue(last, last.contains("\"UnReadMsgNum\":2") && last.contains("\"FromUser\":10001"));
        String history = call("/message/api/Msg/getUserMsgInfos?FromUserId=10001&MsgId=0&InfoType=0", tokenB, null);
        assertTrue(history, history.indexOf("TIMImageElem") < history.indexOf("你好"));
        assertTrue(call("/message/api/Msg/getUserNoReadInfoNum", tokenB, null).contains("\"Result\":2"));
    }

    @Test
    public void refusalsAndFollowGate() throws Exception {
        assertEquals("closed", connect("wrong").poll(5, TimeUnit.SECONDS));
        String empty = call("/message/api/Msg/sendMessage", tokenA, "{\"MsgType\":\"TIMTextElem\",\"Content\":\" \",\"RecipientUser\":10002}");
        assertTrue(empty, empty.contains("\"State\":0"));
        for (int i = 0; i < IMAPIHandler.UNANSWERED_LIMIT; i++) {
            assertTrue(call("/message/api/Validate/Check?recipientUser=10002", tokenA, null).contains("\"CheckState\":0"));
            call("/message/api/Msg/sendMessage", tokenA, "{\"MsgType\":\"TIMTextElem\",\"Content\":\"在吗\",\"RecipientUser\":10002}");
        }
        assertTrue(call("/message/api/Validate/Check?recipientUser=10002", tokenA, null).contains("\"CheckState\":3"));
        call("/message/api/User/FollowRequst", tokenB, "{\"FollowUserId\":10001}");
        assertTrue(call("/message/api/Validate/Check?recipientUser=10002", tokenA, null).contains("\"CheckState\":0"));
    }
}
