package com.velritec.ppt2;

import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.priratra.globallibs.business.JobMgr;
import com.priratra.globallibs.entity.JobItemEntity;
import com.priratra.globallibs.listener.IGetDataListener;

import com.velritec.ppt2.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * The user's cloud documents for the "my documents" tests: made through the app's own save path
 * (JobMgr.saveJob, as AppMgr.saveJob does, without the list refresh event) over files put on the
 * server, read back through the app's JobList call; and the views of every window on screen.
 */
final class Docs {
    private Docs() {
    }

    /** A job of type 20 for a file put on the server; gives its id. */
    static int save(StubServer server, String title, String name, byte[] data, String type) throws Exception {
        return save(title, server.putFile("files/" + name, data, type));
    }

    static int save(String title, String url) throws Exception {
        HashMap<String, Object> map = new HashMap<>();
        map.put("url", url);
        Object[] out = new Object[1];
        JobMgr.getInstance().saveJob(title, 20, map, new HashMap<>(map), listener(out));
        return new JSONObject(String.valueOf(await(out))).getInt("data");
    }

    /** A job of type 31 (convert to PDF, done by the server), as the app submits one. */
    static void convert(String title, String url) throws Exception {
        HashMap<String, Object> map = new HashMap<>();
        map.put("to", "pdf");
        map.put("url", url);
        Object[] out = new Object[1];
        JobMgr.getInstance().submitJob(title, 31, map, listener(out));
        await(out);
    }

    /** A job of type 32 (several results) through the same save path. */
    static void saveMany(String title, String... urls) throws Exception {
        List<HashMap<String, Object>> results = new ArrayList<>();
        for (String url : urls) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("url", url);
            results.add(map);
        }
        Object[] out = new Object[1];
        JobMgr.getInstance().saveJob(title, 32, new ArrayList<>(List.of(new HashMap<>())), results, listener(out));
        await(out);
    }

    /** The user's jobs on the server, newest first: title to the text its result_url holds (the file). */
    @SuppressWarnings("unchecked")
    static Map<String, String> onServer() throws Exception {
        Object[] out = new Object[1];
        JobMgr.getInstance().getJobList(100, 1, null, null, null, null, 2, listener(out));
        Map<String, String> jobs = new LinkedHashMap<>();
        for (JobItemEntity j : (List<JobItemEntity>) await(out)) {
            try (InputStream in = new URL(j.tasks.get(0).result_url).openStream()) {
                jobs.put(j.title, new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return jobs;
    }

    private static <T> IGetDataListener<T> listener(Object[] out) {
        return new IGetDataListener<T>() {
            @Override
            public void onSuccess(T data) {
                out[0] = data == null ? "" : data;
            }

            @Override
            public void onFailure(Object err) {
                out[0] = new AssertionError(String.valueOf(err));
            }
        };
    }

    private static Object await(Object[] out) throws Exception {
        AppTestRunner.waitFor(() -> out[0] != null, 15000);
        if (out[0] instanceof AssertionError) {
            throw (AssertionError) out[0];
        }
        return out[0];
    }

    /** A PDF of blank pages, opened with the password when one is given. */
    static byte[] pdf(int pages, String password) throws IOException {
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            for (int i = 0; i < pages; i++) {
                PDPage page = new PDPage();
                doc.addPage(page);
                try (PDPageContentStream text = new PDPageContentStream(doc, page)) {
                    text.beginText();
                    text.setFont(new PDType1Font(Standard14Fonts.FontName.TIMES_ROMAN), 36);
                    text.newLineAtOffset(72, 680);
                    text.showText("Page " + (i + 1));
                    text.endText();
                }
            }
            if (password != null) {
                StandardProtectionPolicy policy = new StandardProtectionPolicy("owner", password, new AccessPermission());
                policy.setEncryptionKeyLength(128);
                doc.protect(policy);
            }
            doc.save(out);
            return out.toByteArray();
        }
    }

    /**
     * Whether the PDF viewer's first page shows its rendered bitmap with dark (text) pixels on it;
     * pixels are only drawn under native graphics.
     */
    static boolean firstPageShowsText(RecyclerView pages) {
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(0);
        Drawable shown = holder == null ? null : ((ImageView) holder.itemView.findViewById(R.id.img)).getDrawable();
        Bitmap bitmap = shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
        if (bitmap == null) { // a cleared ImageView holds a drawable without a bitmap
            return false;
        }
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int pixel : pixels) {
            if ((pixel >>> 24) > 128 && (pixel >> 16 & 0xff) < 96 && (pixel >> 8 & 0xff) < 96 && (pixel & 0xff) < 96) {
                return true;
            }
        }
        return false;
    }

    /** A square PNG image of this size. */
    static byte[] png(int size) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    // ---- the screen ----

    /** The shown view with this id in the topmost window that has one, or null. */
    static View find(int id) {
        return Screen.find(id);
    }

    /** Waits for the view with this id to show, then clicks it. */
    static void click(int id) throws InterruptedException {
        AppTestRunner.waitFor(() -> find(id) != null, 10000);
        View v = find(id);
        assertNotNull(v);
        v.performClick();
    }

    /** MainActivity from its start, on the "my documents" tab, once the list shows this many documents. */
    static MainActivity openList(int count) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(R.id.navDocument);
        AppTestRunner.waitFor(() -> list() != null && list().getAdapter().getItemCount() == count, 15000);
        return main;
    }

    static RecyclerView list() {
        return (RecyclerView) find(R.id.docList);
    }

    /** Taps the row of the document list that shows this title. */
    static void tap(RecyclerView list, String title) throws InterruptedException {
        Screen.tapInRow(() -> shown(list, title));
    }

    /** Taps the "more" button of that row (the document menu). */
    static void more(RecyclerView list, String title) throws InterruptedException {
        Screen.tapInRow(() -> {
            View row = shown(list, title);
            return row == null ? null : row.findViewById(R.id.more);
        });
    }

    /** The row while it shows and the list is not refreshing (taps are ignored then), or null. */
    private static View shown(RecyclerView list, String title) {
        return ((SwipeRefreshLayout) list.getParent()).isRefreshing() ? null : row(list, title);
    }

    /** Opens the document menu of a row and taps one of its items. */
    static void menu(RecyclerView list, String title, int item) throws InterruptedException {
        more(list, title);
        click(item);
    }

    static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            if (title.equals(((TextView) v.findViewById(R.id.name)).getText().toString())) {
                return v;
            }
        }
        return null;
    }

    static String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    static void type(int id, String text) throws InterruptedException {
        AppTestRunner.waitFor(() -> find(id) != null, 10000);
        ((TextView) find(id)).setText(text);
    }
}
