/*
 * Exercises the dating side of messaging: the love-community page and its unread entry, the dating
 * conversation list, a dating chat, the invitation for a user outside dating, and the dating
 * profile page. Messages are seeded and read back through small HTTP helpers that call the
 * backend's dating message API as a chosen user, so what the screens show and send can be checked
 * against the server store. Each test follows a link or router call from a bare host activity,
 * takes the started intent and builds the next screen from it. Asynchronous loads and dialogs are
 * awaited by polling with waitFor or idleUntil.
 */
package com.zenneto.msg;

import static com.zenneto.testing.Taps.tap;
import static com.zenneto.testing.Waits.idleUntil;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.PrivateMsgInfo;
import com.zenneto.im.ShadowWebSocketClient;
import com.zenneto.logic.IdentifyUrl;
import com.zenneto.stubserver.BackendServer;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.testing.Taps;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.DatingMessageActivity;
import com.zenneto.ui.activity.DatingMessageChatActivity;
import com.zenneto.ui.activity.DetailActivity;
import com.zenneto.ui.activity.EditLoveInfoActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.WebViewLoveCommunityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Dating: the love-community page's message entry, the dating conversations and a secret chat. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWebSocketClient.class, instrumentedPackages = "org.java_websocket.client")
public class DatingTest {

