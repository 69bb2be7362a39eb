/*
 * Launches the crop screen with the source, destination, aspect ratio, maximum size and title
 * packed as intent extras, and later filters the activity result so that only a successful crop
 * with data reaches the callback. startCropImage and handleCropResult are paired through
 * REQUEST_CROP, so the caller's onActivityResult must pass its arguments on to handleCropResult.
 */
package com.cloud.images.crop;

import android.app.Activity;
import android.content.Intent;

import com.cloud.images.crop.calls.ICropParams;
import com.cloud.images.crop.calls.UCropCallback;

/**
 * Starts CropImageActivity for a result and hands its successful result back.
 */
public class CropUtils {

    /**
     * Request code shared by the launch and the result check; any other request code the caller
     * uses must differ from it.
     */
    public static final int REQUEST_CROP = 69;
    public static final String EXTRA_INPUT_URI = "cl_crop_input_uri";
    public static final String EXTRA_OUTPUT_URI = "cl_crop_output_uri";
    public static final String EXTRA_ASPECT_X = "cl_crop_aspect_x";
    public static final String EXTRA_ASPECT_Y = "cl_crop_aspect_y";
    public static final String EXTRA_MAX_WIDTH = "cl_crop_max_width";
    public static final String EXTRA_MAX_HEIGHT = "cl_crop_max_height";
    public static final String EXTRA_TITLE = "cl_crop_title";

    /**
     * 开始裁剪(结果返回parentActivity的onActivityResult, requestCode为REQUEST_CROP)
     */
    public static void startCropImage(ICropParams params) {
        // A missing reference, or one whose activity has already been collected, gives null, and
        // then nothing is started.
        Activity activity = params.parentActivity() == null ? null : params.parentActivity().get();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra(EXTRA_INPUT_URI, params.source());
        intent.putExtra(EXTRA_OUTPUT_URI, params.destination());
        intent.putExtra(EXTRA_ASPECT_X, params.x());
        intent.putExtra(EXTRA_ASPECT_Y, params.y());
        intent.putExtra(EXTRA_MAX_WIDTH, params.width());
        intent.putExtra(EXTRA_MAX_HEIGHT, params.height());
        intent.putExtra(EXTRA_TITLE, params.toolBarTitle());
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * 处理裁剪结果: 裁剪成功时回调(intent含EXTRA_OUTPUT_URI)
     */
    public static void handleCropResult(int requestCode, int resultCode, Intent data, UCropCallback callback) {
        // Any other request code, a cancel, missing data or an absent callback ends here without a
        // call.
        if (requestCode != REQUEST_CROP || resultCode != Activity.RESULT_OK || data == null || callback == null) {
            return;
        }
        callback.onCall(data);
    }
}
