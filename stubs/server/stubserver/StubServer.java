/*
 * Replacement server: the stand-in for the app's backend, written for this app. Its real hosts (the
 * API host, the static config host, Aliyun OSS and the file domains) cannot be reached here, so one
 * setting in the app maps every such host to this server, keeping the path. Plain JDK HTTP server on
 * 127.0.0.1, JSON by Gson, everything kept in memory.
 *   /app3_<APPID>/<path>?<query>  the API: signed GET calls, {"code","msg","data"} answers (one class
 *                                 per area: Accounts, AppSettings, ObjectStore, Tasks, AiPpt, Jobs,
 *                                 Templates, Storage, Editor, Orders)
 *   /http_res/...                 the static config host (StaticFiles)
 *   a few fixed pages             the outline stream, the editor service and pages (page())
 *   anything else                 the object store (ObjectStore), which also holds the server's files
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    /** The secret the app signs every call with (AppClient.authParams). */
    static final String SIGN_SECRET = "YOUR_SIGN_SECRET";
    /** The token the app signs with when no user is logged in. */
    static final String GUEST_TOKEN = "1008614";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern API_PATH = Pattern.compile("^/app3_[^/]+(/.*)$");
    /** Files the servers make at start (decks, thumbnails, blank documents), made once per JVM. */
    private static final Map<String, byte[]> MADE = new ConcurrentHashMap<>();

    static {
        System.setProperty("java.awt.headless", "true");
        // POI logs through Log4j 2 without a backend: use its simple logger, quietly
        if (System.getProperty("log4j2.loggerContextFactory") == null) {
            System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        }
    }

    /** An API answer with a non-zero code. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One API call: its parameters and the signed-in user (null when the call carries no u). */
    static final class Call {
        final Map<String, String> params;
        final Accounts.Account user;

        Call(Map<String, String> params, Accounts.Account user) {
            this.params = params;
            this.user = user;
        }

        String opt(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        String need(String key) {
            String v = opt(key);
            if (v.isEmpty()) {
                throw new ApiError(404, "缺少参数：" + key);
            }
            return v;
        }
    }

    interface Handler {
        /** Returns the answer's data (a Map, List, String or number). */
        Object handle(Call call);
    }

    private record Route(boolean needUser, Handler handler) {
    }

    /** A plain HTTP page outside the API (answers the exchange itself). */
    interface PageHandler {
        void handle(HttpExchange ex) throws IOException;
    }

    /** Makes the content of one of the server's files. */
    interface Maker {
        byte[] make() throws IOException;
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, PageHandler> pages = new ConcurrentHashMap<>();
    final Accounts accounts = new Accounts();
    final ObjectStore objects = new ObjectStore();
    final AppSettings settings;
    final StaticFiles statics;
    final Storage storage = new Storage();
    final Orders orders = new Orders(accounts);
    final Editor editor = new Editor();
    final Tasks tasks = new Tasks(this);
    final Jobs jobs = new Jobs(this);
    final AiPpt ai;
    final Templates templates;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        settings = new AppSettings(baseUrl);
        statics = new StaticFiles(baseUrl);
        ai = new AiPpt(this);
        templates = new Templates(this);
        accounts.addRoutes(this);
        objects.addRoutes(this);
        settings.addRoutes(this);
        storage.addRoutes(this);
        orders.addRoutes(this);
        editor.addRoutes(this);
        tasks.addRoutes();
        jobs.addRoutes();
        ai.addRoutes();
        templates.addRoutes(this);
        Handler ok = c -> new HashMap<>();
        route("/user/UserAction", false, ok);
        route("/user/AdUpload", false, ok);
        route("/pub/Usage", false, ok);
        route("/office/AppErr", false, ok);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::dispatch);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        StubServer s = start(port);
        System.out.println(s.baseUrl());
    }

    /** "http://127.0.0.1:PORT", no trailing slash. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- Java side, for tests and the other programs' stand-ins ----

    /** Issues a one-use WeChat login code for the given WeChat user, as WeChat would. */
    public static String wxAuthCode(String openId) {
        return Accounts.issueWxCode(openId);
    }

    /** The last SMS code sent to a phone, or null. */
    public String lastSmsCode(String phone) {
        return accounts.lastSmsCode(phone);
    }

    /** Gives a user a membership of one SKU (327, 328, 329) for some days. Test code only. */
    public void grantMembership(int uid, int skuId, int days) {
        accounts.grantMembership(uid, skuId, days);
    }

    /** The last feedbacks sent, oldest first: maps with uid, content, contact, time. */
    public List<Map<String, Object>> feedbacks() {
        return accounts.feedbacks();
    }

    /** Sets a value that /pub/AppCfg?cfg=N answers in cfg.key (6020 s1: editor, 6005 s2: outline). */
    public void setAppCfg(int cfg, String key, Object value) {
        settings.setAppCfg(cfg, key, value);
    }

    /** Adds a key that /pub/Cfg3 answers from now on (e.g. "wxkf": a WeChat customer-service URL). */
    public void setCfg3(String key, Object value) {
        settings.setCfg3(key, value);
    }

    /** The last reports (/user/Report) sent, oldest first: maps with uid, type, content, contact, time. */
    public List<Map<String, Object>> reports() {
        return accounts.reports();
    }

    /** The id (out_trade_no) of the user's newest order, or null. Test code only. */
    public String lastOrder(int uid) {
        return orders.lastOrder(uid);
    }

    /** Marks an order paid, as the payment provider's notice would; GetUInfo then grants it. Test code only. */
    public void markPaid(String orderId) {
        orders.markPaid(orderId);
    }

    /** Stores a file in the object store at key (the path after the host); gives its URL. */
    public String putFile(String key, byte[] data, String contentType) {
        return save(key, data, contentType);
    }

    /** Puts a file of the users' history (its URL) in cold archive. */
    public void archive(String url) {
        storage.archive(url);
    }

    /** History files older than this many days are in cold archive (30 at start). */
    public void setColdAfterDays(int days) {
        storage.setColdAfterDays(days);
    }

    /** The /storage/DocSavedNotify calls received: maps with uid, filename, url, time. */
    public List<Map<String, Object>> docSavedNotices() {
        return storage.notices();
    }

    /** Files larger than this are refused by the in-app editor service (50 MB at start). */
    public void setEditorMaxSize(long bytes) {
        editor.setMaxSize(bytes);
    }

    // ---- routing ----

    /** Adds an API path (the part after /app3_<APPID>). needUser: the call must carry a user. */
    void route(String path, boolean needUser, Handler handler) {
        routes.put(path, new Route(needUser, handler));
    }

    /** Adds a plain page at an exact path. */
    void page(String path, PageHandler handler) {
        pages.put(path, handler);
    }

    /** Runs work on a background thread. */
    void background(Runnable work) {
        pool.execute(work);
    }

    /** Stores one of the server's own files; gives its URL. */
    String save(String key, byte[] data, String type) {
        objects.put(key, data, type);
        return baseUrl + "/" + key;
    }

    /** Stores a file the server makes at start (made once per JVM and data folder); gives its URL. */
    String saveMade(String key, String type, Maker maker) throws IOException {
        try {
            return save(key, MADE.computeIfAbsent(dataDir().toAbsolutePath() + "|" + key, k -> {
                try {
                    return maker.make();
                } catch (IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            }), type);
        } catch (java.io.UncheckedIOException e) {
            throw e.getCause();
        }
    }

    /** The content of a file URL of this server, or null when it is not one or not stored. */
    byte[] find(String url) {
        if (url == null || !url.startsWith(baseUrl + "/")) {
            return null;
        }
        String path = url.substring(baseUrl.length()).replaceFirst("[?#].*$", "");
        byte[] data = objects.get(path);
        if (data == null && path.contains("%")) {
            data = objects.get(URLDecoder.decode(path.replace("+", "%2B"), StandardCharsets.UTF_8));
        }
        return data;
    }

    /** As find, but a missing file is an API error. */
    byte[] fetch(String url) {
        byte[] data = find(url);
        if (data == null) {
            throw new ApiError(404, "文件不存在：" + url);
        }
        return data;
    }

    /** The folder of the server's data files (-Dstubserver.data, else stubs/server/data). */
    static Path dataDir() {
        return Path.of(System.getProperty("stubserver.data", "stubs/server/data"));
    }

    static <T> T readData(String name, Class<T> type) throws IOException {
        Path file = dataDir().resolve(name);
        if (!Files.isRegularFile(file)) {
            throw new IOException("stub server data file not found: " + file.toAbsolutePath()
                    + " (run from the project folder or set -Dstubserver.data)");
        }
        return GSON.fromJson(Files.readString(file, StandardCharsets.UTF_8), type);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Matcher m = API_PATH.matcher(path);
            if (m.matches()) {
                api(ex, m.group(1));
            } else if (path.startsWith("/http_res/")) {
                statics.handle(ex, path);
            } else if (pages.containsKey(path)) {
                pages.get(path).handle(ex);
            } else {
                objects.handle(ex, path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            Route route = routes.get(path);
            if (route == null) {
                throw new ApiError(409, "请求路径错误");
            }
            Map<String, String> params = query(ex.getRequestURI().getRawQuery());
            if (params.containsKey("e")) {
                params = decodeE(params.get("e"));
            } else if ("1".equals(params.get("p")) && params.containsKey("y")) {
                params = posted(params);
            }
            Accounts.Account user = checkSign(params);
            if (route.needUser && user == null) {
                throw new ApiError(403, "请先登录");
            }
            Object data = route.handler.handle(new Call(params, user));
            answer.put("code", 0);
            answer.put("msg", "");
            answer.put("data", data);
        } catch (ApiError e) {
            answer.put("code", e.code);
            answer.put("msg", e.getMessage());
        }
        sendJson(ex, answer);
    }

    /** Checks x = md5(uid_token_t_secret); gives the user of u, or null for a guest call. */
    private Accounts.Account checkSign(Map<String, String> p) {
        String u = p.getOrDefault("u", "");
        Accounts.Account user = null;
        String token = GUEST_TOKEN;
        String uid = "0";
        if (!u.isEmpty() && !u.equals("0")) {
            user = accounts.byUid(u);
            if (user == null) {
                throw new ApiError(403, "登录已失效，请重新登录");
            }
            token = user.token;
            uid = String.valueOf(user.uid);
        }
        String want = md5(uid + "_" + token + "_" + p.getOrDefault("t", "") + "_" + SIGN_SECRET);
        if (!want.equalsIgnoreCase(p.getOrDefault("x", ""))) {
            throw new ApiError(403, "登录已失效，请重新登录");
        }
        return user;
    }

    /** The e= form: Base64 of the UTF-8 JSON object of all parameters. */
    private static Map<String, String> decodeE(String e) {
        Map<String, String> out = new HashMap<>();
        try {
            String json = new String(Base64.getDecoder().decode(e.trim()), StandardCharsets.UTF_8);
            putAll(out, GSON.fromJson(json, JsonObject.class));
        } catch (RuntimeException bad) {
            throw new ApiError(404, "参数错误");
        }
        return out;
    }

    /** The post-via-OSS form (p=1): y is the URL of a stored JSON object of the real parameters. */
    private Map<String, String> posted(Map<String, String> query) {
        Map<String, String> out = new HashMap<>(query);
        byte[] data = fetch(query.get("y"));
        try {
            putAll(out, GSON.fromJson(new String(data, StandardCharsets.UTF_8), JsonObject.class));
        } catch (RuntimeException bad) {
            throw new ApiError(404, "参数错误");
        }
        return out;
    }

    private static void putAll(Map<String, String> out, JsonObject o) {
        for (Map.Entry<String, JsonElement> en : o.entrySet()) {
            JsonElement v = en.getValue();
            out.put(en.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) {
            return out;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    static String md5(String s) {
        return hex(digest("MD5", s.getBytes(StandardCharsets.UTF_8)));
    }

    static byte[] digest(String alg, byte[] data) {
        try {
            return MessageDigest.getInstance(alg).digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static void sendJson(HttpExchange ex, Object value) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }
}
