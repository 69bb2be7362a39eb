package com.zenneto.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView showing a (possibly rotated) bitmap fitted to the view (base matrix) times the user's
 * zoom and pan (supplementary matrix); zoomTo animates the zoom, panBy moves the image.
 */
public abstract class ImageViewTouchBase extends ImageView {

    /** Frees a bitmap that is no longer shown. */
    public interface Recycler {
        void recycle(Bitmap b);
    }

    /** A bitmap and the rotation it is shown with. */
    public static class RotateBitmap {
        private Bitmap bitmap;
        private int rotation;

        public Bitmap getBitmap() {
            return bitmap;
        }

        public boolean isOrientationChanged() {
            return (rotation / 90) % 2 != 0;
        }

        public int getWidth() {
            return isOrientationChanged() ? bitmap.getHeight() : bitmap.getWidth();
        }

        public int getHeight() {
            return isOrientationChanged() ? bitmap.getWidth() : bitmap.getHeight();
        }

        Matrix getRotateMatrix() {
            Matrix matrix = new Matrix();
            if (rotation != 0) {
                matrix.preTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
                matrix.postRotate(rotation);
                matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
            }
            return matrix;
        }

        public void recycle() {
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
        }
    }

    protected final Matrix mBaseMatrix = new Matrix();
    protected final Matrix mSuppMatrix = new Matrix();
    protected final Matrix mDisplayMatrix = new Matrix();
    protected final RotateBitmap mBitmapDisplayed = new RotateBitmap();
    protected final Handler mHandler = new Handler();
    private final float[] mMatrixValues = new float[9];
    private Recycler mRecycler;

    public ImageViewTouchBase(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setRecycler(Recycler recycler) {
        mRecycler = recycler;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mBitmapDisplayed.getBitmap() != null) {
            getProperBaseMatrix(mBitmapDisplayed, mBaseMatrix);
            setImageMatrix(getImageViewMatrix());
        }
    }

    /**
     * Shows the bitmap with the given rotation, fitted to the view; resetSupp also drops the
     * user's zoom and pan. The bitmap shown before goes to the recycler.
     */
    public void setImageBitmapResetBase(Bitmap bitmap, int rotation, boolean resetSupp) {
        Bitmap old = mBitmapDisplayed.getBitmap();
        super.setImageBitmap(bitmap);
        mBitmapDisplayed.bitmap = bitmap;
        mBitmapDisplayed.rotation = rotation;
        if (old != null && old != bitmap && mRecycler != null) {
            mRecycler.recycle(old);
        }
        if (bitmap != null && getWidth() > 0) {
            getProperBaseMatrix(mBitmapDisplayed, mBaseMatrix);
        } else {
            mBaseMatrix.reset();
        }
        if (resetSupp) {
            mSuppMatrix.reset();
        }
        setImageMatrix(getImageViewMatrix());
    }

    protected float getValue(Matrix matrix, int whichValue) {
        matrix.getValues(mMatrixValues);
        return mMatrixValues[whichValue];
    }

    protected float getScale(Matrix matrix) {
        return getValue(matrix, Matrix.MSCALE_X);
    }

    protected float getScale() {
        return getScale(mSuppMatrix);
    }

    /**
     * The base matrix times the user's zoom and pan.
     */
    protected Matrix getImageViewMatrix() {
        mDisplayMatrix.set(mBaseMatrix);
        mDisplayMatrix.postConcat(mSuppMatrix);
        return mDisplayMatrix;
    }

    /**
     * Fits the bitmap into the view (at most 3x enlarged), centred.
     */
    private void getProperBaseMatrix(RotateBitmap bitmap, Matrix matrix) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        matrix.reset();
        float scale = Math.min(Math.min(viewWidth / w, 3.0f), Math.min(viewHeight / h, 3.0f));
        matrix.postConcat(bitmap.getRotateMatrix());
        matrix.postScale(scale, scale);
        matrix.postTranslate((viewWidth - w * scale) / 2f, (viewHeight - h * scale) / 2f);
    }

    /**
     * Largest zoom: the image four times as large as fitted (or as set by a subclass).
     */
    protected float maxZoom() {
        return 4f;
    }

    protected void zoomTo(float scale, float centerX, float centerY) {
        float maxZoom = maxZoom();
        if (scale > maxZoom) {
            scale = maxZoom;
        }
        float deltaScale = scale / getScale();
        mSuppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        center(true, true);
    }

    /**
     * Zooms to the given scale around the point over durationMs.
     */
    protected void zoomTo(final float scale, final float centerX, final float centerY, final float durationMs) {
        final float incrementPerMs = (scale - getScale()) / durationMs;
        final float oldScale = getScale();
        final long startTime = System.currentTimeMillis();
        mHandler.post(new Runnable() {
            public void run() {
                long now = System.currentTimeMillis();
                float currentMs = Math.min(durationMs, now - startTime);
                zoomTo(oldScale + incrementPerMs * currentMs, centerX, centerY);
                if (currentMs < durationMs) {
                    mHandler.post(this);
                }
            }
        });
    }

    protected void postTranslate(float dx, float dy) {
        mSuppMatrix.postTranslate(dx, dy);
    }

    protected void panBy(float dx, float dy) {
        postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * Keeps the image on screen: centred on an axis where it is smaller than the view, otherwise
     * with no gap at an edge.
     */
    protected void center(boolean horizontal, boolean vertical) {
        if (mBitmapDisplayed.getBitmap() == null) {
            return;
        }
        Matrix m = getImageViewMatrix();
        RectF rect = new RectF(0, 0, mBitmapDisplayed.getBitmap().getWidth(), mBitmapDisplayed.getBitmap().getHeight());
        m.mapRect(rect);
        float deltaX = 0;
        float deltaY = 0;
        if (vertical) {
            int viewHeight = getHeight();
            if (rect.height() < viewHeight) {
                deltaY = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }
        }
        if (horizontal) {
            int viewWidth = getWidth();
            if (rect.width() < viewWidth) {
                deltaX = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
        }
        postTranslate(deltaX, deltaY);
        setImageMatrix(getImageViewMatrix());
    }
}
