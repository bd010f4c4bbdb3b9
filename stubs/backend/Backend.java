/*
 * Stand-in for the app's eight servers (https://api-service.example/5.8/, gps-api, ppob,
 * service-api, smart-api, smart-auth, webchat, webview; see di2/*Provider and *ApiFactory).
 * One HTTPS server on 127.0.0.1:443 routes by the Host header and the base path. The host names
 * reach it through the hosts file stubs/backend/hosts (-Djdk.net.hosts.file) and its certificate
 * (target/backend/backend.p12, made by the build) is trusted through -Djavax.net.ssl.trustStore.
 * State lives in memory (Store); reference data comes from stubs/backend/seed.json.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** Host name → base path of that server, as the app's Retrofit base URLs give them. */
    static final Map<String, String> BASES = new LinkedHashMap<>();
    static {
        BASES.put("api-service.example", "/5.8/");
        BASES.put("gps-api.example", "/");
        BASES.put("ppob.example", "/");
        BASES.put("service-api.example", "/");
        BASES.put("smart-api.example", "/api/v1/");
        BASES.put("smart-auth.example", "/api/v1/");
        BASES.put("webchat.example", "/");
        BASES.put("webview.example", "/");
    }
    // The server is kept once per JVM (Robolectric may load this class in several sandboxes);
    // the handler of the sandbox that called start() last serves its own Store.
    private static final String SERVER_KEY = "backend.server.instance";
    private static final String HANDLER_KEY = "backend.server.handler";
    private static final List<Route> ROUTES = new ArrayList<>();
    private static final HttpHandler HANDLER = Backend::handle;
    static volatile Store store;

    private Backend() {
    }

    /** Starts the server in this JVM if it is not up, and makes this class's state the one served. */
    public static synchronized void start() {
        if (store == null) {
            store = new Store();
            ApiRoutes.register();
            MoreRoutes.register();
        }
        Properties props = System.getProperties();
        synchronized (props) {
            HttpServer server = (HttpServer) props.get(SERVER_KEY);
            if (server == null) {
                server = create();
                props.put(SERVER_KEY, server);
            }
            if (props.get(HANDLER_KEY) != HANDLER) {
                try {
                    server.removeContext("/");
                } catch (IllegalArgumentException none) {
                    // no context yet
                }
                server.createContext("/", HANDLER);
                props.put(HANDLER_KEY, HANDLER);
            }
        }
    }

    /** Forgets everything the app sent: back to the seed data. */
    public static synchronized void reset() {
        start();
        store = new Store();
    }

    /** "METHOD host/path" of every request received since the last reset, in order. */
    public static List<String> requests() {
        start();
        synchronized (store) {
            return new ArrayList<>(store.requests);
        }
    }

    /**
     * What was only stored: kind is "coordinate", "device", "log", "diagnose", "call", "vote",
     * "mail" (password reset mails), "next-campaign" or "mart-assign".
     */
    public static List<JsonObject> received(String kind) {
        start();
        synchronized (store) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : store.inbox(kind)) {
                list.add(o.deepCopy());
            }
            return list;
        }
    }

    /** The driver profile as GET profile answers it, or null for an unknown e-mail. */
    public static JsonObject account(String email) {
        start();
        synchronized (store) {
            Store.Driver d = store.drivers.get(email.toLowerCase(Locale.ROOT));
            return d == null ? null : store.profile(d);
        }
    }

    /** A copy of the driver's evaluations as the server keeps them (photos, odometer, status). */
    public static List<JsonObject> evaluations(String email) {
        start();
        synchronized (store) {
            List<JsonObject> copies = new ArrayList<>();
            for (JsonObject e : store.drivers.get(email.toLowerCase(Locale.ROOT)).evaluations) {
                copies.add(e.deepCopy());
            }
            return copies;
        }
    }

    /** The operators ask for the stickers back: the driver's open evaluation becomes a removal report. */
    public static void requireRemoval(String email) {
        start();
        synchronized (store) {
            for (JsonObject e : store.drivers.get(email.toLowerCase(Locale.ROOT)).evaluations) {
                if (ApiRoutes.open(e)) {
                    e.addProperty("must_remove", true);
                }
            }
        }
    }

    /** Makes every access token handed out so far answer 401 (expired); refresh tokens still work. */
    public static void expireTokens() {
        start();
        synchronized (store) {
            for (Store.Session s : store.sessions.values()) {
                s.expired = true;
            }
        }
    }

    /** Revokes the driver's tokens: their requests answer 403 and refresh fails. */
    public static void revoke(String email) {
        start();
        synchronized (store) {
            for (Store.Session s : store.sessions.values()) {
                if (s.driver.email.equalsIgnoreCase(email)) {
                    s.revoked = true;
                }
            }
        }
    }

    /** Operations publish a broadcast (voting options may be empty); returns its id. */
    public static int broadcast(String title, String description, String... votingOptions) {
        start();
        synchronized (store) {
            return store.broadcast(title, description, Arrays.asList(votingOptions));
        }
    }

    /** Operations publish a news item under a category for the content widget and news feed. */
    public static void publishNews(String category, String title, String link) {
        start();
        synchronized (store) {
            store.news(category, title, link);
        }
    }

    /** Operations put qty of a product (unit price in currency) into the driver's mart box. */
    public static void restock(String email, String product, int qty, int price) {
        start();
        synchronized (store) {
            store.restock(store.drivers.get(email.toLowerCase(Locale.ROOT)), product, qty, price);
        }
    }

    /** A passenger orders from the driver's box; returns the order_uuid (status "pending"). */
    public static String placeOrder(String email, String product, int qty, String paymentMethod) {
        start();
        synchronized (store) {
            return store.placeOrder(store.drivers.get(email.toLowerCase(Locale.ROOT)), product, qty, paymentMethod);
        }
    }

    /**
     * The billing side confirms a PPOB (OVO) transaction as paid; until then it stays PENDING.
     * For tests only.
     */
    public static void markPpobPaid(String transactionId) {
        start();
        synchronized (store) {
            MoreRoutes.markPaid(store, transactionId);
        }
    }

    /** Transaction ids of the driver's PPOB payments, newest first. */
    public static List<String> ppobTransactions(String email) {
        start();
        synchronized (store) {
            List<String> ids = new ArrayList<>();
            for (JsonObject o : store.drivers.get(email.toLowerCase(Locale.ROOT)).ppob) {
                if (o.has("_trx")) {
                    ids.add(o.getAsJsonObject("_trx").get("transaction_id").getAsString());
                }
            }
            return ids;
        }
    }

    /** Operations end the driver's approved campaign: the driver has no assignment (idle) after it. */
    public static void endCampaign(String email) {
        start();
        synchronized (store) {
            for (JsonObject a : store.drivers.get(email.toLowerCase(Locale.ROOT)).assignments) {
                if (a.get("status").getAsString().equals("approved")) {
                    a.addProperty("status", "completed");
                }
            }
        }
    }

    // ---------------------------------------------------------------- server

    private static HttpServer create() {
        String file = System.getProperty("javax.net.ssl.trustStore", "target/backend/backend.p12");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        final HttpServer[] made = new HttpServer[1];
        final Exception[] failed = new Exception[1];
        // Started from a daemon thread so that the server's own threads are daemons too.
        Thread starter = new Thread(() -> {
            try (InputStream in = new FileInputStream(file)) {
                KeyStore keys = KeyStore.getInstance("PKCS12");
                keys.load(in, password);
                KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
                kmf.init(keys, password);
                // The first provider's TLS (Conscrypt under Robolectric: the JDK's own engine then
                // fails on Conscrypt's EC parameters); one engine made now settles its set-up.
                SSLContext tls = SSLContext.getInstance("TLS");
                tls.init(kmf.getKeyManagers(), null, null);
                tls.createSSLEngine();
                HttpsServer server = bind();
                server.setHttpsConfigurator(new HttpsConfigurator(tls));
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "backend");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
                made[0] = server;
            } catch (Exception e) {
                failed[0] = e;
            }
        }, "backend-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (made[0] == null) {
            throw new IllegalStateException("backend stand-in did not start (key store " + file + ")", failed[0]);
        }
        return made[0];
    }

    /** Binds 127.0.0.1:443, waiting (up to 10 minutes) while another run on this machine holds it. */
    private static HttpsServer bind() throws Exception {
        for (int tries = 0; ; tries++) {
            try {
                return HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            } catch (java.net.BindException busy) {
                if (tries == 1200) {
                    throw busy;
                }
                if (tries == 0) {
                    System.err.println("backend stand-in: 127.0.0.1:443 is in use, waiting for it");
                }
                Thread.sleep(500);
            }
        }
    }

    private static void handle(HttpExchange ex) {
        try {
            Resp resp;
            Store s = store;
            synchronized (s) {
                resp = dispatch(ex, s);
            }
            ex.getResponseHeaders().set("Content-Type", resp.type);
            ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
            if (resp.body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(resp.body);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static Resp dispatch(HttpExchange ex, Store s) throws Exception {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
        String rawPath = ex.getRequestURI().getRawPath();
        String method = ex.getRequestMethod();
        s.requests.add(method + " " + host + rawPath);
        String base = BASES.get(host);
        if (base == null || !(rawPath + "/").startsWith(base)) {
            return Resp.json(404, Store.error(404, "Unknown host or path", null));
        }
        String path = rawPath.length() <= base.length() ? "" : rawPath.substring(base.length());
        path = path.replaceAll("/+$", "");
        try {
            for (Route r : ROUTES) {
                if (!r.method.equals(method) || !(r.host.equals(host) || r.host.equals("*"))) {
                    continue;
                }
                Matcher m = r.pattern.matcher(path);
                if (m.matches()) {
                    Req req = new Req(ex, host, path, m, readAll(ex.getRequestBody()));
                    Object out = r.handler.handle(req, s);
                    return out instanceof Resp ? (Resp) out : Resp.json(200, (JsonElement) out);
                }
            }
            return Resp.json(404, Store.error(404, "Not found", null));
        } catch (Fail f) {
            return Resp.json(f.status, Store.error(f.status, f.getMessage(), f.errors));
        } catch (RuntimeException e) {
            e.printStackTrace();
            return Resp.json(500, Store.error(500, "Server error: " + e, null));
        }
    }

    /** Adds a route; path segments written {x} match one segment, read back with Req.param(i). */
    static void on(String host, String method, String path, Handler handler) {
        String regex = Pattern.quote(path).replaceAll("\\{[A-Za-z_]+\\}", "\\\\E([^/]+)\\\\Q");
        ROUTES.add(new Route(host, method, Pattern.compile(regex), handler));
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    interface Handler {
        Object handle(Req r, Store s) throws Exception;
    }

    private static final class Route {
        final String host;
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String host, String method, Pattern pattern, Handler handler) {
            this.host = host;
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    /** An error answer: status, message and the field errors ErrorMdl.data carries. */
    static final class Fail extends RuntimeException {
        final int status;
        final List<String> errors;

        Fail(int status, String message, List<String> errors) {
            super(message);
            this.status = status;
            this.errors = errors;
        }

        Fail(int status, String message) {
            this(status, message, null);
        }
    }

    static final class Resp {
        final int status;
        final String type;
        final byte[] body;

        Resp(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Resp json(int status, JsonElement body) {
            return new Resp(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        static Resp html(String html) {
            return new Resp(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One request: headers, query, path parameters and the body read as JSON, form or multipart. */
    static final class Req {
        final String host;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> fields = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final byte[] body;
        JsonObject json;
        private final HttpExchange ex;
        private final Matcher match;

        Req(HttpExchange ex, String host, String path, Matcher match, byte[] body) throws Exception {
            this.ex = ex;
            this.host = host;
            this.path = path;
            this.match = match;
            this.body = body;
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                parseForm(rawQuery, query);
            }
            String type = String.valueOf(header("Content-Type")).toLowerCase(Locale.ROOT);
            if (type.startsWith("multipart/")) {
                Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(header("Content-Type"));
                if (b.find()) {
                    parseMultipart(b.group(1));
                }
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), fields);
            } else if (body.length > 0) {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    json = e.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> f : json.entrySet()) {
                        if (f.getValue().isJsonPrimitive()) {
                            fields.put(f.getKey(), f.getValue().getAsString());
                        }
                    }
                }
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String param(int i) {
            return match.group(i);
        }

        /** A form, multipart or top-level JSON value, trimmed; null when absent or blank. */
        String f(String name) {
            String v = fields.get(name);
            return v == null || v.trim().isEmpty() ? null : v.trim();
        }

        /** The "payload" object of a smart-api body ({"payload": {...}}). */
        JsonObject payload() {
            JsonElement p = json == null ? null : json.get("payload");
            if (p == null || !p.isJsonObject()) {
                throw new Fail(422, "The payload field is required.", List.of("The payload field is required."));
            }
            return p.getAsJsonObject();
        }

        /** The bearer token of the Authorization header, or "". */
        String bearer() {
            String auth = header("Authorization");
            return auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        }

        private static void parseForm(String text, Map<String, String> into) throws Exception {
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        // Parts are split on the boundary; a part whose Content-Disposition carries a filename is
        // a file (the app writes it as name="ktp_image"; filename="ktpImage.jpg").
        private void parseMultipart(String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd > 0 && headEnd < next) {
                    String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                    byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                    Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                    if (name.find()) {
                        if (head.contains("filename=")) {
                            files.put(name.group(1), content);
                        } else {
                            fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                        }
                    }
                }
                pos = next;
            }
        }

        private static int indexOf(byte[] data, byte[] what, int from) {
            outer:
            for (int i = from; i <= data.length - what.length; i++) {
                for (int j = 0; j < what.length; j++) {
                    if (data[i + j] != what[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    static File seedFile() {
        String hosts = System.getProperty("jdk.net.hosts.file");
        File beside = hosts == null ? null : new File(new File(hosts).getParentFile(), "seed.json");
        return beside != null && beside.isFile() ? beside : new File("stubs/backend/seed.json");
    }
}
