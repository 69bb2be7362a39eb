package com.zenneto.detail;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.cloud.coms.themes.ActionType;
import com.zenneto.stubserver.Store;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.DeleteReasonActivity;
import com.zenneto.ui.activity.DetailActivity;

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
import static com.zenneto.detail.DetailTest.idleUntil;
import static com.zenneto.detail.DetailTest.startBackend;
import static com.zenneto.detail.DetailTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The post page's menus: the admin operations a super moderator's roles allow, and a reader's text size. */
@RunWith(RobolectricTestRunner.class)
public class DetailMenuTest {

    private Store store;
    private String infoId;

    @Before
    public void seed() {
        store = startBackend().store();
        Map<String, Object> post = store.addPost(store.user(10002), 1, "美食", "老街的早餐", "豆浆油条", "", "");
        infoId = String.valueOf(post.get("Id"));
        store.addPost(store.user(10002), 1, "美食", "夜市", "烤串", "", "");
    }

    private static List<String> dialogTexts() {
        return texts(layout(ShadowDialog.getLatestDialog().getWindow().getDecorView()), new ArrayList<>());
    }

    private static void tapInDialog(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static void tapAgain(View button) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void superModeratorSetsEssenceThenDeletesWithAReason() {
        Store.User admin = store.addUser(10009, "版主老王", "13800000009", "wang123456");
        // a super moderator (site 0) whose roles allow essence (1001) and delete (1003) only
        store.profile(admin.id).put("SqAdmin", Map.of("SiteIds", List.of(0), "Roles", List.of("1001", "1003")));
        logIn(store, admin);
        DetailActivity detail = openDetail(infoId);
        View adminButton = detail.findViewById(R.id.title_btn1);
        idleUntil(() -> adminButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, adminButton.getVisibility());

        adminButton.performClick();
        List<String> items = dialogTexts();
        assertTrue(items.toString(), items.contains(detail.getString(R.string.moderators_add_essence)));
        assertTrue(items.contains(detail.getString(R.string.delete)));
        assertFalse(items.contains(detail.getString(R.string.moderators_tag_manager)));
        assertFalse(items.contains(detail.getString(R.string.moderators_down)));
        tapInDialog(detail.getString(R.string.moderators_add_essence));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        idleUntil(() -> ((Number) store.post(Long.parseLong(infoId)).get("Essence")).intValue() != 0);
        assertTrue(((Number) store.post(Long.parseLong(infoId)).get("Essence")).intValue() != 0);
        String added = detail.getString(R.string.moderators_add_essence_success);
        idleUntil(() -> ShadowToast.showedToast(added));
        assertTrue(ShadowToast.showedToast(added));

        // the menu now offers to undo it; delete with a reason of one's own
        tapAgain(adminButton);
        assertTrue(dialogTexts().contains(detail.getString(R.string.moderators_not_essence)));
        tapInDialog(detail.getString(R.string.delete));
        String[] reasons = detail.getResources().getStringArray(R.array.del_reason);
        tapInDialog(reasons[5]);
        Intent ask = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(DeleteReasonActivity.class.getName(), ask.getComponent().getClassName());
        DeleteReasonActivity reason = Robolectric.buildActivity(DeleteReasonActivity.class, ask).setup().get();
        reason.onThemeViewClick(null, 0, ActionType.rightView, null);
        String empty = reason.getString(R.string.moderators_delete_reason_empty);
        idleUntil(() -> ShadowToast.showedToast(empty));
        assertTrue(ShadowToast.showedToast(empty));
        assertFalse(reason.isFinishing());
        ((EditText) reason.findViewById(R.id.delReason)).setText("与本地无关");
        reason.onThemeViewClick(null, 0, ActionType.rightView, null);
        assertTrue(reason.isFinishing());
        shadowOf(detail).receiveResult(ask, shadowOf(reason).getResultCode(), shadowOf(reason).getResultIntent());
        idleUntil(() -> store.post(Long.parseLong(infoId)) == null);
        assertNull(store.post(Long.parseLong(infoId)));
        idleUntil(detail::isFinishing);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void readerHasNoAdminMenuAndEnlargesTheText() {
        logIn(store, store.user(10001));
        DetailActivity detail = openDetail(infoId);
        View more = detail.findViewById(R.id.title_btn2);
        idleUntil(() -> more.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.title_btn1).getVisibility());

        more.performClick();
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
}
