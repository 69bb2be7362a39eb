/*
 * Gathers images chosen in a gallery chooser or taken with the camera, writes each as a file in
 * the image cache directory and reports the files through onSelectCompleted. show or showTaking
 * starts the pick, and the host activity must forward its onActivityResult here. Results are read
 * from a camera bitmap or from the returned URIs and cut to maxSelectNumber. Unless originalImage
 * is set, they are downsampled, scaled to the maximum width and height and re-encoded as JPEG
 * under maxFileSize. With tailoring on and exactly one image, a square crop is started first, and
 * its result, arriving with REQUEST_CROP, is what gets reported.
 */
package com.cloud.images.figureset;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.cloud.images.RxImage;
import com.cloud.images.beans.SelectImageProperties;
import com.cloud.images.crop.CropUtils;
import com.cloud.images.crop.calls.ICropParams;
import com.cloud.images.crop.calls.UCropCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick images from the gallery (or take one with the camera), limits their count,
 * scales and compresses them to the set maximums unless originals are asked for, optionally crops
 * a single image to a square, and reports the files through onSelectCompleted.
 */
public abstract class ImageSelectDialog {

    /**
     * Request codes of the chooser and of direct camera capture; both get the same handling in
     * onActivityResult.
     */
    private static final int REQUEST_PICK = 0x3a1;
    private static final int REQUEST_TAKE = 0x3a2;

    /**
     * Also decides whether the gallery allows multiple selection, which only values above 1 do.
     */
    private int maxSelectNumber = 1;
    /**
     * 最大文件大小(KB), 0不限制
     */
    private int maxFileSize;
    /**
     * Maximum pixel size per side; 0 or less means no limit on that side. Used for downsampling,
     * for scaling and as the crop's maximum size.
     */
    private int maxImageWidth;
    private int maxImageHeight;
    private boolean showTakingPictures;
    private boolean tailoring;
    private boolean originalImage;

    /**
     * 选择完成
     *
     * @param fileList 选中的图片文件
     * @param extra    附加数据
     */
    protected abstract void onSelectCompleted(List<SelectImageProperties> fileList, Object extra);

    public void setMaxSelectNumber(int maxSelectNumber) {
        this.maxSelectNumber = maxSelectNumber;
    }

