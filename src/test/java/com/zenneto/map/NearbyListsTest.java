/*
 * Checks the nearby screen's posts and people tabs against the stub backend. seed() puts three
 * posts and two users' points in the store, most of them near the device fix and one post far
 * away, logs in user 10001 and gives the device a fix through LocationPickTest.deviceLocation.
 * Tests open NearActivity through ActivityJump, use page() to accept the location guide and find a
 * tab's fragment, and read its rows through list(); NearbyTest reuses page().
 */
package com.zenneto.map;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zenneto.org.pulltorefresh.library.PullToRefreshListView;
import com.zenneto.pay.Ui;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.NearActivity;
import com.zenneto.ui.fragment.NearMsgFragment;
import com.zenneto.ui.fragment.NearPersonFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.zenneto.testing.Waits.idleUntil;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nearby with the device's position: posts and people tabs (the shops tab: NearbyTest). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationPickTest.PlaceGeocoder.class)
public class NearbyListsTest {

    private Store store;

    @Before
    public void seed() {
        store = Backend.start().store();
        Store.User other = store.user(10002);
        // Point is written latitude first here, so this post sits next to the device fix
        // 30.28,120.13.
        store.addPost(other, 1, "美食", "", "文三路的面馆开张了", "", "").put("Point", "30.2800,120.1310");
        // About a hundredth of a degree off in each coordinate; still expected in the posts list.
        store.addPost(other, 1, "美食", "", "学院路有人摆摊", "", "").put("Point", "30.2900,120.1400");
        // Far from the fix; the posts tab must leave it out.
        store.addPost(other, 1, "美食", "", "外滩看夜景", "", "").put("Point", "31.2400,121.4900");
        store.addUser(10007, "小周", "13800000007", "zhou123456");
        // Each entry maps a user id to a point and the time it was recorded; Store.now() makes the
        // record current.
        store.userPoints.put(10002L, new Object[] {"30.2810,120.1320", Store.now()});
        store.userPoints.put(10007L, new Object[] {"30.2700,120.1200", Store.now()});
        MyApplication.getInstance().setAccessToken(store.login(store.user(10001)));
        // Set in seed() so the fix is in place before any screen opens.
        LocationPickTest.deviceLocation(true);
    }

    private NearActivity openNearby() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startNearActivity(host);
        // Builds NearActivity from the intent the host started and runs it through setup().
        return Robolectric.buildActivity(NearActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    static Fragment page(NearActivity near, Class<? extends Fragment> type) {
        // accepts the location guide if it shows
        idleUntil(NearbyTest::acceptGuide, 10000);
        // Tab fragments are tagged with their class name; a missing one fails here instead of
        // later with a null.
        Fragment fragment = near.getSupportFragmentManager().findFragmentByTag(type.getName());
        assertNotNull(fragment);
        return fragment;
    }

    private static ListView list(Fragment fragment) {
        // The inner ListView holds the rows Ui.texts reads.
        return ((PullToRefreshListView) fragment.getView().findViewById(R.id.listView)).getRefreshableView();
    }

    @Test
    public void postsTabListsPostsNearTheDevice() {
        NearActivity near = openNearby();
        // Switches from the people tab, which opens first, to the posts tab.
        near.findViewById(R.id.nearPostTv).performClick();
        ListView list = list(page(near, NearMsgFragment.class));
        // Waits for the farther of the two near posts, then checks the nearest is there too and
        // the far one is not.
        waitFor(() -> Ui.texts(list).contains("学院路有人摆摊"), () -> Ui.texts(list).toString());
        List<String> shown = Ui.texts(list);
        assertTrue(shown.toString(), shown.contains("文三路的面馆开张了"));
        assertFalse(shown.contains("外滩看夜景"));
    }

    @Test
    public void peopleTabListsOthersNearTheDevice() {
        // The people tab opens first.
        NearActivity near = openNearby();
        ListView list = list(page(near, NearPersonFragment.class));
        // Waits for user 10007, whose point was seeded near the fix.
        waitFor(() -> Ui.texts(list).contains("小周"), () -> Ui.texts(list).toString());
        List<String> shown = Ui.texts(list);
        assertTrue(shown.toString(), shown.contains("阿强"));
        assertFalse(shown.contains("城南小李"));
        // The search recorded where I am.
        assertTrue(store.userPoints.containsKey(10001L));
    }
}
