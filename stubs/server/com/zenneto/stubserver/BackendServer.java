package com.zenneto.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

/**
 * Backend stand-in: a small working replacement of the app's own servers (com.zenneto.netdata.api.*),
 * listening on the loopback address. One handler class per API interface registers its paths here;
 * all of them share one in-memory {@link Store}.
 * <p>
 * The app reaches it through a setting, not a code change: environment type 2 (test) makes every
 * host of HttpURLConfig a plain-http *.testhost.example address, and the JVM proxy properties
 * http.proxyHost/http.proxyPort (see {@link #pointJvmAtThis()}) send those requests here. A proxied
 * request carries its absolute URL, so the handlers still see which host was asked.
 */
public class BackendServer {

    private final Store store;
    private final Map<String, Route> routes = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private HttpServer http;

    public BackendServer() {
        this(Store.seeded());
    }

    public BackendServer(Store store) {
        this.store = store;
        for (BaseHandler handler : handlers()) {
            handler.register(this);
        }
        // The app's go page (WebViewUrl.GO_URL): every web page off the main domains opens through it; it sends the WebView on to g.
        route("/zt/go.html", call -> call.str("g", "").isEmpty()
                ? Reply.json(400, BaseHandler.envelope(0, "没有要打开的地址", null)) : Reply.redirect(call.str("g")));
    }

    /** The app's API interfaces (com.zenneto.netdata.api.I*API); each may have a handler class named after it. */
    private static final String[] APIS = {"Advertising", "Comment", "Commodity", "Common", "Community", "Coupon",
            "DatingIM", "Friends", "Gift", "IM", "IMGroup", "Login", "Logs", "Media", "MiniGame", "OutsideCity",
            "Praise", "Promotion", "Search", "Security", "Talk", "User", "UserOperation"};

    /**
     * One handler per API interface: ILoginAPI is answered by LoginAPIHandler, and so on (constructor
     * taking the Store); interfaces without one are left out.
     */
    private List<BaseHandler> handlers() {
        List<BaseHandler> list = new ArrayList<>();
        for (String api : APIS) {
            try {
                Class<?> type = Class.forName(BackendServer.class.getPackage().getName() + "." + api + "APIHandler");
                list.add((BaseHandler) type.getConstructor(Store.class).newInstance(store));
            } catch (ClassNotFoundException absent) {
                // no handler: none of this interface's calls are answered
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return list;
    }

    public interface Route {
        Reply answer(Call call) throws Exception;
    }

    void route(String path, Route route) {
        if (routes.put(path, route) != null) {
            throw new IllegalStateException("path registered twice: " + path);
        }
    }

    public Store store() {
        return store;
    }

    /** Starts on the loopback address; port 0 picks a free one. */
    public BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String host() {
        return http.getAddress().getAddress().getHostAddress();
    }

    public void stop() {
        http.stop(0);
    }

    /** Sends the JVM's plain-http requests (the app's test hosts) through this server. */
    public void pointJvmAtThis() {
        System.setProperty("http.proxyHost", host());
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = Call.read(exchange, store);
            Route route = routes.get(call.path());
            // a path registered with a trailing "/" answers every path under it (e.g. icon folders)
            for (Map.Entry<String, Route> e : routes.entrySet()) {
                if (route == null && e.getKey().length() > 1 && e.getKey().endsWith("/")
                        && call.path().toLowerCase().startsWith(e.getKey().toLowerCase())) {
                    route = e.getValue();
                }
            }
            if (route == null) {
                System.err.println("[backend] no handler: " + exchange.getRequestMethod() + " " + call.host() + call.path());
                reply = Reply.json(404, BaseHandler.envelope(0, "no such call", null));
            } else {
                reply = route.answer(call);
            }
        } catch (Call.NotLoggedIn e) {
            reply = Reply.json(401, BaseHandler.envelope(0, "请先登录", null));
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, BaseHandler.envelope(0, String.valueOf(e), null));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        if (reply.location != null) {
            exchange.getResponseHeaders().set("Location", reply.location);
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** An answer: status, content type and body. */
    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        /** Where a redirect sends the client, or null. */
        String location;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8",
                    BaseHandler.GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(String contentType, String text) {
            return new Reply(200, contentType + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        /** A redirect to another address. */
        static Reply redirect(String location) {
            Reply reply = new Reply(302, "text/plain; charset=utf-8", new byte[0]);
            reply.location = location;
            return reply;
        }

        /** A plain round badge of one colour (by its hue), as a PNG. */
        static Reply badge(float hue) {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_ARGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(java.awt.Color.getHSBColor(hue, 0.8f, 0.9f));
            g.fillOval(0, 0, 64, 64);
            g.dispose();
            return png(image);
        }

        /** A picture drawn here, as a PNG. */
        static Reply png(java.awt.image.BufferedImage image) {
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(image, "png", png);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            return new Reply(200, "image/png", png.toByteArray());
        }
    }

    /** Start command: {@code BackendServer [port]} (default 0 = a free port), runs until killed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer server = new BackendServer().start(port);
        System.out.println("backend stand-in on " + server.host() + ":" + server.port()
                + " (app: environment_type=2, -Dhttp.proxyHost=" + server.host()
                + " -Dhttp.proxyPort=" + server.port() + ")");
        System.out.println("seeded users (phone login): " + server.store().describeUsers());
        Thread.currentThread().join();
    }
}
