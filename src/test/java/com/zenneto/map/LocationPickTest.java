/*
 * Drives the post editor's location row in Robolectric against the stub backend. seed() fills the
 * backend's place list and logs in user 10001, and deviceLocation() gives the shadowed
 * LocationManager a fix, or none. openPicker() opens the editor, accepts the location guide, and
 * builds LocationActivity from the intent the editor started for a result. The PlaceGeocoder
 * shadow, also used by NearbyListsTest, answers reverse geocoding without a network. Tests read
 * the picker's nearby or search list through list() and items(), which skip header rows, and one
 * test feeds the picker's result back into the editor kept by openPicker().
 */
package com.zenneto.map;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenneto.org.pulltorefresh.library.PullToRefreshListView;
import com.zenneto.pay.Ui;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.EditActivity;
import com.zenneto.ui.activity.LocationActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.fragment.LocationNearbyFragment;
import com.zenneto.ui.fragment.LocationSearchFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking a place for a post: nearby places and place search from the device's position, the choice back in the editor. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationPickTest.PlaceGeocoder.class)
public class LocationPickTest {

    /** The device's geocoder: every fix lies in one district of Hangzhou. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Stands in for Geocoder.getFromLocation: max is ignored and the answer is always a single
         * Address in the province, city and district set below. It carries the asked latitude and
         * longitude back, so reverse geocoding of any fix succeeds offline.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("浙江省");
            address.setLocality("杭州市");
            address.setSubLocality("西湖区");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Collections.singletonList(address);
        }
    }

    /**
     * The fix deviceLocation() reports. The seeded place points below are written longitude first,
     * so 120.1310,30.2800 lies almost on this spot, while the third place at 120.0000,30.4000 is
     * well away.
     */
    static final double LAT = 30.28, LNG = 120.13;

