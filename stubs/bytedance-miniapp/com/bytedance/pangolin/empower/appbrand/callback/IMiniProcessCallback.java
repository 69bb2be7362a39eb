// Stand-in for the unserved ByteDance mini-app (Pangolin empower) SDK.
package com.bytedance.pangolin.empower.appbrand.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.pangolin.empower.appbrand.share.ShareDialogListener;
import com.bytedance.pangolin.empower.appbrand.share.ShareEventListener;
import com.bytedance.pangolin.empower.appbrand.share.ShareInfoBean;
import com.tt.essential.LoaderOptions;

import java.util.HashMap;
import java.util.List;

public interface IMiniProcessCallback {
    boolean handleActivityShareResult(int requestCode, int resultCode, Intent data);

    boolean handleActivityLoginResult(int requestCode, int resultCode, Intent data);

    void loadImage(Context context, LoaderOptions options);

    boolean openLoginActivity(Activity activity, HashMap<String, Object> params);

    boolean share(Activity activity, ShareInfoBean shareInfo, ShareEventListener listener);

    void showShareDialog(Activity activity, ShareDialogListener listener);

    boolean startImagePreviewActivity(Activity activity, String path, List<String> paths, int index);
}
