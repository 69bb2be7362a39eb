/*
 * Robolectric tests for the post page's menus. The admin button appears for super moderators (site
 * and role lists under "SqAdmin" in the profile), forum moderators and community masters; the more
 * button serves readers and the author. seed() creates the tested post by user 10002 plus one more
 * post. Each test logs a user in, opens the post, and waits for the button, which becomes visible
 * only after the page has loaded. It then opens the menu, picks an item and confirms in the
 * following dialog. Last, it waits for the store change and the result toast. dialogTexts,
 * tapInDialog and tapAgain act on the newest dialog and the main looper.
 */
package com.zenneto.detail;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.cloud.coms.themes.ActionType;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Taps;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.DeleteReasonActivity;
import com.zenneto.ui.activity.DetailActivity;
import com.zenneto.ui.activity.WebViewManagerOpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.zenneto.detail.CommentListTest.layout;
import static com.zenneto.detail.CommentListTest.logIn;
import static com.zenneto.detail.CommentListTest.openDetail;
import static com.zenneto.detail.CommentListTest.popup;
import static com.zenneto.detail.CommentListTest.tap;
import static com.zenneto.detail.DetailTest.detailFragment;
import static com.zenneto.detail.DetailTest.startBackend;
import static com.zenneto.detail.DetailTest.texts;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The post page's menus: the admin operations a super moderator's roles allow, and a reader's text size. */
@RunWith(RobolectricTestRunner.class)
public class DetailMenuTest {

    /**
     * A fresh store per test from startBackend().
     */
    private Store store;
    /**
     * Id of the post every test but the forum-moderator one opens.
     */
    private String infoId;

    @Before
    public void seed() {
        store = startBackend().store();
        Map<String, Object> post = store.addPost(store.user(10002), 1, "美食", "老街的早餐", "豆浆油条", "", "");
        infoId = String.valueOf(post.get("Id"));
        store.addPost(store.user(10002), 1, "美食", "夜市", "烤串", "", "");
    }

    /**
     * Texts of the most recently created dialog, laid out first so every child is measured.
     */
    private static List<String> dialogTexts() {
        return texts(layout(ShadowDialog.getLatestDialog().getWindow().getDecorView()), new ArrayList<>());
    }

