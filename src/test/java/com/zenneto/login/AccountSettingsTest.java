/*
 * Drives the account screen, the message scope screen and the visible time range screen against
 * the test backend's Store. It checks both what the screens show from Store.User fields and what
 * they write back into them. Each test seeds a user's fields directly, logs that user in to get a
 * token, and opens the screen under Robolectric. It then polls with waitFor, because the screens
 * load and save in the background. The private helpers open the account screen through
 * ActivityJump and read the label of a setting row's button.
 */
package com.zenneto.login;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import com.cloud.cache.LogicDataCache;
import com.zenneto.caches.UserInfoCacheUtils;
import com.zenneto.logic.AccountOperation;
import com.zenneto.ui.activity.PrivacySettingTimeRangeActivity;
import com.zenneto.ui.activity.ReceiveMessageScopeActivity;
import com.zenneto.ui.view.SettingSwitchView;

import com.zenneto.stubserver.Store;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.ModifyAccountInfoActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.view.SettingView;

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
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account and bindings screen and who may message me, read from and saved to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    private Store store;

    @Before
    public void setUp() {
        // startBackend also resets static app state left by earlier tests, so each test starts
        // from a fresh Store.
        store = PhoneLoginTest.startBackend();
    }

    /**
     * The access token is set before the jump so the screen loads this user's data, and openScreen
     * builds the started intent into the activity.
     */
    private ModifyAccountInfoActivity open(Store.User user) {
        MyApplication.getInstance().setAccessToken(store.login(user));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startModifyAccountInfoActivity(caller);
        return openScreen(ModifyAccountInfoActivity.class, shadowOf(caller).getNextStartedActivity());
    }

    /**
     * Every setting row holds a button with the same id item_button, so the lookup starts from the
     * row to get that row's own button.
     */
    private static String corner(Activity screen, int id) {
        return ((Button) screen.findViewById(id).findViewById(R.id.item_button)).getText().toString();
    }

    @Test
    public void accountScreenShowsBoundPhoneAndThirdPartyBindings() {
        // Platforms as the screen numbers them: 1 QQ, 11 WeChat.
        Store.User both = store.user(10001);
        both.thirdAccounts.put(1, "qq-open-id");
        both.thirdAccounts.put(11, "wx-open-id");
        ModifyAccountInfoActivity screen = open(both);
        SettingView phone = screen.findViewById(R.id.ly_bind_phone);
        // The phone row fills in only after the account request returns, so the test waits for the
        // value, and the binding buttons are read only after this wait.
        waitFor(() -> "13800000001".equals(phone.getItemValue()));
        assertEquals("解除绑定", corner(screen, R.id.QQSettingView));
        assertEquals("解除绑定", corner(screen, R.id.wechatSettingView));

        // Only QQ bound: WeChat is not offered for unbinding.
        Store.User qqOnly = store.user(10002);
        // Clearing first leaves exactly one binding, whatever the map held before.
        qqOnly.thirdAccounts.clear();
        qqOnly.thirdAccounts.put(1, "qq-open-id-2");
        ModifyAccountInfoActivity other = open(qqOnly);
        SettingView otherPhone = other.findViewById(R.id.ly_bind_phone);
        waitFor(() -> "13800000002".equals(otherPhone.getItemValue()));
        assertEquals("解除绑定", corner(other, R.id.QQSettingView));
        assertNotEquals("解除绑定", corner(other, R.id.wechatSettingView));
        // WeChat is offered for binding: its button shows and starts the authorisation.
        Button bindWechat = other.findViewById(R.id.wechatSettingView).findViewById(R.id.item_button);
        assertEquals("绑定", bindWechat.getText().toString());
        assertTrue(bindWechat.isShown());
        bindWechat.performClick();
        // No such client app is installed under Robolectric, so the click ends in the toast
        // instead of an authorisation screen.
        waitFor(() -> "未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void whoCanMessageMeIsReadFromAndSavedToTheStandIn() {
        Store.User user = store.user(10002);
        user.messageScope = 2;
        // The login goes through AccountOperation before the key is built, because the key embeds
        // UserInfoCacheUtils.getUserId().
        AccountOperation operation = new AccountOperation();
        operation.login(operation.new AccountInfo(user.userName, null, user.encPassword, user.id,
                store.login(user)), true);
        String key = "ch_receive_message_scope_" + UserInfoCacheUtils.getUserId();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        caller.startActivity(new Intent(caller, ReceiveMessageScopeActivity.class));
        ReceiveMessageScopeActivity screen = Robolectric.buildActivity(ReceiveMessageScopeActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // The stand-in's "mutual follows" is shown and cached.
        waitFor(() -> "each".equals(LogicDataCache.getInstance().getValue(key)));

        // The rows are reached by position under the content root: child 1 saves scope 1, cached
        // as "all", and child 2 saves scope 2, cached as "each".
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(1).performClick();
        // The save runs in the background, so the test waits on the Store field and then checks
        // that the local cache was updated to match.
        waitFor(() -> user.messageScope == 1);
        assertEquals("all", LogicDataCache.getInstance().getValue(key));
        root.getChildAt(2).performClick();
        waitFor(() -> user.messageScope == 2);
        assertEquals("each", LogicDataCache.getInstance().getValue(key));
    }

    @Test
    public void visibleTimeRangeIsSavedToTheStandIn() {
        Store.User user = store.user(10001);
        // Key 1 of privacyConfigs holds the time range; it is set to 0, the same value the intent
        // passes, so the screen and the Store agree at the start.
        user.privacyConfigs.put(1, 0);
        MyApplication.getInstance().setAccessToken(store.login(user));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent(caller, PrivacySettingTimeRangeActivity.class).putExtra("privacy_time_range", 0);
        PrivacySettingTimeRangeActivity screen = Robolectric.buildActivity(PrivacySettingTimeRangeActivity.class,
                intent).setup().get();
        SettingSwitchView all = screen.findViewById(R.id.allSwv);
        SettingSwitchView halfYear = screen.findViewById(R.id.halfYearSwv);
        // Only the chosen row shows its switch, so switch visibility marks the selected range.
        assertEquals(android.view.View.VISIBLE, all.getSwitchView().getVisibility());
        halfYear.performClick();
        waitFor(() -> Integer.valueOf(1).equals(user.privacyConfigs.get(1)));
        waitFor(() -> halfYear.getSwitchView().getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.GONE, all.getSwitchView().getVisibility());
        // Tapping the chosen row again sends nothing.
        user.privacyConfigs.put(1, 5);
        halfYear.performClick();
        // There is nothing to wait for, so idle gives any request time to arrive before the check
        // that none did.
        idle(500);
        assertEquals(Integer.valueOf(5), user.privacyConfigs.get(1));
    }
}
