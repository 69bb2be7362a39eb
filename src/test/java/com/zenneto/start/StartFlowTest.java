/*
 * Tests the first start through WelcomeActivity, the protocol dialogs and CityListActivity, with
 * the Backend serving the city list. Each test sets the protocol flag or an empty CityInfo itself.
 * launch resolves the package's launch intent and builds the activity it names. waitForNext polls
 * for the next started intent that has a component. Started activities are only recorded, not run,
 * so each following screen is built by hand from its recorded intent, as the city list is.
 */
package com.zenneto.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.city.CityInfo;
import com.zenneto.config.ChInfoManager;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.CityListActivity;
import com.zenneto.ui.activity.MainActivity;
import com.zenneto.ui.activity.WebViewProtocolActivity;
import com.zenneto.ui.activity.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.zenneto.testing.Taps.tap;
import static com.zenneto.testing.Waits.idle;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: privacy protocol and the first-run city choice. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private Application app;

    @Before
    public void setUp() {
        // Started before any activity so the city list request gets an answer.
        Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** First run: the protocol shows; agreeing goes on to the city list; a picked city is stored and opens the main screen. */
    @Test
    public void firstRunAgreeThenPickCity() {
        // With the flag false the protocol dialog shows, and the empty CityInfo leaves no city
        // stored.
        ChInfoManager.INSTANCE.saveProtocolShow(false);
        SettingCacheUtils.putCityInfo(new CityInfo());
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("同意并继续", ((TextView) dialog.findViewById(R.id.positiveButton)).getText().toString());
        // Agreeing saves the protocol flag as true, which the assertion after the idle checks.
        tap(dialog.findViewById(R.id.positiveButton));
        idle(300);
        assertTrue(ChInfoManager.INSTANCE.isProtocolShow());

        Intent next = waitForNext();
        assertEquals(CityListActivity.class.getName(), next.getComponent().getClassName());
        Activity cities = Robolectric.buildActivity(CityListActivity.class, next).setup().get();
        ListView list = cities.findViewById(R.id.city_list);
        // waitForCities waits for rows beyond the headers and reads each row's city name.
        List<String> names = waitForCities(list);
        assertTrue(names.toString(), names.contains("嵊州") && names.contains("新昌") && names.contains("诸暨"));

        // Back with no city chosen and none located: a prompt, no screen.
        cities.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key with no city set gives the city_pls_select toast and starts no activity.
        idle(200);
        assertEquals(app.getString(R.string.city_pls_select), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // Adapter positions include the header views, so the header count is added to the index
        // taken from names.
        View item = list.getAdapter().getView(list.getHeaderViewsCount() + names.indexOf("新昌"), null, list);
        item.findViewById(R.id.name_item).performClick();
        idle(500);
        // 新昌 has site 2 in the Backend's city list, and choosing it stores that site.
        assertEquals(2, SettingCacheUtils.getSiteId());
        assertEquals(MainActivity.class.getName(), waitForNext().getComponent().getClassName());
    }

    /** Declining opens a second prompt; declining again opens the full protocol page. */
    @Test
    public void declineProtocol() {
        ChInfoManager.INSTANCE.saveProtocolShow(false);
        launch();
        Dialog first = ShadowDialog.getLatestDialog();
        // The first refusal opens a second dialog instead of closing the flow.
        tap(first.findViewById(R.id.negativeButton));
        idle(200);
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second != first && second.isShowing());
        assertEquals("仍不同意", ((TextView) second.findViewById(R.id.negativeButton)).getText().toString());
        tap(second.findViewById(R.id.negativeButton));
        idle(200);
        // The second refusal starts WebViewProtocolActivity with a url containing protocol, and
        // the flag stays false.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewProtocolActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").contains("protocol"));
        assertTrue(!ChInfoManager.INSTANCE.isProtocolShow());
    }

    /** The stand-in's hot cities head the list; picking one on first open stores its site and opens the main screen. */
    @Test
    public void hotCityPick() {
        SettingCacheUtils.putCityInfo(new CityInfo());
        // A plain Activity hosts the jump, so the city list opens with first_open without going
        // through the welcome screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startCityListActivity(host, "first_open");
        Activity cities = Robolectric.buildActivity(CityListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // hot_city_1 gets its CityInfo tag only once the hot cities have loaded.
        waitFor(() -> cities.findViewById(R.id.hot_city_1) != null && cities.findViewById(R.id.hot_city_1).getTag() != null);
        TextView hot = cities.findViewById(R.id.hot_city_1);
        CityInfo info = (CityInfo) hot.getTag();
        assertEquals(info.getCityName(), hot.getText().toString());
        hot.performClick();
        idle(300);
        assertEquals(info.getCitySite(), SettingCacheUtils.getSiteId());
        // The toast is the city_select text followed by the city name.
        assertEquals(app.getString(R.string.city_select) + info.getCityName(), ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Fails unless the package's launch intent names WelcomeActivity, then builds it and idles 300
     * ms so the protocol dialog can show.
     */
    private WelcomeActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        idle(300);
        return welcome;
    }

    private List<String> waitForCities(ListView list) {
        // Waits until the adapter has more rows than headers; with 1 header and 3 cities, getCount
        // is 4 and the loop reads positions 1 to 3.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        List<String> names = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, list);
            names.add(((TextView) item.findViewById(R.id.city_name)).getText().toString());
        }
        return names;
    }

    private Intent waitForNext() {
        // The array captures the intent inside the lambda; an intent without a component keeps the
        // wait going, and the supplier gives the failure message.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null && next[0].getComponent() != null,
                () -> "no activity started");
        return next[0];
    }
}
