/*
 * Computes MD5 digests of UTF-8 strings and of files as 32-character lowercase hex, returning ""
 * instead of throwing for null, missing or unreadable input.
 */
package com.cloud.objects.encryption;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** MD5（32位小写） */
public class Md5Utils {

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Masking turns a signed byte into 0..255 with two digits, e.g. byte -1 becomes "ff",
            // so 16 digest bytes give 32 characters.
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }

    public static String encrypt(String text) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return hex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    /** 文件MD5，文件不存在或读取失败返回"" */
    public static String md5ForFile(File file) {
        // Directories and missing paths fail isFile and return "" before any stream opens.
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            // Reads 8 KB at a time so large files are hashed without loading them whole.
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            return hex(digest.digest());
        } catch (Exception e) {
            return "";
        }
    }
}
