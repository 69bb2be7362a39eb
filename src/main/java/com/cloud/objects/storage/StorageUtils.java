/*
 * Static helpers for files under the app cache root: creating directories and files, writing and
 * reading UTF-8 text from files and assets, copying, and recursive deletion. save and copyFile
 * create any missing parent directories first. Both read paths share one buffer loop that collects
 * all the bytes before decoding them.
 */
package com.cloud.objects.storage;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** 文件存储 */
public class StorageUtils {

    /** 项目缓存根目录 */
    public static File getRootDir() {
        // Delegates to the DirectoryUtils singleton, which also creates the root directory when it
        // is missing.
        return DirectoryUtils.getInstance().getRootDirectory();
    }

    /** 在parent下创建(已存在则直接返回)目录 */
    public static File createDirectory(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * dir下的文件
     *
     * @param isCreate 不存在时是否创建空文件
     */
    public static File getFile(File dir, String name, boolean isCreate) {
        // With isCreate false, this only builds the File object, which may not exist on disk.
        File file = new File(dir, name);
        if (isCreate && !file.exists()) {
            try {
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                // createNewFile leaves an existing file alone. An IOException is swallowed, so
                // callers check exists().
                file.createNewFile();
            } catch (IOException e) {
                // the caller sees the missing file
            }
        }
        return file;
    }

    public static File getFile(File dir, String name) {
        return getFile(dir, name, false);
    }

    /** 以UTF-8写入(覆盖) */
    public static void save(String content, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // FileOutputStream truncates an existing file, and null content produces an empty file.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String read(InputStream in) throws IOException {
        byte[] buffer = new byte[8192];
        // The bytes are collected whole and decoded once at the end, so a multi-byte UTF-8
        // character split across two 8192-byte reads still decodes correctly.
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static String readContent(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return read(in);
        }
    }

    /** 读取assets文件内容，失败返回"" */
    public static String readAssetsFileContent(Context context, String name) {
        // Any failure, including a missing asset or a null context, returns "".
        try (InputStream in = context.getAssets().open(name)) {
            return read(in);
        } catch (Exception e) {
            return "";
        }
    }

    public static void copyFile(File source, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The target is overwritten from its start. Both streams are closed even when a read or
        // write fails, and the exception still propagates.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }

    /** 删除目录下所有内容及目录本身 */
    public static void deleteDirectory(File dir) {
        forceDelete(dir);
    }

    /** 删除文件或整个目录 */
    public static void forceDelete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles returns null for a plain file, which ends the recursion. Children go first
        // because File.delete does not remove a non-empty directory.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                forceDelete(child);
            }
        }
        // The delete result is not checked, so a file that cannot be removed stays without notice.
        file.delete();
    }
}
