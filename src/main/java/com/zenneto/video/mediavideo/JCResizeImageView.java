/*
 * Sizes an image view, and through the shared fit() the texture view too, to the largest box of
 * the video's aspect ratio that fits the offered space. While the size is unknown, the view
 * measures as usual.
 */
package com.zenneto.video.mediavideo;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView (the last frame shown over the video) measured to the video's aspect ratio.
 */
public class JCResizeImageView extends ImageView {

    private Point videoSize;

    public JCResizeImageView(Context context) {
        super(context);
    }

    public JCResizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoSize(Point videoSize) {
        // A null size, or the same width and height, causes no new layout pass.
        if (videoSize != null && !videoSize.equals(this.videoSize)) {
            this.videoSize = videoSize;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = fit(videoSize, getRotation(), widthMeasureSpec, heightMeasureSpec);
        if (size == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(size[0], size[1]);
        }
    }

    /**
     * The largest size of the video's aspect ratio (turned for 90 and 270 degrees) inside the
     * measure specs, or null while the video size is unknown.
     */
    static int[] fit(Point videoSize, float rotation, int widthMeasureSpec, int heightMeasureSpec) {
        if (videoSize == null || videoSize.x <= 0 || videoSize.y <= 0) {
            return null;
        }
        int videoWidth = videoSize.x;
        int videoHeight = videoSize.y;
        // The sides are swapped when the whole part of the rotation is not a multiple of 180, such
        // as 90 or 270.
        if (((int) rotation) % 180 != 0) {
            videoWidth = videoSize.y;
            videoHeight = videoSize.x;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // With no height limit the full width is used: a width of 1080 with a 1920x1080 video
        // gives 1080x607.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || height == 0) {
            return new int[]{width, width * videoHeight / videoWidth};
        }
        // Compared as longs so the products cannot overflow. For example, 1080x1920 space and a
        // 1920x1080 video: 3686400 > 1166400, so the width stays 1080 and the height becomes 607.
        // Otherwise the height is kept and the width is scaled.
        if ((long) videoWidth * height > (long) width * videoHeight) {
            height = width * videoHeight / videoWidth;
        } else {
            width = height * videoWidth / videoHeight;
        }
        return new int[]{width, height};
    }
}
