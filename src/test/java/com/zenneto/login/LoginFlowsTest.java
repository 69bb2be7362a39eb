/*
 * Covers the login screens LoginManager opens: account login with image code and password, one-key
 * login falling back to phone login, the third-party login buttons, and switching between saved
 * accounts. Each test starts a fresh backend and clears the access token. Screens are opened by
 * building the intent the previous activity started, so getNextStartedActivity is read right after
 * the call that starts one. The Store supplies the image code the screen asked for and, after
 * login, maps the app's token back to a user to show who is logged in. The private accountLogin
 * helper fills and submits the form, then waits for the screen to finish.
 */
package com.zenneto.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;

import com.cloud.coms.themes.ActionType;
import com.zenneto.logic.AccountOperation;
import com.zenneto.stubserver.Store;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.LoginActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.PhoneLoginActivity;
import com.zenneto.ui.activity.SwitchAccountActivity;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.view.LineEditTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.zenneto.login.SettingsTest.openScreen;
import static com.zenneto.testing.Waits.idle;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account login, the one-key fall back and switching between saved accounts. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowsTest {

    private Store store;

    @Before
    public void setUp() {
        store = PhoneLoginTest.startBackend();
        // startBackend leaves the token alone, and a token from an earlier test would make the
        // screens behave as logged in.
        MyApplication.getInstance().setAccessToken(null);
    }

    private Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void accountLoginChecksImageCodeAndPassword() {
        Activity caller = caller();
        LoginManager.getInstance().accountLogin(caller);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // The image code is asked for on opening.
        waitFor(() -> store.sentCode("img:") != null);
        ((LineEditTextView) screen.findViewById(R.id.userNameLineEt)).setEditText("城南小李");
        ((LineEditTextView) screen.findViewById(R.id.passwordLineEt)).setEditText("wrong-password");
        ((CheckedTextView) screen.findViewById(R.id.protocolTipTv)).setChecked(true);
        EditText code = screen.findViewById(R.id.validateCode);
        // The image code is correct, so only the password decides the failure.
        code.setText(store.sentCode("img:"));

        screen.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login must leave no token behind.
        assertNull(MyApplication.getInstance().getAccessToken());

        ((LineEditTextView) screen.findViewById(R.id.passwordLineEt)).setEditText("li123456");
        // The code is read from the Store again rather than reused, so the submit carries whatever
        // code the Store holds now.
        code.setText(store.sentCode("img:"));
        screen.findViewById(R.id.loginBtn).performClick();
        waitFor(screen::isFinishing);
        waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        // The Store maps the app's token back to its user, which shows that the intended account
        // is the one logged in.
        assertEquals(10001, store.userByToken(MyApplication.getInstance().getAccessToken()).id);
    }

    @Test
    public void oneKeyLoginSwitchedOffFallsBackToPhoneLogin() throws Exception {
        Activity caller = caller();
        LoginManager.getInstance().oneKeyLogin(caller);
        Intent[] next = new Intent[1];
        // The fallback comes after a request, so the started intent is polled; the assignment
        // inside the lambda keeps the intent for the asserts, because getNextStartedActivity
        // removes what it returns.
        waitFor(() -> (next[0] = shadowOf(caller).getNextStartedActivity()) != null);
        assertEquals(PhoneLoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getBooleanExtra("from_one_key_login_failed", false));

        // Switched on, but the carrier SDK reports it unavailable: phone login all the same.
        store.oneKeyLoginOpen = true;
        // The idle before the second call serves the same purpose as the one in startBackend: it
        // moves past the app's click-time guards.
        idle(2000);
        LoginManager.getInstance().oneKeyLogin(caller);
        waitFor(() -> (next[0] = shadowOf(caller).getNextStartedActivity()) != null);
        assertEquals(PhoneLoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getBooleanExtra("from_one_key_login_failed", false));
        // The flag is switched back off once the check is done.
        store.oneKeyLoginOpen = false;
    }

    @Test
    public void weChatAndQqLoginWithTheSdksUnavailableLeaveTheUserOnTheLoginScreen() {
        Activity caller = caller();
        LoginManager.getInstance().accountLogin(caller);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Without the protocol agreed, nothing is asked of WeChat.
        screen.findViewById(R.id.weiXinLoginIconView).performClick();
        waitFor(() -> "请先阅读并同意用户协议和隐私政策".equals(ShadowToast.getTextOfLatestToast()));
        // The idles space out the taps, as the click-time guards described in startBackend
        // require.
        idle(800);
        ((CheckedTextView) screen.findViewById(R.id.protocolTipTv)).setChecked(true);
        screen.findViewById(R.id.weiXinLoginIconView).performClick();
        idle(1500);
        // With the SDK unavailable, the tap must neither log in nor close the screen.
        assertNull(MyApplication.getInstance().getAccessToken());
        assertTrue(!screen.isFinishing());
        // QQ likewise.
        idle(2000);
        screen.findViewById(R.id.qqLoginIconView).performClick();
        idle(1500);
        assertNull(MyApplication.getInstance().getAccessToken());
        assertTrue(!screen.isFinishing());
    }

    /** Logs in on the account login screen opened with the given intent (image code, name, password). */
    private void accountLogin(Intent intent, String name, String password) {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        waitFor(() -> store.sentCode("img:") != null);
        ((LineEditTextView) screen.findViewById(R.id.userNameLineEt)).setEditText(name);
        ((LineEditTextView) screen.findViewById(R.id.passwordLineEt)).setEditText(password);
        ((CheckedTextView) screen.findViewById(R.id.protocolTipTv)).setChecked(true);
        ((EditText) screen.findViewById(R.id.validateCode)).setText(store.sentCode("img:"));
        screen.findViewById(R.id.loginBtn).performClick();
        // Waiting for the screen to finish is the helper's only success check; a failed login
        // leaves this wait running until waitFor gives up.
        waitFor(screen::isFinishing);
    }

    @Test
    public void switchAccountAddsAnAccountThroughLoginAndSwitchesBack() {
        Store.User first = store.user(10002);
        AccountOperation operation = new AccountOperation();
        operation.login(operation.new AccountInfo(first.userName, null, first.encPassword, first.id,
                store.login(first)), true);
        Activity caller = caller();
        ActivityJump.startSwitchAccountActivity(caller);
        SwitchAccountActivity screen = openScreen(SwitchAccountActivity.class,
                shadowOf(caller).getNextStartedActivity());
        // At this point only the account logged in through AccountOperation above is saved.
        assertEquals(1, ((ListView) screen.findViewById(R.id.switchAccountLv)).getAdapter().getCount());

        // Adding an account goes to account login, which saves both accounts.
        idle(300);
        // Intents started while the screen opened are dropped, so the next one read is the login
        // screen started by the add action.
        PhoneLoginTest.drainStarted();
        // The rightView action of the title bar adds an account; it is invoked through the theme
        // callback instead of a view click.
        screen.onThemeViewClick(null, 0, ActionType.rightView, null);
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        accountLogin(login, "城南小李", "li123456");
        assertEquals(10001, store.userByToken(MyApplication.getInstance().getAccessToken()).id);

        // A fresh screen reads the saved accounts again, now two.
        SwitchAccountActivity again = openScreen(SwitchAccountActivity.class,
                new Intent(caller, SwitchAccountActivity.class));
        ListView list = again.findViewById(R.id.switchAccountLv);
        assertEquals(2, list.getAdapter().getCount());
        // The current account (first row) is not switched to.
        list.performItemClick(null, 0, 0);
        waitFor(() -> "已是当前账号".equals(ShadowToast.getTextOfLatestToast()));
        list.performItemClick(null, 1, 1);
        waitFor(() -> "切换账号成功".equals(ShadowToast.getTextOfLatestToast()));
        // The switch completes in the background, so the test polls until the token resolves to
        // 10002; userByToken can return null in the meantime.
        waitFor(() -> {
            Store.User now = store.userByToken(MyApplication.getInstance().getAccessToken());
            return now != null && now.id == 10002;
        });
    }
}
