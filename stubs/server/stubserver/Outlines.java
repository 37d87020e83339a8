/*
 * Replacement server, outline area: the stand-in for the language model behind the app's AI outline,
 * written for this app. No model is here: a plain deterministic rule turns a topic or a text into an
 * outline {title, subtitle, parts[{title, subtitle, chapters[{title, subtitle, sections[{title,
 * items[{title}]}]}]}]}. A bare topic fills the scaffold in stubs/server/data/scaffold.json (its
 * words, when there are several, become chapters); a longer text gives one chapter per heading line
 * and one section per line under it. It also writes an outline as the streamed markdown and as the
 * slides of a deck.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

final class Outlines {
    /** Markdown heading marks, bullets and numbering at the start of a line. */
    private static final Pattern MARK = Pattern.compile("^(#+|>+|[-*•]|\\(?\\d+[.、)）]|[一二三四五六七八九十]+[、.．]|第[一二三四五六七八九十\\d]+[章节部分]+)\\s*");
    /** Where a line splits into clauses. */
    private static final Pattern CLAUSE = Pattern.compile("[，。；：！？,;:!?]|\\.(\\s|$)");
    private static final int MAX_PARTS = 4;
    private static final int MAX_SECTIONS = 4;

    private final JsonObject scaffold;

    Outlines(JsonObject scaffold) {
        this.scaffold = scaffold;
    }

    /** An outline from a topic or a text; language "en" (or a text without Chinese) gives English. */
    JsonObject make(String text, String language) {
        List<String> lines = new ArrayList<>();
        List<Boolean> marked = new ArrayList<>();
        for (String raw : (text == null ? "" : text).split("\\R")) {
            String line = raw.strip();
            String bare = MARK.matcher(line).replaceFirst("").strip();
            if (!bare.isEmpty()) {
                lines.add(bare);
                marked.add(!bare.equals(line));
            }
        }
        if (lines.isEmpty()) {
            throw new IllegalArgumentException("没有可用的文字");
        }
        boolean english = language == null || language.isEmpty()
                ? !text.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN)
                : !language.startsWith("cn") && !language.startsWith("zh");
        JsonObject lang = scaffold.getAsJsonObject(english ? "en" : "cn");
        String title = cut(lines.get(0), 30);
        JsonObject outline = new JsonObject();
        outline.addProperty("title", title);
        outline.addProperty("subtitle", fill(lang.get("subtitle"), Map.of("{t}", title)).getAsString());
        outline.add("parts", lines.size() > 2
                ? fromLines(lines.subList(1, lines.size()), marked.subList(1, marked.size()), lang)
                : fromTopic(title, lang));
        return outline;
    }

    private static JsonArray fromTopic(String topic, JsonObject lang) {
        JsonArray parts = fill(lang.get("parts"), Map.of("{t}", topic)).getAsJsonArray();
        List<String> words = new ArrayList<>();
        for (String w : topic.split("[\\s、，,/|;；和与及]+")) {
            if (!w.isBlank() && words.size() < MAX_SECTIONS) {
                words.add(w.strip());
            }
        }
        if (words.size() > 1) {
            JsonArray chapters = new JsonArray();
            for (String w : words) {
                chapters.add(fill(lang.get("keyword"), Map.of("{t}", topic, "{k}", w)));
            }
            parts.get(1).getAsJsonObject().add("chapters", chapters);
        }
        return parts;
    }

    /** Heading lines (short, or numbered) open chapters; the lines under one become its sections. */
    private static JsonArray fromLines(List<String> lines, List<Boolean> marked, JsonObject lang) {
        List<JsonObject> chapters = new ArrayList<>();
        JsonArray sections = null;
        for (int i = 0; i < lines.size() && chapters.size() <= MAX_PARTS * 2; i++) {
            String line = lines.get(i);
            boolean heading = line.length() <= 30 && (marked.get(i) || !CLAUSE.matcher(line).find());
            if (heading || sections == null) {
                sections = new JsonArray();
                JsonObject chapter = new JsonObject();
                chapter.addProperty("title", cut(heading ? line : clauses(line).get(0), 24));
                chapter.addProperty("subtitle", "");
                chapter.add("sections", sections);
                chapters.add(chapter);
                if (heading) {
                    continue;
                }
            }
            if (sections.size() < MAX_SECTIONS) {
                List<String> parts = clauses(line);
                JsonArray items = new JsonArray();
                for (String item : parts.size() > 1 ? parts.subList(1, Math.min(parts.size(), 4)) : List.of(line)) {
                    items.add(item(cut(item, 40)));
                }
                sections.add(section(cut(parts.get(0), 24), items));
            }
        }
        chapters = chapters.subList(0, Math.min(chapters.size(), MAX_PARTS * 2));
        JsonArray parts = new JsonArray();
        for (int i = 0; i < chapters.size(); i += 2) {
            JsonArray group = new JsonArray();
            List<String> titles = new ArrayList<>();
            for (JsonObject c : chapters.subList(i, Math.min(i + 2, chapters.size()))) {
                String t = c.get("title").getAsString();
                if (c.getAsJsonArray("sections").isEmpty()) {
                    JsonArray one = new JsonArray();
                    one.add(item(t));
                    c.getAsJsonArray("sections").add(section(t, one));
                }
                titles.add(t);
                group.add(c);
            }
            JsonObject part = new JsonObject();
            part.addProperty("title", cut(String.join(lang.get("joiner").getAsString(), titles), 30));
            part.addProperty("subtitle", "");
            part.add("chapters", group);
            parts.add(part);
        }
        return parts;
    }

    private static List<String> clauses(String line) {
        List<String> out = new ArrayList<>();
        for (String c : CLAUSE.split(line)) {
            if (!c.isBlank()) {
                out.add(c.strip());
            }
        }
        return out.isEmpty() ? List.of(line) : out;
    }

    private static JsonObject section(String title, JsonArray items) {
        JsonObject s = new JsonObject();
        s.addProperty("title", title);
        s.add("items", items);
        return s;
    }

    private static JsonObject item(String title) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        return o;
    }

    /** A copy of a scaffold value with the placeholders replaced. */
    private static JsonElement fill(JsonElement template, Map<String, String> values) {
        String json = template.toString();
        for (Map.Entry<String, String> e : values.entrySet()) {
            String quoted = StubServer.GSON.toJson(e.getValue());
            json = json.replace(e.getKey(), quoted.substring(1, quoted.length() - 1));
        }
        return StubServer.GSON.fromJson(json, JsonElement.class);
    }

    /** At most max characters; a cut inside a word goes back to the word's start. */
    private static String cut(String s, int max) {
        if (s.codePointCount(0, s.length()) <= max) {
            return s;
        }
        int end = s.offsetByCodePoints(0, max);
        int space = s.lastIndexOf(' ', end);
        return (space > end / 2 ? s.substring(0, space) : s.substring(0, end)).strip();
    }

    /** The outline as the markdown the outline stream sends. */
    static String markdown(JsonObject outline) {
        StringBuilder sb = new StringBuilder();
        sb.append("# ").append(str(outline, "title")).append('\n').append("> ").append(str(outline, "subtitle")).append('\n');
        for (JsonObject part : objects(outline, "parts")) {
            sb.append("## ").append(str(part, "title")).append('\n');
            for (JsonObject chapter : objects(part, "chapters")) {
                sb.append("### ").append(str(chapter, "title")).append('\n');
                for (JsonObject section : objects(chapter, "sections")) {
                    sb.append("#### ").append(str(section, "title")).append('\n');
                    for (JsonElement item : array(section, "items")) {
                        sb.append("> ").append(itemText(item)).append('\n');
                    }
                }
            }
        }
        return sb.toString();
    }

    /** The content slides of a deck: one per chapter (sections as bullets, items one level in). */
    static List<Slides.Page> pages(JsonObject outline) {
        List<Slides.Page> pages = new ArrayList<>();
        for (JsonObject part : objects(outline, "parts")) {
            List<JsonObject> chapters = objects(part, "chapters");
            if (chapters.isEmpty()) {
                pages.add(new Slides.Page(str(part, "title"), List.of(str(part, "subtitle"))));
            }
            for (JsonObject chapter : chapters) {
                List<String> lines = new ArrayList<>();
                for (JsonObject section : objects(chapter, "sections")) {
                    lines.add(str(section, "title"));
                    for (JsonElement item : array(section, "items")) {
                        lines.add("\t" + itemText(item));
                    }
                }
                pages.add(new Slides.Page(str(chapter, "title"), lines));
            }
        }
        return pages;
    }

    /** An item's text: a string, or an object's "title" (else its first text value). */
    private static String itemText(JsonElement item) {
        if (item.isJsonPrimitive()) {
            return item.getAsString();
        }
        if (item.isJsonObject()) {
            JsonObject o = item.getAsJsonObject();
            if (o.has("title") && o.get("title").isJsonPrimitive()) {
                return o.get("title").getAsString();
            }
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    return e.getValue().getAsString();
                }
            }
        }
        return "";
    }

    static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v != null && v.isJsonArray() ? v.getAsJsonArray() : new JsonArray();
    }

    private static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(o, key)) {
            if (e.isJsonObject()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }
}
