/*
 * A player variant that goes back to the normal state when playback completes, with the thumbnail
 * visible. Otherwise, entering the normal UI hides the thumbnail. Clearing the cached image also
 * removes every child view of the texture container.
 */
package com.zenneto.video.mediavideo;

import android.content.Context;
import android.util.AttributeSet;

public class JCVideoPlayerVerticalScreen extends JCVideoPlayerStandard {

    public JCVideoPlayerVerticalScreen(Context context) {
        super(context);
    }

    public JCVideoPlayerVerticalScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onCompletion(boolean isLoop) {
        super.onCompletion(isLoop);
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
        // Set after the state switch, so whatever the normal-state UI does to the thumbnail is
        // overridden and it stays visible after completion.
        thumbImageView.setVisibility(VISIBLE);

    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        thumbImageView.setVisibility(INVISIBLE);
    }

    @Override
    public void clearCacheImage() {
        super.clearCacheImage();
        // Runs after the base cleanup; an already empty container is left alone.
        if (textureViewContainerFl.getChildCount() > 0) {
            textureViewContainerFl.removeAllViews();
        }
    }
}
