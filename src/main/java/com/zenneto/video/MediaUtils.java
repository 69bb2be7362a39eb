/*
 * Takes and gives back short-lived audio focus for a listener through the system audio manager,
 * and turns a count of milliseconds into clock-style text.
 */
package com.zenneto.video;

import android.content.Context;
import android.media.AudioManager;

import java.util.Locale;

/**
 * Audio focus around recording and playing voice, and play times as text.
 */
public class MediaUtils {

    public static boolean requestAudioFocus(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The result is true only when the audio service exists and the request is granted. Focus
        // is asked for on the music stream, and only for a short time.
        return am != null && am.requestAudioFocus(listener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public static void cancelAudioFocus(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.abandonAudioFocus(listener);
        }
    }

    /**
     * A duration in milliseconds as "mm:ss" (or "h:mm:ss" from one hour on).
     */
    public static String stringToAduioTime(int millis) {
        // Negative input counts as zero. For example, 3725000 ms is 3725 s, which is 1 h 2 min 5 s
        // and gives "1:02:05"; 65000 ms gives "01:05".
        int seconds = Math.max(millis, 0) / 1000;
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }
}
