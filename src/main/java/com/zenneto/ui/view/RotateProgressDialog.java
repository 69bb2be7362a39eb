/*
 * Modal loading dialog that spins an image while it is shown and can show a line of progress text.
 * show starts the rotation after the window appears, and dismiss stops it before closing.
 */
package com.zenneto.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenneto.ui.R;

public class RotateProgressDialog extends Dialog {

    /**
     * Kept so that show can load the rotation animation after construction.
     */
    private Context context = null;

    private ImageView progressIv;
    private TextView progressTv;

    public RotateProgressDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        init();
    }

    /**
     * Uses the full-screen dialog style when no theme is given.
     */
    public RotateProgressDialog(Context context) {
        super(context, R.style.FullScreenDialog);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.rotate_progress_dialog, null);

        progressIv = (ImageView) v.findViewById(R.id.progressIv);
        progressTv = (TextView) v.findViewById(R.id.progressTv);

        setContentView(v);
        // The back key cannot close the dialog; it closes only through dismiss.
        setCancelable(false);
    }

    @Override
    public void dismiss() {
        progressIv.clearAnimation();
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        Animation mAnimationFooterRotate = AnimationUtils.loadAnimation(context, R.anim.loading_refresh_footer);
        progressIv.startAnimation(mAnimationFooterRotate);
    }

    public void showProgress() {
        // Only changes visibility; the text itself comes from updateProgress.
        progressTv.setVisibility(View.VISIBLE);
    }

    public void updateProgress(String progress) {
        progressTv.setText(progress);
    }

}
