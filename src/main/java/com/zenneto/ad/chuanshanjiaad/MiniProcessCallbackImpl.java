/*
 * Supplies one shared IMiniProcessCallback for the mini-program SDK, created lazily inside the
 * nested Holder class on the first getInstance call. None of its hooks does real work: the
 * login-result hook compares the request code with 100, loadImage and showShareDialog are empty,
 * and the rest return fixed answers without reading their arguments.
 */
package com.zenneto.ad.chuanshanjiaad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.pangolin.empower.appbrand.callback.IMiniProcessCallback;
import com.bytedance.pangolin.empower.appbrand.share.ShareDialogListener;
import com.bytedance.pangolin.empower.appbrand.share.ShareEventListener;
import com.bytedance.pangolin.empower.appbrand.share.ShareInfoBean;
import com.tt.essential.LoaderOptions;

import java.util.HashMap;
import java.util.List;

public class MiniProcessCallbackImpl implements IMiniProcessCallback {

    /**
     * Only a login result that carries this request code is answered with true.
     */
    private static final int LOGIN_REQUEST_CODE = 100;

    /**
     * Private, so getInstance is the only way to obtain the instance.
     */
    private MiniProcessCallbackImpl() {

    }

    public static MiniProcessCallbackImpl getInstance() {
        return Holder.infoCallback;
    }

    /**
     * The JVM initializes Holder on first access, so the instance is created once, on the first
     * getInstance call, without explicit locking.
     */
    private static class Holder {
        private static MiniProcessCallbackImpl infoCallback = new MiniProcessCallbackImpl();
    }

    /**
     * Returns true for any share result, without reading the request code, result code or data.
     */
    @Override
    public boolean handleActivityShareResult(int requestCode, int resultCode, Intent data) {
        return true;
    }

    @Override
    public boolean handleActivityLoginResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == LOGIN_REQUEST_CODE) {
            return true;
        }
        return false;
    }

    @Override
    public void loadImage(Context context, LoaderOptions options) {
    }

    /**
     * Returns true without starting any activity or reading the map.
     */
    @Override
    public boolean openLoginActivity(Activity activity, HashMap<String, Object> map) {
        return true;
    }

    @Override
    public boolean share(Activity activity, ShareInfoBean shareInfo, ShareEventListener l) {
        return true;
    }

    @Override
    public void showShareDialog(Activity activity, final ShareDialogListener l) {
    }

    /**
     * Answers false without starting any preview activity; apart from this, only a login result
     * with an unmatched request code gets false.
     */
    @Override
    public boolean startImagePreviewActivity(Activity activity, String path, List<String> paths, int index) {
        return false;
    }
}
