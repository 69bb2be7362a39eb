package com.zenneto.feed;

import static com.zenneto.feed.HeadlineTest.channels;
import static com.zenneto.feed.HeadlineTest.pager;
import static com.zenneto.feed.HeadlineTest.pickCity;
import static com.zenneto.feed.HeadlineTest.texts;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.zenneto.city.CityInfo;
import com.zenneto.config.ChInfoManager;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MainActivity;
import com.zenneto.ui.fragment.ForumFragment;
import com.zenneto.ui.fragment.LocalContainerFragment;
import com.zenneto.caches.SettingCacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The love forum (找对象) of a site: its channel opens with the love forum's own sort tabs. */
@RunWith(RobolectricTestRunner.class)
public class LoveForumTest {

    @Test
    public void loveForumChannelShowsItsOwnTabs() {
        Backend.start();
        ChInfoManager.INSTANCE.saveProtocolShow(true);
        SettingCacheUtils.putCityInfo(new CityInfo());
        MainActivity main = pickCity("诸暨");
        // A site the app counts as not operating opens on the square: the 头条 tab leads to the channels.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.local).performClick();
        waitFor(() -> channels(main) != null && channels(main).getView() != null
                && pager(channels(main)).getAdapter() != null && pager(channels(main)).getAdapter().getCount() == 2);
        LocalContainerFragment container = channels(main);
        assertNotNull(container);
        assertEquals("找对象", String.valueOf(pager(container).getAdapter().getPageTitle(1)));
        pager(container).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The love forum's tabs: 最新回复 besides the common ones.
        waitFor(() -> love(container) != null && love(container).getView() != null
                && texts(love(container).getView().findViewById(R.id.headerTabView)).contains("最新回复"));
        String tabs = texts(love(container).getView().findViewById(R.id.headerTabView));
        assertTrue(tabs, tabs.contains("最新回复"));
    }

    private static ForumFragment love(LocalContainerFragment container) {
        for (Fragment f : container.getChildFragmentManager().getFragments()) {
            if (f instanceof ForumFragment && "找对象".equals(f.getArguments().getString("forum_code"))) {
                return (ForumFragment) f;
            }
        }
        return null;
    }
}
