/*
 * Makes album files look like 640x360 videos to Android's media shadows, then drives the
 * short-video screens under Robolectric. The first test trims an album video, opens the editor
 * from the trimmer, and feeds the editor's result back until the trimmer finishes. The second test
 * opens the editor's music pop-up twice, once before the music list is cached and once after. It
 * then checks that a track missing from the server stays unchosen and that a present one is
 * downloaded and mixed. The `asVideo` method must run for each path a screen reads, including the
 * file names the app makes itself, before the screen reads them.
 */
package com.zenneto.post;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cloud.chvideo.beans.VideoInfo;
import com.cloud.coms.themes.ActionType;
import com.zenneto.detail.DetailTest;
import com.zenneto.stubserver.Store;
import com.zenneto.ui.view.shortvideo.VideoAudioPopWin;
import com.zenneto.video.shortvideo.AudioData;
import com.zenneto.video.shortvideo.AudioFile;
import com.zenneto.video.shortvideo.AudioInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.VideoEditActivity;
import com.zenneto.ui.activity.VideoTrimActivity;
import com.zenneto.video.shortvideo.VideoBean;
import com.zenneto.video.shortvideo.VideoFileUtils;
import com.zenneto.video.shortvideo.VideoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import static com.zenneto.testing.Taps.tapWord;
import static com.zenneto.testing.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An album video trimmed (Qiniu trimmer stand-in) and edited (editor stand-in), handed back as the video to publish. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class VideoEditTest {

    /** The device's media framework knows the file as a 640x360 video of the given length. */
    private static void asVideo(String path, long durationMs) {
        // Registers the file both with the metadata retriever (duration, size, frame count and one
        // blank frame at time 0) and with the extractor (one 640x360 avc track with a 2048-byte
        // sample). The screens may read through either API.
        DataSource source = DataSource.toDataSource(path);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT, "10");
        ShadowMediaMetadataRetriever.addFrame(source, 0, Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888));
        ShadowMediaExtractor.addTrack(source, MediaFormat.createVideoFormat("video/avc", 640, 360), new byte[2048]);
    }

    @Test
    public void albumVideoIsTrimmedAndEdited() {
        MyApplication.getInstance().setAccessToken(DetailTest.startBackend().store().login(DetailTest.startBackend().store().user(10001)));
        Album.install();
        // Both the album entry and the media metadata use 20000 ms, matching the bean's duration
        // of 20 s set below.
        String path = Album.video("harbour.mp4", 20000);
        asVideo(path, 20000);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoBean bean = new VideoBean();
        bean.setPath(path);
        bean.setDuration(20);
        // as the album screen starts it
        Intent intent = new Intent(host, VideoTrimActivity.class).putExtra("video_info", bean);
        // the trimmer's output (named by the user and the second the screen opens) is a video too
        String openedAt = new VideoHelper().getVideoFileName(host);
        // The trimmer takes its output name when it opens, which can be a second or more after
        // openedAt was computed.
        VideoTrimActivity trim = Robolectric.buildActivity(VideoTrimActivity.class, intent).setup().get();
        // The prefix keeps everything up to and including the last underscore; the remainder is
        // the time stamp, parsed below with yyyyMMddHHmmss.
        String prefix = openedAt.substring(0, openedAt.lastIndexOf('_') + 1);
        SimpleDateFormat second = new SimpleDateFormat("yyyyMMddHHmmss");
        long from = second.parse(openedAt.substring(prefix.length()), new ParsePosition(0)).getTime();
        // Registers a video for every second from openedAt's second up to now. For example, if
        // openedAt fell on second S and building the screen ran into S+1, the names for S and S+1
        // are both covered.
        for (long t = from; t <= System.currentTimeMillis(); t += 1000) {
            asVideo(VideoFileUtils.getVideoFilePath(prefix + second.format(new Date(t))), 20000);
        }
        assertTrue(((TextView) trim.findViewById(R.id.durationTv)).getText().toString().startsWith("已选取"));

        // The right title key asks for the trimmed video; the editor is started for a result
        // asynchronously, so the queue is polled below.
        trim.onThemeViewClick(null, 0, ActionType.rightView, null);
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // The one-element array carries the polled value out of the lambda, which cannot assign a
        // local.
        waitFor(() -> (next[0] = shadowOf(trim).getNextStartedActivityForResult()) != null);
        assertTrue(next[0] != null);
        assertEquals(VideoEditActivity.class.getName(), next[0].intent.getComponent().getClassName());
        VideoInfo trimmed = next[0].intent.getParcelableExtra("video_info");
        // The trimmed output is a new path, so it too must be known as a video before the editor
        // reads it.
        asVideo(trimmed.getVideoPath(), 20000);

        VideoEditActivity edit = Robolectric.buildActivity(VideoEditActivity.class, next[0].intent).setup().get();
        // the filter row opens the filter list (the stand-in offers the unfiltered picture only)
        tapWord(edit.getWindow().getDecorView(), "滤镜");
        PopupWindow filters = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(filters != null && filters.isShowing());
        // While the filter pop-up is showing, the editor's title bar is hidden.
        assertEquals(View.GONE, edit.findViewById(R.id.titleRl).getVisibility());
        filters.dismiss();
        tapWord(edit.getWindow().getDecorView(), "完成");
        waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        VideoInfo edited = shadowOf(edit).getResultIntent().getParcelableExtra("video_info");
        // The editor finishes with RESULT_OK and a video_info whose file exists on disk.
        assertTrue(new java.io.File(edited.getVideoPath()).exists());

        // Feeding the editor's result back against the trimmer's request intent makes the trimmer
        // finish with RESULT_OK as well.
        shadowOf(trim).receiveResult(next[0].intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertTrue(trim.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(trim).getResultCode());
    }

    /** The music pop-up lists the preset tracks (the asset) the first time and the stand-in's once the list is cached, downloads and mixes the chosen one; a track the server lacks stays unchosen. */
    @Test
    public void musicIsDownloadedAndChosen() {
        Store store = DetailTest.startBackend().store();
        MyApplication.getInstance().setAccessToken(store.login(store.user(10001)));
        Album.install();
        String path = Album.video("harbour.mp4", 20000);
        asVideo(path, 20000);
        VideoInfo video = new VideoInfo();
        video.setVideoPath(path);
        video.setWidth(640);
        video.setHeight(360);
        video.setSecond(20);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // as the record screen starts it
        Intent intent = new Intent(host, VideoEditActivity.class).putExtra("video_info", video).putExtra("need_filter", true);
        // This first editor opens the pop-up before any music list is cached, so it shows the
        // built-in asset's entries.
        VideoEditActivity first = Robolectric.buildActivity(VideoEditActivity.class, intent).setup().get();
        tapWord(first.getWindow().getDecorView(), "配乐");
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(View.GONE, first.findViewById(R.id.titleRl).getVisibility());
        // the list is read before it is fetched: "no music" and the asset's presets the first time
        assertEquals("海边", ((AudioInfo) ((ListView) pop.getContentView().findViewById(R.id.listLv)).getAdapter().getItem(2)).getName());
        // Waits until the fetched music config has been cached, so the next editor reads the
        // server's list.
        waitFor(() -> new AudioFile().getAudioConfig() != null);

        VideoEditActivity edit = Robolectric.buildActivity(VideoEditActivity.class, intent).setup().get();
        tapWord(edit.getWindow().getDecorView(), "配乐");
        PopupWindow music = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = music.getContentView().findViewById(R.id.listLv);
        // The cached list yields 3 entries, with "no music" at position 0.
        assertEquals(3, list.getAdapter().getCount());
        // With the track at position 2 removed from the store, its download cannot succeed: its
        // status ends at 1 and it is never selected.
        store.music.remove("海边");
        list.performItemClick(null, 2, 0);
        AudioInfo gone = (AudioInfo) list.getAdapter().getItem(2);
        waitFor(() -> gone.getStatus() == 1);
        assertEquals(1, gone.getStatus());
        assertTrue(!gone.getIsSelected());
        list.performItemClick(null, 1, 0);
        AudioInfo chosen = (AudioInfo) list.getAdapter().getItem(1);
        // The pop-up sets its chosen audio only after the download, so this waits for it.
        waitFor(() -> ((VideoAudioPopWin) music).getAudioInfo() != null);
        assertEquals("晨跑", ((VideoAudioPopWin) music).getAudioInfo().getName());
        assertTrue(chosen.getIsSelected());
        // The mix file kept under the chosen track's URL holds the 4096 bytes the store serves.
        assertTrue(new java.io.File(new AudioData().getAudioMixPath(chosen.getUrl())).length() == 4096);
    }
}
