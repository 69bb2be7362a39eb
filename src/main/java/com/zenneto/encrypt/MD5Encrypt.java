package com.zenneto.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 digests as lowercase hex.
 */
public class MD5Encrypt {

    public static String encrypt(String value) {
        return pureEncryptToString(value);
    }

    /**
     * The hex digest as ASCII bytes (callers use it as a file name); null when value is null.
     */
    public static byte[] pureEncrypt(String value) {
        String hex = pureEncryptToString(value);
        return hex == null ? null : hex.getBytes(StandardCharsets.US_ASCII);
    }

    public static String pureEncryptToString(String value) {
        if (value == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
