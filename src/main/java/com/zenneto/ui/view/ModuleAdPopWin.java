/*
 * Shows a full-screen, focusable popup holding one ad image, which cannot be tapped until it has
 * loaded. Once the image loads, a CountDownTimer starts. When it runs out and a listener is set,
 * the listener receives the ad bean and the popup closes. Tapping the image closes the popup and
 * opens the bean's link in a web view. The bean is kept as a keyed tag on the image view and read
 * back both on tap and on time-up. The dismissed flag stops a late image load from starting the
 * timer.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.imageloader.ImageLoadingListener;
import com.zenneto.imageloader.SimpleImageView;
import com.zenneto.netdata.beans.ad.ModulePopAdvertiseBean;
import com.zenneto.support.CountDownTimer;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.databinding.PopupwindowModuleAdBinding;

public class ModuleAdPopWin extends PopupWindow {

    /**
     * Callback for when the countdown runs out. It receives the bean set in updateModuleAdInfo().
     */
    public interface ModuleAdListener {
        void timeUp(ModulePopAdvertiseBean bean);
    }

    private Activity activity;

    private CountDownTimer timer;
    private ModuleAdListener listener;
    /**
     * Set to false by show() and to true by dismiss(), and read by the image-load callback.
     */
    private boolean dismissed;

    private PopupwindowModuleAdBinding mBinding;

    public ModuleAdPopWin(Activity context) {
        super(context);
        activity = context;
        init();
    }

    private void setPopStyle(View view) {
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Focusable with outside touches disabled, so the full-screen popup takes all input until
        // it is closed.
        setOutsideTouchable(false);
        setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.transparent));
    }

    private void init() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.popupwindow_module_ad, null, false);
        mBinding.setHandler(this);
        setPopStyle(mBinding.getRoot());
    }

    public void show(View anchor) {
        try {
            // The flag is cleared before showing, so an image that finishes loading while the
            // popup is up can start the timer. Errors from showAtLocation() are ignored.
            dismissed = false;
            showAtLocation(anchor, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        try {
            // The flag is set before the window closes, so a load that completes afterwards will
            // not start the timer.
            dismissed = true;
            super.dismiss();
            stopTimer();
        } catch (Exception e) {
        }
    }

    public void updateModuleAdInfo(ModulePopAdvertiseBean bean) {
        // The image stays disabled until loading completes. The bean is stored under the
        // R.id.popAdIv key, which keeps it apart from the view's plain tag.
        mBinding.popAdIv.setEnabled(false);
        mBinding.popAdIv.setTag(R.id.popAdIv, bean);
        displayPopImage(bean.getPopImage());
    }

    public void onPopAdClick() {
        // A null tag means no bean was ever set, so the tap is ignored. dismiss() runs before the
        // jump and also calls stopTimer().
        ModulePopAdvertiseBean bean = (ModulePopAdvertiseBean) mBinding.popAdIv.getTag(R.id.popAdIv);
        if (null == bean) {
            return;
        }
        dismiss();
        ActivityJump.startWebViewActivity(activity, bean.getLink());
    }

    public void setModuleAdListener(ModuleAdListener listener) {
        this.listener = listener;
    }

    private void displayPopImage(String popImage) {
        CloudImageLoader imageLoader = new CloudImageLoader(activity);
        imageLoader.displayImageBitmap(popImage, mBinding.popAdIv, imageLoader.getNoDefaultImageAvatarOption(), new ImageLoadingListener() {

            @Override
            public void onComplete(String imageUri, SimpleImageView view, Object data) {
                mBinding.popAdIv.setEnabled(true);
                // The countdown starts only once the image has loaded, never when the popup is
                // merely shown, and not once the popup has been dismissed.
                if (!dismissed) {
                    startTimer();
                }
            }

        });
    }

    private void startTimer() {
        // The timer and its listener are created once and reused, so later loads restart the same
        // timer.
        if (null == timer) {
            timer = new CountDownTimer(3, false);
            timer.setTimerListener(new CountDownTimer.TimerListener() {

                @Override
                public void timeUp(int second) {
                    // Without a listener, time-up neither reports nor dismisses, and the popup
                    // stays open.
                    if (null != listener) {
                        listener.timeUp((ModulePopAdvertiseBean) mBinding.popAdIv.getTag(R.id.popAdIv));
                        dismiss();
                    }
                }
            });
        }
        timer.startTimer();
    }

    private void stopTimer() {
        // The timer is created lazily on the first successful load, so it may still be null here.
        if (null != timer) {
            timer.stopTimer();
        }
    }
}
