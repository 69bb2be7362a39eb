/*
 * Starts a square crop of an image file through CropUtils, writing the result to a fixed file in
 * the crop directory. Parameters reach CropUtils through an anonymous ICropParams whose methods
 * return fixed or captured values; any failure is printed and swallowed, so the caller gets no
 * signal.
 */
package com.zenneto.utils;

import android.app.Activity;
import android.net.Uri;

import com.cloud.chparams.configs.DirNames;
import com.cloud.images.crop.CropUtils;
import com.cloud.images.crop.calls.ICropParams;
import com.cloud.objects.storage.DirectoryUtils;

import java.io.File;
import java.lang.ref.WeakReference;

public class PhotoZoomUtil {
    public static void startZoom(Activity context, String myflieName,
                                 final int w) {
        try {
            // Turns the file path into a Uri through FileProviderUtil; if this throws, the crop is
            // never started.
            final Uri uri = FileProviderUtil.obtainUri(context, new File(myflieName));
            ICropParams params = new ICropParams() {
                @Override
                public Uri source() {
                    return uri;
                }

                @Override
                public Uri destination() {
                    // Computed on each call, yet always the same cutphoto.jpg path, so each crop
                    // overwrites the previous result.
                    return getTempUri();
                }

                @Override
                public int width() {
                    return w;
                }

                @Override
                public int height() {
                    // Height mirrors width, so the output is w by w, for example 300 by 300 when w
                    // is 300.
                    return w;
                }

                @Override
                public int x() {
                    return 1;
                }

                @Override
                public int y() {
                    return 1;
                }

                @Override
                public WeakReference<Activity> parentActivity() {
                    return new WeakReference<>(context);
                }

                @Override
                public boolean isHideBottomControls() {
                    return true;
                }

                @Override
                public String toolBarTitle() {
                    return "";
                }
            };
            CropUtils.startCropImage(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if the crop directory cannot be resolved, which leaves destination() returning
     * null.
     */
    private static Uri getTempUri() {
        Uri uri = null;
        try {
            String path = DirectoryUtils.getInstance().getDirectory(DirNames.crop.name()).getAbsolutePath() + "/cutphoto.jpg";
            uri = Uri.fromFile(new File(path));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;
    }
}
