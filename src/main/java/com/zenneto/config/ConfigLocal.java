/*
 * Singleton over one XML file in the app's internal files folder that holds the last fetched
 * configuration. ConfigOnline writes it through the package-private save once a response parses,
 * and getData reads and parses the file again on each call, so each caller gets its own new
 * Document. Both methods synchronize on the instance, so a getData call does not overlap a save.
 * update only starts a fetch, and the listener does nothing because saving happens inside
 * ConfigOnline.
 */
package com.zenneto.config;

import com.zenneto.ui.activity.MyApplication;

import org.w3c.dom.Document;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * The last fetched online configuration, kept in the app's files.
 */
public class ConfigLocal {

    private static final String FILE_NAME = "zenneto_configure.xml";
    private static final ConfigLocal INSTANCE = new ConfigLocal();

    public static ConfigLocal getInstance() {
        return INSTANCE;
    }

    private File file() {
        return new File(MyApplication.getInstance().getFilesDir(), FILE_NAME);
    }

    /**
     * The kept configuration; null before the first fetch.
     */
    public synchronized Document getData() {
        File file = file();
        if (!file.isFile()) {
            return null;
        }
        try {
            FileInputStream in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int read = in.read(data);
            in.close();
            // An empty file counts as no data, and parse returns null for malformed XML, so a
            // damaged copy reads as null just like a missing one.
            return read <= 0 ? null : ConfigOnline.parse(data);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Package-private so that only config classes can replace the copy; the raw response bytes are
     * written as received, not the parsed Document.
     */
    synchronized void save(byte[] xml) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file());
            out.write(xml);
            out.close();
        } catch (Exception e) {
            // keeps the previous copy
        } finally {
            // Closes the stream when write threw before the first close; calling close again after
            // a successful close has no effect on a FileOutputStream.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Fetches the online configuration, which replaces the kept copy.
     */
    public void update() {
        ConfigOnline.getInstance().getConfig(new ConfigOnline.ResponseListener() {
            @Override
            public void onSuccess(Document data) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFail() {
            }
        });
    }
}
