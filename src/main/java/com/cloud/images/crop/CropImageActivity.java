/*
 * Reads the source and destination URIs, the output limits, the aspect ratio and the title from
 * the launching intent, then decodes the source, downscaled, into the CropImageView. The crop
 * button writes the view's cropped bitmap to the destination. The result is RESULT_OK carrying the
 * destination URI, or RESULT_CANCELED when the user cancels or when decoding, cropping or writing
 * fails. The buttons reach onCancelClick and onCropClick through the binding's handler variable.
 */
package com.cloud.images.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cloud.images.databinding.ClCropActivityCropBinding;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crop screen: shows the source image under a frame of the requested ratio and saves the framed
 * part (at most the requested size) as JPEG to the destination.
 */
public class CropImageActivity extends Activity {

    private static final int MAX_DECODE_SIZE = 2048;
    private ClCropActivityCropBinding binding;
    private Uri outputUri;
    private int maxWidth;
    private int maxHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ClCropActivityCropBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.setHandler(this);
        Intent intent = getIntent();
        String title = intent.getStringExtra(CropUtils.EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        outputUri = intent.getParcelableExtra(CropUtils.EXTRA_OUTPUT_URI);
        // A missing limit reads as 0, which getCroppedBitmap treats as no limit.
        maxWidth = intent.getIntExtra(CropUtils.EXTRA_MAX_WIDTH, 0);
        maxHeight = intent.getIntExtra(CropUtils.EXTRA_MAX_HEIGHT, 0);
        // Missing ratio extras give a square frame, and the view raises any value below 1 to 1.
        binding.cropImageCiv.setCustomRatio(intent.getIntExtra(CropUtils.EXTRA_ASPECT_X, 1),
                intent.getIntExtra(CropUtils.EXTRA_ASPECT_Y, 1));
        Bitmap source = decode((Uri) intent.getParcelableExtra(CropUtils.EXTRA_INPUT_URI));
        if (source == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        binding.cropImageCiv.setImageBitmap(source);
    }

    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, so no pixels are allocated for a large
            // source.
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // Power-of-two sample sizes halve both sides until each fits 2048; for example, a
            // 5000x3000 source goes through 1 and 2 to 4, decoding at about 1250x750.
            int sample = 1;
            while (options.outWidth / sample > MAX_DECODE_SIZE || options.outHeight / sample > MAX_DECODE_SIZE) {
                sample *= 2;
            }
            // Fresh options clear inJustDecodeBounds, and the stream is reopened because the first
            // pass has consumed it.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }

    public void onCancelClick(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    public void onCropClick(View view) {
        Bitmap cropped = binding.cropImageCiv.getCroppedBitmap(maxWidth, maxHeight);
        if (cropped == null || outputUri == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try (OutputStream out = getContentResolver().openOutputStream(outputUri)) {
            // The output is always JPEG at quality 90, whatever the format of the source.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent data = new Intent();
        data.putExtra(CropUtils.EXTRA_OUTPUT_URI, outputUri);
        // The URI goes back both as an extra and as the intent data, so a caller can read either
        // one.
        data.setData(outputUri);
        setResult(RESULT_OK, data);
        finish();
    }
}
