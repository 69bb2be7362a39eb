package com.zenneto.feed;

import static com.zenneto.feed.HeadlineTest.child;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckedTextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cloud.coms.refresh.SmartRefreshLayout;
import com.cloud.coms.refresh.XRefreshRecyclerView;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.city.CityInfo;
import com.zenneto.community.CommunityTest;
import com.zenneto.config.ChInfoManager;
import com.zenneto.enums.PostViewType;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.testing.Taps;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MainActivity;
import com.zenneto.ui.activity.PhoneLoginActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.PersonalInfoActivity;
import com.zenneto.ui.fragment.EffectWebFragment;
import com.zenneto.ui.fragment.InfoBoxFragment;
import com.zenneto.ui.fragment.PostListFragment;
import com.zenneto.ui.view.LineEditTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Map;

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

    /** Whether the talk tab's refresh (its header, 正在刷新...) goes on. */
    private static boolean refreshing(InfoBoxFragment box) {
        return ((SmartRefreshLayout) box.getView().findViewById(R.id.x_refresh_srfl)).isRefreshing();
    }

    /** A finger pull down from just inside the top of the view. */
    private static void pull(android.view.View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Taps.swipe(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + 20, 300);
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
        // The special-operation ad page (a web card), the site's three posts, then the week's active users to follow.
        waitFor(() -> types(list(box, 1)).endsWith(PostViewType.HRL.ordinal() + ","));
        assertEquals(PostViewType.WebView.ordinal() + ",0,0,0," + PostViewType.HRL.ordinal() + ",", types(list(box, 1)));
        // On screen: the tabs and the list's rows have room.
        assertTrue(box.getView().findViewById(R.id.infoListMi).getHeight() > 0);
        RecyclerView square = ((XRefreshRecyclerView) list(box, 1).getView().findViewById(R.id.post_list_xrrv)).getRecyclerView();
        assertTrue(square.getHeight() > 0 && square.getChildCount() > 0);
        // A finger on the newest post's 赞 praises it and opens no post; one on its avatar opens the author's page.
        Object newest = store.posts(1, null).get(0).get("Id");
        while (shadowOf(box.getActivity()).getNextStartedActivity() != null) {
            // drop what the main screen started before
        }
        Taps.tapWord(square, "赞");
        waitFor(() -> store.marked("praise:" + newest, String.valueOf(me.id)));
        assertNull(shadowOf(box.getActivity()).getNextStartedActivity());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        Taps.touch(square.findViewById(R.id.avatarDecorationRiv));
        Intent profile = shadowOf(box.getActivity()).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(followed.id, profile.getLongExtra("user_id", 0));
        // A finger pull down from a row's text reloads the square: a post added meanwhile shows first.
        store.addPost(store.user(10002), 1, "美食", "刚发的帖子", "四", "", "");
        android.widget.TextView row = CommunityTest.text(square, "关注的人发帖二");
        int[] at = new int[2];
        row.getLocationInWindow(at);
        Taps.swipe(square.getRootView(), at[0] + row.getWidth() / 2f, at[1] + row.getHeight() / 2f, 300);
        waitFor(() -> square.getChildCount() > 1 && CommunityTest.text(square.getChildAt(1), "刚发的帖子") != null);
        // and its refresh header (正在刷新...) goes away.
        waitFor(() -> !refreshing(box));

        tabs.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> list(box, 0) != null && items(list(box, 0)) >= 3);
        // The follow card, then the followed user's two posts (the third is another user's), then the users to follow.
        assertEquals(PostViewType.FollowMembers.ordinal() + ",0,0," + PostViewType.HRL.ordinal() + ",", types(list(box, 0)));

        tabs.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        EffectWebFragment effect = child(box, EffectWebFragment.class);
        WebView web = effect.getView().findViewById(R.id.forumWb);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/acs/index.html"));
        assertNotNull(shadowOf(web).getJavascriptInterface("ZenneToJSBridge"));
        // A finger pull on the page reloads it, and its refresh header goes away.
        pull(web);
        assertEquals(1, shadowOf(web).getReloadInvocations());
        waitFor(() -> !refreshing(box));
    }

    @Test
    public void followTabLoggedOutAsksToLogInThenShowsFollowedPosts() {
        Store.User followed = store.user(10001);
        Map<String, Object> one = store.addPost(followed, 1, "美食", "关注的人发帖一", "一", "", "");
        Map<String, Object> two = store.addPost(followed, 1, "美食", "关注的人发帖二", "二", "", "");
        store.follow(10002, followed.id);
        try {
            followTabThenLogIn(followed);
        } finally {
            store.removePost((Long) one.get("Id"));
            store.removePost((Long) two.get("Id"));
        }
    }

    private void followTabThenLogIn(Store.User followed) {
        InfoBoxFragment box = openTalkTab();
        ((ViewPager) box.getView().findViewById(R.id.infoListVp)).setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> list(box, 0) != null && list(box, 0).getView().findViewById(R.id.reload_btn) != null);
        PostListFragment follow = list(box, 0);
        assertEquals(0, items(follow));
        android.view.View login = follow.getView().findViewById(R.id.reload_btn);
        assertEquals("login", login.getTag());
        // No refresh header stands above the prompt, and a finger pull there ends its refresh.
        assertFalse(((XRefreshRecyclerView) follow.getView().findViewById(R.id.post_list_xrrv)).getRefreshLayout().isRefreshing());
        pull(follow.getView());
        waitFor(() -> !refreshing(box));
        while (shadowOf(box.getActivity()).getNextStartedActivity() != null) {
            // drop what the main screen started before
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        login.performClick();
        // The login screen opens once the app has asked which login is offered.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(box.getActivity()).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals(PhoneLoginActivity.class.getName(), next[0].getComponent().getClassName());

        // Logged in by phone code there, the tab shows the follow card and the followed user's two posts.
        PhoneLoginActivity screen = Robolectric.buildActivity(PhoneLoginActivity.class, next[0]).setup().get();
        LineEditTextView code = screen.findViewById(R.id.verificationCodeLineEt);
        ((CheckedTextView) screen.findViewById(R.id.protocolTipTv)).setChecked(true);
        ((LineEditTextView) screen.findViewById(R.id.phoneNumberLineEt)).setEditText("13800000002");
        code.findViewById(R.id.editTextButton).performClick();
        waitFor(() -> store.sentCode("13800000002") != null);
        code.setEditText(store.sentCode("13800000002"));
        screen.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> items(follow) >= 4);
        assertEquals(PostViewType.FollowMembers.ordinal() + ",0,0," + PostViewType.HRL.ordinal() + ",", types(follow));
    }
}
