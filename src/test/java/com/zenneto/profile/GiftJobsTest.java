/*
 * Robolectric tests of gifts: the received and sent lists, the givers' and receivers' ranking,
 * gift pop-ups on a post and on a user's page, bought effects and the rewards web page. Each test
 * starts the backend with Backend.start, writes users, givings, posts or effects into its store,
 * logs a user in with store.login and opens the screen from a plain launcher activity. Assertions
 * read visible texts with Ui.texts and poll with waitFor until the asynchronous loads land; where
 * coins move, the store's balance and its givings list are checked too. Gift maps pass gift id to
 * count, so Map.of(2, 10) is ten of gift 2.
 */
package com.zenneto.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.testing.Taps;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.logic.IdentifyUrl;
import com.zenneto.ui.activity.DetailActivity;
import com.zenneto.ui.activity.GiftActivity;
import com.zenneto.ui.activity.GiftStatisticActivity;
import com.zenneto.ui.activity.MyEffectActivity;
import com.zenneto.ui.activity.MyRewardActivity;
import com.zenneto.org.pulltorefresh.library.PullToRefreshListView;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.PersonalInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static com.zenneto.pay.Ui.texts;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gifts received and sent, on givings kept by the stand-in; the gift sheets measured as on the host's screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GiftJobsTest {

    @Test
    public void receivedAndSentGiftLists() {
        Store store = Backend.start().store();
        // User 10002 gives 10001 two of gift 1 and one of gift 3; 10001 gives 10002 one of gift 2.
        store.give(10002, 10001, "2030", "77", "【美食】小笼包", "77", Map.of(1, 2));
        store.give(10002, 10001, "2030", "78", "【美食】年糕", "78", Map.of(3, 1));
        store.give(10001, 10002, "2030", "79", "【本地新闻】修路", "79", Map.of(2, 1));
        MyApplication.getInstance().setAccessToken(store.login(store.user(10001)));
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();

        ActivityJump.startGiftActivity(launcher);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(GiftActivity.class.getName(), intent.getComponent().getClassName());
        GiftActivity gifts = Robolectric.buildActivity(GiftActivity.class, intent).setup().get();
        // The received tab shows the giver's name and both counts; the second supplier gives the
        // visible texts as the failure message.
        waitFor(() -> {
            List<String> shown = texts(gifts.getWindow().getDecorView());
            return shown.contains("阿强") && shown.contains("x1") && shown.contains("x2");
        }, () -> texts(gifts.getWindow().getDecorView()).toString());

        // On the sent tab only 10001's own single gift shows, so x1 is there and x2 is not.
        gifts.findViewById(R.id.right_tab_btn).performClick();
        waitFor(() -> {
            List<String> shown = texts(gifts.getWindow().getDecorView());
            return shown.contains("x1") && !shown.contains("x2");
        }, () -> texts(gifts.getWindow().getDecorView()).toString());
    }

    @Test
    public void giftRankingByGiversAndReceivers() {
        // Users of their own, so the other tests' givings stay below them.
        Store store = Backend.start().store();
        store.addUser(10011, "老周", "13800000011", "zhou123456");
        store.addUser(10012, "阿梅", "13800000012", "mei123456");
        store.addUser(10013, "小武", "13800000013", "wu123456");
        // Gift 2 costs 30 and gift 3 66, so givers spend 10012: 7 × 66 = 462, 10013: 13 × 30 =
        // 390, 10011: 12 × 30 = 360, which puts the logged-in 10011 third among givers.
        store.give(10012, 10011, "2030", "80", "t", "80", Map.of(3, 7));
        store.give(10013, 10011, "2030", "81", "t", "81", Map.of(2, 13));
        store.give(10011, 10012, "2030", "82", "t", "82", Map.of(2, 12));
        MyApplication.getInstance().setAccessToken(store.login(store.user(10011)));
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();

        // identify must accept an address whose jump_type is gift_list and start the ranking
        // screen.
        assertTrue(new IdentifyUrl(launcher).identify("http://m.example.org/rank.html?jump_type=gift_list"));
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(GiftStatisticActivity.class.getName(), intent.getComponent().getClassName());
        GiftStatisticActivity ranking = Robolectric.buildActivity(GiftStatisticActivity.class, intent).setup().get();
        TextView myRank = ranking.findViewById(R.id.myRankTv);
        TextView myTotal = ranking.findViewById(R.id.myTotalCoinsTv);
        // Givers today: 阿梅 462, 小武 390, me 360 coins.
        waitFor(() -> "3".contentEquals(myRank.getText()) && "360".contentEquals(myTotal.getText()),
                () -> texts(ranking.getWindow().getDecorView()).toString());
        // The givers' list must run 462, 390, 360 from top to bottom.
        List<String> givers = texts(ranking.findViewById(R.id.listView));
        assertTrue(givers.toString(), givers.indexOf("阿梅") >= 0
                && givers.indexOf("阿梅") < givers.indexOf("小武") && givers.indexOf("小武") < givers.indexOf("老周"));

        Taps.tap(ranking.findViewById(R.id.recvLl));
        // As a receiver 10011 got 462 + 390 = 852 coins, first place.
        waitFor(() -> "1".contentEquals(myRank.getText()) && "852".contentEquals(myTotal.getText()));
        Taps.tap(ranking.findViewById(R.id.monthTv));
        // The month view must keep rank 1 and 852 and list the top giver.
        waitFor(() -> "1".contentEquals(myRank.getText()) && "852".contentEquals(myTotal.getText())
                && texts(ranking.findViewById(R.id.listView)).contains("阿梅"));
    }

    @Test
    public void giftPopUpOnAPostPaysInCoinsAndListsTheGift() {
        Store store = Backend.start().store();
        Map<String, Object> post = store.addPost(store.user(10002), 1, "美食", "老街的早餐", "豆浆油条配小笼包", "", "");
        String postId = String.valueOf(post.get("Id"));
        MyApplication.getInstance().setAccessToken(store.login(store.user(10001)));
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startDetailActivity(launcher, postId);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // the post's page finishes loading in its web view, as on a phone
        waitFor(() -> detail.findViewById(R.id.webview) != null
                && shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl() != null);
        WebView body = detail.findViewById(R.id.webview);
        // Robolectric's WebView loads nothing, so the page finish is signalled by hand with the
        // last loaded address; only after it is the gift button polled for.
        shadowOf(body).getWebViewClient().onPageFinished(body, shadowOf(body).getLastLoadedUrl());
        View give = detail.findViewById(R.id.giftGiveLl);
        waitFor(() -> give != null && give.isShown(), () -> texts(detail.getWindow().getDecorView()).toString());
        // Balance before giving, so each later check compares against it.
        int coins = store.coins(10001);

        Taps.tapWord(give, "送礼物给TA");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The second gift (咖啡, 30 coins): a finger on it selects it, a finger on its 赠送 takes it.
        Taps.tapWord(list, "咖啡");
        Taps.tapWord(list, "赠送");
        // The count sheet is a new pop-up, told apart from the gift list by its content view.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView() != list);
        View count = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // 108 of them cost more than the coins: refused with a tip.
        Taps.tapWord(count, "送108个");
        Taps.tapWord(count, "赠送");
        assertEquals(detail.getString(R.string.gift_coins_insufficient),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(coins, store.coins(10001));

        Taps.tapWord(count, "送10个");
        Taps.tapWord(count, "赠送");
        // Ten of gift 2 cost 10 × 30 = 300 coins.
        waitFor(() -> store.coins(10001) == coins - 300);
        // The first giving in the store's list is checked as this one: receiver 10002, the post's
        // id, ten of gift 2.
        Store.Giving given = store.givings().get(0);
        assertEquals(10002, given.receiverId);
        assertEquals(postId, given.topicId);
        assertEquals(Map.of(2, 10), given.gifts);
        // The post's gift row shows it, with the gift's picture.
        waitFor(() -> texts(detail.findViewById(R.id.giftListRv)).contains("+10"));
        android.widget.ImageView icon = detail.findViewById(R.id.giftListRv).findViewById(R.id.giftIconIv);
        waitFor(() -> icon.getDrawable() != null);
    }

    @Test
    public void giftFromAUsersPagePaysInCoinsForThatUser() {
        // A giver of its own, who stays below the ranking test's givers.
        Store store = Backend.start().store();
        // A separate giver with id 10024, so the ranking test's order is not changed by this
        // giving.
        Store.User giver = store.addUser(10024, "小陈", "13800000024", "chen123456");
        MyApplication.getInstance().setAccessToken(store.login(giver));
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startPersonalInfoActivity(launcher, 10002, "阿强");
        PersonalInfoActivity page = Robolectric.buildActivity(PersonalInfoActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        View give = page.findViewById(R.id.ly_gift);
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("阿强") && give.isShown());
        int coins = store.coins(giver.id);

        Taps.tapWord(give, "送礼物给TA");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The third gift (蛋糕, 66 coins), picked and taken by a finger; one of it.
        Taps.tapWord(list, "蛋糕");
        Taps.tapWord(list, "赠送");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView() != list);
        View count = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Taps.tapWord(count, "送1个");
        Taps.tapWord(count, "赠送");
        // One of gift 3 costs 66; on timeout the latest toast text is reported.
        waitFor(() -> store.coins(giver.id) == coins - 66, () -> String.valueOf(ShadowToast.getTextOfLatestToast()));
        // Success is confirmed by the latest dialog's text.
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("礼物赠送成功"));
        Store.Giving given = store.givings().get(0);
        assertEquals(10002, given.receiverId);
        assertEquals(Map.of(3, 1), given.gifts);
    }

    @Test
    public void myEffectsListOpensTheirPosts() {
        Store store = Backend.start().store();
        store.addUser(10021, "阿亮", "13800000021", "liang123456");
        MyApplication.getInstance().setAccessToken(store.login(store.user(10021)));
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // No effects bought yet: the empty tip.
        MyEffectActivity none = Robolectric.buildActivity(MyEffectActivity.class, new Intent(launcher, MyEffectActivity.class)).setup().get();
        waitFor(() -> none.findViewById(R.id.listView).getVisibility() != View.VISIBLE
                || texts(((PullToRefreshListView) none.findViewById(R.id.listView)).getRefreshableView()).stream().noneMatch(t -> t.startsWith("消耗金币")));

        // Two effects for user 10021, the second costing 80, which the list shows as 消耗金币：80金币.
        store.effects(10021).add(Map.of("InfoId", "301", "Title", "烟花", "BuyGoldCoin", 50, "Status", 1, "CreateDate", "2030-05-01"));
        store.effects(10021).add(Map.of("InfoId", "302", "Title", "彩虹", "BuyGoldCoin", 80, "Status", 1, "CreateDate", "2030-05-02"));
        // As MyFragment's entry starts it.
        MyEffectActivity effects = Robolectric.buildActivity(MyEffectActivity.class, new Intent(launcher, MyEffectActivity.class)).setup().get();
        ListView list = ((PullToRefreshListView) effects.findViewById(R.id.listView)).getRefreshableView();
        waitFor(() -> texts(list).containsAll(List.of("烟花", "彩虹", "消耗金币：80金币")), () -> texts(effects.getWindow().getDecorView()).toString());
        // Position 0 is the list's loading header: the second row is position 2.
        list.performItemClick(null, 2, 1);
        Intent post = shadowOf(effects).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), post.getComponent().getClassName());
        // The detail intent's extras must carry the second effect's InfoId.
        assertTrue(String.valueOf(post.getExtras()).contains("302"));
    }

    @Test
    public void myRewardsPageHandsTheExchangeToItsScript() throws Exception {
        Store store = Backend.start().store();
        MyApplication.getInstance().setAccessToken(store.login(store.user(10001)));
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // As the invite and task centre pages start it.
        MyRewardActivity reward = Robolectric.buildActivity(MyRewardActivity.class, new Intent(launcher, MyRewardActivity.class)).setup().get();
        WebView web = reward.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/zt/spread/myReward/myReward.html"));
        // The page's JavaScript interface is taken from the WebView shadow and called by
        // reflection, as the page's script would.
        Object bridge = shadowOf(web).getJavascriptInterface("ZenneToJSBridge");
        bridge.getClass().getMethod("showConfirm", String.class, int.class).invoke(bridge, "13900000009", 10);
        // The screen answers by loading a javascript: address that calls forApp.sendExchange.
        waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:forApp.sendExchange('"));

        // The next visit fills in the phone last used, once the page has loaded.
        MyRewardActivity again = Robolectric.buildActivity(MyRewardActivity.class, new Intent(launcher, MyRewardActivity.class)).setup().get();
        WebView page = again.findViewById(R.id.webview);
        // The page finish is signalled by hand, after which the screen must load a javascript:
        // address ending with the phone passed to showConfirm.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("','13900000009');"));
    }
}
