/*
 * Tests the outside-city list in OutsideCityListActivity, and the H5WebActivity page an item
 * opens, against the items yd1001 to yd1004 that the Backend's Store serves. setUp clears their
 * dislikes so every test starts with four items. The list is reached through the first fragment's
 * XRefreshRecyclerView, and the helpers item, count and titles read it. listDislikeAndOpen removes
 * an item through the reason bubble, then checks that the Store recorded the reason and that a new
 * list leaves the item out. The two web tests call the WebChromeClient hooks directly on a page
 * opened the way an item opens it.
 */
package com.zenneto.start;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.coms.refresh.XRefreshRecyclerView;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.city.CityInfo;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.testing.Taps;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.H5WebActivity;
import com.zenneto.ui.activity.OutsideCityListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.zenneto.testing.Waits.idle;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The outside-city (城外) channel: its items from the stand-in, "not interested" with a reason, an item in H5WebActivity. */
@RunWith(RobolectricTestRunner.class)
public class OutsideCityTest {

    private Application app;
    private Store store;

    @Before
    public void setUp() {
        store = Backend.start().store();
        app = RuntimeEnvironment.getApplication();
        CityInfo city = new CityInfo();
        city.setCitySite(1);
        city.setCityName("嵊州");
        SettingCacheUtils.putCityInfo(city);
        // each test starts as a reader who has disliked nothing
        for (String docid : new String[]{"yd1001", "yd1002", "yd1003", "yd1004"}) {
            // dislikes is a per-item map in the store; clearing it keeps a dislike from one test
            // hiding the item in the next.
            store.outsideItem(docid).dislikes.clear();
        }
    }

    @Test
    public void listDislikeAndOpen() {
        // setup() creates and resumes the host, and the list's fragment is the first one in its
        // manager.
        FragmentActivity host = Robolectric.buildActivity(OutsideCityListActivity.class).setup().get();
        RecyclerView list = ((XRefreshRecyclerView) host.getSupportFragmentManager().getFragments().get(0).getView()).getRecyclerView();
        // count reads the adapter, while titles reads only attached rows.
        waitFor(() -> count(list) == 4);
        assertTrue(titles(list).toString(), titles(list).contains("城外：新开的美食街"));

        // An item opens its page in the H5 container.
        item(list, "城外：本周天气早知道").performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(H5WebActivity.class.getName(), page.getComponent().getClassName());
        // The url extra is the item's page address, ending in its docid.
        assertEquals("http://m.testhost.example/outside/yd1004.html", page.getStringExtra("url"));

        // "Not interested": the reasons show; a reason removes the item and the stand-in keeps the choice.
        item(list, "城外：新开的美食街").findViewById(R.id.delete_iv).performClick();
        PopupWindow bubble = shadowOf(app).getLatestPopupWindow();
        assertTrue(bubble.isShowing());
        ViewGroup reasons = bubble.getContentView().findViewById(R.id.dislikeReasonFiv);
        // Three reasons are offered, and the one at index 1 is picked; the store must record it as
        // the value checked below.
        assertEquals(3, reasons.getChildCount());
        reasons.getChildAt(1).performClick();
        // The adapter shrinks from 4 to 3 once the item is removed; idle(500) lets the change
        // render before the titles are read.
        waitFor(() -> count(list) == 3);
        idle(500);
        assertFalse(titles(list).contains("城外：新开的美食街"));
        assertFalse(bubble.isShowing());
        // findFirst is enough because setUp cleared this item's map, so the only entry is the one
        // this test made.
        waitFor(() -> "不感兴趣".equals(store.outsideItem("yd1002").dislikes.values().stream().findFirst().orElse(null)));

        // Opened again by the same guest, the item stays away.
        FragmentActivity again = Robolectric.buildActivity(OutsideCityListActivity.class).setup().get();
        RecyclerView relisted = ((XRefreshRecyclerView) again.getSupportFragmentManager().getFragments().get(0).getView()).getRecyclerView();
        // The second argument to waitFor supplies the current titles as the failure message.
        waitFor(() -> count(relisted) == 3, () -> titles(relisted).toString());
        idle(500);
        assertFalse(titles(relisted).toString(), titles(relisted).contains("城外：新开的美食街"));
    }

