/*
 * Replacement server, conversion area: the document work behind the app's conversion tasks, written
 * for this app with Apache POI and PDFBox. Slides are drawn as pictures; Word and Excel files become
 * PDF pages of plain text lines in a standard font (characters the font lacks become '?'). Password
 * protected Office files are opened with their password, PDFs likewise.
 */
package stubserver;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.poifs.crypt.Decryptor;
import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.filesystem.FileMagic;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.sl.usermodel.PictureData;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFPictureData;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

final class Converter {
    private static final float FONT_SIZE = 11;
    private static final float MARGIN = 50;

    private Converter() {
    }

    /** The file extension of a URL or name, lower case, without the dot ("" when none). */
    static String ext(String name) {
        String n = name == null ? "" : name.replaceFirst("[?#].*$", "");
        int dot = n.lastIndexOf('.');
        return dot < 0 || dot < n.lastIndexOf('/') ? "" : n.substring(dot + 1).toLowerCase(java.util.Locale.ROOT);
    }

    /** The content type of a file extension. */
    static String mime(String ext) {
        return switch (ext) {
            case "pdf" -> "application/pdf";
            case "pptx" -> "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            case "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case "png" -> "image/png";
            case "txt" -> "text/plain; charset=utf-8";
            case "json" -> "application/json; charset=utf-8";
            default -> "application/octet-stream";
        };
    }

    /** Opens an Office file, decrypting it first when it is password protected. */
    static byte[] decrypt(byte[] data, String password) throws IOException {
        if (FileMagic.valueOf(data) != FileMagic.OLE2) {
            return data;
        }
        try (POIFSFileSystem fs = new POIFSFileSystem(new ByteArrayInputStream(data))) {
            if (!fs.getRoot().hasEntry("EncryptionInfo")) {
                return data;
            }
            Decryptor d = Decryptor.getInstance(new EncryptionInfo(fs));
            if (!d.verifyPassword(password == null ? "" : password)) {
                throw new IOException("密码错误");
            }
            try (InputStream in = d.getDataStream(fs)) {
                return in.readAllBytes();
            }
        } catch (GeneralSecurityException e) {
            throw new IOException("无法解密文件", e);
        }
    }

    static PDDocument loadPdf(byte[] data, String password) throws IOException {
        return Loader.loadPDF(data, password == null ? "" : password);
    }

    /** A PPTX, DOCX, XLSX (or XLS) file as PDF; sheet (1-based, 0 = all) picks one sheet. */
    static byte[] toPdf(byte[] data, String ext, String password, int sheet) throws IOException {
        byte[] plain = decrypt(data, password);
        return switch (ext) {
            case "pptx" -> imagesToPdf(slides(plain, 0, Integer.MAX_VALUE), 0.5f);
            case "docx" -> textToPdf(docxText(plain));
            case "xlsx", "xls" -> textToPdf(sheetText(plain, sheet));
            case "pdf" -> plain;
            case "txt" -> textToPdf(new String(plain, StandardCharsets.UTF_8));
            default -> throw new IOException("不支持的文件类型：" + ext);
        };
    }

