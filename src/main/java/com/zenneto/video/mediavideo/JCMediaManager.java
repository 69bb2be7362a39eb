/*
 * Owns the single MediaPlayer that every video player shares, reached through the lazily made
 * instance(). prepare() builds a fresh player for an address, attaches the last surface it was
 * given and prepares asynchronously. Each MediaPlayer callback is posted to the main thread and
 * handed to whichever listener JCVideoPlayerManager.getFirst() returns when the post runs, and is
 * dropped if there is none. Positions are kept per address: saved when a player stops, removed on
 * natural completion or on request, and read back when playing starts.
 */
package com.zenneto.video.mediavideo;

import android.graphics.Point;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

/**
 * The one media player of the app's video players. It plays an address into the texture view's
 * surface and reports its events, on the main thread, to the current player
 * (JCVideoPlayerManager.getFirst). The position of an address stopped before its end is kept and
 * playing resumes there.
 */
public class JCMediaManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    /** MediaPlayer that also seeks to a long position. */
    public static class JCMediaPlayer extends MediaPlayer {
        public void seekTo(long msec) {
            seekTo((int) msec);
        }
    }

    private static JCMediaManager instance;

    /**
     * There is only one texture view at a time. It is static so that any player can detach it from
     * whichever container holds it and install a new one.
     */
    public static JCResizeTextureView textureView;

    public JCMediaPlayer mediaPlayer;
    /**
     * Set from the extra of info code 10001, and reset to 0 on each prepare.
     */
    public int videoRotation;
    private int currentVideoWidth;
    private int currentVideoHeight;
    private String currentUrl;
    /**
     * The last surface given is kept so that a player created later by prepare gets it too.
     */
    private Surface surface;
    /**
     * Shared by every player, and reset by neither prepare nor clear.
     */
    private boolean wifiTipShowStatus;
    private final Map<String, Integer> playPositions = new HashMap<>();
    /**
     * Every listener call is posted here, so listeners run on the UI thread in the order the
     * callbacks came.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized JCMediaManager instance() {
        if (instance == null) {
            instance = new JCMediaManager();
        }
        return instance;
    }

    /**
     * Starts preparing the address; onPrepared follows.
     */
    public void prepare(String url) {
        // The old player is released before a new one is made. Size and rotation are reset, so
        // getVideoSize returns null until the new video reports its size.
        releaseMediaPlayer();
        currentUrl = url;
        currentVideoWidth = 0;
        currentVideoHeight = 0;
        videoRotation = 0;
        mediaPlayer = new JCMediaPlayer();
        try {
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build());
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setDataSource(url);
            // Without a surface yet, a later setSurface attaches it.
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Any setup failure is reported as an unknown error through the same posted path, so
            // the listener only sees it after prepare has returned.
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Keeps the position of the current address for its next start.
     */
    public void saveCurrentPlayPosition() {
        if (mediaPlayer != null && currentUrl != null) {
            try {
                // getCurrentPosition throws IllegalStateException in some player states. In that
                // case the entry is dropped, so the next start is from 0.
                playPositions.put(currentUrl, mediaPlayer.getCurrentPosition());
            } catch (IllegalStateException e) {
                playPositions.remove(currentUrl);
            }
        }
    }

    public int getSavedPlayPosition(String url) {
        Integer position = playPositions.get(url);
        // An address that was never saved gives 0, meaning start from the beginning.
        return position == null ? 0 : position;
    }

    /**
     * Forgets the kept position of the current address, so it plays from the start.
     */
    public void clearCurrentPlayPosition() {
        if (currentUrl != null) {
            playPositions.remove(currentUrl);
        }
    }

    /**
     * Releases the media player and forgets every kept position.
     */
    public void clear() {
        // Also drops the static texture view and the surface, so the next player has to supply a
        // fresh surface.
        releaseMediaPlayer();
        playPositions.clear();
        textureView = null;
        surface = null;
    }

    public Point getVideoSize() {
        if (currentVideoWidth != 0 && currentVideoHeight != 0) {
            return new Point(currentVideoWidth, currentVideoHeight);
        }
        // Returns null until onVideoSizeChanged has reported both sides as nonzero.
        return null;
    }

    public boolean getWifiTipShowStatus() {
        return wifiTipShowStatus;
    }

    public void setWifiTipShowStatus(boolean shown) {
        wifiTipShowStatus = shown;
    }

    private interface Dispatch {
        void to(JCMediaPlayerListener listener);
    }

    private void dispatch(final Dispatch dispatch) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is looked up when the post runs, not when the callback came.
                JCMediaPlayerListener listener = JCVideoPlayerManager.getFirst();
                if (listener != null) {
                    dispatch.to(listener);
                }
            }
        });
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        dispatch(new Dispatch() {
            public void to(JCMediaPlayerListener l) {
                l.onPrepared();
            }
        });
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // A natural end forgets the position, so the next start plays from 0.
        if (currentUrl != null) {
            playPositions.remove(currentUrl);
        }
        dispatch(new Dispatch() {
            public void to(JCMediaPlayerListener l) {
                l.onAutoCompletion();
            }
        });
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, final int percent) {
        dispatch(new Dispatch() {
            public void to(JCMediaPlayerListener l) {
                l.onBufferingUpdate(percent);
            }
        });
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        dispatch(new Dispatch() {
            public void to(JCMediaPlayerListener l) {
                l.onSeekComplete();
            }
        });
    }

    @Override
    public boolean onError(MediaPlayer mp, final int what, final int extra) {
        dispatch(new Dispatch() {
            public void to(JCMediaPlayerListener l) {
                l.onError(what, extra);
            }
        });
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, final int what, final int extra) {
        // Only code 10001 updates videoRotation; every code is still forwarded.
        if (what == 10001) {
            videoRotation = extra;
        }
        dispatch(new Dispatch() {
            public void to(JCMediaPlayerListener l) {
                l.onInfo(what, extra);
            }
        });
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Stored before dispatching, so getVideoSize already gives the new size when the listener
        // asks for it.
        currentVideoWidth = width;
        currentVideoHeight = height;
        dispatch(new Dispatch() {
            public void to(JCMediaPlayerListener l) {
                l.onVideoSizeChanged();
            }
        });
    }
}
