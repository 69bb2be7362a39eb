/*
 * Robolectric tests drive the settings screen and the screens it leads to, against a Store backend
 * that setUp starts and logs user 10001 into, with no update on offer. Screens are chained by
 * Intent rather than by a real back stack: a plain caller or a click starts the next screen, the
 * test takes the recorded Intent off the shadow and builds that activity from it. The static
 * `idle` and `waitFor` helpers pump the app until asynchronous answers show up in toasts, dialogs,
 * views, preferences or the Store. Some tests change shared state (offered update, environment
 * type, notification enablement) and set it back at their end.
 */
package com.zenneto.login;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloud.coms.dialogs.enums.MsgBoxClickButtonEnum;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.city.CityInfo;
import com.zenneto.testing.Taps;
import com.cloud.objects.ClickEvent;
import com.cloud.objects.utils.SharedPrefUtils;
import com.zenneto.config.environmentconfig.ProjectConfigs;
import com.zenneto.sharedpreferences.AuditManagerSp;
import com.zenneto.stubserver.BackendServer;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Backend;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.AboutActivity;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.AppForceUpdateActivity;
import com.zenneto.ui.activity.CityListActivity;
import com.zenneto.ui.activity.MainActivity;
import com.zenneto.ui.activity.ModifyAccountInfoActivity;
import com.zenneto.ui.activity.ModifyPersonInfoActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.NotifySettingActivity;
import com.zenneto.ui.activity.NotifySystemSettingActivity;
import com.zenneto.ui.activity.SettingActivity;
import com.zenneto.ui.view.SettingSwitchView;
import com.zenneto.ui.view.SettingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.zenneto.testing.Waits.idle;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: its entries, clear cache, logout, notification switches, about page and force update. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Backend data shared by the tests: users with their per-user configs, posts, tokens and the
     * offered update; tests both seed it and read it back.
     */
    private Store store;
    private Store.User user;

    @Before
    public void setUp() {
        // The backend comes from the phone-login tests; `store.login(user)` below returns a token
        // the Store later resolves with `userByToken`.
        store = PhoneLoginTest.startBackend();
        user = store.user(10001);
        // No update on offer by default, so a version check reports the app as current unless a
        // test offers one.
        store.offerUpdate(null);
        // Logged in as 10001, so the settings screen opens with its logout button and its account
        // rows.
        MyApplication.getInstance().setAccessToken(store.login(user));
    }

    /**
     * A bare, fully set up Activity whose only job is to start the next screen, so that its shadow
     * records the Intent.
     */
    private Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private SettingActivity openSettings() {
        Activity caller = caller();
        // Goes through ActivityJump so the screen gets the same Intent the app itself builds.
        ActivityJump.startSettingActivity(caller);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Lets the screen's first requests answer before the test touches it.
        idle(300);
        return screen;
    }

    /** Opens a screen fully (created, started, resumed) and lets its first answers arrive. */
    static <T extends Activity> T openScreen(Class<T> type, Intent intent) {
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        idle(200);
        return screen;
    }

    /**
     * Pops the oldest started Intent, so each call consumes exactly one start; the clicks and
     * calls must alternate for each screen to match its own click.
     */
    private static Class<?> nextScreen(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Null when nothing was started; otherwise the class is loaded from the component name so
        // it compares directly with a class literal.
        return next == null ? null : Class.forName(next.getComponent().getClassName());
    }

    @Test
    public void settingsEntriesClearCacheAndLogout() throws Exception {
        SettingActivity screen = openSettings();
        // Every entry click is checked before the next one, which keeps the shadow's queue of
        // started Intents at one entry.
        screen.findViewById(R.id.ly_about).performClick();
        assertEquals(AboutActivity.class, nextScreen(screen));
        screen.findViewById(R.id.ly_user_account).performClick();
        assertEquals(ModifyAccountInfoActivity.class, nextScreen(screen));
        screen.findViewById(R.id.ly_modify_city).performClick();
        assertEquals(CityListActivity.class, nextScreen(screen));
        screen.findViewById(R.id.ly_notify_setting).performClick();
        assertEquals(NotifySettingActivity.class, nextScreen(screen));
        screen.findViewById(R.id.ly_modify_personal_info).performClick();
        assertEquals(ModifyPersonInfoActivity.class, nextScreen(screen));

        screen.findViewById(R.id.ly_clear_cache).performClick();
        // The toast may come later than the click, so the test waits for its text instead of
        // reading it at once.
        waitFor(() -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()));

        Button exit = screen.findViewById(R.id.exit);
        // Logged in, the button offers logout; after logout the same button reads as a login
        // entry.
        assertEquals("退出登录", exit.getText().toString());
        // Cancelling the confirmation keeps the login.
        exit.performClick();
        // The cancel button of the confirmation dialog; the token still resolves to the same user
        // afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        assertEquals(user.id, store.userByToken(MyApplication.getInstance().getAccessToken()).id);
        exit.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录吗？", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        // Confirming clears the application's access token once the app has had 200 ms to act.
        confirm.findViewById(R.id.positiveButton).performClick();
        idle(200);
        assertNull(MyApplication.getInstance().getAccessToken());
        assertEquals("登录", exit.getText().toString());
    }

    @Test
    public void changeCityFromSettingsSwitchesTheSite() {
        // Site 1 is cached as the current city, so the main screen starts on site 1 and shows only
        // the first of the two posts added next.
        CityInfo city = new CityInfo();
        city.setCitySite(1);
        city.setCityName("嵊州");
        city.setDomainName("shengzhou");
        SettingCacheUtils.putCityInfo(city);
        store.addPost(store.user(10002), 1, "美食", "嵊州的帖子", "一", "", "");
        store.addPost(store.user(10002), 2, "美食", "新昌的帖子", "二", "", "");
        // 广场 on the main screen shows the site's posts.
        ClickEvent.isFastClick(View.NO_ID);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(caller(), MainActivity.class)).setup().get();
        idle(500);
        Taps.tapWord(main.getWindow().getDecorView(), "广场");
        waitFor(() -> Taps.find(main.getWindow().getDecorView(), "嵊州的帖子") != null);
        SettingActivity settings = openSettings();
        // Picks the city other than the current one: with site 2 cached the target is 嵊州 (site 1),
        // otherwise 新昌 (site 2); after the setup above it is normally 新昌.
        String target = SettingCacheUtils.getSiteId() == 2 ? "嵊州" : "新昌";
        CityListActivity cities = pickCity(settings, target);
        // Waits for the cached site id to follow the choice: 2 for 新昌, 1 for 嵊州.
        waitFor(() -> SettingCacheUtils.getSiteId() == ("新昌".equals(target) ? 2 : 1));
        // Picking a city closes the city list.
        assertTrue(cities.isFinishing());
        // The settings row hears the change.
        assertEquals(target, ((SettingView) settings.findViewById(R.id.ly_modify_city)).getItemValue());
        // Not a first open: no new main screen.
        assertNull(shadowOf(cities).getNextStartedActivity());
        // 广场, hidden behind its loading panel meanwhile, shows the new site's posts.
        View screen = main.getWindow().getDecorView();
        waitFor(() -> Taps.find(screen, "新昌的帖子") != null && Taps.find(screen, "嵊州的帖子") == null);
        // A city with no posts (earlier tests' posts of 诸暨 gone): the empty panel shows its picture, not a white page,
        // and a finger pull from it shows a post written meanwhile.
        for (Map<String, Object> post : store.posts(3, null)) {
            // Post ids come back from the store as Long under the key "Id", hence the cast.
            store.removePost((Long) post.get("Id"));
        }
        pickCity(settings, "诸暨");
        // One-element array so the lambda can hand back the picture it found.
        View[] tip = new View[1];
        // The picture has to be shown and the old site's posts gone before the pull starts.
        waitFor(() -> (tip[0] = shownPicture(screen, R.id.tip_image_iv)) != null && Taps.find(screen, "新昌的帖子") == null);
        store.addPost(store.user(10002), 3, "美食", "诸暨的帖子", "三", "", "");
        int[] at = new int[2];
        tip[0].getLocationInWindow(at);
        // The swipe starts at the center of the empty panel's picture, in window coordinates.
        Taps.swipe(screen, at[0] + tip[0].getWidth() / 2f, at[1] + tip[0].getHeight() / 2f, 300);
        // The new post appears and the empty picture disappears in the same refresh.
        waitFor(() -> Taps.find(screen, "诸暨的帖子") != null && shownPicture(screen, R.id.tip_image_iv) == null);
    }

    /** 切换城市 on the settings screen, then the city's row in the list. */
    private static CityListActivity pickCity(SettingActivity settings, String name) {
        // The city row on the settings screen opens the city list; that screen is built from the
        // Intent the click started.
        settings.findViewById(R.id.ly_modify_city).performClick();
        CityListActivity cities = openScreen(CityListActivity.class, shadowOf(settings).getNextStartedActivity());
        ListView list = cities.findViewById(R.id.city_list);
        // Waits for at least two city rows past the headers: with one header the adapter needs a
        // count of 3 or more.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + 1);
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            // Each row view is built fresh from the adapter; the first whose city name matches
            // gets a click on its name area. When none matches, nothing is clicked and the list is
            // returned as is.
            View item = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) item.findViewById(R.id.city_name)).getText().toString())) {
                item.findViewById(R.id.name_item).performClick();
                break;
            }
        }
        return cities;
    }

    /** The view with that id showing a picture with a size on screen, or null. */
    private static View shownPicture(View view, int id) {
        // A match needs the id, `isShown` (this view and every ancestor visible), a non-empty
        // visible rectangle on screen and a drawable; the view with that id is taken to be an
        // ImageView.
        if (view.getId() == id && view.isShown() && view.getGlobalVisibleRect(new Rect())
                && ((ImageView) view).getDrawable() != null) {
            return view;
        }
        // Depth-first in child order; the `instanceof` check in the condition makes a leaf view
        // run no iterations and fall through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownPicture(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void notificationSwitchesReadFromAndSavedToTheStandIn() {
        // Per-user config values in the store; as the steps below show, key 2 drives the message
        // switch and key 4 the comment switch.
        user.configs.put(2, 0);
        user.configs.put(4, 1);
        user.configs.put(5, 0);
        user.configs.put(6, 1);
        Activity caller = caller();
        caller.startActivity(new Intent(caller, NotifySettingActivity.class));
        NotifySettingActivity screen = openScreen(NotifySettingActivity.class,
                shadowOf(caller).getNextStartedActivity());
        SettingSwitchView message = screen.findViewById(R.id.message);
        SettingSwitchView comment = screen.findViewById(R.id.comment);
        // Every switch starts on; the stand-in's "off" for messages shows once read.
        waitFor(() -> message.getSwitchLevel() == 0);
        assertEquals(1, comment.getSwitchLevel());
        assertEquals(1, ((SettingSwitchView) screen.findViewById(R.id.fans)).getSwitchLevel());

        message.performClick();
        // A click flips the switch, and the new value reaches the store's config asynchronously,
        // hence the wait.
        waitFor(() -> Integer.valueOf(1).equals(user.configs.get(2)));
        assertEquals(1, message.getSwitchLevel());
        comment.performClick();
        waitFor(() -> Integer.valueOf(0).equals(user.configs.get(4)));

        // Read back on a fresh screen.
        NotifySettingActivity again = openScreen(NotifySettingActivity.class,
                new Intent(caller, NotifySettingActivity.class));
        // A second screen reads the saved values: comment 0 from the click above, message 1.
        waitFor(() -> ((SettingSwitchView) again.findViewById(R.id.comment)).getSwitchLevel() == 0);
        assertEquals(1, ((SettingSwitchView) again.findViewById(R.id.message)).getSwitchLevel());
    }

    @Test
    public void notificationEntryWithSystemNotificationsOffLeadsToTheSystemSettings() throws Exception {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // With app notifications disabled, the settings entry leads to the system-notification
        // screen instead of the in-app switches.
        shadowOf(manager).setNotificationsEnabled(false);
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.ly_notify_setting).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(NotifySystemSettingActivity.class.getName(), next.getComponent().getClassName());
        NotifySystemSettingActivity screen = openScreen(NotifySystemSettingActivity.class, next);
        // This button starts two screens in order: the system's app-notification settings first,
        // then the in-app switches, and it finishes itself.
        screen.findViewById(R.id.toSystemSettingSv).performClick();
        // The in-app switches open behind the system's notification settings of this app.
        Intent system = shadowOf(screen).getNextStartedActivity();
        // The system Intent names this app through its package extra.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.getAction());
        assertEquals(screen.getPackageName(), system.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertEquals(NotifySettingActivity.class, nextScreen(screen));
        assertTrue(screen.isFinishing());
        // Restores notification enablement for whatever runs next in this runtime.
        shadowOf(manager).setNotificationsEnabled(true);
    }

    @Test
    public void aboutPageShowsEnvironmentAndItsHiddenTaps() {
        Activity caller = caller();
        ActivityJump.startAboutActivity(caller);
        AboutActivity screen = openScreen(AboutActivity.class,
                shadowOf(caller).getNextStartedActivity());
        // The label reflects the environment configured for the test build.
        assertEquals("当前是测试环境", ((TextView) screen.findViewById(R.id.environmentTipTv)).getText().toString());
        AuditManagerSp audit = new AuditManagerSp(RuntimeEnvironment.getApplication());
        boolean before = audit.isAuditAllowed();
        // Clears earlier toasts, so the null check below sees only what these taps produce.
        ShadowToast.reset();
        screen.findViewById(R.id.ly_logo).performClick();
        screen.findViewById(R.id.ly_logo).performClick();
        // Two taps and a pause are not enough; three in a row are.
        idle(800);
        assertNull(ShadowToast.getTextOfLatestToast());
        // Two taps leave the audit flag as it was.
        assertEquals(before, audit.isAuditAllowed());
        screen.findViewById(R.id.ly_logo).performClick();
        screen.findViewById(R.id.ly_logo).performClick();
        screen.findViewById(R.id.ly_logo).performClick();
        waitFor(() -> "已开启优惠模式，请重启APP。".equals(ShadowToast.getTextOfLatestToast()));
        // Three quick taps set the audit flag and show a restart toast.
        assertTrue(audit.isAuditAllowed());

        // Seven taps on the site row switch the plugins' online loading.
        boolean plug = SettingCacheUtils.isEnablePlugOnlineUrl();
        for (int i = 0; i < 7; i++) {
            screen.findViewById(R.id.aboutSv).performClick();
        }
        waitFor(() -> (plug ? "已禁用插件加载" : "已启用插件加载").equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(!plug, SettingCacheUtils.isEnablePlugOnlineUrl());

        // Five taps on the version row: the environment list; the current one asks nothing.
        for (int i = 0; i < 5; i++) {
            screen.findViewById(R.id.ly_version).performClick();
        }
        // Five taps on the version row open a list dialog of environments.
        Dialog list = ShadowDialog.getLatestDialog();
        // Row 2 is the current environment (the stored type is still 2 further down); picking it
        // closes the list and opens no other dialog.
        pick(2);
        assertTrue(list == ShadowDialog.getLatestDialog() && !list.isShowing());
        // A pause between the two series of five taps.
        idle(1500);
        for (int i = 0; i < 5; i++) {
            screen.findViewById(R.id.ly_version).performClick();
        }
        // Row 3 is another environment, so a key dialog opens instead.
        pick(3);
        // Another one needs the key (the version without dots): empty and wrong keys are refused.
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The key field is the first EditText in the dialog's view tree; the confirm button is
        // found by its enum tag.
        EditText key = first(box, EditText.class);
        box.findViewWithTag(MsgBoxClickButtonEnum.Confirm).performClick();
        waitFor(() -> "请输入校验码".equals(ShadowToast.getTextOfLatestToast()));
        key.setText("12345");
        box.findViewWithTag(MsgBoxClickButtonEnum.Confirm).performClick();
        waitFor(() -> "你输入的校验码有误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused key leaves the stored environment type at 2.
        assertEquals(2, SharedPrefUtils.getPrefInt(screen, "environment_type", -1));
        key.setText("42927");
        box.findViewWithTag(MsgBoxClickButtonEnum.Confirm).performClick();
        waitFor(() -> "切换成功,请杀掉进程重新进入.".equals(ShadowToast.getTextOfLatestToast()));
        // Stored for the next start of the process.
        assertEquals(3, SharedPrefUtils.getPrefInt(screen, "environment_type", -1));
        // Puts the environment back to 2 so later tests run against the same one.
        ProjectConfigs.getInstance().setEnvironmentType(screen, 2);
    }

    /** Taps a row of the latest list dialog. */
    private static void pick(int position) {
        // The row view is built from the adapter and clicked directly; the dialog's ListView is
        // the first one in its decor view.
        ListView list = first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        list.getAdapter().getView(position, null, list).performClick();
        // Gives the dialog time to act on the choice.
        idle(300);
    }

    /**
     * Depth-first search that returns the root itself when it already has the type, otherwise the
     * first match among its descendants, or null.
     */
    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void versionCheckOpensForceUpdateScreenOnlyForAForcedVersion() throws Exception {
        SettingActivity screen = openSettings();
        screen.findViewById(R.id.ly_version_check).performClick();
        // With no update offered the check only shows the up-to-date toast and starts nothing.
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());

        Map<String, Object> update = new LinkedHashMap<>();
        // Type 2 is the kind that opens the force-update screen; the Type 1 offer in the download
        // test gets a dialog instead.
        update.put("Type", 2);
        update.put("Version", "99.0.0");
        update.put("Title", "发现新版本 99.0.0");
        // The content lines are split on the line break: this text gives 2 rows in the update
        // content layout.
        update.put("Content", "修复问题\r\n新增功能");
        update.put("ApkLink", "http://example.invalid/app.apk");
        store.offerUpdate(update);
        screen.findViewById(R.id.ly_version_check).performClick();
        Intent[] next = new Intent[1];
        // The screen is started only after the check answers, so the test polls and keeps the
        // Intent in a one-element array.
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(AppForceUpdateActivity.class.getName(), next[0].getComponent().getClassName());

        AppForceUpdateActivity force = openScreen(AppForceUpdateActivity.class, next[0]);
        assertEquals("发现新版本 99.0.0", ((TextView) force.findViewById(R.id.updateTitleTv)).getText().toString());
        assertEquals(2, ((LinearLayout) force.findViewById(R.id.updateContentLl)).getChildCount());
        // Opening the screen also records the forced update in the setting cache.
        assertTrue(SettingCacheUtils.isForceUpdate());
        // Back does not close it.
        assertTrue(force.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(force.isFinishing());
        // Withdraws the update for later tests.
        store.offerUpdate(null);
    }

    /** An offered update whose download fails (no apk link) or gets nothing (an empty redirect from http to https, which is not followed): the app asks to download again instead of passing it as done. */
    @Test
    public void failedOrEmptyDownloadAsksToDownloadAgain() {
        downloadIsOfferedAgain(null);
        // The second case runs with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BackendServer server = Backend.start();
        // The link points at a local backend page with the final address passed in its `g`
        // parameter.
        downloadIsOfferedAgain("http://" + server.host() + ":" + server.port() + "/zt/go.html?g=https://example.invalid/app.apk");
    }

    /**
     * Each call opens its own settings screen, offers a Type 1 update with the given link,
     * confirms the offer dialog and waits for the retry prompt. The dismiss and the withdrawal of
     * the update at its end let the next call start from a clean state.
     */
    private void downloadIsOfferedAgain(String apkLink) {
        SettingActivity screen = openSettings();
        Map<String, Object> update = new LinkedHashMap<>();
        update.put("Type", 1);
        update.put("Version", "99.0.0");
        update.put("Title", "发现新版本 99.0.0");
        update.put("ApkLink", apkLink);
        store.offerUpdate(update);
        screen.findViewById(R.id.ly_version_check).performClick();
        // Waits for a dialog that has a confirm button, which is the offer dialog rather than any
        // earlier one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && "安装包下载异常，是否重新下载？".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString()));
        ShadowDialog.getLatestDialog().dismiss();
        store.offerUpdate(null);
    }
}
