/*
 * Shows a full-screen, transparent popup anchored to the top of a parent view, playing an animated
 * GIF from a drawable, and closes it 680 ms later. The constructor inflates the view and starts
 * the GIF load, then applies the size, focus and touch settings. The touchable flag decides
 * whether the popup receives touches or lets them pass to the window below.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.zenneto.ui.R;
import com.cloud.images.enums.CacheMode;
import com.cloud.images.enums.ScaleType;
import com.cloud.images.glide.GlideOptimize;
import com.cloud.objects.events.RunnableParamsN;
import com.cloud.objects.handler.HandlerManager;

public class TopPopWin extends PopupWindow {

    private Activity activity;
    private ImageView gifIv;
    private boolean touchable = true;

    public TopPopWin(Activity activity) {
        this(activity, true);
    }

    public TopPopWin(Activity activity, boolean touchable) {
        super(activity);
        this.touchable = touchable;
        this.activity = activity;
        init();
    }
    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_top_animate, null);

        gifIv = (ImageView) view.findViewById(R.id.gifIv);

        setContentView(view);

        GlideOptimize.with(activity)
                .load(R.drawable.top)
                .setScaleType(ScaleType.fitCenter)
                .setCacheMode(CacheMode.memoryDisk)
                .asGif().into(gifIv);
    }

    private void setPopStyle() {
        // 设置宽度和高度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置可以接收点击事件
        this.setFocusable(true);
        // 设置可以被触摸
        this.setTouchable(touchable);
        // 设置外部可触摸
        this.setOutsideTouchable(false);

        // 设置背景色
        this.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.transparent));
    }

    private void init() {
        initView();
        setPopStyle();
    }

    public void show(View parent) {
        this.showAtLocation(parent, Gravity.TOP, 0, 0);

        // Each call schedules its own dismissal, so showing twice within 680 ms lets the first
        // timer close the second showing early.
        HandlerManager.getInstance().postDelayed(new RunnableParamsN<Object>() {
            @Override
            public void run(Object... params) {
                safeDismiss();
            }
        }, 680L);
    }


    /**
     * The delayed dismiss can run after the activity is gone, and any exception it throws is
     * discarded.
     */
    private void safeDismiss() {
        try{
            dismiss();
        } catch (Exception e) {}
    }
}
