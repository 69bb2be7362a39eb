package com.zenneto.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.PopupWindow;

import com.cloud.objects.utils.SharedPrefUtils;
import com.zenneto.ad.startad.AppStartAd;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.city.CityInfo;
import com.zenneto.config.ChInfoManager;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MainActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.TopicActivity;
import com.zenneto.ui.activity.WebViewActivity;
import com.zenneto.ui.activity.WelcomeActivity;
import com.zenneto.ui.view.ModuleAdPopWin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.zenneto.testing.Waits.idle;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's own ads from the stand-in, and ad-network ads whose SDK stand-ins report no fill. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private Application app;
    private Store store;

    @Before
    public void setUp() {
        store = Backend.start().store();
        app = RuntimeEnvironment.getApplication();
        SharedPrefUtils.setPrefBoolean(app, "is_show_protocol_tip", true);
        ChInfoManager.INSTANCE.saveProtocolShow(true);
        MyApplication.getInstance().reInit(null);
        CityInfo city = new CityInfo();
        city.setCitySite(1);
        city.setCityName("嵊州");
        city.setDomainName("shengzhou");
        SettingCacheUtils.putCityInfo(city);
        ChInfoManager.INSTANCE.resetSiteId(1);
    }

    /** A topic's pop-up ad shows once (frequency 1) and its image opens the ad page; the next visit shows none. */
    @Test
    public void modulePopAdShowsOnceAndOpensItsPage() {
        store.addTopic(1, "topicAd", "春季车展", "");
        Store.Ad ad = new Store.Ad(store.newId(), "pop", 1, 153);
        ad.fields.put("Id", (int) ad.id);
        ad.fields.put("PopImage", "http://img.testhost.example/ad/image?id=" + ad.id);
        ad.fields.put("Corner", "http://img.testhost.example/ad/image?id=" + ad.id);
        ad.fields.put("Link", "http://m.testhost.example/ad/carshow.html");
        ad.fields.put("DisplayFrequency", 1);
        store.addAd(ad);

        openTopic();
        waitFor(() -> shadowOf(app).getLatestPopupWindow() instanceof ModuleAdPopWin);
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        waitFor(() -> pop.getContentView().findViewById(R.id.popAdIv).isEnabled());
        pop.getContentView().findViewById(R.id.popAdIv).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.toUri(0), page.toUri(0).contains("carshow.html"));

        openTopic();
        idle(1500);
        assertTrue(shadowOf(app).getLatestPopupWindow() == pop);
    }

    /** A TT or Tencent network splash booked for the site: its SDK stand-in reports no fill, and the splash goes on at once. */
    @Test
    public void unionSplashWithoutFillGoesOn() {
        for (int spaceType : new int[]{3, 2}) {
            unionSplash(spaceType, "887000001");

            // The clock runs slowly here, so the main screen must come before the 5 s fallback countdown.
            long start = SystemClock.uptimeMillis();
            Robolectric.buildActivity(WelcomeActivity.class, new Intent(app, WelcomeActivity.class)).setup();
            Intent main = null;
            for (int i = 0; i < 300 && (main = shadowOf(app).getNextStartedActivity()) == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    break;
                }
            }
            assertEquals("space type " + spaceType, MainActivity.class.getName(), main.getComponent().getClassName());
            assertTrue(SystemClock.uptimeMillis() - start < 5000);
        }
    }

    /** An AMPS splash booked without its app id: the splash runs its own countdown and goes on to the main screen. */
    @Test
    public void ampsSplashWithoutAppIdGoesOn() {
        unionSplash(8, "");

        Robolectric.buildActivity(WelcomeActivity.class, new Intent(app, WelcomeActivity.class)).setup();
        Intent[] main = new Intent[1];
        waitFor(() -> (main[0] = shadowOf(app).getNextStartedActivity()) != null, () -> "the splash stays");
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
    }

    /** Books a union splash of this space type and app id, through a run without a booking (which clears the cached ad) and one that caches it. */
    private void unionSplash(int spaceType, String unionAndroid) {
        store.removeAds("start", 1);
        splash();
        waitFor(() -> !AppStartAd.getInstance(app).isAppStartAdCache(1));
        Store.Ad ad = new Store.Ad(store.newId(), "start", 1, 0);
        long now = System.currentTimeMillis() / 1000;
        ad.fields.put("StartTime", now - 3600);
        ad.fields.put("EndTime", now + 86400);
        ad.fields.put("AdSpaceType", spaceType);
        Map<String, Object> union = new LinkedHashMap<>();
        union.put("AdId", ad.id);
        union.put("AdUnionAndroid", unionAndroid);
        ad.fields.put("AdUnionData", union);
        store.addAd(ad);
        splash();
        waitFor(() -> AppStartAd.getInstance(app).isAppStartAdCache(1));
    }

    /** One run of the splash up to the screen it starts. */
    private void splash() {
        Robolectric.buildActivity(WelcomeActivity.class, new Intent(app, WelcomeActivity.class)).setup();
        waitFor(() -> shadowOf(app).getNextStartedActivity() != null);
    }

    private void openTopic() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startTopicActivity(host, "topicAd", false);
        Robolectric.buildActivity(TopicActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        idle(100);
    }
}
