package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * Stand-in for the app's REST backend, which can't be had on this machine: a small HTTP server
 * (the JDK's HttpServer, JSON by Jackson) that serves, under one root URL, the endpoints the app's
 * Retrofit interfaces call: the legacy API of AuthWebServices (PascalCase keys, {Result, Message,
 * RecordCount}), the newer cart, list, product, notification and content services, the account V2
 * and stock-sharing services ({errors, success: {data}}), loyalty, and the Wistia oEmbed and
 * DropInBlog paths that the app also points at this root.
 *
 * Everything lives in memory, seeded from backend-seed.json (test resources, stubs/server-data):
 * logging in checks the password and hands out a token that later calls must send in the
 * Authorization header (legacy: token prefix + token, new services: "Bearer " + token); the cart,
 * lists, addresses, orders, invoices, credits and stock-sharing posts change with the calls.
 * Card payments are declined unless a test calls {@link #approveCardPayments(boolean)}.
 *
 * Tests: {@code String url = BackendStandIn.start();} (a free port of 127.0.0.1; also sets the
 * system property teldevik.backend.url), {@code BackendStandIn.stop();}. Command line:
 * {@code java ... backend.BackendStandIn [port]} (or -Dteldevik.backend.port=...; 0 = a free port).
 */
public final class BackendStandIn {

    public static final String URL_PROPERTY = "teldevik.backend.url";
    static final ObjectMapper M = new ObjectMapper();
    private static BackendStandIn running;

    final Map<String, Route> routes = new HashMap<>();
    final Map<String, ObjectNode> tokens = new ConcurrentHashMap<>();
    /** The last code texted to each mobile number (digits only), as its phone shows it. */
    final Map<String, String> texts = new ConcurrentHashMap<>();
    /** Each call's method and address as received, as a server's access log keeps them. */
    final List<String> accessLog = new java.util.concurrent.CopyOnWriteArrayList<>();
    final ObjectNode db;
    volatile boolean cardApproved;
    int seq = 9000;
    private HttpServer server;

    interface Handler { Object handle(Req r) throws Exception; }

    record Route(boolean auth, Handler h) { }

    /** A failure answered with an HTTP status and the error shape of the called service. */
    static final class Fail extends RuntimeException {
        final int status;
        final String code;
        Fail(int status, String code, String message) { super(message); this.status = status; this.code = code; }
    }

    /** One call: method, path, query and form fields (names without regard to case), body and the caller. */
    static final class Req {
        String method, path, token;
        final Map<String, List<String>> q = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        JsonNode body;
        ObjectNode user, ent;

        String q(String k) { List<String> l = q.get(k); return l == null || l.isEmpty() ? null : l.get(0); }
        String q(String k, String d) { String v = q(k); return v == null ? d : v; }
        List<String> qs(String k) { return q.getOrDefault(k, List.of()); }
        int qi(String k, int d) { try { return Integer.parseInt(q(k).trim()); } catch (Exception e) { return d; } }
        double qd(String k, double d) { try { return Double.parseDouble(q(k).trim()); } catch (Exception e) { return d; } }
        boolean qb(String k) { return "true".equalsIgnoreCase(q(k)); }
        String need(String k) {
            String v = q(k);
            if (v == null || v.isBlank()) throw new Fail(400, "MissingParameter", k + " is required");
            return v;
        }
    }

    BackendStandIn() {
        try (InputStream in = BackendStandIn.class.getResourceAsStream("/backend-seed.json")) {
            if (in == null) throw new IllegalStateException("backend-seed.json is not on the classpath");
            db = (ObjectNode) M.readTree(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Store.prepare(this);
        LegacyApi.register(this);
        OrderTrackingApi.register(this);
        ServiceApi.register(this);
        CheckoutApi.register(this);
        HomeApi.register(this);
        CreditsApi.register(this);
    }

    // ---- start and stop ------------------------------------------------------------------

    /** Port of the last stand-in started in this JVM (0 before the first). */
    private static int lastPort;

    /**
     * Starts a fresh stand-in (seed data as in the file); returns its root URL. It takes the port of
     * the last one when that is free, so the app's URL setting, read once when it starts, stays right.
     */
    public static synchronized String start() {
        stop();
        running = new BackendStandIn();
        String url;
        try { url = running.listen(lastPort); } catch (IllegalStateException taken) { url = running.listen(0); }
        lastPort = running.server.getAddress().getPort();
        System.setProperty(URL_PROPERTY, url);
        return url;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
            System.clearProperty(URL_PROPERTY);
        }
    }

    /** The running stand-in, for tests that change its behaviour. */
    public static synchronized BackendStandIn current() { return running; }

    /** Card payments (checkout, invoice payments) succeed only after a test sets this to true. */
    public void approveCardPayments(boolean approved) { cardApproved = approved; }

    /** The push token last registered for a user (at log in or through user/devicetoken); null for an unknown user. */
    public synchronized String deviceToken(String userName) {
        ObjectNode u = find(db.withArray("contacts"), "UserName", userName);
        return u == null ? null : u.path("DeviceToken").asText(null);
    }

    /** The calls received so far, one "METHOD /path?query" line each, as an access log keeps them. */
    public List<String> accessLog() { return List.copyOf(accessLog); }

    /** The code last texted to {@code mobile} by requestcode; null when none was sent. */
    public String textedCode(String mobile) { return texts.get(mobile.replaceAll("\\D", "")); }

    /** Changes an app setting (mobileappconfig, homescreenconfig), e.g. EnableMaintenanceMode. */
    public synchronized void setConfig(String name, String value) { db.with("config").put(name, value); }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    String listen(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return url();
    }

    public static void main(String[] args) throws Exception {
        BackendStandIn b = new BackendStandIn();
        String url = b.listen(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("teldevik.backend.port", 0));
        System.out.println("Backend stand-in at " + url + " (-D" + URL_PROPERTY + "=" + url + ")");
        if (List.of(args).contains("--smoke") || Boolean.getBoolean("teldevik.backend.smoke")) {
            // one log in through HTTP, so a build can check the stand-in answers
            var c = (java.net.HttpURLConnection) new java.net.URL(url + "AuthenticationService/voltexmobileapi/authentication/loginv2").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write("UserName=nina%40kiwi-sparks.example&Password=Wiring%232026".getBytes(StandardCharsets.UTF_8));
            System.out.println(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
            b.server.stop(0);
            return;
        }
        Thread.currentThread().join();
    }

    // ---- routing -------------------------------------------------------------------------

    void on(String method, String path, Handler h) { routes.put(method + " " + path.toLowerCase(Locale.ROOT), new Route(true, h)); }

    void open(String method, String path, Handler h) { routes.put(method + " " + path.toLowerCase(Locale.ROOT), new Route(false, h)); }

    private void serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = ex.getRequestURI().getPath();
        while (path.startsWith("/")) path = path.substring(1);
        r.path = path.toLowerCase(Locale.ROOT);
        if (r.path.endsWith("/") && !r.path.equals("oembed/") && !r.path.startsWith("v1/json")) r.path = r.path.substring(0, r.path.length() - 1);
        accessLog.add(r.method + " " + ex.getRequestURI());
        fields(r, ex.getRequestURI().getRawQuery());
        byte[] in = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        // A form body (log in, sign up, users, password) is read as more named fields.
        boolean form = type != null && type.startsWith("application/x-www-form-urlencoded");
        if (form) fields(r, new String(in, StandardCharsets.UTF_8));
        int status = 200;
        JsonNode out;
        try {
            if (in.length > 0 && !form) {
                try { r.body = M.readTree(in); } catch (IOException e) { throw new Fail(400, "BadRequest", "The request body is not JSON"); }
            }
            Route route = routes.get(r.method + " " + r.path);
            if (route == null) throw new Fail(404, "NotFound", "No endpoint " + r.method + " /" + path);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (route.auth) authorize(r, auth);
            else try { authorize(r, auth); } catch (Fail anonymous) { r.user = null; r.token = auth; }
            Object res;
            synchronized (this) { res = route.h.handle(r); }
            out = res instanceof JsonNode j ? j : M.valueToTree(res);
        } catch (Fail f) {
            status = f.status;
            out = errorBody(r.path, f);
        } catch (Exception e) {
            status = 500;
            out = errorBody(r.path, new Fail(500, "ServerError", String.valueOf(e)));
        }
        byte[] bytes = M.writeValueAsBytes(out);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** Adds the fields of a query string or form body ("a=1&b=2") to the call's named fields. */
    private static void fields(Req r, String raw) {
        if (raw != null) for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = dec(i < 0 ? kv : kv.substring(0, i)), v = i < 0 ? "" : dec(kv.substring(i + 1));
            r.q.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    /** The token is the header's last word ("Bearer t", a legacy prefix, or the bare token). */
    private void authorize(Req r, String header) {
        ObjectNode user = null;
        if (header != null) {
            String h = header.trim();
            user = tokens.get(h.substring(h.lastIndexOf(' ') + 1));
            if (user == null) for (var e : tokens.entrySet()) if (h.endsWith(e.getKey())) user = e.getValue();
        }
        if (user == null) throw new Fail(401, "Unauthorized", "Authorization has been denied for this request.");
        r.user = user;
        r.ent = (ObjectNode) db.path("entities").path(user.path("EntityCode").asText());
        r.token = header;
    }

    /** The error body each family of services reads. */
    static JsonNode errorBody(String path, Fail f) {
        String code = f.code, msg = f.getMessage();
        if (path.startsWith("communityservice/"))
            return o("errors", List.of(o("code", code, "message", msg, "detail", msg)));
        if (path.startsWith("loyaltyservice/"))
            return o("errors", List.of(o("code", code, "diagnostics", msg, "traceId", UUID.randomUUID().toString())));
        if (path.startsWith("accountservice/account/"))
            return o("errors", List.of(o("statusCode", String.valueOf(f.status), "errorCode", code, "message", msg)));
        if (path.startsWith("v1/json") || path.startsWith("oembed")) return o("message", msg);
        return o("Message", msg, "RecordCount", 0);
    }

    // ---- JSON helpers --------------------------------------------------------------------

    static ObjectNode o(Object... kv) {
        ObjectNode n = M.createObjectNode();
        for (int i = 0; i < kv.length; i += 2) n.set((String) kv[i], node(kv[i + 1]));
        return n;
    }

    static JsonNode node(Object v) { return v instanceof JsonNode j ? j : M.valueToTree(v); }

    static ArrayNode arr(Iterable<?> items) {
        ArrayNode a = M.createArrayNode();
        for (Object i : items) a.add(node(i));
        return a;
    }

    static List<ObjectNode> list(JsonNode array) {
        List<ObjectNode> l = new ArrayList<>();
        for (JsonNode n : array) l.add((ObjectNode) n);
        return l;
    }

    static ObjectNode find(JsonNode array, String key, String value) {
        for (JsonNode n : array) if (n.path(key).asText().equalsIgnoreCase(value)) return (ObjectNode) n;
        return null;
    }

    static boolean remove(JsonNode array, Predicate<JsonNode> which) {
        var it = array.elements();
        boolean any = false;
        while (it.hasNext()) if (which.test(it.next())) { it.remove(); any = true; }
        return any;
    }

    /** A body field by name, without regard to case (the app sends both spellings). */
    static JsonNode f(JsonNode n, String name) {
        if (n == null) return M.missingNode();
        if (n.has(name)) return n.get(name);
        for (var it = n.fieldNames(); it.hasNext(); ) {
            String k = it.next();
            if (k.equalsIgnoreCase(name)) return n.get(k);
        }
        return M.missingNode();
    }

    /** Legacy answer {Result, Message, RecordCount}. */
    static ObjectNode legacy(Object result, String message) {
        int count = result == null ? 0 : result instanceof JsonNode j ? (j.isArray() ? j.size() : 1) : result instanceof List<?> l ? l.size() : 1;
        return o("Result", result, "Message", message, "RecordCount", count);
    }

    /** Legacy answer with lower-case keys {result, message, recordCount}. */
    static ObjectNode small(Object result) {
        int count = result instanceof JsonNode j && j.isArray() ? j.size() : 1;
        return o("result", result, "message", "", "recordCount", count);
    }

    /** New services' answer {success: {data}}. */
    static ObjectNode v2(Object data) { return o("success", o("data", data)); }

    static String now() { return iso(LocalDateTime.now()); }

    /** Date and time as the backend writes them: 2026-12-01T09:30:00. */
    static String iso(LocalDateTime t) { return t.truncatedTo(ChronoUnit.SECONDS).format(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME); }

    String next(String prefix) { return prefix + (++seq); }

    static double money(double v) { return Math.round(v * 100) / 100.0; }
}
