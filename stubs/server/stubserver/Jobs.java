/*
 * Replacement server, jobs area: the stand-in for the app's cloud document records (/jobtask/...),
 * written for this app. Jobs live in memory per user, each with one task. A task's result_url always
 * points at a text object holding the bare file URL (several, job type 32: a JSON array): the app uploads
 * {"url": file} as its job result, and the server reads that and writes the bare URL in a new text
 * object. Job type 31 (convert to PDF) is done here in the background; status 10 means done, 1 busy,
 * -1 failed.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

final class Jobs {
    static final int BUSY = 1;
    static final int DONE = 10;
    static final int FAILED = -1;

    private static final class Task {
        int id;
        int status;
        int type;
        long ftime;
        String resultUrl = "";
        String queryData = "{}";
    }

    private static final class Job {
        int id;
        int uid;
        String title;
        int status;
        int jobtype;
        long ctime;
        long ftime;
        final Task task = new Task();
    }

    private final StubServer s;
    private final Map<Integer, Job> jobs = new LinkedHashMap<>();
    private int nextJob = 1;
    private int nextTask = 1;
    private int nextResult = 1;

    Jobs(StubServer s) {
        this.s = s;
    }

    void addRoutes() {
        s.route("/jobtask/SubmitJob", true, this::submit);
        s.route("/jobtask/JobList", true, this::list);
        s.route("/jobtask/UpdateJob", true, c -> {
            synchronized (this) {
                job(c, "jobid").title = c.need("title");
            }
            return new HashMap<>();
        });
        s.route("/jobtask/UpdateTask", true, this::updateTask);
        s.route("/jobtask/RmJob", true, c -> {
            Set<Integer> ids = ints(c.need("jobid"));
            synchronized (this) {
                jobs.values().removeIf(j -> j.uid == c.user.uid && ids.contains(j.id));
            }
            return new HashMap<>();
        });
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static Set<Integer> ints(String list) {
        return Arrays.stream(list.split(",")).map(String::strip).filter(x -> x.matches("-?\\d+"))
                .map(Integer::valueOf).collect(Collectors.toCollection(java.util.LinkedHashSet::new));
    }

    private static JsonArray array(String json, String key) {
        try {
            JsonArray a = StubServer.GSON.fromJson(json, JsonArray.class);
            if (a != null) {
                return a;
            }
        } catch (RuntimeException e) {
            // answered below
        }
        throw new StubServer.ApiError(404, "参数错误：" + key);
    }

    private Job job(StubServer.Call c, String key) {
        Job j = ints(c.need(key)).stream().findFirst().map(jobs::get).orElse(null);
        if (j == null || j.uid != c.user.uid) {
            throw new StubServer.ApiError(404, "文档不存在");
        }
        return j;
    }

    /** The bare file URL a result URL stands for: its {"url": x} content, or its text if that is a URL. */
    private String bare(String url) {
        String text = new String(s.fetch(url), StandardCharsets.UTF_8).strip();
        if (text.startsWith("{")) {
            try {
                JsonObject o = StubServer.GSON.fromJson(text, JsonObject.class);
                if (o.has("url") && !o.get("url").getAsString().isEmpty()) {
                    return o.get("url").getAsString();
                }
            } catch (RuntimeException e) {
                // not a JSON result: the URL is the file itself
            }
        }
        return text.startsWith("http") && !text.contains("\n") ? text : url;
    }

    /** A new text object holding the bare file URLs (type 32: a JSON array); records them in the history. */
    private String resultObject(Job j, List<String> files) {
        for (String f : files) {
            byte[] data = s.find(f);
            if (data != null) {
                s.storage.record(j.uid, f, data.length);
            }
        }
        int n;
        synchronized (this) {
            n = nextResult++;
        }
        return s.save("jobs/" + j.id + "/result-" + n + ".txt",
                (j.jobtype == 32 ? StubServer.GSON.toJson(files) : String.join(",", files))
                        .getBytes(StandardCharsets.UTF_8), Converter.mime("txt"));
    }

    private Object submit(StubServer.Call c) {
        String title = c.need("filename");
        int jobtype;
        try {
            jobtype = Integer.parseInt(c.need("jobtype"));
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError(404, "参数错误：jobtype");
        }
        JsonArray params = array(c.need("jobparams"), "jobparams");
        JsonArray results = c.opt("jobresult").isEmpty() ? null : array(c.opt("jobresult"), "jobresult");
        if (results == null && jobtype != 31) {
            throw new StubServer.ApiError(404, "缺少参数：jobresult");
        }
        Job j = new Job();
        j.uid = c.user.uid;
        j.title = title;
        j.jobtype = jobtype;
        j.ctime = now();
        j.task.type = jobtype;
        j.task.queryData = params.isEmpty() ? "{}" : params.get(0).toString();
        synchronized (this) {
            j.id = nextJob++;
            j.task.id = nextTask++;
        }
        if (results != null) {
            List<String> files = new ArrayList<>();
            for (JsonElement r : results) {
                if (!r.isJsonPrimitive()) {
                    throw new StubServer.ApiError(404, "参数错误：jobresult");
                }
                files.add(bare(r.getAsString()));
            }
            j.task.resultUrl = resultObject(j, files);
            finish(j, DONE);
        } else {
            JsonObject p = params.isEmpty() || !params.get(0).isJsonObject() ? new JsonObject() : params.get(0).getAsJsonObject();
            j.status = BUSY;
            j.task.status = BUSY;
            s.background(() -> toPdf(j, Outlines.str(p, "url")));
        }
        synchronized (this) {
            jobs.put(j.id, j);
        }
        return j.id;
    }

    private void finish(Job j, int status) {
        synchronized (this) {
            j.status = status;
            j.task.status = status;
            j.ftime = now();
            j.task.ftime = j.ftime;
        }
    }

    private void toPdf(Job j, String url) {
        try {
            byte[] pdf = Converter.toPdf(s.fetch(url), Converter.ext(url), null, 0);
            String file = s.save("jobs/" + j.id + "/" + Tasks.baseName(url) + ".pdf", pdf, Converter.mime("pdf"));
            j.task.resultUrl = resultObject(j, List.of(file));
            finish(j, DONE);
        } catch (Exception e) {
            System.err.println("stubserver: job " + j.id + " (to PDF) failed: " + e);
            finish(j, FAILED);
        }
    }

    private Object updateTask(StubServer.Call c) {
        Job j;
        synchronized (this) {
            j = job(c, "jobid");
        }
        if (!String.valueOf(j.task.id).equals(c.need("taskid"))) {
            throw new StubServer.ApiError(404, "任务不存在");
        }
        String resultUrl = c.opt("result_url").isEmpty() ? null : resultObject(j, List.of(bare(c.opt("result_url"))));
        synchronized (this) {
            if (!c.opt("query_data").isEmpty()) {
                j.task.queryData = c.opt("query_data");
            }
            if (resultUrl != null) {
                j.task.resultUrl = resultUrl;
            }
            j.ftime = now();
            j.task.ftime = j.ftime;
        }
        return new HashMap<>();
    }

    /** By id (id="1,2") or a page of the list (1-based pindex, ordertype 2 = newest first). */
    private synchronized Object list(StubServer.Call c) {
        String title = c.opt("title");
        Set<Integer> status = ints(c.opt("status"));
        Set<Integer> types = ints(c.opt("jobtype"));
        Set<String> tags = c.opt("tag").isEmpty() ? null : Set.of(c.opt("tag").split(","));
        List<Job> found = new ArrayList<>();
        if (c.params.containsKey("id")) {
            for (int id : ints(c.opt("id"))) {
                Job j = jobs.get(id);
                if (j != null && j.uid == c.user.uid) {
                    found.add(j);
                }
            }
        } else {
            for (Job j : jobs.values()) {
                if (j.uid == c.user.uid && (types.isEmpty() || types.contains(j.jobtype)) && tags == null) {
                    found.add(j);
                }
            }
            Comparator<Job> order = Comparator.comparingLong((Job j) -> j.ctime).thenComparingInt(j -> j.id);
            found.sort(c.opt("ordertype").equals("2") ? order.reversed() : order);
        }
        found.removeIf(j -> !j.title.contains(title) || !status.isEmpty() && !status.contains(j.status));
        int psize = c.opt("psize").matches("\\d+") ? Integer.parseInt(c.opt("psize")) : 0;
        if (psize > 0) {
            int pindex = c.opt("pindex").matches("\\d+") ? Math.max(1, Integer.parseInt(c.opt("pindex"))) : 1;
            int from = (int) Math.min(found.size(), (long) (pindex - 1) * psize);
            found = found.subList(from, Math.min(found.size(), from + psize));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Job j : found) {
            out.add(json(j));
        }
        return out;
    }

    private static Map<String, Object> json(Job j) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("id", j.task.id);
        t.put("status", j.task.status);
        t.put("task_type", j.task.type);
        t.put("ftime", j.task.ftime);
        t.put("result_url", j.task.resultUrl);
        t.put("query_data", j.task.queryData);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", j.id);
        m.put("title", j.title);
        m.put("status", j.status);
        m.put("processing", j.status == BUSY);
        m.put("jobtype", j.jobtype);
        m.put("ctime", j.ctime);
        m.put("ftime", j.ftime);
        m.put("tasks", List.of(t));
        return m;
    }
}