    /**
     * Calls one dating message endpoint as the given user, sending the store's login token for
     * that user in a request header. A non-null json makes the call a POST with that body, since
     * setDoOutput switches HttpURLConnection's default method to POST. A null json leaves it a
     * GET. The reply is returned as UTF-8 text, and getInputStream throws for an error status, so
     * a failing call surfaces as an exception.
     */
    private static String dating(BackendServer server, Store.User user, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + server.host() + ":" + server.port()
                + "/message/api/DatingMsg/" + path).openConnection();
        c.setRequestProperty("TC108INFO", server.store().login(user));
        if (json != null) {
            c.setRequestProperty("Content-Type", "application/json");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void send(BackendServer server, Store.User from, long to, String text) throws Exception {
        // The text is placed between quotes without escaping, so it must hold no quote or
        // backslash; the reply is discarded.
        dating(server, from, "sendMessage", "{\"MsgType\":\"TIMTextElem\",\"Content\":\"" + text + "\",\"RecipientUser\":" + to + "}");
    }

    @Test
    public void loveCommunityListsDatingChatsAndSendsASecretMessage() throws Exception {
        BackendServer server = Backend.start();
        Store store = server.store();
        Store.User me = store.addUser(10051, "小雨", "13800000051", "yu123456");
        Store.User hao = store.addUser(10052, "阿浩", "13800000052", "hao123456");
        Store.User jie = store.addUser(10053, "阿杰", "13800000053", "jie123456");
        // Two messages from user 10052 and one from 10053 give three unread in all, two of them in
        // 10052's conversation.
        send(server, hao, me.id, "周末有空吗");
        send(server, hao, me.id, "一起喝咖啡");
        send(server, jie, me.id, "你好呀");
        MessageCentreTest.logIn(server, me.id);

        // The love-community link opens its page; the message entry shows the unread count.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The link goes through the app's own URL router, which starts the love-community page as
        // a new activity.
        new IdentifyUrl(host).identifyAndJump("https://g.108sq.com/blinddate/main");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewLoveCommunityActivity.class.getName(), intent.getComponent().getClassName());
        Activity love = Robolectric.buildActivity(WebViewLoveCommunityActivity.class, intent).setup().get();
        View entry = love.findViewById(R.id.messageRl);
        // The entry stays hidden until the page knows the user's dating state, so its visibility
        // shows that load has finished.
        waitFor(() -> entry.getVisibility() == View.VISIBLE);
        assertEquals("3", ((TextView) love.findViewById(R.id.messageUnreadNumTv)).getText().toString());
        tap(entry);
        // The list intent is kept now, before the page is closed below, and is used later to build
        // the conversation screen.
        Intent list = shadowOf(love).getNextStartedActivity();
        assertEquals(DatingMessageActivity.class.getName(), list.getComponent().getClassName());
        // A finger on 我的交友主页 (the avatar key) opens my dating page; back, touched where it shows, closes the page.
        Taps.tapWord(love.getWindow().getDecorView(), love.getString(R.string.love_my_info));
        // The my-page key starts a page whose url extra ends with the dating homepage path.
        assertTrue(shadowOf(love).getNextStartedActivity().getStringExtra("url").endsWith("/blinddate/homepage"));
        Taps.touch(love.findViewById(R.id.title_back));
        assertTrue(love.isFinishing());
        // Closing the page starts nothing more, so the back key only finishes it.
        assertEquals(null, shadowOf(love).getNextStartedActivity());

        Activity chats = Robolectric.buildActivity(DatingMessageActivity.class, list).setup().get();
        ListView listView = MessageCentreTest.findList(chats.getWindow().getDecorView());
        // Waits until rows for both senders are present, found by their names, before any unread
        // count is read.
        waitFor(() -> MessageCentreTest.row(MessageCentreTest.rows(listView), "阿浩") != null
                && MessageCentreTest.row(MessageCentreTest.rows(listView), "阿杰") != null);
        List<PrivateMsgInfo> rows = MessageCentreTest.rows(listView);
        assertEquals(2, MessageCentreTest.row(rows, "阿浩").getUnReadMsgNum());
        // Rows sit two places after their index (the header and the entries row).
        listView.performItemClick(listView, rows.indexOf(MessageCentreTest.row(rows, "阿浩")) + 2, 0);
        Intent chatIntent = shadowOf(chats).getNextStartedActivity();
        assertEquals(DatingMessageChatActivity.class.getName(), chatIntent.getComponent().getClassName());

        Activity chat = Robolectric.buildActivity(DatingMessageChatActivity.class, chatIntent).setup().get();
        ListView history = MessageCentreTest.findList(chat.getWindow().getDecorView());
        waitFor(() -> history.getAdapter() != null && MessageCentreTest.count(history) >= 2);
        View box = chat.findViewById(R.id.publish_box);
        EditText content = box.findViewById(R.id.content);
        content.setText(" ");
        // Text of a single space leaves the publish key disabled, so a blank message cannot be
        // sent.
        assertFalse(box.findViewById(R.id.publish).isEnabled());
        content.setText("好呀，周六下午");
        box.findViewById(R.id.publish).performClick();
        // Reads the dating history with this user as 10052 sees it; a failed request counts as not
        // yet, so the poll goes on.
        waitFor(() -> {
            try {
                return dating(server, hao, "getUserMsgInfos?FromUserId=" + me.id + "&MsgId=0&InfoType=0", null).contains("好呀，周六下午");
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** The love community link, followed by a user with no dating identity. */
    private static Intent loveCommunityOfAUserOutsideDating() {
        // Starts a fresh backend and overwrites the app's access token before following the link;
        // both callers build the page from the returned intent.
        Backend.start();
        MyApplication.getInstance().setAccessToken("");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new IdentifyUrl(host).identifyAndJump("https://g.108sq.com/blinddate/main");
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void aUserOutsideDatingIsInvitedToJoin() throws Exception {
        // setup runs the whole lifecycle and makes the window visible, so the page can raise its
        // invitation dialog.
        Activity love = Robolectric.buildActivity(WebViewLoveCommunityActivity.class, loveCommunityOfAUserOutsideDating()).setup().get();
        // No dating identity: the invitation shows; its join key opens the first step of joining.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog invite = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The join key is taken as the first Button in the dialog's view tree.
        android.widget.Button join = MessageCentreTest.find(invite.getWindow().getDecorView(), android.widget.Button.class);
        assertEquals(love.getString(R.string.love_join_now), join.getText().toString());
        tap(join);
        assertTrue(shadowOf(love).getNextStartedActivity().getStringExtra("url").endsWith("/blinddate/step1"));
        // Joining opens the first joining step and dismisses the invitation.
        assertFalse(invite.isShowing());
    }

    @Test
    public void leavingTheLoveCommunityBeforeItsAnswerShowsNoInvitation() {
        // Back at once, before the main thread takes the user-state answer: the closed page invites no one.
        Activity love = Robolectric.buildActivity(WebViewLoveCommunityActivity.class, loveCommunityOfAUserOutsideDating())
                .create().start().resume().get();
        love.findViewById(R.id.title_back).performClick();
        assertTrue(love.isFinishing());
        // idleUntil runs the looper until a dialog shows or the 3000 limit passes; false means no
        // dialog showed after the page finished.
        assertFalse(idleUntil(() -> !ShadowDialog.getShownDialogs().isEmpty(), 3000));
    }

    @Test
    public void datingProfilePageLoadsAndHandsAPostLinkToItsScreen() throws Exception {
        BackendServer server = Backend.start();
        // Any logged-in user will do here; 10001 already exists in the store.
        MessageCentreTest.logIn(server, 10001);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startEditLoveInfoActivity(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(EditLoveInfoActivity.class.getName(), intent.getComponent().getClassName());
        EditLoveInfoActivity page = Robolectric.buildActivity(EditLoveInfoActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webview);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The loaded URL is decoded first so an encoded query cannot hide the path; only the page
        // path on the configured love host is checked.
        String loaded = Uri.decode(shadowOf(web).getLastLoadedUrl());
        assertTrue(loaded, loaded.contains(HttpURLConfig.getInstance().getLoveUrl() + "/frontEnd/page/index.html"));

        // A post link in the page opens the post's screen and closes the page; other links stay in it.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/love/a.html"));
        // True means the client takes the post link over: it starts the post's screen and finishes
        // the profile page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.108sq.com/shuo/detail/4711"));
        assertEquals(DetailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
