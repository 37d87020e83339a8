/*
 * Replacement server, settings area: the stand-in for the app's backend start-up config (/pub/Cfg3)
 * and switches (/pub/AppCfg), written for this app. The OSS config points the app's uploads and file
 * URLs at this server's object store.
 */
package stubserver;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AppSettings {
    private final String baseUrl;
    /** cfg id -> the values /pub/AppCfg answers in "cfg". */
    private final Map<Integer, Map<String, Object>> appCfg = new HashMap<>();
    /** Further keys /pub/Cfg3 answers (none at start; e.g. "wxkf", a WeChat customer-service URL). */
    private final Map<String, Object> cfg3Extra = new LinkedHashMap<>();

    AppSettings(String baseUrl) {
        this.baseUrl = baseUrl;
        setAppCfg(6020, "s1", 1);   // 1: in-app editor, 0: WPS
        setAppCfg(6005, "s2", "1"); // "0": stream outline, else task outline
    }

    void addRoutes(StubServer s) {
        s.route("/pub/Cfg3", false, c -> cfg3());
        s.route("/pub/AppCfg", false, this::appCfg);
    }

    synchronized void setAppCfg(int cfg, String key, Object value) {
        appCfg.computeIfAbsent(cfg, k -> new LinkedHashMap<>()).put(key, value);
    }

    synchronized void setCfg3(String key, Object value) {
        cfg3Extra.put(key, value);
    }

    private synchronized Object appCfg(StubServer.Call c) {
        int cfg;
        try {
            cfg = Integer.parseInt(c.need("cfg"));
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError(404, "参数错误：cfg");
        }
        Map<String, Object> m = new HashMap<>();
        m.put("cfg", new LinkedHashMap<>(appCfg.getOrDefault(cfg, Map.of())));
        return m;
    }

    private static Map<String, Object> sizes(int normalMb, int maxMb) {
        return Map.of("normal", normalMb * 1024 * 1024, "max", maxMb * 1024 * 1024);
    }

    private synchronized Object cfg3() {
        Map<String, Object> oss = new LinkedHashMap<>();
        oss.put("bucket", "acmeapp");
        oss.put("endpoint", baseUrl);
        oss.put("domain", baseUrl + "/");
        oss.put("assetDomain", baseUrl + "/");
        oss.put("keyPrefix", "acmeapp");
        oss.put("maxSize", 100014000L);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("production", 1);
        // [version code, title, text]; 0 means no newer version
        m.put("new_version", Map.of("android", List.of(0, "", "")));
        m.put("osscfg", oss);
        // unpacked XML size limits of docx, xlsx, pptx in bytes
        m.put("officecfg", List.of(sizes(20, 100), sizes(10, 100), sizes(10, 60)));
        m.putAll(cfg3Extra);
        return m;
    }
}
