/*
 * Drives MainActivity under Robolectric against the in-process Backend, seeded in setUp with the
 * protocol marked as shown, a stored city with site 1 and a push start status and time.
 * tabsSwitchAndScanOpens clicks the four bottom tabs and records which fragment is visible in
 * R.id.content after each click, then opens the scanner. versionCheckAndEntries has the Backend's
 * store offer an update before the activity is built, checks the dialog text, and then opens the
 * search, message and write entries. Before each click a ShadowSystemClock advance moves time past
 * the app's fast-click guard so the click is not swallowed.
 */
package com.zenneto.start;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.city.CityInfo;
import com.zenneto.config.ChInfoManager;
import com.zenneto.sharedpreferences.PushSwitchSp;
import com.zenneto.testing.Backend;
import com.zenneto.testing.Taps;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.CustomScannerActivity;
import com.zenneto.ui.activity.EditActivity;
import com.zenneto.ui.activity.MainActivity;
import com.zenneto.ui.activity.MessageActivity;
import com.zenneto.ui.activity.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.zenneto.testing.Waits.idle;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen: the bottom tabs switch the shown page; the scan, search, message and write entries open their
 * screens; the version check runs against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    private Application app;

    @Before
    public void setUp() {
        // Seeds the shared state before any activity is built: the protocol flag, a city with site
        // 1, and the push start status and time.
        Backend.start();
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

    @Test
    public void tabsSwitchAndScanOpens() {
        // setup() runs create, start and resume, and idle(1000) lets posted work and Backend
        // replies settle before the first tab click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        idle(1000);
        // A set, so if two tabs showed the same fragment class the size check after the loop would
        // fall below 4.
        Set<String> shown = new LinkedHashSet<>();
        for (int id : new int[]{R.id.square, R.id.msg, R.id.my, R.id.local}) {
            // The tabs share one fast-click guard (500 ms).
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            main.findViewById(id).performClick();
            idle(800);
            List<String> visible = new ArrayList<>();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only unhidden fragments in the content container count, so two pages visible at
                // once fail the next assertion with the list as its message.
                if (f.isAdded() && !f.isHidden() && f.getId() == R.id.content) {
                    visible.add(f.getClass().getSimpleName());
                }
            }
            assertEquals(visible.toString(), 1, visible.size());
            shown.add(visible.get(0));
        }
        // Four tabs giving four distinct class names shows that each tab brings up its own page.
        assertEquals(shown.toString(), 4, shown.size());

        // The scan entry opens the QR screen once the camera is allowed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Another one-second advance clears the guard left by the last tab click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        main.findViewById(R.id.scanCodeIb).performClick();
        idle(500);
        // Returns the next recorded start, so this relies on the tab clicks having started no
        // activity.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CustomScannerActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A newer version offered by the stand-in is announced on start; the search, message and write entries open their screens. */
    @Test
    public void versionCheckAndEntries() {
        // The keys describe the update the store hands to the app's version check; the version
        // 99.1.0 is meant to be newer than the installed one.
        Map<String, Object> update = new LinkedHashMap<>();
        update.put("Type", 1);
        update.put("RemainStrategy", 1);
        update.put("Version", "99.1.0");
        update.put("Title", "发现新版本 99.1.0");
        update.put("Content", "更快更稳定");
        update.put("ApkLink", "http://example.invalid/app.apk");
        // Backend.start() reaches the same store again; the offer must be in place before the
        // activity is built, because the check runs when the screen starts.
        Backend.start().store().offerUpdate(update);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // The check's answer arrives asynchronously, so the test polls until a dialog is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // texts flattens every TextView in the dialog, so the title is found whatever layout holds
        // it.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发现新版本 99.1.0"));
        ShadowDialog.getLatestDialog().dismiss();
        // Withdrawing the offer stops the store from offering the update to later launches.
        Backend.start().store().offerUpdate(null);

        assertEquals(SearchActivity.class.getName(), open(main, R.id.searchRl).getComponent().getClassName());
        assertEquals(MessageActivity.class.getName(), open(main, R.id.messageIv).getComponent().getClassName());
        // The write button offers the post types; the first one opens the editor.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        // tapWord finds the word inside the content container and taps it; the ten-minute advance
        // before it clears the click guard.
        Taps.tapWord(main.findViewById(R.id.content), "发帖");
        idle(300);
        // The latest popup window is the post type chooser; child 0 of postInfoTypeLl is the first
        // type.
        PopupWindow types = shadowOf(app).getLatestPopupWindow();
        ViewGroup rows = types.getContentView().findViewById(R.id.postInfoTypeLl);
        rows.getChildAt(0).performClick();
        idle(300);
        assertEquals(EditActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Advances the clock, clicks the view with the given id, idles 300 ms and returns the next
     * started intent, or null if nothing was started.
     */
    private Intent open(MainActivity main, int id) {
        // The click guard is static: clear it of the clock of a test run before.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        main.findViewById(id).performClick();
        idle(300);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Depth-first, so a view's own text comes before its children's and the list follows layout
     * order; views that are not TextViews add nothing themselves.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
