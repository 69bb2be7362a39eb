/*
 * Robolectric tests drive the account web screens, each a WebView whose "ZenneToJSBridge" object
 * the test calls by reflection, just as the page script would. Flows run as chains: a click or
 * bridge call starts an Intent (for some, for a result whose request code is checked), the next
 * activity is built from it, and results go back through `receiveResult`. Assertions cover the
 * loaded address, started Intents, finishing state and result codes, who the current token logs in
 * as in the Store, and what is saved in UserInfo and TokenInfo. setUp starts the backend and
 * clears the access token, so each test begins logged out.
 */
package com.zenneto.login;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.logic.AccountOperation;
import com.zenneto.logic.AccountVerify;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.stubserver.Store;
import com.zenneto.token.TokenInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.LoginActivity;
import com.zenneto.ui.activity.ModifyAccountInfoActivity;
import com.zenneto.ui.activity.ModifyBindPhoneActivity;
import com.zenneto.ui.activity.ModifyPasswordActivity;
import com.zenneto.ui.activity.ModifyRegisterUserInfoActivity;
import com.zenneto.ui.activity.ModifyUserNameActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.PhoneLoginActivity;
import com.zenneto.ui.activity.RecommendFollowActivity;
import com.zenneto.ui.activity.RegisterActivity;
import com.zenneto.ui.activity.RegisterBindPhoneActivity;
import com.zenneto.ui.activity.ResetActivity;
import com.zenneto.ui.activity.VerifyBindPhoneActivity;
import com.zenneto.ui.activity.WebViewActivity;
import com.zenneto.ui.activity.WebViewProtocolActivity;
import com.zenneto.ui.activity.SettingActivity;
import com.zenneto.ui.view.LineEditTextView;
import com.zenneto.ui.view.SettingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;

