package com.zenneto.feed;

import static com.zenneto.feed.HeadlineTest.child;
import static com.zenneto.feed.SearchTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cloud.coms.refresh.XRefreshRecyclerView;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.city.CityInfo;
import com.zenneto.config.ChInfoManager;
import com.zenneto.enums.PostViewType;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MainActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.fragment.EffectWebFragment;
import com.zenneto.ui.fragment.InfoBoxFragment;
import com.zenneto.ui.fragment.PostListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The talk tab of the main screen: the square, the followed users' posts and the special-effect page. */
@RunWith(RobolectricTestRunner.class)
public class InfoBoxTest {

    private static int opened;
    private Store store;
    private Application app;

    @Before
    public void start() {
        store = Backend.start().store();
        app = RuntimeEnvironment.getApplication();
        ChInfoManager.INSTANCE.saveProtocolShow(true);
        CityInfo city = new CityInfo();
        city.setCitySite(1);
        city.setCityName("嵊州");
        city.setDomainName("shengzhou");
        SettingCacheUtils.putCityInfo(city);
    }

    private InfoBoxFragment openTalkTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // The static click guards keep the last tap's clock time, which an earlier test of this JVM
        // (the clock starts again with each test) may have set later: move past it.
        ShadowSystemClock.advanceBy(Duration.ofHours(++opened));
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.square).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof InfoBoxFragment) {
                return (InfoBoxFragment) f;
            }
        }
        throw new AssertionError("no talk tab");
    }

    private static PostListFragment list(InfoBoxFragment box, int tab) {
        for (Fragment f : box.getChildFragmentManager().getFragments()) {
            if (f instanceof PostListFragment && f.getArguments().getInt("tabPosition") == tab) {
                return (PostListFragment) f;
            }
        }
        return null;
    }

    private static int items(PostListFragment list) {
        RecyclerView.Adapter<?> adapter = ((XRefreshRecyclerView) list.getView().findViewById(R.id.post_list_xrrv))
                .getRecyclerView().getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The view types of the list's rows (posts are 0). */
    private static String types(PostListFragment list) {
        RecyclerView.Adapter<?> adapter = ((XRefreshRecyclerView) list.getView().findViewById(R.id.post_list_xrrv))
                .getRecyclerView().getAdapter();
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            b.append(adapter.getItemViewType(i)).append(',');
        }
        return b.toString();
    }

    @Test
    public void squareAndFollowedPostsAndEffectPage() {
        Store.User followed = store.user(10001);
        store.addPost(followed, 1, "本地新闻", "关注的人发帖一", "一", "", "");
        store.addPost(store.user(10002), 1, "美食", "路人发帖", "二", "", "");
        store.addPost(followed, 1, "美食", "关注的人发帖二", "三", "", "");
        Store.User me = store.addUser(40001, "看客", "13800000401", "look123456");
        store.follow(me.id, followed.id);
        MyApplication.getInstance().setAccessToken(store.login(me));

        InfoBoxFragment box = openTalkTab();
        ViewPager tabs = box.getView().findViewById(R.id.infoListVp);
        assertEquals("the square opens first", 1, tabs.getCurrentItem());
        waitFor(() -> list(box, 1) != null && items(list(box, 1)) >= 4);
        // The special-operation ad page (a web card), then the site's three posts.
        assertEquals(PostViewType.WebView.ordinal() + ",0,0,0,", types(list(box, 1)));

        tabs.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> list(box, 0) != null && items(list(box, 0)) >= 3);
        // The follow card, then the followed user's two posts (the third is another user's).
        assertEquals(PostViewType.FollowMembers.ordinal() + ",0,0,", types(list(box, 0)));

        tabs.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        EffectWebFragment effect = child(box, EffectWebFragment.class);
        WebView web = effect.getView().findViewById(R.id.forumWb);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/acs/index.html"));
        assertNotNull(shadowOf(web).getJavascriptInterface("ZenneToJSBridge"));
    }

    @Test
    public void followTabLoggedOutAsksToLogIn() {
        InfoBoxFragment box = openTalkTab();
        ((ViewPager) box.getView().findViewById(R.id.infoListVp)).setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> list(box, 0) != null && list(box, 0).getView().findViewById(R.id.reload_btn) != null);
        PostListFragment follow = list(box, 0);
        assertEquals(0, items(follow));
        android.view.View login = follow.getView().findViewById(R.id.reload_btn);
        assertEquals("login", login.getTag());
        while (shadowOf(box.getActivity()).getNextStartedActivity() != null) {
            // drop what the main screen started before
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        login.performClick();
        // The login screen opens once the app has asked which login is offered.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(box.getActivity()).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertTrue(next[0].getComponent().getClassName(), next[0].getComponent().getClassName().contains("Login"));
    }
}
