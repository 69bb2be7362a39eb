/*
 * One decoded GIF frame holding its bitmap and delay, linked to the next frame to form a chain.
 */
package com.zenneto.ui.gif;

import android.graphics.Bitmap;

public class GifFrame {
    public Bitmap image;
    public int delay;
    public GifFrame nextFrame = null;

    public GifFrame(Bitmap im, int del) {
        image = im;
        delay = del;
    }
}
