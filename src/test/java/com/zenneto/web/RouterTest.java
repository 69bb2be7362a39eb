package com.zenneto.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.city.CityInfo;
import com.zenneto.logic.IdentifyUrl;
import com.zenneto.push.PushActivityJump;
import com.zenneto.push.PushInfo;
import com.zenneto.testing.Backend;
import com.zenneto.ui.activity.CityListActivity;
import com.zenneto.scheme.IndentifyScheme;
import com.zenneto.scheme.SchemeNews;
import com.zenneto.scheme.SchemeUser;
import com.zenneto.ui.activity.DetailActivity;
import com.zenneto.ui.activity.ForumActivity;
import com.zenneto.ui.activity.PersonalInfoActivity;
import com.zenneto.ui.activity.MainActivity;
import com.zenneto.ui.activity.TTNovelActivity;
import com.zenneto.ui.activity.TTVideoActivity;
import com.zenneto.ui.activity.TaskCenterActivity;
import com.zenneto.ui.activity.TopicActivity;
import com.zenneto.ui.activity.WebViewActivity;
import com.zenneto.ui.activity.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.zenneto.testing.Waits.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The routers: IdentifyUrl links, com108sq:// scheme links and push clicks open their screens. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    private Activity host;

    @Before
    public void setUp() {
        // The backend must run before routers that may load pages or ask it for data.
        Backend.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Pops the next started intent of the host and fails unless it targets the expected activity.
     */
    private Intent next(Class<?> expected) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertTrue("nothing started, expected " + expected.getSimpleName(), intent != null);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The chosen city's site, as the settings keep it (0: none chosen yet). */
    private static void site(int siteId) {
        // An empty CityInfo is stored first; the site is then written straight into the
        // "settinginfo" preferences (mode 0 is MODE_PRIVATE) with commit, so it is on disk before
        // the read-back.
        SettingCacheUtils.putCityInfo(new CityInfo());
        RuntimeEnvironment.getApplication().getSharedPreferences("settinginfo", 0).edit().putInt("citysite", siteId).commit();
        // Confirms getSiteId reads back exactly the site just written.
        assertEquals(siteId, SettingCacheUtils.getSiteId());
    }

    @Test
    public void identifyUrlOpensLocalScreens() {
        IdentifyUrl router = new IdentifyUrl(host);
        // The jump_type query value decides the screen; the city list is told it was opened from a
        // link.
        assertTrue(router.identify("http://m.example.org/a.html?jump_type=city_list"));
        assertEquals("from_link", next(CityListActivity.class).getStringExtra("open_flag"));

        assertTrue(router.identify("http://m.example.org/v.html?externaltype=ttvideo"));
        next(TTVideoActivity.class);
        assertTrue(router.identify("http://m.example.org/n.html?externaltype=ttnovel"));
        next(TTNovelActivity.class);

        // The invite page opens the task centre with the full URL and as a single page.
        String invite = "http://m.example.org/zt/spread/invite/invite.html?u=1";
        assertTrue(router.identify(invite));
        Intent task = next(TaskCenterActivity.class);
        assertEquals(invite, task.getStringExtra("url"));
        assertTrue(task.getBooleanExtra("is_single", false));
    }

    @Test
    public void unknownLinkOpensInAppBrowserAndBadMapLinkIsNotTaken() {
        IdentifyUrl router = new IdentifyUrl(host);
        String unknown = WebViewTest.page("/some/unknown/page.html?id=7");
        // identify returns false for a link it does not handle and must start nothing.
        assertFalse(router.identify(unknown));
        assertNull(shadowOf(host).getNextStartedActivity());

        // identifyAndJump falls back to the in-app browser with the link unchanged.
        router.identifyAndJump(unknown);
        assertEquals(unknown, next(WebViewActivity.class).getStringExtra("url"));

        // A map link without a place name is not a map link.
        assertFalse(router.identify("http://m.example.org/m.html?internaltype=map&latitude=30.1&longitude=120.2&name="));
    }

    @Test
    public void schemeWebPageLinkLoadsItsPageOrFallsBack() {
        String page = WebViewTest.page("/scheme/target.html");
        // The page URL is appended without encoding; the intent is aimed explicitly at
        // WebViewActivity, as a scheme link routed to it would be.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("com108sq://WebPage?url=" + page));
        link.setClass(host, WebViewActivity.class);

        // No city chosen yet: the welcome screen opens instead and the page closes.
        site(0);
        // Only create runs, since the activity redirects and finishes during creation.
        ActivityController<WebViewActivity> first = Robolectric.buildActivity(WebViewActivity.class, link).create();
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(first.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.get().isFinishing());

        site(1);
        // With site 1 the activity is fully set up and loads the target page instead of
        // redirecting.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, link).setup().get();
        idle(300);
        assertFalse(web.isFinishing());
        // The loaded URL is decoded before the path is searched for, since it may be encoded.
        String loaded = Uri.decode(shadowOf((android.webkit.WebView) web.findViewById(com.zenneto.ui.R.id.webview)).getLastLoadedUrl());
        assertTrue(loaded, loaded.contains("/scheme/target.html"));

        // A WebPage link without its address goes to the main screen.
        Intent bad = new Intent(Intent.ACTION_VIEW, Uri.parse("com108sq://WebPage?nothing"));
        bad.setClass(host, WebViewActivity.class);
        // Only created, as this link redirects during creation.
        WebViewActivity fallback = Robolectric.buildActivity(WebViewActivity.class, bad).create().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(fallback).getNextStartedActivity().getComponent().getClassName());
        assertTrue(fallback.isFinishing());
    }

    /**
     * A push carries only an event type and a related id for the router.
     */
    private static PushInfo push(String type, String relation) {
        PushInfo info = new PushInfo();
        info.setEventsType(type);
        info.setRelationID(relation);
        return info;
    }

    @Test
    public void pushClicksOpenTheirScreens() {
        PushActivityJump jump = new PushActivityJump(host);
        // A news push opens the detail screen with its id and "Push" as its source.
        jump.jump(push("News", "4711"));
        Intent detail = next(DetailActivity.class);
        assertEquals("4711", detail.getStringExtra("info_id"));
        assertEquals("Push", detail.getStringExtra("from"));

        jump.jump(push("Topic", "weekend"));
        assertEquals("weekend", next(TopicActivity.class).getStringExtra("topic_title"));

        // An unknown type opens nothing.
        jump.jump(push("Nothing", "1"));
        // Assumes the previous intents were already popped; anything started by the unknown type
        // would show here.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void schemeLinksOpenTheirScreensAndAnUnknownOneNothing() {
        IndentifyScheme scheme = new IndentifyScheme();
        // Each scheme host maps to one screen, with the query value copied into its extra.
        scheme.identifyAndJump(host, "com108sq://News?id=4711");
        assertEquals("4711", next(DetailActivity.class).getStringExtra("info_id"));
        scheme.identifyAndJump(host, "com108sq://Forum?code=meishi");
        Intent forum = next(ForumActivity.class);
        assertEquals("meishi", forum.getStringExtra("forum_code"));
        // A forum opened from a scheme link is flagged with topic_is_seo.
        assertTrue(forum.getBooleanExtra("topic_is_seo", false));
        scheme.identifyAndJump(host, "com108sq://Topic?from=share&md5=ab12cd");
        assertEquals("ab12cd", next(TopicActivity.class).getStringExtra("topic_title"));
        scheme.identifyAndJump(host, "com108sq://User?id=10002");
        assertEquals(10002L, next(PersonalInfoActivity.class).getLongExtra("user_id", 0));
        scheme.identifyAndJump(host, "com108sq://Shop?id=3");
        // Neither an unknown host nor a non-numeric user id may start anything; one null check
        // covers both calls.
        scheme.identifyAndJump(host, "com108sq://User?id=abc");
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void schemeHandlersPassTheirIdOrFallBackToMain() {
        site(1);
        Intent news = new Intent(Intent.ACTION_VIEW, Uri.parse("com108sq://News?id=88"));
        // false means the handler did not redirect; it writes the id into the same intent, as a
        // String for news and a long for users.
        assertFalse(new SchemeNews(host).handleScheme(news));
        assertEquals("88", news.getStringExtra("info_id"));
        Intent user = new Intent(Intent.ACTION_VIEW, Uri.parse("com108sq://User?id=10002"));
        assertFalse(new SchemeUser(host).handleScheme(user));
        assertEquals(10002L, user.getLongExtra("user_id", 0));

        // A link without its id: the main screen opens and the screen closes.
        assertTrue(new SchemeUser(host).handleScheme(new Intent(Intent.ACTION_VIEW, Uri.parse("com108sq://User?id=x"))));
        // A user id that is not a number returns true, starts the main screen and finishes the
        // host.
        next(MainActivity.class);
        assertTrue(host.isFinishing());
    }
}
