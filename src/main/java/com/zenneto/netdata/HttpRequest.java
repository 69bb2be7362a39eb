/*
 * Sends a multipart/form-data POST over HttpURLConnection that carries text fields and file parts,
 * and returns the response body as a UTF-8 string. uploadFiles first adds up the body size from
 * the same header strings it later writes. It then opens the connection with that Content-Length
 * and streams the text head, each file part and the closing boundary before reading the reply.
 * Progress goes to an optional SendListener through notifyWriteLen. The conn field lets interrupt
 * reach the current upload, and isBusy reports that one is running. The counters, conn and isBusy
 * are per instance and are reset by each call, so overlapping uploads on one instance would share
 * them.
 */
package com.zenneto.netdata;

import com.zenneto.config.Configure;
import com.zenneto.data.UploadFileInfo;
import com.zenneto.ui.activity.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class HttpRequest {
    private static final int DEFAULT_SOCKET_BUFFER_SIZE = 8192;
    private static final int DEFAULT_SOCKET_READ_SIZE = 1024;
    /**
     * Separator written before every part; it must match the boundary named in the Content-Type
     * header set in getHttpConnection.
     */
    private static final String BOUNDARY = "---------------------------7da2137580612";
    /**
     * Closing delimiter that ends the multipart body; its bytes are counted in the Content-Length.
     */
    private static final String END_LINE = "--" + BOUNDARY + "--\r\n";
    private static final String ENTER = "\r\n";

    private HttpURLConnection conn;
    private SendListener listener;
    /**
     * writeLen counts all file bytes written so far and countLen only those since the last
     * progress report; pureDataLength is the file bytes alone, without part headers, and is the
     * progress denominator.
     */
    private int writeLen;
    private int countLen;
    private int pureDataLength;
    private boolean isBusy;

    /**
     * Returns the response body only on HTTP 200; any other status throws a RuntimeException, and
     * I/O failures propagate to the caller.
     */
    public String uploadFiles(String url, Map<String, String> param, List<UploadFileInfo> files) throws Exception {
        int size = 0;
        pureDataLength = 0;
        writeLen = 0;
        countLen = 0;
        // Each file adds its part header, its raw data length, and 2 for the CRLF written after
        // the data.
        if (files != null && files.size() > 0) {
            for (UploadFileInfo file : files) {
                size += getFileEntity(file).getBytes("utf-8").length;
                // File-backed parts are sized by the file length and in-memory parts by their byte
                // array, matching the stream that writeFileData picks.
                if (file.getFileInputStream() != null) {
                    size += file.getFile().length();
                    pureDataLength += file.getFile().length();
                } else {
                    size += file.getData().length;
                    pureDataLength += file.getData().length;
                }
                size += 2;
            }
        }
        String head = getTextEntity(param);
        // Content-Length is the text head, plus every file part, plus the END_LINE bytes, with
        // nothing else written to the body.
        size += head.getBytes().length + END_LINE.getBytes().length;
        HttpURLConnection conn = getHttpConnection(url, size);
        // Kept so that interrupt can disconnect this upload.
        this.conn = conn;
        OutputStream out = null;
        try {
            out = conn.getOutputStream();
            out.write(head.getBytes());
            if (files != null && files.size() > 0) {
                for (UploadFileInfo file : files) {
                    out.write(getFileEntity(file).getBytes());
                    writeFileData(out, file);
                    out.write(ENTER.getBytes());
                }
            }
            out.write(END_LINE.getBytes());
            // getResponseCode blocks until the server replies, after the whole body has been
            // written.
            if (conn.getResponseCode() != 200) {
                throw new RuntimeException("请示  " + url + " 失败!\r\nCode = " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            String res = read2String(in);
            return res;
        } finally {
            // isBusy returns to false once the upload ends, whether it succeeded or failed.
            isBusy = false;
            // File streams are closed again here so they are released even when writing fails
            // before writeFileData reaches its own close.
            if (files != null) {
                for (UploadFileInfo file : files) {
                    if (file.getFileInputStream() != null) {
                        try {
                            file.getFileInputStream().close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            conn.disconnect();
        }
    }

    /**
     * Disconnects the connection of the latest upload and does nothing before the first one; the
     * field is not cleared after an upload ends.
     */
    public void interrupt() {
        if (conn != null) {
            conn.disconnect();
        }
    }

    public boolean isBusy() {
        return isBusy;
    }

    /**
     * Reports when all file bytes are written or when the bytes since the last report reach a
     * tenth of the total, passing that unreported fraction rather than a running total. Example:
     * 100000 file bytes in 8192-byte chunks give no report after the first chunk, then
     * 16384/100000 = 0.16384 after the second, and countLen resets to 0. Without a listener the
     * counters never move.
     */
    private void notifyWriteLen(int len) {
        if (listener == null) {
            return;
        }
        writeLen += len;
        countLen += len;
        if (writeLen >= pureDataLength || countLen * 10 >= pureDataLength) {
            listener.onProgress(countLen / (float) pureDataLength);
            countLen = 0;
        }
    }

    /**
     * Copies the part's data in 8 KB chunks, reports each chunk for progress, and closes the
     * source stream once it is exhausted.
     */
    private void writeFileData(OutputStream out, UploadFileInfo file) throws IOException {
        int count = 0;
        byte[] data = new byte[DEFAULT_SOCKET_BUFFER_SIZE];
        if (file.getFileInputStream() != null) {
            while ((count = file.getFileInputStream().read(data, 0, DEFAULT_SOCKET_BUFFER_SIZE)) != -1) {
                out.write(data, 0, count);
                notifyWriteLen(count);
            }
            file.getFileInputStream().close();
        } else {
            while ((count = file.getByteArrayInputStream().read(data, 0, DEFAULT_SOCKET_BUFFER_SIZE)) != -1) {
                out.write(data, 0, count);
                notifyWriteLen(count);
            }
            file.getByteArrayInputStream().close();
        }
    }

    /**
     * Builds the header for one file part: the boundary line, Content-Disposition with field and
     * file name, Content-Type, and the blank line before the data. uploadFiles both measures and
     * writes this same string.
     */
    private String getFileEntity(UploadFileInfo file) {
        String disposition = "Content-Disposition: form-data;name=\"" + file.getParameterName() + "\";filename=\"" + file.getFileName() + "\"\r\n";
        String contentType = "Content-Type: " + file.getContentType() + "\r\n\r\n";
        String res = "--" + BOUNDARY + "\r\n" + disposition + contentType;
        return res;
    }

    /**
     * Builds one part per entry: boundary, name header, blank line, value and CRLF; a null or
     * empty map yields an empty head.
     */
    private String getTextEntity(Map<String, String> textEntity) {
        StringBuilder head = new StringBuilder();
        if (textEntity != null && !textEntity.isEmpty()) {
            for (Object o : textEntity.entrySet()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) o;
                head.append("--").append(BOUNDARY).append("\r\n");
                head.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n");
                head.append(entry.getValue()).append("\r\n");
            }
        }
        return head.toString();
    }

    private HttpURLConnection getHttpConnection(String url, int fileLength) throws IOException {
        URL urla = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) urla.openConnection();
        // Marks the instance busy as soon as the connection exists; uploadFiles clears the flag in
        // its finally block.
        isBusy = true;
        conn.setConnectTimeout(20000);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        conn.setRequestProperty("Content-Length", "" + fileLength);
        conn.setRequestProperty("Connection", " Keep-Alive");
        // The Host header holds only the host in release builds or when the URL has no explicit
        // port, and host:port otherwise.
        conn.setRequestProperty("HOST", Configure.getInstance().isReleaseVersion() || urla.getPort() == -1 ? urla.getHost() : urla.getHost() + ":" + urla.getPort());
        // Sends the application's access token as a cookie with the request.
        conn.setRequestProperty("Cookie", "TC108INFO=UINFO=" + MyApplication.getInstance().getAccessToken());
        // Enables the request body that uploadFiles writes.
        conn.setDoOutput(true);
        return conn;
    }

    /**
     * Reads to end of stream in 1 KB chunks, closes the stream, and decodes the bytes as UTF-8.
     */
    private String read2String(InputStream in) throws Exception {
        byte[] data = new byte[DEFAULT_SOCKET_READ_SIZE];
        int count = 0;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        while ((count = in.read(data, 0, DEFAULT_SOCKET_READ_SIZE)) != -1) {
            output.write(data, 0, count);
        }
        output.close();
        in.close();
        String res = new String(output.toByteArray(), "UTF-8");
        return res;
    }

    public void setSendListner(SendListener listener) {
        this.listener = listener;
    }

    /**
     * Receives a fraction of pureDataLength as computed in notifyWriteLen.
     */
    public interface SendListener {
        void onProgress(float percent);
    }

}
