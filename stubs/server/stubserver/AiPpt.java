/*
 * Replacement server, AI PPT area: the stand-in for the app's AI presentation backend, written for
 * this app. /aippt/Generate hands out a token for a topic (and an optional document); the outline
 * stream /aippt/PPTOutline (checked by auth = md5(token + "_" + secret)) sends that outline as
 * markdown, line by line, and ends with "[DONE]"; /aippt/ThemeList answers the theme catalog in
 * stubs/server/data/themes.json. The ai_ppt task makes outlines (Outlines) and decks (Slides).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class AiPpt {
    /** Pause between two streamed lines. */
    private static final long LINE_DELAY_MS = 40;
    private static final long TOKEN_LIFE_MS = 10 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    private record Request(String topic, String fileUrl, String lang, long time) {
    }

    private final StubServer s;
    private final Outlines outlines;
    /** Theme list entries {id, title, thumbnail}. */
    private final List<Map<String, String>> themes = new ArrayList<>();
    private final Map<String, Slides.Style> styles = new HashMap<>();
    private final Map<String, Request> tokens = new ConcurrentHashMap<>();

    AiPpt(StubServer s) throws IOException {
        this.s = s;
        outlines = new Outlines(StubServer.readData("scaffold.json", JsonObject.class));
        for (JsonElement e : StubServer.readData("themes.json", JsonArray.class)) {
            JsonObject t = e.getAsJsonObject();
            String id = t.get("id").getAsString();
            Slides.Style style = Slides.Style.of(t);
            styles.put(id, style);
            Map<String, String> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("title", t.get("title").getAsString());
            m.put("thumbnail", s.saveMade("aippt/themes/" + id + ".png", "image/png",
                    () -> Slides.thumbnail(Slides.deck(m.get("title"), "", List.of(), style), 320)));
            themes.add(m);
        }
    }

    void addRoutes() {
        s.route("/aippt/Generate", true, this::generate);
        s.route("/aippt/ThemeList", false, c -> {
            String kw = c.opt("keywords").strip();
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> t : themes) {
                if (t.get("title").contains(kw)) {
                    list.add(t);
                }
            }
            return Map.of("list", list);
        });
        s.page("/aippt/PPTOutline", this::stream);
    }

    /** The colours of a theme id; the plain style for an unknown one. */
    Slides.Style style(String themeId) {
        return styles.getOrDefault(themeId, Slides.Style.PLAIN);
    }

    private Object generate(StubServer.Call c) {
        JsonObject m;
        try {
            m = StubServer.GSON.fromJson(c.need("message_data"), JsonObject.class);
        } catch (RuntimeException e) {
            m = null;
        }
        if (m == null || (Outlines.str(m, "topic").isBlank() && Outlines.str(m, "file_url").isEmpty())) {
            throw new StubServer.ApiError(404, "缺少参数：topic");
        }
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        String token = StubServer.hex(b);
        long now = System.currentTimeMillis();
        tokens.values().removeIf(r -> now - r.time > TOKEN_LIFE_MS);
        tokens.put(token, new Request(Outlines.str(m, "topic"), Outlines.str(m, "file_url"), Outlines.str(m, "lang"), now));
        return Map.of("token", token);
    }

    private void stream(HttpExchange ex) throws IOException {
        Map<String, String> q = StubServer.query(ex.getRequestURI().getRawQuery());
        String token = q.getOrDefault("token", "");
        if (!StubServer.md5(token + "_" + StubServer.SIGN_SECRET).equals(q.getOrDefault("auth", ""))) {
            StubServer.send(ex, 403, "text/plain; charset=utf-8", "auth error".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Request r = tokens.remove(token);
        if (r == null || !"raw".equals(q.get("type"))) {
            StubServer.send(ex, 404, "text/plain; charset=utf-8", "no such token".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String md;
        try {
            String text = r.topic;
            if (!r.fileUrl.isEmpty()) {
                text = text + "\n" + Converter.text(s.fetch(r.fileUrl), Converter.ext(r.fileUrl));
            }
            md = Outlines.markdown(outlines.make(text, r.lang));
        } catch (IOException | RuntimeException e) {
            StubServer.send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(200, 0);
        try (OutputStream os = ex.getResponseBody()) {
            for (String line : (md + "[DONE]").split("(?<=\n)")) {
                os.write(line.getBytes(StandardCharsets.UTF_8));
                os.flush();
                Thread.sleep(LINE_DELAY_MS);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The ai_ppt task: func createOutline, createOutlineByFile or createPPT; gives the "result". */
    JsonElement task(JsonObject task, String keyPrefix) throws IOException {
        JsonElement raw = task.get("params");
        JsonObject p = raw != null && raw.isJsonPrimitive()
                ? StubServer.GSON.fromJson(raw.getAsString(), JsonObject.class)
                : raw != null && raw.isJsonObject() ? raw.getAsJsonObject() : new JsonObject();
        String lang = Outlines.str(p, "language");
        switch (Outlines.str(task, "func")) {
            case "createOutline":
                return outlines.make(Outlines.str(p, "topic"), lang);
            case "createOutlineByFile": {
                String url = Outlines.str(p, "fileurl");
                String name = Outlines.str(p, "filename").isEmpty() ? url : Outlines.str(p, "filename");
                String text = Converter.text(s.fetch(url), Converter.ext(name));
                String query = Outlines.str(p, "query").strip();
                return outlines.make(query.isEmpty() ? text : query + "\n" + text, lang);
            }
            case "createPPT": {
                JsonObject outline = StubServer.GSON.fromJson(Outlines.str(p, "outline"), JsonObject.class);
                String title = Outlines.str(outline, "title").isEmpty() ? Outlines.str(p, "query") : Outlines.str(outline, "title");
                byte[] pptx = Slides.deck(title, Outlines.str(outline, "subtitle"), Outlines.pages(outline),
                        style(Outlines.str(p, "themeid")));
                return new JsonPrimitive(s.save(keyPrefix + "aippt.pptx", pptx, Converter.mime("pptx")));
            }
            default:
                throw new IllegalArgumentException("unknown func " + Outlines.str(task, "func"));
        }
    }
}
