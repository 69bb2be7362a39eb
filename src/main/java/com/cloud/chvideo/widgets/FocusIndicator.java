/*
 * Draws a stroked circle that fills the view's smaller side, in a color the caller switches
 * through focus, focusSuccess, focusFail and focusCancel. The result colors schedule hideRunnable
 * after HIDE_DELAY, and each call first cancels any pending hide, so an old timer cannot hide a
 * newer state.
 */
package com.cloud.chvideo.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring shown where the user tapped to focus the camera: white while focusing, green on
 * success, red on failure; it hides itself a moment after the result.
 */
public class FocusIndicator extends View {

    /**
     * Milliseconds, as postDelayed expects.
     */
    private static final long HIDE_DELAY = 800;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(INVISIBLE);
        }
    };

    public FocusIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // 3 dp converted to pixels, e.g. 6 px at density 2.
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        setVisibility(INVISIBLE);
    }

    public void focus() {
        removeCallbacks(hideRunnable);
        paint.setColor(Color.WHITE);
        setVisibility(VISIBLE);
        invalidate();
    }

    public void focusSuccess() {
        showResult(Color.GREEN);
    }

    public void focusFail() {
        showResult(Color.RED);
    }

    public void focusCancel() {
        removeCallbacks(hideRunnable);
        setVisibility(INVISIBLE);
    }

    private void showResult(int color) {
        paint.setColor(color);
        setVisibility(VISIBLE);
        invalidate();
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, HIDE_DELAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        // The radius is inset by half the stroke so the ring stays inside the view. For example, a
        // 100 by 80 view with a 6 px stroke gets radius 37, centered at (50, 40).
        float radius = Math.min(getWidth(), getHeight()) / 2f - half;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
