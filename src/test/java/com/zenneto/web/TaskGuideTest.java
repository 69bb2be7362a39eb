/*
 * Drives the task centre page's bridge to show a task guide pop-up and follows its button to the
 * task. takeGuide logs in, opens TaskCenterPromotionActivity through ActivityJump, fetches the
 * bridge from the WebView inside its pull-to-refresh view, and calls the named bridge method. It
 * waits until the latest pop-up is a TaskGuidePopWin that is showing with its picture loaded, taps
 * the guide's key word and returns whatever the page starts next.
 */
package com.zenneto.web;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.zenneto.pay.Ui;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.testing.Taps;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MainActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.TaskCenterPromotionActivity;
import com.zenneto.ui.view.TaskGuidePopWin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Task centre: the page asks for a task's guide, its picture shows in the guide pop-up, whose button leads to the task. */
@RunWith(RobolectricTestRunner.class)
public class TaskGuideTest {

    @Test
    public void consumeGuideShowsItsPictureAndLeadsToTheShops() {
        Intent next = takeGuide("toConsume", "去消费");
        // The consume guide's target is checked through its intent URI, which must contain
        // "cate_good_shop".
        assertTrue(String.valueOf(next), next != null && next.toUri(0).contains("cate_good_shop"));
    }

    @Test
    public void readGuideLeadsToTheFeed() {
        Intent next = takeGuide("toNewsPage", "去阅读");
        // The read guide must start MainActivity.
        assertTrue(String.valueOf(next), next != null && MainActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    /** The page asks for the guide through its bridge; a finger on the guide's key word; what it starts. */
    private static Intent takeGuide(String call, String key) {
        // Each call starts its own backend and logs in user 10001.
        Store store = Backend.start().store();
        MyApplication.getInstance().setAccessToken(store.login(store.user(10001)));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startTaskCenterPromotionActivity(host);
        TaskCenterPromotionActivity page = Robolectric.buildActivity(TaskCenterPromotionActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The WebView sits inside a pull-to-refresh wrapper, so the bridge is read from its
        // refreshable view.
        Object bridge = shadowOf((android.webkit.WebView) ((com.zenneto.org.pulltorefresh.library.PullToRefreshWebView)
                page.findViewById(R.id.findRefreshWebView)).getRefreshableView()).getJavascriptInterface("ZenneToJSBridge");

        // The guide methods are called with no arguments.
        BridgeTest.call(bridge, call);
        // the guide shows once with its picture
        waitFor(() -> guide() != null && guide().isShowing()
                && ((ImageView) guide().getContentView().findViewById(R.id.imageIv)).getDrawable() != null, ShadowToast::getTextOfLatestToast);
        Taps.tapWord(guide().getContentView(), key);
        return shadowOf(page).getNextStartedActivity();
    }

    /**
     * Returns the latest pop-up only when it is a TaskGuidePopWin, otherwise null, so other
     * pop-ups never count as the guide.
     */
    private static PopupWindow guide() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop instanceof TaskGuidePopWin ? pop : null;
    }
}
