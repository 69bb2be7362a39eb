/*
 * Drives a community's home screen against the test backend with a shadowed WebSocket client,
 * through its post lists, joining, posting, group chat and the master's message centre. Static
 * helpers find a seeded community's id in the server's created list and open the home through
 * RedirectUtils. Other helpers find views by walking the tree: a tab's RecyclerView, the clickable
 * part of a row, the 发帖 key, a row's unread badge and a view's top in the window. The single test
 * runs in order, and each step relies on state an earlier one left. The visitor joins before
 * posting and chatting, the master reads the chat, and the visitor quits before the last refused
 * sends.
 */
package com.zenneto.community;

import static com.zenneto.community.CommunityTest.call;
import static com.zenneto.community.CommunityTest.logIn;
import static com.zenneto.community.CommunityTest.text;
import static com.zenneto.testing.Taps.swipe;
import static com.zenneto.testing.Taps.tap;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.objects.beans.MapEntryItem;
import com.zenneto.im.ShadowWebSocketClient;
import com.zenneto.logic.NewMsgTips;
import com.zenneto.stubserver.BackendServer;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.testing.Taps;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.CommunityMainActivity;
import com.zenneto.ui.activity.EditActivity;
import com.zenneto.ui.activity.GroupChatActivity;
import com.zenneto.ui.activity.MessageActivity;
import com.zenneto.ui.activity.MessageChatActivity;
import com.zenneto.ui.activity.WebViewActivity;
import com.zenneto.ui.fragment.PostListFragment;
import com.zenneto.webview.BaseJSBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A community's home: its dynamic and essence post lists, joining it and its group chat. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWebSocketClient.class, instrumentedPackages = "org.java_websocket.client")
public class CommunityHomeTest {

    /** The id of a seeded community of user 10001 by its name. */
    public static long communityId(BackendServer server, String name) throws Exception {
        // The id must come just before the matching CommunityName. For example,
        // …"CommunityId":42,"CommunityName":"越剧票友"… yields 42. With no match, replaceAll returns
        // the whole text and parseLong throws NumberFormatException.
        String list = call(server, "/communityservice/api/community/createList", server.store().login(server.store().user(10001)));
        return Long.parseLong(list.replaceAll(".*\"CommunityId\":(\\d+),\"CommunityName\":\"" + name + "\".*", "$1"));
    }

