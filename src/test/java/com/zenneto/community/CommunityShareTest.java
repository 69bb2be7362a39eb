/*
 * Two Robolectric tests against a freshly started stub backend, plus a helper that taps one word
 * inside a header's text. The first test opens a community home as user 10002, taps the header's
 * scan key to start the share card, and checks the card's name, master and member-count labels.
 * tapHeadKey finds the word's on-screen position from the TextView's Layout and sends a down/up
 * touch pair there, for keys that are words in one TextView rather than separate views. The second
 * test reaches the friend dynamics screen by passing its URL to IdentifyUrl. With an empty token
 * it expects the login tip. Once logged in after following two users, it expects their posts and
 * not the user's own.
 */
package com.zenneto.community;

import static com.zenneto.community.CommunityTest.logIn;
import static com.zenneto.community.CommunityTest.text;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.coms.themes.ActionType;
import com.zenneto.logic.IdentifyUrl;
import com.zenneto.stubserver.BackendServer;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.CommunityMainActivity;
import com.zenneto.ui.activity.CommunityShareActivity;
import com.zenneto.ui.activity.DynamicListActivity;
import com.zenneto.ui.activity.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A community's share card from its home; the friend dynamics list of the users I follow. */
@RunWith(RobolectricTestRunner.class)
public class CommunityShareTest {

    @Test
    public void shareCardShowsTheCommunity() throws Exception {
        BackendServer server = Backend.start();
        Store store = server.store();
        long id = CommunityHomeTest.communityId(server, "嵊州吃货团");
        logIn(server, store.user(10002));
        // The cast holds because openHome's result is a CommunityMainActivity here.
        CommunityMainActivity home = (CommunityMainActivity) CommunityHomeTest.openHome(id);
        // The home has loaded once the member-count label shows.
        waitFor(() -> text(home.getWindow().getDecorView(), "2名圈友") != null);
        // The header's scan key (二维码) opens the card.
        tapHeadKey(home.findViewById(R.id.head_ttv), "二维码");
        // getNextStartedActivity takes the intent the tap started, and it must target the share
        // card.
        Intent card = shadowOf(home).getNextStartedActivity();
        assertEquals(CommunityShareActivity.class.getName(), card.getComponent().getClassName());
        Activity share = Robolectric.buildActivity(CommunityShareActivity.class, card).setup().get();
        assertEquals("嵊州吃货团", ((TextView) share.findViewById(R.id.nameTv)).getText().toString());
        assertEquals("圈主：城南小李", ((TextView) share.findViewById(R.id.masterTv)).getText().toString());
        assertEquals("圈友：2名", ((TextView) share.findViewById(R.id.joinTv)).getText().toString());
    }

    /** Taps the word of one key in a header's right text (after its picture), as a finger does. */
    static void tapHeadKey(View head, String word) {
        // The header's right view is treated as a ViewGroup whose child 0 is the picture and child
        // 1 the TextView holding the key words.
        TextView keys = (TextView) ((android.view.ViewGroup) ((com.cloud.coms.themes.ThemeTextView) head).getRightView()).getChildAt(1);
        assertEquals(View.VISIBLE, ((com.cloud.coms.themes.ThemeTextView) head).getRightView().getVisibility());
        // A TextView that has never been laid out has no Layout. Measuring unconstrained and
        // laying it out at its measured size creates one, so offsets can be turned into
        // coordinates.
        if (keys.getLayout() == null) {
            keys.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            keys.layout(0, 0, keys.getMeasuredWidth(), keys.getMeasuredHeight());
        }
        // The offset one past the word's start places x inside the word's first character rather
        // than on its leading edge. For a word at index 3, the tap lands at offset 4. If the word
        // is missing, indexOf gives -1 and the tap falls at offset 0.
        int at = keys.getText().toString().indexOf(word) + 1;
        android.text.Layout layout = keys.getLayout();
        int line = layout.getLineForOffset(at);
        // Padding is added because Layout coordinates are relative to the text area, not to the
        // view.
        float x = keys.getTotalPaddingLeft() + layout.getPrimaryHorizontal(at);
        // The vertical position is the middle of the line that holds the offset.
        float y = keys.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        keys.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The down and up are at the same point, 50 ms apart, so the view sees a tap rather than a
        // drag.
        keys.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs whatever the tap posted, such as starting the card activity.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void friendDynamicsListPostsOfUsersIFollow() throws Exception {
        BackendServer server = Backend.start();
        Store store = server.store();
        Store.User me = store.addUser(10027, "阿芬", "13800000027", "fen123456");
        store.addPost(store.user(10001), 1, "美食", "", "城南的糯米糕", "", "");
        store.addPost(store.user(10002), 1, "美食", "", "北街的小笼包", "", "");
        // The third post is by the new user, who must not see it in the friend list.
        store.addPost(store.user(10027), 1, "美食", "", "我自己的帖子", "", "");

        // Logged out: the screen asks to log in.
        MyApplication.getInstance().setAccessToken("");
        // The access token was emptied just before, so this launch runs logged out.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "https://dynamicv2.108sq.com/Dynamic/DynamicList";
        // IdentifyUrl turns the URL into a start of the dynamics list screen, and the assertion
        // that follows checks the target.
        new IdentifyUrl(host).identifyAndJump(url);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DynamicListActivity.class.getName(), intent.getComponent().getClassName());
        Activity out = Robolectric.buildActivity(DynamicListActivity.class, intent).setup().get();
        assertNotNull(text(out.getWindow().getDecorView(), out.getString(R.string.dynamic_login_tip)));

        // The follows are stored before logging in, so the screen's first load already sees them.
        store.follow(me.id, 10001);
        store.follow(me.id, 10002);
        logIn(server, me);
        new IdentifyUrl(host).identifyAndJump(url);
        Activity dynamics = Robolectric.buildActivity(DynamicListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The wait that follows needs four list items, which the comment there names as the week's
        // users to follow, the two posts and the follow card, and one visible post.
        View root = dynamics.getWindow().getDecorView();
        // The week's users to follow, the two posts and the follow card.
        waitFor(() -> CommunityTest.find(root, RecyclerView.class) != null && CommunityTest.find(root, RecyclerView.class).getAdapter() != null
                && CommunityTest.find(root, RecyclerView.class).getAdapter().getItemCount() == 4 && text(root, "北街的小笼包") != null);
        RecyclerView list = CommunityTest.find(root, RecyclerView.class);
        // Only the rows on screen are in the view tree, so the list scrolls one position at a
        // time, up to position 3, until the second post shows, idling 300 ms each time.
        for (int i = 1; i < 4 && text(root, "城南的糯米糕") == null; i++) {
            list.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        }
        assertNotNull(text(root, "城南的糯米糕"));
        assertEquals(null, text(root, "我自己的帖子"));
    }
}
