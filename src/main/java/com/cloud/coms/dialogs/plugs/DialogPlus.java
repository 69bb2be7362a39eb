/*
 * Wraps a title-less Dialog around one view and styles its window: a transparent background,
 * full-width and wrap-height attributes, the given gravity, and cancelability applied to both the
 * back key and outside taps. The overlay resource matters only when it resolves to a fully
 * transparent ColorDrawable, which turns off the dim behind the window; any other value leaves the
 * default dim.
 */
package com.cloud.coms.dialogs.plugs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog holding one content view, placed by gravity (bottom sheets span the width).
 */
public class DialogPlus {

    private final Dialog dialog;
    private final View holderView;

    public DialogPlus(Context context, View holderView, int gravity, boolean cancelable, int overlayBackgroundResource) {
        this.holderView = holderView;
        dialog = new Dialog(context);
        // requestWindowFeature must come before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(holderView);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so only the holder view's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(gravity);
            WindowManager.LayoutParams params = window.getAttributes();
            // Full width for every gravity, with height following the content.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            if (overlayBackgroundResource != 0 && isTransparent(context, overlayBackgroundResource)) {
                // A transparent overlay removes the dimmed background.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }

    private static boolean isTransparent(Context context, int resId) {
        Drawable overlay = context.getDrawable(resId);
        // For example, a resource such as @android:color/transparent resolves to a ColorDrawable
        // with alpha 0.
        return overlay instanceof ColorDrawable && ((ColorDrawable) overlay).getAlpha() == 0;
    }

    public View getHolderView() {
        return holderView;
    }

    public void setWindowAnimations(int resId) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(resId);
        }
    }

    public void show() {
        dialog.show();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        // Checked first, so a second call does nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
