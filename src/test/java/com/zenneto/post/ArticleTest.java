/*
 * Drives the long-article editor and the topic picker in Robolectric against the stub backend.
 * Each test builds the editor from the intent that a bare host activity started through
 * ActivityJump, types into its fields and taps its controls. It then checks the post the store
 * received, or the toast and finishing state. Picker screens are built from the intents the editor
 * started, and their results are handed back by hand with receiveResult. The rows() and find()
 * helpers locate list rows by walking the view tree depth first.
 */
package com.zenneto.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.coms.themes.ActionType;
import com.zenneto.detail.DetailTest;
import com.zenneto.stubserver.Store;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.EditActivity;
import com.zenneto.ui.activity.EditArticleActivity;
import com.zenneto.ui.activity.ImageSelActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.SelectTopicActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.zenneto.testing.Taps.tapWord;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The long article editor (text, image and delimiter blocks, publish) and the topic picker's result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ArticleTest {

    /**
     * Backend store for the current test; seed() replaces it before each test, and published()
     * reads posts from it.
     */
    private Store store;

    @Before
    public void seed() {
        // Order matters: log in before any editor opens, and call Album.install() before adding
        // images, since it empties the album. The two images give the picker something to show.
        store = DetailTest.startBackend().store();
        MyApplication.getInstance().setAccessToken(store.login(store.user(10001)));
        Album.install();
        Album.image("street.png");
        Album.image("bridge.png");
    }

    /**
     * Starts the editor as the app does, through ActivityJump from a host, then builds it from the
     * intent the host recorded.
     */
    private EditArticleActivity openArticle() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startEditArticleActivity(host);
        return Robolectric.buildActivity(EditArticleActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void articleWithImageAndDelimiterIsPublished() {
        EditArticleActivity edit = openArticle();
        ((EditText) edit.findViewById(R.id.title)).setText("老城区一日游");
        EditText first = edit.findViewById(R.id.content);
        first.setText("早上从钟楼出发");
        first.setSelection(first.length());
        // Tapping the delimiter with the cursor at the end of the first block adds the delimiter
        // and a new text block after it. The block layout then holds three children, with the new
        // text field at index 2.
        tapWord(edit.getWindow().getDecorView(), "分隔线");
        LinearLayout blocks = edit.findViewById(R.id.richTextLl);
        assertEquals(3, blocks.getChildCount());
        EditText second = (EditText) blocks.getChildAt(2);
        second.setText("下午去了石桥");
        second.setSelection(second.length());

        // Lets two seconds of queued main-thread work run before the image button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tapWord(edit.getWindow().getDecorView(), "图片");
        shadowOf(Looper.getMainLooper()).idle();
        // PickTest.started gives the for-result intent the editor sent to the image picker.
        ShadowActivity.IntentForResult started = PickTest.started(edit, ImageSelActivity.class);
        ImageSelActivity picker = Robolectric.buildActivity(ImageSelActivity.class, started.intent).setup().get();
        View grid = picker.findViewById(R.id.gridview);
        // With two album images seeded, the test waits until the grid has built three cells, then
        // selects the cell at index 1 through its selection icon.
        waitFor(() -> ((ViewGroup) grid).getChildCount() == 3);
        ((ViewGroup) grid).getChildAt(1).findViewById(R.id.selIv).performClick();
        picker.findViewById(R.id.doneTv).performClick();
        // Robolectric does not route the picker's result back by itself, so the picker's code and
        // intent are handed to the editor here.
        shadowOf(edit).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // More than the three earlier blocks means the chosen image was added as a block.
        assertTrue(blocks.getChildCount() > 3);

        // The header's right view is publish.
        edit.onThemeViewClick(null, 0, ActionType.rightView, null);
        waitFor(() -> published() != null);
        Map<String, Object> post = published();
        assertTrue(post != null);
        String content = String.valueOf(post.get("Content"));
        // The delimiter reaches the server as the "[分割线]" marker inside Content, between the two
        // texts.
        assertTrue(content, content.contains("早上从钟楼出发") && content.contains("[分割线]") && content.contains("下午去了石桥"));
        // The image was uploaded, and its server path /Image/upload/... is listed in ImagesField
        // after a comma.
        assertTrue(String.valueOf(post.get("ImagesField")), String.valueOf(post.get("ImagesField")).contains(",/Image/upload/"));
        assertTrue(edit.isFinishing());
    }

    /**
     * Searches posts in all forums (null forum) for the article's title; it returns null until the
     * publish call lands.
     */
    private Map<String, Object> published() {
        for (Map<String, Object> p : store.posts(0, null)) {
            if ("老城区一日游".equals(p.get("Title"))) {
                return p;
            }
        }
        return null;
    }

    @Test
    public void articleWithoutTextIsRefused() {
        EditArticleActivity edit = openArticle();
        ((EditText) edit.findViewById(R.id.title)).setText("只有标题");
        ((EditText) edit.findViewById(R.id.content)).setText("  ");
        edit.onThemeViewClick(null, 0, ActionType.rightView, null);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // A whitespace-only body counts as empty: the editor shows this toast and stays open.
        assertEquals(edit.getString(R.string.edit_article_content_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void topicPickerReturnsTheChosenTopic() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.startHelpForumEditActivity(host, 0);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ActivityJump.startSelectTopicActivity(edit, 401);
        Intent intent = PickTest.started(edit, SelectTopicActivity.class).intent;
        SelectTopicActivity topics = Robolectric.buildActivity(SelectTopicActivity.class, intent).setup().get();
        List<View> rows = new ArrayList<>();
        // rows() refills the same list on each poll, so after the wait it holds the rows last
        // seen.
        waitFor(() -> rows(topics.getWindow().getDecorView(), rows).size() > 3);
        assertTrue(rows.size() > 3);
        // Picking the row at index 2 leaves the editor's content as exactly "#话题2# ".
        rows.get(2).performClick();
        assertTrue(topics.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(topics).getResultCode());
        shadowOf(edit).receiveResult(intent, Activity.RESULT_OK, shadowOf(topics).getResultIntent());
        assertEquals("#话题2# ", ((TextView) edit.findViewById(R.id.content)).getText().toString());

        // the header's left button closes the picker without a topic
        SelectTopicActivity again = Robolectric.buildActivity(SelectTopicActivity.class, intent).setup().get();
        again.onThemeViewClick(null, 0, ActionType.leftView, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    /** The rows of the first RecyclerView under view. */
    private static List<View> rows(View view, List<View> out) {
        out.clear();
        RecyclerView list = find(view);
        // Only children holding a titleTv count as topic rows; when no RecyclerView is found, the
        // result is empty.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.titleTv) != null) {
                out.add(list.getChildAt(i));
            }
        }
        return out;
    }

    /**
     * Searches depth first, in pre-order. It returns the view itself if it is a RecyclerView,
     * otherwise the first one found among its children in order, or null.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
