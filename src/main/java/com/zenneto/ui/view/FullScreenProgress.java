/*
 * Provides a loading dialog in a full-screen style, showing a spinning image, that the user cannot
 * cancel.
 */
package com.zenneto.ui.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.zenneto.ui.R;

public class FullScreenProgress extends ProgressDialog {

    public FullScreenProgress(Context context) {
        super(context);
    }

    public FullScreenProgress(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The content view is set after `show()` because `ProgressDialog` installs its own layout when
     * first shown, which would replace an earlier one. The image lookup has to follow
     * `setContentView`. The user cannot cancel the dialog, so the caller must dismiss the returned
     * instance.
     */
    public static FullScreenProgress show(Context context) {
        FullScreenProgress dialog = new FullScreenProgress(context, R.style.FullScreenDialog);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(R.layout.full_screen_progress);

        ImageView imgView = dialog.findViewById(R.id.img);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.loading_refresh_footer);
        imgView.startAnimation(animation);

        return dialog;
    }

}
