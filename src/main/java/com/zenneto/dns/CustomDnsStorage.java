/*
 * Saves a custom DNS text as a file in the config directory under BundleConstant.ROOT_DIR, with
 * paths resolved through FileHelper. write reports any failure as false, read returns null on any
 * exception, and hasData checks the file without reading it.
 */
package com.zenneto.dns;

import com.zenneto.bundle.BundleConstant;
import com.zenneto.utils.FileHelper;
import com.zenneto.utils.FileUtil;

import java.io.File;

/**
 * 自定义dns文件读写操作
 */
public class CustomDnsStorage {
    private static final String CONFIG_DIR = BundleConstant.ROOT_DIR + "/config";

    private static final String CUSTOM_DNS_PATH = CONFIG_DIR + "/custom_dns_android";

    private FileHelper fileHelper = new FileHelper();

    public boolean write(String str) {
        boolean res = false;

        try {
            // The config directory is created before the file is opened, so the first write works
            // on a fresh install.
            File path = fileHelper.openSDFile(CONFIG_DIR);
            if (!path.exists()) {
                path.mkdirs();
            }

            File file = fileHelper.openSDFile(CUSTOM_DNS_PATH);
            // getBytes() uses the platform default charset.
            FileUtil.getInstance().writeFile(file, str.getBytes());
            res = true;
        } catch (Exception e) {
        }
        return res;
    }

    public String read() {
        String res = null;
        try {
            File file = fileHelper.openSDFile(CUSTOM_DNS_PATH);
            res = FileUtil.getInstance().readFile(file);
        } catch (Exception e) {
        }

        return res;
    }

    public boolean hasData() {
        File file = fileHelper.openSDFile(CUSTOM_DNS_PATH);
        // An existing but zero-length file counts as having no data.
        return file.exists() && file.length() != 0;
    }
}
