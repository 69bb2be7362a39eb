/*
 * Hands the APK link to whatever app handles ACTION_VIEW for that URL and starts it for a result
 * with the stored request code.
 */
package com.zenneto.version;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

//通过浏览器下载
public class VersionUpdateByBrowser {

    private Context context;
    private int requestCode;
    private String apk;

    public VersionUpdateByBrowser(Context context, String apk, int requestCode) {
        this.context = context;
        this.requestCode = requestCode;
        this.apk = apk;
    }

    protected void startLoad() {
        // The stored context must be an Activity, because it is cast to one on the next line.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apk));
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

}
