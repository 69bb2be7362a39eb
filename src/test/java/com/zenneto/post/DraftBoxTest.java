/*
 * Checks the drafts box against drafts made by the real editors. The tests log in, open each
 * editor from ActivityJump intents, type, leave through leaveSaving(), and wait until
 * DraftCacheUtils holds the new drafts. The box is then built and its ListView's adapter searched
 * by draft type with at(). Taps are checked by building the activity each one started, taken from
 * PickTest.started. Draft counts are compared relative to a before value taken at the start of
 * each test.
 */
package com.zenneto.post;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.cloud.chvideo.beans.VideoInfo;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.zenneto.caches.DraftCacheUtils;
import com.zenneto.caches.entities.DraftCacheInfo;
import com.zenneto.detail.DetailTest;
import com.zenneto.data.MsgInfo;
import com.zenneto.enums.DraftDataType;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.stubserver.Store;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.DraftBoxActivity;
import com.zenneto.ui.activity.EditCommentActivity;
import com.zenneto.ui.activity.EditActivity;
import com.zenneto.ui.activity.EditArticleActivity;
import com.zenneto.ui.activity.EditVideoActivity;
import com.zenneto.ui.activity.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drafts box: lists the drafts the editors saved (post, article, video), resumes them in their editors, deletes one. */
@RunWith(RobolectricTestRunner.class)
public class DraftBoxTest {

    /**
     * The id the drafts are listed under: the user the app holds as logged in.
     */
    private static long me() {
        return new UserInfo(MyApplication.getInstance()).getUserId();
    }

