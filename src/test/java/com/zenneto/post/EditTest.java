package com.zenneto.post;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zenneto.stubserver.Store;
import com.zenneto.detail.DetailTest;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.EditActivity;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.coms.themes.ActionType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static com.zenneto.detail.DetailTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Writing a post in EditActivity, started through the router, and publishing it to its forum. */
@RunWith(RobolectricTestRunner.class)
public class EditTest {

    private static final String FORUM = "同城互助";
    private Store store;

    @Before
    public void seed() {
        store = DetailTest.startBackend().store();
        Store.User author = store.user(10001);
        store.addPost(store.user(10002), 1, FORUM, "", "谁有多余的纸箱", "", "");
        store.addPost(store.user(10002), 1, "美食", "", "新开的面馆", "", "");
        MyApplication.getInstance().setAccessToken(store.login(author));
    }

    private EditActivity openEditor() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startHelpForumEditActivity(host, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(EditActivity.class, intent).setup().get();
    }

    private List<Map<String, Object>> forumPosts() {
        return store.posts(0, FORUM);
    }

    @Test
    public void publishedPostAppearsInItsForum() {
        EditActivity edit = openEditor();
        ((EditText) edit.findViewById(R.id.content)).setText("借一把梯子，周末用");
        // The help forum has categories (config tag_category): one must be picked.
        ((android.view.ViewGroup) edit.findViewById(R.id.categoryItemsLayout)).getChildAt(0).performClick();
        edit.onThemeViewClick(null, 0, ActionType.rightView, null);
        idleUntil(() -> published(FORUM) != null);
        Map<String, Object> post = published(FORUM);
        assertTrue(post != null);
        assertEquals(store.user(10001).id, ((Number) post.get("TitularID")).longValue());
        assertTrue(edit.isFinishing());
    }

    private Map<String, Object> published(String forum) {
        for (Map<String, Object> p : store.posts(0, forum)) {
            if ("借一把梯子，周末用".equals(p.get("Content"))) {
                return p;
            }
        }
        return null;
    }

    @Test
    public void emptyPostIsRefused() {
        int before = forumPosts().size();
        EditActivity edit = openEditor();
        ((EditText) edit.findViewById(R.id.content)).setText("   ");
        edit.onThemeViewClick(null, 0, ActionType.rightView, null);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(edit.getString(R.string.edit_content_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());
        assertEquals(before, forumPosts().size());
    }

    @Test
    public void anonymousPostNeedsTheRulesAccepted() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // as the post type pop-up opens the anonymous editor
        Intent intent = new Intent(host, EditActivity.class).putExtra("enter_edit_type", 9)
                .putExtra("from", "PostSelect").putExtra("is_anonymous_post", true);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        idleUntil(() -> edit.findViewById(R.id.anonymousRl).getVisibility() == View.VISIBLE);
        ((EditText) edit.findViewById(R.id.content)).setText("匿名问一下：房东不退押金怎么办");
        edit.onThemeViewClick(null, 0, ActionType.rightView, null);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(edit.getString(R.string.anonymous_agreement_select_tip), ShadowToast.getTextOfLatestToast());

        ((CheckBox) edit.findViewById(R.id.anonymousCb)).setChecked(true);
        edit.onThemeViewClick(null, 0, ActionType.rightView, null);
        idleUntil(() -> anonymous() != null);
        Map<String, Object> post = anonymous();
        assertTrue(post != null);
        assertTrue(!Long.valueOf(store.user(10001).id).equals(post.get("TitularID")));
    }

    private Map<String, Object> anonymous() {
        for (Map<String, Object> p : store.posts(0, null)) {
            if ("匿名问一下：房东不退押金怎么办".equals(p.get("Content"))) {
                return p;
            }
        }
        return null;
    }
}
