/*
 * A single-image variant of the image picker: it hides the bottom bar and uses a single-select
 * adapter. Tapping an image returns its path to the caller instead of opening a preview. The path
 * is sent as the "image_path" extra with RESULT_OK, but only after the image passes a validity
 * check and then a format check.
 */
package com.zenneto.ui.activity;

import android.content.Intent;
import android.view.View;

import com.zenneto.imagesel.ImageSelInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.SingleImageSelAdapter;
import com.zenneto.utils.Utility;

/**
 * 功能：单图片选择
 *
 */
public class SingleImageSelActivity extends ImageSelActivity {


    @Override
    protected void init() {
        super.init();
        bottomBarRl.setVisibility(View.GONE);
    }

    @Override
    protected void createAdapter() {
        adapter = new SingleImageSelAdapter(images, null, gridView, screenWidth);
    }

    @Override
    protected void selectSingleImageComplete(String path) {
        Intent intent = new Intent();
        intent.putExtra("image_path", path);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void startPreviewPicActivity(int position) {
        ImageSelInfo imageInfo = (ImageSelInfo) adapter.getItem(position);
        // On either failed check a toast is shown and the picker stays open. Only an image that
        // passes both checks ends the activity.
        if (!Utility.checkImageValid(imageInfo.getImagePath())) {
            showToast(R.string.image_sel_pic_exception);
            return;
        }

        if (!checkImageFormat(imageInfo.getImagePath())) {
            showToast(R.string.image_sel_format_unsupport);
            return;
        }
        selectSingleImageComplete(imageInfo.getImagePath());
    }

}
