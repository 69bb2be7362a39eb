package com.zenneto.start;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.city.CityInfo;
import com.zenneto.config.ChInfoManager;
import com.zenneto.sharedpreferences.PushSwitchSp;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.CustomScannerActivity;
import com.zenneto.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen: the bottom tabs switch the shown page; the scan entry opens its screen. The "my" tab is
 * left out: MyFragment finds its personal-info views inside R.id.personal_info, which my_layout leaves empty.
 */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    private Application app;

    @Before
    public void setUp() {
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
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        StartFlowTest.idle(1000);
        Set<String> shown = new LinkedHashSet<>();
        for (int id : new int[]{R.id.square, R.id.msg, R.id.local}) {
            // The tabs share one fast-click guard (500 ms).
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            main.findViewById(id).performClick();
            StartFlowTest.idle(800);
            List<String> visible = new ArrayList<>();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isAdded() && !f.isHidden() && f.getId() == R.id.content) {
                    visible.add(f.getClass().getSimpleName());
                }
            }
            assertEquals(visible.toString(), 1, visible.size());
            shown.add(visible.get(0));
        }
        assertEquals(shown.toString(), 3, shown.size());

        // The scan entry opens the QR screen once the camera is allowed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        main.findViewById(R.id.scanCodeIb).performClick();
        StartFlowTest.idle(500);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CustomScannerActivity.class.getName(), next.getComponent().getClassName());
    }
}
