/*
 * Robolectric tests that drive the app's web-page activities from a bare host activity and check
 * where each launch lands and what the page's JavaScript bridges return. Each test starts with a
 * fresh backend and is logged in as user 10001 with a token from its store and a saved profile. It
 * then triggers a launch through ActivityJump, ReportOp, ManagerOp, a click or a bridge call.
 * start() takes the started intent from the launching activity, builds the target activity from it
 * and idles. The page is then read through the shadow web view: loaded() gives the last URL,
 * decoded, and bridge() gives a registered interface that BridgeTest.call invokes by method name.
 * Several tests clear the token to reach the login route, and its one-second guard makes them
 * advance the clock between attempts.
 */
package com.zenneto.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.zenneto.bundle.BundleConstant;
import com.zenneto.bundle.BundleFile;
import com.zenneto.data.MsgInfo;
import com.zenneto.data.PrivateMsgInfo;
import com.zenneto.logic.ManagerOp;
import com.zenneto.logic.ReportOp;
import com.zenneto.pay.Ui;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.CustomerServiceActivity;
import com.zenneto.ui.activity.DirectInviteActivity;
import com.zenneto.ui.activity.GameActivity;
import com.zenneto.ui.activity.InviteIntroductionActivity;
import com.zenneto.ui.activity.MessageChatActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.PhoneLoginActivity;
import com.zenneto.ui.activity.TTNovelActivity;
import com.zenneto.ui.activity.TaskCenterActivity;
import com.zenneto.ui.activity.TaskCenterPromotionActivity;
import com.zenneto.org.pulltorefresh.library.PullToRefreshBase;
import com.zenneto.org.pulltorefresh.library.PullToRefreshWebView;
import com.zenneto.ui.activity.WebViewIntegralListActivity;
import com.zenneto.ui.activity.WebViewManagerOpActivity;
import com.zenneto.ui.activity.WebViewReportActivity;
import com.zenneto.ui.activity.XianWanWebActivity;
import com.cloud.coms.themes.ActionType;
import com.cloud.objects.ClickEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedList;

