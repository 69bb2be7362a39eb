/*
 * GLSurfaceView whose measured size is taken straight from the sizes its parent offers.
 */
package com.cloud.chvideo.widgets;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class SquareGLSurfaceView extends GLSurfaceView {
    public SquareGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Both sizes come from the specs whatever their modes, so a 1080 by 600 offer yields 1080
        // by 600, not a square, and the result of super.onMeasure is overwritten.
        setMeasuredDimension(width, height);
    }
}
