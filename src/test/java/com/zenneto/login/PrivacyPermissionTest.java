/*
 * Walks from the settings screen into the privacy screen and the personal info and permission
 * screens, checking what each shows from the backend's user record or the granted permissions, and
 * what it saves back. setUp logs in user 10001 before each test. open builds an activity from an
 * intent after asserting that the intent targets that class, then idles briefly; openNext takes
 * the intent that the previous screen just started. Android permissions are granted and denied
 * through the application's shadow. Dialogs are reached through ShadowDialog's latest dialog.
 */
package com.zenneto.login;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenneto.stubserver.Store;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.PermissionAudioActivity;
import com.zenneto.ui.activity.PermissionCameraActivity;
import com.zenneto.ui.activity.PermissionLocationActivity;
import com.zenneto.ui.activity.PermissionStorageActivity;
import com.zenneto.ui.activity.PersonalInfoPermissionActivity;
import com.zenneto.ui.activity.PrivacySettingActivity;
import com.zenneto.ui.activity.PrivacySettingTimeRangeActivity;
import com.zenneto.ui.activity.ReceiveMessageScopeActivity;
import com.zenneto.ui.activity.SettingActivity;
import com.zenneto.ui.activity.SystemPermissionActivity;
import com.zenneto.ui.view.SettingSwitchView;
import com.zenneto.ui.view.SettingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.zenneto.testing.Waits.idle;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Privacy settings and the personal info / permission screens reached from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPermissionTest {

    private Store store;
    private Store.User user;

    @Before
    public void setUp() {
        store = PhoneLoginTest.startBackend();
        user = store.user(10001);
        MyApplication.getInstance().setAccessToken(store.login(user));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // A click that starts a different screen fails here with the class names, before any view
        // lookup.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        // Gives the screen's first background work time to run before the test reads its views.
        idle(200);
        return screen;
    }

    private static <T extends Activity> T openNext(Class<T> type, Activity from) {
        return open(type, shadowOf(from).getNextStartedActivity());
    }

    private static SettingActivity openSettings() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startSettingActivity(caller);
        return openNext(SettingActivity.class, caller);
    }

    @Test
    public void privacySettingsShowTheStandInsValuesAndSaveProtection() {
        // Key 1 set to 1 shows as the half-year label and is passed on as privacy_time_range 1;
        // key 2 set to 0 shows protection off, drawable level 0.
        user.privacyConfigs.put(1, 1);
        user.privacyConfigs.put(2, 0);
        user.messageScope = 2;
        SettingActivity settings = openSettings();
        SettingView entry = settings.findViewById(R.id.privacySettingSv);
        waitFor(() -> "开启消息".equals(entry.getItemValue()));
        entry.performClick();
        PrivacySettingActivity privacy = openNext(PrivacySettingActivity.class, settings);
        SettingView range = privacy.findViewById(R.id.visibleRangeSv);
        String halfYear = privacy.getString(R.string.setting_personal_info_visible_time_range_half_year);
        waitFor(() -> halfYear.equals(range.getItemValue()));
        ImageView protection = privacy.findViewById(R.id.switchIv);
        // The protection image keeps its state as a drawable level, 0 for off and 1 for on, as the
        // waits below show.
        assertEquals(0, protection.getDrawable().getLevel());

        range.performClick();
        Intent timeRange = shadowOf(privacy).getNextStartedActivity();
        assertEquals(PrivacySettingTimeRangeActivity.class.getName(), timeRange.getComponent().getClassName());
        assertEquals(1, timeRange.getIntExtra("privacy_time_range", 0));
        privacy.findViewById(R.id.receiveMessageScopeSv).performClick();
        assertEquals(ReceiveMessageScopeActivity.class.getName(),
                shadowOf(privacy).getNextStartedActivity().getComponent().getClassName());

        // Turning protection on asks first: cancelling sends nothing.
        protection.performClick();
        // Cancelling the confirmation must leave key 2 at 0, and the idle gives any stray request
        // time to arrive.
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        idle(500);
        assertEquals(Integer.valueOf(0), user.privacyConfigs.get(2));
        protection.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.positiveButton).performClick();
        waitFor(() -> Integer.valueOf(1).equals(user.privacyConfigs.get(2)));
        waitFor(() -> protection.getDrawable().getLevel() == 1);
        // Turning it off sends at once.
        ShadowDialog.reset();
        protection.performClick();
        waitFor(() -> Integer.valueOf(0).equals(user.privacyConfigs.get(2)));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void systemPermissionListShowsOnlyGrantedPermissions() {
        // Only camera and audio are granted, so only those two rows should be visible in the list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.personaInfoPermissionSv).performClick();
        PersonalInfoPermissionActivity hub = openNext(PersonalInfoPermissionActivity.class, settings);
        View export = hub.findViewById(R.id.personalInfoExportSv);
        assertEquals(View.VISIBLE, export.getVisibility());
        ((ViewGroup) export.getParent()).getChildAt(1).performClick();
        SystemPermissionActivity list = openNext(SystemPermissionActivity.class, hub);
        assertEquals(View.VISIBLE, list.findViewById(R.id.cameraSv).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.audioSv).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.storageSv).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.locationSv).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.noPermissionTv).getVisibility());
        // One way to the system settings, at the bottom.
        assertEquals(View.GONE, list.findViewById(R.id.toSystemSettingTv).getVisibility());
        list.findViewById(R.id.cameraSv).performClick();
        assertEquals(PermissionCameraActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // Nothing granted: only the tip to open the system settings.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        // A new screen is opened, so the list is built under the changed grants.
        SystemPermissionActivity none = open(SystemPermissionActivity.class, new Intent(hub, SystemPermissionActivity.class));
        assertTrue(none.findViewById(R.id.noPermissionTv).isShown());
        assertTrue(none.findViewById(R.id.toSystemSettingTv).isShown());
        assertEquals(View.GONE, none.findViewById(R.id.permissionLl).getVisibility());

        // Logged out, the hub offers no export of personal info.
        MyApplication.getInstance().setAccessToken(null);
        PersonalInfoPermissionActivity loggedOut = open(PersonalInfoPermissionActivity.class,
                new Intent(hub, PersonalInfoPermissionActivity.class));
        assertEquals(View.GONE, loggedOut.findViewById(R.id.personalInfoExportSv).getVisibility());
    }

    @Test
    public void permissionScreensShowAndKeepEachUseSwitch() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // All four permission screens use the same postSv switch, so one loop checks each of them.
        Class<?>[] screens = {PermissionCameraActivity.class, PermissionAudioActivity.class,
                PermissionLocationActivity.class, PermissionStorageActivity.class};
        for (Class<?> type : screens) {
            @SuppressWarnings("unchecked")
            Class<Activity> screenType = (Class<Activity>) type;
            Activity screen = open(screenType, new Intent(caller, screenType));
            SettingSwitchView post = screen.findViewById(R.id.postSv);
            // Every use starts allowed; a tap turns it off and the next screen shows it off.
            assertEquals(type.getSimpleName(), 1, post.getSwitchLevel());
            post.performClick();
            assertEquals(0, post.getSwitchLevel());
            Activity again = open(screenType, new Intent(caller, screenType));
            assertEquals(type.getSimpleName(), 0, ((SettingSwitchView) again.findViewById(R.id.postSv)).getSwitchLevel());
            ((SettingSwitchView) again.findViewById(R.id.postSv)).performClick();
            assertEquals(1, ((SettingSwitchView) open(screenType, new Intent(caller, screenType))
                    .findViewById(R.id.postSv)).getSwitchLevel());
        }
    }
}
