package com.zenneto.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * Backend stand-in: one request as a handler sees it. Parameters from the query string, a form body
 * and the top level of a JSON body are merged and looked up case-insensitively (the app sends
 * "SiteID", "siteId" and "SiteId" for the same thing). The caller is known from the token the app
 * sends as cookie TC108INFO ("UINFO=&lt;token&gt;").
 */
public class Call {

    /** Thrown by {@link #user()} when the call carries no valid token; answered with 401. */
    static class NotLoggedIn extends RuntimeException {
    }

    private final String method;
    private final String host;
    private final String path;
    private final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, byte[]> files = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /** Every file part in the order sent, whatever its name (several may share one): file name to content. */
    private final java.util.List<Map.Entry<String, byte[]>> fileParts = new java.util.ArrayList<>();
    private final String body;
    private final Store.User user;
    /** The app's User-Agent: Android/release/app version/site id/okhttp. */
    private String agent = "";

    private Call(String method, String host, String path, String body, Store.User user) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.body = body;
        this.user = user;
    }

    static Call read(HttpExchange exchange, Store store) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
        byte[] bytes = readAll(exchange.getRequestBody());
        String body = new String(bytes, StandardCharsets.UTF_8);
        String token = token(exchange);
        Call call = new Call(exchange.getRequestMethod(), host, uri.getPath(), body,
                token == null ? null : store.userByToken(token));
        call.putForm(uri.getRawQuery());
        String agent = exchange.getRequestHeaders().getFirst("User-Agent");
        call.agent = agent == null ? "" : agent;
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("json")) {
            call.putJson(body);
        } else if (type != null && type.startsWith("multipart/")) {
            call.putMultipart(bytes, type.substring(type.indexOf("boundary=") + "boundary=".length()));
        } else if (!body.isEmpty()) {
            call.putForm(body);
        }
        return call;
    }

    private static String token(HttpExchange exchange) {
        String value = exchange.getRequestHeaders().getFirst("TC108INFO");
        for (String cookies : exchange.getRequestHeaders().getOrDefault("Cookie", java.util.Collections.emptyList())) {
            for (String cookie : cookies.split(";")) {
                int eq = cookie.indexOf('=');
                if (eq > 0 && cookie.substring(0, eq).trim().equals("TC108INFO")) {
                    value = cookie.substring(eq + 1).trim();
                }
            }
        }
        if (value == null) {
            return null;
        }
        value = URLDecoder.decode(value, StandardCharsets.UTF_8);
        return value.startsWith("UINFO=") ? value.substring("UINFO=".length()) : value;
    }

    private void putForm(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void putJson(String json) {
        JsonElement root = json.isEmpty() ? null : JsonParser.parseString(json);
        if (root == null || !root.isJsonObject()) {
            return;
        }
        for (Map.Entry<String, JsonElement> e : ((JsonObject) root).entrySet()) {
            JsonElement v = e.getValue();
            params.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }

    /** Form-data parts: text parts become parameters, file parts go to {@link #file} (the parameter holds the file name). */
    private void putMultipart(byte[] bytes, String boundary) {
        // ISO-8859-1 keeps one char per byte, so file contents survive the split.
        String all = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote("--" + boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name == null) {
                continue;
            }
            byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                files.put(name, data);
                fileParts.add(new java.util.AbstractMap.SimpleEntry<>(fileName, data));
                params.put(name, fileName);
            } else {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    public String method() {
        return method;
    }

    /** The host the app asked for, e.g. "login.testhost.example". */
    public String host() {
        return host;
    }

    public String path() {
        return path;
    }

    public String body() {
        return body;
    }

    /** The content of an uploaded file part, or null. */
    public byte[] file(String name) {
        return files.get(name);
    }

    /** All uploaded file parts (file name to content), in the order sent. */
    public java.util.List<Map.Entry<String, byte[]>> files() {
        return new java.util.ArrayList<>(fileParts);
    }

    /** The parameter, or null when it was not sent. */
    public String str(String name) {
        return params.get(name);
    }

    public String str(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int integer(String name, int def) {
        String v = str(name, null);
        return v == null ? def : (int) Double.parseDouble(v);
    }

    public long number(String name, long def) {
        String v = str(name, null);
        return v == null ? def : (long) Double.parseDouble(v);
    }

    /** All parameters, plus "path", as one record. */
    public Map<String, String> params(String path) {
        Map<String, String> record = new TreeMap<>(params);
        record.put("path", path);
        return record;
    }

    /** The logged-in caller; a call without a valid token is refused (401). */
    public Store.User user() {
        if (user == null) {
            throw new NotLoggedIn();
        }
        return user;
    }

    /** The site the app is set to, as its User-Agent names it (0 when it names none). */
    public int siteId() {
        String[] parts = agent.split("/");
        return parts.length >= 5 && parts[parts.length - 2].matches("\\d+") ? Integer.parseInt(parts[parts.length - 2]) : 0;
    }

    /** The logged-in caller, or null for calls that also serve guests. */
    public Store.User userOrNull() {
        return user;
    }
}
