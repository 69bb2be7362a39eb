/*
 * Keeps a crop frame, sized from the view and the ratio, and an image matrix that maps bitmap
 * pixels to view coordinates. layoutFrame recomputes both whenever the ratio, the bitmap or the
 * view size changes, which resets any pan or zoom. Drags and pinches then adjust the matrix, and
 * keepFrameCovered scales up and shifts the image so the frame is never left partly uncovered.
 * getCroppedBitmap maps the frame back through the inverse matrix into bitmap pixels and cuts that
 * region, shrinking it to the given limits.
 */
package com.cloud.images.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows a bitmap under a crop frame of fixed ratio; the image is moved and zoomed under the
 * frame, which it always covers. getCroppedBitmap returns the part inside the frame.
 */
public class CropImageView extends ImageView {

    private Bitmap bitmap;
    private int ratioX = 1;
    private int ratioY = 1;
    private final RectF frameRect = new RectF();
    private final Matrix imageMatrix = new Matrix();
    private final Paint overlayPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    /**
     * Last pointer position in view coordinates, so each move translates by the change since the
     * previous event.
     */
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        overlayPaint.setColor(Color.parseColor("#99000000"));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Zooming around the gesture focus keeps the point under the fingers in place, and
                // keepFrameCovered may then undo part of a zoom-out that would leave the frame
                // partly empty.
                imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
    }

    /**
     * 设置裁剪比例(宽:高)
     */
    public void setCustomRatio(int ratioX, int ratioY) {
        // Values below 1 become 1, so the frame arithmetic never divides by zero.
        this.ratioX = Math.max(1, ratioX);
        this.ratioY = Math.max(1, ratioY);
        // Relayout rebuilds the matrix, so setting a new ratio discards the current pan and zoom.
        layoutFrame();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        this.bitmap = bm;
        super.setImageBitmap(bm);
        layoutFrame();
    }

    public RectF getFrameRect() {
        // Returns a copy, so callers cannot move the frame.
        return new RectF(frameRect);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutFrame();
    }

    /**
     * 裁剪框取视图内最大的比例矩形(留边距), 图片缩放至覆盖裁剪框并居中
     */
    private void layoutFrame() {
        int width = getWidth();
        int height = getHeight();
        // Before the first layout the size is 0, and onSizeChanged calls this method again once
        // the size is known.
        if (width == 0 || height == 0) {
            return;
        }
        float margin = 16 * getResources().getDisplayMetrics().density;
        float maxW = width - 2 * margin;
        float maxH = height - 2 * margin;
        float frameW = maxW;
        // The frame takes the full inner width unless the ratio makes it too tall; for example, in
        // a 1000x800 view at density 1 with ratio 1:1, the width 968 gives height 968, which is
        // above 768, so the frame becomes 768x768.
        float frameH = frameW * ratioY / ratioX;
        if (frameH > maxH) {
            frameH = maxH;
            frameW = frameH * ratioX / ratioY;
        }
        frameRect.set((width - frameW) / 2, (height - frameH) / 2, (width + frameW) / 2, (height + frameH) / 2);
        if (bitmap != null) {
            // The larger of the two factors makes the bitmap cover the frame on both axes; for
            // example, a 2000x1000 bitmap over a 768x768 frame scales by max(0.384, 0.768) = 0.768
            // and becomes 1536x768.
            float scale = Math.max(frameW / bitmap.getWidth(), frameH / bitmap.getHeight());
            imageMatrix.reset();
            imageMatrix.postScale(scale, scale);
            // Translating after the scale centres the scaled bitmap on the frame.
            imageMatrix.postTranslate(frameRect.centerX() - bitmap.getWidth() * scale / 2, frameRect.centerY() - bitmap.getHeight() * scale / 2);
            setImageMatrix(imageMatrix);
        }
        invalidate();
    }

    private RectF imageBounds() {
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(bounds);
        return bounds;
    }

    /**
     * 缩放和平移后保证图片仍覆盖裁剪框
     */
    private void keepFrameCovered() {
        if (bitmap == null) {
            return;
        }
        RectF bounds = imageBounds();
        // If the image is smaller than the frame on either axis, it is scaled about the frame
        // centre by the larger shortfall ratio, so both sides reach at least the frame size before
        // the position is corrected.
        if (bounds.width() < frameRect.width() || bounds.height() < frameRect.height()) {
            float scale = Math.max(frameRect.width() / bounds.width(), frameRect.height() / bounds.height());
            imageMatrix.postScale(scale, scale, frameRect.centerX(), frameRect.centerY());
            bounds = imageBounds();
        }
        float dx = 0, dy = 0;
        // Once the image is at least as large as the frame, at most one edge per axis can sit
        // inside it, so a single shift per axis pulls that edge back to the frame edge.
        if (bounds.left > frameRect.left) {
            dx = frameRect.left - bounds.left;
        } else if (bounds.right < frameRect.right) {
            dx = frameRect.right - bounds.right;
        }
        if (bounds.top > frameRect.top) {
            dy = frameRect.top - bounds.top;
        } else if (bounds.bottom < frameRect.bottom) {
            dy = frameRect.bottom - bounds.bottom;
        }
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // The scale detector sees every event, including those handled below, so a pinch can start
        // at any point in a gesture.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning pauses during a pinch or with several pointers down, but the last
                // position still follows the primary pointer, so a later drag does not jump.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepFrameCovered();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a pointer lifts, the position is taken from one that stays down; with two
                // pointers, if index 0 lifts, index 1 is used, and otherwise index 0 is used.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = new Path();
        // Even-odd filling of the whole view rectangle plus the frame rectangle shades only the
        // area outside the frame.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addRect(frameRect, Path.Direction.CW);
        canvas.drawPath(path, overlayPaint);
        canvas.drawRect(frameRect, framePaint);
    }

    /**
     * 裁剪框内的图片
     *
     * @param maxWidth  输出最大宽度(0不限制)
     * @param maxHeight 输出最大高度(0不限制)
     * @return 比例与裁剪框相同的图片, 无图片时为null
     */
    public Bitmap getCroppedBitmap(int maxWidth, int maxHeight) {
        if (bitmap == null || frameRect.isEmpty()) {
            return null;
        }
        Matrix inverse = new Matrix();
        // The inverse matrix maps the frame from view coordinates back to bitmap pixels.
        imageMatrix.invert(inverse);
        RectF source = new RectF(frameRect);
        inverse.mapRect(source);
        // The rounded edges are clamped to the bitmap's bounds before the region is cut.
        int left = Math.max(0, Math.round(source.left));
        int top = Math.max(0, Math.round(source.top));
        int width = Math.min(bitmap.getWidth() - left, Math.round(source.width()));
        int height = Math.min(bitmap.getHeight() - top, Math.round(source.height()));
        // Width and height are kept at least 1, because createBitmap rejects empty sizes.
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, Math.max(1, width), Math.max(1, height));
        float scale = 1f;
        // Width is limited first and the already scaled height is checked next; for example, a
        // 1200x800 crop with limits 600x200 gets 0.5 from the width, then 400 is above 200, so the
        // scale becomes 0.25 and the result is 300x200.
        if (maxWidth > 0 && cropped.getWidth() > maxWidth) {
            scale = (float) maxWidth / cropped.getWidth();
        }
        if (maxHeight > 0 && cropped.getHeight() * scale > maxHeight) {
            scale = (float) maxHeight / cropped.getHeight();
        }
        // The crop is only ever shrunk, so one already within both limits keeps its size.
        if (scale < 1f) {
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)),
                    Math.max(1, Math.round(cropped.getHeight() * scale)), true);
        }
        return cropped;
    }
}
