/*
 * Covers two nearby screen cases without the geocoder shadow: the posts tab when both location
 * providers are off, and whether the shops tab appears for two shop_site config values. setUp()
 * starts the stub backend, grants location permission, keeps the LocationManager for each test to
 * configure, logs in user 10001 and builds one host activity from which next() and openNearby()
 * launch NearActivity. acceptGuide() presses the location guide's button and is shared with the
 * other map tests; listed() counts the posts list's items without its headers.
 */
package com.zenneto.map;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zenneto.org.pulltorefresh.library.PullToRefreshListView;
import com.zenneto.stubserver.BackendServer;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.NearActivity;
import com.zenneto.ui.fragment.NearMsgFragment;
import com.zenneto.ui.fragment.NearShopFragment;
import com.cloud.cache.ConfiguresCache;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zenneto.testing.Waits.idleUntil;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nearby: without a device position the posts tab shows the position tip; the shops tab where the site has shops. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

    private BackendServer server;
    private Activity host;
    /**
     * Left unconfigured by setUp(); each test enables, disables or fills the providers itself.
     */
    private LocationManager locationManager;

    @Before
    public void setUp() {
        server = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // Permission is always granted, so in withoutLocationThePositionTipShows it is the
        // disabled providers, not a missing permission, that leave the device without a position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Store store = server.store();
        MyApplication.getInstance().setAccessToken(store.login(store.user(10001)));
        // Shared launcher; each launch takes its intent back with getNextStartedActivity.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Fragment openNearby() {
        ActivityJump.startNearActivity(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Confirms ActivityJump targets NearActivity before building it.
        assertEquals(NearActivity.class.getName(), intent.getComponent().getClassName());
        NearActivity near = Robolectric.buildActivity(NearActivity.class, intent).setup().get();
        // The people tab opens first; the user turns to the posts tab.
        near.findViewById(R.id.nearPostTv).performClick();
        // The app's location permission dialog: the user presses its button.
        idleUntil(NearbyTest::acceptGuide, 10000);
        // The posts tab fragment is tagged with its class name.
        Fragment fragment = near.getSupportFragmentManager().findFragmentByTag(NearMsgFragment.class.getName());
        assertNotNull(fragment);
        return fragment;
    }

    private static int listed(Fragment fragment) {
        ListView list = ((PullToRefreshListView) fragment.getView().findViewById(R.id.listView)).getRefreshableView();
        ListAdapter adapter = list.getAdapter();
        // The list wraps its adapter to add headers; unwrapping counts posts only, so an empty
        // list reads 0 and not the header count.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // No adapter yet also counts as no posts.
        return adapter == null ? 0 : adapter.getCount();
    }

    @Test
    public void withoutLocationThePositionTipShows() {
        for (String provider : new String[] {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            // Both providers off leaves the device no way to get a position.
            shadowOf(locationManager).setProviderEnabled(provider, false);
        }
        Fragment fragment = openNearby();
        waitFor(() -> fragment.getView().findViewById(R.id.positionTipLl).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.positionTipLl).getVisibility());
        // The list is hidden, not just empty, while the tip shows.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.listView).getVisibility());
        assertEquals(0, listed(fragment));
    }

    /** Presses OK on the app's location guide dialog when it shows; true when it did. */
    public static boolean acceptGuide() {
        // The latest dialog may already be dismissed or be some other dialog; the checks require
        // it to be showing and to carry the guide's positiveButton.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.positiveButton) != null) {
            dialog.findViewById(R.id.positiveButton).performClick();
            // Returning true lets idleUntil and waitFor callers stop polling.
            return true;
        }
        return false;
    }

    private Intent next() {
        // Each call asks ActivityJump again, so every screen the test builds gets its own fresh
        // intent.
        ActivityJump.startNearActivity(host);
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void shopsTabShowsOnlyWhereTheSiteHasShopsAndLoadsItsPage() {
        // Set before the first NearActivity is created; that screen is only created, and its shops
        // row must already be gone.
        ConfiguresCache.getInstance().put("shop_site", "-1", ConfiguresCache.ConfigDataState.Updated);
        LocationPickTest.deviceLocation(true);
        NearActivity noShops = Robolectric.buildActivity(NearActivity.class, next()).create().get();
        assertEquals(View.GONE, noShops.findViewById(R.id.nearShopRl).getVisibility());

        // With this value the row shows and the shops tab can be opened.
        ConfiguresCache.getInstance().put("shop_site", "0", ConfiguresCache.ConfigDataState.Updated);
        NearActivity near = Robolectric.buildActivity(NearActivity.class, next()).setup().get();
        assertEquals(View.VISIBLE, near.findViewById(R.id.nearShopRl).getVisibility());
        near.findViewById(R.id.nearShopTv).performClick();
        // Reuses NearbyListsTest.page to accept the location guide and find the shops fragment.
        Fragment shops = NearbyListsTest.page(near, NearShopFragment.class);
        WebView web = shops.getView().findViewById(R.id.nearShopWebView);
        // The page loads later, so this waits for any URL before checking its path.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/business/haodian/nearbyshop.html"));
        // The page also gets a JavaScript bridge registered under this name.
        assertNotNull(shadowOf(web).getJavascriptInterface("ZenneToJSBridge"));
    }
}
