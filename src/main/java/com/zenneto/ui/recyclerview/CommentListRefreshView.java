/*
 * Builds the header shown while the comment list is pulled down to refresh, and changes its label
 * and arrow as the pull state changes. Call getRefreshView first, since it inflates the layout and
 * stores the image and text views that every other callback uses. isRotated records whether the
 * arrow is currently flipped. onPull starts a flip or reverse flip only when that state actually
 * changes, and onRefreshing resets the flag.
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

public class CommentListRefreshView extends RefreshViewCreator{

    private static final String TAG = "CommentListRefreshView";

    private ImageView mRefreshImageView;
    private TextView mRefreshTextView;

    private static final int mRotateAniTime = 150;
    private boolean isRotated = false;
    private RotateAnimation mFlipAnimation;
    private RotateAnimation mReverseFlipAnimation;

    @Override
    public View getRefreshView(Context context, ViewGroup contentView) {
        // attachToRoot is false, so the caller decides where the view goes; contentView only
        // supplies layout params.
        View refreshView = LayoutInflater.from(context).inflate(R.layout.loading_first_layout, contentView, false);
        mRefreshImageView = (ImageView) refreshView.findViewById(R.id.pull_to_refresh_image);
        mRefreshTextView = (TextView) refreshView.findViewById(R.id.pull_to_refresh_text);
        mRefreshTextView.setText(R.string.pull_to_refresh_comment_list_pull_label);
        mRefreshImageView.setImageResource(R.drawable.ptr_start);
        return refreshView;
    }

    @Override
    public void onPull(int currentDistance, int totalDistance, int pullAction) {
        // 51: pulled far enough to release and refresh
        if (pullAction == 51) {
            mRefreshTextView.setText(R.string.pull_to_refresh_comment_list_release_label);
            // The isRotated guard keeps repeated onPull calls in the release state from restarting
            // the 150 ms flip on every move.
            if (!isRotated) {
                isRotated = true;
                initFlipAnimation();
                mRefreshImageView.clearAnimation();
                mRefreshImageView.startAnimation(mFlipAnimation);
            }
        } else {
            mRefreshTextView.setText(R.string.pull_to_refresh_comment_list_pull_label);
            if (isRotated) {
                isRotated = false;
                initReverseFlipAnimation();
                mRefreshImageView.clearAnimation();
                mRefreshImageView.startAnimation(mReverseFlipAnimation);
            }

        }
    }

    private void initFlipAnimation() {
        if (mFlipAnimation == null) {
            // Rotates from 0 to -180 degrees about the image centre. fillAfter keeps the arrow at
            // -180 once the animation ends. The animation is built once and then reused.
            mFlipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            mFlipAnimation.setInterpolator(new LinearInterpolator());
            mFlipAnimation.setDuration(mRotateAniTime);
            mFlipAnimation.setFillAfter(true);
        }
    }

    private void initReverseFlipAnimation() {
        if (mReverseFlipAnimation == null) {
            mReverseFlipAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            mReverseFlipAnimation.setInterpolator(new LinearInterpolator());
            mReverseFlipAnimation.setDuration(mRotateAniTime);
            mReverseFlipAnimation.setFillAfter(true);
        }
    }

    @Override
    public void onRefreshing() {
        // Clears the flag without animating, so the next pull past the release point flips the
        // arrow again.
        isRotated = false;
    }

    @Override
    public void onStopRefresh() {
        mRefreshTextView.setText(R.string.pull_to_refresh_comment_list_pull_label);
        // Both resets matter: setRotation(0) zeroes any view rotation, and clearAnimation drops
        // the filled-after flip so the arrow returns to its unrotated state.
        mRefreshImageView.setRotation(0);
        mRefreshImageView.clearAnimation();
    }
}
