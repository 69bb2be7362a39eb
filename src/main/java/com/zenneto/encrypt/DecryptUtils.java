/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding. The key is the
 * string's bytes in the platform default charset, and the IV comes from the native
 * Encrypt.getAesIV. Exceptions propagate to the caller.
 */
package com.zenneto.encrypt;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密
 *
 */
public class DecryptUtils {

    /**
     * 加密
     *
     */
    public static byte[] encrypt(String key, byte[] cleartext) throws Exception {
        return crypt(Cipher.ENCRYPT_MODE, key.getBytes(), cleartext);
    }

    /**
     * 解密
     *
     */
    public static byte[] decrypt(String key, byte[] encrypt) throws Exception {
        return crypt(Cipher.DECRYPT_MODE, key.getBytes(), encrypt);
    }

    private static byte[] crypt(int mode, byte[] rawKey, byte[] clear) throws Exception {
        // The key must come to 16, 24 or 32 bytes, or init throws.
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        Encrypt encrypt = new Encrypt();
        String StringIv = encrypt.getAesIV();
        byte[] iv = StringIv.getBytes();
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        cipher.init(mode, skeySpec, ivParameterSpec);
        return cipher.doFinal(clear);
    }
}
