/*
 * Callbacks for an animation's start, each scale update, and its finish.
 */
package com.cloud.images.crop.animation;

public interface SimpleValueAnimatorListener {
	
	void onAnimationStarted();

	void onAnimationUpdated(float scale);

	void onAnimationFinished();

}
