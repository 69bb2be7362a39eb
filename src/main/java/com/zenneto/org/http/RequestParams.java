/*
 * Collects request parameters in put order and turns them into a URL-encoded string, skipping file
 * parts. hasFiles lets the sender choose between a plain form and a multipart form. put drops null
 * keys and values, and the two-argument put also drops null streams.
 */
package com.zenneto.org.http;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of a request: sent in the query of a GET, as a form (or multipart form when a File
 * is among them) in a POST.
 */
public class RequestParams {
    /**
     * A LinkedHashMap keeps keys in put order, so the parameter string follows that order. Putting
     * a key again replaces its value but keeps its first position.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    public RequestParams() {
    }

    public void put(String key, Object value) {
        // A null key or value is dropped without notice, so it never shows up as "null" in the
        // output.
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    /**
     * A file part read from stream, sent under fileName.
     */
    public void put(String key, InputStream stream, String fileName) {
        if (key != null && stream != null) {
            params.put(key, new StreamPart(stream, fileName));
        }
    }

    public void remove(String key) {
        params.remove(key);
    }

    Map<String, Object> getParams() {
        return params;
    }

    /**
     * True as soon as any value is a File or a StreamPart, whichever put added it.
     */
    boolean hasFiles() {
        for (Object value : params.values()) {
            if (value instanceof File || value instanceof StreamPart) {
                return true;
            }
        }
        return false;
    }

    /**
     * The non-file parameters, URL-encoded ("a=1&b=2").
     */
    public String getParamString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // File and stream values have no text form here, so they are left out of the encoded
            // string.
            if (entry.getValue() instanceof File || entry.getValue() instanceof StreamPart) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Both key and value are UTF-8 URL-encoded, and a space becomes '+': put("q", "a b")
            // then put("n", 2) gives "q=a+b&n=2".
            sb.append(encode(entry.getKey())).append('=').append(encode(String.valueOf(entry.getValue())));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the raw text; UTF-8 is always present on the platform.
            return s;
        }
    }

    @Override
    public String toString() {
        return getParamString();
    }

    static class StreamPart {
        final InputStream stream;
        final String fileName;

        StreamPart(InputStream stream, String fileName) {
            this.stream = stream;
            this.fileName = fileName;
        }
    }
}
