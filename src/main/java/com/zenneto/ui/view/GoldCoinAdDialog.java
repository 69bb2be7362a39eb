/*
 * Shows a dialog that reports a coin reward for playing a named game for a given time, and can
 * hold an ad view supplied by the caller. The constructor only stores the values; onCreate builds
 * the content from them, so setAdView must be called before the first show for the ad to appear.
 * The ad container is emptied before the ad is added and again on dismiss. show and dismiss do
 * nothing when the activity is null, finishing or destroyed.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.zenneto.ui.R;
import com.zenneto.ui.databinding.DialogGoldCoinAdLayoutBinding;

/**
 * 谷豆广告弹窗
 */
public class GoldCoinAdDialog extends AlertDialog {

    private DialogGoldCoinAdLayoutBinding mBinding;
    private Activity activity;
    private int mTime;
    private String mGameName;
    private int mCoinCount;
    private View adView;

    /**
     * Stores the seconds, game name and coin count for use when onCreate builds the content.
     */
    public GoldCoinAdDialog(Activity activity, int time, String name, int coinCount) {
        super(activity, R.style.FullScreenDialog);
        this.activity = activity;
        mTime = time;
        mGameName = name;
        mCoinCount = coinCount;
    }

    public void setAdView(View adView) {
        this.adView = adView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init(mTime, mGameName, mCoinCount);
    }

    private void init(final int time, String name, int coinCount) {
        final Context context = getContext();
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_gold_coin_ad_layout, null, false);
        setContentView(mBinding.getRoot());
        // Sets the window to full width with wrapped height, centred; this runs after
        // setContentView.
        initDialogMeasure();

        // Both coin strings are formatted with coinCount, and the game-time line with the name and
        // seconds.
        String rawText = context.getString(R.string.x_gold_coin_split_with_change_line, coinCount);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(rawText);
        mBinding.tvGoldCoinHint.setText(spannableStringBuilder);
        mBinding.tvGameTime.setText(context.getString(R.string.play_game_x_x_seconds, name, time));
        mBinding.tvGoldCoinIncrease.setText(context.getString(R.string.gold_coin_increase, coinCount));
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Empties the container before adding, so the ad view ends up there exactly once.
        clearAdView();
        if (adView != null) {
            mBinding.adLayout.addView(adView);
        }

        // Detaches the ad on every dismiss so it no longer belongs to this dialog's layout.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                clearAdView();
            }
        });
    }

    private void initDialogMeasure() {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void show() {
        // Skips showing when the host activity is gone or going, since a window cannot be attached
        // to it then.
        if (isActivityDestroy()) {
            return;
        }

        super.show();
    }

    @Override
    public void dismiss() {
        if (isActivityDestroy()) {
            return;
        }

        super.dismiss();
    }

    /**
     * 移除本身和子元素
     */
    private void clearAdView() {
        mBinding.adLayout.removeView(adView);
        mBinding.adLayout.removeAllViews();
    }

    private boolean isActivityDestroy() {
        // Treats a missing activity the same as a finishing or destroyed one.
        return null == activity || activity.isFinishing() || activity.isDestroyed();
    }

}
