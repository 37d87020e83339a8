/*
 * Replacement server: the stand-in for the app's backend, written for this app. Its real hosts (the
 * API host, the static config host, Aliyun OSS and the file domains) cannot be reached here, so one
 * setting in the app maps every such host to this server, keeping the path. Plain JDK HTTP server on
 * 127.0.0.1, JSON by Gson, everything kept in memory.
 *   /app3_<APPID>/<path>?<query>  the API: signed GET calls, {"code","msg","data"} answers
 *   /http_res/...                 the static config host (StaticFiles)
 *   anything else                 the object store (ObjectStore)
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

    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    final Accounts accounts = new Accounts();
    final ObjectStore objects = new ObjectStore();
    final AppSettings settings;
    final StaticFiles statics;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        settings = new AppSettings(baseUrl);
        statics = new StaticFiles(baseUrl);
        accounts.addRoutes(this);
        objects.addRoutes(this);
        settings.addRoutes(this);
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

    // ---- routing ----

    /** Adds an API path (the part after /app3_<APPID>). needUser: the call must carry a user. */
    void route(String path, boolean needUser, Handler handler) {
        routes.put(path, new Route(needUser, handler));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Matcher m = API_PATH.matcher(path);
            if (m.matches()) {
                api(ex, m.group(1));
            } else if (path.startsWith("/http_res/")) {
                statics.handle(ex, path);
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
            JsonObject o = GSON.fromJson(json, JsonObject.class);
            for (Map.Entry<String, JsonElement> en : o.entrySet()) {
                JsonElement v = en.getValue();
                out.put(en.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } catch (RuntimeException bad) {
            throw new ApiError(404, "参数错误");
        }
        return out;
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