    /** Leaves an editor through its header's left button and saves the draft. */
    private static void leaveSaving(OnThemeViewClickListener editor) {
        // Leaving an editor that holds text opens a confirm dialog, whose positive button is the
        // save choice. The editor must hold content, because an empty one closes without a dialog
        // (see DraftTest).
        editor.onThemeViewClick(null, 0, ActionType.leftView, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
    }

    @Test
    public void draftsBoxListsResumesAndDeletesDrafts() {
        Store store = DetailTest.startBackend().store();
        MyApplication.getInstance().setAccessToken(store.login(store.user(10001)));
        Album.install();
        // Baseline count; each later check is relative to it.
        int before = DraftCacheUtils.getDraftList(me()).size();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startHelpForumEditActivity(host, 0);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.content)).setText("草稿：找人拼车");
        leaveSaving(edit);
        ActivityJump.startEditArticleActivity(host);
        EditArticleActivity article = Robolectric.buildActivity(EditArticleActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) article.findViewById(R.id.title)).setText("草稿：游记");
        ((EditText) article.findViewById(R.id.content)).setText("第一天");
        leaveSaving(article);
        VideoInfo video = new VideoInfo();
        // The video draft needs real files: a 1024-byte video listed at 12000 ms and a cover
        // image, both in the fake album under DCIM/Camera.
        video.setVideoPath(Album.video("market.mp4", 12000));
        video.setImagePath(Album.image("market_cover.png"));
        video.setWidth(640);
        video.setHeight(360);
        VideoPostContent content = new VideoPostContent();
        content.setVideoInfo(video);
        VideoPostInfo info = new VideoPostInfo();
        info.setContent(content);
        ActivityJump.startEditVideoActivity(host, info);
        EditVideoActivity videoEdit = Robolectric.buildActivity(EditVideoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) videoEdit.findViewById(R.id.content)).setText("草稿：早市视频");
        leaveSaving(videoEdit);
        // Waits until all three drafts are stored, allowing for saves that finish after the click
        // returns.
        waitFor(() -> DraftCacheUtils.getDraftList(me()).size() == before + 3);

        // the drafts box as the "my" tab opens it
        DraftBoxActivity box = Robolectric.buildActivity(DraftBoxActivity.class, new Intent(host, DraftBoxActivity.class)).setup().get();
        ListView list = box.findViewById(R.id.listView);
        // The box lists every stored draft, the three new ones included.
        assertEquals(before + 3, list.getAdapter().getCount());
        int articleAt = at(list, DraftDataType.article);
        int videoAt = at(list, DraftDataType.video);
        assertTrue(articleAt >= 0 && videoAt >= 0);

        // a tap resumes the article draft in the article editor
        list.performItemClick(null, articleAt, 0);
        // The box starts the editor for a result, so the intent is read from the for-result list
        // through PickTest.started.
        Intent resume = PickTest.started(box, EditArticleActivity.class).intent;
        EditArticleActivity again = Robolectric.buildActivity(EditArticleActivity.class, resume).setup().get();
        assertEquals("草稿：游记", ((EditText) again.findViewById(R.id.title)).getText().toString());
        // and the video draft in the video post editor
        list.performItemClick(null, videoAt, 0);
        Intent resumeVideo = PickTest.started(box, EditVideoActivity.class).intent;
        EditVideoActivity videoAgain = Robolectric.buildActivity(EditVideoActivity.class, resumeVideo).setup().get();
        assertEquals("草稿：早市视频", ((EditText) videoAgain.findViewById(R.id.content)).getText().toString());

        // a long press offers deletion (the first option)
        list.getOnItemLongClickListener().onItemLongClick(list, null, articleAt, 0);
        ListView options = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // getView builds the first option's row, and a click on its item view runs the delete.
        options.getAdapter().getView(0, null, options).findViewById(R.id.item).performClick();
        // Deletion shrinks both the list on screen and the stored drafts by one, and no article
        // draft remains.
        assertEquals(before + 2, list.getAdapter().getCount());
        assertEquals(before + 2, DraftCacheUtils.getDraftList(me()).size());
        assertEquals(-1, at(list, DraftDataType.article));
    }

    /** A comment left unsent is kept as a draft, resumed from the box in the comment editor and sent from there. */
    @Test
    public void commentDraftIsResumedAndSent() {
        Store store = DetailTest.startBackend().store();
        MyApplication.getInstance().setAccessToken(store.login(store.user(10001)));
        // The comment targets this post; its Id from the returned map becomes the MsgInfo id.
        String infoId = String.valueOf(store.addPost(store.user(10002), 1, "美食", "", "哪家火锅好吃", "", "").get("Id"));
        store.addPost(store.user(10002), 1, "美食", "", "新开的面馆", "", "");
        int before = DraftCacheUtils.getDraftList(me()).size();
        Album.install(); // storage permission: the box opens a draft only when granted
        // The MsgInfo carries what the comment editor uses of the post: id, text, author id and
        // author name.
        MsgInfo info = new MsgInfo();
        info.setId(infoId);
        info.setContent("哪家火锅好吃");
        info.setTitularID(10002);
        info.setTitularName(store.user(10002).userName);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startEditCommentActivity(host, info);
        // Robolectric keeps started intents in two lists: take it off the for-result one that started() reads
        EditCommentActivity edit = Robolectric.buildActivity(EditCommentActivity.class, shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) edit.findViewById(R.id.content)).setText("老码头的不错");
        leaveSaving(edit);
        waitFor(() -> DraftCacheUtils.getDraftList(me()).size() == before + 1);

        DraftBoxActivity box = Robolectric.buildActivity(DraftBoxActivity.class, new Intent(host, DraftBoxActivity.class)).setup().get();
        ListView list = box.findViewById(R.id.listView);
        // at() must find the comment draft here, since its result goes straight to
        // performItemClick.
        list.performItemClick(null, at(list, DraftDataType.comment), 0);
        Intent resume = PickTest.started(box, EditCommentActivity.class).intent;
        EditCommentActivity again = Robolectric.buildActivity(EditCommentActivity.class, resume).setup().get();
        assertEquals("老码头的不错", ((EditText) again.findViewById(R.id.content)).getText().toString());
        // The right header view sends the comment.
        again.onThemeViewClick(null, 0, ActionType.rightView, null);
        // The store records one comment under the post's id, holding the typed text.
        waitFor(() -> store.comments(c -> infoId.equals(c.get("InfoID"))).size() == 1);
        assertEquals("老码头的不错", store.comments(c -> infoId.equals(c.get("InfoID"))).get(0).get("CommentContent"));
        // Sending a resumed draft removes it, bringing the count back to the baseline.
        waitFor(() -> DraftCacheUtils.getDraftList(me()).size() == before);
        assertEquals(before, DraftCacheUtils.getDraftList(me()).size());
    }

    /**
     * Returns the index of the first adapter item whose DraftCacheInfo data type equals the enum's
     * value, or -1 when none does.
     */
    private static int at(ListView list, DraftDataType type) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((DraftCacheInfo) list.getAdapter().getItem(i)).getDataType() == type.getValue()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Searches depth first. It returns the view itself if it is a ListView, otherwise the first
     * ListView among its children in order, or null.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
