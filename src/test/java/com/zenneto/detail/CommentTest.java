/*
 * Robolectric tests for EditCommentActivity, opened through ActivityJump.startEditCommentActivity
 * with a MsgInfo the way the post page opens it. seed() makes a post by user 10002 that already
 * has one comment, plus a second post. It then logs user 10001 in by putting a store-issued access
 * token on MyApplication. comments() filters stored comments by the first post's InfoID. The tests
 * check that a written comment is stored with the right author and count, and that whitespace-only
 * text is refused.
 */
package com.zenneto.detail;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cloud.coms.themes.ActionType;
import com.zenneto.data.MsgInfo;
import com.zenneto.stubserver.Store;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.EditCommentActivity;
import com.zenneto.ui.activity.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Writing a comment on a post in EditCommentActivity, opened the way the detail page opens it. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    /**
     * A fresh store from DetailTest.startBackend() for each test.
     */
    private Store store;
    /**
     * Id of the post being commented on, kept as a String because InfoID values are compared as
     * Strings in comments().
     */
    private String infoId;

    @Before
    public void seed() {
        store = DetailTest.startBackend().store();
        Map<String, Object> post = store.addPost(store.user(10002), 1, "美食", "", "哪家火锅好吃", "", "");
        infoId = String.valueOf(post.get("Id"));
        // The seeded comment means a successful post brings the count to two, not one.
        store.addComment(store.user(10002), infoId, "楼主先说", 0, "");
        // The store holds more than one post, so comments() must filter by InfoID to count only
        // this post's comments.
        store.addPost(store.user(10002), 1, "美食", "", "别的帖子", "", "");
        // Logs in by setting the access token returned by store.login directly on the application.
        MyApplication.getInstance().setAccessToken(store.login(store.user(10001)));
    }

    /**
     * The MsgInfo carries the post id, its text and its owner's id and name. A bare host captures
     * the started intent, and the editor is built from it.
     */
    private EditCommentActivity openEditor() {
        MsgInfo info = new MsgInfo();
        info.setId(infoId);
        info.setContent("哪家火锅好吃");
        info.setTitularID(10002);
        info.setTitularName(store.user(10002).userName);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startEditCommentActivity(host, info);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(EditCommentActivity.class, intent).setup().get();
    }

    private List<Map<String, Object>> comments() {
        return store.comments(c -> infoId.equals(c.get("InfoID")));
    }

    @Test
    public void writtenCommentIsStoredOnThePost() {
        EditCommentActivity edit = openEditor();
        ((EditText) edit.findViewById(R.id.content)).setText("老码头的不错");
        edit.onThemeViewClick(null, 0, ActionType.rightView, null);
        // Waits for two comments: the seeded one plus the new one. The new one is read at index 1,
        // so this relies on comments() returning comments in insertion order.
        waitFor(() -> comments().size() == 2);
        List<Map<String, Object>> list = comments();
        assertEquals(2, list.size());
        assertEquals("老码头的不错", list.get(1).get("CommentContent"));
        // UserID may be stored as any Number, so it is compared through longValue().
        assertEquals(10001L, ((Number) list.get(1).get("UserID")).longValue());
        // The post's CommentCount rises to 2, counting the seeded comment as well.
        assertEquals(2, ((Number) store.post(Long.parseLong(infoId)).get("CommentCount")).intValue());
    }

    @Test
    public void emptyCommentIsRefused() {
        EditCommentActivity edit = openEditor();
        ((EditText) edit.findViewById(R.id.content)).setText("  ");
        edit.onThemeViewClick(null, 0, ActionType.rightView, null);
        String empty = edit.getString(R.string.edit_content_empty);
        waitFor(() -> ShadowToast.showedToast(empty));
        assertTrue(ShadowToast.showedToast(empty));
        assertFalse(edit.isFinishing());
        assertEquals(1, comments().size());
    }
}
