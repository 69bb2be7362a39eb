package com.zenneto.feed;

import static com.zenneto.feed.HeadlineTest.channels;
import static com.zenneto.feed.HeadlineTest.pager;
import static com.zenneto.feed.HeadlineTest.pickCity;
import static com.zenneto.feed.HeadlineTest.texts;
import static com.zenneto.feed.SearchTest.rows;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.caches.entities.NavBarTabCacheInfo;
import com.zenneto.city.CityInfo;
import com.zenneto.config.ChInfoManager;
import com.zenneto.navbartab.NavBarTabFactory;
import com.zenneto.specialsite.SpecialCityFactory;
import com.zenneto.org.pulltorefresh.library.PullToRefreshListView;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.testing.Taps;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.LocationDetailActivity;
import com.zenneto.ui.activity.MainActivity;
import com.zenneto.ui.activity.NavBarTabActivity;
import com.zenneto.ui.activity.PhoneLoginActivity;
import com.zenneto.ui.activity.WebViewActivity;
import com.zenneto.ui.adapter.DragTabGridViewAdapter;
import com.zenneto.ui.fragment.ForumFragment;
import com.zenneto.ui.fragment.ForumWebFragment;
import com.zenneto.ui.fragment.LocalContainerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The channel tabs: editing them, a forum channel (pinned posts, sub-tabs) and the web and link channels. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    private Store store;

    @Before
    public void start() {
        store = Backend.start().store();
        ChInfoManager.INSTANCE.saveProtocolShow(true);
        SettingCacheUtils.putCityInfo(new CityInfo());
    }

    private static List<String> titles(ViewPager pager) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        return titles;
    }

    private static List<String> names(List<NavBarTabCacheInfo> tabs) {
        List<String> names = new ArrayList<>();
        for (NavBarTabCacheInfo tab : tabs) {
            names.add(tab.getNavBarTabName());
        }
        return names;
    }

    /** The child fragment of the channel pager shown for a forum code. */
    private static <T extends Fragment> T channel(LocalContainerFragment container, Class<T> type, String forumCode) {
        for (Fragment f : container.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && forumCode.equals(f.getArguments().getString("forum_code"))) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static String firstRow(ListView list) {
        return texts(list.getAdapter().getView(list.getHeaderViewsCount(), null, list));
    }

    private static LocalContainerFragment channelsOf(MainActivity main) {
        waitFor(() -> channels(main) != null && channels(main).getView() != null);
        return channels(main);
    }

    private NavBarTabActivity openEditor(MainActivity main, LocalContainerFragment container) {
        // The entry's click guard (RepeatClick) drops a tap within a second of wall-clock time.
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Taps.tapWord(container.getView(), "频道管理");
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(NavBarTabActivity.class.getName(), edit.getComponent().getClassName());
        return Robolectric.buildActivity(NavBarTabActivity.class, edit).setup().get();
    }

    @Test
    public void editTabsSavedAndShownOnReturn() {
        store.mark("navrecommend:1", "二手闲置", true);
        MainActivity main = pickCity("嵊州");
        LocalContainerFragment container = channelsOf(main);
        waitFor(() -> pager(container).getAdapter() != null && pager(container).getAdapter().getCount() == 4);
        assertEquals(List.of("头条", "本地新闻", "美食", "找工作"), titles(pager(container)));

        NavBarTabActivity editor = openEditor(main, container);
        GridView mine = editor.findViewById(R.id.myTabGv);
        GridView offered = editor.findViewById(R.id.recommendTabGv);
        assertEquals(1, offered.getAdapter().getCount());
        // A tap on a recommended tab adds it to mine.
        offered.performItemClick(null, 0, 0);
        assertEquals(5, mine.getAdapter().getCount());
        assertEquals(0, offered.getAdapter().getCount());
        // Edit mode (a long press): removable tabs get a delete button, the fixed 头条 none.
        DragTabGridViewAdapter myTabs = (DragTabGridViewAdapter) mine.getAdapter();
        myTabs.setIsShowDeleteBtn(true);
        assertEquals(View.GONE, myTabs.getView(0, null, mine).findViewById(R.id.deleteIb).getVisibility());
        myTabs.getView(2, null, mine).findViewById(R.id.deleteIb).performClick();
        assertEquals("美食", ((NavBarTabCacheInfo) offered.getAdapter().getItem(0)).getNavBarTabName());
        // Done (the title's right button): back on the main screen with the edited tabs.
        ((ViewGroup) editor.findViewById(R.id.head_ttv)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
        List<String> edited = List.of("头条", "本地新闻", "找工作", "二手闲置");
        assertEquals(edited, titles(pager(container)));

        // Saved: the stored tabs, and the editor opened again, show the edit.
        assertEquals(edited, names(NavBarTabFactory.getInstance().getNavBarTabMyList()));
        assertEquals(List.of("美食"), names(NavBarTabFactory.getInstance().getNavBarTabRecommendList()));
        GridView again = openEditor(main, container).findViewById(R.id.myTabGv);
        assertEquals(4, again.getAdapter().getCount());
        assertEquals("二手闲置", ((NavBarTabCacheInfo) again.getAdapter().getItem(3)).getNavBarTabName());
    }

    /** A finger on the window of root at the view's centre, dy px lower. */
    private static void finger(View root, int action, View at, int dy) {
        int[] xy = new int[2];
        at.getLocationInWindow(xy);
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action,
                xy[0] + at.getWidth() / 2f, xy[1] + at.getHeight() / 2f + dy, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A tab dragged onto the next one and let go off the grid at once: the two swap places, as when let go on it. */
    @Test
    public void aTabLetGoOffTheGridRightAfterAMoveSwapsPlaces() {
        MainActivity main = pickCity("嵊州");
        LocalContainerFragment container = channelsOf(main);
        waitFor(() -> pager(container).getAdapter() != null && pager(container).getAdapter().getCount() >= 3);
        NavBarTabActivity editor = openEditor(main, container);
        GridView mine = editor.findViewById(R.id.myTabGv);
        View root = editor.getWindow().getDecorView();
        waitFor(() -> mine.getChildCount() >= 3 && mine.getChildCount() == mine.getAdapter().getCount());
        List<String> before = names(((DragTabGridViewAdapter) mine.getAdapter()).getChannelList());

        // a long press lifts the second tab; moved onto the third, then let go below the grid
        finger(root, android.view.MotionEvent.ACTION_DOWN, mine.getChildAt(1), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        finger(root, android.view.MotionEvent.ACTION_MOVE, mine.getChildAt(2), 0);
        finger(root, android.view.MotionEvent.ACTION_UP, mine.getChildAt(2), 3 * mine.getHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        List<String> swapped = new ArrayList<>(before);
        java.util.Collections.swap(swapped, 1, 2);
        assertEquals(swapped, names(((DragTabGridViewAdapter) mine.getAdapter()).getChannelList()));
    }

    /** A guest's tap on the write button of a channel that asks for a login (找工作, as 视频) opens the login screen. */
    @Test
    public void channelWriteButtonAsksAGuestToLogIn() {
        MainActivity main = pickCity("嵊州");
        LocalContainerFragment container = channelsOf(main);
        waitFor(() -> pager(container).getAdapter() != null && pager(container).getAdapter().getCount() >= 4);
        pager(container).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        // the click guard is static: clear it of the clock of a test run before
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        main.findViewById(R.id.write_main).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals(PhoneLoginActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void forumChannelPinnedPostsAndEssenceTab() {
        Store.User author = store.user(10001);
        Map<String, Object> pinned = store.addPost(author, 1, "本地新闻", "停水通知", "明天上午", "", "");
        store.mark("pin:本地新闻", String.valueOf(pinned.get("Id")), true);
        Map<String, Object> essence = store.addPost(author, 1, "本地新闻", "老街故事", "精华长文", "", "");
        essence.put("Essence", 1);
        store.addPost(author, 1, "本地新闻", "桥头修路", "绕行", "", "浙江省绍兴市嵊州市文三路100号");
        MainActivity main = pickCity("嵊州");
        LocalContainerFragment container = channelsOf(main);
        waitFor(() -> pager(container).getAdapter() != null && pager(container).getAdapter().getCount() >= 4);
        pager(container).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();

        waitFor(() -> channel(container, ForumFragment.class, "本地新闻") != null);
        ForumFragment forum = channel(container, ForumFragment.class, "本地新闻");
        ListView list = ((PullToRefreshListView) forum.getView().findViewById(R.id.listView)).getRefreshableView();
        // The pinned post (the oldest) moved to the top, then the other two.
        waitFor(() -> rows(list) == 3 && firstRow(list).contains("停水通知"));
        assertEquals(3, rows(list));
        assertTrue(firstRow(list), firstRow(list).contains("停水通知"));

        // The place under the newest post, scrolled into view, opens the place page.
        list.setSelection(list.getHeaderViewsCount() + 1);
        shadowOf(Looper.getMainLooper()).idle();
        View post = find(list, "桥头修路");
        while (post.getParent() != list) {
            post = (View) post.getParent();
        }
        Taps.tap(post.findViewById(R.id.locationLl));
        Intent place = shadowOf(main).getNextStartedActivity();
        assertEquals(LocationDetailActivity.class.getName(), place.getComponent().getClassName());
        assertEquals("浙江省绍兴市嵊州市文三路100号", place.getStringExtra("address"));

        // The essence sub-tab: the essence posts only, no pinned ones.
        ViewGroup tabs = forum.getView().findViewById(R.id.headerTabView);
        shadowOf(Looper.getMainLooper()).idle();
        tabs.getChildAt(1).findViewById(R.id.tabNameTv).performClick();
        waitFor(() -> rows(list) == 1 && firstRow(list).contains("老街故事"));
        assertEquals(1, rows(list));
        assertTrue(firstRow(list), firstRow(list).contains("老街故事"));
    }

    /** Taps the channel tab titled name (the title view's clickable holder). */
    private static void tapTab(LocalContainerFragment container, String name) {
        View title = find(container.getView().findViewById(R.id.localViewPageMi), name);
        while (!title.isClickable()) {
            title = (View) title.getParent();
        }
        title.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void backFromAFarChannelToHeadlines() {
        store.addPost(store.user(10001), 2, "本地新闻", "桥头修路", "绕行", "", "");
        MainActivity main = pickCity("新昌");
        LocalContainerFragment container = channelsOf(main);
        waitFor(() -> pager(container).getAdapter() != null && pager(container).getAdapter().getCount() == 5);
        ViewPager pager = pager(container);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> channel(container, ForumFragment.class, "本地新闻") != null);
        ForumFragment forum = channel(container, ForumFragment.class, "本地新闻");
        ListView list = ((PullToRefreshListView) forum.getView().findViewById(R.id.listView)).getRefreshableView();
        waitFor(() -> rows(list) == 1);

        // Off to the last channel, then back to 头条 past the forum channel: its page is shown again as it was.
        tapTab(container, "二手闲置");
        assertEquals(4, pager.getCurrentItem());
        tapTab(container, "头条");
        assertEquals(0, pager.getCurrentItem());
        assertEquals(1, rows(list));
        assertTrue(forum.getView().getParent() == pager);
    }

    @Test
    public void webAndLinkChannelsOpenTheirPages() {
        store.mark("navlink:2", "活动|http://act.example/spring", true);
        MainActivity main = pickCity("新昌");
        LocalContainerFragment container = channelsOf(main);
        waitFor(() -> pager(container).getAdapter() != null && pager(container).getAdapter().getCount() == 6);
        ViewPager pager = pager(container);
        assertEquals(List.of("头条", "本地新闻", "美食", "找工作", "二手闲置", "活动"), titles(pager));

        // The job channel: the forum web page with the app's bridge.
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> channel(container, ForumWebFragment.class, "找工作") != null);
        WebView web = channel(container, ForumWebFragment.class, "找工作").getView().findViewById(R.id.forumWb);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("/forum/index.html?forum=%E6%89%BE%E5%B7%A5%E4%BD%9C&from=0"));
        assertNotNull(shadowOf(web).getJavascriptInterface("ZenneToJSBridge"));

        // The link channel is not a page: it opens the link in the web screen and the pager stays off it.
        pager.setCurrentItem(5);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://act.example/spring", next.getStringExtra("url"));
        assertEquals(4, pager.getCurrentItem());
    }

    @Test
    public void linkChannelOpensItsPageInASpecialCity() {
        // a city where 头条 is not a channel; its channels come from the special-city configuration (site 999)
        SettingCacheUtils.putSpecialCity(true);
        waitFor(SettingCacheUtils::isSpecialCity);
        SpecialCityFactory.getInstance().clear();
        if (store.forums(999).isEmpty()) {
            store.forums(2).forEach(f -> store.addForum(999, f));
        }
        store.mark("navlink:999", "活动|http://act.example/spring", true);
        try {
            MainActivity main = pickCity("新昌");
            LocalContainerFragment container = channelsOf(main);
            waitFor(() -> pager(container).getAdapter() != null && pager(container).getAdapter().getCount() == 5);
            assertEquals(List.of("本地新闻", "美食", "找工作", "二手闲置", "活动"), titles(pager(container)));

            // the link channel's title opens the link in the web screen
            Taps.tapWord(container.getView(), "活动");
            Intent next = shadowOf(main).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("http://act.example/spring", next.getStringExtra("url"));
        } finally {
            SettingCacheUtils.putSpecialCity(false);
            waitFor(() -> !SettingCacheUtils.isSpecialCity());
            SpecialCityFactory.getInstance().clear();
        }
    }
}
