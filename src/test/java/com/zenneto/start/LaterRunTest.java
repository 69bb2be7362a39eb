package com.zenneto.start;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenneto.ad.startad.AppStartAd;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.city.CityInfo;
import com.zenneto.config.ChInfoManager;
import com.zenneto.push.PushInfo;
import com.zenneto.stubserver.BackendServer;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.CommunityMainActivity;
import com.zenneto.ui.activity.DetailActivity;
import com.zenneto.ui.activity.EditActivity;
import com.zenneto.ui.activity.ForumActivity;
import com.zenneto.ui.activity.MainActivity;
import com.zenneto.ui.activity.MessageActivity;
import com.zenneto.ui.activity.WebViewActivity;
import com.zenneto.ui.activity.WelcomeActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.Utility;
import com.cloud.objects.utils.SharedPrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Map;
import java.util.function.Predicate;

import static com.zenneto.testing.Waits.idle;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Later runs: a site is stored, so the splash goes to the main screen, with its ad, countdown and deferred jumps. */
@RunWith(RobolectricTestRunner.class)
public class LaterRunTest {

    private Application app;
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        app = RuntimeEnvironment.getApplication();
        // Consent as a phone keeps it; the app's start-up thread re-reads it from there.
        SharedPrefUtils.setPrefBoolean(app, "is_show_protocol_tip", true);
        ChInfoManager.INSTANCE.saveProtocolShow(true);
        MyApplication.getInstance().reInit(null);
        CityInfo city = new CityInfo();
        city.setCitySite(1);
        city.setCityName("嵊州");
        city.setDomainName("shengzhou");
        SettingCacheUtils.putCityInfo(city);
    }

    /**
     * No start ad cached yet: the fallback image and a countdown without skip label, then the main screen.
     * The stand-in's start ad, fetched meanwhile, shows on the next run with "跳过(Ns)"; skip opens the main
     * screen at once; a tap on the ad opens its page. The start log and the ad's show log reach the stand-in.
     */
    @Test
    public void fallbackThenStartAdWithSkip() {
        WelcomeActivity first = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        TextView time = first.findViewById(R.id.timeTv);
        idle(300);
        assertEquals(View.GONE, time.getVisibility());
        assertEquals(MainActivity.class.getName(), waitForNext().getComponent().getClassName());
        waitFor(() -> AppStartAd.getInstance(app).isAppStartAdCache(1) && adImages() > 0);
        // The start log (way 1, a normal launch) is stored by the stand-in.
        waitFor(() -> hasLog(l -> "/API/ALog/PostLog".equals(l.get("path")) && "1".equals(l.get("WebSiteID"))));

        WelcomeActivity second = launch(new Intent(app, WelcomeActivity.class));
        TextView label = second.findViewById(R.id.timeTv);
        waitFor(() -> label.getVisibility() == View.VISIBLE && label.getText().toString().startsWith("跳过("));
        assertEquals(View.VISIBLE, second.findViewById(R.id.ly_logo).getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
        ((View) label.getParent()).performClick();
        idle(100);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The ad's show reaches the Aliyun log stand-in.
        waitFor(() -> hasLog(l -> "Welcom".equals(l.get("page")) && "AdShow".equals(l.get("arg1"))));

        // A tap on the ad goes on to the main screen and opens the ad's page.
        WelcomeActivity third = launch(new Intent(app, WelcomeActivity.class));
        TextView label3 = third.findViewById(R.id.timeTv);
        waitFor(() -> label3.getVisibility() == View.VISIBLE);
        ViewGroup root = (ViewGroup) ((ViewGroup) third.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(1).performClick();
        assertEquals(MainActivity.class.getName(), waitForNext().getComponent().getClassName());
        Intent page = waitForNext();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.toUri(0), page.toUri(0).contains("spring.html"));
    }

    /** A push, a wx_ext_info link, the POST/MESSAGE/JOB actions and a circle link open their screens after the main one. */
    @Test
    public void deferredJumpsOpenTheirScreens() {
        Intent main = run(new Intent(app, WelcomeActivity.class).putExtra("push_info", push("News", "4711")));
        assertEquals("News", main.getStringExtra("push_type"));
        Intent detail = waitForNext();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4711", detail.getStringExtra("info_id"));

        // A push that needs a login, with none: only the main screen.
        run(new Intent(app, WelcomeActivity.class).putExtra("push_info", push("Reply", "9")));
        idle(600);
        assertNull(shadowOf(app).getNextStartedActivity());

        run(new Intent(app, WelcomeActivity.class).putExtra("wx_ext_info", "com108sq://News?id=5150"));
        assertEquals("5150", next(DetailActivity.class).getStringExtra("info_id"));

        run(new Intent("com.zenneto.ui.POST").setClass(app, WelcomeActivity.class));
        next(EditActivity.class);
        run(new Intent("com.zenneto.ui.MESSAGE").setClass(app, WelcomeActivity.class));
        next(MessageActivity.class);
        run(new Intent("com.zenneto.ui.JOB").setClass(app, WelcomeActivity.class));
        assertEquals("找工作", next(ForumActivity.class).getStringExtra("forum_code"));

        run(new Intent(Intent.ACTION_VIEW, Uri.parse("com108sq://App/circle/main?id=88")).setClass(app, WelcomeActivity.class));
        assertEquals(88L, next(CommunityMainActivity.class).getLongExtra("community_id", 0));
    }

    private static PushInfo push(String type, String relation) {
        PushInfo info = new PushInfo();
        info.setEventsType(type);
        info.setRelationID(relation);
        return info;
    }

    private WelcomeActivity launch(Intent intent) {
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
    }

    /** Starts the splash and returns the main screen's intent it starts. */
    private Intent run(Intent intent) {
        launch(intent);
        Intent main = waitForNext();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    private Intent next(Class<?> type) {
        Intent intent = waitForNext();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private Intent waitForNext() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private boolean hasLog(Predicate<Map<String, String>> test) {
        return server.store().logs().stream().anyMatch(test);
    }

    private int adImages() {
        File[] dirs = new File(Environment.getExternalStorageDirectory(), Utility.getCachePath(app) + "/ad").listFiles();
        int count = 0;
        for (int i = 0; dirs != null && i < dirs.length; i++) {
            String[] files = dirs[i].list();
            count += files == null ? 0 : files.length;
        }
        return count;
    }
}