    /** The first slides (up to limit) drawn as images of the given width (0: twice the size in points). */
    static List<BufferedImage> slides(byte[] pptx, int width, int limit) throws IOException {
        List<BufferedImage> out = new ArrayList<>();
        try (XMLSlideShow ppt = new XMLSlideShow(new ByteArrayInputStream(pptx))) {
            Dimension size = ppt.getPageSize();
            double scale = width > 0 ? (double) width / size.width : 2;
            for (XSLFSlide slide : ppt.getSlides()) {
                if (out.size() >= limit) {
                    break;
                }
                BufferedImage img = new BufferedImage((int) Math.round(size.width * scale),
                        (int) Math.round(size.height * scale), BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                g.setPaint(Color.WHITE);
                g.fillRect(0, 0, img.getWidth(), img.getHeight());
                g.scale(scale, scale);
                slide.draw(g);
                g.dispose();
                out.add(img);
            }
        }
        return out;
    }

    /** The pages of any supported file as images (Word and Excel through their PDF). */
    static List<BufferedImage> pages(byte[] data, String ext, String password, int sheet) throws IOException {
        if (ext.equals("pptx")) {
            return slides(decrypt(data, password), 0, Integer.MAX_VALUE);
        }
        byte[] pdf = ext.equals("pdf") ? data : toPdf(data, ext, password, sheet);
        List<BufferedImage> out = new ArrayList<>();
        try (PDDocument doc = loadPdf(pdf, ext.equals("pdf") ? password : null)) {
            PDFRenderer r = new PDFRenderer(doc);
            for (int i = 0; i < doc.getNumberOfPages(); i++) {
                out.add(r.renderImageWithDPI(i, 120, ImageType.RGB));
            }
        }
        return out;
    }

    /** A PDF as a PPTX: every page becomes a slide holding the page's picture. */
    static byte[] pdfToPptx(byte[] pdf, String password) throws IOException {
        try (PDDocument doc = loadPdf(pdf, password); XMLSlideShow ppt = new XMLSlideShow()) {
            PDRectangle first = doc.getPage(0).getMediaBox();
            Dimension size = new Dimension(Math.round(first.getWidth()), Math.round(first.getHeight()));
            ppt.setPageSize(size);
            PDFRenderer r = new PDFRenderer(doc);
            for (int i = 0; i < doc.getNumberOfPages(); i++) {
                BufferedImage img = r.renderImageWithDPI(i, 144, ImageType.RGB);
                XSLFPictureData pic = ppt.addPicture(png(img), PictureData.PictureType.PNG);
                double scale = Math.min(size.width / (double) img.getWidth(), size.height / (double) img.getHeight());
                int w = (int) (img.getWidth() * scale);
                int h = (int) (img.getHeight() * scale);
                ppt.createSlide().createPicture(pic).setAnchor(new Rectangle((size.width - w) / 2, (size.height - h) / 2, w, h));
            }
            return save(ppt);
        }
    }

    /** The plain text of a .txt, .docx, .pdf, .pptx or .xlsx file. */
    static String text(byte[] data, String ext) throws IOException {
        return switch (ext) {
            case "txt", "md" -> new String(data, StandardCharsets.UTF_8);
            case "docx" -> docxText(decrypt(data, null));
            case "xlsx", "xls" -> sheetText(decrypt(data, null), 0);
            case "pdf" -> {
                try (PDDocument doc = loadPdf(data, null)) {
                    yield new PDFTextStripper().getText(doc);
                }
            }
            case "pptx" -> {
                try (XMLSlideShow ppt = new XMLSlideShow(new ByteArrayInputStream(decrypt(data, null)))) {
                    StringBuilder sb = new StringBuilder();
                    ppt.getSlides().forEach(s -> s.getShapes().forEach(sh -> {
                        if (sh instanceof org.apache.poi.xslf.usermodel.XSLFTextShape t) {
                            sb.append(t.getText()).append('\n');
                        }
                    }));
                    yield sb.toString();
                }
            }
            default -> throw new IOException("不支持的文件类型：" + ext);
        };
    }

    private static String docxText(byte[] docx) throws IOException {
        try (XWPFDocument doc = new XWPFDocument(new ByteArrayInputStream(docx));
             XWPFWordExtractor ex = new XWPFWordExtractor(doc)) {
            return ex.getText();
        }
    }

    private static String sheetText(byte[] data, int sheet) throws IOException {
        StringBuilder sb = new StringBuilder();
        DataFormatter fmt = new DataFormatter();
        try (Workbook wb = WorkbookFactory.create(new ByteArrayInputStream(data))) {
            for (int i = 0; i < wb.getNumberOfSheets(); i++) {
                if (sheet > 0 && i != sheet - 1) {
                    continue;
                }
                Sheet s = wb.getSheetAt(i);
                sb.append(s.getSheetName()).append('\n');
                for (Row row : s) {
                    List<String> cells = new ArrayList<>();
                    row.forEach(c -> cells.add(fmt.formatCellValue(c)));
                    sb.append(String.join("    ", cells)).append('\n');
                }
                sb.append('\n');
            }
        }
        return sb.toString();
    }

    /** Text lines on A4 pages in Helvetica, long lines wrapped. */
    static byte[] textToPdf(String text) throws IOException {
        PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
        PDRectangle a4 = PDRectangle.A4;
        float width = a4.getWidth() - 2 * MARGIN;
        float leading = FONT_SIZE * 1.4f;
        int perPage = (int) ((a4.getHeight() - 2 * MARGIN) / leading);
        List<String> lines = new ArrayList<>();
        for (String raw : text.replace("\r", "").split("\n", -1)) {
            wrap(font, printable(font, raw.replace("\t", "    ")), width, lines);
        }
        try (PDDocument doc = new PDDocument()) {
            for (int start = 0; start < Math.max(lines.size(), 1); start += perPage) {
                PDPage page = new PDPage(a4);
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.beginText();
                    cs.setFont(font, FONT_SIZE);
                    cs.setLeading(leading);
                    cs.newLineAtOffset(MARGIN, a4.getHeight() - MARGIN - FONT_SIZE);
                    for (int i = start; i < Math.min(lines.size(), start + perPage); i++) {
                        cs.showText(lines.get(i));
                        cs.newLine();
                    }
                    cs.endText();
                }
            }
            return save(doc);
        }
    }

