/*
 * Drives the app's contact-picking screens end to end against a local backend started per test,
 * with a store seeded through its own methods and the app logged in through MessageCentreTest's
 * helpers. Each test builds a bare host activity, calls the router or the share manager, captures
 * the intent that would have been started, and builds the target activity from it with
 * Robolectric. Picks travel back through shadow result intents, and asynchronous loads are awaited
 * with waitFor polling on adapters, tips, toasts or the store. The tests cover the mention
 * picker's letter index, its empty state and its server search, and sharing a post to a followed
 * user.
 */
package com.zenneto.msg;

import static com.zenneto.testing.Taps.tap;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.system.text.ShortMessage;
import com.cloud.nets.OkRx;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.ContactUserInfo;
import com.zenneto.im.ShadowWebSocketClient;
import com.zenneto.logic.AccountOperation;
import com.zenneto.logic.AccountVerify;
import com.zenneto.managers.socail.ShareAuthManager;
import com.zenneto.netdata.beans.ShareInfo;
import com.zenneto.response.UserBaseResponse;
import com.zenneto.start.CityIndexTest;
import com.zenneto.stubserver.BackendServer;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.ContactsMentionActivity;
import com.zenneto.ui.activity.ContactsSearchActivity;
import com.zenneto.ui.activity.ContactsShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The @-picker lists my contacts (the users I follow) with a letter index; a picked contact comes back as the result. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWebSocketClient.class, instrumentedPackages = "org.java_websocket.client")
public class ContactsMentionTest {

    @Test
    public void picksAContactForAMention() throws Exception {
        BackendServer server = Backend.start();
        Store store = server.store();
        Store.User me = store.addUser(10061, "小周", "13800000061", "zhou123456");
        // Users 10001 and 10002 already exist in the store, as the read-back of 10002 below shows,
        // so these two follows give the picker exactly two contacts.
        store.follow(me.id, 10001);
        store.follow(me.id, 10002);
        // Only the access token and the user id are set, which is enough for the picker to load
        // this user's follows.
        MessageCentreTest.logIn(server, me.id);

        // The comment boxes open the picker for a result with the router's method.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startContactsMentionActivity(from, 200);
        // The router starts the picker for a result, so the intent comes from the for-result
        // queue, and the picker is built from that same intent with whatever extras the router put
        // in.
        Intent pick = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(ContactsMentionActivity.class.getName(), pick.getComponent().getClassName());

        Activity contacts = Robolectric.buildActivity(ContactsMentionActivity.class, pick).setup().get();
        ListView list = MessageCentreTest.findList(contacts.getWindow().getDecorView());
        // Header and footer views are subtracted, so the wait ends only once both followed users
        // are real rows.
        waitFor(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= 2);
        // The letter index: two groups ("A" 阿强, "C" 城南小李) sit centred; each letter selects its first row.
        android.view.View letters = contacts.findViewById(R.id.letterListView);
        // Touches two pixels below and then two above the index's vertical middle. With the two
        // letter groups centred, the lower touch lands on the group holding 10001 and the upper
        // touch on the group holding 10002, and each touch moves the list's selection to that
        // group's first row.
        CityIndexTest.touch(letters, letters.getHeight() / 2 + 2);
        assertEquals(10001, ((ContactUserInfo) list.getAdapter().getItem(list.getSelectedItemPosition())).getUserId());
        CityIndexTest.touch(letters, letters.getHeight() / 2 - 2);
        int row = list.getSelectedItemPosition();
        assertEquals(10002, ((ContactUserInfo) list.getAdapter().getItem(row)).getUserId());
        list.performItemClick(list, row, 0);
        // Picking a row sets no result on its own; the title bar's confirm key writes the picked
        // name into the result intent.
        contacts.findViewById(R.id.title_ok).performClick();
        // The result carries the picked user's name followed by one trailing space.
        assertEquals(store.user(10002).userName + " ", shadowOf(contacts).getResultIntent().getStringExtra("user_name"));
    }

