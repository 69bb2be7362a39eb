/*
 * Squeezes each entry vertically around its own center by the cosine of its distance, so entries
 * flatten toward the top and bottom like a drum.
 */
package com.cloud.coms.options.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Wheel drawn as a cylinder: entries flatten away from the center line.
 */
public class Wheel3DView extends WheelView {

    public Wheel3DView(Context context) {
        super(context);
    }

    public Wheel3DView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawItem(Canvas canvas, String text, float x, float centerY, float distance, Paint paint) {
        // Distance 0 keeps full height, 0.5 gives about 0.71, and near 1 the height approaches 0.
        float scale = (float) Math.cos(distance * Math.PI / 2);
        canvas.save();
        canvas.scale(1f, scale, x, centerY);
        super.drawItem(canvas, text, x, centerY, distance, paint);
        canvas.restore();
    }
}