    /** The line with every character the font cannot show replaced by '?'. */
    private static String printable(PDType1Font font, String line) {
        StringBuilder sb = new StringBuilder();
        line.codePoints().forEach(cp -> {
            String ch = new String(Character.toChars(cp));
            try {
                font.encode(ch);
                sb.append(ch);
            } catch (IOException | IllegalArgumentException e) {
                sb.append('?');
            }
        });
        return sb.toString();
    }

    private static void wrap(PDType1Font font, String line, float width, List<String> out) throws IOException {
        String rest = line;
        while (font.getStringWidth(rest) / 1000 * FONT_SIZE > width) {
            int cut = rest.length() - 1;
            while (cut > 1 && font.getStringWidth(rest.substring(0, cut)) / 1000 * FONT_SIZE > width) {
                cut--;
            }
            int space = rest.lastIndexOf(' ', cut);
            if (space > cut / 2) {
                cut = space;
            }
            out.add(rest.substring(0, cut));
            rest = rest.substring(cut).stripLeading();
        }
        out.add(rest);
    }

    /** Images as PDF pages, one per page; scale: points per pixel. */
    static byte[] imagesToPdf(List<BufferedImage> images, float scale) throws IOException {
        try (PDDocument doc = new PDDocument()) {
            for (BufferedImage img : images) {
                PDPage page = new PDPage(new PDRectangle(img.getWidth() * scale, img.getHeight() * scale));
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.drawImage(JPEGFactory.createFromImage(doc, img, 0.9f), 0, 0,
                            page.getMediaBox().getWidth(), page.getMediaBox().getHeight());
                }
            }
            return save(doc);
        }
    }

    /** The images stacked top to bottom in one picture. */
    static BufferedImage longImage(List<BufferedImage> images) {
        int w = images.stream().mapToInt(BufferedImage::getWidth).max().orElse(1);
        int h = Math.max(1, images.stream().mapToInt(BufferedImage::getHeight).sum());
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setPaint(Color.WHITE);
        g.fillRect(0, 0, w, h);
        int y = 0;
        for (BufferedImage img : images) {
            g.drawImage(img, (w - img.getWidth()) / 2, y, null);
            y += img.getHeight();
        }
        g.dispose();
        return out;
    }

    static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static byte[] jpeg(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    static byte[] save(PDDocument doc) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        doc.save(out);
        return out.toByteArray();
    }

    static byte[] save(XMLSlideShow ppt) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ppt.write(out);
        return out.toByteArray();
    }
}
