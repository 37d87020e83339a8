/*
 * Replacement server, templates area: the stand-in for the app's template library (/officetpl/...)
 * and its blank documents, written for this app. The catalog is stubs/server/data/templates.json;
 * at start every template gets a .pptx made with POI (in its theme's colours) and a thumbnail of its
 * first slide, and the blank documents /docs/3/new.* and /appres/en/new.* are made.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Templates {
    /** Templates are presentations: document type 2 (0 Word, 1 Excel, 2 PPT). */
    private static final int DOCTYPE = 2;

    private record Tpl(int category, List<String> keywords, boolean recommend, Map<String, Object> json) {
    }

    private final List<Map<String, Object>> categories = new ArrayList<>();
    private final List<String> hot = new ArrayList<>();
    private final List<Tpl> templates = new ArrayList<>();

    Templates(StubServer s) throws IOException {
        JsonObject catalog = StubServer.readData("templates.json", JsonObject.class);
        Map<Integer, String> names = new LinkedHashMap<>();
        for (JsonElement e : catalog.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            names.put(c.get("id").getAsInt(), c.get("title").getAsString());
            categories.add(Map.of("id", c.get("id").getAsInt(), "title", c.get("title").getAsString()));
        }
        catalog.getAsJsonArray("hot").forEach(e -> hot.add(e.getAsString()));
        for (JsonElement e : catalog.getAsJsonArray("templates")) {
            JsonObject t = e.getAsJsonObject();
            int id = t.get("id").getAsInt();
            String title = t.get("title").getAsString();
            List<String> keywords = new ArrayList<>();
            t.getAsJsonArray("keywords").forEach(k -> keywords.add(k.getAsString()));
            List<Slides.Page> pages = new ArrayList<>();
            pages.add(new Slides.Page("目录", keywords));
            for (String k : keywords) {
                pages.add(new Slides.Page(k, List.of("在此输入标题", "\t在此输入正文内容")));
            }
            Slides.Style style = s.ai.style(t.get("theme").getAsString());
            String category = names.getOrDefault(t.get("category").getAsInt(), "");
            String pptx = "templates/" + id + ".pptx";
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", id);
            json.put("title", title);
            json.put("file_url", s.saveMade(pptx, Converter.mime("pptx"), () -> Slides.deck(title, category, pages, style)));
            json.put("thumb_url", s.saveMade("templates/" + id + ".png", "image/png",
                    () -> Slides.thumbnail(s.fetch(s.baseUrl() + "/" + pptx), 400)));
            json.put("tpl_type", 0);
            json.put("type", DOCTYPE);
            templates.add(new Tpl(t.get("category").getAsInt(), keywords, t.has("recommend") && t.get("recommend").getAsBoolean(), json));
        }
        for (String ext : List.of("docx", "xlsx", "pptx")) {
            byte[] blank = s.fetch(s.saveMade("docs/3/new." + ext, Converter.mime(ext), () -> Slides.blank(ext)));
            s.save("appres/en/new." + ext, blank, Converter.mime(ext));
        }
    }

    void addRoutes(StubServer s) {
        s.route("/officetpl/TemplateCfg", false, c -> {
            int doctype = Math.max(DOCTYPE, number(c.opt("doctype"), DOCTYPE));
            List<List<?>> category = new ArrayList<>();
            List<List<?>> hotWords = new ArrayList<>();
            for (int i = 0; i <= doctype; i++) {
                category.add(i == DOCTYPE ? categories : List.of());
                hotWords.add(i == DOCTYPE ? hot : List.of());
            }
            return Map.of("category", category, "hot", hotWords);
        });
        s.route("/officetpl/TemplateRecommend", false, c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            if (number(c.opt("doctype"), DOCTYPE) == DOCTYPE) {
                templates.stream().filter(Tpl::recommend).forEach(t -> list.add(t.json));
            }
            return Map.of("recommend", list);
        });
        s.route("/officetpl/TemplateList", false, this::list);
    }

    private static int number(String v, int fallback) {
        return v.matches("-?\\d+") ? Integer.parseInt(v) : fallback;
    }

    /** Filtered by doctype, category (> 0) and keyword (in the title or keywords); pages from 1. */
    private Object list(StubServer.Call c) {
        int doctype = number(c.opt("doctype"), -1);
        int category = number(c.opt("category"), 0);
        String kw = c.opt("kw").strip().toLowerCase(Locale.ROOT);
        int psize = Math.max(1, number(c.opt("psize"), 16));
        int pindex = Math.max(1, number(c.opt("pindex"), 1));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Tpl t : templates) {
            boolean kwOk = kw.isEmpty() || ((String) t.json.get("title")).toLowerCase(Locale.ROOT).contains(kw)
                    || t.keywords.stream().anyMatch(k -> k.toLowerCase(Locale.ROOT).contains(kw));
            if ((doctype < 0 || doctype == DOCTYPE) && (category <= 0 || category == t.category) && kwOk) {
                found.add(t.json);
            }
        }
        int from = (int) Math.min(found.size(), (long) (pindex - 1) * psize);
        return new ArrayList<>(found.subList(from, Math.min(found.size(), from + psize)));
    }
}
