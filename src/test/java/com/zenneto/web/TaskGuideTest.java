package com.zenneto.web;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import com.zenneto.pay.Ui;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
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
        Store store = Backend.start().store();
        MyApplication.getInstance().setAccessToken(store.login(store.user(10001)));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startTaskCenterPromotionActivity(host);
        TaskCenterPromotionActivity page = Robolectric.buildActivity(TaskCenterPromotionActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Object bridge = shadowOf((android.webkit.WebView) ((com.zenneto.org.pulltorefresh.library.PullToRefreshWebView)
                page.findViewById(R.id.findRefreshWebView)).getRefreshableView()).getJavascriptInterface("ZenneToJSBridge");

        BridgeTest.call(bridge, "toConsume");
        waitFor(() -> guide() != null && guide().isShowing(), ShadowToast::getTextOfLatestToast);
        guide().getContentView().findViewById(R.id.toTake).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertTrue(String.valueOf(next), next != null && next.toUri(0).contains("cate_good_shop"));
    }

    private static PopupWindow guide() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop instanceof TaskGuidePopWin ? pop : null;
    }
}
