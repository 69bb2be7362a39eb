/*
 * Wraps View.postOnAnimation, which runs the runnable on the next animation frame.
 */
package com.zenneto.org.photoview;

import android.view.View;

public class SDK16 {
    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
