package com.velritec.ppt2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.velritec.ppt2.data.model.AiPPTViewModel;
import com.velritec.ppt2.ui.activity.AiPPTActivity;
import com.velritec.ppt2.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the AI creation tests: the real screens, driven through their views. */
final class AiPptSteps {
    MainActivity main;
    AiPPTActivity ai;
    /** The intent MainActivity started AiPPTActivity with, for its result. */
    Intent request;

    /** MainActivity, its home AI card, then the AiPPTActivity it starts (on its hub). */
    AiPPTActivity openHub() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestRunner.idle(500);
        main.findViewById(R.id.aiCreate).performClick();
        request = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).getNextStartedActivity();
        assertEquals(AiPPTActivity.class.getName(), request.getComponent().getClassName());
        ai = Robolectric.buildActivity(AiPPTActivity.class, request).setup().get();
        AppTestRunner.idle(500);
        return ai;
    }

    AiPPTViewModel model() {
        return new ViewModelProvider(ai).get(AiPPTViewModel.class);
    }

    /** The visible view with this id in the top-most window that has one (dialogs first). */
    static View find(int id) throws ReflectiveOperationException {
        for (View root : roots()) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        throw new AssertionError("no view " + id);
    }

    /** The visible text view showing exactly this text, in the top-most window that has one. */
    static View text(String text) throws ReflectiveOperationException {
        for (View root : roots()) {
            View v = withText(root, text);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no text " + text);
    }

    private static View withText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View v = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static void click(int id) throws Exception {
        find(id).performClick();
        AppTestRunner.idle(300);
    }

    static void type(int id, String text) throws Exception {
        ((EditText) find(id)).setText(text);
    }

    @SuppressWarnings("unchecked")
    private static List<View> roots() throws ReflectiveOperationException {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        java.lang.reflect.Field field = global.getDeclaredField("mViews");
        field.setAccessible(true);
        List<View> roots = new ArrayList<>((List<View>) field.get(instance));
        java.util.Collections.reverse(roots);
        return roots;
    }

    /** Clicks a view (by id; 0: the row itself) of the row of a recycler list that shows this text. */
    static void clickInRow(int listId, String text, int childId) throws Exception {
        RecyclerView list = (RecyclerView) find(listId);
        Screen.tapInRow(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (texts(row).contains(text)) {
                    return childId == 0 ? row : row.findViewById(childId);
                }
            }
            return null;
        });
        AppTestRunner.idle(300);
    }

    /** The texts of the rows of a recycler list, row by row. */
    static List<List<String>> rows(int listId) throws Exception {
        RecyclerView list = (RecyclerView) find(listId);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof android.widget.TextView) {
            // a word without an id labels a button; the row's own texts have ids
            if (view.getId() != View.NO_ID) out.add(((android.widget.TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Picks an entry of the open item menu (the attach list). */
    static void menu(String entry) throws Exception {
        for (View root : roots()) {
            ListView list = listIn(root);
            for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
                if (entry.equals(list.getAdapter().getItem(i))) {
                    list.performItemClick(null, i, i);
                    AppTestRunner.idle(500);
                    return;
                }
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((android.view.ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** Types into the open input dialog and confirms it. */
    static void confirmInput(String text) throws Exception {
        type(R.id.edit, text);
        click(R.id.ok);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks a file with the app's file picker, through the system pick and its result. */
    void pick(File file) throws Exception {
        click(com.priratra.globallibs.R.id.ll_chooser1);
        Intent request = shadowOf(ai).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.getAction());
        shadowOf(ai).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppTestRunner.idle(500);
    }

    /** Gives the logged-in user a membership and waits until the app knows it. */
    static void becomeMember(stubserver.StubServer server) throws Exception {
        com.priratra.globallibs.business.MainMgr mgr = com.priratra.globallibs.business.MainMgr.getInstance();
        server.grantMembership(mgr.getUserinfo().uid, 328, 30);
        boolean[] vip = new boolean[1];
        mgr.requestUserInfo(new com.priratra.globallibs.listener.IGetDataListener<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                vip[0] = mgr.isVIP();
            }

            @Override
            public void onFailure(Object err) {
                throw new AssertionError(err);
            }
        });
        AppTestRunner.waitFor(() -> vip[0], 10000);
    }

    /** A file in the app's storage. */
    static File appFile(String name) {
        return new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    /** A Word file in the app's storage, one paragraph per line. */
    static File docx(String name, String... lines) throws Exception {
        File file = appFile(name);
        try (org.apache.poi.xwpf.usermodel.XWPFDocument doc = new org.apache.poi.xwpf.usermodel.XWPFDocument();
             java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            for (String line : lines) {
                doc.createParagraph().createRun().setText(line);
            }
            doc.write(out);
        }
        return file;
    }

    static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The entries of a zip (an Office file) by name, as text. */
    static TreeMap<String, String> unzip(byte[] data) throws Exception {
        TreeMap<String, String> out = new TreeMap<>();
        try (ZipInputStream zip = new ZipInputStream(new java.io.ByteArrayInputStream(data))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                zip.transferTo(b);
                out.put(e.getName(), b.toString("UTF-8"));
            }
        }
        return out;
    }

    /** The texts of each slide of a .pptx, slide by slide. */
    static List<List<String>> slides(byte[] pptx) throws Exception {
        TreeMap<Integer, List<String>> slides = new TreeMap<>();
        Pattern name = Pattern.compile("ppt/slides/slide(\\d+)\\.xml");
        Pattern text = Pattern.compile("<a:t>([^<]*)</a:t>");
        for (java.util.Map.Entry<String, String> e : unzip(pptx).entrySet()) {
            Matcher m = name.matcher(e.getKey());
            if (m.matches()) {
                List<String> texts = new ArrayList<>();
                for (Matcher t = text.matcher(e.getValue()); t.find(); ) {
                    texts.add(t.group(1));
                }
                slides.put(Integer.parseInt(m.group(1)), texts);
            }
        }
        return new ArrayList<>(slides.values());
    }
}