    /**
     * The page of item yd1004, the address listDislikeAndOpen sees in the started intent.
     */
    private static final String ITEM_PAGE = "http://m.testhost.example/outside/yd1004.html";

    /** The web view of an item's page, opened as an item opens it (listDislikeAndOpen checks that route). */
    private WebView openItemPage() {
        // Starts H5WebActivity with the same url extra the list uses; the WebView is the first
        // child of h5_hwv.
        Intent page = new Intent(app, H5WebActivity.class).putExtra("url", ITEM_PAGE);
        FragmentActivity h5 = Robolectric.buildActivity(H5WebActivity.class, page).setup().get();
        return (WebView) ((ViewGroup) h5.findViewById(R.id.h5_hwv)).getChildAt(0);
    }

    /** An item's page asks to confirm (a JS confirm box): 确定 answers the page with yes. */
    @Test
    public void pageConfirmIsAnswered() {
        WebView web = openItemPage();
        // A one-element array lets the lambda store the answer where the test can read it.
        Boolean[] answer = new Boolean[1];
        // The receiver is called with the outcome once the app confirms or cancels the result.
        JsResult result = new JsResult(done -> answer[0] = done.getResult());
        // Calls the client's confirm hook as a page's script would; the app shows a dialog, and
        // its 确定 button is tapped next.
        shadowOf(web).getWebChromeClient().onJsConfirm(web, ITEM_PAGE, "确定打开吗？", result);
        Taps.tapWord(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals(Boolean.TRUE, answer[0]);
    }

    /** An item's page asking for the location gets none without the user's consent. */
    @Test
    public void pageAskingForLocationGetsNone() {
        WebView web = openItemPage();
        Boolean[] allowed = new Boolean[1];
        // The callback records allow; FALSE rather than null shows that the client answered
        // instead of ignoring the prompt.
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://m.testhost.example/",
                (origin, allow, retain) -> allowed[0] = allow);
        assertEquals(Boolean.FALSE, allowed[0]);
    }

    /** With no reason checked the dialog stays and asks for one; nothing is removed. */
    @Test
    public void dislikeWithoutReasonAsks() {
        FragmentActivity host = Robolectric.buildActivity(OutsideCityListActivity.class).setup().get();
        RecyclerView list = ((XRefreshRecyclerView) host.getSupportFragmentManager().getFragments().get(0).getView()).getRecyclerView();
        waitFor(() -> count(list) == 4);
        item(list, "城外：新开的美食街").findViewById(R.id.delete_iv).performClick();
        PopupWindow bubble = shadowOf(app).getLatestPopupWindow();
        idle(100);
        // 确定 is tapped with no reason checked, which must bring the toast checked next.
        Taps.tapWord(bubble.getContentView(), "确定");
        idle(100);
        assertEquals("请选择不感兴趣原因", ShadowToast.getTextOfLatestToast());
        assertTrue(bubble.isShowing());
        idle(300);
        // The adapter still holds all four items.
        assertEquals(4, count(list));
    }

    private static View item(RecyclerView list, String title) {
        // Idles two seconds first so the rows are laid out; only attached children are searched,
        // and a miss fails with the titles on screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.flow_info_title_tv);
            if (tv != null && title.equals(tv.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no item " + title + " in " + titles(list));
    }

    private static int count(RecyclerView list) {
        // Gives 0 while no adapter is set, so waitFor can poll before the list loads.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static List<String> titles(RecyclerView list) {
        // Only attached rows are read, in display order, and rows without a title view are
        // skipped.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.flow_info_title_tv);
            if (tv != null) {
                titles.add(tv.getText().toString());
            }
        }
        return titles;
    }
}
