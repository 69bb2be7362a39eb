/*
 * Opens CityListActivity through ActivityJump on a small w320dp-h240dp screen and checks the
 * located-city row and the letter index. A Geocoder shadow resolves every fix to the static city
 * and district fields, which setUp resets, so the location step needs no network. A supported
 * district shows its short name, and a tap stores its site and starts MainActivity. An unsupported
 * place gets a not-supported suffix and starts nothing. With location permissions denied, a prompt
 * shows whose button opens a permission dialog. Touches on the letter view change the list's
 * selected position.
 */
package com.zenneto.start;

import android.app.Activity;
import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.city.CityInfo;
import com.zenneto.map.LocationPickTest;
import com.zenneto.pay.Ui;
import com.zenneto.testing.Backend;
import com.zenneto.testing.Taps;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.CityListActivity;
import com.zenneto.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static com.zenneto.testing.Waits.idle;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The city list's letter index and its located city (the device's own fix and geocoder: no network). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h240dp", shadows = CityIndexTest.CityGeocoder.class)
public class CityIndexTest {

    /** The device's geocoder places every fix in the district and city set here. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Static so a test can change them before open(); setUp sets them back, since a change
         * would otherwise carry into later tests.
         */
        static String city = "绍兴市", district = "新昌县";

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // The coordinates and max are ignored, and exactly one address is returned, with a
            // fixed admin area.
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("浙江省");
            address.setLocality(city);
            address.setSubLocality(district);
            return Collections.singletonList(address);
        }
    }

    private Application app;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        // Storing an empty CityInfo leaves no site from an earlier test.
        SettingCacheUtils.putCityInfo(new CityInfo());
        CityGeocoder.city = "绍兴市";
        CityGeocoder.district = "新昌县";
    }

    /** The located district's site is shown; a tap stores it and opens the main screen. */
    @Test
    public void locatedCityPicked() {
        LocationPickTest.deviceLocation(true);
        Activity cities = open();
        TextView located = cities.findViewById(R.id.locate_city);
        // The district shows without its 县 suffix.
        waitFor(() -> "新昌".contentEquals(located.getText()));
        cities.findViewById(R.id.ly_locate_city).performClick();
        idle(300);
        // A tap on the located row stores site id 2 for this district.
        assertEquals(2, SettingCacheUtils.getSiteId());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A place without a site is named as not opened and can't be picked; with the device's location off a prompt shows. */
    @Test
    public void locatedCityWithoutSiteAndLocationOff() {
        CityGeocoder.city = "杭州市";
        CityGeocoder.district = "西湖区";
        LocationPickTest.deviceLocation(true);
        Activity cities = open();
        TextView located = cities.findViewById(R.id.locate_city);
        // The city shows without its 市 suffix and with the not-supported text in parentheses.
        String expected = "杭州(" + app.getString(R.string.city_not_support) + ")";
        waitFor(() -> expected.contentEquals(located.getText()));
        cities.findViewById(R.id.ly_locate_city).performClick();
        idle(300);
        // Null means the tap started no screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        // With both location permissions denied, a freshly opened list can't locate and shows its
        // prompt instead.
        shadowOf(app).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity again = open();
        waitFor(() -> again.findViewById(R.id.openLocTv).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.city_location_open_tip), ((TextView) again.findViewById(R.id.locate_city)).getText().toString());
        // 去开启 asks for the location permission again
        Taps.tapWord(again.getWindow().getDecorView(), app.getString(R.string.city_location_tip_positive));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Ui.texts gathers the dialog's texts, so the check passes if any of them is the
        // permission text.
        assertTrue(Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(app.getString(R.string.permission_apply)));
    }

    /** Touching a region letter selects its first city; "热门" the header; a touch above the letters changes nothing. */
    @Test
    public void letterIndexScrolls() {
        Activity cities = open();
        ListView list = cities.findViewById(R.id.city_list);
        // Waits until the list has a row beyond its headers, so the letter index has entries to
        // select.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        View letters = cities.findViewById(R.id.cityLetterListView);
        int middle = letters.getHeight() / 2;
        // Two letters ("热门", "浙江") sit centred: just below the middle is the second.
        touch(letters, middle + 2);
        assertEquals(1, list.getSelectedItemPosition());
        // y = 1 lies above both entries, so the selection stays at 1 from the previous touch.
        touch(letters, 1);
        assertEquals(1, list.getSelectedItemPosition());
        // y = middle - 2 falls in the first entry, which selects the header at position 0.
        touch(letters, middle - 2);
        assertEquals(0, list.getSelectedItemPosition());
    }

    /**
     * Sends a down and an up at the same point (x = 10) and moment, then idles 200 ms so the
     * selection is applied before the caller reads it.
     */
    public static void touch(View letters, float y) {
        long now = SystemClock.uptimeMillis();
        letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
        idle(200);
    }

    /**
     * Starts the list from a bare host with the "first_open" extra, then builds the screen from
     * the intent the host recorded.
     */
    private Activity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startCityListActivity(host, "first_open");
        return Robolectric.buildActivity(CityListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }
}
