/*
 * Reads an encrypted JSON comment stored at the tail of an APK file, decrypts it with the key from
 * Encrypt, and can look up a single string value in it. From the end of the file backwards, the
 * tail holds the bytes of SIG, two unread bytes, a two-byte little-endian payload length, and the
 * payload before that. read walks this layout backwards. A missing file, a bad length or a
 * decryption error yields null rather than an exception.
 */
package com.zenneto.utils;

import android.util.Log;

import com.zenneto.encrypt.DecryptUtils;
import com.zenneto.encrypt.Encrypt;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * to get comment for assemble
 *
 */
public class CommentTool {
    private static final String CHARSET_NAME = "UTF-8";
    private static final String SIG = "108sq";
    private static final int SHORTLENGTH = 2;

    public static String getApkComment(String filePath) {
        byte[] data = readApkContent(filePath);
        String result = null;
        try {
            String key = new Encrypt().getAesPassword();
            byte[] original = DecryptUtils.decrypt(key, data);
            result = new String(original, CHARSET_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getApkCommentValueByKey(String filePath, String key) {
        String jsonStr = getApkComment(filePath);
        // When no comment could be read or decrypted, null is returned without parsing.
        if (jsonStr == null) return null;
        String value = null;
        try {
            JSONObject json = new JSONObject(jsonStr);
            // getString throws when the key is absent; the exception is caught, so the method
            // returns null in that case.
            value = json.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    private static byte[] read(File file) throws Exception {
        byte[] sig = (SIG).getBytes(CHARSET_NAME);
        RandomAccessFile fileAccess = new RandomAccessFile(file, "r");
        byte[] buf = new byte[SHORTLENGTH];
        // Example: for a 1000-byte file and the 5-byte SIG, to = 1000 - 5 - 4 = 991, so the length
        // is read from bytes 991-992; a length of 100 then places the payload at bytes 891-990.
        long to = fileAccess.length() - sig.length - SHORTLENGTH * 2;
        readFully(fileAccess, to, buf);
        // The length is a signed short, so a stored value above 32767 comes out negative; the
        // array allocation below then throws, and readApkContent turns that into null.
        short commentLen = stream2Short(buf, 0);
        Log.d("CommentSDKA", commentLen + "");
        buf = new byte[commentLen];
        readFully(fileAccess, to - commentLen, buf);
        fileAccess.close();
        return buf;
    }

    private static void readFully(RandomAccessFile raf, long start, byte[] b) throws IOException {
        raf.seek(start);
        raf.readFully(b);
    }

    private static byte[] readApkContent(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        byte[] result = null;
        try {
            result = read(file);
        } catch (Exception e) {
            return null;
        }
        return result;
    }

    /**
     * @param buffer
     * @param index  2byte
     * @return
     */
    private static short stream2Short(byte[] buffer, int index) {
        short result = 0;
        ByteBuffer bb = ByteBuffer.allocate(SHORTLENGTH);
        // Little-endian means buffer[index] is the low byte: the bytes 0x64, 0x00 give 100.
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.put(buffer[index]);
        bb.put(buffer[index + 1]);
        result = bb.getShort(0);
        return result;
    }

    private static byte[] short2Stream(short s) {
        ByteBuffer bb = ByteBuffer.allocate(SHORTLENGTH);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.putShort(s);
        ((Buffer) bb).flip();
        return bb.array();
    }
}
