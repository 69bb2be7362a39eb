/*
 * Robolectric tests for the comment-notice screen (received and sent tabs), the list of the user's
 * comments that others liked, the reply editor, and the contact editor. The tests run against the
 * stub backend's Store. Before each test, seed() gives user 10001 a post with two comments from
 * user 10002, and one comment of their own on 10002's post that 10002 has praised. Each test logs
 * a user in and starts the screen through ActivityJump from a bare host activity. It builds the
 * real activity from the intent the host captured, then polls the rendered text until the
 * asynchronous load shows. Last, it checks the screen or reads back what the app wrote to the
 * Store. The helpers listItem, tapRow and findWebView search the view tree depth-first, the way a
 * finger would find the row or page.
 */
package com.zenneto.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import android.widget.EditText;

import com.cloud.coms.themes.ActionType;
import com.zenneto.data.DiscussInfo;
import com.zenneto.imagesel.ImageSelInfo;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import com.zenneto.stubserver.Store;
import com.zenneto.ui.activity.EditCommentActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.zenneto.detail.CommentListTest.layout;
import static com.zenneto.detail.CommentListTest.logIn;
import static com.zenneto.detail.CommentListTest.openDetail;
import static com.zenneto.detail.CommentListTest.popup;
import static com.zenneto.detail.CommentListTest.row;
import static com.zenneto.detail.CommentListTest.tab;
import static com.zenneto.detail.CommentListTest.tap;
import static com.zenneto.detail.DetailTest.startBackend;
import static com.zenneto.detail.DetailTest.texts;
import static com.zenneto.testing.Taps.tapWord;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Comment notifications (received / sent), the list of my liked posts and comments, and the contact editor. */
@RunWith(RobolectricTestRunner.class)
public class CommentNoticeTest {

    /**
     * A fresh store per test from startBackend(). Tests seed it directly and later read back the
     * rows the app wrote through it.
     */
    private Store store;
    /**
     * Post owned by user 10001, so comments on it are "received" when 10001 is logged in.
     */
    private Map<String, Object> myPost;
    /**
     * Post owned by user 10002; 10001's comment on it is the one "sent" comment.
     */
    private Map<String, Object> otherPost;
    /**
     * The first comment 10002 left on myPost. Its CommentID is the reply target in the reply test,
     * and it must still exist after the reward-post delete.
     */
    private Map<String, Object> toMine;

    /**
     * Runs before every test. The two comments on myPost fill the received tab. The sent comment
     * sits on otherPost, so it belongs only to the sent tab. Marking it praised by 10002 and
     * setting its TopCount to 1 makes it appear in the liked-by-others list.
     */
    @Before
    public void seed() {
        store = startBackend().store();
        myPost = store.addPost(store.user(10001), 1, "美食", "我的帖子", "哪家面馆好", "", "");
        otherPost = store.addPost(store.user(10002), 1, "美食", "阿强的帖子", "夜宵推荐", "", "");
        toMine = store.addComment(store.user(10002), String.valueOf(myPost.get("Id")), "对你帖子的评论", 0, "");
        store.addComment(store.user(10002), String.valueOf(myPost.get("Id")), "再补充一句", 0, "");
        Map<String, Object> sent = store.addComment(store.user(10001), String.valueOf(otherPost.get("Id")), "我发出的评论", 0, "");
        // The mark key is "praise:" followed by the comment id, set for marker "10002".
        store.mark("praise:" + sent.get("CommentID"), "10002", true);
        store.count(sent, "TopCount", 1);
    }

    /**
     * Lays the decor view out, then collects every text under it in tree order into a new list.
     * Callers test the list's toString(), so a text found inside any single view's text counts as
     * a match.
     */
    private static List<String> screen(Activity a) {
        return texts(layout(a.getWindow().getDecorView()), new ArrayList<>());
    }

