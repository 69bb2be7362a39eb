/*
 * Covers the forum and topic pages against a fresh stub backend for each test. Each test seeds
 * topics, posts, marks or ads in the Store, opens the page under test through open(), and checks
 * list rows, stored marks, started intents, or dialog, toast and popup state. open() starts an
 * activity from a bare host, checks the intent's target class and builds the activity from it. The
 * two list() helpers reach the wrapped ListView either inside a tagged fragment or directly in the
 * activity. shows() and rows() read rows straight from the adapter, so neither depends on what is
 * scrolled on screen.
 */
package com.zenneto.feed;

import static com.zenneto.feed.SearchTest.rows;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.city.CityInfo;
import com.zenneto.config.ChInfoManager;
import com.zenneto.netdata.beans.talk.TagDetail;
import com.zenneto.org.pulltorefresh.library.PullToRefreshListView;
import com.zenneto.scheme.IndentifyScheme;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.testing.Taps;
import com.zenneto.testing.Waits;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.ForumActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.TopicActivity;
import com.zenneto.ui.activity.TopicListActivity;
import com.zenneto.ui.fragment.FavoritesTopicFragment;
import com.zenneto.ui.fragment.HotTopicFragment;
import com.zenneto.ui.fragment.TopicCommonFragment;
import com.zenneto.ui.view.ModuleAdPopWin;
import com.zenneto.ui.view.TopicFollowTipDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

/** Topics (hot and favourite lists, a topic page, follow and unfollow) and a forum page with its posts. */
@RunWith(RobolectricTestRunner.class)
public class TopicForumTest {

    private Store store;

    @Before
    public void start() {
        store = Backend.start().store();
    }

    /**
     * The jump is given a plain host activity so its started intent can be caught. Asserting the
     * component first makes a wrong jump fail at that point rather than during setup, and the
     * final idle runs work posted while the activity was set up.
     */
    private <T extends Activity> T open(Class<T> type, Consumer<Activity> jump) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        jump.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ListView list(FragmentActivity activity, Class<?> fragment) {
        // Looks up the fragment by the tag equal to its class name and returns the ListView
        // wrapped by its PullToRefreshListView.
        View root = activity.getSupportFragmentManager().findFragmentByTag(fragment.getName()).getView();
        return ((PullToRefreshListView) root.findViewById(R.id.listView)).getRefreshableView();
    }

