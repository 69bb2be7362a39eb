/*
 * Drives the community members screen and its blacklist screen under Robolectric against a freshly
 * started stub backend, and checks both the UI and the server's data. The single test has two new
 * users join a community through the API and opens the members screen as user 10001 with
 * is_community_master set. It then removes one member and blacklists the other through each row's
 * long-press menu, and checks that the blacklisted user's join is refused on the community home.
 * Finally it takes her off the blacklist from the blacklist screen. logIn replaces the app-wide
 * access token, so the most recent logIn decides which user each screen and click acts as.
 */
package com.zenneto.community;

import static com.zenneto.community.CommunityTest.call;
import static com.zenneto.community.CommunityTest.logIn;
import static com.zenneto.community.CommunityTest.text;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.cloud.coms.themes.ActionType;
import com.cloud.coms.themes.ThemeTextView;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.objects.beans.MapEntryItem;
import com.zenneto.stubserver.BackendServer;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.CommunityBlackMembersActivity;
import com.zenneto.ui.activity.CommunityMembersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Members: the master lists, removes and blacklists members and takes one off the blacklist; a blacklisted user can't join. */
@RunWith(RobolectricTestRunner.class)
public class CommunityMembersTest {

    /** Long-presses the row showing this name and picks the menu item. */
    private static void operate(Activity activity, String name, int item) {
        // Runs main-looper work queued within two seconds of simulated time, so the list has
        // loaded before the tree is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The match is the name's TextView, which is usually not the view that takes long presses,
        // so the loop climbs its parents until one is long-clickable.
        View row = text(activity.getWindow().getDecorView(), name);
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        // Idling lets the long press show its menu dialog before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The menu is the first ListView in the latest dialog, and item is a position in it: on
        // the members menu 0 removes and 1 blacklists, and on the blacklist menu 0 takes the user
        // off.
        ListView menu = CommunityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // The row is built anew from the menu's adapter for that position, and the click goes to
        // the view CommunityHomeTest.clickable returns for it.
        CommunityHomeTest.clickable(menu.getAdapter().getView(item, null, menu)).performClick();
    }

    @Test
    public void masterManagesMembersAndBlacklist() throws Exception {
        BackendServer server = Backend.start();
        Store store = server.store();
        long id = CommunityHomeTest.communityId(server, "嵊州吃货团");
        // Two fresh users join through the join endpoint with their own tokens, so with the seeded
        // members the header should read 4.
        Store.User wang = store.addUser(10025, "阿旺", "13800000025", "wang123456");
        Store.User zhen = store.addUser(10026, "阿珍", "13800000026", "zhen123456");
        for (Store.User u : new Store.User[]{wang, zhen}) {
            call(server, "/communityservice/api/communityMember/join?CommunityId=" + id, store.login(u));
        }
        logIn(server, store.user(10001));
        // The launcher activity exists only so RedirectUtils can start the members screen; the
        // real screen is then built from that started intent, so it receives the same extras.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RedirectUtils.startActivity(from, CommunityMembersActivity.class, new MapEntryItem("community_id", id),
                new MapEntryItem("is_community_master", true));
        Activity members = Robolectric.buildActivity(CommunityMembersActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View root = members.getWindow().getDecorView();
        // The screen is ready once both new rows and the 4-member header show.
        waitFor(() -> text(root, "阿旺") != null && text(root, "阿珍") != null && text(root, "圈子成员(4)") != null);

        operate(members, "阿旺", 0);
        waitFor(() -> members.getString(R.string.community_member_removed).equals(ShadowToast.getTextOfLatestToast()));
        // After the removal, the row disappears and the header drops from 4 to 3.
        waitFor(() -> text(root, "阿旺") == null && text(root, "圈子成员(3)") != null);
        operate(members, "阿珍", 1);
        waitFor(() -> members.getString(R.string.community_member_to_black).equals(ShadowToast.getTextOfLatestToast()));
        // The assertion message is the raw page-list body, so a failure prints what the server
        // returned.
        String list = call(server, "/communityservice/api/communityMember/2/pageList?CommunityId=" + id, store.login(store.user(10001)));
        assertFalse(list, list.contains("阿旺") || list.contains("阿珍"));

        // A blacklisted user is told so on the community's home and not joined.
        logIn(server, zhen);
        // Opened after the blacklisted user's logIn, so the home and its join button act as her.
        Activity home = CommunityHomeTest.openHome(id);
        waitFor(() -> home.findViewById(R.id.joinBtn).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.joinBtn).performClick();
        waitFor(() -> "你已被拉黑,无法加入.".equals(ShadowToast.getTextOfLatestToast()));

        // The header's right view opens the blacklist, where the master takes her off it.
        logIn(server, store.user(10001));
        // The master's logIn just above must come before the blacklist screen is built, since that
        // screen loads with the current token.
        ThemeTextView head = members.findViewById(R.id.headTtv);
        head.getRightView().performClick();
        // getNextStartedActivity takes the intent that the header's right view started, and the
        // assertion checks that it targets the blacklist screen.
        Intent black = shadowOf(members).getNextStartedActivity();
        assertEquals(CommunityBlackMembersActivity.class.getName(), black.getComponent().getClassName());
        Activity blacklist = Robolectric.buildActivity(CommunityBlackMembersActivity.class, black).setup().get();
        waitFor(() -> text(blacklist.getWindow().getDecorView(), "阿珍") != null);
        operate(blacklist, "阿珍", 0);
        waitFor(() -> blacklist.getString(R.string.community_member_removed_from_black).equals(ShadowToast.getTextOfLatestToast()));
        // Page list 1 is queried as the master and must no longer hold the un-blacklisted user.
        assertFalse(call(server, "/communityservice/api/communityMember/1/pageList?CommunityId=" + id, store.login(store.user(10001))).contains("阿珍"));
    }
}