import static com.zenneto.testing.Waits.idle;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account web pages (register, reset, bind/verify phone, password, rename, agreements) and their bridges. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Backend data: users, tokens and followings, seeded and read back by the tests.
     */
    private Store store;

    @Before
    public void setUp() {
        store = PhoneLoginTest.startBackend();
        // Logged out, so `loggedInId` reads 0 until a page logs someone in.
        MyApplication.getInstance().setAccessToken(null);
    }

    private static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Checks the Intent's target before building the screen, so a wrong next screen fails here
     * with both class names rather than later.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        idle(200);
        return screen;
    }

    private static WebView web(Activity screen) {
        return screen.findViewById(R.id.webview);
    }

    /** Calls a method of the page's "ZenneToJSBridge" as the page's script would. */
    private static Object js(Activity screen, String name, Object... args) throws Exception {
        // The shadow WebView hands back the object the screen registered under that name.
        Object bridge = shadowOf(web(screen)).getJavascriptInterface("ZenneToJSBridge");
        // Takes the first public method with that name and argument count; overloads with equal
        // counts are not told apart.
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                // Needed when the bridge's class is not public, where invoking even its public
                // methods reflectively would be refused.
                method.setAccessible(true);
                Object result = method.invoke(bridge, args);
                // Lets any UI work posted by the bridge run before the result is checked.
                idle(200);
                return result;
            }
        }
        throw new AssertionError("no bridge method " + name);
    }

    private static Intent nextForResult(Activity screen, int requestCode) {
        // Takes the oldest start-for-result, checks its request code and returns its Intent for
        // building the screen or sending a result back.
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(requestCode, next.requestCode);
        return next.intent;
    }

    private LoginActivity openLogin() {
        Activity caller = caller();
        // Starts the account login screen from a bare caller, and the login screen is built from
        // what it started.
        LoginManager.getInstance().accountLogin(caller);
        return open(LoginActivity.class, shadowOf(caller).getNextStartedActivity());
    }

    /**
     * The account JSON a page would report, with a fresh store token so the app can log in with
     * it; e.g. type 3 with password "qiang123456" gives
     * {"type":3,"uid":…,"password":"qiang123456",…}.
     */
    private String account(Store.User user, int type, String password) {
        return "{\"type\":" + type + ",\"uid\":" + user.id + ",\"username\":\"" + user.userName
                + "\",\"password\":\"" + password + "\",\"token\":\"" + store.login(user)
                + "\",\"phone\":\"" + user.mobile + "\"}";
    }

    private long loggedInId() {
        Store.User now = store.userByToken(MyApplication.getInstance().getAccessToken());
        // 0 when the current token resolves to no user, such as the null token left by setUp.
        return now == null ? 0 : now.id;
    }

    @Test
    public void registrationPageBridgesGoToLoginAutoLoginAndCompleteProfile() throws Exception {
        LoginActivity login = openLogin();
        // The register entry is found by its tag rather than by id.
        login.getWindow().getDecorView().findViewWithTag(LoginTypeKey.register).performClick();
        RegisterActivity register = open(RegisterActivity.class,
                nextForResult(login, LoginActivity.REQUEST_CODE_REGISTER));
        assertEquals(HttpURLConfig.getInstance().getLoginUrl() + "/login/client/register.html",
                shadowOf(web(register)).getLastLoadedUrl());

        // toLogin: the login flow (one-key is off, so phone login).
        js(register, "toLogin");
        // One-element array so the lambda can keep the Intent it polled.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(register).getNextStartedActivity()) != null);
        assertEquals(PhoneLoginActivity.class.getName(), next[0].getComponent().getClassName());

        // toAutoLogin: account login filled with the auto-registered account, without reset or register.
        Store.User user = store.user(10002);
        // Saved auto-registration data is what the page reads back through `getAutoRegisterName`.
        new UserInfo(register).saveAutoRegisterInfo("自动账号", "auto-pw", user.id, "t");
        assertEquals("自动账号", js(register, "getAutoRegisterName"));
        js(register, "toAutoLogin");
        Intent auto = shadowOf(register).getNextStartedActivity();
        assertEquals("自动账号", auto.getStringExtra("user_name"));
        assertEquals("auto-pw", auto.getStringExtra("user_password"));
        LoginActivity autoLogin = open(LoginActivity.class, auto);
        // Opened for the auto account, the login screen hides the reset link and leaves out the
        // register entry.
        assertEquals(android.view.View.GONE, autoLogin.findViewById(R.id.resetTv).getVisibility());
        assertNull(autoLogin.getWindow().getDecorView().findViewWithTag(LoginTypeKey.register));

        // A result the page could not form is ignored.
        js(register, "webviewCallback", "{not json");
        // Unparseable JSON neither closes the page nor logs anyone in.
        assertFalse(register.isFinishing());
        assertEquals(0, loggedInId());

        // Registered (type 3, auto registration): logged in, on to completing the profile with the password shown.
        js(register, "webviewCallback", account(user, 3, "qiang123456"));
        assertEquals(user.id, loggedInId());
        // The last name saved for the login screen is the phone number from the reply, not the
        // user name.
        assertEquals(user.mobile, new UserInfo(register).getLastName());
        Intent profile = shadowOf(register).getNextStartedActivity();
        assertTrue(profile.getBooleanExtra("show_pwd", false));
        assertTrue(register.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());

        ModifyRegisterUserInfoActivity complete = open(ModifyRegisterUserInfoActivity.class, profile);
        SettingView shownPassword = complete.findViewById(R.id.ly_show_pwd);
        assertEquals(android.view.View.VISIBLE, shownPassword.getVisibility());
        assertEquals("qiang123456", shownPassword.getItemValue());
        // With two more users the recommendations hold everyone but 10002: 10001, 10003 and 10004,
        // which gives the count of 3 waited for below.
        store.addUser(10003, "小王", "13800000003", null);
        store.addUser(10004, "老张", "13800000004", null);
        complete.findViewById(R.id.nextStepTv).performClick();
        // The profile screen starts recommendations for result 1001.
        RecommendFollowActivity recommend = open(RecommendFollowActivity.class, nextForResult(complete, 1001));

        // Recommended: everyone else; all are ticked, one is unticked, then "follow all".
        ListView people = recommend.findViewById(R.id.recommendFollowLv);
        waitFor(() -> people.getAdapter().getCount() == 3);
        // Row 1 (10003) is unticked, so following everyone ticked leaves 10001 and 10004, in that
        // order.
        people.getAdapter().getView(1, null, people).findViewById(R.id.followedIv).performClick();
        recommend.findViewById(R.id.allFollowTv).performClick();
        waitFor(() -> store.following(user.id).size() == 2);
        assertEquals(Arrays.asList(10001L, 10004L), store.following(user.id));
        assertTrue(recommend.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recommend).getResultCode());

        // goToMain closes the page as done.
        RegisterActivity again = open(RegisterActivity.class, new Intent(login, RegisterActivity.class));
        // A second register page, opened straight from the login screen, closes with RESULT_OK on
        // `goToMain`.
        js(again, "goToMain");
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    @Test
    public void completeProfileAfterThirdPartyLoginBindsPhoneThenRecommends() throws Exception {
        Store.User user = store.user(10001);
        // Logs 10001 in through the app's account logic, as a completed third-party login would.
        new AccountOperation().login(new AccountOperation().new AccountInfo(user.userName, "li123456",
                user.id, store.login(user)), true);
        Activity caller = caller();
        ModifyRegisterUserInfoActivity complete = open(ModifyRegisterUserInfoActivity.class,
                new Intent(caller, ModifyRegisterUserInfoActivity.class).putExtra("is_from_auth", true));
        complete.findViewById(R.id.nextStepTv).performClick();
        Intent bindIntent = nextForResult(complete, 1002);
        RegisterBindPhoneActivity bind = open(RegisterBindPhoneActivity.class, bindIntent);
        assertEquals(HttpURLConfig.getInstance().getLoginUrl()
                + "/login/frontEnd/special/newBindPhone/bindphone.html?from=register", shadowOf(web(bind)).getLastLoadedUrl());
        // The page reports a password it set: kept; an empty one is not.
        js(bind, "webviewCallback", "{\"modifyPassword\":\"new-pass-1\"}");
        js(bind, "webviewCallback", "{\"modifyPassword\":\"\"}");
        // The empty password from the second callback did not overwrite the first.
        assertEquals("new-pass-1", new UserInfo(bind).getPassword());

        // Verifying goes through the verify page; its success finishes binding as done.
        js(bind, "startNewWebView", "http://verify.example/v.html", "p=1");
        Intent verify = nextForResult(bind, 100);
        assertEquals(VerifyBindPhoneActivity.class.getName(), verify.getComponent().getClassName());
        // A successful verification result finishes binding with RESULT_OK.
        shadowOf(bind).receiveResult(verify, Activity.RESULT_OK, null);
        assertTrue(bind.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());

        // Sending the bind result back to the profile screen moves on to recommendations and
        // closes the profile screen.
        shadowOf(complete).receiveResult(bindIntent, Activity.RESULT_OK, null);
        assertEquals(RecommendFollowActivity.class.getName(),
                shadowOf(complete).getNextStartedActivity().getComponent().getClassName());
        assertTrue(complete.isFinishing());
    }

    @Test
    public void resetPasswordPageLogsInWithTheResetAccount() throws Exception {
        Store.User user = store.user(10001);
        LoginActivity login = openLogin();
        ((LineEditTextView) login.findViewById(R.id.userNameLineEt)).setEditText("城南小李");
        login.findViewById(R.id.resetTv).performClick();
        Intent intent = nextForResult(login, LoginActivity.REQUEST_CODE_RESET_PASSWORD);
        ResetActivity reset = open(ResetActivity.class, intent);
        assertEquals(HttpURLConfig.getInstance().getLoginHttpsUrl()
                + "/login/frontEnd/special/resetJump/resetJump.html", shadowOf(web(reset)).getLastLoadedUrl());
        // The page is handed the name typed on the login screen.
        assertEquals("城南小李", js(reset, "getLastName"));

        // An empty reply logs nobody in.
        js(reset, "webviewCallback", "");
        assertEquals(0, loggedInId());
        js(reset, "webviewCallback", account(user, 1, "li-new-1"));
        assertEquals(user.id, loggedInId());
        assertEquals(user.mobile, new UserInfo(reset).getLastName());
        js(reset, "goToMain");
        assertTrue(reset.isFinishing());

        // Back on the login screen the reset counts as a login.
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, null);
        waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(login.isFinishing());
    }

    @Test
    public void changeBoundPhoneVerifiesAndShowsTheNewNumber() throws Exception {
        Store.User user = store.user(10001);
        // The account screen needs a logged-in user to show the bound phone.
        MyApplication.getInstance().setAccessToken(store.login(user));
        Activity caller = caller();
        ActivityJump.startModifyAccountInfoActivity(caller);
        ModifyAccountInfoActivity account = open(ModifyAccountInfoActivity.class,
                shadowOf(caller).getNextStartedActivity());
        SettingView phone = account.findViewById(R.id.ly_bind_phone);
        waitFor(() -> "13800000001".equals(phone.getItemValue()));
        idle(1200);
        phone.performClick();
        ModifyBindPhoneActivity change = open(ModifyBindPhoneActivity.class,
                shadowOf(account).getNextStartedActivity());
        // The change page is opened with the current number in its address.
        assertEquals(HttpURLConfig.getInstance().getLoginUrl()
                        + "/login/frontEnd/special/newBindPhone/bindphone.html?phone=13800000001",
                shadowOf(web(change)).getLastLoadedUrl());

        AccountVerify verified = new AccountVerify();
        // Clears the verified flag first, so the check below sees only what the page reports.
        verified.saveVerifyStatus(false);
        js(change, "sendCurUserMobile", "");
        assertFalse(verified.isVerified());
        // The user's own number marks the account as verified; an empty one did not.
        js(change, "sendCurUserMobile", "13800000001");
        assertTrue(verified.isVerified());

        js(change, "startNewWebView", "http://verify.example/new.html", "step=2");
        Intent verifyIntent = nextForResult(change, 100);
        // The address handed to the bridge travels in the "url" extra, and the verify screen loads
        // it unchanged.
        assertEquals("http://verify.example/new.html", verifyIntent.getStringExtra("url"));
        VerifyBindPhoneActivity verify = open(VerifyBindPhoneActivity.class, verifyIntent);
        assertEquals("http://verify.example/new.html", shadowOf(web(verify)).getLastLoadedUrl());
        // A uid of 0 with a phone and password: the page saves the password, toasts and closes.
        js(verify, "webviewCallback", "{\"uid\":0,\"phone\":\"13900000009\",\"password\":\"li-new-2\"}");
        assertEquals("手机号绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(verify.isFinishing());
        assertEquals("li-new-2", new UserInfo(verify).getPassword());
        // The account screen shows the new number, masked.
        assertEquals("139****0009", phone.getItemValue());

        // Cancelled verification keeps the page; a verified one closes it.
        shadowOf(change).receiveResult(verifyIntent, Activity.RESULT_CANCELED, null);
        // RESULT_CANCELED leaves the change page open; only RESULT_OK closes it.
        assertFalse(change.isFinishing());
        shadowOf(change).receiveResult(verifyIntent, Activity.RESULT_OK, null);
        assertTrue(change.isFinishing());

        // A verify page without an address closes at once.
        VerifyBindPhoneActivity empty = Robolectric.buildActivity(VerifyBindPhoneActivity.class,
                new Intent(caller, VerifyBindPhoneActivity.class)).create().get();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void passwordAndNamePagesSaveWhatThePageReports() throws Exception {
        Store.User user = store.user(10002);
        // Logs user 10002 in with a known password before opening the account screen.
        new AccountOperation().login(new AccountOperation().new AccountInfo(user.userName, "qiang123456",
                user.id, store.login(user)), true);
        Activity caller = caller();
        ActivityJump.startModifyAccountInfoActivity(caller);
        ModifyAccountInfoActivity account = open(ModifyAccountInfoActivity.class,
                shadowOf(caller).getNextStartedActivity());
        account.findViewById(R.id.ly_user_pwd).performClick();
        ModifyPasswordActivity password = open(ModifyPasswordActivity.class,
                shadowOf(account).getNextStartedActivity());
        assertEquals(HttpURLConfig.getInstance().getLoginUrl()
                + "/login/frontEnd/special/changePassword/changePassword.html", shadowOf(web(password)).getLastLoadedUrl());
        // The password page is handed the logged-in user's name.
        assertEquals(user.userName, js(password, "getLastName"));
        js(password, "webviewCallback", "{\"password\":\"qiang-new-1\"}");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(password.isFinishing());
        // The password the page reports replaces the saved one.
        assertEquals("qiang-new-1", new UserInfo(password).getPassword());

        // The rename screen is started straight from the caller, not from the account screen.
        ActivityJump.startModifyUserNameActivity(caller);
        ModifyUserNameActivity rename = open(ModifyUserNameActivity.class, shadowOf(caller).getNextStartedActivity());
        assertEquals(HttpURLConfig.getInstance().getLoginUrl() + "/login/frontEnd/special/rename/index.html",
                shadowOf(web(rename)).getLastLoadedUrl());
        // A reply the page could not form changes nothing.
        js(rename, "updateName", "");
        // An empty reply leaves the page open and the saved name unchanged.
        assertFalse(rename.isFinishing());
        assertEquals(user.userName, new UserInfo(rename).getName());
        String token = store.login(user);
        // The reply carries uid as a string, plus the new name and a fresh token.
        js(rename, "updateName", "{\"uid\":\"" + user.id + "\",\"uname\":\"阿强二号\",\"access_token\":\"" + token + "\"}");
        assertTrue(rename.isFinishing());
        assertEquals("阿强二号", new UserInfo(rename).getName());
        // The page's token is stored (TokenFactory's singleton keeps the preferences of the first test's app).
        assertEquals(token, new TokenInfo(rename).getToken());
    }

    @Test
    public void agreementAndPrivacyPagesOpenAtTheirAddresses() throws Exception {
        MyApplication.getInstance().setAccessToken(store.login(store.user(10001)));
        Activity caller = caller();
        ActivityJump.startSettingActivity(caller);
        SettingActivity settings = open(SettingActivity.class, shadowOf(caller).getNextStartedActivity());
        // Each agreement row starts the WebView screen; the page name is looked for in the whole
        // `toUri` form of the Intent, which also carries its extras, and that form serves as the
        // message when the check fails.
        settings.findViewById(R.id.userServiceLayout).performClick();
        Intent terms = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertTrue(terms.toUri(0), terms.toUri(0).contains("serviceitem.html"));
        settings.findViewById(R.id.privacyLayout).performClick();
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertTrue(privacy.toUri(0), privacy.toUri(0).contains("privacyPolicy.html"));
        settings.findViewById(R.id.personalInfoListSv).performClick();
        assertTrue(shadowOf(settings).getNextStartedActivity().toUri(0).contains("personal-info-collect.html"));
        settings.findViewById(R.id.thirdPartyAgreeSv).performClick();
        assertTrue(shadowOf(settings).getNextStartedActivity().toUri(0).contains("privacyPolicy-1.html"));

        // The protocol page of the first start: its toFullMode closes it.
        ActivityJump.startWebViewProtocolActivity(caller, "https://m.app-site.example/www/protocol/?tofull=1");
        WebViewProtocolActivity protocol = open(WebViewProtocolActivity.class, shadowOf(caller).getNextStartedActivity());
        // The protocol screen loads the given address exactly.
        assertEquals("https://m.app-site.example/www/protocol/?tofull=1", shadowOf(web(protocol)).getLastLoadedUrl());
        // `toFullMode` from the page closes the protocol screen.
        js(protocol, "toFullMode");
        assertTrue(protocol.isFinishing());
    }
}
