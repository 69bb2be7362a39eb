package com.zenneto.feed;

import static com.zenneto.feed.SearchTest.rows;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.cloud.cache.DerivedCache;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.city.CityInfo;
import com.zenneto.config.ChInfoManager;
import com.zenneto.config.LocalSlideHiddenConfig;
import com.zenneto.org.pulltorefresh.library.PullToRefreshListView;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.testing.Taps;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.CityListActivity;
import com.zenneto.ui.activity.MainActivity;
import com.zenneto.ui.fragment.LocalContainerFragment;
import com.zenneto.ui.fragment.LocalFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen after the first city pick: the site's channels, and the headline feed (banner, posts, refresh, more). */
@RunWith(RobolectricTestRunner.class)
public class HeadlineTest {

    private Store store;

    @Before
    public void start() {
        store = Backend.start().store();
        ChInfoManager.INSTANCE.saveProtocolShow(true);
        SettingCacheUtils.putCityInfo(new CityInfo());
    }

    /** Picks a city in the first-open city list the way the start does; returns the main screen it opens. */
    static MainActivity pickCity(String name) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startCityListActivity(host, "first_open");
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ListView list = cities.findViewById(R.id.city_list);
        waitFor(() -> rows(list) > 0);
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) item.findViewById(R.id.city_name)).getText().toString())) {
                item.findViewById(R.id.name_item).performClick();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(cities).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    static LocalContainerFragment channels(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LocalContainerFragment) {
                return (LocalContainerFragment) f;
            }
        }
        return null;
    }

    static ViewPager pager(LocalContainerFragment container) {
        return container.getView().findViewById(R.id.viewPager);
    }

    @Test
    public void channelsAfterCityPickAndHeadlineFeed() {
        Store.User author = store.user(10001);
        store.addPost(author, 2, "本地新闻", "天气预报实时更新", "晴", "http://img.example/w.jpg", "");
        store.addPost(author, 2, "美食", "春笋上市", "鲜", "http://img.example/a.jpg", "");
        store.addPost(author, 2, "美食", "糟鸡做法", "香", "http://img.example/b.jpg", "");
        for (int i = 1; i <= 57; i++) {
            store.addPost(author, 2, "本地新闻", "新昌新闻" + i, "内容" + i, "", "");
        }

        MainActivity main = pickCity("新昌");
        assertEquals(2, SettingCacheUtils.getSiteId());
        // As on the next start with a site chosen: the banner state of the site (shown).
        new LocalSlideHiddenConfig().getLocalSlideHiddenState(2);
        waitFor(() -> !DerivedCache.getInstance().getBoolean("local_slide_state", true));

        waitFor(() -> channels(main) != null && channels(main).getView() != null);
        LocalContainerFragment container = channels(main);
        // 头条 and the site's four forums.
        waitFor(() -> pager(container).getAdapter() != null && pager(container).getAdapter().getCount() == 5);
        ViewPager pager = pager(container);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("头条", pager.getAdapter().getPageTitle(0));
        assertEquals("找工作", pager.getAdapter().getPageTitle(3));

        LocalFragment headlines = child(container, LocalFragment.class);
        PullToRefreshListView ptr = headlines.getView().findViewById(R.id.listView);
        ListView list = ptr.getRefreshableView();
        // The first page of 25 of the site's 60 posts (a short one would be filled up by load more a second later).
        waitFor(() -> rows(list) > 0);
        assertEquals(25, rows(list));

        // Load more to the end: all 60, the 3 oldest picture posts too (slides come from the first page only, and
        // later pages drop slide posts); a short page ends the list.
        more(ptr, list);
        waitFor(() -> rows(list) == 50, () -> rows(list) + " rows");
        more(ptr, list);
        waitFor(() -> rows(list) == 60, () -> rows(list) + " rows");
        more(ptr, list);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(60, rows(list));

        // A finger brings the list back to its top and pulls it down: the first page of 25 again, with the newest
        // post (a picture post, so a banner slide too) on top.
        store.addPost(author, 2, "美食", "青团上市", "糯", "http://img.example/q.jpg", "");
        store.addPost(author, 2, "本地新闻", "天气预报实时更新", "晴", "http://img.example/w.jpg", "");
        store.addPost(author, 2, "本地新闻", "刚刚发生", "新", "http://img.example/n.jpg", "");
        int[] at = new int[2];
        list.getLocationInWindow(at);
        for (int pull = 0; pull < 2; pull++) {
            Taps.swipe(list.getRootView(), at[0] + list.getWidth() / 2f, at[1] + list.getHeight() / 2f, 200);
        }
        waitFor(() -> !ptr.isRefreshing());
        assertEquals(25, rows(list));
        String first = texts(list.getAdapter().getView(list.getHeaderViewsCount(), null, list));
        assertTrue(first, first.contains("刚刚发生"));
        // The first page's two new picture posts are slides (the weather slide is left out), each repeated 2000 times.
        ViewPager banner = headlines.getView().findViewById(R.id.bannerViewPager);
        assertEquals(4000, banner.getAdapter().getCount());
        assertEquals(View.VISIBLE, headlines.getView().findViewById(R.id.slideViewPagerFl).getVisibility());

        // Load more goes on with the next posts.
        more(ptr, list);
        waitFor(() -> rows(list) == 50, () -> rows(list) + " rows");
    }

    /** The list scrolled to its last row: it loads more. */
    private static void more(PullToRefreshListView ptr, ListView list) {
        ptr.onScroll(list, rows(list) - 1, 2, list.getAdapter().getCount());
        ptr.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** The texts a row shows. */
    static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