    /**
     * Taps the view showing the text inside the latest dialog.
     */
    private static void tapInDialog(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /**
     * Before clicking, runs main-thread work that comes due within the next two seconds. After
     * clicking, runs whatever the click posted. The menu it opens is therefore showing when the
     * caller reads it.
     */
    private static void tapAgain(View button) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void superModeratorSetsEssenceSinksThenDeletesWithAReason() {
        Store.User admin = store.addUser(10009, "版主老王", "13800000009", "wang123456");
        // a super moderator (site 0) whose roles allow essence (1001), delete (1003) and sinking (1008) only
        store.profile(admin.id).put("SqAdmin", Map.of("SiteIds", List.of(0), "Roles", List.of("1001", "1003", "1008")));
        logIn(store, admin);
        DetailActivity detail = openDetail(infoId);
        // The admin button starts hidden and is shown once the page has loaded, so the test waits
        // on it.
        View adminButton = detail.findViewById(R.id.title_btn1);
        waitFor(() -> adminButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, adminButton.getVisibility());

        // tapWord taps the label text inside the button, not the button's centre.
        Taps.tapWord(adminButton, detail.getString(R.string.manager_op));
        List<String> items = dialogTexts();
        assertTrue(items.toString(), items.contains(detail.getString(R.string.moderators_add_essence)));
        assertTrue(items.contains(detail.getString(R.string.delete)));
        // Tag manager and more-operation are missing, matching the role list set above.
        assertFalse(items.contains(detail.getString(R.string.moderators_tag_manager)));
        assertTrue(items.contains(detail.getString(R.string.moderators_down)));
        assertFalse(items.contains(detail.getString(R.string.more_operation)));
        tapInDialog(detail.getString(R.string.moderators_add_essence));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // Setting essence only has to make Essence nonzero here. The pre-essence test checks for
        // the exact value 1.
        waitFor(() -> ((Number) store.post(Long.parseLong(infoId)).get("Essence")).intValue() != 0);
        assertTrue(((Number) store.post(Long.parseLong(infoId)).get("Essence")).intValue() != 0);
        String added = detail.getString(R.string.moderators_add_essence_success);
        waitFor(() -> ShadowToast.showedToast(added));
        assertTrue(ShadowToast.showedToast(added));

        // sink the post in its lists
        tapAgain(adminButton);
        tapInDialog(detail.getString(R.string.moderators_down));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // Sinking sets the post's RefreshUnixTime to 0.
        waitFor(() -> ((Number) store.post(Long.parseLong(infoId)).get("RefreshUnixTime")).longValue() == 0);
        assertEquals(0, ((Number) store.post(Long.parseLong(infoId)).get("RefreshUnixTime")).longValue());

        // the menu now offers to undo the essence; delete with a reason of one's own
        tapAgain(adminButton);
        // Once essence is set, the same menu offers to undo it.
        assertTrue(dialogTexts().contains(detail.getString(R.string.moderators_not_essence)));
        tapInDialog(detail.getString(R.string.delete));
        String[] reasons = detail.getResources().getStringArray(R.array.del_reason);
        // The reason at index 5 leads to a free-text page started for result, as the next two
        // lines assert.
        tapInDialog(reasons[5]);
        Intent ask = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(DeleteReasonActivity.class.getName(), ask.getComponent().getClassName());
        DeleteReasonActivity reason = Robolectric.buildActivity(DeleteReasonActivity.class, ask).setup().get();
        // An empty reason shows a toast and keeps the page open.
        reason.onThemeViewClick(null, 0, ActionType.rightView, null);
        String empty = reason.getString(R.string.moderators_delete_reason_empty);
        waitFor(() -> ShadowToast.showedToast(empty));
        assertTrue(ShadowToast.showedToast(empty));
        assertFalse(reason.isFinishing());
        ((EditText) reason.findViewById(R.id.delReason)).setText("与本地无关");
        reason.onThemeViewClick(null, 0, ActionType.rightView, null);
        assertTrue(reason.isFinishing());
        // The reason page was built on its own, so its result code and intent are handed back to
        // the post page by hand.
        shadowOf(detail).receiveResult(ask, shadowOf(reason).getResultCode(), shadowOf(reason).getResultIntent());
        waitFor(() -> store.post(Long.parseLong(infoId)) == null);
        assertNull(store.post(Long.parseLong(infoId)));
        // After the deletion reaches the store, the post page closes itself.
        waitFor(detail::isFinishing);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void readerHasNoAdminMenuAndEnlargesTheText() {
        logIn(store, store.user(10001));
        DetailActivity detail = openDetail(infoId);
        View more = detail.findViewById(R.id.title_btn2);
        waitFor(() -> more.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.title_btn1).getVisibility());

        Taps.tapWord(more, detail.getString(R.string.more_operation));
        View menu = popup().getContentView();
        List<String> items = texts(layout(menu), new ArrayList<>());
        assertTrue(items.toString(), items.contains(detail.getString(R.string.msg_menu_report)));
        assertFalse(items.contains(detail.getString(R.string.delete)));
        tap(menu, detail.getString(R.string.detail_larger_textsize));
        assertTrue(detailFragment(detail).isLargeTextSize());

        tapAgain(more);
        menu = popup().getContentView();
        assertTrue(texts(layout(menu), new ArrayList<>()).contains(detail.getString(R.string.detail_normal_textsize)));
        tap(menu, detail.getString(R.string.detail_normal_textsize));
        assertFalse(detailFragment(detail).isLargeTextSize());
    }

    @Test
    public void authorDeletesTheOwnPostAfterThePlainConfirmation() {
        logIn(store, store.user(10002));
        DetailActivity detail = openDetail(infoId);
        View more = detail.findViewById(R.id.title_btn2);
        waitFor(() -> more.getVisibility() == View.VISIBLE);

        more.performClick();
        tap(popup().getContentView(), detail.getString(R.string.delete));
        // the post is not pinned, so no word of a pin fee (a loading dialog may show first)
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialogTexts().contains(detail.getString(R.string.detail_del_msg_confirm)), () -> dialogTexts().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> store.post(Long.parseLong(infoId)) == null);
        assertNull(store.post(Long.parseLong(infoId)));
    }

    @Test
    public void readerFollowsTheAuthorAndCopiesTheLink() {
        logIn(store, store.user(10001));
        DetailActivity detail = openDetail(infoId);
        View more = detail.findViewById(R.id.title_btn2);
        waitFor(() -> more.getVisibility() == View.VISIBLE);

        // The follow label sends a follow request; the store's following list for 10001 then holds
        // 10002 as a Long.
        detail.findViewById(R.id.followStatusTv).performClick();
        waitFor(() -> store.following(10001).contains(10002L));
        assertTrue(store.following(10001).contains(10002L));

        more.performClick();
        tap(popup().getContentView(), detail.getString(R.string.detail_copy_link));
        String copied = detail.getString(R.string.detail_copy_link_success);
        waitFor(() -> ShadowToast.showedToast(copied));
        assertTrue(ShadowToast.showedToast(copied));
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clip.getPrimaryClip().getItemAt(0).getText().toString();
        // The clipboard's first item holds the post link, ending in "/shuo/detail/" followed by
        // the post id.
        assertTrue(link, link.contains("/shuo/detail/" + infoId));
    }

