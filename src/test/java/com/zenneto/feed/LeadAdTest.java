/*
 * Seeds the stub backend with one local-news post and one lead ad, both on site 2, launches
 * MainActivity through HeadlineTest.pickCity, and checks that the first data row of the headline
 * list holds the ad's title. The two waits must run in this order: the LocalFragment inside the
 * channel container needs a view before its list can be looked up, and the list must hold two rows
 * before a row is built.
 */
package com.zenneto.feed;

import android.widget.ListView;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.city.CityInfo;
import com.zenneto.config.ChInfoManager;
import com.zenneto.org.pulltorefresh.library.PullToRefreshListView;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MainActivity;
import com.zenneto.ui.fragment.LocalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zenneto.feed.SearchTest.rows;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertTrue;

/** On the first launch the headline feed shows the site's booked lead ad at its top. */
@RunWith(RobolectricTestRunner.class)
public class LeadAdTest {

    @Test
    public void firstLaunchHeadlinesShowTheSitesLeadAd() {
        Store store = Backend.start().store();
        ChInfoManager.INSTANCE.saveProtocolShow(true);
        SettingCacheUtils.putCityInfo(new CityInfo());
        store.addPost(store.user(10001), 2, "本地新闻", "新昌新闻", "内容", "", "");
        // The ad and its field map are both keyed by store.newId(); AdId takes that id narrowed to
        // int, while ID keeps it as stored.
        Store.Ad ad = new Store.Ad(store.newId(), "lead", 2, 0);
        ad.fields.put("AdId", (int) ad.id);
        ad.fields.put("ID", ad.id);
        ad.fields.put("SiteId", 2);
        ad.fields.put("Title", "城南夜市开张");
        ad.fields.put("Link", "http://m.testhost.example/ad/night.html");
        ad.fields.put("ImagesField", "");
        store.addAd(ad);

        MainActivity main = HeadlineTest.pickCity("新昌");
        waitFor(() -> HeadlineTest.channels(main) != null && HeadlineTest.channels(main).getView() != null
                && HeadlineTest.child(HeadlineTest.channels(main), LocalFragment.class) != null
                && HeadlineTest.child(HeadlineTest.channels(main), LocalFragment.class).getView() != null);
        LocalFragment headlines = HeadlineTest.child(HeadlineTest.channels(main), LocalFragment.class);
        ListView list = ((PullToRefreshListView) headlines.getView().findViewById(R.id.listView)).getRefreshableView();
        waitFor(() -> rows(list) == 2);
        // Index getHeaderViewsCount() skips any header views, so the first row after them is built
        // straight from the adapter, whether or not it is on screen.
        String first = HeadlineTest.texts(list.getAdapter().getView(list.getHeaderViewsCount(), null, list));
        assertTrue(first, first.contains("城南夜市开张"));
    }
}
