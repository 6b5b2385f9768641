// Stand-in for the office backend: the server itself (JDK HTTP server), its routes and its start/stop.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Answers the app's calls on one host and port: paths are the app's own, relative to the root, e.g.
 * "/moas/common/login" for ApiEndPoint.BASE_MOAS_URL = "http://127.0.0.1:PORT/moas/". Each area
 * class adds its routes in register(); a secure route answers "8888" unless the request carries
 * "cookie: TOKEN=<short token>" that the store knows and that has not run out.
 */
public final class StubServer {

    /** One endpoint. It may throw Reply.Failure to answer with an error envelope. */
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    /** A badge number of one function for one user (summed per tab by secure/queryTabCount). */
    public interface BadgeCounter {
        int count(Store.User user);
    }

    /** The text of a back-office page (WorkflowApi's jsp.do) computed for one user from an area's data. */
    public interface PageWriter {
        String write(Store.User user);
    }

    private static final class Route {
        final Handler handler;
        final boolean secure;

        Route(Handler handler, boolean secure) {
            this.handler = handler;
            this.secure = secure;
        }
    }

    private final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, BadgeCounter> badges = new ConcurrentHashMap<>();
    private final Map<String, PageWriter> pages = new ConcurrentHashMap<>();
    /** The IM websocket, on its own port (the JDK server cannot upgrade a connection); ImApi starts it. */
    private WebSocketServer ws;

    private StubServer(String host, int port, String flavor) throws IOException {
        store = Store.load(flavor);
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            private final AtomicInteger n = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server-" + n.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(pool);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                dispatch(exchange);
            }
        });
        AuthApi.register(this);
        ConfigApi.register(this);
        DocumentApi.Data documents = DocumentApi.register(this);
        ScheduleApi.register(this);
        TaskApi.register(this, documents);
        ContactApi.register(this);
        AttendanceApi attendance = AttendanceApi.register(this);
        WorkflowApi.register(this, documents, MeetingApi.register(this), attendance);
        MedicalApi.register(this);
        documents.chatFiles = ImApi.register(this);
        GovApi.register(this);
    }

    /**
     * Starts a server on host and port (0 = any free port), seeded afresh from seed.json, with the UI
     * configuration of the flavor named by the system property stubserver.flavor (default gaoxin).
     */
    public static StubServer start(String host, int port) {
        return start(host, port, System.getProperty("stubserver.flavor", "gaoxin"));
    }

    /** As start(host, port), with the UI configuration (tabs, segments, functions) of the deployment for flavor. */
    public static StubServer start(String host, int port, String flavor) {
        try {
            StubServer server = new StubServer(host, port, flavor);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://host:port/"; the app's moas base is baseUrl() + "moas/". */
    public String baseUrl() {
        return "http://" + http.getAddress().getHostString() + ":" + port() + "/";
    }

    public Store store() {
        return store;
    }

    void websocket(WebSocketServer ws) {
        this.ws = ws;
    }

    /** The IM websocket address the app saves as its websocket setting, "ws://host:port/SmartGA_oa/websocket". */
    public String wsUrl() {
        return "ws://" + http.getAddress().getHostString() + ":" + ws.getPort() + ImApi.WS_PATH;
    }

    public void stop() {
        try {
            ws.stop(0);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        http.stop(0);
        pool.shutdownNow();
    }

    /** A route that needs no session. */
    public void route(String path, Handler handler) {
        routes.put(path, new Route(handler, false));
    }

    /** A route that needs the TOKEN cookie of a live session; call.user() is that session's user. */
    public void secure(String path, Handler handler) {
        routes.put(path, new Route(handler, true));
    }

    public void badge(String fnid, BadgeCounter counter) {
        badges.put(fnid, counter);
    }

    BadgeCounter badge(String fnid) {
        return badges.get(fnid);
    }

    /** The page id's content comes from writer instead of its seed text (its title stays the seed's). */
    public void page(String id, PageWriter writer) {
        pages.put(id, writer);
    }

    PageWriter page(String id) {
        return pages.get(id);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            // The app joins bases and paths with an extra '/' in places (".../SmartGA_lpa//mobile/...").
            String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
            Route route = routes.get(path);
            if (route == null) {
                reply = Reply.status(404, "404", "没有这个接口：" + path);
            } else {
                Call call = new Call(exchange, path, baseUrl());
                if (route.secure) {
                    call.user = store.userForShortToken(call.cookie("TOKEN"));
                }
                reply = route.secure && call.user == null ? Reply.expired() : route.handler.handle(call);
            }
        } catch (Reply.Failure f) {
            reply = f.reply;
        } catch (Exception e) {
            reply = Reply.status(500, "500", String.valueOf(e));
        }
        if (reply.status != 200) {
            System.err.println("stub server: " + reply.status + " " + exchange.getRequestURI());
        }
        try {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            for (Map.Entry<String, String> h : reply.headers.entrySet()) {
                exchange.getResponseHeaders().add(h.getKey(), h.getValue());
            }
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) {
                OutputStream out = exchange.getResponseBody();
                out.write(reply.body);
                out.close();
            }
        } finally {
            exchange.close();
        }
    }

    /** Arguments: host (default 127.0.0.1), port (default 8080), flavor (default gaoxin). Runs until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        String host = args.length > 0 ? args[0] : "127.0.0.1";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        final StubServer server = args.length > 2 ? start(host, port, args[2]) : start(host, port);
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override
            public void run() {
                server.stop();
            }
        }));
        System.out.println("stub server on " + server.baseUrl() + ", IM websocket " + server.wsUrl());
        new CountDownLatch(1).await();
    }
}
