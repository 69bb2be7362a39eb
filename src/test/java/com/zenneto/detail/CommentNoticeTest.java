package com.zenneto.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.zenneto.stubserver.Store;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.CommentActivity;
import com.zenneto.ui.activity.ContactEditorActivity;
import com.zenneto.ui.activity.DetailActivity;
import com.zenneto.ui.activity.UpMeListActivity;
import com.zenneto.ui.fragment.CommentAllFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.zenneto.detail.CommentListTest.layout;
import static com.zenneto.detail.CommentListTest.logIn;
import static com.zenneto.detail.CommentListTest.openDetail;
import static com.zenneto.detail.CommentListTest.popup;
import static com.zenneto.detail.CommentListTest.row;
import static com.zenneto.detail.CommentListTest.tab;
import static com.zenneto.detail.DetailTest.idleUntil;
import static com.zenneto.detail.DetailTest.startBackend;
import static com.zenneto.detail.DetailTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Comment notifications (received / sent), the list of my liked posts and comments, and the contact editor. */
@RunWith(RobolectricTestRunner.class)
public class CommentNoticeTest {

    private Store store;
    private Map<String, Object> myPost;
    private Map<String, Object> otherPost;
    private Map<String, Object> toMine;

    @Before
    public void seed() {
        store = startBackend().store();
        myPost = store.addPost(store.user(10001), 1, "美食", "我的帖子", "哪家面馆好", "", "");
        otherPost = store.addPost(store.user(10002), 1, "美食", "阿强的帖子", "夜宵推荐", "", "");
        toMine = store.addComment(store.user(10002), String.valueOf(myPost.get("Id")), "对你帖子的评论", 0, "");
        store.addComment(store.user(10002), String.valueOf(myPost.get("Id")), "再补充一句", 0, "");
        Map<String, Object> sent = store.addComment(store.user(10001), String.valueOf(otherPost.get("Id")), "我发出的评论", 0, "");
        store.mark("praise:" + sent.get("CommentID"), "10002", true);
        store.count(sent, "TopCount", 1);
    }

    private static List<String> screen(Activity a) {
        return texts(layout(a.getWindow().getDecorView()), new ArrayList<>());
    }

    @Test
    public void receivedAndSentTabs() {
        logIn(store, store.user(10001));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startCommentActivity(host);
        CommentActivity notices = Robolectric.buildActivity(CommentActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        idleUntil(() -> screen(notices).toString().contains("再补充一句"));
        String received = screen(notices).toString();
        assertTrue(received, received.contains("对你帖子的评论") && received.contains("再补充一句"));
        assertFalse(received.contains("我发出的评论"));

        notices.findViewById(R.id.right_tab_btn).performClick();
        idleUntil(() -> screen(notices).toString().contains("我发出的评论"));
        assertTrue(screen(notices).toString(), screen(notices).toString().contains("我发出的评论"));
    }

    @Test
    public void likedByOthersList() {
        logIn(store, store.user(10001));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startUpMeListActivity(host);
        UpMeListActivity liked = Robolectric.buildActivity(UpMeListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        idleUntil(() -> screen(liked).toString().contains("我发出的评论"));
        String shown = screen(liked).toString();
        assertTrue(shown, shown.contains("我发出的评论") && shown.contains(store.user(10002).userName));
        assertFalse(shown.contains("对你帖子的评论"));
    }

    @Test
    public void deletingOthersCommentOnARewardPostOpensTheContactEditor() {
        synchronized (store) {
            myPost.put("OperateType", 1);
        }
        logIn(store, store.user(10001));
        String infoId = String.valueOf(myPost.get("Id"));
        DetailActivity detail = openDetail(infoId);
        detail.findViewById(R.id.allCommentTabRl).performClick();
        CommentAllFragment all = tab(detail, CommentAllFragment.class);
        idleUntil(() -> row(all, "对你帖子的评论") != null);
        row(all, "对你帖子的评论").performLongClick();
        idleUntil(() -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();

        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ContactEditorActivity.class.getName(), intent.getComponent().getClassName());
        ContactEditorActivity editor = Robolectric.buildActivity(ContactEditorActivity.class, intent).setup().get();
        WebView page = findWebView(editor.getWindow().getDecorView());
        assertNotNull(page);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("/ZT/wap/contactAdmin/index.html?id=" + infoId));
        assertNotNull(store.comment((long) toMine.get("CommentID")));
    }

    private static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            WebView found = findWebView(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