    /**
     * Waits for the second received comment, because the first alone could show before the list
     * has loaded fully.
     */
    @Test
    public void receivedAndSentTabs() {
        logIn(store, store.user(10001));
        // The bare host only serves to capture the intent ActivityJump starts.
        // shadowOf(host).getNextStartedActivity() then yields that intent for building the real
        // CommentActivity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startCommentActivity(host);
        CommentActivity notices = Robolectric.buildActivity(CommentActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // waitFor polls until the condition holds. The assertion after it repeats the check so a
        // failure prints the screen text.
        waitFor(() -> screen(notices).toString().contains("再补充一句"));
        String received = screen(notices).toString();
        assertTrue(received, received.contains("对你帖子的评论") && received.contains("再补充一句"));
        // The comment 10001 wrote on otherPost must not leak into the received tab.
        assertFalse(received.contains("我发出的评论"));

        // Switching to the right tab loads the sent list, which needs its own wait.
        notices.findViewById(R.id.right_tab_btn).performClick();
        waitFor(() -> screen(notices).toString().contains("我发出的评论"));
        assertTrue(screen(notices).toString(), screen(notices).toString().contains("我发出的评论"));
    }

    /**
     * Covers the whole reply: an empty post is refused, then a mention is picked, an image is
     * attached, and the stored reply is checked for all three parts.
     */
    @Test
    public void replyToAReceivedCommentWithMentionAndImage() throws Exception {
        logIn(store, store.user(10001));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startCommentActivity(host);
        CommentActivity notices = Robolectric.buildActivity(CommentActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> screen(notices).toString().contains("对你帖子的评论"));
        // the row's reply option (comment_menu item 0) starts the reply editor for that comment
        // (the row tap that shows the menu: tappedRowsOpenThePostOrDeleteTheSentComment)
        ActivityJump.startReplyEditActivity(notices,
                (DiscussInfo) listItem(layout(notices.getWindow().getDecorView()), "对你帖子的评论"));
        // peekNextStartedActivity leaves the intent queued, so the wait does not consume it.
        // getNextStartedActivity on the next line then takes it.
        waitFor(() -> shadowOf(notices).peekNextStartedActivity() != null);
        EditCommentActivity edit = Robolectric.buildActivity(EditCommentActivity.class,
                shadowOf(notices).getNextStartedActivity()).setup().get();

        // the post button refuses an empty reply
        edit.onThemeViewClick(null, 0, ActionType.rightView, null);
        // The toast text comes from resources, so the check matches whatever string the app shows.
        String empty = edit.getString(R.string.edit_content_empty);
        waitFor(() -> ShadowToast.showedToast(empty));
        assertTrue(ShadowToast.showedToast(empty));

        ((EditText) edit.findViewById(R.id.content)).setText("谢谢推荐");
        tapWord(edit.getWindow().getDecorView(), "@好友");
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("user_name", store.user(10002).userName));
        // Robolectric treats permissions as not granted until they are granted here. The
        // application gets storage, camera and media-image permissions before the add-image tap.
        shadowOf(edit.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_MEDIA_IMAGES);
        edit.findViewById(R.id.add_image).performClick();
        // A one-element array lets the lambda keep a found value across polls. Each poll takes the
        // next started-for-result intent. An intent whose request code is 100 is kept; a null or
        // any other code leaves sel[0] as it was. So the wait ends once the code-100 request has
        // been seen, even if other requests came first.
        ShadowActivity.IntentForResult[] sel = {null};
        waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(edit).getNextStartedActivityForResult();
            sel[0] = next != null && next.requestCode == 100 ? next : sel[0];
            return sel[0] != null;
        });
        pick = sel[0];
        File jpg = File.createTempFile("noodles", ".jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        // Both the image path and the thumbnail path point at the same file. The result goes back
        // under "pic_array" as an ArrayList, the concrete list type the intent extra takes.
        ImageSelInfo image = new ImageSelInfo();
        image.setImagePath(jpg.getPath());
        image.setThumbnailPath(jpg.getPath());
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("pic_array", new ArrayList<>(List.of(image))));
        // One child in the image strip shows the selected picture was attached before the reply is
        // posted.
        assertEquals(1, ((android.view.ViewGroup) edit.findViewById(R.id.ly_image)).getChildCount());
        edit.onThemeViewClick(null, 0, ActionType.rightView, null);

        // The reply is found by its PreCommentID matching toMine's CommentID. Both sides are cast
        // to long, so the store must hold these ids as Long.
        long target = (long) toMine.get("CommentID");
        waitFor(() -> !store.comments(c -> (long) c.get("PreCommentID") == target).isEmpty());
        List<Map<String, Object>> replies = store.comments(c -> (long) c.get("PreCommentID") == target);
        // Exactly one reply, so the second post tap sent the reply once and the refused empty tap
        // sent nothing.
        assertEquals(1, replies.size());
        String text = String.valueOf(replies.get(0).get("CommentContent"));
        assertTrue(text, text.contains("谢谢推荐") && text.contains("@" + store.user(10002).userName));
        assertTrue(String.valueOf(replies.get(0).get("ImagePath")).contains("noodles"));
    }

    /**
     * The owner is a new user with a single received comment, so deleting it must leave the
     * received tab empty. There are three visits: the first loads and closes, the second deletes,
     * and the third checks that the list kept from earlier visits does not bring the comment back.
     */
    @Test
    public void receivedCommentDeletedStaysGoneOnReturn() {
        Store.User owner = store.addUser(10081, "小周", "13800000081", "zhou123456");
        Map<String, Object> post = store.addPost(owner, 1, "美食", "小周的帖子", "早餐吃什么", "", "");
        store.addComment(store.user(10002), String.valueOf(post.get("Id")), "豆浆油条", 0, "");
        logIn(store, owner);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // a first visit, which keeps the list for the next one
        ActivityJump.startCommentActivity(host);
        ActivityController<CommentActivity> visit = Robolectric.buildActivity(CommentActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        waitFor(() -> screen(visit.get()).toString().contains("豆浆油条"));
        // Driving the full pause, stop and destroy teardown makes the next start a new
        // CommentActivity instance.
        visit.pause().stop().destroy();
        ActivityJump.startCommentActivity(host);
        ActivityController<CommentActivity> first = Robolectric.buildActivity(CommentActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        CommentActivity notices = first.get();
        waitFor(() -> screen(notices).toString().contains("豆浆油条"));
        // the owner of the post deletes the only comment he received, and leaves
        assertTrue(tapRow(layout(notices.getWindow().getDecorView()), "豆浆油条"));
        // The row tap opens a menu dialog; "删除" in it opens a confirmation dialog, whose positive
        // button deletes.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> !screen(notices).toString().contains("豆浆油条"));
        first.pause().stop().destroy();

        // opened again, the tab has no comment to show
        ActivityJump.startCommentActivity(host);
        CommentActivity again = Robolectric.buildActivity(CommentActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The empty-tab tip comes from resources. The second argument hands waitFor the current
        // screen text.
        waitFor(() -> screen(again).toString().contains(again.getString(R.string.error_tip_no_comment_rev)),
                () -> screen(again).toString());
        assertFalse(screen(again).toString(), screen(again).toString().contains("豆浆油条"));
    }

    /**
     * The sent comment was praised by 10002 in seed(), so it must be listed together with the
     * liker's user name. The received comment was never praised and must be absent.
     */
    @Test
    public void likedByOthersList() {
        logIn(store, store.user(10001));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startUpMeListActivity(host);
        UpMeListActivity liked = Robolectric.buildActivity(UpMeListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> screen(liked).toString().contains("我发出的评论"));
        String shown = screen(liked).toString();
        assertTrue(shown, shown.contains("我发出的评论") && shown.contains(store.user(10002).userName));
        assertFalse(shown.contains("对你帖子的评论"));
    }

    /**
     * On a post whose OperateType is 1, deleting someone else's comment opens the contact editor
     * and does not remove the comment.
     */
    @Test
    public void deletingOthersCommentOnARewardPostOpensTheContactEditor() {
        // The stored post map is changed while holding the store's monitor, as this file does for
        // each direct edit of stored maps.
        synchronized (store) {
            myPost.put("OperateType", 1);
        }
        logIn(store, store.user(10001));
        String infoId = String.valueOf(myPost.get("Id"));
        DetailActivity detail = openDetail(infoId);
        detail.findViewById(R.id.allCommentTabRl).performClick();
        CommentAllFragment all = tab(detail, CommentAllFragment.class);
        waitFor(() -> row(all, "对你帖子的评论") != null);
        // A long press on the comment row opens a popup. Its delete item leads to a confirmation
        // whose positive button is pressed on the next line.
        row(all, "对你帖子的评论").performLongClick();
        waitFor(() -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();

        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ContactEditorActivity.class.getName(), intent.getComponent().getClassName());
        ContactEditorActivity editor = Robolectric.buildActivity(ContactEditorActivity.class, intent).setup().get();
        WebView page = findWebView(editor.getWindow().getDecorView());
        assertNotNull(page);
        // The editor's WebView loads a contact page whose URL ends with the post's id.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("/ZT/wap/contactAdmin/index.html?id=" + infoId));
        // The comment is still in the store, so the confirmation led to the editor and not to a
        // deletion.
        assertNotNull(store.comment((long) toMine.get("CommentID")));
    }

    /** The item of the list row showing the text. */
    private static Object listItem(View v, String text) {
        if (v instanceof android.widget.ListView) {
            android.widget.ListView list = (android.widget.ListView) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i), new ArrayList<>()).contains(text)) {
                    return list.getItemAtPosition(list.getFirstVisiblePosition() + i);
                }
            }
        }
        // The instanceof test sits in the loop condition, so a plain view skips the loop. A
        // ListView with no matching row also falls through to search inside its own children.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            Object found = listItem(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns the first WebView met in a depth-first, parent-before-children walk, or null when
     * there is none.
     */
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

    /** Taps the list row showing the text, as the list reports a finger's tap (its position counts the header). */
    private static boolean tapRow(View v, String text) {
        if (v instanceof android.widget.ListView) {
            android.widget.ListView list = (android.widget.ListView) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i), new ArrayList<>()).contains(text)) {
                    int position = list.getFirstVisiblePosition() + i;
                    return list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                }
            }
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (tapRow(((android.view.ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Received rows open a menu with reply and open-the-post. Sent rows open a menu without reply,
     * whose delete is cancelled once and then confirmed.
     */
    @Test
    public void tappedRowsOpenThePostOrDeleteTheSentComment() {
        logIn(store, store.user(10001));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startCommentActivity(host);
        CommentActivity notices = Robolectric.buildActivity(CommentActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> screen(notices).toString().contains("再补充一句"));
        // a received comment's menu: reply, open the post, ...
        assertTrue(tapRow(layout(notices.getWindow().getDecorView()), "对你帖子的评论"));
        // The latest dialog is the row's menu, read after the tap.
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(layout(menu), new ArrayList<>()).contains("回复"));
        tap(menu, "查看原帖");
        // Picking the open-post item starts DetailActivity with the post id in the "info_id"
        // extra.
        Intent open = shadowOf(notices).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(String.valueOf(myPost.get("Id")), open.getStringExtra("info_id"));

        // a sent comment's menu has no reply; delete asks first, then removes it
        notices.findViewById(R.id.right_tab_btn).performClick();
        waitFor(() -> screen(notices).toString().contains("我发出的评论"));
        assertTrue(tapRow(layout(notices.getWindow().getDecorView()), "我发出的评论"));
        menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertFalse(texts(layout(menu), new ArrayList<>()).contains("回复"));
        tap(menu, "删除");
        // The negative button cancels, so the sent comment must still be in the store.
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        // Finds the sent comment by its text. This relies on seed() creating exactly one comment
        // with that text.
        List<Map<String, Object>> sent = store.comments(c -> "我发出的评论".equals(c.get("CommentContent")));
        long id = (long) sent.get(0).get("CommentID");
        assertNotNull(store.comment(id));
        // The menu closed with the cancel, so the row is tapped again to reach delete a second
        // time.
        assertTrue(tapRow(layout(notices.getWindow().getDecorView()), "我发出的评论"));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // The positive button deletes asynchronously; the wait ends once the store no longer has
        // the comment id.
        waitFor(() -> store.comment(id) == null);
        assertTrue(store.comment(id) == null);
    }
}
