/*
 * Tests the place detail screen and the map screen against the stub backend. seed() posts two
 * items at or beside one point with the same address and a third elsewhere, logs in user 10001 and
 * keeps a host activity; openPlace() launches LocationDetailActivity for a post built from only a
 * point and an address. chooseMapApp() uses find() to reach the map app menu's list and tap() to
 * click one of its rows, then returns what the screen started, while child() reads the place row's
 * own views.
 */
package com.zenneto.map;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenneto.data.MsgInfo;
import com.zenneto.org.pulltorefresh.library.PullToRefreshListView;
import com.zenneto.pay.Ui;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.testing.Taps;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.LocationDetailActivity;
import com.zenneto.ui.activity.LocationMapActivity;
import com.zenneto.ui.activity.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posts near one place, and a point on the map with the choice of a navigation app. */
@RunWith(RobolectricTestRunner.class)
public class PlaceMapTest {

    /**
     * Latitude first with six decimals; the route check below expects it shortened to 30.28 and
     * 120.131.
     */
    private static final String POINT = "30.280000,120.131000";
    /**
     * Pipe separated: country, province, city, district, street line and place name; the screens
     * show the last two parts, never the raw string.
     */
    private static final String ADDRESS = "中国|浙江省|杭州市|西湖区|文三路100号|天堂超市";
    private Activity host;

    @Before
    public void seed() {
        Store store = Backend.start().store();
        Store.User other = store.user(10002);
        store.addPost(other, 1, "美食", "", "超市门口有人卖花", "", ADDRESS).put("Point", POINT);
        // Half a thousandth of a degree from POINT; still expected among the place's posts.
        store.addPost(other, 1, "美食", "", "超市旁边停车难", "", ADDRESS).put("Point", "30.280500,120.131500");
        // No address and a point farther off; it must not be listed for the place.
        store.addPost(other, 1, "美食", "", "西溪湿地的芦苇", "", "").put("Point", "30.2700,120.0600");
        MyApplication.getInstance().setAccessToken(store.login(store.user(10001)));
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private LocationDetailActivity openPlace(String point, String address) {
        // Only point and address are set, so they are all the detail screen has to find the
        // place's posts.
        MsgInfo post = new MsgInfo();
        post.setPoint(point);
        post.setAddress(address);
        ActivityJump.startLocationDetailActivity(host, post);
        return Robolectric.buildActivity(LocationDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** Taps row i of the map app menu the screen shows; returns the intent it started. */
    private static Intent chooseMapApp(Activity screen, int row) {
        Dialog menu = ShadowDialog.getLatestDialog();
        // The menu must be the latest dialog and still showing, so a closed earlier dialog is
        // never tapped.
        assertTrue(menu != null && menu.isShowing());
        // The menu's rows live in the first ListView found depth first in the dialog's window.
        ListView rows = find(menu.getWindow().getDecorView(), ListView.class);
        // The row is built fresh from the adapter and clicked through its own views' listeners,
        // not through an item click on the list.
        tap(rows.getAdapter().getView(row, null, rows));
        // Reads the intent started by the screen, not by the dialog.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static <T> T find(View view, Class<T> type) {
        // Depth first: the view itself, then each child in order; the first match wins and null
        // means none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View child(ViewGroup parent, int id) {
        // Direct children only, so a same-id view deeper down is never returned; null when no
        // child has the id.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).getId() == id) {
                return parent.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean tap(View view) {
        // Clicks the first view, depth first, that has a click listener; false when none does, so
        // a parent without listeners passes the tap down.
        if (view.hasOnClickListeners()) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void placeListsItsPostsAndOffersNavigation() {
        LocationDetailActivity place = openPlace(POINT, ADDRESS);
        ListView list = ((PullToRefreshListView) place.findViewById(R.id.listView)).getRefreshableView();
        // Waits for the post beside the point, then checks the one exactly at the point.
        waitFor(() -> Ui.texts(list).contains("超市旁边停车难"), () -> Ui.texts(list).toString());
        List<String> shown = Ui.texts(list);
        assertTrue(shown.toString(), shown.contains("超市门口有人卖花"));
        // each row names the place its post was sent from, not the address as sent
        assertTrue(shown.toString(), shown.contains("天堂超市") && shown.stream().noneMatch(t -> t.contains("|")));
        // The place row names the place and its address line (its own views, not the rows').
        ViewGroup row = place.findViewById(R.id.addrLl);
        assertEquals("天堂超市", Ui.texts(child(row, R.id.locTv)).get(0));
        assertEquals("文三路100号", Ui.texts(child(row, R.id.addrTv)).get(0));
        // The far post without the address is left out.
        assertFalse(shown.contains("西溪湿地的芦苇"));

        // The address row offers the map apps; AMap plans a route to the place.
        Taps.tap(row);
        // Row 0 of the menu; the route URI below carries POINT's 30.280000 and 120.131000 as 30.28
        // and 120.131, and the place name taken from the address.
        Intent route = chooseMapApp(place, 0);
        assertEquals("amapuri://route/plan/?dlat=30.28&dlon=120.131&dname=天堂超市&dev=0&t=0", route.getData().toString());
    }

    @Test
    public void placeWithoutPostsShowsTheEmptyTip() {
        // A point far from every seeded post, with the same address.
        LocationDetailActivity place = openPlace("29.000000,100.000000", ADDRESS);
        ListView list = ((PullToRefreshListView) place.findViewById(R.id.listView)).getRefreshableView();
        String empty = place.getString(R.string.location_detail_empty);
        // The empty tip appears as row text inside the list, so it is found the same way posts
        // are.
        waitFor(() -> Ui.texts(list).contains(empty), () -> Ui.texts(list).toString());
    }

    @Test
    public void mapPointOffersNavigationOnlyWithAName() {
        Intent intent = new Intent(host, LocationMapActivity.class);
        // This point string is passed as it stands; only the start of the resulting route is
        // checked.
        intent.putExtra("point", "120.131,30.28");
        intent.putExtra("address", ADDRESS);
        intent.putExtra("address_name", "天堂超市");
        LocationMapActivity map = Robolectric.buildActivity(LocationMapActivity.class, intent).setup().get();
        // With address_name set, the navigation row shows.
        assertEquals(View.VISIBLE, map.findViewById(R.id.nvaLl).getVisibility());
        Taps.tap(map.findViewById(R.id.nvaLl));
        // Row 1 of the menu; only the destination's prefix is checked.
        Intent route = chooseMapApp(map, 1);
        assertTrue(route.getData().toString(), route.getData().toString().startsWith("baidumap://map/direction?destination=latlng:30.286"));

        // The same intent without the name: the row is hidden.
        intent.removeExtra("address_name");
        LocationMapActivity unnamed = Robolectric.buildActivity(LocationMapActivity.class, intent).setup().get();
        assertEquals(View.GONE, unnamed.findViewById(R.id.nvaLl).getVisibility());
        // Calling the handler directly shows that the hidden row starts nothing even when reached.
        unnamed.onNavigationClick(unnamed.findViewById(R.id.nvaLl));
        assertNull(shadowOf(unnamed).getNextStartedActivity());
    }
}
