/*
 * Drives the video player base under Robolectric's shadow MediaPlayer and shadow main looper,
 * advancing fake time to move it through preparing, playing, pause and completion. Each test sets
 * the active network type, builds an attached player for a registered media file, then taps start
 * or calls the start path. The shared JCMediaManager and JCVideoPlayerManager singletons carry
 * state between tests, so the @After method resets them. The wifi dialog is replaced by a counter
 * so the mobile-network rule can be checked without any UI.
 */
package com.zenneto.video.mediavideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.FrameLayout;

import com.zenneto.ui.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/**
 * The video player plays a file through MediaPlayer to its end, one player at a time, and asks
 * before playing on a mobile network.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoPlayerRulesTest {

    private static final String VIDEO = "/sdcard/DCIM/clip.mp4";
    private static final String OTHER_VIDEO = "/sdcard/DCIM/other.mp4";

    /**
     * One host activity per test instance; every player built here is added to this activity's
     * content view.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** The player base with the standard player's layout; counts its wifi warnings. */
    static class TestPlayer extends JCVideoPlayer {
        /**
         * Counts showWifiDialog calls instead of showing a dialog, so a test can check how often
         * the mobile-network prompt was asked for.
         */
        int wifiDialogs;

        TestPlayer(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.framelayout_video_player;
        }

        @Override
        public void showWifiDialog() {
            wifiDialogs++;
        }
    }

    private TestPlayer player(String url) {
        // Robolectric's shadow player needs media info registered for each data source;
        // MediaInfo(5000, 10) gives a 5000 ms duration and a 10 ms preparation delay, which is why
        // the tests idle 100 ms to finish preparing and 6000 ms to reach the end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 10));
        TestPlayer player = new TestPlayer(activity);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(player);
        // The player is attached to the content view first and only then given its URL.
        player.setUp(url, 0);
        return player;
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected, available network of the given type (subtype 0), which the player
        // reads when deciding whether to ask before playing.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static void runFor(long ms) {
        // Advances the paused main looper's clock by the given time and runs everything due in
        // that window, including the shadow player's prepare and completion callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @After
    public void releasePlayers() {
        // The media manager and the current-player holder are process-wide singletons; without
        // this reset a playing player or a cached "tip already shown" flag would leak into the
        // next test.
        JCMediaManager.instance().clear();
        JCMediaManager.instance().setWifiTipShowStatus(false);
        JCVideoPlayerManager.setFirst(null);
    }

    @Test
    public void playsAFileToItsEnd() {
        network(ConnectivityManager.TYPE_WIFI);
        TestPlayer player = player(VIDEO);

        player.startIv.performClick();
        assertEquals(JCVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
        // 100 ms covers the 10 ms preparation delay, so the player moves from preparing to playing
        // and becomes the manager's current player.
        runFor(100);
        assertEquals(JCVideoPlayer.CURRENT_STATE_PLAYING, player.currentState);
        assertSame(player, JCVideoPlayerManager.getFirst());

        // While playing, the same start button toggles between pause and play.
        player.startIv.performClick();
        assertEquals(JCVideoPlayer.CURRENT_STATE_PAUSE, player.currentState);
        player.startIv.performClick();
        assertEquals(JCVideoPlayer.CURRENT_STATE_PLAYING, player.currentState);

        // 6000 ms passes the 5000 ms duration, so completion fires; the player ends in
        // auto-complete, the media player is released and no player stays current.
        runFor(6000);
        assertEquals(JCVideoPlayer.CURRENT_STATE_AUTO_COMPLETE, player.currentState);
        assertNull(JCMediaManager.instance().mediaPlayer);
        assertNull(JCVideoPlayerManager.getFirst());
    }

    @Test
    public void onePlayerPlaysAtATime() {
        network(ConnectivityManager.TYPE_WIFI);
        TestPlayer first = player(VIDEO);
        TestPlayer second = player(OTHER_VIDEO);

        first.prepareVideoOnStartClick();
        runFor(100);
        // Starting the second player resets the first to normal at once, before the second has
        // even finished preparing.
        second.prepareVideoOnStartClick();
        assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, first.currentState);
        runFor(100);
        assertEquals(JCVideoPlayer.CURRENT_STATE_PLAYING, second.currentState);

        // Releasing all videos returns the playing one to normal and clears the current player.
        JCVideoPlayer.releaseAllVideos();
        assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, second.currentState);
        assertNull(JCVideoPlayerManager.getFirst());
    }

    @Test
    public void asksBeforePlayingOnAMobileNetwork() {
        network(ConnectivityManager.TYPE_MOBILE);
        TestPlayer player = player(VIDEO);

        // On a mobile network with the tip flag false, starting asks once through the wifi dialog
        // and does not begin preparing.
        player.prepareVideoOnStartClick();
        assertEquals(1, player.wifiDialogs);
        assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);

        // Once the tip is marked as shown, the next start skips the dialog (the count stays 1) and
        // plays.
        JCMediaManager.instance().setWifiTipShowStatus(true);
        player.prepareVideoOnStartClick();
        runFor(100);
        assertEquals(1, player.wifiDialogs);
        assertEquals(JCVideoPlayer.CURRENT_STATE_PLAYING, player.currentState);
    }
}
