/*
 * Tests the message centre screen and its entries against a local backend: conversation rows with
 * their unread counts and identity badges, the tips for comments, gifts, praises and mentions, the
 * two mention tabs, and the paged hot-push list. Its package-level static helpers also serve the
 * contacts and dating tests. send and history write and read private messages over HTTP as a
 * chosen user, logIn sets the app's token and user id, and findList, find, rows, row, count,
 * badged and shows walk views and adapters. Screens are reached by capturing each started intent
 * and building the next activity from it, with waitFor polling until asynchronous loads land.
 */
package com.zenneto.msg;

import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenneto.config.ChInfoManager;
import com.zenneto.data.PrivateMsgInfo;
import com.zenneto.im.ShadowWebSocketClient;
import com.zenneto.netdata.beans.talk.HotPushMsgDetail;
import com.zenneto.stubserver.BackendServer;
import com.zenneto.stubserver.MessageCentre;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.org.pulltorefresh.library.PullToRefreshListView;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.DetailActivity;
import com.zenneto.ui.activity.HotPushActivity;
import com.zenneto.ui.activity.MessageActivity;
import com.zenneto.ui.activity.MessageChatActivity;
import com.zenneto.ui.activity.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The message centre: conversations with their unread counts and the entries' counts, from the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWebSocketClient.class, instrumentedPackages = "org.java_websocket.client")
public class MessageCentreTest {

