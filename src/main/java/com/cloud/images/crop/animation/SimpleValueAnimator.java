package com.cloud.images.crop.animation;

/**
 * Interface allows to use different implementation of value animator.
 */

public interface SimpleValueAnimator {
	
	/**
	 * Lets a caller check for a running animation before starting another one.
	 */
	boolean isAnimationStarted();

	void cancelAnimation();

	void startAnimation(long duration);

	/**
	 * The listener gets the start, update and finish events of this animator.
	 */
	void addAnimatorListener(SimpleValueAnimatorListener animatorListener);
}
