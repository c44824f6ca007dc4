// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 that answers the app's calls from data.json.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers every path the app calls, whatever host the app named: the app keeps path and query and
 * sends them here. A route is a path suffix ("getAppToken", "topicApi/getTopicList"); the longest
 * suffix that matches wins. State (users, comments, praise, follows, uploads) lives in memory while
 * the server runs, starting from data.json.
 */
public final class StandInServer {

    /** One endpoint. */
    public interface Handler {
        Reply handle(Req r) throws Exception;
    }

    private static final class Route {
        final Handler handler;
        final boolean signed;

        Route(Handler handler, boolean signed) {
            this.handler = handler;
            this.signed = signed;
        }
    }

    private final Map<String, Route> routes = new LinkedHashMap<>();
    final DataStore store;
    final Tokens tokens;
    /** OSS objects put by the app, by path, and their content types. */
    final Map<String, byte[]> objects = new LinkedHashMap<>();
    final Map<String, String> objectTypes = new LinkedHashMap<>();
    /** "METHOD /path?query" of every request served, in order. */
    private final List<String> log = new ArrayList<>();
    private HttpServer http;
    private ExecutorService pool;

    private StandInServer(DataStore store) {
        this.store = store;
        this.tokens = new Tokens(store.config().get("tokenExpiresIn").getAsInt());
        CoreApi.register(this);
        AccountApi.register(this);
        CommentApi.register(this);
        AreaApi.register(this);
        MediaApi.register(this);
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) with the data file found by DataStore.load(). */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(DataStore.load());
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::serve);
        s.pool = Executors.newFixedThreadPool(4);
        s.http.setExecutor(s.pool);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The requests served so far, each as "METHOD /path?query". */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The records of one kind that the server keeps (e.g. "tipOffs"), as JSON text. */
    public String records(String name) {
        synchronized (store) {
            return store.list(name).toString();
        }
    }

    /** Makes every app token handed out so far expired, so the app's next signed call must fetch a new one. */
    public void expireTokens() {
        tokens.expireAll();
    }

    /** An endpoint that needs no app token. */
    void route(String suffix, Handler h) {
        routes.put(suffix, new Route(h, false));
    }

    /** An endpoint the app calls with its app token; without a live token it gets Reply.badToken(). */
    void signed(String suffix, Handler h) {
        routes.put(suffix, new Route(h, true));
    }

    private Route find(String path) {
        String p = path.endsWith("/") && path.length() > 1 ? path.substring(0, path.length() - 1) : path;
        Route best = null;
        int bestLen = -1;
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            String k = e.getKey();
            if ((p.endsWith("/" + k) || p.equals(k)) && k.length() > bestLen) {
                best = e.getValue();
                bestLen = k.length();
            }
        }
        return best;
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        Req r = null;
        try {
            r = new Req(ex);
            synchronized (log) {
                String q = ex.getRequestURI().getRawQuery();
                log.add(r.method + " " + r.path + (q == null ? "" : "?" + q));
            }
            Route route = find(r.path);
            synchronized (store) {
                if (route == null) {
                    reply = MediaApi.fallback(this, r);
                } else if (route.signed && !tokens.valid(r)) {
                    reply = Reply.badToken();
                } else {
                    reply = route.handler.handle(r);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.status(500, "stand-in server error: " + e);
        }
        byte[] body = reply.body(r == null ? url() : r.base());
        ex.getResponseHeaders().set("Content-Type", reply.type);
        if (r != null && r.method.equals("HEAD")) {
            ex.sendResponseHeaders(reply.status, -1);
        } else {
            ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandInServer s = start(port);
        System.out.println("Stand-in backend listening on " + s.url() + "/");
    }
}
