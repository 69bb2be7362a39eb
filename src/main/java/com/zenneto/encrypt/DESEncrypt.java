/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, turning ciphertext into
 * text through Base64.encode. Key and IV arrive as strings converted to UTF-8 bytes, and the
 * one-argument encrypt supplies the class constants. Both methods catch every exception, print it
 * and return null, so callers must check for null.
 */
package com.zenneto.encrypt;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DESEncrypt
 *
 */

public class DESEncrypt {

    private static final String DES_KEY = "DES_KEY_PLACEHOLDER";        // 只使用前8字节
    private static final String DES_IV = "IV_PLACE";                  // DES_IV长度为8

    public static String encrypt(String value){
        return encrypt(value, DES_KEY, DES_IV);
    }

    /**
     * 加密
     *
     */
    public static String encrypt(String value, String key, String iv) {
        try {
            // DESKeySpec throws if the key has fewer than 8 bytes, which ends in a null result.
            DESKeySpec desKey = new DESKeySpec(key.getBytes("utf-8"));
            // The IV must be exactly 8 bytes, the DES block size, or cipher.init throws.
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes("utf-8"));

            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(desKey);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, securekey, ivParameterSpec);

            return Base64.encode(cipher.doFinal(value.getBytes("utf-8")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解密
     *
     */
    public static String decrypt(String value, String key, String iv) {
        try {
            byte[] src = Base64.decode(value);
            DESKeySpec desKey = new DESKeySpec(key.getBytes("utf-8"));
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes("utf-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(desKey);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, securekey, ivParameterSpec);
            byte[] retByte = cipher.doFinal(src);
            return new String(retByte);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