    /** A user who follows nobody gets the picker with its empty tip, drawn without a crash. */
    @Test
    public void aUserFollowingNobodySeesTheEmptyTip() throws Exception {
        BackendServer server = Backend.start();
        Store.User me = server.store().addUser(10062, "小吴", "13800000062", "wu123456");
        MessageCentreTest.logIn(server, me.id);
        // A login stores the user, whose recent picks (none yet) head the picker; earlier users' cached lists go.
        OkRx.getInstance().clearCache("mention_users");
        // Unlike logIn, which only sets the token and user id, this runs the app's own login call
        // with the store's token, so the account the picker reads is this user's.
        AccountOperation login = new AccountOperation();
        login.login(login.new AccountInfo(me.userName, null, me.encPassword, me.id, server.store().login(me)), true);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startContactsMentionActivity(from, 200);
        Activity contacts = Robolectric.buildActivity(ContactsMentionActivity.class,
                shadowOf(from).getNextStartedActivityForResult().intent).setup().get();
        TextView tip = contacts.findViewById(R.id.tv_error);
        // The tip has to be shown and carry the empty-contacts text, so a tip shown for some other
        // error does not end the wait.
        waitFor(() -> tip.isShown() && contacts.getString(R.string.contacts_empty_tip).equals(tip.getText().toString()));
        android.view.View root = contacts.getWindow().getDecorView();
        // Draws the laid-out window into a bitmap of its own size, which fails the test if the
        // empty state throws while drawing. Bitmap.createBitmap rejects a zero width or height, so
        // this also needs the window to have been measured.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void serverSearchPicksAUserForTheMention() throws Exception {
        BackendServer server = Backend.start();
        Store store = server.store();
        Store.User me = store.addUser(10063, "小陈", "13800000063", "chen123456");
        store.follow(me.id, 10001);
        // User 10064 is added and followed in one step, giving two local contacts, while 10065 and
        // 10066 exist only to be found by the server search.
        store.follow(me.id, store.addUser(10064, "王五", "13800000064", "wu123456").id);
        store.addUser(10065, "王小二", "13800000065", "er123456");
        store.addUser(10066, "王小三", "13800000066", "san123456");
        MessageCentreTest.logIn(server, me.id);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startContactsMentionActivity(from, 200);
        Activity contacts = Robolectric.buildActivity(ContactsMentionActivity.class,
                shadowOf(from).getNextStartedActivityForResult().intent).setup().get();
        ListView list = MessageCentreTest.findList(contacts.getWindow().getDecorView());
        waitFor(() -> list.getAdapter() != null && MessageCentreTest.count(list) >= 2);

        // An empty search is refused; a typed name goes to the server search, whose pick comes back as the mention.
        EditText input = contacts.findViewById(R.id.title_input);
        // The box is still empty, so the search action is refused with a toast and no search
        // screen starts.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(contacts.getString(R.string.contacts_input_empty_tip), ShadowToast.getTextOfLatestToast());
        input.setText("王小");
        // The search-all row takes the typed text to the server search screen, which is also
        // started for a result.
        tap(contacts.findViewById(R.id.ly_search_all));
        ShadowActivity.IntentForResult search = shadowOf(contacts).getNextStartedActivityForResult();
        assertEquals(ContactsSearchActivity.class.getName(), search.intent.getComponent().getClassName());
        Activity found = Robolectric.buildActivity(ContactsSearchActivity.class, search.intent).setup().get();
        ListView results = MessageCentreTest.findList(found.getWindow().getDecorView());
        // Only 10065 and 10066 match, because 10064's name does not contain the typed text.
        waitFor(() -> results.getAdapter() != null && MessageCentreTest.count(results) == 2);
        // The first row after the headers is user 10065, so the server lists that user first.
        assertEquals("王小二", ((UserBaseResponse) results.getItemAtPosition(results.getHeaderViewsCount())).getUserName());
        // Rows sit one place after their index (the position - 1 lookup of the list click).
        results.performItemClick(results, 1, 0);
        assertEquals("王小二", shadowOf(found).getResultIntent().getStringExtra("user_name"));
        // Hands the search screen's result back to the picker, with the same request intent as the
        // key, just as onActivityResult would get it.
        shadowOf(contacts).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(found).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The picker passes the name on as its own result, with the same trailing space as a pick
        // from its list.
        assertEquals("王小二 ", shadowOf(contacts).getResultIntent().getStringExtra("user_name"));
    }

    @Test
    public void sharesAPostToAContact() throws Exception {
        BackendServer server = Backend.start();
        Store store = server.store();
        Store.User me = store.addUser(10067, "小郑", "13800000067", "zheng123456");
        store.follow(me.id, 10001);
        store.follow(me.id, 10002);
        // addPost returns the post as a map; its "Id" stays an Object because it is used both as
        // text and, at the end, as a Number.
        Object postId = store.addPost(store.user(10001), 1, "美食", "老街的早餐", "豆浆油条", "", "").get("Id");
        MessageCentreTest.logIn(server, me.id);
        // The bound phone as the login's check stores it (the share screen closes before a check could answer).
        new AccountVerify().saveVerifyStatus(true);

        // The share menu's in-app item sends the post's card to a contact.
        ShareInfo info = new ShareInfo();
        // This platform name is one the share manager routes to the in-app contacts share, as the
        // component check below confirms.
        info.setPlatName(ShortMessage.NAME);
        info.setInfoId(String.valueOf(postId));
        info.setTitle("老街的早餐");
        info.setContent("豆浆油条");
        info.setTitleUrl("http://m." + HttpURLConfig.getInstance().getMainDomain() + "/shuo/detail/" + postId);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ShareAuthManager.getInstance().share(from, info, null);
        // The contacts screen is started through the main looper, so the looper is idled before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ContactsShareActivity.class.getName(), intent.getComponent().getClassName());
        Activity contacts = Robolectric.buildActivity(ContactsShareActivity.class, intent).setup().get();
        ListView list = MessageCentreTest.findList(contacts.getWindow().getDecorView());
        waitFor(() -> list.getAdapter() != null && MessageCentreTest.count(list) >= 2);
        // Scans every adapter position, headers included; the instanceof check skips non-contact
        // items, and row stays -1 if user 10002 is not listed.
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ContactUserInfo && ((ContactUserInfo) item).getUserId() == 10002) {
                row = i;
            }
        }
        list.performItemClick(list, row, 0);
        waitFor(() -> contacts.getString(R.string.detail_share_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(contacts.isFinishing());
        // Polls the recipient's stored chat with the sharer until the post title appears; a
        // failing request counts as not yet.
        waitFor(() -> {
            try {
                return MessageCentreTest.history(server, store.user(10002), me.id).contains("老街的早餐");
            } catch (Exception e) {
                return false;
            }
        });
        // Integer.valueOf(1).equals matches only when the store keeps the count as an Integer; the
        // post id is widened to long for the lookup.
        waitFor(() -> Integer.valueOf(1).equals(store.post(((Number) postId).longValue()).get("ShareCount")));
    }
}
