/*
 * Replacement server, storage history area: the stand-in for the app's cloud file history
 * (/storage/...), written for this app. Every file a user saves (file_sync, job results, saved-document
 * notices) is listed; files older than some days (or marked from Java) are in cold archive, and a
 * restore request makes them readable again after a short while, for a day.
 */
package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Storage {
    private static final long DAY = 86400;
    private static final long RESTORE_MS = 2000;

    private static final class Entry {
        final String url;
        final long ctime = System.currentTimeMillis() / 1000;
        final long fsize;
        boolean cold;
        /** When the restore asked for is done (ms), 0 if none was asked. */
        long restoreDone;

        Entry(String url, long fsize) {
            this.url = url;
            this.fsize = fsize;
        }
    }

    private final Map<Integer, List<Entry>> history = new HashMap<>();
    private final List<Map<String, Object>> notices = new ArrayList<>();
    private int coldAfterDays = 30;

    void addRoutes(StubServer s) {
        s.route("/storage/HistoryAll", true, c -> historyAll(c.user.uid));
        s.route("/storage/RestoreFile", true, c -> restore(c.user.uid, c.need("filename")));
        s.route("/storage/DocSavedNotify", true, c -> {
            String url = c.need("download_url");
            byte[] data = s.find(url);
            notice(c.user.uid, c.opt("filename"), url, data);
            return new HashMap<>();
        });
        s.route("/storage/FileExist", false, c -> Map.of("exist", s.find(c.need("fileurl")) != null));
    }

    /** Adds a saved file to a user's history (once per URL). */
    synchronized void record(int uid, String url, long size) {
        List<Entry> list = history.computeIfAbsent(uid, k -> new ArrayList<>());
        if (list.stream().noneMatch(e -> e.url.equals(url))) {
            list.add(new Entry(url, size));
        }
    }

    private synchronized void notice(int uid, String filename, String url, byte[] data) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("uid", uid);
        n.put("filename", filename);
        n.put("url", url);
        n.put("time", System.currentTimeMillis() / 1000);
        notices.add(n);
        if (data != null) {
            record(uid, url, data.length);
        }
    }

    synchronized List<Map<String, Object>> notices() {
        return new ArrayList<>(notices);
    }

    synchronized void setColdAfterDays(int days) {
        coldAfterDays = days;
    }

    /** Puts a file of the history in cold archive. */
    synchronized void archive(String url) {
        history.values().forEach(l -> l.stream().filter(e -> e.url.equals(url)).forEach(e -> {
            e.cold = true;
            e.restoreDone = 0;
        }));
    }

    private boolean cold(Entry e, long now) {
        return e.cold || now - e.ctime >= coldAfterDays * DAY;
    }

    private synchronized Object historyAll(int uid) {
        long now = System.currentTimeMillis() / 1000;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Entry e : history.getOrDefault(uid, List.of())) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("url", e.url);
            m.put("ctime", e.ctime);
            m.put("fsize", e.fsize);
            m.put("storageClass", cold(e, now) ? "ColdArchive" : "Standard");
            if (cold(e, now) && e.restoreDone > 0) {
                boolean ongoing = System.currentTimeMillis() < e.restoreDone;
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("ongoing-request", ongoing);
                r.put("expiry-date", ongoing ? 0 : e.restoreDone / 1000 + DAY);
                m.put("restoreInfo", r);
            }
            out.add(0, m);
        }
        return out;
    }

    /** filename: the file's name as the app shows it (the URL's last part, decoded). */
    private synchronized Object restore(int uid, String filename) {
        long now = System.currentTimeMillis();
        for (Entry e : history.getOrDefault(uid, List.of())) {
            String name = e.url.substring(e.url.lastIndexOf('/') + 1);
            if (URLDecoder.decode(name, StandardCharsets.UTF_8).equals(filename)) {
                boolean expired = e.restoreDone == 0 || now >= e.restoreDone + DAY * 1000;
                if (cold(e, now / 1000) && expired) {
                    e.restoreDone = now + RESTORE_MS;
                }
                return new HashMap<>();
            }
        }
        throw new StubServer.ApiError(404, "文件不存在");
    }
}
