/*
 * Fakes the device's camera album for Robolectric tests. image() and video() write real files
 * under DCIM/Camera on the shadow external storage and record one row per file in static lists.
 * query(), registered for the MediaStore authority by install(), serves those rows newest first.
 * install() must run before any image() or video() call in a test, because it empties both lists.
 * croppable() wires the shadow content resolver so that a crop intent's input and output URIs open
 * streams on plain files.
 */
package com.zenneto.post;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.cloud.images.crop.CropUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The test device's album: image and video files under DCIM/Camera, listed to the app through a
 * MediaStore provider as the pickers query it (_id, _data, _size; videos also duration in ms).
 */
public class Album extends ContentProvider {

    /**
     * Row layout shared by image(), video() and query() is {_id, _data, _size, duration,
     * resolution}, in the order of the columns list in query(). The lists are static so the
     * provider instance Robolectric creates sees rows added through the static methods.
     */
    private static final List<Object[]> images = new ArrayList<>();
    private static final List<Object[]> videos = new ArrayList<>();

    /** Installs the album, lets the app read it (and use the camera and microphone); 1 GB free. */
    public static void install() {
        // Total, free and available are each 1 << 18 = 262144 blocks; at ShadowStatFs's 4096-byte
        // block size that is 262144 × 4096 bytes, 1 GiB.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 18, 1 << 18, 1 << 18);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Clearing here also restarts ids at 1 in each test, since ids come from the list size.
        images.clear();
        videos.clear();
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
    }

    /** An image file under the given name; the last one added is listed first. */
    public static String image(String name) {
        File file = file(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // _id is the list size plus one, so the first image gets 1 and the second 2; images carry
        // duration 0 and no resolution.
        images.add(new Object[]{images.size() + 1, file.getPath(), file.length(), 0, null});
        return file.getPath();
    }

    public static String video(String name, long durationMs) {
        File file = file(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1024]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // A video file holds 1024 zero bytes, so its _size is 1024; duration comes from the caller
        // and resolution is always "640x360".
        videos.add(new Object[]{videos.size() + 1, file.getPath(), file.length(), durationMs, "640x360"});
        return file.getPath();
    }

    private static File file(String name) {
        // mkdirs() may find the folder already there; the file itself is created later by the
        // caller's FileOutputStream.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        return new File(dir, name);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // A requested column takes the value at its index in this list; any other name gets null.
        // A null projection returns all five columns.
        List<String> columns = Arrays.asList("_id", "_data", "_size", "duration", "resolution");
        String[] names = projection == null ? columns.toArray(new String[0]) : projection;
        MatrixCursor cursor = new MatrixCursor(names);
        String path = uri.getPath();
        // A path containing "/video/" selects videos, and one ending in "/images/media" (as
        // /external/images/media) selects images. Every other URI gets an empty cursor, including
        // a single image by id such as /external/images/media/1.
        List<Object[]> rows = path.contains("/video/") ? videos : path.endsWith("/images/media") ? images : new ArrayList<>();
        // Walking backwards lists the last added first: after street.png then bridge.png,
        // bridge.png (_id 2) is row 0. Selection, args and sortOrder are ignored.
        for (int i = rows.size() - 1; i >= 0; i--) {
            Object[] row = new Object[names.length];
            for (int c = 0; c < names.length; c++) {
                int at = columns.indexOf(names[c]);
                row[c] = at < 0 ? null : rows.get(i)[at];
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    /**
     * Lets the crop screen read its source (the app's FileProvider address content://.../external/...
     * of an album file) and write its file:// destination: the resolver's own file descriptors would
     * need java.io opened to Robolectric.
     */
    public static void croppable(Intent crop) {
        Uri in = crop.getParcelableExtra(CropUtils.EXTRA_INPUT_URI);
        Uri out = crop.getParcelableExtra(CropUtils.EXTRA_OUTPUT_URI);
        // Assumes the input path starts with "/external": /external/DCIM/Camera/a.png maps to
        // DCIM/Camera/a.png under external storage.
        File source = new File(Environment.getExternalStorageDirectory(), in.getPath().substring("/external".length()));
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // The supplier opens a new stream each time it is asked, so the source can be read more
        // than once.
        resolver.registerInputStreamSupplier(in, () -> {
            try {
                return new FileInputStream(source);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        resolver.registerOutputStreamSupplier(out, () -> {
            try {
                return new FileOutputStream(out.getPath());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
