/*
 * Draws one drawable at the view's width, with its height following the image's aspect ratio,
 * moved by scale, offsetX and offsetY. Each gesture changes those three values, then clampOffsets
 * brings them back into range and invalidate redraws. A decoder factory is decoded on a new thread
 * through BlockImageLoader, and the result returns on mainHandler. loadGeneration lets through
 * only the newest request's bitmap or failure. onTouchEvent feeds the pinch detector first and the
 * drag and tap detector only outside a pinch.
 */
package com.zenneto.org.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.zenneto.org.largeimage.factory.BitmapDecoderFactory;

/**
 * Shows an image of any size at the view's width (a tall image scrolls), decoded in the background
 * from a decoder factory. Pinching zooms between 1x and 4x, dragging moves the image, a tap is a
 * click.
 */
public class LargeImageView extends View implements ILargeImageView {

    private static final float MAX_SCALE = 4f;

    private Drawable drawable;
    /**
     * Reported size: the drawable's intrinsic size, or after a decode, the full size from
     * getImageInfo rather than the sampled bitmap's size.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Zoom over the fit-to-width size, kept between 1 and MAX_SCALE.
     */
    private float scale = 1f;
    /**
     * Top-left corner of the drawn image in view pixels. After clamping it is zero or negative
     * horizontally.
     */
    private float offsetX;
    private float offsetY;
    private boolean loaded;
    /**
     * Raised by each decoder load; a posted result whose number no longer matches belongs to an
     * older request and is ignored.
     */
    private int loadGeneration;
    private BlockImageLoader.OnImageLoadListener onImageLoadListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector go on to report scrolls and taps for
                // the same gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx and dy are the finger's movement in the opposite sense, so subtracting them
                // moves the image with the finger.
                offsetX -= dx;
                offsetY -= dy;
                clampOffsets();
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap becomes a view click, so click listeners work.
                return performClick();
            }
        });
    }

    @Override
    public void setImage(Bitmap bitmap) {
        setImageDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    public void setImage(int resId) {
        setImageDrawable(getResources().getDrawable(resId));
    }

    @Override
    public void setImage(Drawable drawable) {
        setImageDrawable(drawable);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        this.drawable = drawable;
        imageWidth = drawable == null ? 0 : drawable.getIntrinsicWidth();
        imageHeight = drawable == null ? 0 : drawable.getIntrinsicHeight();
        // A null drawable means nothing is shown, a size of 0 and hasLoad false.
        loaded = drawable != null;
        resetPosition();
    }

    @Override
    public void setImage(BitmapDecoderFactory decoderFactory) {
        setImage(decoderFactory, null);
    }

    /**
     * Shows the placeholder while the image is decoded in the background.
     */
    @Override
    public void setImage(final BitmapDecoderFactory decoderFactory, Drawable placeholderDrawable) {
        setImageDrawable(placeholderDrawable);
        // The placeholder is not the image, so hasLoad stays false until the decoded bitmap
        // arrives, even though setImageDrawable has just set it true.
        loaded = false;
        final int generation = ++loadGeneration;
        // Read on the calling thread before the worker starts; this is the full image size,
        // applied after the decoded bitmap is shown.
        final int[] info = decoderFactory.getImageInfo();
        // Before layout the view width is 0, so the screen width becomes the width the sampling
        // aims at.
        final int maxWidth = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = BlockImageLoader.load(decoderFactory, maxWidth);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (generation != loadGeneration) {
                                return;
                            }
                            // setImage(bitmap) takes the sampled bitmap's size and resets the
                            // zoom; the next two lines then put the full size in its place.
                            setImage(bitmap);
                            imageWidth = info[0];
                            imageHeight = info[1];
                            if (onImageLoadListener != null) {
                                onImageLoadListener.onLoadImageSize(imageWidth, imageHeight);
                            }
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A failure reaches the listener only if no newer load has started
                            // since.
                            if (generation == loadGeneration && onImageLoadListener != null) {
                                onImageLoadListener.onLoadFail(e);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void setOnImageLoadListener(BlockImageLoader.OnImageLoadListener listener) {
        onImageLoadListener = listener;
    }

    @Override
    public BlockImageLoader.OnImageLoadListener getOnImageLoadListener() {
        return onImageLoadListener;
    }

    @Override
    public void setScale(float scale) {
        // A value above 4 becomes 4 and one below 1 becomes 1.
        this.scale = Math.max(1f, Math.min(MAX_SCALE, scale));
        clampOffsets();
        invalidate();
    }

    @Override
    public float getScale() {
        return scale;
    }

    @Override
    public boolean hasLoad() {
        return loaded;
    }

    @Override
    public int getImageHeight() {
        return imageHeight;
    }

    @Override
    public int getImageWidth() {
        return imageWidth;
    }

    private void resetPosition() {
        scale = 1f;
        offsetX = 0;
        offsetY = 0;
        clampOffsets();
        invalidate();
    }

    /** Drawn width and height of the image at the current scale. */
    private float drawnWidth() {
        // Width always follows the view, so at scale 1 the image exactly fills the view's width;
        // before layout this is 0.
        return getWidth() * scale;
    }

    private float drawnHeight() {
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
            return 0;
        }
        // A 2000x3000 image in a 1000-wide view at scale 1 is drawn 1000x1500.
        return drawnWidth() * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // applied is the factor left after clamping, so a further spread at 4x gives 1 and nothing
        // moves.
        float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        float applied = newScale / scale;
        // Scaling the offsets about the focus keeps the image point under the fingers in place:
        // from scale 1 and offsetX 0, a factor of 2 at focusX 100 gives 100 - 100*2 = -100.
        offsetX = focusX - (focusX - offsetX) * applied;
        offsetY = focusY - (focusY - offsetY) * applied;
        scale = newScale;
        clampOffsets();
        invalidate();
    }

    /**
     * Keeps the image covering the view; an image shorter than the view is centred vertically.
     */
    private void clampOffsets() {
        float w = drawnWidth();
        float h = drawnHeight();
        // offsetX stays between viewWidth - drawnWidth and 0, so no gap shows at either side; at
        // scale 2 in a 1000-wide view that range is -1000 to 0.
        offsetX = Math.min(0, Math.max(getWidth() - w, offsetX));
        if (h <= getHeight()) {
            // A 500-high drawing in a 1500-high view gets offsetY 500, whatever the drag was.
            offsetY = (getHeight() - h) / 2;
        } else {
            offsetY = Math.min(0, Math.max(getHeight() - h, offsetY));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Drawn size depends on the view width and centring on the view height, so the offsets are
        // clamped again after a resize.
        clampOffsets();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable == null) {
            return;
        }
        // Bounds are cut to whole pixels.
        drawable.setBounds((int) offsetX, (int) offsetY, (int) (offsetX + drawnWidth()), (int) (offsetY + drawnHeight()));
        drawable.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // While a pinch is under way the drag detector gets no events, so two fingers zoom without
        // also panning.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        if (scale > 1f) {
            // Once zoomed, the parent is asked not to take over the touch stream, so a drag pans
            // the image instead of scrolling the parent.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Returning true keeps the rest of each gesture coming to this view.
        return true;
    }
}
