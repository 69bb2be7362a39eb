package com.zenneto.ui.composepop;

import android.animation.TypeEvaluator;

/**
 * Evaluator that overshoots the end value a little and settles back on it (ease-out back), for
 * views sliding into place.
 */
public class KickBackAnimator implements TypeEvaluator<Float> {

    private static final float OVERSHOOT = 1.70158f;
    private float duration;

    public void setDuration(float duration) {
        this.duration = duration;
    }

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        float t = duration * fraction;
        float b = startValue;
        float c = endValue - startValue;
        float d = duration;
        return calculate(t, b, c, d);
    }

    private Float calculate(float t, float b, float c, float d) {
        t = t / d - 1;
        return c * (t * t * ((OVERSHOOT + 1) * t + OVERSHOOT) + 1) + b;
    }
}
