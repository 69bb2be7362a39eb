/*
 * Opens SharePopWin on a bare activity and clicks its platform entries. With no client present,
 * each click shows that platform's not-installed toast, checked after the main looper has run for
 * a second. A panel built without a post shows no toast. The last test goes from ActivityJump to
 * DetailActivity, completes the WebView load by hand, taps 分享 and then 微信 by their text, and waits
 * for the store to count the share.
 */
package com.zenneto.share;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.zenneto.data.MsgInfo;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.DetailActivity;
import com.zenneto.ui.view.SharePopWin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import static com.zenneto.testing.Taps.tapWord;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The share panel on a post: WeChat, QQ and Weibo go to the ShareSDK stand-in path, which reports the client is missing. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Rebuilt before each test, so no toast or started intent carries over through this field.
     */
    private Activity activity;

    @Before
    public void setUp() {
        // Each test starts the backend; the third test calls it again only to get its store.
        Backend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void shareToWechatReportsNotInstalled() {
        MsgInfo post = new MsgInfo();
        post.setId("321");
        post.setTitle("城南新开了一家面馆");
        post.setContent("味道不错，推荐大家去试试");
        SharePopWin panel = new SharePopWin(activity, post);
        panel.getContentView().findViewById(R.id.ly_wechat).performClick();
        // Lets the work posted by the click run before the toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(activity.getString(R.string.chsocial_weixin_noinstall), ShadowToast.getTextOfLatestToast());
    }

    /** QQ and Weibo report their own missing clients; with no post given nothing is shared. */
    @Test
    public void otherPlatformsAndNoPost() {
        MsgInfo post = new MsgInfo();
        post.setId("322");
        post.setContent("二手自行车转让");
        tap(new SharePopWin(activity, post), R.id.ly_qq);
        assertEquals(activity.getString(R.string.chsocial_qq_noinstall), ShadowToast.getTextOfLatestToast());
        tap(new SharePopWin(activity, post), R.id.ly_weibo);
        assertEquals(activity.getString(R.string.chsocial_weibo_noinstall), ShadowToast.getTextOfLatestToast());

        // Clearing the toasts first means a null result shows that this click made no toast, not
        // that an earlier one was missed.
        ShadowToast.reset();
        // This constructor takes no post, so the click has nothing to share.
        tap(new SharePopWin(activity), R.id.ly_wechat);
        assertNull(ShadowToast.getLatestToast());
    }

    /** From the post page: 分享 opens its panel, and a share that starts (WeChat on the phone) is counted on the post. */
    @Test
    public void shareFromThePostPageIsCounted() {
        Store store = Backend.start().store();
        Map<String, Object> post = store.addPost(store.user(10002), 1, "美食", "老街的早餐", "豆浆油条", "", "");
        // Unlike the other tests, the client counts as installed here, so the share starts and is
        // counted instead of showing a toast.
        com.zenneto.testing.Phone.hasWeChat();
        ActivityJump.startDetailActivity(activity, String.valueOf(post.get("Id")));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The body WebView is created and given a URL asynchronously, so both are polled for.
        waitFor(() -> detail.findViewById(R.id.webview) != null && shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl() != null);
        WebView body = detail.findViewById(R.id.webview);
        // The shadow WebView never completes a load itself, so the client's onPageFinished is
        // called by hand with the last loaded URL.
        shadowOf(body).getWebViewClient().onPageFinished(body, shadowOf(body).getLastLoadedUrl());

        tapWord(detail.getWindow().getDecorView(), "分享");
        // The panel opens as a PopupWindow, reached through the application shadow's latest popup.
        tapWord(shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView(), "微信");
        waitFor(() -> Integer.valueOf(1).equals(store.post((Long) post.get("Id")).get("ShareCount")));
    }

    /**
     * Clicks one panel entry, then runs the main looper for a second so any toast it posts is
     * shown before the caller checks it.
     */
    private void tap(SharePopWin panel, int id) {
        View item = panel.getContentView().findViewById(id);
        item.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
