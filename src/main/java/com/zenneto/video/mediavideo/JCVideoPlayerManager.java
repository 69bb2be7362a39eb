package com.zenneto.video.mediavideo;

import java.lang.ref.WeakReference;

/**
 * Remembers the player that owns the media player now (the first listener); media events go to it.
 */
public class JCVideoPlayerManager {

    private static WeakReference<JCMediaPlayerListener> first;

    public static JCMediaPlayerListener getFirst() {
        return first == null ? null : first.get();
    }

    public static void setFirst(JCMediaPlayerListener listener) {
        first = listener == null ? null : new WeakReference<>(listener);
    }

    /**
     * Ends the playing of the current player.
     */
    public static void completeAll() {
        JCMediaPlayerListener listener = getFirst();
        if (listener != null) {
            listener.onCompletion(false);
        }
        setFirst(null);
    }

    /**
     * Tells the current player that the network changed.
     */
    public static void networkChange() {
        JCMediaPlayerListener listener = getFirst();
        if (listener != null) {
            listener.onNetChange();
        }
    }
}
