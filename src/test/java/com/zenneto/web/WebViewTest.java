/*
 * Robolectric tests of WebViewActivity as ActivityJump launches it from a bare host activity, each
 * run against a freshly started backend. open() checks the started intent, builds the browser from
 * it and idles. Each test then reads the shadow web view's last URL and registered bridges, or
 * calls a BaseJSBridge method directly and checks what the browser starts or whether it stays
 * open. page() builds addresses on the configured main domain, and WebPagesTest uses it as well.
 */
package com.zenneto.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.stubserver.BackendServer;
import com.zenneto.testing.Backend;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.TaskCenterPromotionActivity;
import com.zenneto.ui.activity.WebViewActivity;
import com.zenneto.webview.BaseJSBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import static com.zenneto.testing.Waits.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app browser: opened through ActivityJump, loads its address, registers and serves its bridges. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    /**
     * Started per test. Only the task-centre test logs in, through this server's store.
     */
    private BackendServer server;
    private Activity host;

    @Before
    public void setUp() {
        server = Backend.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** An address on the app's own site, where the browser registers all its bridges. */
    static String page(String path) {
        return "http://m." + HttpURLConfig.getInstance().getMainDomain() + path;
    }

    /**
     * Unlike WebPagesTest.start, this reads the intent without idling first, so it only passes
     * when ActivityJump starts the browser before returning.
     */
    private WebViewActivity open(String url) {
        ActivityJump.startWebViewActivity(host, url);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        idle(300);
        return web;
    }

    @Test
    public void opensAddressAndRegistersBridges() {
        WebViewActivity web = open(page("/page/a.html?x=1"));
        WebView view = web.findViewById(com.zenneto.ui.R.id.webview);
        assertNotNull(view);
        ShadowWebView shadow = shadowOf(view);
        // The page goes through the site's jump page, which carries the address.
        String loaded = android.net.Uri.decode(shadow.getLastLoadedUrl());
        assertTrue(loaded, loaded.contains(page("/page/a.html?x=1")));
        assertNotNull(shadow.getJavascriptInterface("ZenneToJSBridge"));
        assertNotNull(shadow.getJavascriptInterface("WebviewJSBridge"));
        assertNotNull(shadow.getJavascriptInterface("ExternalJSBridge"));
    }

    /**
     * With the token cleared, an address with webtype=4 must not start WebViewActivity. Either no
     * launch or a launch of any other activity passes.
     */
    @Test
    public void pageNeedingLoginOpensNoBrowserWhenLoggedOut() {
        MyApplication.getInstance().setAccessToken(null);
        ActivityJump.startWebViewActivity(host, page("/p.html?webtype=4"));
        idle(300);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertTrue(intent == null || !WebViewActivity.class.getName().equals(intent.getComponent().getClassName()));
    }

    @Test
    public void bridgeToTaskCenterOpensPromotionPage() {
        // Logs in as the store's user with mobile 13800000001, so that toTaskCenter opens the
        // promotion page directly.
        MyApplication.getInstance().setAccessToken(server.store().login(firstUser()));
        WebViewActivity web = open(page("/page/b.html"));
        BaseJSBridge bridge = (BaseJSBridge) shadowOf((WebView) web.findViewById(com.zenneto.ui.R.id.webview))
                .getJavascriptInterface("ZenneToJSBridge");
        bridge.toTaskCenter();
        idle(300);
        Intent next = shadowOf(web).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TaskCenterPromotionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void bridgeSendPhoneMessageWithoutParamsKeepsThePage() {
        WebViewActivity web = open(page("/page/c.html"));
        BaseJSBridge bridge = (BaseJSBridge) shadowOf((WebView) web.findViewById(com.zenneto.ui.R.id.webview))
                .getJavascriptInterface("ZenneToJSBridge");
        // Passes the literal text "undefined" as the argument, and the browser must stay open
        // afterwards.
        bridge.sendPhoneMessage("undefined");
        idle(300);
        assertTrue(!web.isFinishing());
    }

    /**
     * Looks the user up by mobile and only adds id 90001 when it is absent, so repeated calls
     * against one store give the same user.
     */
    private com.zenneto.stubserver.Store.User firstUser() {
        com.zenneto.stubserver.Store.User user = server.store().userByMobile("13800000001");
        return user != null ? user : server.store().addUser(90001, "webuser", "13800000001", "pw123456");
    }
}
