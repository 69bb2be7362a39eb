/*
 * Exercises the JavaScript bridge that WebViewActivity registers under "ZenneToJSBridge", calling
 * its methods directly as a page script would. Each test starts the backend, opens the bridge page
 * through ActivityJump, builds the started WebViewActivity from the captured intent, and then
 * checks what the bridge does: which activity it starts and with which extras, which toast shows,
 * or which javascript: URL it loads back into the WebView. Results from pickers are fed back with
 * receiveResult so the callback path into the page can be checked. Helpers read the bridge object
 * and last loaded URL from the shadow WebView.
 */
package com.zenneto.web;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;

import com.zenneto.map.PoiBean;
import com.zenneto.pay.Ui;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.LocationActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.PayOrderActivity;
import com.zenneto.ui.activity.PhoneLoginActivity;
import com.zenneto.ui.activity.SingleImageSelActivity;
import com.zenneto.ui.activity.WebViewActivity;
import com.zenneto.ui.baseactivity.BaseWebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.zenneto.testing.Waits.idle;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the in-app browser's bridge does when a page calls it: open a screen, share, pay, log in, pick an image or a place. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    private Store store;
    private Activity host;

    @Before
    public void setUp() {
        // A fresh backend and host activity per test; the store gives users and login tokens.
        store = Backend.start().store();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private WebViewActivity open() {
        // The WebViewActivity is not started by Robolectric on its own; the intent ActivityJump
        // starts is captured from the host and used to build and set up the activity.
        ActivityJump.startWebViewActivity(host, WebViewTest.page("/page/bridge.html"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Lets the page's load work run before the bridge is used.
        idle(300);
        return web;
    }

    private static BaseWebviewActivity.JSBridge bridge(WebViewActivity web) {
        // The bridge is the object the activity registered on its WebView under this name; the
        // cast fails if another type was registered.
        return (BaseWebviewActivity.JSBridge) shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("ZenneToJSBridge");
    }

    private static String lastScript(WebViewActivity web) {
        // Bridge callbacks into the page arrive as javascript: URLs, so the last loaded URL is the
        // last script the page was asked to run.
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /**
     * Pops the next started intent of the given activity and fails unless it targets the expected
     * class.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue("nothing started, expected " + expected.getSimpleName(), intent != null);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Calls a bridge method of the browser's own bridge class, as the page's script does. */
    static Object call(Object bridge, String name, Object... args) {
        // Searches the runtime class's public methods, including inherited ones, so methods
        // outside the static JSBridge type are reachable too.
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            // Matches by name and argument count only; argument types are not compared, so with
            // overloads of equal arity the first one found is used.
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                try {
                    // Needed to invoke a public method declared in a non-public class.
                    m.setAccessible(true);
                    return m.invoke(bridge, args);
                } catch (ReflectiveOperationException e) {
                    // Wraps any reflection failure, including an exception thrown inside the
                    // bridge method itself, so it fails the test.
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no bridge method " + name);
    }

    @Test
    public void pageOpensScreensPaysAndShares() {
        // Logs user 10001 in by storing a token the stub backend issued.
        MyApplication.getInstance().setAccessToken(store.login(store.user(10001)));
        WebViewActivity web = open();
        BaseWebviewActivity.JSBridge bridge = bridge(web);

        String other = WebViewTest.page("/page/other.html");
        // The new page opens in another WebViewActivity whose "url" extra carries the requested
        // address.
        bridge.startNewWebView(other, "其他");
        idle(300);
        assertTrue(next(web, WebViewActivity.class).getStringExtra("url").contains("/page/other.html"));

        // Pay: the checkout opens with the page's order; a malformed order opens nothing.
        bridge.toCheckstand("{\"payOrderId\":55,\"orderId\":66,\"cancelOrderOnBack\":true}");
        Intent pay = next(web, PayOrderActivity.class);
        assertEquals(55L, pay.getLongExtra("PayOrderId", 0));
        assertEquals(66L, pay.getLongExtra("OrderId", 0));
        // Text that is not a JSON order starts no checkout activity.
        bridge.toCheckstand("not an order");
        assertNull(shadowOf(web).getNextStartedActivity());

        // Share to WeChat: the stand-in SDK has no WeChat installed.
        call(bridge, "shareWebPageToWeiXin", "活动", other, "快来参加", "");
        // Waits until the latest toast is the app's "WeChat not installed" text.
        waitFor(() -> web.getString(R.string.chsocial_weixin_noinstall).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pagePicksAnImageAndAPlace() {
        MyApplication.getInstance().setAccessToken(store.login(store.user(10001)));
        WebViewActivity web = open();
        BaseWebviewActivity.JSBridge bridge = bridge(web);

        // Image: the picker opens; backing out of it calls the page's cancel function.
        bridge.openUpload("{\"url\":\"/upload\",\"cancel\":\"uploadCancel\",\"complete\":\"uploadDone\"}");
        // The image picker is started for a result, so its request can be answered below.
        ShadowActivity.IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(SingleImageSelActivity.class.getName(), pick.intent.getComponent().getClassName());
        // A cancelled result with no data must make the bridge call the function named by "cancel"
        // in the page's request.
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // The second argument supplies the last script for the failure message.
        waitFor(() -> "javascript:uploadCancel();".equals(lastScript(web)), () -> lastScript(web));

        // Place: the picker opens; the chosen place goes back to the page.
        bridge.getAddressInfo();
        ShadowActivity.IntentForResult place = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(LocationActivity.class.getName(), place.intent.getComponent().getClassName());
        PoiBean poi = new PoiBean();
        poi.setName("天堂超市");
        poi.setAddress("文三路100号");
        poi.setLatitude(30.28);
        poi.setLongitude(120.13);
        // The chosen place goes back under the "poi_item" extra, as LocationActivity would return
        // it.
        shadowOf(web).receiveResult(place.intent, Activity.RESULT_OK, new Intent().putExtra("poi_item", poi));
        // The place reaches the page through getAdresCallback, carrying at least the name and the
        // longitude.
        waitFor(() -> lastScript(web).startsWith("javascript:getAdresCallback("), () -> lastScript(web));
        assertTrue(lastScript(web), lastScript(web).contains("天堂超市") && lastScript(web).contains("120.13"));
    }

    @Test
    public void pageSharesTextWithoutNamingAnApp() {
        WebViewActivity web = open();
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = "org.example.notes";
        target.activityInfo.name = "org.example.notes.Share";
        // Registers one app that resolves ACTION_SEND with text/plain, so a share intent has
        // somewhere to go.
        shadowOf(web.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), target);

        // A component without a package name: the system offers the share to any app.
        call(bridge(web), "systemShare", "{\"content\":\"周末市集\",\"component\":{}}");
        // Lets the bridge's share work finish before the started intent is read.
        idle(300);
        Intent share = shadowOf(web).getNextStartedActivity();
        assertTrue("nothing started", share != null);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("周末市集", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pageSharesAnImageThroughTheChooser() throws Exception {
        // Android 7 and later refuse a file:// Uri handed to another app (here the policy reports it).
        java.util.List<Object> exposed = new java.util.ArrayList<>();
        // The current policy is kept so the finally block can put it back.
        android.os.StrictMode.VmPolicy policy = android.os.StrictMode.getVmPolicy();
        android.os.StrictMode.setVmPolicy(new android.os.StrictMode.VmPolicy.Builder().detectFileUriExposure()
                .penaltyListener(Runnable::run, exposed::add).build());
        try {
            WebViewActivity web = open();
            call(bridge(web), "shareWebPage", "{\"isNativeShare\":true,\"isImage\":true,\"imageUrl\":\""
                    + new com.zenneto.logic.NetIcon().getIdentityMedalIconUri("3") + "\"}");
            waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
            assertTrue(String.valueOf(exposed), exposed.isEmpty());
            // The started intent is a chooser; the actual share intent is its EXTRA_INTENT.
            Intent share = shadowOf(web).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            android.net.Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
            // Reading one byte through the content resolver proves the shared Uri resolves to
            // readable data; read() returns -1 for an empty stream.
            assertTrue(String.valueOf(image), web.getContentResolver().openInputStream(image).read() >= 0);
        } finally {
            // Restores the previous policy so detection does not leak into other tests.
            android.os.StrictMode.setVmPolicy(policy);
        }
    }

    @Test
    public void pageAsksALoggedOutUserToLogIn() {
        MyApplication.getInstance().setAccessToken(null);
        WebViewActivity web = open();
        // The login router drops a second call within a second.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // With no token the bridge's login call opens the phone login screen.
        call(bridge(web), "toLogin", true);
        waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }
}
