// Stand-in for the unserved Leonids particle library.
package com.plattysoft.leonids;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

/**
 * A renderer that draws nothing.
 */
public class ParticleSystem {
    /**
     * The constructors keep nothing, whereas Leonids builds a pool of maxParticles particles from
     * the drawable or bitmap.
     */
    public ParticleSystem(ViewGroup parent, int maxParticles, Drawable drawable, long timeToLive) {
    }

    public ParticleSystem(Activity activity, int maxParticles, Drawable drawable, long timeToLive) {
    }

    public ParticleSystem(Activity activity, int maxParticles, Bitmap bitmap, long timeToLive) {
    }

    public ParticleSystem setScaleRange(float min, float max) { return this; }

    public ParticleSystem setSpeedRange(float min, float max) { return this; }

    public ParticleSystem setRotationSpeedRange(float min, float max) { return this; }

    public ParticleSystem setFadeOut(long duration, Interpolator interpolator) { return this; }

    public ParticleSystem setAcceleration(float acceleration, int angle) { return this; }

    public ParticleSystem setSpeedByComponentsRange(float minX, float maxX, float minY, float maxY) { return this; }

    public ParticleSystem setInitialRotationRange(int min, int max) { return this; }

    /**
     * No view is attached and nothing animates here; Leonids attaches a drawing view to the parent
     * and animates it.
     */
    public void oneShot(View emitter, int numParticles) {
    }

    public void emitWithGravity(View emitter, int gravity, int particlesPerSecond, int emittingTime) {
    }

    public void cancel() {
    }
}