    private static ListView list(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.listView)).getRefreshableView();
    }

    @Test
    public void forumPageListsItsPosts() {
        Store.User author = store.user(10001);
        store.addPost(author, 1, "垂钓", "水库开钓", "周末一起", "", "");
        store.addPost(author, 1, "垂钓", "鲫鱼饵料", "分享配方", "", "");
        store.addPost(author, 1, "美食", "糟鸡做法", "家常菜", "", "");
        // Only the two 垂钓 posts belong to the opened forum, and the 美食 post must not appear, so
        // two rows are expected.
        ForumActivity forum = open(ForumActivity.class,
                host -> ActivityJump.startForumActivity(host, "垂钓", false, "test", ""));
        ListView posts = list(forum);
        waitFor(() -> rows(posts) == 2);
        assertEquals(2, rows(posts));
    }

    /**
     * Hashes the UTF-8 bytes of the text with MD5 and writes each of the 16 digest bytes as two
     * lowercase hex digits, giving a 32-character string.
     */
    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            // %02x on a byte prints its unsigned value padded to two digits, so byte -1 becomes ff
            // and byte 10 becomes 0a.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static boolean shows(ListView list, String title) {
        // The loop runs from the first position after the header views to the last one before the
        // footer views, building each row from the adapter and matching the title anywhere in its
        // text.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            if (HeadlineTest.texts(list.getAdapter().getView(i, null, list)).contains(title)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void forumAndTopicLinksOpenTheirPages() throws Exception {
        CityInfo city = new CityInfo();
        city.setCitySite(1);
        city.setCityName("嵊州");
        city.setDomainName("shengzhou");
        // The city with site 1 is stored before any link is resolved; site 1 is also the site the
        // posts and the topic are seeded on.
        SettingCacheUtils.putCityInfo(city);
        Store.User author = store.user(10001);
        store.addPost(author, 1, "美食", "链接里的论坛帖", "家常菜", "", "");
        store.addTopic(1, "topicL", "链接话题", "");
        store.addPost(author, 1, "本地新闻", "#链接话题# 江边集合", "一起来", "", "");

        // The forum link carries the MD5 of the forum code 美食 rather than the code itself, and the
        // page must then list the post seeded in that forum.
        ForumActivity forum = open(ForumActivity.class,
                host -> new IndentifyScheme().identifyAndJump(host, "com108sq://Forum?code=" + md5Of("美食")));
        waitFor(() -> forum.findViewById(R.id.listView) != null && shows(list(forum), "链接里的论坛帖"));
        assertTrue(shows(list(forum), "链接里的论坛帖"));

        TopicActivity topic = open(TopicActivity.class,
                host -> new IndentifyScheme().identifyAndJump(host, "com108sq://Topic?md5=" + md5Of("topicL")));
        // The topic link is addressed by the MD5 of the topic key; only the post whose title holds
        // #链接话题# is expected, giving one row.
        waitFor(() -> topic.findViewById(R.id.listView) != null && rows(list(topic)) == 1);
        assertEquals(1, rows(list(topic)));
    }

    /**
     * Turns md5's checked exceptions into an AssertionError so the call fits inside the Consumer
     * lambdas handed to open().
     */
    private static String md5Of(String text) {
        try {
            return md5(text);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void hotAndFavouriteTopicLists() {
        store.addTopic(1, "topicA", "春季垂钓", "");
        store.addTopic(1, "topicB", "家乡美食", "");
        Store.User user = store.addUser(30001, "话题迷", "13800000301", "topic123456");
        // The favourite mark for this user covers topicB only, so the favourites list should show
        // one row while the hot list shows at least both topics.
        store.mark("tagfav:" + user.id, "topicB", true);
        MyApplication.getInstance().setAccessToken(store.login(user));

        TopicListActivity topics = open(TopicListActivity.class, ActivityJump::startTopicListActivity);
        ListView hot = list(topics, HotTopicFragment.class);
        waitFor(() -> rows(hot) >= 2);
        assertTrue(rows(hot) >= 2);

        // The left tab brings up the favourites fragment; idling lets its fragment transaction run
        // before the list is looked up.
        topics.findViewById(R.id.left_tab_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView mine = list(topics, FavoritesTopicFragment.class);
        waitFor(() -> rows(mine) == 1);
        assertEquals(1, rows(mine));
    }

    @Test
    public void topicPageShowsPostsAndFollowsAndUnfollows() {
        store.addTopic(1, "topicC", "端午龙舟", "");
        Store.User author = store.user(10001);
        store.addPost(author, 1, "本地新闻", "#端午龙舟# 下午开赛", "江边", "", "");
        store.addPost(author, 1, "本地新闻", "龙舟队训练", "#端午龙舟# 加油", "", "");
        Store.User user = store.addUser(30002, "龙舟迷", "13800000302", "boat123456");
        MyApplication.getInstance().setAccessToken(store.login(user));

        TopicActivity topic = open(TopicActivity.class, host -> ActivityJump.startTopicActivity(host, "topicC", false));
        // Both posts mention #端午龙舟#, one in its title and one in its body, so two rows are
        // expected.
        waitFor(() -> topic.findViewById(R.id.listView) != null && rows(list(topic)) == 2);
        assertEquals(2, rows(list(topic)));

        topic.findViewById(R.id.followButton).performClick();
        // The wait covers both effects of the first follow: the tagfav mark in the Store and a
        // dialog.
        waitFor(() -> store.marked("tagfav:" + user.id, "topicC") && ShadowDialog.getLatestDialog() != null);
        assertTrue(store.marked("tagfav:" + user.id, "topicC"));
        // The first follow ever shows the tip dialog instead of a toast.
        assertTrue(ShadowDialog.getLatestDialog() instanceof TopicFollowTipDialog);

        // Idling before the second click lets the follow finish on the main looper. The second
        // click then unfollows, which clears the mark and shows the follow_cancel toast.
        shadowOf(Looper.getMainLooper()).idle();
        topic.findViewById(R.id.followButton).performClick();
        waitFor(() -> !store.marked("tagfav:" + user.id, "topicC") && ShadowToast.getTextOfLatestToast() != null);
        assertFalse(store.marked("tagfav:" + user.id, "topicC"));
        assertEquals(topic.getString(R.string.follow_cancel), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postForumNameOpensTheForum() {
        store.addTopic(1, "topicF", "周末去哪", "");
        store.addPost(store.user(10001), 1, "美食", "#周末去哪# 老街小吃", "好吃", "", "");
        TopicActivity topic = open(TopicActivity.class, host -> ActivityJump.startTopicActivity(host, "topicF", false));
        waitFor(() -> topic.findViewById(R.id.listView) != null && rows(list(topic)) == 1);
        ListView posts = list(topic);
        // The post scrolled into view: the forum's name is shown in the tap area that opens the forum.
        posts.setSelection(posts.getHeaderViewsCount());
        // Waits.idle(0) after setSelection lets layout attach the scrolled-in row before the
        // children are scanned.
        Waits.idle(0);
        View row = null;
        // The loop keeps the last attached child whose text holds 好吃. If no child does, row stays
        // null and the findViewById below throws.
        for (int i = 0; i < posts.getChildCount(); i++) {
            row = HeadlineTest.texts(posts.getChildAt(i)).contains("好吃") ? posts.getChildAt(i) : row;
        }
        View forumName = row.findViewById(R.id.forumLl);
        assertTrue(HeadlineTest.texts(forumName).contains("美食"));
        Taps.tap(forumName);
        Intent next = shadowOf(topic).getNextStartedActivity();
        assertEquals(ForumActivity.class.getName(), next.getComponent().getClassName());
        // The started intent must target ForumActivity with forum_code 美食, the forum of the tapped
        // post.
        assertEquals("美食", next.getStringExtra("forum_code"));
    }

    @Test
    public void topicPopUpAdEndsInACornerAdThatCloses() {
        CityInfo city = new CityInfo();
        city.setCitySite(1);
        city.setCityName("嵊州");
        city.setDomainName("shengzhou");
        SettingCacheUtils.putCityInfo(city);
        // The site id is reset to 1 along with the stored city, and earlier pop ads of site 1 are
        // removed before this one is added.
        ChInfoManager.INSTANCE.resetSiteId(1);
        store.addTopic(1, "topicP", "元宵灯会", "");
        store.removeAds("pop", 1);
        Store.Ad ad = new Store.Ad(store.newId(), "pop", 1, 153);
        ad.fields.put("Id", (int) ad.id);
        ad.fields.put("PopImage", "http://img.testhost.example/ad/image?id=" + ad.id);
        ad.fields.put("Corner", "http://img.testhost.example/ad/image?id=" + ad.id);
        ad.fields.put("Link", "http://m.testhost.example/ad/lantern.html");
        ad.fields.put("DisplayFrequency", 2);
        store.addAd(ad);

        TopicActivity topic = open(TopicActivity.class, host -> ActivityJump.startTopicActivity(host, "topicP", false));
        // The pop-up's countdown ends: the ad moves to the corner, whose close button shows once it has slid in.
        waitFor(() -> shadowOf(topic.getApplication()).getLatestPopupWindow() instanceof ModuleAdPopWin
                && !shadowOf(topic.getApplication()).getLatestPopupWindow().isShowing());
        View corner = topic.findViewById(R.id.cornerFloatFL);
        waitFor(() -> corner.getVisibility() == View.VISIBLE && topic.findViewById(R.id.cornerFloatIv).isEnabled());
        assertTrue(topic.findViewById(R.id.cornerFloatIv).isEnabled());
        // Three seconds of main-looper time let the corner's slide-in finish, after which closeIv
        // must be visible.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, topic.findViewById(R.id.closeIv).getVisibility());
        Taps.tap(topic.findViewById(R.id.closeIv));
        // The close tap hides the whole corner container, not just its image.
        assertEquals(View.GONE, corner.getVisibility());
    }

    @Test
    public void followWithoutLoginOpensLogin() {
        store.addTopic(1, "topicD", "夜市小吃", "");
        TopicActivity topic = open(TopicActivity.class, host -> ActivityJump.startTopicActivity(host, "topicD", false));
        waitFor(() -> topic.findViewById(R.id.followButton) != null);
        topic.findViewById(R.id.followButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without a token, the follow click starts an activity whose class name contains Login,
        // and no tagfav mark is stored under user id 0.
        Intent next = shadowOf(topic).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().contains("Login"));
        assertFalse(store.marked("tagfav:0", "topicD"));
    }

    @Test
    public void topicDetailKeepsItsGroupFlagThroughAParcel() {
        store.addTopic(1, "topicG", "邻里互助群", "");
        store.mark("group-tags", "topicG", true);
        TopicActivity topic = open(TopicActivity.class, host -> ActivityJump.startTopicActivity(host, "topicG", false));
        // Waiting for the TopicCommonFragment tagged by its class name ensures its arguments,
        // which hold tag_detail, are in place.
        waitFor(() -> topic.getSupportFragmentManager().findFragmentByTag(TopicCommonFragment.class.getName()) != null);
        // The page hands the detail to its list fragment in the arguments, which are parcelled with the saved state.
        TagDetail detail = topic.getSupportFragmentManager().findFragmentByTag(TopicCommonFragment.class.getName())
                .getArguments().getParcelable("tag_detail");
        assertTrue(detail.getIsGroupTag());
        // Writes the detail into a Parcel and rewinds to position 0 so the read starts at the
        // first byte written. It then rebuilds the detail through CREATOR and recycles the Parcel;
        // the group flag and the key must survive the round trip.
        Parcel parcel = Parcel.obtain();
        detail.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        TagDetail back = TagDetail.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertTrue(back.getIsGroupTag());
        assertEquals("topicG", back.getKey());
    }
}
