/*
 * Replacement server, object store area: the stand-in for Aliyun OSS as the app uses it, written for
 * this app. The app's OSS SDK is pointed at this server (path style: /<bucket>/<key>) and asks
 * /user/OSSUploadSign to sign each request with a key pair this server makes up; only PUTs that carry
 * a signature issued here are stored. Objects are kept in memory and served back by GET and HEAD,
 * also at <domain><key> (the app's public URLs), where the whole path is the key. The server's own
 * files (task results, templates, blank documents) are kept here too, at <base>/<key>.
 */
package stubserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class ObjectStore {
    private record Obj(byte[] data, String type, String etag, long crc) {
    }

    private static final long[] CRC_TABLE = new long[256];

    static {
        for (int n = 0; n < 256; n++) {
            long c = n;
            for (int k = 0; k < 8; k++) {
                c = (c & 1) != 0 ? (c >>> 1) ^ 0xC96C5795D7870F42L : c >>> 1;
            }
            CRC_TABLE[n] = c;
        }
    }

    private final String accessKeyId = "STUB" + UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase(Locale.ROOT);
    private final String accessKeySecret = UUID.randomUUID().toString().replace("-", "");
    private final Set<String> issued = ConcurrentHashMap.newKeySet();
    /** "bucket/key" -> object. */
    private final Map<String, Obj> objects = new ConcurrentHashMap<>();
    /** key -> object, whatever the bucket. */
    private final Map<String, Obj> byKey = new ConcurrentHashMap<>();

    void addRoutes(StubServer s) {
        s.route("/user/OSSUploadSign", false, this::sign);
    }

    /** CRC-64/ECMA-182 as OSS reports it in x-oss-hash-crc64ecma (reflected, all-ones in and out). */
    static long crc64(byte[] data) {
        long c = ~0L;
        for (byte b : data) {
            c = CRC_TABLE[(int) ((c ^ b) & 0xff)] ^ (c >>> 8);
        }
        return ~c;
    }

    private Object sign(StubServer.Call c) {
        String content = c.need("signcontent");
        String signature;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(accessKeySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] sig = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
            signature = "OSS " + accessKeyId + ":" + Base64.getEncoder().encodeToString(sig);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        issued.add(signature);
        return Map.of("signature", signature);
    }

    /** Stores one of the server's own files under a key (the URL path after the host). */
    void put(String key, byte[] data, String type) {
        String etag = "\"" + StubServer.hex(StubServer.digest("MD5", data)).toUpperCase(Locale.ROOT) + "\"";
        byKey.put(key, new Obj(data, type, etag, crc64(data)));
    }

    /** The object a GET of this path would answer ("/bucket/key" or "/key"), or null. */
    byte[] get(String path) {
        String name = path.startsWith("/") ? path.substring(1) : path;
        int slash = name.indexOf('/');
        Obj o = slash > 0 ? objects.get(name) : null;
        if (o == null) {
            o = byKey.get(name);
        }
        return o == null ? null : o.data;
    }

    void handle(HttpExchange ex, String path) throws IOException {
        String method = ex.getRequestMethod();
        String name = path.startsWith("/") ? path.substring(1) : path;
        int slash = name.indexOf('/');
        String bucket = slash > 0 ? name.substring(0, slash) : "";
        String key = slash > 0 ? name.substring(slash + 1) : "";
        if (method.equals("PUT")) {
            put(ex, bucket, key);
            return;
        }
        if (!method.equals("GET") && !method.equals("HEAD")) {
            error(ex, 405, "MethodNotAllowed", "不支持的请求方法");
            return;
        }
        Obj o = objects.get(bucket + "/" + key);
        if (o == null) {
            o = byKey.get(name);
        }
        if (o == null) {
            error(ex, 404, "NoSuchKey", "文件不存在");
            return;
        }
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", o.type);
        h.set("ETag", o.etag);
        h.set("x-oss-hash-crc64ecma", Long.toUnsignedString(o.crc));
        h.set("x-oss-request-id", requestId());
        if (method.equals("HEAD")) {
            h.set("Content-Length", String.valueOf(o.data.length));
            ex.sendResponseHeaders(200, -1);
        } else {
            ex.sendResponseHeaders(200, o.data.length == 0 ? -1 : o.data.length);
            if (o.data.length > 0) {
                ex.getResponseBody().write(o.data);
            }
        }
    }

    private void put(HttpExchange ex, String bucket, String key) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !issued.contains(auth)) {
            error(ex, 403, "AccessDenied", "签名无效");
            return;
        }
        if (bucket.isEmpty() || key.isEmpty()) {
            error(ex, 400, "InvalidObjectName", "路径应为 /<bucket>/<key>");
            return;
        }
        byte[] data;
        try (InputStream in = ex.getRequestBody()) {
            data = in.readAllBytes();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String etag = "\"" + StubServer.hex(StubServer.digest("MD5", data)).toUpperCase(Locale.ROOT) + "\"";
        Obj o = new Obj(data, type == null ? "application/octet-stream" : type, etag, crc64(data));
        objects.put(bucket + "/" + key, o);
        byKey.put(key, o);
        Headers h = ex.getResponseHeaders();
        h.set("ETag", etag);
        h.set("x-oss-request-id", requestId());
        h.set("x-oss-hash-crc64ecma", Long.toUnsignedString(o.crc));
        ex.sendResponseHeaders(200, -1);
    }

    private static String requestId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24).toUpperCase(Locale.ROOT);
    }

    /** OSS-style XML error, which the SDK reads into a ServiceException. */
    private static void error(HttpExchange ex, int status, String code, String msg) throws IOException {
        String id = requestId();
        ex.getResponseHeaders().set("x-oss-request-id", id);
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + msg
                + "</Message><RequestId>" + id + "</RequestId><HostId>127.0.0.1</HostId></Error>";
        byte[] body = ex.getRequestMethod().equals("HEAD") ? new byte[0] : xml.getBytes(StandardCharsets.UTF_8);
        StubServer.send(ex, status, "application/xml", body);
    }
}
