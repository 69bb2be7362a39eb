/*
 * Drives the share panel's message entry in two login states. Logged out, a click starts a login
 * screen rather than ContactsShareActivity. Logged in, with a bound phone confirmed, the click
 * starts ContactsShareActivity; the test builds that screen, finds a followed user or a recent
 * group in its list and clicks it. It then waits for the success toast and, in the first test, for
 * the share count on the post in the backend store. The helpers row and findList find a contact's
 * row in the adapter and the first ListView in a view tree.
 */
package com.zenneto.share;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenneto.config.ChInfoManager;
import com.zenneto.data.ContactUserInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.logic.AccountVerify;
import com.zenneto.recentcontacts.ContactsRecord;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.im.ShadowWebSocketClient;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ContactsShareActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.view.SharePopWin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import static com.zenneto.testing.Waits.idle;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing a post to an IM contact: the panel's message entry opens the contacts, a picked contact gets it through IM. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWebSocketClient.class, instrumentedPackages = "org.java_websocket.client")
public class ShareContactTest {

    @Test
    public void shareToContact() {
        // The store holds the users, follows, groups and posts the app reads through the backend,
        // so the test can seed it and read it back directly.
        Store store = Backend.start().store();
        // A bare Activity hosts the panel, and its shadow records every intent the panel starts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Application app = activity.getApplication();
        MsgInfo post = new MsgInfo();
        post.setId("323");
        post.setTitle("周末农贸市场开张");
        post.setContent("新鲜蔬菜水果");

        // Logged out: the login screen opens instead of the contacts.
        new SharePopWin(activity, post).getContentView().findViewById(R.id.ly_shortmessage).performClick();
        // waitFor takes a lambda, which can't assign a local variable, so the polled intent is
        // kept in a one-element array.
        Intent[] login = new Intent[1];
        waitFor(() -> (login[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotEquals(ContactsShareActivity.class.getName(), login[0].getComponent().getClassName());
        // The class name is also the failure message, so a mismatch shows which screen opened.
        assertTrue(login[0].getComponent().getClassName(), login[0].getComponent().getClassName().contains("Login"));

        // The user follows 10001 and 10002 so both appear among the contacts; 10002 is the one
        // picked later.
        Store.User me = store.addUser(10071, "小吴", "13800000071", "wu123456");
        store.follow(me.id, 10001);
        store.follow(me.id, 10002);
        Map<String, Object> seeded = store.addPost(me, 1, "找工作", post.getTitle(), post.getContent(), "", "");
        // The post takes the store's id so the counted share lands on a stored post; "323" served
        // only the logged-out click.
        post.setId(String.valueOf(seeded.get("Id")));
        // The access token and user id together make the app treat this user as logged in.
        MyApplication.getInstance().setAccessToken(store.login(me));
        ChInfoManager.INSTANCE.resetUserId(me.id);
        // The bound-phone state the app keeps from an earlier check: the share screen closes at once, before a
        // check started from it could answer.
        new AccountVerify().checkUserBindMobileState(app);
        // waitFor polls until the check has recorded the bound phone.
        waitFor(() -> new AccountVerify().isVerified());
        // Runs the main looper's tasks due within the next two seconds, so callbacks left over
        // from the check run before the panel is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        new SharePopWin(activity, post).getContentView().findViewById(R.id.ly_shortmessage).performClick();
        idle(300);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactsShareActivity.class.getName(), share.getComponent().getClassName());

        // Built from the recorded intent, so the screen gets the extras the panel put in it.
        Activity contacts = Robolectric.buildActivity(ContactsShareActivity.class, share).setup().get();
        ListView list = findList(contacts.getWindow().getDecorView());
        // The list fills asynchronously, so polling waits both for an adapter and for the row to
        // appear.
        waitFor(() -> list.getAdapter() != null && row(list, 10002) >= 0);
        list.performItemClick(list, row(list, 10002), 0);
        waitFor(() -> contacts.getString(R.string.detail_share_success).equals(ShadowToast.getTextOfLatestToast()));
        // A successful share finishes the contacts screen.
        assertTrue(contacts.isFinishing());
        // The share is counted on the post (stored by the stand-in).
        waitFor(() -> Integer.valueOf(1).equals(store.post((Long) seeded.get("Id")).get("ShareCount")));
    }

    @Test
    public void shareToARecentGroup() {
        Store store = Backend.start().store();
        Store.User me = store.addUser(10072, "小郑", "13800000072", "zheng12345");
        store.follow(me.id, 10001);
        // Group 5002 has this user and 10001 as members, so the group's send check can pass.
        store.groups.put(5002L, new java.util.HashSet<>(java.util.Arrays.asList(10001L, me.id)));
        MyApplication.getInstance().setAccessToken(store.login(me));
        ChInfoManager.INSTANCE.resetUserId(me.id);
        // The user record is saved too and is cleared in the finally block below.
        new UserInfo(MyApplication.getInstance()).save(me.userName, "", "", me.id);
        // A group the user chatted in is listed among the recent contacts.
        new ContactsRecord().saveGroupContact(me.id, 5002, "城南邻居群");
        MsgInfo post = new MsgInfo();
        post.setId("324");
        post.setTitle("小区停水通知");
        post.setContent("明天上午停水");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new AccountVerify().checkUserBindMobileState(activity.getApplication());
        waitFor(() -> new AccountVerify().isVerified());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        new SharePopWin(activity, post).getContentView().findViewById(R.id.ly_shortmessage).performClick();
        idle(300);
        Intent share = shadowOf(activity).getNextStartedActivity();
        Activity contacts = Robolectric.buildActivity(ContactsShareActivity.class, share).setup().get();
        ListView list = findList(contacts.getWindow().getDecorView());
        waitFor(() -> list.getAdapter() != null && row(list, 5002) >= 0);
        list.performItemClick(list, row(list, 5002), 0);
        // The finally block clears the user, token and user id even if the wait times out, so
        // later tests start logged out.
        try {
            // The group's send check passes, and the post goes to the group.
            waitFor(() -> contacts.getString(R.string.detail_share_success).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            new UserInfo(MyApplication.getInstance()).clear();
            MyApplication.getInstance().setAccessToken(null);
            ChInfoManager.INSTANCE.resetUserId(0);
        }
    }

    /**
     * Scans the adapter from position 0 and returns the first position whose item is a
     * ContactUserInfo with that id; items of other types are skipped. If 10002 sits at position 3
     * the result is 3; with no match it is -1.
     */
    private static int row(ListView list, long userId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ContactUserInfo && ((ContactUserInfo) item).getUserId() == userId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Searches depth first, each child in order, and returns the first ListView found. For a view
     * that isn't a ViewGroup the loop ends at once and the result is null.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
