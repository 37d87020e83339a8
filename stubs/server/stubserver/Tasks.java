/*
 * Replacement server, task area: the stand-in for the app's backend tasks (/user/RequestTask,
 * /user/RequestBigTask, /user/QueryTask), written for this app. Each task runs on a background
 * thread; its result is a raw JSON file {"result": ...} in the object store, and QueryTask answers
 * that file's URL once done, "-1" when it failed, "0" while it runs. Task types: file_sync,
 * oo_doc2pdf, pdf2doc, doc2pic (Converter) and ai_ppt (AiPpt).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class Tasks {
    static final String PENDING = "0";
    static final String FAILED = "-1";
    private static final Set<String> TYPES = Set.of("file_sync", "oo_doc2pdf", "pdf2doc", "doc2pic", "ai_ppt");

    private static final class Task {
        final String id;
        final String type;
        final int uid;
        volatile String state = PENDING;

        Task(String id, String type, int uid) {
            this.id = id;
            this.type = type;
            this.uid = uid;
        }
    }

    private final StubServer s;
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);

    Tasks(StubServer s) {
        this.s = s;
    }

    void addRoutes() {
        s.route("/user/RequestTask", true, c -> request(c, c.need("taskparams")));
        s.route("/user/RequestBigTask", true,
                c -> request(c, new String(s.fetch(c.need("taskparams_url")), StandardCharsets.UTF_8)));
        s.route("/user/QueryTask", true, c -> {
            Task t = tasks.get(c.need("taskid"));
            if (t == null || t.uid != c.user.uid) {
                throw new StubServer.ApiError(404, "任务不存在");
            }
            return t.state;
        });
    }

    private Object request(StubServer.Call c, String json) {
        String type = c.need("tasktype");
        if (!TYPES.contains(type)) {
            throw new StubServer.ApiError(404, "不支持的任务类型：" + type);
        }
        JsonObject params;
        try {
            params = StubServer.GSON.fromJson(json, JsonObject.class);
        } catch (RuntimeException e) {
            params = null;
        }
        if (params == null) {
            throw new StubServer.ApiError(404, "参数错误：taskparams");
        }
        Task t = new Task(String.valueOf(nextId.getAndIncrement()), type, c.user.uid);
        tasks.put(t.id, t);
        JsonObject p = params;
        s.background(() -> run(t, p));
        return t.id;
    }

    private void run(Task t, JsonObject p) {
        try {
            JsonElement result = switch (t.type) {
                case "file_sync" -> fileSync(t, p);
                case "oo_doc2pdf" -> doc2pdf(t, p);
                case "pdf2doc" -> pdf2doc(t, p);
                case "doc2pic" -> doc2pic(t, p);
                default -> s.ai.task(p, "tasks/" + t.id + "/");
            };
            JsonObject out = new JsonObject();
            out.add("result", result);
            t.state = s.save("tasks/" + t.id + "/result.json", out.toString().getBytes(StandardCharsets.UTF_8),
                    "application/json; charset=utf-8");
        } catch (Exception e) {
            System.err.println("stubserver: task " + t.id + " (" + t.type + ") failed: " + e);
            t.state = FAILED;
        }
    }

    static String param(JsonObject p, String key) {
        return Outlines.str(p, key);
    }

    private static String need(JsonObject p, String key) {
        String v = param(p, key);
        if (v.isEmpty()) {
            throw new IllegalArgumentException("missing " + key);
        }
        return v;
    }

    /** The name part of a URL or file name, without the extension, kept to safe characters. */
    static String baseName(String name) {
        String n = name.replaceFirst("[?#].*$", "");
        n = n.substring(n.lastIndexOf('/') + 1);
        int dot = n.lastIndexOf('.');
        n = (dot > 0 ? n.substring(0, dot) : n).replaceAll("[^A-Za-z0-9_-]", "_");
        return n.isEmpty() ? "file" : n;
    }

    private JsonElement fileSync(Task t, JsonObject p) {
        String url = need(p, "url");
        String name = param(p, "filename").isEmpty() ? url : param(p, "filename");
        String ext = Converter.ext(name);
        byte[] data = s.fetch(url);
        String saved = s.save("files/" + t.uid + "/" + t.id + "/" + baseName(name) + (ext.isEmpty() ? "" : "." + ext),
                data, Converter.mime(ext));
        s.storage.record(t.uid, saved, data.length);
        return new JsonPrimitive(saved);
    }

    private JsonElement doc2pdf(Task t, JsonObject p) throws java.io.IOException {
        String url = need(p, "url");
        String ext = param(p, "from").isEmpty() ? Converter.ext(url) : param(p, "from").toLowerCase(java.util.Locale.ROOT);
        byte[] pdf = Converter.toPdf(s.fetch(url), ext, param(p, "password"), 0);
        return new JsonPrimitive(s.save("tasks/" + t.id + "/" + baseName(url) + ".pdf", pdf, Converter.mime("pdf")));
    }

    private JsonElement pdf2doc(Task t, JsonObject p) throws java.io.IOException {
        String url = need(p, "url");
        String type = param(p, "type").isEmpty() ? "pptx" : param(p, "type");
        if (!type.equals("pptx")) {
            throw new IllegalArgumentException("unsupported target " + type);
        }
        byte[] pptx = Converter.pdfToPptx(s.fetch(url), param(p, "pwd"));
        return new JsonPrimitive(s.save("tasks/" + t.id + "/" + baseName(url) + ".pptx", pptx, Converter.mime("pptx")));
    }

    /** outtype 1: one JPEG per page; 2: one long JPEG (the app names them .jpg). excelsheetindex (1-based) picks a sheet. */
    private JsonElement doc2pic(Task t, JsonObject p) throws java.io.IOException {
        String url = need(p, "url");
        String ext = param(p, "type").isEmpty() ? Converter.ext(url) : param(p, "type").toLowerCase(java.util.Locale.ROOT);
        int sheet = param(p, "excelsheetindex").matches("\\d+") ? Integer.parseInt(param(p, "excelsheetindex")) : 0;
        List<BufferedImage> pages = Converter.pages(s.fetch(url), ext, param(p, "password"), sheet);
        if (param(p, "outtype").equals("2")) {
            pages = List.of(Converter.longImage(pages));
        }
        JsonArray urls = new JsonArray();
        for (int i = 0; i < pages.size(); i++) {
            urls.add(s.save("tasks/" + t.id + "/" + (i + 1) + ".jpg", Converter.jpeg(pages.get(i)), "image/jpeg"));
        }
        return urls;
    }
}
