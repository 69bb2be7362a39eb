/*
 * A waiting dialog that cannot be cancelled. Its progress image spins while the dialog is up:
 * show() starts the animation once the window appears, and dismiss() clears it before closing.
 */
package com.zenneto.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.zenneto.ui.R;

public class MsgCommandDialog extends Dialog {

    /**
     * Kept for inflating the layout and for loading the animation in show().
     */
    private Context context;
    private ImageView progressIv;

    public MsgCommandDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        init();
    }

    public MsgCommandDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_msg_commad_waiting, null);
        progressIv = (ImageView) layout.findViewById(R.id.progressIv);

        setContentView(layout);
        // Back presses and outside taps do not close it, so only dismiss() does.
        setCancelable(false);
    }

    @Override
    public void dismiss() {
        // The animation is cleared from the image before the window goes away.
        progressIv.clearAnimation();
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        // A fresh animation is loaded on every show, so showing again starts the spin over.
        Animation ani = AnimationUtils.loadAnimation(context, R.anim.loading_refresh_footer);
        progressIv.startAnimation(ani);
    }
}