    static Activity openHome(long id) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RedirectUtils.startActivity(from, CommunityMainActivity.class, new MapEntryItem("community_id", id));
        // The intent RedirectUtils recorded on the plain host builds CommunityMainActivity, so
        // community_id arrives as the app sends it.
        return Robolectric.buildActivity(CommunityMainActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static RecyclerView tabList(Activity home, int tab) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            // Picks the PostListFragment whose tabPosition argument equals tab and whose view
            // exists. Until then the helper returns null, which is why callers wrap it in waitFor.
            if (f instanceof PostListFragment && f.getArguments().getInt("tabPosition") == tab && f.getView() != null) {
                return CommunityTest.find(f.getView(), RecyclerView.class);
            }
        }
        return null;
    }

    /** The row's view that takes the tap. */
    static View clickable(View view) {
        // Goes down through first children until it reaches a view with a click listener or a view
        // that is not a group. A group with no children gives null from getChildAt(0), and the
        // next call throws.
        if (view.hasOnClickListeners() || !(view instanceof android.view.ViewGroup)) {
            return view;
        }
        return clickable(((android.view.ViewGroup) view).getChildAt(0));
    }

    /** The home's write key (its word 发帖). */
    private static View publishKey(View view) {
        // A depth-first search for an ImageButton described as 发帖. String.valueOf turns a missing
        // description into "null", so such buttons are skipped; null comes back if none matches.
        if (view instanceof android.widget.ImageButton && "发帖".contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = publishKey(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The unread badge of the 消息 row showing the view. */
    private static TextView unread(View view) {
        // Climbs from the view until some ancestor holds an unreadMsg view. findViewById searches
        // a whole subtree, so the first ancestor that holds any badge decides which badge is
        // returned.
        return view.findViewById(R.id.unreadMsg) != null ? view.findViewById(R.id.unreadMsg) : unread((View) view.getParent());
    }

    private static int top(View view) {
        int[] at = new int[2];
        // getLocationInWindow puts x at index 0 and y at index 1; only y is used to measure how
        // far the header moves.
        view.getLocationInWindow(at);
        return at[1];
    }

    @Test
    public void listsDynamicAndEssenceAndJoins() throws Exception {
        BackendServer server = Backend.start();
        Store store = server.store();
        long id = communityId(server, "越剧票友");
        String master = store.login(store.user(10001));
        // User 10024 is not a member yet, so the home shows them the join button.
        Store.User visitor = store.addUser(10024, "小吴", "13800000024", "wu123456");
        store.addPost(store.user(10002), 1, "越剧", "", "周六越剧专场", "", "").put("CommunityId", id);
        store.addPost(store.user(10001), 1, "越剧", "", "梁祝选段赏析", "", "").put("CommunityId", id);
        // This post gets no CommunityId, so it must stay out of both community tabs.
        store.addPost(store.user(10002), 1, "美食", "", "不在圈子里的帖子", "", "");
        // The first 越剧 post in the store is marked essence by the master, and the essence tab
        // shows 梁祝选段赏析, so that is the post.
        String essenceId = String.valueOf(store.posts(0, "越剧").get(0).get("Id"));
        call(server, "/talk/community/setEssence?InfoId=" + essenceId + "&CommunityId=" + id + "&Essence=true", master);
        logIn(server, visitor);

        Activity home = openHome(id);
        // One row fills the list: the two posts of the community, the other post left out.
        waitFor(() -> tabList(home, 0) != null && tabList(home, 0).getAdapter() != null
                && tabList(home, 0).getAdapter().getItemCount() == 2 && text(tabList(home, 0), "梁祝选段赏析") != null);
        // A swipe up from the community's name hides the header over the posts; a swipe down brings it back.
        View root = home.getWindow().getDecorView();
        int listTop = top(tabList(home, 0));
        TextView name = text(root, "越剧票友");
        // A 200 px swipe up starting at the name's centre must lift the list by more than 150 px.
        // A 250 px swipe down from 40 px into the list must then put it back exactly at listTop.
        swipe(root, root.getWidth() / 2f, top(name) + name.getHeight() / 2f, -200);
        assertTrue(top(tabList(home, 0)) < listTop - 150);
        swipe(root, root.getWidth() / 2f, top(tabList(home, 0)) + 40, 250);
        assertEquals(listTop, top(tabList(home, 0)));
        // Scrolling to the second row makes it bind, so its text can be found.
        tabList(home, 0).scrollToPosition(1);
        waitFor(() -> text(tabList(home, 0), "周六越剧专场") != null);

        // The essence tab lists only the post the master marked.
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.postsListVp)).setCurrentItem(1);
        waitFor(() -> tabList(home, 1) != null && tabList(home, 1).getAdapter() != null
                && text(tabList(home, 1), "梁祝选段赏析") != null);
        // A count of 1 shows the essence tab holds only the marked post.
        assertEquals(1, tabList(home, 1).getAdapter().getItemCount());

        // A visitor sees the join button; joining stores the membership.
        View join = home.findViewById(R.id.joinBtn);
        assertEquals(View.VISIBLE, join.getVisibility());
        join.performClick();
        waitFor(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> join.getVisibility() == View.GONE);
        assertTrue(call(server, "/communityservice/api/community/someJoinList", store.login(visitor)).contains("越剧票友"));

        // Publish into the community: the menu's text item opens the editor with the community's id.
        tap(publishKey(home.getWindow().getDecorView()));
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = CommunityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // getView builds a fresh copy of the first menu row; clickable finds the view inside it
        // that holds the listener.
        clickable(menu.getAdapter().getView(0, null, menu)).performClick();
        Intent edit = shadowOf(home).getNextStartedActivity();
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.content)).setText("下周有人一起去看戏吗");
        // The theme's right view sends the post; the newest post in the store must carry the
        // editor text and the community's id.
        editor.onThemeViewClick(null, 0, ActionType.rightView, null);
        waitFor(() -> !store.posts(0, null).isEmpty() && "下周有人一起去看戏吗".equals(store.posts(0, null).get(0).get("Content")));
        assertEquals(id, ((Number) store.posts(0, null).get(0).get("CommunityId")).longValue());

        // 圈子群聊 opens the page of the community's group, which holds the new member; the WebView loads it through the
        // app's go page, which sends it on; the page's script (Robolectric's WebView runs none) joins its chat room by
        // the bridge: the group chat, where a text reaches the master.
        Taps.tapWord(home.getWindow().getDecorView(), home.getString(R.string.community_group_chat));
        Intent page = shadowOf(home).getNextStartedActivity();
        // The url extra ends in ZT/chat/join.html?chatId=<id>; replaceAll drops everything up to
        // chatId=, leaving the group id.
        long group = Long.parseLong(page.getStringExtra("url").replaceAll(".*/ZT/chat/join\\.html\\?chatId=", ""));
        assertTrue(store.group(group).contains(visitor.id));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView view = web.findViewById(R.id.webview);
        // The host is stripped from the URL the WebView loaded, and that path is fetched as the
        // visitor to get the page the app's go page sends on. The room id is then cut from its
        // ZenneToJSBridge.joinChatRoom('…') call and passed to the bridge by hand.
        String script = call(server, shadowOf(view).getLastLoadedUrl().replaceAll("^http://[^/]+", ""), store.login(visitor));
        ((BaseJSBridge) shadowOf(view).getJavascriptInterface("ZenneToJSBridge"))
                .joinChatRoom(script.replaceAll("(?s).*ZenneToJSBridge\\.joinChatRoom\\('(\\d+)'\\).*", "$1"));
        Activity chat = Robolectric.buildActivity(GroupChatActivity.class, shadowOf(web).getNextStartedActivity()).setup().get();
        ListView messages = CommunityTest.find(chat.getWindow().getDecorView(), ListView.class);
        waitFor(() -> messages.getAdapter() != null);
        // The count is taken before sending and must grow once the text shows in the list;
        // exceptions from the server check count as not yet delivered.
        int listed = messages.getAdapter().getCount();
        ((EditText) chat.findViewById(R.id.publish_box).findViewById(R.id.content)).setText("大家好");
        Taps.tapWord(chat.getWindow().getDecorView(), chat.getString(R.string.msg_send));
        waitFor(() -> messages.getAdapter().getCount() > listed);
        waitFor(() -> {
            try {
                return call(server, "/message/api/Msg/getUserMsgInfos?FromUserId=" + group + "&MsgId=0&InfoType=0", master).contains("大家好");
            } catch (Exception e) {
                return false;
            }
        });

        // The master's 消息 shows the group's row under the community's name, with the member's text unread (in the
        // row and in the 消息 total); the row opens the chat under that title, which reads it: both counts go.
        logIn(server, store.user(10001));
        ActivityJump.startMessageActivity(home);
        // The controller is kept so the centre can be paused while the chat is open and resumed
        // after, which is when the badge and the count are expected to clear.
        ActivityController<MessageActivity> centreScreen =
                Robolectric.buildActivity(MessageActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        Activity centre = centreScreen.get();
        waitFor(() -> text(centre.getWindow().getDecorView(), "越剧票友") != null);
        // The one text from the visitor gives both a row badge of 1 and a private-letter count of
        // 1 in NewMsgTips.
        waitFor(() -> "1".contentEquals(unread(text(centre.getWindow().getDecorView(), "越剧票友")).getText())
                && NewMsgTips.getInstance().getMsgNum(NewMsgTips.TYPE_PRIVATE_LETTER) == 1);
        Taps.tapWord(centre.getWindow().getDecorView(), "越剧票友");
        waitFor(() -> shadowOf(centre).peekNextStartedActivity() != null);
        centreScreen.pause();
        Activity titled = Robolectric.buildActivity(MessageChatActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
        assertTrue(text(titled.getWindow().getDecorView(), "越剧票友").isShown());
        waitFor(() -> {
            try {
                // A Result of 0 from the server's unread count shows that opening the chat marked
                // the text read.
                return call(server, "/message/api/Msg/getUserNoReadInfoNum", master).contains("\"Result\":0");
            } catch (Exception e) {
                return false;
            }
        });
        centreScreen.resume();
        waitFor(() -> !unread(text(centre.getWindow().getDecorView(), "越剧票友")).isShown()
                && NewMsgTips.getInstance().getMsgNum(NewMsgTips.TYPE_PRIVATE_LETTER) == 0);

        // Once out of the community, the visitor's text is refused at the check (it stays in the box) and at the send.
        logIn(server, visitor);
        // The quit goes through the API as the visitor; the chat screen opened earlier is reused
        // for the next send.
        call(server, "/communityservice/api/communityMember/quit?CommunityId=" + id, store.login(visitor));
        EditText box = chat.findViewById(R.id.publish_box).findViewById(R.id.content);
        box.setText("退群后还能发");
        Taps.tapWord(chat.getWindow().getDecorView(), chat.getString(R.string.msg_send));
        waitFor(() -> "你已不在该群聊中".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the text is still in the box.
        assertEquals("退群后还能发", box.getText().toString());
        // A direct sendMessage to the group as the visitor is refused with the same words, so the
        // server refuses the send as well as the app's check.
        assertTrue(call(server, "/message/api/Msg/sendMessage?MsgType=TIMTextElem&Content=hi&RecipientUser=" + group,
                store.login(visitor)).contains("你已不在该群聊中"));
    }
}
