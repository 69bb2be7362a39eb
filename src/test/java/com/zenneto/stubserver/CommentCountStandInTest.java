package com.zenneto.stubserver;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The lists' comment counts (/API/AComment/InfosCommentCount): the app joins the ids with "|" and
 * reads each count by PostId (CommentCount) or InfoId (InfoCommentCount). The lists' own records
 * carry the same counts, so no app screen shows this call's answer alone.
 */
public class CommentCountStandInTest {

    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer().start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void countsEachPostOfTheJoinedIds() throws Exception {
        Store store = server.store();
        Map<String, Object> one = store.addPost(store.user(10001), 1, "美食", "一", "一", "", "");
        Map<String, Object> two = store.addPost(store.user(10001), 1, "美食", "二", "二", "", "");
        store.addComment(store.user(10002), String.valueOf(one.get("Id")), "好", 0, "");
        store.addComment(store.user(10002), String.valueOf(one.get("Id")), "真好", 0, "");
        store.addComment(store.user(10002), String.valueOf(two.get("Id")), "不错", 0, "");
        String answer;
        try (InputStream in = new URL("http://" + server.host() + ":" + server.port() + "/API/AComment/InfosCommentCount?infoIDS="
                + one.get("Id") + "%7C" + two.get("Id")).openStream()) {
            answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(answer, answer.contains("{\"PostId\":\"" + one.get("Id") + "\",\"InfoId\":\"" + one.get("Id") + "\",\"Count\":2}"));
        assertTrue(answer, answer.contains("{\"PostId\":\"" + two.get("Id") + "\",\"InfoId\":\"" + two.get("Id") + "\",\"Count\":1}"));
    }
}
