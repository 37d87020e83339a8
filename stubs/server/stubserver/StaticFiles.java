/*
 * Replacement server, static files area: the stand-in for the app's static config host
 * (/http_res/...), written for this app. It answers the AI PPT config with preset outlines, the
 * outlines themselves, and the customer service questions and answers. The texts come from
 * stubs/server/data (another folder can be given with -Dstubserver.data=<folder>).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StaticFiles {
    private static final Pattern CONFIG = Pattern.compile("^/http_res/ui/app_([^/]+)/config\\.php$");
    private static final Pattern OUTLINE = Pattern.compile("^/http_res/ui/app_([^/]+)/outline/(\\d+)\\.json$");
    private static final Pattern ANSWER = Pattern.compile("^/http_res/kf/(\\d+)\\.txt$");

    private final String baseUrl;
    /** Outline objects {title, subtitle, parts[...]}, as the app's outline screen reads them. */
    private final JsonArray outlines;
    /** Questions and answers {title, answer}; a question's id is its position. */
    private final JsonArray faq;

    StaticFiles(String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        Path dir = StubServer.dataDir();
        outlines = read(dir.resolve("outlines.json"));
        faq = read(dir.resolve("faq.json"));
    }

    private static JsonArray read(Path file) throws IOException {
        if (!Files.isRegularFile(file)) {
            throw new IOException("stub server data file not found: " + file.toAbsolutePath()
                    + " (run from the project folder or set -Dstubserver.data)");
        }
        return StubServer.GSON.fromJson(Files.readString(file, StandardCharsets.UTF_8), JsonArray.class);
    }

    void handle(HttpExchange ex, String path) throws IOException {
        Matcher m;
        if ((m = CONFIG.matcher(path)).matches()) {
            List<Map<String, String>> list = new ArrayList<>();
            for (int i = 0; i < outlines.size(); i++) {
                Map<String, String> o = new LinkedHashMap<>();
                o.put("title", outlines.get(i).getAsJsonObject().get("title").getAsString());
                o.put("url", "");
                o.put("url1", "");
                o.put("url2", baseUrl + "/http_res/ui/app_" + m.group(1) + "/outline/" + i + ".json");
                list.add(o);
            }
            Map<String, Object> cfg = new LinkedHashMap<>();
            cfg.put("aippt_type", "1");
            cfg.put("outlines", list);
            StubServer.sendJson(ex, cfg);
        } else if ((m = OUTLINE.matcher(path)).matches() && item(outlines, m.group(2)) != null) {
            StubServer.sendJson(ex, item(outlines, m.group(2)));
        } else if (path.equals("/http_res/kf/docs.json")) {
            List<Map<String, Object>> hot = new ArrayList<>();
            for (int i = 0; i < faq.size(); i++) {
                hot.add(Map.of("title", faq.get(i).getAsJsonObject().get("title").getAsString(), "id", i));
            }
            StubServer.sendJson(ex, Map.of("hot", hot));
        } else if ((m = ANSWER.matcher(path)).matches() && item(faq, m.group(1)) != null) {
            String answer = ((JsonObject) item(faq, m.group(1))).get("answer").getAsString();
            StubServer.send(ex, 200, "text/plain; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
        } else {
            StubServer.send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonElement item(JsonArray a, String index) {
        try {
            int i = Integer.parseInt(index);
            return i < a.size() ? a.get(i) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
