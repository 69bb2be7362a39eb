/*
 * Drives one test through the love forum of the 诸暨 site. A woman and a man each post there and she
 * receives gifts on her post; the app is then launched on that city, switched to the 头条 tab, and
 * moved to the second channel page. The test checks the forum's header tabs, filters the list to
 * women through the sort dialog, and reads the flower count from the row shown. The private
 * helpers find the ForumFragment by its forum_code argument and the first attached row that holds
 * a flower count.
 */
package com.zenneto.feed;

import static com.zenneto.feed.HeadlineTest.channels;
import static com.zenneto.feed.HeadlineTest.pager;
import static com.zenneto.feed.HeadlineTest.pickCity;
import static com.zenneto.feed.HeadlineTest.texts;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zenneto.city.CityInfo;
import com.zenneto.config.ChInfoManager;
import com.zenneto.org.pulltorefresh.library.PullToRefreshListView;
import com.zenneto.pay.Ui;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MainActivity;
import com.zenneto.ui.fragment.ForumFragment;
import com.zenneto.ui.fragment.LocalContainerFragment;
import com.zenneto.caches.SettingCacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The love forum (找对象) of a site: its channel opens with the love forum's own sort tabs. */
@RunWith(RobolectricTestRunner.class)
public class LoveForumTest {

    @Test
    public void loveForumChannelShowsItsOwnTabs() {
        Store store = Backend.start().store();
        Store.User her = store.addUser(10031, "小雅", "13800000031", "ya123456");
        Store.User him = store.addUser(10032, "阿明", "13800000032", "ming123456");
        store.profile(her.id).put("SexName", "女");
        store.profile(him.id).put("SexName", "男");
        // The post's Id is read back from the map addPost returns and turned into a string, the
        // form give takes for the post it targets.
        String herPost = String.valueOf(store.addPost(her, 3, "找对象", "", "想找个爱爬山的人", "", "").get("Id"));
        // three flowers (the gift 鲜花) and a coffee given on her post
        store.give(him.id, her.id, "2030", herPost, "", herPost, java.util.Map.of(1, 3, 2, 1));
        store.addPost(him, 3, "找对象", "", "周末一起打球", "", "");
        ChInfoManager.INSTANCE.saveProtocolShow(true);
        SettingCacheUtils.putCityInfo(new CityInfo());
        MainActivity main = pickCity("诸暨");
        // A site the app counts as not operating opens on the square: the 头条 tab leads to the channels.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.local).performClick();
        // Waiting for exactly two pages makes the later getPageTitle(1) and setCurrentItem(1)
        // refer to the second channel.
        waitFor(() -> channels(main) != null && channels(main).getView() != null
                && pager(channels(main)).getAdapter() != null && pager(channels(main)).getAdapter().getCount() == 2);
        LocalContainerFragment container = channels(main);
        assertNotNull(container);
        assertEquals("找对象", String.valueOf(pager(container).getAdapter().getPageTitle(1)));
        pager(container).setCurrentItem(1);
        // Idling the main looper lets the pager attach the fragment of page 1 before love() looks
        // for it among the child fragments.
        shadowOf(Looper.getMainLooper()).idle();
        // The love forum's tabs: 最新回复 besides the common ones.
        waitFor(() -> love(container) != null && love(container).getView() != null
                && texts(love(container).getView().findViewById(R.id.headerTabView)).contains("最新回复"));
        String tabs = texts(love(container).getView().findViewById(R.id.headerTabView));
        assertTrue(tabs, tabs.contains("最新回复"));

        // 只看女生 in the sort menu: the women's posts only.
        View sort = love(container).getView().findViewById(R.id.love_community_info_type);
        waitFor(sort::isShown);
        sort.performClick();
        // The sort menu opens as a dialog, so its choices are read from the list inside the latest
        // dialog's window.
        ListView choices = Ui.listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Position 3 of the dialog's adapter is taken as the women-only choice, and the click goes
        // to that row's item view rather than to the list.
        choices.getAdapter().getView(3, null, choices).findViewById(R.id.item).performClick();
        ListView posts = ((PullToRefreshListView) love(container).getView().findViewById(R.id.listView)).getRefreshableView();
        // The second supplier builds the failure message from the list text and the last toast.
        waitFor(() -> Ui.texts(posts).contains("想找个爱爬山的人"), () -> Ui.texts(posts) + " " + ShadowToast.getTextOfLatestToast());
        assertFalse(Ui.texts(posts).contains("周末一起打球"));
        // Her row counts the flowers given on her post.
        waitFor(() -> "3".equals(flowers(posts)), () -> flowers(posts));
    }

    /** The flower count of the first post row shown. */
    private static String flowers(ListView posts) {
        // Only attached children are scanned, so the count comes from the first row on screen that
        // has a love_flower_count view; null means no such row is attached.
        for (int i = 0; i < posts.getChildCount(); i++) {
            View count = posts.getChildAt(i).findViewById(R.id.love_flower_count);
            if (count != null) {
                return String.valueOf(((android.widget.TextView) count).getText());
            }
        }
        return null;
    }

    private static ForumFragment love(LocalContainerFragment container) {
        for (Fragment f : container.getChildFragmentManager().getFragments()) {
            // A child fragment matches only if it is a ForumFragment opened with forum_code 找对象;
            // any other channel page is passed over.
            if (f instanceof ForumFragment && "找对象".equals(f.getArguments().getString("forum_code"))) {
                return (ForumFragment) f;
            }
        }
        return null;
    }
}
