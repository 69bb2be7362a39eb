package com.zenneto.config;

import android.os.Environment;

import com.zenneto.bundle.BundleConstant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Small text files kept under a folder of the external storage (the app's root folder unless
 * setRootDir names another), one value per file.
 */
public class ConfigFile {
    private String rootDir = BundleConstant.ROOT_DIR;

    public void setRootDir(String rootDir) {
        this.rootDir = rootDir;
    }

    private File file(String name) {
        return new File(new File(Environment.getExternalStorageDirectory(), rootDir), name);
    }

    /**
     * The file's text, or null when it is missing or unreadable.
     */
    public String read(String name) {
        File file = file(name);
        if (!file.isFile()) {
            return null;
        }
        try {
            FileInputStream in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int read = in.read(data);
            in.close();
            return new String(data, 0, Math.max(read, 0), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public boolean write(String name, String value) {
        File file = file(name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * True when the file exists and holds something.
     */
    public boolean isFileValid(String name) {
        File file = file(name);
        return file.isFile() && file.length() > 0;
    }
}
