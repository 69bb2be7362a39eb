/*
 * These Robolectric tests seed a stub backend store with a reader, an author and posts, open
 * DetailActivity through the app's own jump or link code, and check both the screen and the store.
 * The seed method runs before each test and sets the shared fields store, reader and post. A test
 * may replace post before calling openDetail, which reads the Id of whatever post holds at that
 * moment. Results arrive asynchronously, so each check first waits with waitFor or idleUntil and
 * then asserts. The helpers texts and shows search view trees for text, and detailFragment exposes
 * the fragment so a test can call favMsg directly.
 */
package com.zenneto.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenneto.scheme.IndentifyScheme;
import com.zenneto.stubserver.BackendServer;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.testing.Taps;
import com.zenneto.testing.Waits;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.DetailActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.PayOrderActivity;
import com.zenneto.ui.fragment.DetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import static com.zenneto.testing.Waits.idleUntil;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Post detail: a stored post opened the way the feed opens it; favourite and unfavourite. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    private Store store;
    private Store.User reader;
    /**
     * The post map returned by addPost; openDetail reads its "Id" entry, so reassigning this field
     * changes which post the next openDetail opens.
     */
    private Map<String, Object> post;

    public static BackendServer startBackend() {
        return Backend.start();
    }

    @Before
    public void seed() {
        // A fresh backend is started for each test, so coins, favourites, gifts and orders never
        // carry over between tests.
        BackendServer server = startBackend();
        store = server.store();
        Store.User author = store.user(10002);
        reader = store.user(10001);
        post = store.addPost(author, 1, "美食", "老街的早餐", "豆浆油条配小笼包", "", "");
        // The second post exists only so that its body text can be asserted absent from the first
        // post's screen.
        store.addPost(author, 1, "美食", "夜市", "烤串和冰粉", "", "");
        // Requests from the app are now made as the reader (10001), not the author; tests that
        // need the author replace this token.
        MyApplication.getInstance().setAccessToken(store.login(reader));
    }

    /**
     * A pre-order, depth-first walk that appends the text of every TextView with non-empty text to
     * out and returns out. For example, a layout holding a title "A", an empty label and a nested
     * "B" yields [A, B].
     */
    public static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * This is a substring test over every text in the window, so shows(a, "老街") is also true when
     * "老街的早餐" is displayed.
     */
    public static boolean shows(Activity a, String text) {
        for (String t : texts(a.getWindow().getDecorView(), new ArrayList<>())) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The host activity only records the intent that startDetailActivity produces; that intent is
     * consumed, checked for its target class, and passed to the built DetailActivity so that its
     * extras reach it.
     */
    private DetailActivity openDetail() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startDetailActivity(host, String.valueOf(post.get("Id")));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    /**
     * Returns the first DetailFragment attached to the activity's support fragment manager, or
     * null if none is attached.
     */
    static DetailFragment detailFragment(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DetailFragment) {
                return (DetailFragment) f;
            }
        }
        return null;
    }

    @Test
    public void opensStoredPostAndFavouritesIt() {
        // The reader's coin balance is captured before opening, so any reading award can be
        // detected later.
        int coins = store.coins(reader.id);
        DetailActivity detail = openDetail();
        waitFor(() -> shows(detail, "老街的早餐"));
        // The message lists every text found on screen, which makes a failure readable.
        assertTrue(texts(detail.getWindow().getDecorView(), new ArrayList<>()).toString(), shows(detail, "老街的早餐"));
        assertTrue(shows(detail, store.user(10002).userName));
        assertFalse(shows(detail, "烤串和冰粉"));
        // a plain post (no reading task) earns no reading award, and no network complaint
        idleUntil(() -> store.coins(reader.id) != coins, 5000);
        // The wait gives a change up to 5000 ms to show up; the equality then confirms that no
        // change came.
        assertEquals(coins, store.coins(reader.id));
        assertFalse(ShadowToast.showedToast(detail.getString(com.zenneto.ui.R.string.network_error_desert_tip)));

        String id = String.valueOf(post.get("Id"));
        DetailFragment fragment = detailFragment(detail);
        // favMsg toggles the favourite: this first call marks the post in the "fav:" set for
        // reader 10001, and the second call further down clears it again.
        fragment.favMsg();
        waitFor(() -> store.marked("fav:" + reader.id, id));
        assertTrue(store.marked("fav:" + reader.id, id));
        String faved = detail.getString(com.zenneto.ui.R.string.detail_faved);
        waitFor(() -> ShadowToast.showedToast(faved));
        assertTrue(ShadowToast.showedToast(faved));

        fragment.favMsg();
        waitFor(() -> !store.marked("fav:" + reader.id, id));
        assertFalse(store.marked("fav:" + reader.id, id));
        String cancelled = detail.getString(com.zenneto.ui.R.string.detail_cancel_fav);
        waitFor(() -> ShadowToast.showedToast(cancelled));
        assertTrue(ShadowToast.showedToast(cancelled));
    }

    @Test
    public void opensAVideoPostInItsPlayer() {
        // The video post replaces the seeded one before openDetail, so the detail screen opens
        // this post.
        post = store.addPost(store.user(10002), 1, "视频", "", "江边夜景", "", "");
        // The video fields are set on the returned map after addPost and before the detail screen
        // is opened. The clip is 640 by 360 and 12 seconds long, with a URL built from the post's
        // Id.
        post.put("Videos", List.of(Map.of("Src", "http://video.testhost.example/" + post.get("Id") + ".mp4",
                "Width", 640, "Height", 360, "Second", 12)));
        post.put("UseVideoStyle", 1);
        DetailActivity detail = openDetail();
        View screen = detail.findViewById(com.zenneto.ui.R.id.videoPlayScreen);
        // A positive height shows that the player screen has been sized for the video, not just
        // made visible.
        waitFor(() -> screen.isShown() && screen.getLayoutParams().height > 0);
        assertTrue(screen.isShown());
        assertTrue(screen.getLayoutParams().height > 0);
    }

    @Test
    public void showsTheGiftsGivenOnThePost() {
        String id = String.valueOf(post.get("Id"));
        Store.User other = store.addUser(10012, "送礼的人", "13800000012", "gift123456");
        // The reader gives one entry with a count of 2, and the other user gives two entries with
        // a count of 1 each. Together these make 2 + 1 + 1 = 4, the number expected in "4个礼物".
        store.give(reader.id, 10002, "2030", id, "老街的早餐", id, Map.of(1, 2));
        store.give(other.id, 10002, "2030", id, "老街的早餐", id, Map.of(1, 1, 2, 1));
        DetailActivity detail = openDetail();
        TextView total = detail.findViewById(com.zenneto.ui.R.id.giftTotalCountTv);
        waitFor(() -> total.getText().toString().contains("个礼物"));
        assertTrue(total.getText().toString(), total.getText().toString().contains("4个礼物"));
        RecyclerView gifts = detail.findViewById(com.zenneto.ui.R.id.giftListRv);
        assertEquals(2, gifts.getAdapter().getItemCount());
        // The no-gifts tip stays hidden while a gift list exists.
        assertEquals(View.GONE, detail.findViewById(com.zenneto.ui.R.id.giftTipTv).getVisibility());

        // a post without gifts shows the tip instead of the list
        Map<String, Object> plain = store.addPost(store.user(10002), 1, "美食", "没有礼物", "清汤面", "", "");
        // The field is repointed so that the second openDetail opens the post with no gifts.
        post = plain;
        DetailActivity second = openDetail();
        waitFor(() -> second.findViewById(com.zenneto.ui.R.id.giftListRv).getVisibility() == View.GONE);
        assertEquals(View.GONE, second.findViewById(com.zenneto.ui.R.id.giftListRv).getVisibility());
        assertEquals(View.GONE, second.findViewById(com.zenneto.ui.R.id.giftTotalCountTv).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(com.zenneto.ui.R.id.giftTipTv).getVisibility());
    }

    @Test
    public void aLinkToAMissingPostSaysSoAndReloads() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The link goes through the scheme handler with id 99999, which the seeded store does not
        // hold, so loading must fail.
        new IndentifyScheme().identifyAndJump(host, "com108sq://News?id=99999");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View failed = detail.findViewById(com.zenneto.ui.R.id.tv_error);
        waitFor(failed::isShown);
        assertTrue(shows(detail, detail.getString(com.zenneto.ui.R.string.detail_load_failed)));

        // 重新加载 asks again (the stand-in holds its answer while the store is locked), then fails again
        View progress = detail.findViewById(com.zenneto.ui.R.id.fl_inner);
        // The reload tap and both checks run while this thread holds the store's monitor. That
        // keeps the progress view visible long enough to observe. Once the block exits, the answer
        // arrives and the error view returns.
        synchronized (store) {
            Taps.tapWord(detail.getWindow().getDecorView(), detail.getString(com.zenneto.ui.R.string.reload));
            assertTrue(progress.isShown());
            assertFalse(failed.isShown());
        }
        waitFor(failed::isShown);
    }

    @Test
    public void authorBuysAnEffectAndGoesToCheckout() {
        Store.User author = store.user(10002);
        // From here on the app acts as the post's author, for whom the buy-effect button is
        // expected to become visible.
        MyApplication.getInstance().setAccessToken(store.login(author));
        DetailActivity detail = openDetail();
        View buy = detail.findViewById(com.zenneto.ui.R.id.addEffectTv);
        waitFor(() -> buy.getVisibility() == View.VISIBLE && shows(detail, "老街的早餐"));
        buy.performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(texts(pop.getContentView(), new ArrayList<>()).toString(),
                texts(pop.getContentView(), new ArrayList<>()).contains("商家背景"));
        // the effect paid online: an unpaid order of the author, opened in the checkout
        GridView grid = pop.getContentView().findViewById(com.zenneto.ui.R.id.listGv);
        // Grid position 1 is the effect whose title, "商家背景", becomes the product of the order
        // checked below.
        grid.performItemClick(null, 1, 0);
        ArrayList<View> use = new ArrayList<>();
        pop.getContentView().findViewsWithText(use, detail.getString(com.zenneto.ui.R.string.effect_use), View.FIND_VIEWS_WITH_TEXT);
        // The first view whose text matches the "use effect" string confirms the choice of effect.
        use.get(0).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // This consumes the started intent, which must target the checkout screen.
        Intent checkout = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), checkout.getComponent().getClassName());
        Store.Order order = store.orders(author.id, false).get(0);
        assertEquals("商家背景", order.product);
        // Both sides are compared as strings, so the test does not depend on the numeric type of
        // the PayOrderId extra.
        assertEquals(String.valueOf(order.id), String.valueOf(checkout.getExtras().get("PayOrderId")));
    }

    @Test
    public void authorBuysAnEffectWithCoinsAndItFloatsOverThePost() {
        Store.User author = store.user(10002);
        MyApplication.getInstance().setAccessToken(store.login(author));
        int coins = store.coins(author.id);
        // This opens the detail screen through CommentListTest's helper instead of this class's
        // openDetail.
        DetailActivity detail = CommentListTest.openDetail(String.valueOf(post.get("Id")));
        // 购买特效 in the title bar
        View buy = detail.findViewById(com.zenneto.ui.R.id.titleBarAddEffectTv);
        waitFor(() -> buy.getVisibility() == View.VISIBLE);
        Taps.tap(buy);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // 烟花, paid in coins: 50 and 10 granted
        ((GridView) pop.findViewById(com.zenneto.ui.R.id.listGv)).performItemClick(null, 0, 0);
        ArrayList<View> use = new ArrayList<>();
        pop.findViewsWithText(use, detail.getString(com.zenneto.ui.R.string.effect_use), View.FIND_VIEWS_WITH_TEXT);
        Taps.tap(use.get(0));
        waitFor(() -> ShadowToast.showedToast(detail.getString(com.zenneto.ui.R.string.effect_buy_success)));
        // The 60 coins are the 50 and 10 granted, both paid by the author.
        assertEquals(coins - 60, store.coins(author.id));

        // The bought effect floats over the post (placed by RelativeLayout rules), its title its word.
        View effect = detail.findViewById(com.zenneto.ui.R.id.effectFloatRl);
        waitFor(() -> effect.isShown() && texts(effect, new ArrayList<>()).contains("烟花"));
        // with its picture, fetched from the address the stand-in gave it
        android.widget.ImageView picture = detail.findViewById(com.zenneto.ui.R.id.effectFloatIv);
        waitFor(() -> picture.getDrawable() != null);
        // Extra idle time lets layout settle before the effect's on-screen bounds are measured.
        Waits.idle(500);
        android.graphics.Rect onScreen = new android.graphics.Rect();
        // getGlobalVisibleRect returns true only when some part of the view is visible in the
        // window.
        assertTrue(effect.getGlobalVisibleRect(onScreen) && effect.getWidth() > 0);

        // Tapped, it plays its fireworks over the page; the author earns none of the coins he granted.
        Taps.tap(effect);
        View fireworks = detail.findViewById(com.zenneto.ui.R.id.yanHuaRl);
        // While the fireworks play, the effect view is disabled; after playback it is enabled
        // again.
        waitFor(() -> fireworks.isShown() && !effect.isEnabled());
        waitFor(() -> !fireworks.isShown() && effect.isEnabled());
        // The balance is still 60 below the start, so tapping his own effect returned none of the
        // granted coins to the author.
        assertEquals(coins - 60, store.coins(author.id));
    }
}
