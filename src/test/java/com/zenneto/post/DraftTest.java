/*
 * Tests what EditActivity does with drafts. seed() logs user 10001 in against a fresh stub
 * backend, and openEditor() starts the post editor through ActivityJump. Each test compares
 * DraftCacheUtils' draft list for the logged-in user before and after leaving the editor. One test
 * builds the editor directly from a draft carrying a tag, as the drafts box would.
 */
package com.zenneto.post;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.cloud.coms.themes.ActionType;
import com.zenneto.caches.DraftCacheUtils;
import com.zenneto.detail.DetailTest;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.stubserver.Store;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.EditActivity;
import com.zenneto.ui.activity.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Leaving the post editor: "save" keeps a draft in the drafts box; an empty editor closes without one. */
@RunWith(RobolectricTestRunner.class)
public class DraftTest {

    /**
     * Backend store, replaced by seed() before each test.
     */
    private Store store;

    @Before
    public void seed() {
        store = DetailTest.startBackend().store();
        MyApplication.getInstance().setAccessToken(store.login(store.user(10001)));
    }

    /** The user the app records posts and drafts under. */
    private static long me() {
        return new UserInfo(MyApplication.getInstance()).getUserId();
    }

    /**
     * Builds the editor from the intent that the host started through ActivityJump's help forum
     * entry.
     */
    private EditActivity openEditor() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startHelpForumEditActivity(host, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(EditActivity.class, intent).setup().get();
    }

    @Test
    public void leavingWithTextSavesADraft() {
        // Counts are checked relative to this baseline.
        int before = DraftCacheUtils.getDraftList(me()).size();
        EditActivity edit = openEditor();
        ((EditText) edit.findViewById(R.id.content)).setText("草稿：周末去爬山");
        // Leaving with text must show the save dialog, whose positive button keeps the draft.
        edit.onThemeViewClick(null, 0, ActionType.leftView, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        dialog.findViewById(R.id.positiveButton).performClick();
        waitFor(() -> DraftCacheUtils.getDraftList(me()).size() == before + 1);
        assertEquals(before + 1, DraftCacheUtils.getDraftList(me()).size());
        // Index 0 is read as the draft just saved; its content must survive the round trip through
        // toPostInfo unchanged.
        assertEquals("草稿：周末去爬山", DraftCacheUtils.toPostInfo(DraftCacheUtils.getDraftList(me()).get(0)).getContent().getContent());
        // A text-only draft has no image.
        assertFalse(DraftCacheUtils.getDraftList(me()).get(0).getHasImage());
    }

    @Test
    public void draftWithATagNoLongerOfferedOpens() {
        InfoPostContent content = new InfoPostContent();
        content.setContent("草稿：旧分类");
        content.setForumCode("同城互助");
        content.setForumName("同城互助");
        // The tag "旧分类" is set on the draft directly rather than chosen in the editor; the test
        // passes if the editor opens showing the draft's text.
        content.setTags("旧分类");
        InfoPostInfo draft = new InfoPostInfo();
        draft.setContent(content);
        // As the drafts box resumes a post draft.
        Intent intent = new Intent(MyApplication.getInstance(), EditActivity.class);
        // Extras as the drafts box puts them when resuming a post draft.
        intent.putExtra("enter_edit_type", 4);
        intent.putExtra("post_info", draft);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        assertEquals("草稿：旧分类", ((EditText) edit.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void leavingEmptyEditorClosesWithoutDraft() {
        int before = DraftCacheUtils.getDraftList(me()).size();
        EditActivity edit = openEditor();
        // With nothing typed, leaving finishes at once, with no dialog and no new draft.
        edit.onThemeViewClick(null, 0, ActionType.leftView, null);
        assertTrue(edit.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(before, DraftCacheUtils.getDraftList(me()).size());
    }
}
