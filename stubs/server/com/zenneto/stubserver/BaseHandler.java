package com.zenneto.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: base of the handlers, one per API interface of com.zenneto.netdata.api. A
 * subclass registers its paths in {@link #register} and answers in the envelope the app's beans
 * read: {"State": 1 (success) | 0 (refused), "Message": ..., "Result": ...}, lists with
 * "PagedProps" (PageCount, Count, PageSize, PageIndex). Field names are the beans' field names.
 */
public abstract class BaseHandler {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    protected final Store store;

    protected BaseHandler(Store store) {
        this.store = store;
    }

    /** Registers this interface's paths with {@code server.route(path, call -> ...)}. */
    protected abstract void register(BackendServer server);

    static Map<String, Object> envelope(int state, String message, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("State", state);
        m.put("Message", message == null ? "" : message);
        if (result != null) {
            m.put("Result", result);
        }
        return m;
    }

    protected static BackendServer.Reply ok(Object result) {
        return BackendServer.Reply.json(200, envelope(1, "", result));
    }

    protected static BackendServer.Reply ok() {
        return ok(null);
    }

    /** A refusal the app shows to the user (State 0 with its message). */
    protected static BackendServer.Reply fail(String message) {
        return BackendServer.Reply.json(200, envelope(0, message, null));
    }

    /** A body that is not an envelope (beans that read their own fields, XML, plain text). */
    protected static BackendServer.Reply raw(Object value) {
        return BackendServer.Reply.json(200, value);
    }

    /**
     * One page of a list: pageIndex counts from 1. The envelope gets the items as Result and the
     * paging as PagedProps.
     */
    protected static BackendServer.Reply page(List<?> all, int pageIndex, int pageSize) {
        int index = Math.max(1, pageIndex);
        int size = pageSize <= 0 ? 20 : pageSize;
        int from = Math.min(all.size(), (index - 1) * size);
        int to = Math.min(all.size(), from + size);
        Map<String, Object> props = obj("PageCount", (all.size() + size - 1) / size, "Count", all.size(),
                "PageSize", size, "PageIndex", index);
        Map<String, Object> m = envelope(1, "", new ArrayList<>(all.subList(from, to)));
        m.put("PagedProps", props);
        return BackendServer.Reply.json(200, m);
    }

    /** Stored picture bytes as the image hosts send them (type from the bytes), or 404 when there are none. */
    protected static BackendServer.Reply picture(byte[] data) {
        if (data == null) {
            return BackendServer.Reply.json(404, envelope(0, "no such picture", null));
        }
        boolean png = data.length > 3 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G';
        boolean gif = data.length > 2 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F';
        return new BackendServer.Reply(200, png ? "image/png" : gif ? "image/gif" : "image/jpeg", data);
    }

    /**
     * The app's photo-show host (HttpURLConfig's host_photoshow, where it shows uploaded pictures)
     * in the environment of the host the call came to: "api.testhost.example" gives
     * "http://photoshow.testhost.example:814", "api-dev.testhost.example" the "-dev" one.
     */
    protected static String photoShow(Call call) {
        String host = call.host() == null ? "" : call.host();
        return host.endsWith(".testhost.example")
                ? "http://" + host.replaceFirst("^[a-z0-9]+", "photoshow") + ":814" : "http://" + host;
    }

    /** The app sends an uploaded image's Src (a path on the photo-show host); lists show its full address there. */
    protected static String address(Call call, String src) {
        return src.startsWith("/") ? photoShow(call) + src : src;
    }

    /** An ordered JSON object from key, value pairs. */
    protected static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    /** Lower-case hex MD5 of the UTF-8 text, as the app's md5 fields. */
    protected static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
