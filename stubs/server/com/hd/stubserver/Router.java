/*
 * Stand-in for the app's backend (stubs/server): method + path → handler.
 */
package com.hd.stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes relative to a prefix ("/api/" for the app's API, "/" for the face API). A route path may
 * hold {name} segments, read with Request.pathParam. Exact routes win over patterned ones, so
 * "user" and "user/{key}" can both be registered.
 */
public class Router {

    /** One endpoint. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean patterned;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.segments = trim(path).split("/");
            this.handler = handler;
            boolean p = false;
            for (String s : segments) {
                p |= s.startsWith("{");
            }
            this.patterned = p;
        }
    }

    private final String prefix;
    private final List<Route> routes = new ArrayList<>();

    public Router(String prefix) {
        this.prefix = prefix;
    }

    public Router get(String path, Handler h) {
        routes.add(new Route("GET", path, h));
        return this;
    }

    public Router post(String path, Handler h) {
        routes.add(new Route("POST", path, h));
        return this;
    }

    public Router put(String path, Handler h) {
        routes.add(new Route("PUT", path, h));
        return this;
    }

    /** True when the path lies under this router's prefix. */
    boolean covers(String path) {
        return path.startsWith(prefix) || (path + "/").equals(prefix);
    }

    /**
     * The handler for the request, with path parameters filled in; null when no route has the
     * path, or the routes for the path take another method (see {@link #knowsPath}).
     */
    Handler find(Request request) {
        String[] parts = trim(relative(request.path)).split("/");
        Route best = null;
        for (Route r : routes) {
            if (!r.method.equals(request.method) && !("HEAD".equals(request.method) && "GET".equals(r.method))) {
                continue;
            }
            if (matches(r, parts) && (best == null || (best.patterned && !r.patterned))) {
                best = r;
            }
        }
        if (best == null) {
            return null;
        }
        for (int i = 0; i < best.segments.length; i++) {
            String s = best.segments[i];
            if (s.startsWith("{") && s.endsWith("}")) {
                request.pathParams.put(s.substring(1, s.length() - 1), parts[i]);
            }
        }
        return best.handler;
    }

    boolean knowsPath(String path) {
        String[] parts = trim(relative(path)).split("/");
        for (Route r : routes) {
            if (matches(r, parts)) {
                return true;
            }
        }
        return false;
    }

    private String relative(String path) {
        return path.length() >= prefix.length() ? path.substring(prefix.length()) : "";
    }

    private static boolean matches(Route r, String[] parts) {
        if (r.segments.length != parts.length) {
            return false;
        }
        for (int i = 0; i < parts.length; i++) {
            String s = r.segments[i];
            boolean param = s.startsWith("{") && s.endsWith("}");
            if (param ? parts[i].isEmpty() : !s.equals(parts[i])) {
                return false;
            }
        }
        return true;
    }

    private static String trim(String path) {
        int a = 0;
        int b = path.length();
        while (a < b && path.charAt(a) == '/') {
            a++;
        }
        while (b > a && path.charAt(b - 1) == '/') {
            b--;
        }
        return path.substring(a, b);
    }
}