import static com.zenneto.testing.Waits.idle;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web pages around the browser: report and admin pages, customer service, offline pages, task centre and invites, XianWan, games, novels. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Backend data for the current test: setUp logs user 10001 in from it, and the medal test
     * seeds profile 10002 in it.
     */
    private Store store;
    /**
     * Launching context for most tests; start(host, ...) reads the intents it started from its
     * shadow.
     */
    private Activity host;

    /**
     * Runs before each test, so every test begins logged in as user 10001 unless it sets the token
     * back to null itself.
     */
    @Before
    public void setUp() {
        store = Backend.start().store();
        // The token comes from the fresh store, so a token from an earlier test is never reused.
        MyApplication.getInstance().setAccessToken(store.login(store.user(10001)));
        new UserInfo(RuntimeEnvironment.getApplication()).save("城南小李", "li123456", "", 10001);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // ClickEvent keeps the last call's time across tests while the clock starts again (the login router checks it): reset it.
        ClickEvent.isFastClick(View.NO_ID);
    }

    /**
     * Calls idle before reading, so launches posted to the looper have started.
     * getNextStartedActivity removes the intent it returns, so the next call sees the following
     * launch. The assertions fail with the expected class name when nothing was started or the
     * wrong class was. Building from the intent itself lets its extras reach onCreate, and the
     * second idle lets the page's posted work, such as its first load, finish before the caller
     * inspects it.
     */
    private <T extends Activity> T start(Activity from, Class<T> type) {
        idle(200);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started, expected " + type.getSimpleName(), intent != null);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T page = Robolectric.buildActivity(type, intent).setup().get();
        idle(300);
        return page;
    }

    /**
     * The result is always an android.webkit.WebView so that Robolectric's shadowOf can read its
     * loads and interfaces.
     */
    private static WebView web(Activity page) {
        android.view.View view = page.findViewById(R.id.webview);
        // The game page uses the X5 web view, which holds the system one while no X5 core is installed.
        return view instanceof com.tencent.smtt.sdk.WebView ? (WebView) ((com.tencent.smtt.sdk.WebView) view).getView() : (WebView) view;
    }

    /**
     * Uri.decode turns percent-escapes back into text, so an address carried inside another URL's
     * query can be matched as plain text.
     */
    private static String loaded(Activity page) {
        return android.net.Uri.decode(shadowOf(web(page)).getLastLoadedUrl());
    }

    /**
     * Looks up the object the page registered under this name with addJavascriptInterface, as
     * recorded by the shadow web view.
     */
    private static Object bridge(Activity page, String name) {
        return shadowOf(web(page)).getJavascriptInterface(name);
    }

    /**
     * Each operation starts its page from host with the post. The page's bridge must then return a
     * subject that holds the post's id and its title in 【】 brackets (here id 4711).
     */
    @Test
    public void reportAndAdminPagesHandTheirPostToThePage() {
        MsgInfo post = new MsgInfo();
        post.setId("4711");
        post.setTitle("老街的早餐");
        new ReportOp(host).reportMsgInfo(post);
        WebViewReportActivity report = start(host, WebViewReportActivity.class);
        assertTrue(loaded(report), loaded(report).contains("/FrontEnd/report.html"));
        String subject = (String) BridgeTest.call(bridge(report, "ZenneToJSBridge"), "getReportInfomation");
        assertTrue(subject, subject.contains("4711") && subject.contains("【老街的早餐】"));

        new ManagerOp(host).managerOpMsg(post);
        WebViewManagerOpActivity admin = start(host, WebViewManagerOpActivity.class);
        assertTrue(loaded(admin), loaded(admin).contains("/FrontEnd/manage/index.html"));
        String op = (String) BridgeTest.call(bridge(admin, "WebviewJSBridge"), "getManageOperateInfo");
        assertTrue(op, op.contains("4711"));
    }

    /**
     * The report launch only shows up after a wait, so the test waits for an intent before start()
     * takes it. The identity medal seeded in the store's profile for 10002 must come back in the
     * subject under a "medal" key.
     */
    @Test
    public void reportedUserGoesToThePageWithTheirIdentityMedal() {
        // Medal types count as MedalType's order: 1 identity.
        store.profile(10002).put("Medals", java.util.List.of(java.util.Map.of("MedalType", 1,
                "MedalInfos", java.util.List.of(java.util.Map.of("MedalID", 3, "MedalName", "认证商家")))));
        com.zenneto.netdata.beans.user.UserInfoResponse user = new com.zenneto.netdata.beans.user.UserInfoResponse();
        user.setUserID(10002);
        user.setUserName("阿强");
        new ReportOp(host).reportUser(user);
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        WebViewReportActivity report = start(host, WebViewReportActivity.class);
        String subject = (String) BridgeTest.call(bridge(report, "ZenneToJSBridge"), "getReportInfomation");
        assertTrue(subject, subject.contains("10002") && subject.contains("\"medal\""));
    }

    /**
     * One page and one host share the login router's state across three clicks and launches. The
     * clock is advanced two seconds before each logged-out attempt so that the router does not
     * drop it as a repeat.
     */
    @Test
    public void customerServiceChatButtonOpensTheServiceChatOrLoginAsGamesDo() {
        Intent intent = new Intent(host, CustomerServiceActivity.class).putExtra("url", WebViewTest.page("/ZT/user_help/index.html"));
        CustomerServiceActivity page = Robolectric.buildActivity(CustomerServiceActivity.class, intent).setup().get();
        page.findViewById(R.id.customerServiceIv).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        // The test build's service account.
        assertEquals(14261, ((PrivateMsgInfo) chat.getParcelableExtra("private_msg_info")).getRelationUserID());

        // From here on there is no token, so the same button must route to phone login instead of
        // the chat.
        MyApplication.getInstance().setAccessToken(null);
        // The login router drops a second call within a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        page.findViewById(R.id.customerServiceIv).performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // A logged-out user asking for a game is sent to log in too (the login router's guards:
        // its waiting dialog closes, and a second call within a second is dropped).
        idle(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The host is still logged out, so the game launch must also end at phone login rather
        // than GameActivity.
        ActivityJump.startGameActivity(host, WebViewTest.page("/game/index.html"));
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** Unpacks a plugin the way the app keeps one: its files, its package file and its file list. */
    private static void installBundle(String key) throws Exception {
        // BundleFile chooses the unpack directory for the key. The points page is expected to find
        // this same location once the files and the file list are written.
        BundleFile files = new BundleFile();
        File dir = new File(files.getSDZipDestDir(key));
        dir.mkdirs();
        write(new File(dir, "index.html"), "<html>points</html>");
        write(new File(dir, "package.json"), "{\"index\":\"index.html\",\"version\":\"1.0\"}");
        new File(dir.getParentFile().getParentFile(), "bundlesrc").mkdirs();
        // Called only after both files exist, with exactly their names and the same version, 1.0,
        // that package.json declares.
        files.generateFileList("1.0", key, new LinkedList<>(Arrays.asList("index.html", "package.json")));
    }

    /**
     * Writes the text as UTF-8 bytes and replaces any existing file. Try-with-resources closes the
     * stream even if write throws.
     */
    private static void write(File file, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void pointsListLoadsItsOfflinePageOnceInstalledElseTheSite() throws Exception {
        String site = WebViewTest.page("/zt/integral/list.html?from=my");
        ActivityJump.startWebViewIntegralListActivity(host, site);
        WebViewIntegralListActivity online = start(host, WebViewIntegralListActivity.class);
        assertTrue(loaded(online), loaded(online).contains("/zt/integral/list.html"));

        installBundle(BundleConstant.KEY_INTEGRAL_LIST);
        ActivityJump.startWebViewIntegralListActivity(host, site);
        WebViewIntegralListActivity offline = start(host, WebViewIntegralListActivity.class);
        assertTrue(loaded(offline), loaded(offline).startsWith("file://") && loaded(offline).endsWith("/index.html?from=my"));
    }

    /**
     * With no token, the page's toLogin bridge call must end at phone login. The test waits
     * because the intent does not appear at once.
     */
    @Test
    public void pointsListPageSendsALoggedOutUserToLogin() {
        MyApplication.getInstance().setAccessToken(null);
        ActivityJump.startWebViewIntegralListActivity(host, WebViewTest.page("/zt/integral/list.html?from=my"));
        WebViewIntegralListActivity page = start(host, WebViewIntegralListActivity.class);
        BridgeTest.call(bridge(page, "ZenneToJSBridge"), "toLogin");
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Both invite pages are started from the task centre, not from host, so start() reads tasks'
     * shadow for them.
     */
    @Test
    public void taskCentreOpensTheInvitePagesWithMyCode() {
        ActivityJump.startTaskCenterActivity(host, WebViewTest.page("/zt/spread/invite/invite.html"), null);
        TaskCenterActivity tasks = start(host, TaskCenterActivity.class);
        Object bridge = bridge(tasks, "ZenneToJSBridge");

        BridgeTest.call(bridge, "directInvite");
        DirectInviteActivity invite = start(tasks, DirectInviteActivity.class);
        assertTrue(loaded(invite), loaded(invite).endsWith("/zt/spread/directInvite/directInvite.html"));
        // Once the page has loaded it is given my code.
        shadowOf(web(invite)).getWebViewClient().onPageFinished(web(invite), loaded(invite));
        waitFor(() -> loaded(invite).equals("javascript:forApp.showCode('10001');"), () -> loaded(invite));

        BridgeTest.call(bridge, "toIntroduction");
        InviteIntroductionActivity rules = start(tasks, InviteIntroductionActivity.class);
        assertTrue(loaded(rules), loaded(rules).endsWith("/zt/spread/introduction/introduction.html"));
    }

    /**
     * One package is installed in the shadow package manager. CheckInstall answers through a
     * javascript: URL, with 1 for an installed package name and 0 for a missing one, and each
     * answer is polled until it appears.
     */
    @Test
    public void xianWanPageLearnsWhichAppsAreInstalled() {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        ActivityJump.startXianWanActivity(host, WebViewTest.page("/xianwan/list.html"));
        XianWanWebActivity page = start(host, XianWanWebActivity.class);
        assertTrue(loaded(page).endsWith("/xianwan/list.html"));
        Object bridge = bridge(page, "android");
        BridgeTest.call(bridge, "CheckInstall", "com.example.game");
        waitFor(() -> loaded(page).equals("javascript:CheckInstall_Return(1)"), () -> loaded(page));
        BridgeTest.call(bridge, "CheckInstall", "com.example.missing");
        waitFor(() -> loaded(page).equals("javascript:CheckInstall_Return(0)"), () -> loaded(page));
    }

    /**
     * copyText puts its argument on the system clipboard, polled until the first clip item
     * matches. closeWebWindow must finish the activity before the call returns, since isFinishing
     * is checked without waiting.
     */
    @Test
    public void gameContainerServesItsBridge() {
        String url = WebViewTest.page("/game/index.html");
        ActivityJump.startGameActivity(host, url);
        GameActivity game = start(host, GameActivity.class);
        Object bridge = bridge(game, "TCYJSBridge");
        BridgeTest.call(bridge, "copyText", "邀请码 8848");
        waitFor(() -> {
            ClipboardManager clip = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
            return clip.getPrimaryClip() != null && "邀请码 8848".contentEquals(clip.getPrimaryClip().getItemAt(0).getText());
        });
        BridgeTest.call(bridge, "closeWebWindow", "");
        assertTrue(game.isFinishing());
    }

    /**
     * The pull-to-refresh mode follows the JSON given to subscribeTouchAction. A refresh calls the
     * page's named trigger with 'refresh', completeTouchAction ends it, and showErrorPage swaps in
     * the error tip.
     */
    @Test
    public void promotionPageRefreshesAsThePageAsksAndReloadsAfterAnError() {
        ActivityJump.startTaskCenterPromotionActivity(host);
        TaskCenterPromotionActivity page = start(host, TaskCenterPromotionActivity.class);
        PullToRefreshWebView pull = page.findViewById(R.id.findRefreshWebView);
        WebView web = pull.getRefreshableView();
        Object bridge = shadowOf(web).getJavascriptInterface("ZenneToJSBridge");

        // A malformed request changes nothing; a valid one turns pull-down on with the page's callback.
        PullToRefreshBase.Mode before = pull.getMode();
        // Truncated JSON must leave the mode exactly as it was before the call.
        BridgeTest.call(bridge, "subscribeTouchAction", "{refresh:");
        idle(200);
        assertEquals(before, pull.getMode());
        BridgeTest.call(bridge, "subscribeTouchAction", "{\"refresh\":true,\"load\":false,\"trigger\":\"taskPull\"}");
        idle(200);
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, pull.getMode());
        // setRefreshing fires the refresh listener, which loads a javascript: call to the trigger
        // name the page subscribed with, taskPull.
        pull.setRefreshing();
        assertEquals("javascript:taskPull('refresh')", shadowOf(web).getLastLoadedUrl());
        BridgeTest.call(bridge, "completeTouchAction", "1");
        idle(200);
        assertTrue(!pull.isRefreshing());

        // The page reports an error: the error tip replaces it until the reload button is pressed.
        BridgeTest.call(bridge, "showErrorPage");
        idle(200);
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.loadErrorRl).getVisibility());
        // The reload button sits inside loadErrorRl. Pressing it must hide the tip and show the
        // pull view again with no idle in between.
        page.findViewById(R.id.loadErrorRl).findViewById(R.id.btn_reload).performClick();
        assertEquals(android.view.View.GONE, page.findViewById(R.id.loadErrorRl).getVisibility());
        assertEquals(android.view.View.VISIBLE, pull.getVisibility());
    }

    /**
     * Builds the novel page directly instead of going through ActivityJump. A theme-bar click of
     * type leftView, with null view and data and index 0, must finish it.
     */
    @Test
    public void novelPageOpensAndItsBackArrowCloses() {
        TTNovelActivity novel = Robolectric.buildActivity(TTNovelActivity.class, new Intent(host, TTNovelActivity.class)).setup().get();
        novel.onThemeViewClick(null, 0, ActionType.leftView, null);
        assertTrue(novel.isFinishing());
    }
}
