/*
 * Checks phone-code login from two sides: through PhoneLoginActivity as LoginManager opens it, and
 * directly through LoginService against the backend's rules for codes and tokens. LoginService
 * answers on callbacks, so the listener helper stores whatever comes back, a response or an error
 * type, in an AtomicReference that the test polls. The Store hands out the code it sent, which
 * lets the test choose a surely wrong code. startBackend and drainStarted are shared with the
 * other login tests; they reset the app's static state before each test.
 */
package com.zenneto.login;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckedTextView;

import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.netdata.beans.common.BooleanResultResponse;
import com.zenneto.netdata.beans.login.PhoneLoginResponse;
import com.zenneto.netdata.request.login.PhoneLoginRequest;
import com.zenneto.netdata.service.LoginService;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.PhoneLoginActivity;
import com.zenneto.ui.view.LineEditTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone-code login: the screen as LoginManager opens it, and the stand-in's rules through LoginService. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    private static final String MOBILE = "13800000002";
    private Store store;

    @Before
    public void setUp() {
        store = startBackend();
        MyApplication.getInstance().setAccessToken(null);
    }

    @Test
    public void phoneLoginScreenSendsCodeRefusesWrongCodeAndLogsIn() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LoginManager.getInstance().phoneLogin(caller);
        PhoneLoginActivity screen = Robolectric.buildActivity(PhoneLoginActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        LineEditTextView phone = screen.findViewById(R.id.phoneNumberLineEt);
        LineEditTextView code = screen.findViewById(R.id.verificationCodeLineEt);
        ((CheckedTextView) screen.findViewById(R.id.protocolTipTv)).setChecked(true);

        // A number not starting with 1 is refused before any request.
        phone.setEditText("23800000002");
        // The send-code button sits inside the code field's view, so it is looked up from that
        // field.
        code.findViewById(R.id.editTextButton).performClick();
        waitFor(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));

        phone.setEditText(MOBILE);
        code.findViewById(R.id.editTextButton).performClick();
        // A code shows up in the Store only after the send request has reached it.
        waitFor(() -> store.sentCode(MOBILE) != null);

        // An empty code leaves the login button off.
        assertFalse(screen.findViewById(R.id.loginBtn).isEnabled());

        // Of two candidates, the test enters the one that differs from the sent code: 111111 if
        // the Store sent 000000, otherwise 000000, so the entry is always wrong.
        code.setEditText("000000".equals(store.sentCode(MOBILE)) ? "111111" : "000000");
        // A non-empty code enables the button before its value is checked anywhere.
        assertTrue(screen.findViewById(R.id.loginBtn).isEnabled());
        screen.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(MyApplication.getInstance().getAccessToken());

        code.setEditText(store.sentCode(MOBILE));
        screen.findViewById(R.id.loginBtn).performClick();
        waitFor(screen::isFinishing);
        waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        String token = MyApplication.getInstance().getAccessToken();
        assertNotNull(token);
        assertEquals(10002, store.userByToken(token).id);
    }

    @Test
    public void standInChecksCodeOnceAndTokenCallsNeedTheToken() {
        LoginService service = new LoginService();
        store.sendCode(MOBILE);

        // A call that needs the token goes nowhere while logged out.
        AtomicReference<Object> logout = new AtomicReference<>();
        service.requestUserLogoutState(10002, listener(logout));
        waitFor(() -> logout.get() != null);
        // Without a token the call ends in the error path with businessProcess rather than a
        // response body.
        assertEquals(ErrorType.businessProcess, logout.get());

        AtomicReference<Object> refused = new AtomicReference<>();
        // Uses the same choice as the screen test: 888888 if the sent code is 999999, otherwise
        // 999999, so the code is wrong.
        service.postPhoneLogin(request("999999".equals(store.sentCode(MOBILE)) ? "888888" : "999999"), listener(refused));
        waitFor(() -> refused.get() != null);
        assertTrue(String.valueOf(refused.get()), refused.get() instanceof PhoneLoginResponse);
        PhoneLoginResponse bad = (PhoneLoginResponse) refused.get();
        assertEquals("验证码错误", bad.getMessage());
        // A refused login may carry no result at all, so either shape passes.
        assertTrue(bad.getResult() == null || bad.getResult().getUserID() <= 0);

        // The sent code is kept so the same value can be replayed after it has been used.
        String sent = store.sentCode(MOBILE);
        AtomicReference<Object> accepted = new AtomicReference<>();
        service.postPhoneLogin(request(sent), listener(accepted));
        waitFor(() -> accepted.get() != null);
        PhoneLoginResponse ok = (PhoneLoginResponse) accepted.get();
        assertEquals(10002, ok.getResult().getUserID());
        assertEquals(10002, store.userByToken(ok.getResult().getAccessToken()).id);

        // The code is used up: the same code again is refused.
        AtomicReference<Object> again = new AtomicReference<>();
        service.postPhoneLogin(request(sent), listener(again));
        waitFor(() -> again.get() != null);
        assertEquals("验证码错误", ((PhoneLoginResponse) again.get()).getMessage());

        // The token is set only now, so the second logout-state call carries it, unlike the first.
        MyApplication.getInstance().setAccessToken(ok.getResult().getAccessToken());
        // logoutOrder is what the Store reports back as the logout state; it is reset at the end
        // so the user record returns to its default.
        store.user(10002).logoutOrder = true;
        AtomicReference<Object> state = new AtomicReference<>();
        service.requestUserLogoutState(10002, listener(state));
        waitFor(() -> state.get() instanceof BooleanResultResponse);
        assertTrue(((BooleanResultResponse) state.get()).getResult());
        store.user(10002).logoutOrder = false;
    }

    /**
     * Every request uses MOBILE, the number the tests map to user 10002.
     */
    private static PhoneLoginRequest request(String code) {
        PhoneLoginRequest request = new PhoneLoginRequest();
        request.setPhoneNumber(MOBILE);
        request.setSmsCode(code);
        return request;
    }

    /**
     * All three callbacks write to the same reference: the body on success, the body (or, if there
     * is none, the error type) on a failed response, and the error type when no body exists. The
     * type parameter lets one helper serve both PhoneLoginResponse and BooleanResultResponse
     * calls.
     */
    private static <T> OnSuccessfulListener<T> listener(AtomicReference<Object> into) {
        return new OnSuccessfulListener<T>() {
            @Override
            public void onSuccessful(T t, DataType dataType, Object... extras) {
                into.set(t);
            }

            @Override
            public void onError(T t, ErrorType errorType, Object... extras) {
                into.set(t != null ? t : errorType);
            }

            @Override
            public void onError(ErrorType errorType, Object... extras) {
                into.set(errorType);
            }
        };
    }

    /**
     * Backend.start plus the resets of the app's static state that outlives a test.
     */
    static Store startBackend() {
        Store store = Backend.start().store();
        // The clock restarts with each test, while the app's fast-click guards keep the last
        // click time in statics: move past them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        drainStarted();
        // A force-update screen of an earlier test leaves its flag in a static cache, which
        // makes every later screen close at once.
        SettingCacheUtils.putForceUpdate(false);
        return store;
    }

    /** Forgets the activities started so far (the app's own jumps), so the next one is the test's. */
    static void drainStarted() {
        // getNextStartedActivity removes the intent it returns, so looping until it gives null
        // empties the application's queue of started activities.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop it
        }
    }
}