    /** Turns the device's location on, with a known position when fix is true. */
    public static void deviceLocation(boolean fix) {
        Application app = RuntimeEnvironment.getApplication();
        // Granting both fine and coarse permission lets the app's location permission checks pass
        // whichever one it asks for.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both network and GPS providers get the same setup, so the outcome does not depend on
        // which provider the app reads.
        for (String provider : new String[] {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            shadowOf(manager).setProviderEnabled(provider, true);
            android.location.Location position = new android.location.Location(provider);
            position.setLatitude(LAT);
            position.setLongitude(LNG);
            // With fix false the providers stay enabled but hold no last known position, the case
            // withoutAFixThePickerShowsItsTip needs; the Location object is built either way but
            // only used when fix is true.
            shadowOf(manager).setLastKnownLocation(provider, fix ? position : null);
        }
    }

    private Store store;

    @Before
    public void seed() {
        // Starts the stub backend and keeps its store; all test data below lives there.
        store = Backend.start().store();
        // Clearing first leaves exactly the three places added below, whatever the store already
        // held.
        store.places.clear();
        // Each place is name, street line, province, city, district and a point; the first two lie
        // next to the device fix.
        store.places.add(new String[] {"天堂超市", "文三路100号", "浙江省", "杭州市", "西湖区", "120.1310,30.2800"});
        store.places.add(new String[] {"文新小区", "文三路200号", "浙江省", "杭州市", "西湖区", "120.1330,30.2810"});
        store.places.add(new String[] {"远郊学校", "余杭塘路", "浙江省", "杭州市", "余杭区", "120.0000,30.4000"});
        // Logs user 10001 in on the stub store and hands the token to the app, so the picker's
        // requests run as that user.
        MyApplication.getInstance().setAccessToken(store.login(store.user(10001)));
    }

    private EditActivity editor;

    /** The editor's location row opens the picker after the location guide is accepted. */
    private LocationActivity openPicker() {
        // A bare activity only serves to launch the editor; its started intent is taken on the
        // next line.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startHelpForumEditActivity(host, 0);
        // Kept in a field so nearbyPlaceIsReturnedToTheEditor can later feed the picker's result
        // back to this editor.
        editor = Robolectric.buildActivity(EditActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        editor.findViewById(R.id.locationLl).performClick();
        // The guide dialog may or may not show; this stops once it was accepted or once the editor
        // has already started something without it.
        waitFor(() -> NearbyTest.acceptGuide() || shadowOf(editor).peekNextStartedActivity() != null);
        // Accepting the guide can start the picker a step later, so this waits for the started
        // intent itself.
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        // The picker is started for a result; the check below confirms it is LocationActivity and
        // not some other screen.
        Intent intent = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(LocationActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
    }

    private static ListView list(LocationActivity picker, Class<? extends Fragment> page) {
        Fragment fragment = picker.getSupportFragmentManager().findFragmentByTag(page.getName());
        // PullToRefreshListView wraps the real ListView; adapter, headers and clicks all go
        // through getRefreshableView().
        return ((PullToRefreshListView) fragment.getView().findViewById(R.id.listView)).getRefreshableView();
    }

    private static int items(ListView list) {
        // Counts place rows only: with the pull header and the no place row as headers, no footers
        // and two places, the adapter reports 4 and this returns 4 - 2 - 0 = 2. A list with no
        // adapter yet counts as empty.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void nearbyPlaceIsReturnedToTheEditor() {
        deviceLocation(true);
        LocationActivity picker = openPicker();
        ListView list = list(picker, LocationNearbyFragment.class);
        // The second lambda builds the failure message, so a timeout shows how many places were
        // listed.
        waitFor(() -> items(list) == 2, () -> "places: " + items(list));
        // Nearest first; the far school is out of range.
        List<String> shown = Ui.texts(list);
        // indexOf compares positions, so this checks both places are shown and in nearest-first
        // order, not just present.
        assertTrue(shown.toString(), shown.indexOf("天堂超市") >= 0 && shown.indexOf("天堂超市") < shown.indexOf("文新小区"));
        assertTrue(!shown.contains("远郊学校"));

        // The row under the list's headers (the pull header and the "no place" row).
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        // Choosing a place finishes the picker with RESULT_OK and the chosen PoiBean under
        // poi_item.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("天堂超市", ((PoiBean) result.getParcelableExtra("poi_item")).getName());

        // receiveResult delivers the picker's result for the intent the editor started, as if the
        // picker had returned to it.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, result);
        // The editor shows the chosen place's name in its address text.
        assertEquals("天堂超市", ((TextView) editor.findViewById(R.id.addrTv)).getText().toString());
    }

    @Test
    public void searchFindsPlacesAndRefusesAnEmptyWord() {
        deviceLocation(true);
        LocationActivity picker = openPicker();
        EditText input = picker.findViewById(R.id.title_input);
        input.performClick();

        // Blanks only: the search counts as empty and the picker shows its empty tip toast instead
        // of searching.
        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        String emptyTip = picker.getString(R.string.location_input_empty_tip);
        waitFor(() -> emptyTip.equals(ShadowToast.getTextOfLatestToast()));

        // Of the three seeded places only the second has this word in its name, so exactly one
        // result row is expected.
        input.setText("小区");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = list(picker, LocationSearchFragment.class);
        // The search page's view only feeds the failure messages below.
        View page = picker.getSupportFragmentManager().findFragmentByTag(LocationSearchFragment.class.getName()).getView();
        waitFor(() -> Ui.texts(found).contains("文新小区"), () -> Ui.texts(page).toString());
        assertEquals(1, items(found));

        // A word no place holds: the search succeeds with an empty list (LocationNearby reports no "empty").
        input.setText("机场");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> items(found) == 0, () -> Ui.texts(page).toString());
        // The list stays visible with no rows rather than being hidden.
        assertEquals(View.VISIBLE, found.getVisibility());
    }

    /** Location on but no fix comes within the locator's 3 s: the picker shows its tip instead of places. */
    @Test
    public void withoutAFixThePickerShowsItsTip() {
        // Providers on, but no last known position to read.
        deviceLocation(false);
        LocationActivity picker = openPicker();
        waitFor(() -> picker.findViewById(R.id.positionTipLl).getVisibility() == View.VISIBLE);
        // The search bar stays hidden while the tip shows.
        assertEquals(View.GONE, picker.findViewById(R.id.searchLl).getVisibility());
    }
}
