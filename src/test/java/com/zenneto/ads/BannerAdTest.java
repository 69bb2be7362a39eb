/*
 * Opens a topic screen against the test backend and checks its banner ad pages. It walks the whole
 * view tree to collect every AdWebView, then checks that three of them loaded different ad-service
 * URLs for the topic's keyword. It then drives the first page's JavaScript bridge by reflection: a
 * positive height shows the page's banner item, a network-ad request leaves the page visible, and
 * a zero height hides the item again.
 */
package com.zenneto.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cloud.objects.utils.SharedPrefUtils;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.city.CityInfo;
import com.zenneto.config.ChInfoManager;
import com.zenneto.testing.Backend;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.TopicActivity;
import com.zenneto.ui.view.AdWebView;
import com.zenneto.ui.view.AdWebViewBannerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static com.zenneto.testing.Waits.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A topic's banner ads: ad pages from the ad host, shown at the height the page asks for; a network ad without fill adds nothing. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    /**
     * The protocol flags, the application re-init and city site 1 are all set before TopicActivity
     * is built, and the topic exists in the backend store by then.
     */
    @Test
    public void topicBannersShowAtPageHeight() throws Exception {
        Backend.start().store().addTopic(1, "topicBanner", "端午龙舟赛", "");
        SharedPrefUtils.setPrefBoolean(RuntimeEnvironment.getApplication(), "is_show_protocol_tip", true);
        ChInfoManager.INSTANCE.saveProtocolShow(true);
        MyApplication.getInstance().reInit(null);
        CityInfo city = new CityInfo();
        city.setCitySite(1);
        city.setCityName("嵊州");
        city.setDomainName("shengzhou");
        SettingCacheUtils.putCityInfo(city);
        ChInfoManager.INSTANCE.resetSiteId(1);

        // The topic intent comes from ActivityJump on a plain host activity, and the intent the
        // host recorded then builds TopicActivity, so the screen gets the same extras as when the
        // app starts it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startTopicActivity(host, "topicBanner", false);
        Activity topic = Robolectric.buildActivity(TopicActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The 500 ms idle gives the screen time to add its banner pages and load them before the
        // tree is walked; a page added later would not be found.
        idle(500);
        List<AdWebView> pages = new ArrayList<>();
        collect(topic.getWindow().getDecorView(), pages);
        // The top banner and two banners of the module, each asking the ad host for its own ad type.
        List<String> urls = new ArrayList<>();
        for (AdWebView page : pages) {
            String url = shadowOf(page).getLastLoadedUrl();
            // A page that has loaded no URL is skipped rather than failed, so only loaded pages
            // count toward the three.
            if (url != null) {
                urls.add(url);
                assertTrue(url, url.contains("/service/getNewAdvertisings?") && url.contains("keyword=topicBanner"));
            }
        }
        assertEquals(urls.toString(), 3, urls.size());
        // A distinct count equal to the size shows that no two banners asked the ad host with the
        // same URL.
        assertEquals(3, urls.stream().distinct().count());

        // Pages are in depth-first order from the decor view, so index 0 is the first AdWebView
        // that walk meets.
        AdWebView page = pages.get(0);
        AdWebViewBannerItem item = item(page);
        // The item stays GONE until its page reports a height; the 90 below makes it VISIBLE and
        // the 0 after hides it again.
        assertEquals(View.GONE, item.getVisibility());
        bridge(page, "setWebViewHeight", int.class, 90);
        assertEquals(View.VISIBLE, item.getVisibility());
        // The page asks for a TT network ad instead: the stand-in has no fill, so the page stays.
        bridge(page, "showLeagueAd", String.class, "{\"android\":\"945000003\",\"adId\":31,\"unionType\":2}");
        assertEquals(View.VISIBLE, page.getVisibility());
        bridge(page, "setWebViewHeight", int.class, 0);
        assertEquals(View.GONE, item.getVisibility());
    }

    /** Calls the page's JS bridge as the ad page's script would. */
    private static void bridge(AdWebView page, String name, Class<?> type, Object arg) throws Exception {
        // The bridge is found by its registered JavaScript name, and the method by its name and
        // single parameter type. A renamed method or a changed parameter type therefore fails here
        // with NoSuchMethodException. The 300 ms idle lets work the call posts to the main thread
        // run before the caller checks views.
        Object js = shadowOf(page).getJavascriptInterface("ZenneToJSBridge");
        Method m = js.getClass().getMethod(name, type);
        m.setAccessible(true);
        m.invoke(js, arg);
        idle(300);
    }

    private static AdWebViewBannerItem item(View view) {
        // Climbs parents until it reaches an AdWebViewBannerItem; for a view with no such
        // ancestor, the cast throws once the climb passes the root.
        while (!(view instanceof AdWebViewBannerItem)) {
            view = (View) view.getParent();
        }
        return (AdWebViewBannerItem) view;
    }

    private static void collect(View view, List<AdWebView> pages) {
        if (view instanceof AdWebView) {
            pages.add((AdWebView) view);
        }
        // The loop condition checks instanceof on every pass, so a leaf view runs no iterations. A
        // WebView is itself a ViewGroup, so the children of each page are searched too.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), pages);
        }
    }
}
