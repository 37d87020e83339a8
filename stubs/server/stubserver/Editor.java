/*
 * Replacement server, editor area: the stand-in for the app's two online editors, written for this
 * app. /weboffice2/GoWPS2Editor answers the address of a WPS-style editor page, and the in-app editor
 * service (GetUInfo's "editor" URL) answers the query values the app adds to its editor page, or an
 * error for a file over the size limit. Both pages are small HTML stand-ins served here.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Editor {
    /** Path of the in-app editor service. */
    static final String SERVICE = "/office/inapp";
    private static final String PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>文档编辑</title></head>"
            + "<body><h3>文档编辑（替换服务器的占位页面）</h3><p id=\"f\"></p><script>var q=new URLSearchParams(location.search);"
            + "document.getElementById('f').textContent=q.get('fileurl')||q.get('originfileurl')||'';</script></body></html>";

    private volatile long maxSize = 50L * 1024 * 1024;

    void addRoutes(StubServer s) {
        s.route("/weboffice2/GoWPS2Editor", false, c -> {
            String file = c.need("fileurl");
            if (s.find(file) == null) {
                throw new StubServer.ApiError(404, "文件不存在");
            }
            String ext = Converter.ext(file);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("url", s.baseUrl() + "/weboffice_client/?ext=" + (ext.isEmpty() ? "pptx" : ext)
                    + "&action=" + enc(c.opt("action")) + "&fileid=" + docId("wps", file));
            m.put("download", file);
            return m;
        });
        s.route("/office/GetInAppTryfix", false, c -> Map.of("url", s.baseUrl() + SERVICE));
        s.page(SERVICE, ex -> service(s, ex));
        s.page("/weboffice_client/", ex -> html(ex));
        s.page("/assets/office_editor/editor_inapp.html", ex -> html(ex));
    }

    void setMaxSize(long bytes) {
        maxSize = bytes;
    }

    private static String enc(String v) {
        return URLEncoder.encode(v, StandardCharsets.UTF_8);
    }

    private static String docId(String user, String file) {
        return StubServer.md5(user + "|" + file).substring(0, 16);
    }

    /** GET ?fileUrl=&user=&action= : the values to add to the editor page's query, or {"error"}. */
    private void service(StubServer s, HttpExchange ex) throws IOException {
        Map<String, String> q = StubServer.query(ex.getRequestURI().getRawQuery());
        String file = q.getOrDefault("fileUrl", "");
        byte[] data = s.find(file);
        if (data == null) {
            StubServer.send(ex, 404, "text/plain; charset=utf-8", "file not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        if (data.length > maxSize) {
            m.put("error", "文件过大，无法在线编辑");
        } else {
            m.put("fileurl", file);
            m.put("filetype", Converter.ext(file));
            m.put("doc", docId(q.getOrDefault("user", ""), file));
            m.put("user", q.getOrDefault("user", ""));
        }
        StubServer.sendJson(ex, m);
    }

    private static void html(HttpExchange ex) throws IOException {
        StubServer.send(ex, 200, "text/html; charset=utf-8", PAGE.getBytes(StandardCharsets.UTF_8));
    }
}
