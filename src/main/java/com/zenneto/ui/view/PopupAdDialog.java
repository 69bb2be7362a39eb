/*
 * A full-screen dialog that hosts a PopupAdWebView, loads an ad page and shows itself only once
 * the page reports it is ready. Construction registers the dialog on the default EventBus, and
 * loadPopupAdWebView starts the load. The web view's show_popup_ad and close_popup_ad messages
 * come back through onEvent, which calls show or dismiss. dismiss unregisters from the bus and
 * tears down the web view, so after it the dialog no longer reacts to events.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;

import com.zenneto.event.MessageEvent;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MainActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.Utility;
import com.zenneto.webview.WebViewUtil;
import com.cloud.cache.DerivedCache;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PopupAdDialog extends Dialog {
    /**
     * Bound to the Looper of the thread that constructs the dialog, and used to defer web view
     * teardown.
     */
    private Handler handler = new Handler();
    private PopupAdWebView popupAdWebView;
    private Activity activity;
    private String path;

    public PopupAdDialog(Activity activity, String path) {
        super(activity, R.style.FullScreenDialog);
        this.activity = activity;
        this.path = path;
        init();
    }

    private void init() {
        popupAdWebView = new PopupAdWebView(activity);
        popupAdWebView.setActivity(activity);
        setContentView(popupAdWebView);
        EventBus.getDefault().register(this);
        initDialogMeasure();
    }

    private void initDialogMeasure() {
        // Top-left gravity together with a screen-sized width and height makes the dialog cover
        // the whole screen from the origin.
        getWindow().setGravity(Gravity.TOP | Gravity.LEFT);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = Utility.getScreenWidth();
        lp.height = Utility.getScreenHeight();
        getWindow().setAttributes(lp);
    }

    @Override
    public void show() {
        // Showing is skipped when the owning activity is gone, since adding a dialog window to a
        // finishing or destroyed activity fails.
        if (isActivityDestroy())
            return;
        super.show();
    }

    @Override
    public void dismiss() {
        // The window is dismissed only while the activity is alive. Cleanup and unregistering
        // always run, so the dialog stops receiving events even when the activity has already
        // finished.
        if (!isActivityDestroy())
            super.dismiss();
        destroyWebView();
        EventBus.getDefault().unregister(this);
    }

    private void destroyWebView() {
        try {
            if (popupAdWebView != null) {
                // Posting defers the destroy until the current message finishes, so a close
                // triggered from inside a web view callback does not destroy the view while that
                // callback is still running.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        popupAdWebView.removeAllViews();
                        popupAdWebView.destroy();
                    }
                });
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    private boolean isShowingGoldShopTip() {
        // Returns true only when the most recently created activity is a MainActivity whose
        // isMyIndex is true and the cached gold_shop_tip flag is set. In every other case the ad
        // may load.
        Activity activity = MyApplication.getInstance().getRecentlyCreateActivity();
        if (null != activity && activity instanceof MainActivity && ((MainActivity) activity).isMyIndex()) {
            boolean show = DerivedCache.getInstance().getBoolean("gold_shop_tip", false);
            return show;
        }
        return false;
    }

    public void loadPopupAdWebView() {
        // While that tip is showing the ad is not loaded at all, so no show message can follow.
        if (isShowingGoldShopTip())
            return;

        if (null == popupAdWebView)
            return;

        Map<String, String> headers = WebViewUtil.getHeaders();
        popupAdWebView.loadUrl(path, headers);
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        // A login message reloads the ad page; the other two messages are the ones PopupAdWebView
        // posts.
        if (event.message.equals("login")) {
            if (null != popupAdWebView) {
                popupAdWebView.reload();
            }
        } else if (event.message.equals("close_popup_ad")) {
            dismiss();
        } else if (event.message.equals("show_popup_ad")) {
            show();
        }
    }

    private boolean isActivityDestroy() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
