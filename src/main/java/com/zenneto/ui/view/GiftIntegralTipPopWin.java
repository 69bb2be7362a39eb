/*
 * Shows a tip image right-aligned just above an anchor, and closes on any touch-down it receives.
 * Every close records in app status that the tip is no longer to be shown, then posts an EventBus
 * event so listeners can refresh.
 */
package com.zenneto.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.zenneto.event.MessageEvent;
import com.zenneto.sharedpreferences.AppStatus;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.Utility;

import org.greenrobot.eventbus.EventBus;

public class GiftIntegralTipPopWin extends PopupWindow {
    private int popWinWidth;
    private int popWinHeight;

    public GiftIntegralTipPopWin(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        ImageView bgImg = new ImageView(context);
        bgImg.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        bgImg.setImageResource(R.drawable.ic_info_list_gift_integral_tip);

        setWidth(LayoutParams.WRAP_CONTENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(context.getResources().getDrawable(
                R.drawable.transparent));
        setContentView(bgImg);

        // The size is measured once here with UNSPECIFIED specs, giving the image's natural size;
        // `show` uses it to place the tip.
        bgImg.measure(0, 0);

        popWinWidth = bgImg.getMeasuredWidth();
        popWinHeight = bgImg.getMeasuredHeight();

        // 触屏事件
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dismiss();
                }
                return false;
            }
        });
    }

    public void show(View parentView) {
        int[] location = new int[2];
        parentView.getLocationInWindow(location);
        int screenWidth = Utility.getScreenWidth();
        int offsetRight = Utility.dip2px(12);
        // x right-aligns the tip 12 dp from the screen edge: on a 1080 px screen at 3x density, 12
        // dp is 36 px, so a 300 px tip starts at 744. y puts the tip's bottom at the anchor's top.
        showAtLocation(parentView, Gravity.NO_GRAVITY, screenWidth - offsetRight - popWinWidth,
                location[1] - popWinHeight);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        updateShowGiftIntegralTipStatus();
    }

    // 告诉列表数据已经展示过该Tip了
    private void updateShowGiftIntegralTipStatus() {
        AppStatus appStatus = AppStatus.getInstance(MyApplication.getInstance().getApplicationContext());
        appStatus.saveIsShowListGiftIntegralTip(false);

        MessageEvent messageEvent = new MessageEvent("update_list_show_gift_integral_tip");
        EventBus.getDefault().post(messageEvent);
    }
}
