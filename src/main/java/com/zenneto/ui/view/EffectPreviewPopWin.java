/*
 * Shows a full-screen popup with an embedded EffectLayout that plays a single effect as a preview.
 * When the animation ends, the popup dismisses itself, and every dismiss first clears the effect,
 * then notifies EffectPreviewListener, and only then closes the window.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.zenneto.logic.EffectAnimation;
import com.zenneto.ui.R;
import com.zenneto.ui.databinding.PopupwindowEffectPreviewBinding;

/**
 * 效果预览界面
 */

public class EffectPreviewPopWin extends PopupWindow {
    private Activity activity;
    private PopupwindowEffectPreviewBinding binding;

    private EffectPreviewListener listener;
    private EffectAnimation effectAnimation;

    private void setPopStyle(View v) {
        setContentView(v);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.transparent));
    }

    public EffectPreviewPopWin(Activity activity) {
        super(activity);
        this.activity = activity;
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.popupwindow_effect_preview, null, false);
        binding.setHandler(this);
        setPopStyle(binding.getRoot());

        // EffectLayout needs the activity before its first startEffect, so it is passed on here,
        // straight after inflation.
        binding.effectLayout.setActivity(activity);
    }

    public void show(View parentView) {
        try {
            showAtLocation(parentView, Gravity.CENTER, 0, 0);
        } catch (Exception ex) {
            Log.e("test", "test");
        }
    }

    @Override
    public void dismiss() {
        try {
            // The effect is cleared before the listener runs. An exception from either step is
            // swallowed and also skips super.dismiss, so the window then stays open.
            clearEffect();
            if (listener != null) {
                listener.onEnd();
            }
            super.dismiss();
        } catch (Exception e) {
        }

    }

    public void previewEffect(String effectAction, String effectImg) {
        // When the animation ends, the effect's listener calls dismiss, so a finished preview
        // closes itself and fires onEnd.
        binding.effectLayout.startEffect(effectAction, effectImg, new EffectLayout.EffectListener() {
            @Override
            public void onEffectEnd() {
                dismiss();
            }
        });
    }

    public void closeEffect() {
        dismiss();
    }

    private void clearEffect() {
        binding.effectLayout.clearEffect();
    }

    public void setEffectPreviewListener(EffectPreviewListener listener) {
        this.listener = listener;
    }

    public interface EffectPreviewListener {
        void onEnd();
    }
}
