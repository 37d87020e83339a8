/*
 * Replacement server, slide-making area: builds the presentations the server hands out (AI decks
 * from an outline, the template decks, the blank documents), written for this app with Apache POI.
 * A style (from a theme or a template) sets the colours.
 */
package stubserver;

import com.google.gson.JsonObject;

import org.apache.poi.sl.usermodel.ShapeType;
import org.apache.poi.xslf.usermodel.SlideLayout;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFAutoShape;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFSlideMaster;
import org.apache.poi.xslf.usermodel.XSLFTextParagraph;
import org.apache.poi.xslf.usermodel.XSLFTextRun;
import org.apache.poi.xslf.usermodel.XSLFTextShape;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

final class Slides {
    /** Colours of a deck. */
    record Style(Color background, Color title, Color text, Color accent) {
        static final Style PLAIN = new Style(Color.WHITE, new Color(0x1F3A68), new Color(0x333333), new Color(0x2E6BD8));

        /** From a catalog entry's "background", "title_color", "text_color", "accent" ("#RRGGBB"). */
        static Style of(JsonObject o) {
            return new Style(color(o, "background", PLAIN.background), color(o, "title_color", PLAIN.title),
                    color(o, "text_color", PLAIN.text), color(o, "accent", PLAIN.accent));
        }

        private static Color color(JsonObject o, String key, Color fallback) {
            return o.has(key) ? Color.decode(o.get(key).getAsString()) : fallback;
        }
    }

    /** One content slide: a heading and its lines; a line starting with a tab is one level in. */
    record Page(String title, List<String> lines) {
    }

    private Slides() {
    }

    /** A title slide, then one slide per page. */
    static byte[] deck(String title, String subtitle, List<Page> pages, Style style) throws IOException {
        try (XMLSlideShow ppt = new XMLSlideShow()) {
            XSLFSlideMaster master = ppt.getSlideMasters().get(0);
            XSLFSlide first = ppt.createSlide(master.getLayout(SlideLayout.TITLE));
            paint(first, style, ppt.getPageSize(), 24);
            write(first.getPlaceholder(0), List.of(title), 40, style.title, true);
            write(first.getPlaceholder(1), List.of(subtitle), 20, style.text, false);
            for (Page page : pages) {
                XSLFSlide s = ppt.createSlide(master.getLayout(SlideLayout.TITLE_AND_CONTENT));
                paint(s, style, ppt.getPageSize(), 12);
                write(s.getPlaceholder(0), List.of(page.title), 32, style.title, true);
                write(s.getPlaceholder(1), page.lines, 20, style.text, false);
            }
            return Converter.save(ppt);
        }
    }

    /** Background colour and an accent band along the bottom (barHeight: the band's height). */
    private static void paint(XSLFSlide slide, Style style, Dimension size, double barHeight) {
        slide.getBackground().setFillColor(style.background);
        XSLFAutoShape bar = slide.createAutoShape();
        bar.setShapeType(ShapeType.RECT);
        bar.setAnchor(new Rectangle2D.Double(0, size.height - barHeight, size.width, barHeight));
        bar.setFillColor(style.accent);
        bar.setLineColor(style.accent);
    }

    private static void write(XSLFTextShape shape, List<String> lines, double size, Color color, boolean bold) {
        if (shape == null) {
            return;
        }
        shape.clearText();
        for (String line : lines) {
            XSLFTextParagraph p = shape.addNewTextParagraph();
            int level = line.startsWith("\t") ? 1 : 0;
            p.setIndentLevel(level);
            XSLFTextRun r = p.addNewTextRun();
            r.setText(line.strip());
            r.setFontSize(level == 0 ? size : size * 0.85);
            r.setFontColor(color);
            r.setBold(bold);
        }
    }

    /** A PNG of the deck's first slide, the given width in pixels. */
    static byte[] thumbnail(byte[] pptx, int width) throws IOException {
        return Converter.png(Converter.slides(pptx, width, 1).get(0));
    }

    /** An empty document of the given extension (pptx, docx, xlsx). */
    static byte[] blank(String ext) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        switch (ext) {
            case "pptx" -> {
                try (XMLSlideShow ppt = new XMLSlideShow()) {
                    ppt.createSlide(ppt.getSlideMasters().get(0).getLayout(SlideLayout.TITLE));
                    ppt.write(out);
                }
            }
            case "docx" -> {
                try (XWPFDocument doc = new XWPFDocument()) {
                    doc.createParagraph();
                    doc.write(out);
                }
            }
            case "xlsx" -> {
                try (XSSFWorkbook wb = new XSSFWorkbook()) {
                    wb.createSheet("Sheet1");
                    wb.write(out);
                }
            }
            default -> throw new IllegalArgumentException(ext);
        }
        return out.toByteArray();
    }
}