    public void setMaxFileSize(int maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public void setMaxImageWidth(int maxImageWidth) {
        this.maxImageWidth = maxImageWidth;
    }

    public void setMaxImageHeight(int maxImageHeight) {
        this.maxImageHeight = maxImageHeight;
    }

    public void setShowTakingPictures(boolean showTakingPictures) {
        this.showTakingPictures = showTakingPictures;
    }

    /**
     * 单张图片选择后是否裁剪(正方形)
     */
    public void setTailoring(boolean tailoring) {
        this.tailoring = tailoring;
    }

    /**
     * 是否使用原图(不缩放不压缩)
     */
    public void setOriginalImage(boolean originalImage) {
        this.originalImage = originalImage;
    }

    public void show(Activity activity) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        // Multiple selection is asked for only when more than one image may be kept; a gallery may
        // still return more, and onActivityResult cuts those off.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNumber > 1);
        Intent chooser = Intent.createChooser(pick, null);
        if (showTakingPictures) {
            // The camera is offered as an extra entry inside the same chooser, so its result also
            // arrives with REQUEST_PICK.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        activity.startActivityForResult(chooser, REQUEST_PICK);
    }

    /**
     * 直接拍照
     */
    public void showTaking(Activity activity) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE);
    }

    public void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {
        // The crop result carries no new images to process: the cropped file at the destination
        // URI is reported as the only selection.
        if (requestCode == CropUtils.REQUEST_CROP) {
            CropUtils.handleCropResult(requestCode, resultCode, data, new UCropCallback() {
                @Override
                public void onCall(Intent intent) {
                    Uri output = intent.getParcelableExtra(CropUtils.EXTRA_OUTPUT_URI);
                    List<SelectImageProperties> list = new ArrayList<>();
                    list.add(new SelectImageProperties(output.getPath()));
                    onSelectCompleted(list, null);
                }
            });
            return;
        }
        if ((requestCode != REQUEST_PICK && requestCode != REQUEST_TAKE) || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<SelectImageProperties> list = new ArrayList<>();
        // The "data" extra holds the camera's bitmap; gallery results carry URIs instead and go to
        // the else branch.
        Bitmap photo = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
        if (photo != null) {
            // A picture taken with the camera comes back as a bitmap.
            File file = save(encode(scale(photo)));
            if (file != null) {
                list.add(new SelectImageProperties(file.getAbsolutePath()));
            }
        } else {
            List<Uri> uris = new ArrayList<>();
            ClipData clipData = data.getClipData();
            // Several picks come as ClipData items, and a single pick may come only through
            // getData; ClipData is used whenever it is present.
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            for (Uri uri : uris) {
                // Stops once maxSelectNumber files are kept; with a limit of 3 and five URIs, the
                // fourth and fifth are never processed. A URI that fails does not count, so a
                // later one can take its place.
                if (list.size() >= maxSelectNumber) {
                    break;
                }
                File file = process(activity, uri);
                if (file != null) {
                    list.add(new SelectImageProperties(file.getAbsolutePath()));
                }
            }
        }
        // When every image failed, no callback is made.
        if (list.isEmpty()) {
            return;
        }
        // Cropping applies only to a single kept image; with two or more, the list is reported
        // uncropped.
        if (tailoring && list.size() == 1) {
            startCrop(activity, new File(list.get(0).getImagePath()));
            return;
        }
        onSelectCompleted(list, null);
    }

    private void startCrop(final Activity activity, File source) {
        final Uri sourceUri = Uri.fromFile(source);
        // The cropped file goes next to the source, with "crop_" put before its name.
        final Uri destination = Uri.fromFile(new File(source.getParentFile(), "crop_" + source.getName()));
        CropUtils.startCropImage(new ICropParams() {
            @Override
            public Uri source() {
                return sourceUri;
            }

            @Override
            public Uri destination() {
                return destination;
            }

            @Override
            public WeakReference<Activity> parentActivity() {
                return new WeakReference<>(activity);
            }

            @Override
            public boolean isHideBottomControls() {
                return true;
            }

            @Override
            public String toolBarTitle() {
                return "";
            }

            @Override
            public int x() {
                // x and y of 1 give a 1:1 aspect, so the crop is square.
                return 1;
            }

            @Override
            public int y() {
                return 1;
            }

            @Override
            public int width() {
                // The crop's maximum size reuses the selection maximums, which are 0 when unset.
                return maxImageWidth;
            }

            @Override
            public int height() {
                return maxImageHeight;
            }
        });
    }

    private File process(Activity activity, Uri uri) {
        try {
            if (originalImage) {
                // With originalImage the stream is copied byte for byte into the cache file, with
                // no decoding, scaling or recompression.
                try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int length;
                    while ((length = in.read(buffer)) != -1) {
                        bytes.write(buffer, 0, length);
                    }
                    return save(bytes.toByteArray());
                }
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only the dimensions into outWidth and outHeight without
            // allocating pixels; the stream is then reopened for the real decode because this one
            // is consumed.
            options.inJustDecodeBounds = true;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // Doubles the sample size while halving once more still stays at or above a limit. For
            // width 4000 and a limit of 1000: 4000/2 ≥ 1000 gives 2, 4000/4 ≥ 1000 gives 4, 4000/8
            // < 1000 stops, so the decode is about 1000 wide and scale leaves it as it is.
            while ((maxImageWidth > 0 && options.outWidth / (sample * 2) >= maxImageWidth)
                    || (maxImageHeight > 0 && options.outHeight / (sample * 2) >= maxImageHeight)) {
                sample *= 2;
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, decode);
            }
            // An undecodable stream gives null, as does any exception while opening or reading;
            // the caller then skips this URI.
            return bitmap == null ? null : save(encode(scale(bitmap)));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 缩小到最大宽高以内(保持比例)
     */
    private Bitmap scale(Bitmap bitmap) {
        if (originalImage) {
            return bitmap;
        }
        // The ratio is first set by the width, then lowered if the height at that ratio still
        // exceeds its limit. For 2000x1000 with limits 1000x400: the width gives 0.5, the height
        // would be 500 > 400, so 0.4 is used and the result is 800x400.
        float ratio = 1f;
        if (maxImageWidth > 0 && bitmap.getWidth() > maxImageWidth) {
            ratio = (float) maxImageWidth / bitmap.getWidth();
        }
        if (maxImageHeight > 0 && bitmap.getHeight() * ratio > maxImageHeight) {
            ratio = (float) maxImageHeight / bitmap.getHeight();
        }
        // Images already within both limits, or with no limits set, come back unchanged; nothing
        // is ever enlarged.
        if (ratio >= 1f) {
            return bitmap;
        }
        // Math.max(1, ...) keeps each side at least one pixel wide for very thin images.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * ratio)), Math.max(1, (int) (bitmap.getHeight() * ratio)), true);
    }

    /**
     * JPEG编码, 质量逐步降低直到不超过最大文件大小
     */
    private byte[] encode(Bitmap bitmap) {
        int quality = 90;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality drops by 10 while the output exceeds maxFileSize KB, stopping at 10, so there
        // are at most nine encodings and the last one is kept even if still too large. A
        // maxFileSize of 200 means a limit of 204800 bytes.
        while (!originalImage && maxFileSize > 0 && out.size() > maxFileSize * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    private File save(byte[] bytes) {
        // nanoTime in the name gives each saved image its own file; a failed write returns null,
        // so that image is dropped.
        File file = new File(RxImage.getInstance().getBuilder().getImageCacheDir(), "select_" + System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
