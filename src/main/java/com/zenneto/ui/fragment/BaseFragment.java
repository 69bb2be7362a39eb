package com.zenneto.ui.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.cloud.ebus.EBus;
import com.cloud.objects.bases.BundleData;
import com.cloud.toasty.ToastUtils;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.ui.view.CustomProgressDialog;

/**
 * Base of the app's fragments: page appear/disappear events, toasts, argument getters and a shared
 * loading dialog. The main shell's pages get the events when shown, hidden, resumed and paused;
 * a container page passes them on to its current child page.
 */
public class BaseFragment extends Fragment {

    private boolean shouldLogEvent;
    private CustomProgressDialog progressDialog;

    /**
     * Marks a page created by the main shell, so it gets the appear/disappear events itself.
     */
    public void enableShouldLogEvent() {
        shouldLogEvent = true;
    }

    /**
     * Subscribes the page to EBus while it lives (its @SubscribeEBus methods), as BasicActivity does for screens.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EBus.getInstance().registered(this);
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        EBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldLogEvent && !isHidden()) {
            pageAppear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (shouldLogEvent && !isHidden()) {
            pageDisAppear();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!shouldLogEvent) {
            return;
        }
        if (hidden) {
            pageDisAppear();
        } else {
            pageAppear();
        }
    }

    /**
     * The page came into sight: logs its appear event when it logs page events.
     */
    public void pageAppear() {
        if (isLogPageEvent()) {
            AliLogHelper.getInstance().pageAppear(getLogPageName());
        }
    }

    /**
     * The page left sight: logs its disappear event with the page's arguments.
     */
    public void pageDisAppear() {
        if (isLogPageEvent()) {
            AliLogHelper.getInstance().pageDisAppear(getLogPageName(), getPageEventArgs());
        }
    }

    //日志使用的页面名，默认为类名
    protected String getLogPageName() {
        return getClass().getSimpleName();
    }

    //是否需要上传页面日志，可在子类中重写
    protected boolean isLogPageEvent() {
        return false;
    }

    protected AliLogParams getPageEventArgs() {
        return null;
    }

    /**
     * A copy of the fragment's arguments (empty when none were set).
     */
    protected Bundle getBundle() {
        Bundle arguments = getArguments();
        return arguments == null ? new Bundle() : new Bundle(arguments);
    }

    /**
     * The fragment's arguments (empty when none were set).
     */
    protected BundleData getBundleData() {
        return new BundleData(getArguments());
    }

    protected String getStringBundle(String key) {
        return getBundleData().getStringBundle(key);
    }

    protected int getIntBundle(String key) {
        return getBundleData().getIntBundle(key);
    }

    protected long getLongBundle(String key) {
        return getBundleData().getLongBundle(key);
    }

    protected boolean getBooleanBundle(String key) {
        return getBundleData().getBooleanBundle(key);
    }

    /**
     * True once the host activity is gone, finishing or destroyed.
     */
    public boolean isActivityExit() {
        Activity activity = getActivity();
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    protected void showToast(int msgId) {
        ToastUtils.show(msgId);
    }

    protected void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Shows the shared loading dialog with the given tip.
     */
    protected void showProgressDialog(int strId) {
        if (isActivityExit()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(getActivity(), com.zenneto.ui.R.style.FullScreenDialog);
        }
        progressDialog.setTextTip(strId);
        progressDialog.show();
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
