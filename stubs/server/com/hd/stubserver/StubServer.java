/*
 * Stand-in for the app's backend (stubs/server): the real server can't be had, so this small
 * in-memory server plays it, and the outside services the app calls (the face API, the IM
 * service), for tests and runs.
 */
package com.hd.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HttpServer for everything: the app's API under {@link #API_PREFIX}, the face API
 * (oauth/2.0/token, rest/2.0/face/...) and the IM service (im/...) at the root, and media files
 * (uploads, ads) on every other path. The example hosts of the app's URLs reach it through the
 * hosts file next to this source tree (-Djdk.net.hosts.file=stubs/server/hosts).
 *
 * <pre>
 *   StubServer server = new StubServer();
 *   server.start(80);
 *   server.store().addAd(1, "/ads/start.jpg", "http://app.example/activity", 3);
 *   server.putMedia("/ads/start.jpg", jpegBytes, "image/jpeg");
 *   ...
 *   server.stop();
 * </pre>
 */
public class StubServer {

    /** Path prefix of the app's API; the app's base URL is http://api.example/api/. */
    public static final String API_PREFIX = "/api/";
    /** The API's public base, for links the server sends (e.g. in mails). */
    public static final String PUBLIC_API_BASE = "http://api.example" + API_PREFIX;
    /** Base URL of the face API as the app calls it. */
    public static final String FACE_API_BASE = "http://aip.example/";
    /** The request signature of CommonDataInterceptor is the MD5 of these with rand_str and timestamp. */
    static final String APP_ID = "YOUR_APP_ID";
    static final String APP_SECRET = "YOUR_APP_SECRET";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store;
    private final Router api = new Router(API_PREFIX);
    private final Router face = new Router("/");
    private HttpServer server;
    private ExecutorService executor;

    public StubServer() {
        this(new Store());
    }

    public StubServer(Store store) {
        this.store = store;
        AdApi.install(api, store);
        // Before AccountApi: its GET user (the own profile with the Me tab's follow counts) is the one routed.
        MeApi.install(api, store);
        AccountApi.install(api, store);
        RegionApi.install(api);
        UploadApi.install(api, store);
        SocialApi.install(api, store);
        OnlineApi.install(api, store);
        PostApi.install(api, store);
        DetailApi.install(api, store);
        PublishApi.install(api, store);
        MessageApi.install(api, store);
        FaceApi.install(face, store);
        ImApi.install(face, store);
    }

    public Store store() {
        return store;
    }

    /** Serves bytes at a path on every host, e.g. putMedia("/ads/a.jpg", bytes, "image/jpeg"). */
    public void putMedia(String path, byte[] bytes, String contentType) {
        store.putMedia(path, bytes, contentType);
    }

    /** Starts listening on all interfaces; port 0 picks a free one (see {@link #port()}). */
    public synchronized StubServer start(int port) throws IOException {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        server = HttpServer.create(new InetSocketAddress(port), 64);
        server.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        System.out.println("[stub-server] listening on port " + port());
        return this;
    }

    public synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /** Runs the server until killed: port from the first argument, 80 by default. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        new StubServer().start(port);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = Request.read(exchange);
            reply = dispatch(request);
        } catch (Exception e) {
            e.printStackTrace();
            // HTTP 500, not code 500 in the body: the app's CallBack sends body code 500 to success.
            reply = Reply.text(500, "text/plain; charset=utf-8", "server error: " + e);
        }
        write(exchange, reply);
    }

    Reply dispatch(Request request) throws Exception {
        String path = request.path;
        if (api.covers(path)) {
            Router.Handler h = api.find(request);
            if (h == null) {
                return api.knowsPath(path) ? Reply.bytes(405, "text/plain", new byte[0])
                        : Reply.text(404, "application/json; charset=utf-8", "{\"code\":404,\"msg\":\"接口不存在\"}");
            }
            if (!signatureOk(request)) {
                return Reply.fail(Reply.BAD_SIGN, "签名错误");
            }
            synchronized (store) {
                return h.handle(request);
            }
        }
        Router.Handler h = face.find(request);
        if (h != null) {
            synchronized (store) {
                return h.handle(request);
            }
        }
        if ("GET".equals(request.method) || "HEAD".equals(request.method)) {
            Store.Media m = store.media(path);
            if (m != null) {
                return Reply.bytes(200, m.contentType, m.bytes);
            }
        }
        return Reply.text(404, "text/plain; charset=utf-8", "not found: " + path);
    }

    /**
     * CommonDataInterceptor signs each call: sign = md5("appid=..&appsecret=..&rand_str=..&timestamp=..").
     * A request without sign (a test, a mail link) passes; a wrong one does not.
     */
    private static boolean signatureOk(Request r) {
        String sign = r.query.get("sign");
        if (sign == null) {
            return true;
        }
        return md5Hex("appid=" + APP_ID + "&appsecret=" + APP_SECRET + "&rand_str="
                + r.query.get("rand_str") + "&timestamp=" + r.query.get("timestamp")).equalsIgnoreCase(sign);
    }

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    static String md5Hex(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(HttpExchange exchange, Reply reply) throws IOException {
        byte[] body;
        String type;
        if (reply.envelope) {
            JsonObject o = new JsonObject();
            o.addProperty("code", reply.code);
            o.addProperty("msg", reply.msg);
            if (reply.data != null) {
                o.add("data", GSON.toJsonTree(reply.data));
            }
            body = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else if (reply.raw != null) {
            body = reply.raw;
            type = reply.contentType;
        } else {
            body = GSON.toJson(reply.data).getBytes(StandardCharsets.UTF_8);
            type = reply.contentType;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
        exchange.sendResponseHeaders(reply.status, head ? -1 : (body.length == 0 ? -1 : body.length));
        if (!head && body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
