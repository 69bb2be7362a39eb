/*
 * Robolectric tests of profile screens: another user's page with follow, blacklist, photos and
 * link sharing, my introduction, sex, birthday, nickname, avatar and resident site, the follow and
 * fans lists, favourites, the browse history and the main page's my tab. logIn runs before each
 * test to start the backend, make sure user 10003 exists, log user 10001 in and build the
 * launcher; open then reads the next intent the launcher started, checks its target class and
 * builds that activity. Each test seeds the store, drives the screen with taps and dialog buttons,
 * and polls the store or visible texts with waitFor. Where the same view is tapped twice, two
 * seconds of main-looper time pass first so ClickEvent accepts the second tap.
 */
package com.zenneto.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.cloud.images.crop.CropImageActivity;
import com.cloud.objects.ClickEvent;
import com.zenneto.caches.BrowseRecordUtils;
import com.zenneto.data.PersonalInfo;
import com.zenneto.logic.AccountOperation;
import com.zenneto.post.Album;
import com.zenneto.post.PickTest;
import com.zenneto.ui.activity.SingleImageSelActivity;
import com.zenneto.stubserver.Store;
import com.zenneto.pay.Ui;
import com.zenneto.testing.Backend;
import com.zenneto.testing.Taps;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.BrowserRecordActivity;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.city.CityInfo;
import com.zenneto.config.ChInfoManager;
import com.zenneto.sharedpreferences.PushSwitchSp;
import com.zenneto.ui.activity.FavoritesActivity;
import com.zenneto.ui.activity.MainActivity;
import com.zenneto.ui.activity.FollowActivity;
import com.zenneto.org.pulltorefresh.library.PullToRefreshListView;
import com.zenneto.ui.activity.ModifyIntroductionActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.managers.redirect.RedirectManager;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.activity.ModifyPersonInfoActivity;
import com.zenneto.ui.activity.ModifyUserNameActivity;
import com.zenneto.ui.activity.PersonalInfoActivity;
import com.zenneto.ui.activity.PersonalPhotosActivity;
import com.zenneto.ui.activity.PersonalPhotosBrowserActivity;
import com.zenneto.ui.view.SettingView;
import com.zenneto.org.wheelview.view.WheelView;
import com.zenneto.org.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import static com.zenneto.pay.Ui.texts;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's profile with follow and unfollow, my introduction, follow lists and the local browse history. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Shared by every test; logIn replaces it before each one.
     */
    private Store store;
    private Activity launcher;

    @Before
    public void logIn() {
        store = Backend.start().store();
        // User 10003 is added only when store.user(10003) returns null.
        if (store.user(10003) == null) {
            store.addUser(10003, "小芳", "13800000003", "fang123456");
        }
        MyApplication.getInstance().setAccessToken(store.login(store.user(10001)));
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Only for activities started from launcher; activities started by other screens are read from
     * their own shadows. Fails at once if the next intent targets another class.
     */
    private <T extends Activity> T open(Class<T> type) {
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void followThenUnfollowOnAUsersProfile() {
        // Starts with 10001 not following 10002, whatever the store held before.
        store.unfollow(10001, 10002);
        // He follows me; I don't follow him: 关注 (following him then makes it mutual).
        store.follow(10002, 10001);
        ActivityJump.startPersonalInfoActivity(launcher, 10002, "阿强");
        PersonalInfoActivity profile = open(PersonalInfoActivity.class);
        TextView state = profile.findViewById(R.id.tv_follow);
        waitFor(() -> texts(profile.getWindow().getDecorView()).contains("阿强") && "关注".contentEquals(state.getText()),
                () -> texts(profile.getWindow().getDecorView()).toString());
        // Only your own page offers 自定义背景.
        assertFalse(profile.findViewById(R.id.changePersonalBgIb).isShown());

        Taps.tap(profile.findViewById(R.id.ly_follow));
        // Following a user who already follows back turns the state to 互相关注.
        waitFor(() -> store.following(10001).contains(10002L) && "互相关注".contentEquals(state.getText()));

        // A second tap on the same view within ClickEvent's interval is dropped: wait first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Taps.tap(profile.findViewById(R.id.ly_follow));
        // Unfollowing asks for confirmation first.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> !store.following(10001).contains(10002L) && "关注".contentEquals(state.getText()));
        // Removes the follow this test added, so the store holds neither direction afterwards.
        store.unfollow(10002, 10001);
    }

    @Test
    public void introductionOverThirtyCharactersIsRefused() {
        launcher.startActivity(new Intent(launcher, ModifyIntroductionActivity.class).putExtra("introduction", "爱吃"));
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ModifyIntroductionActivity.class.getName(), intent.getComponent().getClassName());
        // Not resumed: BaseActivity.onResume calls the served Umeng jar, whose bytecode fails
        // verification under Robolectric (VerifyError in MobclickAgent).
        ModifyIntroductionActivity edit = Robolectric.buildActivity(ModifyIntroductionActivity.class, intent)
                .create().start().postCreate(null).get();
        EditText content = edit.findViewById(R.id.content);
        assertEquals("爱吃", content.getText().toString());

        // Thirty-one characters against a limit of 30: the counter shows 30 − 31 = -1, and commit
        // is refused with a toast while the stored introduction is unchanged.
        content.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
        assertEquals("-1", ((TextView) edit.findViewById(R.id.text_num)).getText().toString());
        edit.findViewById(R.id.commitButton).performClick();
        waitFor(() -> edit.getString(R.string.info_introduction_text_num_tip).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        assertFalse("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一"
                .equals(store.profile(10001).get("Introduction")));

        // Leading and trailing spaces and the line break are dropped: this text must be stored as
        // 爱吃小笼包的嵊州人, after which the page finishes.
        content.setText("  爱吃小笼包\n的嵊州人  ");
        edit.findViewById(R.id.commitButton).performClick();
        waitFor(() -> "爱吃小笼包的嵊州人".equals(store.profile(10001).get("Introduction")));
        waitFor(edit::isFinishing);
    }

    @Test
    public void followAndFansLists() {
        // 10001 follows 10002 and 10003, and only 10003 follows back, so the fans list must show
        // 10003 and not 10002.
        store.follow(10001, 10002);
        store.follow(10001, 10003);
        store.follow(10003, 10001);
        ActivityJump.startFollowActivity(launcher, "follow", 10001);
        FollowActivity follows = open(FollowActivity.class);
        waitFor(() -> {
            List<String> shown = texts(follows.getWindow().getDecorView());
            return shown.contains("阿强") && shown.contains("小芳");
        });

        ActivityJump.startFollowActivity(launcher, "fans", 10001);
        FollowActivity fans = open(FollowActivity.class);
        waitFor(() -> texts(fans.getWindow().getDecorView()).contains("小芳"));
        assertFalse(texts(fans.getWindow().getDecorView()).contains("阿强"));
    }

    @Test
    public void browseHistorySearchAndClear() {
        BrowseRecordUtils records = BrowseRecordUtils.getInstance();
        // Cleared first so only the three records below are listed.
        records.clear();
        records.put("101", "嵊州小笼包哪家强");
        records.put("102", "新昌大佛寺一日游");
        records.put("103", "嵊州炒年糕做法");
        // Polls until all three records are reported before the page is opened.
        waitFor(() -> records.getAllRecords().size() == 3);

        launcher.startActivity(new Intent(launcher, BrowserRecordActivity.class));
        BrowserRecordActivity history = open(BrowserRecordActivity.class);
        waitFor(() -> texts(history.findViewById(R.id.listView)).containsAll(
                List.of("嵊州小笼包哪家强", "新昌大佛寺一日游", "嵊州炒年糕做法")));

        EditText search = history.findViewById(R.id.title_input);
        // Searching with an empty box is refused with record_search_empty.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> history.getString(R.string.record_search_empty).equals(ShadowToast.getTextOfLatestToast()));

        // 嵊州 matches two titles and not the third.
        search.setText("嵊州");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<String> found = texts(history.findViewById(R.id.searchLv));
        assertTrue(found.toString(), found.contains("嵊州小笼包哪家强") && found.contains("嵊州炒年糕做法"));
        assertFalse(found.contains("新昌大佛寺一日游"));

        search.setText("");
        // Clearing asks for confirmation; once confirmed every record must be gone.
        history.findViewById(R.id.title_btn2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertTrue(records.getAllRecords().isEmpty());
    }

    @Test
    public void usersPostsPhotosBlacklistAndShareLink() {
        // Starts with 10001 not blacklisting 10002.
        store.blacklist(10001, 10002, false);
        // The image fields hold two and one entries, so the photo grid must show three images.
        store.addPost(store.user(10002), 1, "美食", "", "老街的早餐", "1,http://img.example/a.jpg|2,http://img.example/c.jpg", "");
        store.addPost(store.user(10002), 1, "美食", "", "夜市的烤串", "1,http://img.example/b.jpg", "");
        ActivityJump.startPersonalInfoActivity(launcher, 10002, "阿强");
        PersonalInfoActivity profile = open(PersonalInfoActivity.class);
        View more = profile.findViewById(R.id.title_btn);
        waitFor(() -> texts(profile.getWindow().getDecorView()).contains("阿强") && more.isClickable());
        // The user's posts, newest first.
        waitFor(() -> texts(profile.getWindow().getDecorView()).containsAll(List.of("夜市的烤串", "老街的早餐")),
                () -> texts(profile.getWindow().getDecorView()).toString());

        // Photos: the grid of the user's post images, then one full-screen with its post's text.
        profile.findViewById(R.id.photosLl).performClick();
        Intent grid = shadowOf(profile).getNextStartedActivity();
        assertEquals(PersonalPhotosActivity.class.getName(), grid.getComponent().getClassName());
        PersonalPhotosActivity photos = Robolectric.buildActivity(PersonalPhotosActivity.class, grid).setup().get();
        GridView gridView = ((PullToRefreshGridView) photos.findViewById(R.id.gridview)).getRefreshableView();
        waitFor(() -> gridView.getAdapter() != null && gridView.getAdapter().getCount() >= 3);
        assertEquals(3, gridView.getAdapter().getCount());
        // Position 0 is an image of the newest post, so the full-screen page titles it with that
        // post's text.
        gridView.performItemClick(null, 0, 0);
        Intent browse = shadowOf(photos).getNextStartedActivity();
        assertEquals(PersonalPhotosBrowserActivity.class.getName(), browse.getComponent().getClassName());
        PersonalPhotosBrowserActivity browser = Robolectric.buildActivity(PersonalPhotosBrowserActivity.class, browse).setup().get();
        assertEquals("夜市的烤串", ((TextView) browser.findViewById(R.id.titleTv)).getText().toString());

        // More: blacklist the user after confirming, then take it back.
        Taps.tapWord(more, profile.getString(R.string.more_operation));
        // The item tagged 8 blacklists after a confirm dialog; once blacklisted the same item
        // offers delete_blacklist.
        menu(8).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> store.blacklisted(10001, 10002));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Taps.tap(more);
        assertTrue(texts(menu(8)).contains(profile.getString(R.string.delete_blacklist)));
        menu(8).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> !store.blacklisted(10001, 10002));

        // Share by link: the profile's address is copied.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Taps.tap(more);
        // The item tagged 1 copies the profile's address, which must contain /wo/10002, and
        // confirms with a toast.
        menu(1).performClick();
        ClipboardManager clipboard = (ClipboardManager) profile.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(String.valueOf(clipboard.getPrimaryClip()), String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()).contains("/wo/10002"));
        waitFor(() -> profile.getString(R.string.detail_copy_link_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anotherAccountLoggingInOnAProfileIsOfferedToBlacklistTheUser() {
        // 10001 has blacklisted 10003 and 10002 has not, so the menu must change when 10002 logs
        // in.
        store.blacklist(10001, 10003, true);
        store.blacklist(10002, 10003, false);
        ActivityJump.startPersonalInfoActivity(launcher, 10003, "小芳");
        PersonalInfoActivity profile = open(PersonalInfoActivity.class);
        View more = profile.findViewById(R.id.title_btn);
        waitFor(() -> texts(profile.getWindow().getDecorView()).contains("小芳") && more.isClickable());
        ClickEvent.isFastClick(View.NO_ID);
        Taps.tap(more);
        assertTrue(texts(menu(8)).contains(profile.getString(R.string.delete_blacklist)));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        // 阿强 logs in with the page open; he has not blacklisted her.
        Store.User qiang = store.user(10002);
        AccountOperation account = new AccountOperation();
        // Logs 10002 in with a fresh token while the page is open; the page reloads for the new
        // account and its more button becomes clickable again.
        account.login(account.new AccountInfo(qiang.userName, null, qiang.encPassword, qiang.id, store.login(qiang)), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(more::isClickable);
        Taps.tap(more);
        assertTrue(texts(menu(8)).contains(profile.getString(R.string.add_blacklist)));
    }

    @Test
    @Config(qualifiers = "w320dp-h800dp")
    public void pullingTheProfileDownFromAPostOpensNoPost() {
        store.addPost(store.user(10002), 1, "美食", "", "河边的凉粉", "", "");
        ActivityJump.startPersonalInfoActivity(launcher, 10002, "阿强");
        PersonalInfoActivity profile = open(PersonalInfoActivity.class);
        View root = profile.getWindow().getDecorView();
        waitFor(() -> Taps.find(root, "河边的凉粉") != null, () -> texts(root).toString());
        // A finger on the post at the list's top pulls the header down and lets go: no post opens.
        View post = Taps.find(root, "河边的凉粉");
        int[] at = new int[2];
        post.getLocationInWindow(at);
        // The swipe starts on the post's centre, taken from its location in the window plus half
        // its size.
        Taps.swipe(root, at[0] + post.getWidth() / 2f, at[1] + post.getHeight() / 2f, 200);
        Intent next = shadowOf(profile).getNextStartedActivity();
        // A null class means no activity was started by the pull.
        assertEquals(null, next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void editMySexBirthdayAndNickname() throws Exception {
        store.profile(10001).put("SexName", "男");
        RedirectManager.startModifyPersonInfoActivity(launcher, "MyFragment");
        ModifyPersonInfoActivity edit = open(ModifyPersonInfoActivity.class);
        SettingView sex = edit.findViewById(R.id.ly_modify_sex);
        waitFor(() -> "男".equals(sex.getItemValue()));

        sex.performClick();
        ListView choices = Ui.listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The choice at adapter position 1 is 女; its item view is clicked as a tap would.
        choices.getAdapter().getView(1, null, choices).findViewById(R.id.item).performClick();
        waitFor(() -> "女".equals(store.profile(10001).get("SexName")) && "女".equals(sex.getItemValue()));

        // With no stored birthday the picker opens on today.
        store.profile(10001).remove("Brithday");
        edit.findViewById(R.id.ly_birth_day).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker opens on today: under 14 years old is refused.
        picker.findViewById(R.id.positiveButton).performClick();
        waitFor(() -> edit.getString(R.string.info_birth_under_14).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, store.profile(10001).get("Brithday"));
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(1990 - 1900);
        picker.findViewById(R.id.positiveButton).performClick();
        waitFor(() -> String.valueOf(store.profile(10001).get("Brithday")).startsWith("1990-"));

        // The nickname is changed on the account's rename page, which hands the new name back.
        edit.findViewById(R.id.ly_modify_username).performClick();
        Intent intent = shadowOf(edit).getNextStartedActivity();
        assertEquals(ModifyUserNameActivity.class.getName(), intent.getComponent().getClassName());
        ModifyUserNameActivity rename = Robolectric.buildActivity(ModifyUserNameActivity.class, intent).setup().get();
        // The rename page's JavaScript interface is fetched from the WebView shadow and its
        // updateName called by reflection with a JSON of uid, new name and the current token.
        Object bridge = shadowOf((WebView) rename.findViewById(R.id.webview)).getJavascriptInterface("ZenneToJSBridge");
        Method updateName = bridge.getClass().getMethod("updateName", String.class);
        // The WebView calls it whatever the bridge class's access.
        updateName.setAccessible(true);
        updateName.invoke(bridge, "{\"uid\":\"10001\",\"uname\":\"城南老李\",\"access_token\":\""
                + MyApplication.getInstance().getAccessToken() + "\"}");
        // The new name must be saved in UserInfo, and the page must show modify_success and
        // finish.
        assertEquals("城南老李", new UserInfo(rename).getName());
        waitFor(() -> rename.getString(R.string.modify_success).equals(ShadowToast.getTextOfLatestToast()) && rename.isFinishing());
    }

    @Test
    public void favouritePostsNewestFirst() {
        Map<String, Object> first = store.addPost(store.user(10002), 1, "美食", "", "桥头的馄饨", "", "");
        Map<String, Object> second = store.addPost(store.user(10003), 1, "美食", "", "城隍庙的糖画", "", "");
        store.addPost(store.user(10002), 1, "美食", "", "没收藏的帖子", "", "");
        // Both posts are marked for 10001, the second after the first; the unmarked post must not
        // be listed.
        store.mark("fav:10001", String.valueOf(first.get("Id")), true);
        store.mark("fav:10001", String.valueOf(second.get("Id")), true);
        ActivityJump.startFavoritesListActivity(launcher);
        FavoritesActivity favourites = open(FavoritesActivity.class);
        ListView list = ((PullToRefreshListView) favourites.findViewById(R.id.listView)).getRefreshableView();
        waitFor(() -> texts(list).containsAll(List.of("桥头的馄饨", "城隍庙的糖画")), () -> texts(list).toString());
        List<String> shown = texts(list);
        assertFalse(shown.contains("没收藏的帖子"));
        // The later favourite must appear above the earlier one.
        assertTrue(shown.indexOf("城隍庙的糖画") < shown.indexOf("桥头的馄饨"));
    }

    @Test
    public void myPageTabOpensMyProfileAndFavourites() {
        store.addPost(store.user(10001), 1, "美食", "", "我的第一帖", "", "");
        // Preferences written before MainActivity is built: the saved user, the protocol flag,
        // city site 1, the push start status and start time.
        new UserInfo(launcher).save(store.user(10001).userName, "", "", 10001);
        ChInfoManager.INSTANCE.saveProtocolShow(true);
        CityInfo city = new CityInfo();
        city.setCitySite(1);
        city.setCityName("嵊州");
        SettingCacheUtils.putCityInfo(city);
        new PushSwitchSp(launcher).saveStartStatus(1);
        new PushSwitchSp(launcher).saveStartTime();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(launcher, MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.my).performClick();
        waitFor(() -> main.findViewById(R.id.favorites) != null && main.findViewById(R.id.favorites).isShown());
        // Empties the launcher's queue of started intents before the tab is checked.
        drain();
        // my post count (shown in the follow slot in promotion mode)
        waitFor(() -> "1".contentEquals(((TextView) main.findViewById(R.id.follow)).getText()));
        assertEquals("1", ((TextView) main.findViewById(R.id.follow)).getText().toString());

        main.findViewById(R.id.favorites).performClick();
        assertEquals(FavoritesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.avatar).performClick();
        Intent mine = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), mine.getComponent().getClassName());
    }

    @Test
    public void usersMedalsShowAndOpenTheMedalPage() {
        // Medal types count as MedalType's order: 2 achievement.
        store.profile(10002).put("Medals", List.of(
                Map.of("MedalType", 2, "MedalInfos", List.of(Map.of("MedalID", 7, "MedalName", "美食达人"), Map.of("MedalID", 8, "MedalName", "热心网友")))));
        ActivityJump.startPersonalInfoActivity(launcher, 10002, "阿强");
        PersonalInfoActivity profile = open(PersonalInfoActivity.class);
        ViewGroup icons = profile.findViewById(R.id.ic_wrap);
        waitFor(() -> profile.findViewById(R.id.medalLl).isShown() && icons.getChildCount() == 2);

        Taps.tap(profile.findViewById(R.id.medalLl));
        Intent page = shadowOf(profile).getNextStartedActivity();
        // Tapping the medals opens a page whose extras carry the medal page address.
        assertTrue(String.valueOf(page.getExtras()), String.valueOf(page.getExtras()).contains("/ZT/uerInfo/medal.html"));
    }

    @Test
    public void editMyAvatarPickCropAndUpload() {
        Album.install();
        Album.image("face.png");
        Album.image("cat.png");
        // No avatar at start, so any later value comes from this upload.
        store.profile(10001).remove("Avatar");
        RedirectManager.startModifyPersonInfoActivity(launcher, "MyFragment");
        ModifyPersonInfoActivity edit = open(ModifyPersonInfoActivity.class);
        ClickEvent.isFastClick(View.NO_ID);
        edit.findViewById(R.id.ly_modify_avatar).performClick();

        ShadowActivity.IntentForResult pick = PickTest.started(edit, SingleImageSelActivity.class);
        SingleImageSelActivity picker = Robolectric.buildActivity(SingleImageSelActivity.class, pick.intent).setup().get();
        GridView grid = picker.findViewById(R.id.gridview);
        // Three cells for two album images; position 2 is face.png.
        waitFor(() -> grid.getChildCount() == 3);
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        assertTrue(shadowOf(picker).getResultIntent().getStringExtra("image_path").endsWith("face.png"));
        // The picker's result is handed back to the edit page, which then starts the crop.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // A cancelled crop uploads nothing; a done crop uploads the cropped image.
        ShadowActivity.IntentForResult crop = PickTest.started(edit, CropImageActivity.class);
        // Prepares the crop intent's input image before the crop activity is built.
        Album.croppable(crop.intent);
        CropImageActivity cancelled = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        cancelled.onCancelClick(null);
        // The cancelled crop's code and intent are handed back; after two seconds no avatar must
        // be stored.
        shadowOf(edit).receiveResult(crop.intent, shadowOf(cancelled).getResultCode(), shadowOf(cancelled).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(null, store.profile(10001).get("Avatar"));

        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        cropper.onCropClick(null);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // Only a done crop returns RESULT_OK, and only then is the cropped image uploaded.
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        waitFor(() -> store.profile(10001).get("Avatar") != null);
        assertTrue(String.valueOf(store.profile(10001).get("Avatar")).contains("/avatar/10001_"));
        // The new avatar shows: its picture loads from the answered address (as the app asks for it, in webp).
        String avatar = String.valueOf(store.profile(10001).get("Avatar"));
        // The profile's new avatar address must start with the stored one; the app asks for it
        // with extra parameters.
        waitFor(() -> String.valueOf(PersonalInfo.getInstance().getUpdateAvatarUrl()).startsWith(avatar));
    }

    /**
     * Pops every pending intent from the launcher's shadow until none remains.
     */
    private void drain() {
        while (shadowOf(launcher).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** The item of the given menu type in the open "more" pop-up. */
    private static View menu(int type) {
        // Looks the item up by its tag inside menusLl of the latest pop-up; findViewWithTag
        // compares with equals, so the tag must be an Integer of that value.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return pop.findViewById(R.id.menusLl).findViewWithTag(type);
    }

    @Test
    public void myResidentSiteStaysWhenTheEditPageIsRebuiltFromItsSavedState() {
        String tip = "常驻站点一年只能修改一次";
        // UpdateFlag 2 with a tip: the edit page must show the resident site row with this tip.
        store.profile(10001).put("UserSiteInfo", Map.of("SiteId", 1, "SiteName", "嵊州", "UpdateFlag", 2, "UpdateTip", tip));
        try {
            RedirectManager.startModifyPersonInfoActivity(launcher, "MyFragment");
            Intent intent = shadowOf(launcher).getNextStartedActivity();
            ActivityController<ModifyPersonInfoActivity> first = Robolectric.buildActivity(ModifyPersonInfoActivity.class, intent).setup();
            TextView shown = first.get().findViewById(R.id.residentSiteTipTv);
            waitFor(() -> tip.contentEquals(shown.getText()));
            // The system keeps the saved state as parcelled bytes while the page is gone.
            Bundle saved = new Bundle();
            // Saves the first page's state into the bundle.
            first.saveInstanceState(saved);
            Parcel parcel = Parcel.obtain();
            // Writing the bundle out and reading it back fails if any saved value cannot be
            // parcelled.
            saved.writeToParcel(parcel, 0);
            // Reading must start from position 0, where the bundle was written.
            parcel.setDataPosition(0);
            Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            // Set before the restored bundle is read, so the activity's own classes can be
            // unparcelled.
            restored.setClassLoader(ModifyPersonInfoActivity.class.getClassLoader());
            ModifyPersonInfoActivity again = Robolectric.buildActivity(ModifyPersonInfoActivity.class, intent).setup(restored).get();
            assertEquals(View.VISIBLE, again.findViewById(R.id.residentSiteLl).getVisibility());
            assertEquals(tip, ((TextView) again.findViewById(R.id.residentSiteTipTv)).getText().toString());
        } finally {
            // Runs even when an assertion fails, so later tests do not see the resident site.
            store.profile(10001).remove("UserSiteInfo");
        }
    }
}
