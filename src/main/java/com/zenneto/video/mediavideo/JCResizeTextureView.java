/*
 * A texture view measured to the video's aspect ratio through JCResizeImageView.fit(), which also
 * holds a flag saying that a first frame was drawn.
 */
package com.zenneto.video.mediavideo;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * TextureView measured to the video's aspect ratio within the space it is given.
 */
public class JCResizeTextureView extends TextureView {

    private Point videoSize;
    /**
     * Set by setHasUpdated and never cleared in this class.
     */
    private boolean hasUpdated;

    public JCResizeTextureView(Context context) {
        super(context);
    }

    public JCResizeTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoSize(Point videoSize) {
        // A null or unchanged size leaves the layout alone.
        if (videoSize != null && !videoSize.equals(this.videoSize)) {
            this.videoSize = videoSize;
            requestLayout();
        }
    }

    /**
     * Marks that a first frame of the video was drawn.
     */
    public void setHasUpdated() {
        hasUpdated = true;
    }

    public boolean hasUpdated() {
        return hasUpdated;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the view's own rotation, so a rotated view swaps the video's sides. Without a
        // size, the view measures by default.
        int[] size = JCResizeImageView.fit(videoSize, getRotation(), widthMeasureSpec, heightMeasureSpec);
        if (size == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(size[0], size[1]);
        }
    }
}