    @Test
    public void forumModeratorSeesEssenceAndRemovesFromTheForum() {
        Store.User moderator = store.addUser(10010, "美食版主", "13800000010", "mei123456");
        // The post is placed on the site SettingCacheUtils reports, not on site 1 like the seeded
        // posts.
        Map<String, Object> post = store.addPost(store.user(10002), SettingCacheUtils.getSiteId(), "美食", "版内帖子", "酸辣粉", "", "");
        String id = String.valueOf(post.get("Id"));
        // Marks this user as a moderator of the forum and marks the forum name as a group tag.
        store.mark("moderators:美食", String.valueOf(moderator.id), true);
        store.mark("group-tags", "美食", true);
        logIn(store, moderator);
        DetailActivity detail = openDetail(id);
        View adminButton = detail.findViewById(R.id.title_btn1);
        waitFor(() -> adminButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, adminButton.getVisibility());

        adminButton.performClick();
        List<String> items = dialogTexts();
        // The menu's first text is its title, so the list order is checked at index 0.
        assertEquals(items.toString(), detail.getString(R.string.moderators_op), items.get(0));
        assertTrue(items.contains(detail.getString(R.string.moderators_add_essence)));
        assertFalse(items.contains(detail.getString(R.string.delete)));
        tapInDialog(detail.getString(R.string.moderators_remove_from_forum));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> ((List<?>) store.post(Long.parseLong(id)).get("Tags")).isEmpty());
        assertTrue(((List<?>) store.post(Long.parseLong(id)).get("Tags")).isEmpty());
        String removed = detail.getString(R.string.moderators_remove_success);
        waitFor(() -> ShadowToast.showedToast(removed));
        assertTrue(ShadowToast.showedToast(removed));
    }

    @Test
    public void superModeratorPreEssencesAndOpensTheManagePages() {
        Store.User admin = store.addUser(10011, "管理员小李", "13800000011", "li12345678");
        // roles: pre-essence (1002), tag manager (1004) and more (1005), not delete (1003)
        store.profile(admin.id).put("SqAdmin", Map.of("SiteIds", List.of(0), "Roles", List.of("1002", "1004", "1005")));
        logIn(store, admin);
        DetailActivity detail = openDetail(infoId);
        View adminButton = detail.findViewById(R.id.title_btn1);
        waitFor(() -> adminButton.getVisibility() == View.VISIBLE);
        adminButton.performClick();
        List<String> items = dialogTexts();
        assertTrue(items.toString(), items.containsAll(List.of(detail.getString(R.string.moderators_pre_essence),
                detail.getString(R.string.moderators_tag_manager), detail.getString(R.string.more_operation))));
        assertFalse(items.contains(detail.getString(R.string.delete)));
        tapInDialog(detail.getString(R.string.moderators_pre_essence));
        // 同时通知作者: the whole tick line ticks it
        Dialog confirm = ShadowDialog.getLatestDialog();
        android.widget.ImageView tick = confirm.findViewById(R.id.tickIconIv);
        Taps.tap(confirm.findViewById(R.id.tickContentLl));
        // The tick icon's drawable must be the ticked resource after the line is tapped.
        assertEquals(R.drawable.ic_confirm_dialog_ticked, shadowOf(tick.getDrawable()).getCreatedFromResId());
        // The confirmation's right button sends the pre-essence request.
        Taps.tap(confirm.findViewById(R.id.rightButton));
        waitFor(() -> ((Number) store.post(Long.parseLong(infoId)).get("Essence")).intValue() == 1);
        assertEquals(1, ((Number) store.post(Long.parseLong(infoId)).get("Essence")).intValue());
        String done = detail.getString(R.string.moderators_pre_essence_success);
        waitFor(() -> ShadowToast.showedToast(done));
        assertTrue(ShadowToast.showedToast(done));

        // tag manager and "more" hand the post to the manage web pages
        tapAgain(adminButton);
        assertTrue(dialogTexts().contains(detail.getString(R.string.moderators_undo_pre_essence)));
        tapInDialog(detail.getString(R.string.moderators_tag_manager));
        Intent tags = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewManagerOpActivity.class.getName(), tags.getComponent().getClassName());
        assertTrue(tags.getStringExtra("url"), tags.getStringExtra("url").endsWith("/FrontEnd/manage/tagManage.html"));
        String info = tags.getStringExtra("manager_op_info");
        // The info passed to the web page is JSON text that holds the post id as a string and the
        // post title in brackets.
        assertTrue(info, info.contains("\"postId\":\"" + infoId + "\"") && info.contains("【老街的早餐】"));
        tapAgain(adminButton);
        tapInDialog(detail.getString(R.string.more_operation));
        Intent more = shadowOf(detail).getNextStartedActivity();
        assertTrue(more.getStringExtra("url").endsWith("/FrontEnd/manage/index.html"));
        // Both manage pages receive the same post info; only the URL differs.
        assertEquals(info, more.getStringExtra("manager_op_info"));

        // undoing the pre-essence of a post deleted meanwhile shows the server's refusal
        store.removePost(Long.parseLong(infoId));
        tapAgain(adminButton);
        tapInDialog(detail.getString(R.string.moderators_undo_pre_essence));
        // The toast shows the server's own message for a missing post.
        waitFor(() -> ShadowToast.showedToast("信息不存在或已删除"));
        assertTrue(ShadowToast.showedToast("信息不存在或已删除"));
    }

    /** Opens the post as a community's list opens it, with the reader's role in that community. */
    private static DetailActivity openFromCommunity(String id, String title, boolean master) {
        com.zenneto.netdata.beans.community.CommunityRole role = new com.zenneto.netdata.beans.community.CommunityRole();
        // A master gets the communityMain enum's ordinal as role type; anyone else gets -1.
        role.setRoleType(master ? com.zenneto.enums.CommunityRoleType.communityMain.ordinal() : -1);
        com.zenneto.netdata.beans.community.CommunityMainDetail circle = new com.zenneto.netdata.beans.community.CommunityMainDetail();
        // The same community id 7 is set on both the circle and the item.
        circle.setCommunityId(7);
        circle.setCommunityRole(role);
        com.zenneto.netdata.beans.extensions.BasePostItem item = new com.zenneto.netdata.beans.extensions.BasePostItem();
        item.setPostId(id);
        item.setCommunityId(7);
        item.setCircleInfo(circle);
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // RedirectManager starts the post page with "Community" as the source, like a community
        // list would. The host captures that intent.
        com.zenneto.managers.redirect.RedirectManager.startDetailActivity(host, item, "Community", "");
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Waits until the page shows the title, so callers can check buttons on a loaded page.
        waitFor(() -> DetailTest.shows(detail, title));
        return detail;
    }

    @Test
    public void communityMasterRecommendsAPostOrCancelsItsRecommendation() throws Exception {
        // Looks up the community's id by name and stores it as the post's CommunityId. The
        // recommend page then shows that community's name.
        long circle = com.zenneto.community.CommunityHomeTest.communityId(startBackend(), "嵊州吃货团");
        synchronized (store) {
            store.post(Long.parseLong(infoId)).put("CommunityId", circle);
        }
        logIn(store, store.user(10001));
        DetailActivity detail = openFromCommunity(infoId, "老街的早餐", true);
        View masterButton = detail.findViewById(R.id.masterBtn);
        waitFor(() -> masterButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, masterButton.getVisibility());
        Taps.tapWord(masterButton, detail.getString(R.string.community_op_title));
        List<String> items = dialogTexts();
        assertTrue(items.toString(), items.containsAll(List.of(detail.getString(R.string.community_op_set_announcement),
                detail.getString(R.string.community_op_set_recommend))));
        tapInDialog(detail.getString(R.string.community_op_set_recommend));
        Intent recommend = shadowOf(detail).getNextStartedActivity();
        assertEquals(com.zenneto.ui.activity.CommunityInfoRecommendActivity.class.getName(), recommend.getComponent().getClassName());
        // The recommend page gets the post under the "msg_info" extra.
        assertTrue(recommend.hasExtra("msg_info"));
        // its 所属圈子 row names the post's community
        android.app.Activity page = Robolectric.buildActivity(com.zenneto.ui.activity.CommunityInfoRecommendActivity.class, recommend).setup().get();
        assertTrue(texts(page.getWindow().getDecorView(), new ArrayList<>()).contains("嵊州吃货团"));

        // an already recommended post only offers to cancel; a plain member gets no master button
        Map<String, Object> other = store.addPost(store.user(10002), 1, "美食", "已推荐", "糖水铺", "", "");
        synchronized (store) {
            // A post with CommunityInfoType 2 is treated as already recommended. Its menu must
            // offer cancel only, with neither recommend nor announcement.
            other.put("CommunityInfoType", 2);
        }
        DetailActivity second = openFromCommunity(String.valueOf(other.get("Id")), "已推荐", true);
        waitFor(() -> second.findViewById(R.id.masterBtn).getVisibility() == View.VISIBLE);
        second.findViewById(R.id.masterBtn).performClick();
        items = dialogTexts();
        assertTrue(items.toString(), items.contains(second.getString(R.string.community_op_cancel_recommend)));
        assertFalse(items.contains(second.getString(R.string.community_op_set_recommend)));
        assertFalse(items.contains(second.getString(R.string.community_op_set_announcement)));
        DetailActivity member = openFromCommunity(infoId, "老街的早餐", false);
        // A member whose role type is -1 gets no master button, even once the page has loaded.
        assertEquals(View.GONE, member.findViewById(R.id.masterBtn).getVisibility());
    }
}
