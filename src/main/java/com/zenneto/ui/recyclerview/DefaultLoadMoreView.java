/*
 * Builds the footer shown while pulling up to load more. The icon turns with the pull distance,
 * the label switches between pull and release text, and loading spins the icon until onStopLoad.
 * Call getLoadView first, because it stores the views the other callbacks use.
 */
package com.zenneto.ui.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenneto.ui.R;

public class DefaultLoadMoreView extends LoadMoreViewCreator {

    private ImageView mRefreshImageView;
    private TextView mRefreshTextView;

    @Override
    public View getLoadView(Context context, ViewGroup contentView) {
        View refreshView = LayoutInflater.from(context).inflate(R.layout.loading_first_layout, contentView, false);
        mRefreshImageView = (ImageView) refreshView.findViewById(R.id.pull_to_refresh_image);
        mRefreshTextView = (TextView) refreshView.findViewById(R.id.pull_to_refresh_text);
        mRefreshTextView.setText(R.string.pull_to_refresh_from_bottom_pull_label2);
        mRefreshImageView.setImageResource(R.drawable.default_ptr_rotate);
        return refreshView;
    }

    @Override
    public void onPull(int currentDistance, int totalDistance, int pullAction) {
        // Maps the pull onto 0 to 180 degrees, so 30 of 60 px gives 90. Past totalDistance the
        // angle goes beyond 180, so 90 of 60 gives 270.
        float angle = (currentDistance / (float) totalDistance) * 180f;
        mRefreshImageView.setRotation(angle);
        // 119: pulled far enough to release and load
        if (pullAction == 119) {
            mRefreshTextView.setText(R.string.pull_to_refresh_from_bottom_release_label2);
        } else {
            mRefreshTextView.setText(R.string.pull_to_refresh_from_bottom_pull_label2);
        }
    }

    @Override
    public void onLoading() {
        // Two full turns every 2000 ms, repeated without end until clearAnimation in onStopLoad.
        // The linear interpolator keeps the speed even across repeats.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 720F, RotateAnimation.RELATIVE_TO_SELF, 0.5F,
                RotateAnimation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        rotateAnimation.setDuration(2000);
        mRefreshImageView.startAnimation(rotateAnimation);
        mRefreshTextView.setText(R.string.pull_to_refresh_refreshing_label);
    }

    @Override
    public void onStopLoad() {
        mRefreshTextView.setText(R.string.pull_to_refresh_from_bottom_pull_label2);
        // Resets the angle left by onPull as well as stopping the spin.
        mRefreshImageView.setRotation(0);
        mRefreshImageView.clearAnimation();
    }
}
