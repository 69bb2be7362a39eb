/*
 * Builds File objects from paths under the external storage root or the app's private files
 * directory, and creates, deletes or moves them. The SD methods resolve their path through
 * openSDFile, which joins the storage root and the relative path with "/". The private-files
 * method uses the context given at construction, which defaults to the application instance.
 */
package com.zenneto.utils;

import android.content.Context;
import android.os.Environment;

import com.zenneto.ui.activity.MyApplication;

import java.io.File;
import java.io.IOException;

/**
 * Files by path relative to the external storage root ("SD") or to the app's private files
 * ("data").
 */
public class FileHelper {
    /**
     * Used only by openDataFile.
     */
    private final Context context;

    public FileHelper() {
        this(MyApplication.getInstance());
    }

    public FileHelper(Context context) {
        this.context = context;
    }

    private String sdRoot() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public boolean detectSDCardAvailability() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public String getSDFilePath(String path) {
        return sdRoot() + "/" + path;
    }

    public File openSDFile(String path) {
        return new File(getSDFilePath(path));
    }

    public boolean checkSDFile(String path) {
        return openSDFile(path).exists();
    }

    /**
     * Creates the file (and its folders); null when that fails.
     */
    public File creatSDFile(String path) {
        File file = openSDFile(path);
        try {
            // Missing folders are created first, because createNewFile fails when the parent
            // directory is absent.
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    public File creatSDDir(String path) {
        File dir = openSDFile(path);
        // mkdir creates only the last folder, so nothing is created when a parent is missing; the
        // File is returned either way.
        dir.mkdir();
        return dir;
    }

    /**
     * Creates the folder and its parents; null when it does not exist afterwards.
     */
    public File creatSDDirs(String path) {
        File dir = openSDFile(path);
        dir.mkdirs();
        return dir.isDirectory() ? dir : null;
    }

    public boolean delSDFile(String path) {
        return delFile(openSDFile(path));
    }

    public boolean delSDDir(String path) {
        return delDir(openSDFile(path));
    }

    public boolean delFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    /**
     * Deletes the folder with everything in it.
     */
    public boolean delDir(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        // listFiles gives null when dir is a plain file or cannot be read; in that case only
        // dir.delete() is tried.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    delDir(child);
                } else {
                    // Failures on children are ignored here; they show only when the final delete
                    // of a non-empty folder returns false.
                    child.delete();
                }
            }
        }
        return dir.delete();
    }

    public boolean moveFileTo(File source, File target) {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Returns false when the rename is refused; there is no copy fallback, and the target's
        // folders stay created even then.
        return source.renameTo(target);
    }

    public File openDataFile(String path) {
        // Resolved under the app's private files directory; nothing is created on disk.
        return new File(context.getFilesDir(), path);
    }
}
