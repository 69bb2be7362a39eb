/*
 * onCreate reads the two path extras, wires the cancel and done buttons and loads the decoded
 * image into the crop view. It leaves at once with a failure toast when the image does not decode
 * or clip_path is absent. A tap on done runs saveClip, which writes the cropped bitmap to the
 * target path. Every other path out of onClick cancels.
 */
package com.zenneto.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.cloud.images.crop.CropImageView;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crops the image at origin_path inside a square frame and saves the framed part as JPEG to
 * clip_path. RESULT_OK carries clip_path; cancel or a failure returns RESULT_CANCELED.
 */
public class ClipImageActivity extends BaseActivity implements View.OnClickListener {

    private static final int MAX_CLIP_SIZE = 1080;
    private CropImageView clipIv;
    private String clipPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        clipPath = getIntent().getStringExtra("clip_path");
        clipIv = (CropImageView) findViewById(R.id.clipIv);
        findViewById(R.id.cancelTv).setOnClickListener(this);
        findViewById(R.id.doneTv).setOnClickListener(this);
        // decodeFile yields null when the file cannot be read or decoded, which takes the failure
        // branch below.
        Bitmap source = BitmapFactory.decodeFile(getIntent().getStringExtra("origin_path"));
        if (source == null || clipPath == null) {
            showToast(R.string.upload_failure);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        clipIv.setImageBitmap(source);
    }

    @Override
    public void onClick(View view) {
        // Because of the short-circuit, saveClip runs only for the done button, and a failed save
        // falls to the cancel result.
        if (view.getId() == R.id.doneTv && saveClip()) {
            Intent data = new Intent();
            data.putExtra("clip_path", clipPath);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private boolean saveClip() {
        Bitmap clip = clipIv.getCroppedBitmap(MAX_CLIP_SIZE, MAX_CLIP_SIZE);
        if (clip == null) {
            return false;
        }
        File file = new File(clipPath);
        // Creates missing folders first, since FileOutputStream fails when the parent directory
        // does not exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90. The stream closes on leaving the try, and the boolean from compress
            // becomes the result.
            return clip.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return false;
        }
    }
}
