/*
 * Tests the page behind MainActivity's my tab and the sub-station pop-up, using the Backend's
 * Store both to supply data and to read back what the app sent. setUp seeds the same start state
 * as the main screen tests. logIn turns a Store user into an app session through AccountOperation.
 * openMyTab builds MainActivity, clicks the my tab and drains any started intents, so tap sees
 * only the start caused by its own click. withText finds labels in the view tree, and tap returns
 * the class name of the activity a click starts.
 */
package com.zenneto.start;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cloud.objects.ClickEvent;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.city.CityInfo;
import com.zenneto.config.ChInfoManager;
import com.zenneto.logic.AccountOperation;
import com.zenneto.sharedpreferences.PushSwitchSp;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ConsumerOrdersActivity;
import com.zenneto.ui.activity.GameActivity;
import com.zenneto.ui.activity.MainActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.TaskCenterPromotionActivity;
import com.zenneto.ui.activity.WebViewLoveCommunityActivity;
import com.zenneto.ui.view.SettingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import static com.zenneto.testing.Waits.idle;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 page: the login entry, the tiles and service rows the stand-in configures, and the site-switch pop-up. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

    /**
     * Taken from Backend.start() so tests can seed sub-stations, fetch users and read back chosen
     * sub-stations.
     */
    private Store store;
    private Application app;

    @Before
    public void setUp() {
        store = Backend.start().store();
        app = RuntimeEnvironment.getApplication();
        ChInfoManager.INSTANCE.saveProtocolShow(true);
        CityInfo city = new CityInfo();
        city.setCitySite(1);
        city.setCityName("嵊州");
        city.setDomainName("shengzhou");
        SettingCacheUtils.putCityInfo(city);
        new PushSwitchSp(app).saveStartStatus(1);
        new PushSwitchSp(app).saveStartTime();
    }

    private void logIn(Store.User user) {
        AccountOperation operation = new AccountOperation();
        // Builds an AccountInfo from the user's name, encrypted password and id, with the value
        // store.login(user) returns as the last argument, and passes true to login.
        operation.login(operation.new AccountInfo(user.userName, null, user.encPassword, user.id, store.login(user)), true);
    }

    private MainActivity openMyTab() {
        // ClickEvent keeps the last tap's time across tests while the clock starts again: reset it.
        ClickEvent.isFastClick(View.NO_ID);
        // The one-second advance then moves the tab click past the guard's interval.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        idle(1000);
        main.findViewById(R.id.my).performClick();
        idle(1000);
        // Drains every activity started during launch and the tab switch, so the next
        // getNextStartedActivity in tap reflects only the tapped view.
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        return main;
    }

    /** The view showing this text inside root, or null. */
    private static View withText(View root, String text) {
        // Only an exact full-text match on a shown view counts, so a hidden copy of a label is
        // skipped; the first match in depth-first order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Advances one second for the click guard, clicks, idles 300 ms and fails unless an activity
     * was started; returns that activity's class name.
     */
    private String tap(MainActivity main, View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        idle(300);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        return next.getComponent().getClassName();
    }

    /** Logged out, 我的 shows a login entry that opens the login. */
    @Test
    public void loggedOutMyPageOpensTheLogin() {
        // With a null access token the my page takes its logged-out form.
        MyApplication.getInstance().setAccessToken(null);
        MainActivity main = openMyTab();
        View entry = main.findViewById(R.id.logout);
        // Requiring getHeight() > 0 checks that the entry was laid out, not only marked visible.
        assertTrue(entry.isShown() && entry.getHeight() > 0);
        assertNotNull(withText(entry, "登录"));
        // Only a class name containing Login is required, so any login activity passes.
        assertTrue(tap(main, entry).contains("Login"));
    }

    /** Logged in: the stand-in's tiles and service rows show and open their pages; a user with a phone gets no security warning. */
    @Test
    public void tilesAndServiceRowsOpenTheirPages() {
        // User 10001 comes from the store, and its profile supplies the user name awaited below.
        logIn(store.user(10001));
        MainActivity main = openMyTab();
        View page = main.findViewById(R.id.myParentScrollView);
        // The profile, tiles and rows arrive from the stand-in.
        idle(3000);
        // Keeps idling until both configured labels and the profile name appear, since the fixed
        // idle above may not cover every reply.
        waitFor(() -> withText(page, "小游戏") != null && withText(page, "同城交友") != null
                && "城南小李".equals(((TextView) main.findViewById(R.id.user_name)).getText().toString()));
        // An empty item value on the setting row is how the page shows no security warning for
        // this user, who has a phone.
        assertEquals("", ((SettingView) main.findViewById(R.id.setting)).getItemValue());

        // The label is a child TextView, so the click goes to its parent, the tile that handles
        // the tap.
        assertEquals(ConsumerOrdersActivity.class.getName(), tap(main, (View) withText(page, "我的订单").getParent()));
        assertEquals(TaskCenterPromotionActivity.class.getName(), tap(main, (View) withText(page, "任务中心").getParent()));
        assertEquals(GameActivity.class.getName(), tap(main, (View) withText(page, "小游戏").getParent()));
        View row = withText(page, "同城交友");
        // The service row's label is nested deeper, so the loop climbs parents until it reaches
        // the SettingView row; this relies on the label sitting inside one.
        while (!(row instanceof SettingView)) {
            row = (View) row.getParent();
        }
        assertEquals(WebViewLoveCommunityActivity.class.getName(), tap(main, row));
    }

    /** A site with sub-stations offers them once; the choice switches the site and is kept by the stand-in. */
    @Test
    public void subStationChoiceSwitchesTheSite() {
        // Site 1, the city stored in setUp, gets a sub-station entry listing sites 1 and 2, so the
        // app offers the choice at start.
        store.substations.put(1, new Store.Substation("本站已分为两个分站，请选择", List.of(1, 2)));
        // The store keys chosen sub-stations by user id, and the check further down reads this
        // user's entry.
        Store.User user = store.user(10002);
        logIn(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // The pop-up appears only after the Backend answers, hence waitFor rather than a fixed
        // idle.
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null
                && shadowOf(app).getLatestPopupWindow().isShowing());
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        ListView sites = pop.getContentView().findViewById(R.id.listLv);
        assertEquals(2, sites.getAdapter().getCount());
        // Position 1 is site 2; getView builds that row from the adapter so its label can be read.
        View xinchang = sites.getAdapter().getView(1, null, sites);
        assertEquals("新昌", ((TextView) xinchang.findViewById(R.id.siteTv)).getText().toString());
        // performItemClick with position 1 and id 1 selects the row, and okBtn then confirms the
        // choice.
        sites.performItemClick(xinchang, 1, 1);
        pop.getContentView().findViewById(R.id.okBtn).performClick();
        // The choice reaches the store asynchronously; the entry for this user must equal site 2.
        waitFor(() -> Integer.valueOf(2).equals(store.chosenSubstations.get(user.id)));
        // The locally stored site follows the choice, and the pop-up has closed.
        assertEquals(2, SettingCacheUtils.getSiteId());
        assertTrue(!pop.isShowing());
        // The main title hears the change.
        assertEquals("新昌", ((TextView) main.findViewById(R.id.title_txt)).getText().toString());
    }
}
