/*
 * Shows a centered, non-cancelable gold reward tip over a transparent overlay through
 * DialogManager, in one of two layouts. The two-argument show fills a title and a "+amount" line
 * and passes a listener as the builder's extra; that listener schedules dismissDialog 1200 ms
 * after the view is bound. Callers may instead pass their own dialog type and listener. The
 * content form of show uses a second layout with an extra text line and closes its own dialog
 * after 2000 ms. Each show call overwrites the shared builder field, and dismissDialog closes
 * whichever dialog that field points to when it runs.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenneto.ui.R;
import com.zenneto.ui.databinding.DialogGoldRewardContentTipBinding;
import com.zenneto.ui.databinding.DialogGoldRewardTipBinding;
import com.cloud.coms.dialogs.DialogManager;
import com.cloud.coms.dialogs.enums.DialogType;
import com.cloud.coms.dialogs.plugs.DialogPlus;
import com.cloud.objects.events.Action3;
import com.cloud.objects.events.RunnableParamsN;
import com.cloud.objects.handler.HandlerManager;

public class GoldRewardTipDialog {
    /**
     * Builder of the latest show call. dismissDialog reads its dialog id, so it targets the dialog
     * of the most recent show.
     */
    private DialogManager.DialogManagerBuilder<GoldRewardTipDialogListener> builder;

    /**
     * Called from the show callback once the reward layout is bound and its texts are filled,
     * giving access to its views.
     */
    public interface GoldRewardTipDialogListener {
        void onDialogShow(DialogGoldRewardTipBinding dialogBinding);
    }

    public void show(Context context, String title, String goldNum) {
        // The default listener calls dismissDialog after 1200 ms, which reads the builder field at
        // that moment rather than the builder of this call.
        GoldRewardTipDialogListener listener = new GoldRewardTipDialogListener() {
            @Override
            public void onDialogShow(DialogGoldRewardTipBinding dialogBinding) {
                HandlerManager.getInstance().postDelayed(new RunnableParamsN<Object>() {
                    @Override
                    public void run(Object... args) {
                        dismissDialog();
                    }
                }, 1200);
            }
        };
        show(context, title, goldNum, DialogType.perspective, listener);
    }

    public void show(Context context, String title, String goldNum,
                     DialogType dialogType, GoldRewardTipDialogListener listener) {
        builder = DialogManager.getInstance().builder(context, R.layout.dialog_gold_reward_tip);
        builder.setCancelable(false);
        builder.setGravity(Gravity.CENTER);
        builder.setOverlayBackgroundResource(R.color.transparent);
        builder.setExtra(listener);
        builder.show(dialogType, new Action3<View, DialogPlus, GoldRewardTipDialogListener>() {
            @Override
            public void call(View view, DialogPlus plus, GoldRewardTipDialogListener listener) {
                DialogGoldRewardTipBinding binding = DataBindingUtil.bind(view);
                binding.titleTv.setText(title);
                // The amount is shown with a leading plus, e.g. goldNum "50" becomes "+50".
                binding.goldNumTv.setText("+" + goldNum);

                // With a null listener there is no hook and no scheduled dismissal; the dialog is
                // non-cancelable, so it stays until dismissDialog is called.
                if (listener != null) {
                    listener.onDialogShow(binding);
                }
            }
        });
    }

    public void show(Context context, String title, String goldNum, final String content) {
        builder = DialogManager.getInstance().builder(context, R.layout.dialog_gold_reward_content_tip);
        final DialogManager.DialogManagerBuilder<GoldRewardTipDialogListener> tipBuilder = builder;
        builder.setCancelable(false);
        builder.setGravity(Gravity.CENTER);
        builder.setOverlayBackgroundResource(R.color.transparent);
        // The callback ignores its listener argument; this layout has no onDialogShow hook.
        builder.show(DialogType.perspective, new Action3<View, DialogPlus, GoldRewardTipDialogListener>() {
            @Override
            public void call(View view, DialogPlus plus, GoldRewardTipDialogListener listener) {
                DialogGoldRewardContentTipBinding binding = DataBindingUtil.bind(view);
                binding.titleTv.setText(title);
                // Here the amount also gets the 金币 suffix, e.g. "50" shows as "+50金币".
                binding.goldNumTv.setText("+" + goldNum + "金币");
                binding.contentTv.setText(content);

                // The delayed dismiss closes the dialog built by this call, even if a later show
                // has replaced builder.
                HandlerManager.getInstance().postDelayed(new RunnableParamsN<Object>() {
                    @Override
                    public void run(Object... args) {
                        DialogManager.getInstance().dismiss(tipBuilder.getDialogId());
                    }
                }, 2000);
            }
        });
    }

    /**
     * Does nothing until some show call has created a builder.
     */
    public void dismissDialog() {
        if (builder != null) {
            DialogManager.getInstance().dismiss(builder.getDialogId());
        }
    }
}
