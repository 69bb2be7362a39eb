/*
 * Robolectric tests that drive the video forum, the video topic page, the video editor, the
 * players and the record screen against a backend started before each test. Each test seeds the
 * store with posts, starts a screen through ActivityJump from the plain host activity, builds the
 * real activity from the intent captured on host's shadow, then polls the view tree or the store
 * with waitFor until the asynchronous load or upload lands. seed() sets the shared server, store
 * and host, logs user 10001 in and points the upload host at the backend, so it must run before
 * anything else. grids and collect read what every GridView adapter holds, published finds the
 * editor's post in the store, and fragment finds a fragment by type.
 */
package com.zenneto.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cloud.chvideo.beans.VideoInfo;
import com.cloud.coms.themes.ActionType;
import com.zenneto.data.MsgInfo;
import com.zenneto.detail.DetailTest;
import com.zenneto.logic.AccountVerify;
import com.zenneto.stubserver.BackendServer;
import com.zenneto.stubserver.Store;
import com.zenneto.testing.Taps;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.EditVideoActivity;
import com.zenneto.ui.activity.ForumVideoActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.TopicActivity;
import com.zenneto.ui.activity.VideoEditActivity;
import com.zenneto.ui.activity.VideoLongPlayActivity;
import com.zenneto.ui.activity.VideoPlayActivity;
import com.zenneto.ui.activity.VideoRecordActivity;
import com.zenneto.ui.activity.VideoTrimActivity;
import com.zenneto.ui.fragment.VideoAlbumFragment;
import com.zenneto.ui.fragment.VideoRecordFragment;
import com.zenneto.video.mediavideo.JCVideoPlayer;
import com.zenneto.video.shortvideo.VideoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.zenneto.testing.Taps.tap;
import static com.zenneto.testing.Taps.tapWord;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Video lists of the video forum (hot with pinned, newest), publishing a local video as a post, and the short-video player. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class VideoTest {

    /**
     * Backend from DetailTest.startBackend; its host and port also serve as the upload address for
     * published videos.
     */
    private BackendServer server;
    private Store store;
    /**
     * Plain activity used only as a launcher: every ActivityJump call starts from it, and its
     * shadow yields the next started intent.
     */
    private Activity host;

    /**
     * The token is set before any activity is built, so every request the screens make runs as
     * user 10001; the upload property is set before any publish reads it.
     */
    @Before
    public void seed() {
        server = DetailTest.startBackend();
        store = server.store();
        MyApplication.getInstance().setAccessToken(store.login(store.user(10001)));
        // the Qiniu uploader stand-in sends the video to the backend stand-in
        System.setProperty("qiniu.upload.host", "http://" + server.host() + ":" + server.port());
        // Installed before host is built and before any test creates files with Album.video or
        // Album.image.
        Album.install();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Adds a text post by user 10002 in forum code 视频, then makes it a video post by putting one
     * video (640x360, 12 seconds, source built from the post Id so each source differs) and
     * UseVideoStyle 1 on the returned map. The map is returned so callers can chain puts such as
     * Essence or Stick.
     */
    private Map<String, Object> addVideo(String content) {
        Map<String, Object> p = store.addPost(store.user(10002), 1, "视频", "", content, "", "");
        Map<String, Object> v = new HashMap<>();
        v.put("Src", "http://video.testhost.example/" + p.get("Id") + ".mp4");
        v.put("Width", 640);
        v.put("Height", 360);
        v.put("Second", 12);
        p.put("Videos", Collections.singletonList(v));
        p.put("UseVideoStyle", 1);
        return p;
    }

    /**
     * A new map on each call, so no two pinned posts share one Stick value.
     */
    private static Map<String, Object> pinned() {
        Map<String, Object> stick = new HashMap<>();
        stick.put("IsSticked", true);
        return stick;
    }

    @Test
    public void videoForumListsHotAndNewestVideos() {
        // Four posts: one with Essence, one pinned, one plain video and one with no video at all;
        // the hot tab must hold the first two only, the newest tab all three videos but not the
        // text-only post.
        addVideo("江边夜景").put("Essence", 1);
        addVideo("置顶：城市宣传片").put("Stick", pinned());
        addVideo("小区的猫");
        store.addPost(store.user(10002), 1, "视频", "", "没有视频的帖子", "", "");

        ActivityJump.startForumVideoActivity(host);
        // Building from the captured intent passes the extras ActivityJump put on it.
        ForumVideoActivity videos = Robolectric.buildActivity(ForumVideoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View root = videos.getWindow().getDecorView();
        // hot: the essence video and the pinned one
        waitFor(() -> grids(root).stream().anyMatch(g -> g.contains("江边夜景")));
        // Index 0 is the first grid in depth-first tree order, taken as the hot tab's; the newest
        // tab's grid only appears at index 1 after the tab is switched.
        List<String> hot = grids(root).get(0);
        assertTrue(hot.toString(), hot.contains("江边夜景") && hot.contains("置顶：城市宣传片") && !hot.contains("小区的猫"));
        // newest: every video
        videos.findViewById(R.id.right_tab_btn).performClick();
        // Both conditions are needed: the second grid may exist before its list has loaded.
        waitFor(() -> grids(root).size() > 1 && grids(root).get(1).contains("小区的猫"));
        List<String> newest = grids(root).get(1);
        assertTrue(newest.toString(), newest.containsAll(Arrays.asList("江边夜景", "置顶：城市宣传片", "小区的猫")));
        assertTrue(!newest.contains("没有视频的帖子"));
    }

    @Test
    public void openedVideoKeepsSourceAndForum() {
        addVideo("江边夜景").put("Essence", 1);
        ActivityJump.startForumVideoActivity(host);
        ForumVideoActivity videos = Robolectric.buildActivity(ForumVideoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View root = videos.getWindow().getDecorView();
        waitFor(() -> grids(root).stream().anyMatch(g -> g.contains("江边夜景")));
        View title = Taps.find(root, "江边夜景");
        // Three getParent steps climb from the title text to the GridView, so this cast depends on
        // the depth of the grid item layout.
        GridView grid = (GridView) title.getParent().getParent().getParent();
        // The position comes from getPositionForView, so the click listener receives the item that
        // shows this title.
        grid.performItemClick(title, grid.getPositionForView(title), 0);
        Intent detail = shadowOf(videos).getNextStartedActivity();
        // The detail intent must carry the source "Forum" and the forum code as from_info.
        assertEquals("Forum", detail.getStringExtra("from"));
        assertEquals("视频", detail.getStringExtra("from_info"));
    }

    @Test
    public void videoTopicListsItsVideos() {
        // Three tagged video posts (one pinned), one untagged video and one tagged post with no
        // video: the topic page must list exactly the three tagged videos.
        store.addTopic(1, "骑行", "骑行", "一起骑车").put("InfoType", 3);
        addVideo("#骑行# 环湖一圈");
        addVideo("#骑行# 山路下坡").put("Stick", pinned());
        addVideo("#骑行# 夜骑");
        addVideo("小区的猫");
        store.addPost(store.user(10002), 1, "视频", "", "#骑行# 只有文字", "", "");

        ActivityJump.startTopicActivity(host, "骑行");
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View root = topic.getWindow().getDecorView();
        // Waits for the last tagged video added, so the list is complete before it is read.
        waitFor(() -> !grids(root).isEmpty() && grids(root).get(0).contains("#骑行# 夜骑"));
        List<String> shown = grids(root).get(0);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("#骑行# 环湖一圈", "#骑行# 山路下坡", "#骑行# 夜骑")));
        assertTrue(!shown.contains("小区的猫") && !shown.contains("#骑行# 只有文字"));
    }

    /** The posts each video grid under view lists (their text). */
    private static List<List<String>> grids(View view) {
        List<List<String>> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /**
     * Depth-first walk: each GridView with a non-null adapter adds one list, in tree order, then
     * every ViewGroup's children are visited, so a grid inside a grid is listed after its parent.
     * A MsgInfo item gives its content and any other item String.valueOf, so an unexpected item
     * still shows in the assertion message; for example a grid of two posts with contents a and b
     * yields [a, b].
     */
    private static void collect(View view, List<List<String>> out) {
        if (view instanceof GridView && ((GridView) view).getAdapter() != null) {
            List<String> texts = new ArrayList<>();
            for (int i = 0; i < ((GridView) view).getAdapter().getCount(); i++) {
                Object item = ((GridView) view).getAdapter().getItem(i);
                texts.add(item instanceof MsgInfo ? ((MsgInfo) item).getContent() : String.valueOf(item));
            }
            out.add(texts);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Builds a local VideoInfo (path, a cover from Album, 640x360, 15 seconds) inside a
     * VideoPostContent for forum code 视频 and a VideoPostInfo, starts EditVideoActivity with it and
     * returns the activity built from the captured intent.
     */
    private EditVideoActivity openVideoEditor(String videoPath) {
        VideoInfo video = new VideoInfo();
        video.setVideoPath(videoPath);
        video.setImagePath(Album.image("trip_cover.png"));
        video.setWidth(640);
        video.setHeight(360);
        video.setSecond(15);
        video.setIsLocal(true);
        VideoPostContent content = new VideoPostContent();
        content.setForumCode("视频");
        content.setVideoInfo(video);
        VideoPostInfo info = new VideoPostInfo();
        info.setContent(content);
        ActivityJump.startEditVideoActivity(host, info);
        return Robolectric.buildActivity(EditVideoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void localVideoIsPlayedAndPublishedAsAPost() {
        String path = Album.video("trip.mp4", 15000);
        EditVideoActivity edit = openVideoEditor(path);

        // the thumbnail plays the local video
        tap(edit.findViewById(R.id.thumbnail));
        // The player intent is read from host's shadow, not from the editor's.
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(path, shadowOf((VideoView) player.findViewById(R.id.video)).getVideoPath());
        // a tap on the playing page closes the player
        tap(player.findViewById(R.id.root));
        assertTrue(player.isFinishing());

        ((EditText) edit.findViewById(R.id.content)).setText("周末骑行的视频");
        // Calls the title bar's right-view handler directly, as a tap on its right button would,
        // to publish.
        edit.onThemeViewClick(null, 0, ActionType.rightView, null);
        // Publishing uploads the file and then posts, both asynchronously, so the store is polled
        // until the post appears.
        waitFor(() -> published() != null);
        Map<String, Object> post = published();
        assertTrue(post != null);
        String src = String.valueOf(((Map<?, ?>) ((List<?>) post.get("Videos")).get(0)).get("Src"));
        // The stored source must be an http address of more than 10 characters, which a local file
        // path is not.
        assertTrue(src, src.startsWith("http") && src.length() > 10);
        assertTrue(edit.isFinishing());
    }

    /**
     * Scans store.posts(0, null) for a post with exactly the typed text and a non-null Videos
     * list; null until the editor's post reaches the store.
     */
    private Map<String, Object> published() {
        for (Map<String, Object> p : store.posts(0, null)) {
            if ("周末骑行的视频".equals(p.get("Content")) && p.get("Videos") != null) {
                return p;
            }
        }
        return null;
    }

    @Test
    public void videoPostWithoutTextIsRefusedAndMissingVideoIsNotPlayed() {
        EditVideoActivity edit = openVideoEditor(Album.video("empty_text.mp4", 8000));
        ((EditText) edit.findViewById(R.id.content)).setText(" ");
        edit.onThemeViewClick(null, 0, ActionType.rightView, null);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(edit.getString(R.string.edit_content_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());

        VideoInfo gone = new VideoInfo();
        // The suffix gives a path with no file behind it.
        gone.setVideoPath(Album.video("deleted.mp4", 8000) + ".missing");
        ActivityJump.startVideoPlayActivity(host, gone, null);
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Half a second of main-looper time lets the player's posted check run before its finish
        // and toast are asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(player.isFinishing());
        assertEquals(player.getString(R.string.video_no_exsit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longVideoPlaysInTheLongPlayer() {
        VideoInfo video = new VideoInfo();
        video.setVideoUrl("http://video.testhost.example/documentary.mp4");
        video.setTitle("城市纪录片");
        video.setSecond(600);
        ActivityJump.startVideoLongPlayActivity(host, video, null);
        VideoLongPlayActivity player = Robolectric.buildActivity(VideoLongPlayActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        JCVideoPlayer view = player.findViewById(R.id.videoPlayerStandard);
        // The player's url field must hold the address from the VideoInfo, handed over through
        // ActivityJump.
        assertEquals("http://video.testhost.example/documentary.mp4", view.url);
        tap(player.findViewById(R.id.closeVideoIv));
        assertTrue(player.isFinishing());
    }

    @Test
    public void recordScreenPicksAnAlbumVideoForTrimming() {
        // Two album videos, a short one and a long one; verification is saved as true before the
        // write button opens the record screen.
        Album.video("too_short.mp4", 1000);
        String walk = Album.video("park_walk.mp4", 30000);
        new AccountVerify().saveVerifyStatus(true);
        ActivityJump.startForumVideoActivity(host);
        ForumVideoActivity videos = Robolectric.buildActivity(ForumVideoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        tap(videos.findViewById(R.id.writeVideoIv));
        // PickTest.started finds the intent the forum screen started for VideoRecordActivity.
        Intent intent = PickTest.started(videos, VideoRecordActivity.class).intent;
        VideoRecordActivity record = Robolectric.buildActivity(VideoRecordActivity.class, intent).setup().get();
        VideoRecordFragment camera = fragment(record, VideoRecordFragment.class);
        assertTrue(camera != null && camera.isVisible());

        // the album button shows the device's videos
        camera.onPhotoClick(null);
        // One second of looper time lets the album fragment be added and begin loading the
        // device's videos.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        VideoAlbumFragment album = fragment(record, VideoAlbumFragment.class);
        GridView grid = album.getView().findViewById(R.id.gridview);
        // A count of 2 means both album files are listed.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        assertEquals(2, grid.getAdapter().getCount());

        // Position 1 holds the short clip in this listing and is refused with video_too_short;
        // position 0 holds the long one.
        grid.performItemClick(null, 1, 0);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(record.getString(R.string.video_too_short), ShadowToast.getTextOfLatestToast());

        grid.performItemClick(null, 0, 0);
        Intent trim = PickTest.started(record, VideoTrimActivity.class).intent;
        // The trim screen gets the chosen clip as a VideoBean in the video_info extra.
        assertEquals(walk, ((VideoBean) trim.getParcelableExtra("video_info")).getPath());
    }

    /** The camera stand-in records nothing: a press shows the recorder's refusal, the buttons come back, a concat without a clip fails with its toast. */
    @Test
    public void recordScreenWithoutAClip() {
        new AccountVerify().saveVerifyStatus(true);
        ActivityJump.startForumVideoActivity(host);
        ForumVideoActivity videos = Robolectric.buildActivity(ForumVideoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        tap(videos.findViewById(R.id.writeVideoIv));
        VideoRecordActivity record = Robolectric.buildActivity(VideoRecordActivity.class, PickTest.started(videos, VideoRecordActivity.class).intent).setup().get();
        // Idling lets the record fragment finish its setup before the button is checked.
        shadowOf(Looper.getMainLooper()).idle();
        VideoRecordFragment camera = fragment(record, VideoRecordFragment.class);
        View recordIv = record.findViewById(R.id.recordIv);
        assertTrue(recordIv.isEnabled());

        // A press at (10, 10) at time 0, released at time 10 below, is a short hold on the record
        // button.
        recordIv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        waitFor(() -> ShadowToast.showedToast("无法开始视频录制"));
        assertTrue(ShadowToast.showedToast("无法开始视频录制"));
        recordIv.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        // After the refused start, the button must not stay activated and the tab and title bars
        // must show again.
        assertTrue(!recordIv.isActivated());
        assertEquals(View.VISIBLE, record.findViewById(R.id.tabLl).getVisibility());
        assertEquals(View.VISIBLE, record.findViewById(R.id.titleRl).getVisibility());

        // the filter list hides the record button until it closes
        tapWord(recordIv, "滤镜");
        // The filter list is read as the application's latest pop-up window.
        PopupWindow filters = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(filters.isShowing());
        assertEquals(View.GONE, recordIv.getVisibility());
        filters.dismiss();
        // One second after dismissing lets the button's restore run before its visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, recordIv.getVisibility());

        // concatenating gets no clip from the recorder: a toast, no editor
        camera.onConcatClick(null);
        waitFor(() -> record.getString(R.string.video_error_concat_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(record.getString(R.string.video_error_concat_failed), ShadowToast.getTextOfLatestToast());
        // Drains every intent the record screen started and fails if any of them targets the video
        // editor.
        for (Intent started; (started = shadowOf(record).getNextStartedActivity()) != null; ) {
            assertTrue(!VideoEditActivity.class.getName().equals(started.getComponent().getClassName()));
        }
        // nothing recorded: back leaves without asking
        tapWord(recordIv, "返回");
        assertTrue(record.isFinishing());
    }

    /**
     * Returns the first fragment of the given type in the activity's support fragment manager, or
     * null; only fragments listed by that manager are searched.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }
}