    /**
     * Posts one text message to the private message API as the sender, with the store's login
     * token for that sender as the auth header. The text goes into the JSON unescaped, so it must
     * hold no quote or backslash. Reading the whole reply makes the request finish before the
     * caller goes on, and an error status throws from getInputStream.
     */
    static void send(BackendServer server, Store.User from, long to, String text) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + server.host() + ":" + server.port()
                + "/message/api/Msg/sendMessage").openConnection();
        c.setRequestProperty("TC108INFO", server.store().login(from));
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"MsgType\":\"TIMTextElem\",\"Content\":\"" + text + "\",\"RecipientUser\":" + to + "}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().readAllBytes();
    }

    /** Logs the user in the way the app keeps a login: its token and user id. */
    static void logIn(BackendServer server, long userId) {
        // The user must already be in the store, because the token is taken from the stored user;
        // the same id is then reset in ChInfoManager.
        MyApplication.getInstance().setAccessToken(server.store().login(server.store().user(userId)));
        ChInfoManager.INSTANCE.resetUserId(userId);
    }

    /**
     * Collects only the adapter's data rows, skipping header positions at the start and footer
     * positions at the end. For example, 7 items with 1 header and 1 footer gives positions 1 to
     * 5, so five rows. Every such item is cast to PrivateMsgInfo, so this fits only conversation
     * lists.
     */
    static List<PrivateMsgInfo> rows(ListView list) {
        List<PrivateMsgInfo> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            rows.add((PrivateMsgInfo) adapter.getItem(i));
        }
        return rows;
    }

    /**
     * Depth-first search in child order: gives the view itself if it is a ListView, else the first
     * ListView below it, or null if there is none.
     */
    static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Gives the first row whose peer name equals name, or null; name must be non-null, since
     * equals is called on it.
     */
    static PrivateMsgInfo row(List<PrivateMsgInfo> rows, String name) {
        for (PrivateMsgInfo info : rows) {
            if (name.equals(info.getRelationUserName())) {
                return info;
            }
        }
        return null;
    }

    @Test
    public void listsConversationsAndUnreadCounts() throws Exception {
        BackendServer server = Backend.start();
        Store store = server.store();
        // Reuses user 10003 if the store already holds it and adds it otherwise, so the test runs
        // either way.
        Store.User wang = store.user(10003) != null ? store.user(10003) : store.addUser(10003, "小王", "13800000003", "wang123456");
        Store.User yong = store.addUser(10009, "阿勇", "13800000009", "yong123456");
        // Two messages from 10001 and one from 10003 give unread counts of 2 and 1, and 10001's
        // row shows the later text.
        send(server, store.user(10001), yong.id, "周末去钓鱼");
        send(server, store.user(10001), yong.id, "带上竿子");
        send(server, wang, yong.id, "你好");
        // Two comment notices and one gift notice make the comment tip 2 and the gift tip 1; with
        // no praise notice, that tip stays hidden.
        MessageCentre.of(store).notify(yong.id, MessageCentre.COMMENT);
        MessageCentre.of(store).notify(yong.id, MessageCentre.COMMENT);
        MessageCentre.of(store).notify(yong.id, MessageCentre.GIFT);
        // Both peers keep a shop (identity medal 2).
        for (long owner : new long[]{10001, wang.id}) {
            // Each peer's profile gets one medal group of type 1 holding medal 2, which the badge
            // check below expects to be drawn.
            store.profile(owner).put("Medals", List.of(java.util.Map.of("MedalType", 1,
                    "MedalInfos", List.of(java.util.Map.of("MedalID", 2, "MedalName", "商家")))));
        }
        logIn(server, yong.id);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startMessageActivity(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        ListView list = findList(activity.getWindow().getDecorView());
        // Waits until both conversation rows and the comment tip are in place before any assertion
        // reads them.
        waitFor(() -> row(rows(list), store.user(10001).userName) != null && row(rows(list), "小王") != null
                && "2".equals(((TextView) activity.findViewById(R.id.commentTip)).getText().toString()));

        List<PrivateMsgInfo> rows = rows(list);
        assertEquals(2, row(rows, store.user(10001).userName).getUnReadMsgNum());
        assertEquals(1, row(rows, "小王").getUnReadMsgNum());
        assertTrue(row(rows, store.user(10001).userName).getContent().contains("带上竿子"));
        TextView giftTip = activity.findViewById(R.id.giftTip);
        assertEquals("1", giftTip.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.praiseTip).getVisibility());
        // Each shop owner's row shows its shop badge (the app asks for both users' medals at once).
        waitFor(() -> badged(list, store.user(10001).userName) && badged(list, "小王"));

        // A conversation row opens the private chat with that user.
        int position = list.getHeaderViewsCount() + rows.indexOf(row(rows, "小王"));
        list.performItemClick(list.getChildAt(0), position, 0);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat learns its peer from the parcelled conversation row, whose relation id must be
        // user 10003.
        assertEquals(wang.id, ((PrivateMsgInfo) chat.getParcelableExtra("private_msg_info")).getRelationUserID());
    }

    /** The user's row, scrolled into view, shows an identity badge. */
    static boolean badged(ListView list, String name) {
        // Walks every adapter position, headers included, and only PrivateMsgInfo items can match.
        // The matching row is scrolled to with setSelection, and the looper is idled so the list
        // lays it out. Its child view is found by subtracting the first visible position, and the
        // badge counts as shown when its ImageView has a drawable. Gives false if no row has the
        // name or the row has no child view.
        for (int at = 0; at < list.getCount(); at++) {
            Object item = list.getItemAtPosition(at);
            if (item instanceof PrivateMsgInfo && name.equals(((PrivateMsgInfo) item).getRelationUserName())) {
                list.setSelection(at);
                shadowOf(Looper.getMainLooper()).idle();
                View row = list.getChildAt(at - list.getFirstVisiblePosition());
                return row != null && ((android.widget.ImageView) row.findViewById(R.id.ic_identity)).getDrawable() != null;
            }
        }
        return false;
    }

    /**
     * Depth-first search for visible text containing part. A view that is not VISIBLE returns
     * false at once and its children are never visited, so text under a hidden or gone ancestor
     * never counts. The match is a plain substring test.
     */
    static boolean shows(View view, String part) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void mentionEntryListsPostsThatMentionMe() throws Exception {
        BackendServer server = Backend.start();
        Store store = server.store();
        Store.User me = store.addUser(10041, "小芳", "13800000041", "fang123456");
        // Two of the three posts contain an at-mention of this user's name, so the mention tip and
        // the mention list both expect 2.
        store.addPost(store.user(10001), 1, "美食", "", "@小芳 来尝尝新开的面馆", "", "");
        store.addPost(store.user(10002), 1, "美食", "", "周末聚餐 @小芳", "", "");
        store.addPost(store.user(10001), 1, "美食", "", "没有提到人的帖子", "", "");
        logIn(server, me.id);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startMessageActivity(from);
        Activity centre = Robolectric.buildActivity(MessageActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // the user taps the entry once its badge counts the two posts
        waitFor(() -> "2".equals(((TextView) centre.findViewById(R.id.mentionTip)).getText().toString()));
        centre.findViewById(R.id.mentionLl).performClick();
        Intent intent = shadowOf(centre).getNextStartedActivity();
        Activity mentions = Robolectric.buildActivity(com.zenneto.ui.activity.MentionActivity.class, intent).setup().get();
        // Idles the main looper so the page's first tab can attach before the search for its list
        // begins.
        shadowOf(Looper.getMainLooper()).idle();
        View root = mentions.getWindow().getDecorView();
        // The two posts that mention me, newest first; the tab shows their count (the list is looked up
        // at each check: the page's lists are made as its tabs load).
        waitFor(() -> {
            ListView list = findList(root);
            return list != null && list.getAdapter() != null && shows(root, "周末聚餐 @小芳")
                    && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2
                    && "2".equals(((TextView) mentions.findViewById(R.id.left_tab_tip)).getText().toString());
        });
    }

    @Test
    public void mentionCommentsTabListsCommentsThatMentionMe() throws Exception {
        BackendServer server = Backend.start();
        Store store = server.store();
        Store.User me = store.addUser(10043, "小燕", "13800000043", "yan123456");
        // The post id is turned into text because addComment takes it as a String.
        String post = String.valueOf(store.addPost(store.user(10001), 1, "美食", "", "新开的面馆", "", "").get("Id"));
        // Two of the three comments mention this user, so the comments tab must list exactly two.
        store.addComment(store.user(10001), post, "@小燕 一起去吃", 0, "");
        store.addComment(store.user(10002), post, "好吃 @小燕", 0, "");
        store.addComment(store.user(10002), post, "没有提到人的评论", 0, "");
        logIn(server, me.id);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startMessageActivity(from);
        Activity centre = Robolectric.buildActivity(MessageActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        centre.findViewById(R.id.mentionLl).performClick();
        Activity mentions = Robolectric.buildActivity(com.zenneto.ui.activity.MentionActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        // The right tab holds comment mentions; idling lets its fragment transaction commit, so
        // the fragment can be found by its class-name tag.
        mentions.findViewById(R.id.right_tab_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment tab = ((androidx.fragment.app.FragmentActivity) mentions).getSupportFragmentManager()
                .findFragmentByTag(com.zenneto.ui.fragment.MentionCommentFragment.class.getName());
        // The list is looked up again from the fragment's view on every check, since the view and
        // its list exist only once the tab has loaded.
        waitFor(() -> tab.getView() != null && findList(tab.getView()) != null && findList(tab.getView()).getAdapter() != null
                && count(findList(tab.getView())) == 2 && shows(tab.getView(), "好吃 @小燕"));
    }

    @Test
    public void hotPushRowOpensThePagedHotPushList() throws Exception {
        BackendServer server = Backend.start();
        Store store = server.store();
        Store.User me = store.addUser(10042, "小林", "13800000042", "lin123456");
        // 2 seeded + 26: a page of 25, then the rest on a pull.
        for (int i = 1; i <= 26; i++) {
            // Push ids run from 9101 to 9126, and each is dated 86400 + 3600 × i before
            // Store.now(). So i = 1 is 90000 back and i = 26 is 180000 back, and a larger i is
            // older.
            MessageCentre.of(store).addHotPush(String.valueOf(9100 + i), "热点" + i, Store.now() - 86400 - 3600 * i);
        }
        logIn(server, me.id);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startMessageActivity(from);
        Activity centre = Robolectric.buildActivity(MessageActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ListView list = findList(centre.getWindow().getDecorView());
        // Waits until any hot-push row is among the conversation rows.
        waitFor(() -> {
            for (PrivateMsgInfo info : rows(list)) {
                if (info.getIsHotPush()) {
                    return true;
                }
            }
            return false;
        });
        // Finds the index of the first hot-push row among the data rows; the wait above makes sure
        // one exists.
        int hot = 0;
        while (!rows(list).get(hot).getIsHotPush()) {
            hot++;
        }
        // The header count is added because performItemClick takes an adapter position.
        list.performItemClick(list, list.getHeaderViewsCount() + hot, 0);
        Intent intent = shadowOf(centre).getNextStartedActivity();
        assertEquals(HotPushActivity.class.getName(), intent.getComponent().getClassName());

        Activity pushes = Robolectric.buildActivity(HotPushActivity.class, intent).setup().get();
        ListView pushList = findList(pushes.getWindow().getDecorView());
        // The first page holds 25 of the 28 pushes: the two seeded ones and the 26 added here.
        waitFor(() -> pushList.getAdapter() != null && count(pushList) == 25);
        // The first data row has a title that none of the 26 added pushes carries, so a seeded
        // push sorts ahead of them.
        assertEquals("今日热点：城南老街夜市开张", ((HotPushMsgDetail) pushList.getAdapter().getItem(pushList.getHeaderViewsCount())).getPushTitle());
        // A pull from the start loads the next page into the same list.
        find(pushes.getWindow().getDecorView(), PullToRefreshListView.class).setRefreshing();
        // 25 from the first page plus 3 from the second makes all 28 pushes.
        waitFor(() -> count(pushList) == 28);

        // A row opens its post's detail.
        pushList.performItemClick(pushList, 1, 0);
        assertEquals(DetailActivity.class.getName(), shadowOf(pushes).getNextStartedActivity().getComponent().getClassName());
    }

    static int count(ListView list) {
        // Counts data rows only: the adapter's count less headers and footers, so 7 items with 1
        // header and 1 footer gives 5. The adapter must already be set, so callers check it for
        // null first.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Depth-first search: gives the view itself if it is of the given type, else the first match
     * among its descendants in child order, or null.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The reader's stored private chat with the peer. */
    static String history(BackendServer server, Store.User reader, long peer) throws Exception {
        // Asks, as the reader, for the stored messages from peer and returns the raw reply text
        // for substring checks; an error status throws from getInputStream.
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + server.host() + ":" + server.port()
                + "/message/api/Msg/getUserMsgInfos?FromUserId=" + peer + "&MsgId=0&InfoType=0").openConnection();
        c.setRequestProperty("TC108INFO", server.store().login(reader));
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
