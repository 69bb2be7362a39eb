/*
 * Shows a confirmation screen that closes itself after a short countdown and, on closing, posts a
 * bus event named by its caller. onCreate starts a CountDownTimer of COUNT_DOWN_SECOND whose
 * callback relabels the back button with the remaining count and calls finish when it reaches 0.
 * finish posts the event before closing, and onDestroy stops the timer.
 */
package com.zenneto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenneto.support.CountDownTimer;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseActivity;
import com.zenneto.ui.databinding.ActivitySetOkTipBinding;
import com.cloud.coms.events.OnThemeViewClickListener;
import com.cloud.coms.themes.ActionType;
import com.cloud.debris.bundle.RedirectUtils;
import com.cloud.ebus.EBus;

public class SetOkTipActivity extends BaseActivity implements OnThemeViewClickListener {

    private ActivitySetOkTipBinding binding;

    private CountDownTimer countDownTimer;

    /**
     * Length of the countdown passed to the timer; the button label shows the remaining count.
     */
    private final int COUNT_DOWN_SECOND = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_set_ok_tip);

        binding.headTtv.setOnThemeViewClickListener(this);

        initCountDownTimer();
    }

    private void initCountDownTimer() {
        countDownTimer = new CountDownTimer(COUNT_DOWN_SECOND);
        countDownTimer.setTimerListener(new CountDownTimer.TimerListener() {

            @Override
            public void timeUp(int min) {
                // With COUNT_DOWN_SECOND of 4, ticks reporting 3, 2 and 1 relabel the button, and
                // the tick reporting 0 closes the screen.
                if (min == 0) {
                    SetOkTipActivity.this.finish();
                } else {
                    binding.backButton.setText("返回（" + min + "）");
                }
            }

        });

        countDownTimer.startTimer();
    }

    @Override
    public void onThemeViewClick(View view, int position, ActionType actionType, String data) {
        if (actionType == ActionType.leftView) {
            RedirectUtils.finishActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (countDownTimer != null) {
            // Stopping the timer keeps further ticks from touching the binding of a destroyed
            // activity.
            countDownTimer.stopTimer();
        }
    }

    public void backButtonOnClick(View view) {
        finish();
    }


    @Override
    public void finish() {
        // Posting before super.finish means the back button and the countdown both notify the
        // caller.
        postEbusEvent();
        super.finish();
    }

    // Posts the event name passed in by the caller, if any, so it can react to this screen closing.
    private void postEbusEvent() {
        Intent intent = getIntent();

        // With no intent or no event name there is nothing to post and the screen simply closes.
        if (intent == null) return;

        String eventName = intent.getStringExtra("ebus_event_name");

        if (TextUtils.isEmpty(eventName))
            return;

        EBus.getInstance().post(eventName);
    }

}
