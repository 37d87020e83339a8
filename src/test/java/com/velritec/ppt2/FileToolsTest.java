package com.velritec.ppt2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.priratra.globallibs.business.JobMgr;
import com.priratra.globallibs.business.MainMgr;
import com.priratra.globallibs.entity.JobItemEntity;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.ui.dialog.DialogShareImage;
import com.priratra.globallibs.ui.dialog.filepicker.FileChooser;
import com.velritec.ppt2.ui.activity.EditActivity;
import com.velritec.ppt2.ui.activity.MainActivity;
import com.velritec.ppt2.ui.activity.PdfViewerActivity;
import com.velritec.ppt2.ui.dialog.ConfirmationDialog;
import com.velritec.ppt2.ui.dialog.DocMenuDialog;
import com.velritec.ppt2.ui.dialog.InputDialog;
import com.velritec.ppt2.ui.dialog.VipDialog;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFTextBox;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.awt.Rectangle;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The file tools of the home tab (to PDF, PDF to PPT, print, PPT to album images) and their free uses. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // one sandbox for all (they share the server); pages drawn for real
public class FileToolsTest {
    private static StubServer server;

    private static MainActivity start(String phone) throws Exception {
        if (server == null) {
            server = AppTestRunner.startServer();
        }
        AppTestRunner.login(server, phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestRunner.idle(300);
        return main;
    }

    /** Waits for a fragment of this class to show and clicks its view with this id. */
    private static void click(FragmentActivity a, Class<? extends Fragment> type, int id) throws Exception {
        Screen.click(a, type, id);
        AppTestRunner.idle(200);
    }

    /** Taps a home card as a non-member: the membership offer is closed, a free use is taken. */
    private static void tapTool(MainActivity main, int card) throws Exception {
        main.findViewById(card).performClick();
        click(main, VipDialog.class, R.id.close);
    }

    /** Answers the app's file picker (its chooser's system row) with this file. */
    private static void pick(MainActivity main, File file) throws Exception {
        click(main, FileChooser.class, com.priratra.globallibs.R.id.ll_chooser1);
        Intent open = Screen.started(main);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.getAction());
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static boolean onScreen(String text) {
        try {
            return AppTestRunner.screenTexts().contains(text);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A PPTX with this many slides, each with one line of text, in the app's cache. */
    static File pptx(String name, int slides) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (XMLSlideShow ppt = new XMLSlideShow(); OutputStream out = new FileOutputStream(file)) {
            for (int i = 1; i <= slides; i++) {
                XSLFTextBox box = ppt.createSlide().createTextBox();
                box.setAnchor(new Rectangle(50, 50, 400, 80));
                box.setText("Slide " + i);
            }
            ppt.write(out);
        }
        return file;
    }

    /** A PDF with this many blank pages, protected by this password when one is given. */
    static File pdf(String name, int pages, String password) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (PDDocument doc = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                doc.addPage(new PDPage());
            }
            if (password != null) {
                StandardProtectionPolicy policy = new StandardProtectionPolicy("owner", password, new AccessPermission());
                policy.setEncryptionKeyLength(128);
                doc.protect(policy);
            }
            doc.save(file);
        }
        return file;
    }

    static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    static int slides(String url) throws IOException {
        try (XMLSlideShow ppt = new XMLSlideShow(new ByteArrayInputStream(fetch(url)))) {
            return ppt.getSlides().size();
        }
    }

    /** A document in the user's list: the file is stored on the server and saved as a job the app's way. */
    static void savedDocument(String title, String key, byte[] data) throws Exception {
        HashMap<String, Object> map = new HashMap<>();
        map.put("url", server.putFile(key, data, "application/octet-stream"));
        Object[] id = new Object[1];
        JobMgr.getInstance().saveJob(title, 20, map, map, new IGetDataListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                id[0] = data;
            }

            @Override
            public void onFailure(Object err) {
                throw new AssertionError(err);
            }
        });
        AppTestRunner.waitFor(() -> id[0] != null, 15000);
    }

    /** Opens the document tab and the menu of the document with this title. */
    private static void openMenu(MainActivity main, String title) throws Exception {
        main.findViewById(R.id.navDocument).performClick();
        AppTestRunner.waitFor(() -> main.findViewById(R.id.docList) != null, 20000);
        Docs.more(main.findViewById(R.id.docList), title);
        AppTestRunner.idle(300);
    }

    private static void typePassword(MainActivity main, String password) throws Exception {
        AppTestRunner.waitFor(() -> Screen.shown(main.getSupportFragmentManager(), InputDialog.class) != null, 20000);
        ((EditText) Screen.shown(main.getSupportFragmentManager(), InputDialog.class).requireView().findViewById(R.id.edit)).setText(password);
        click(main, InputDialog.class, R.id.ok);
    }

    /** Confirms "file processed" with "View" and returns the screen that opens. */
    private static Intent view(MainActivity main) throws Exception {
        click(main, ConfirmationDialog.class, R.id.ok);
        return Screen.started(main);
    }

    @Test
    public void pptToPdfFromHomeIsAJobThatOpensInTheViewer() throws Exception {
        MainActivity main = start("13900000034");
        tapTool(main, R.id.ppt2pdf);
        pick(main, pptx("report.pptx", 2));
        Intent view = view(main);
        assertEquals(PdfViewerActivity.class.getName(), view.getComponent().getClassName());
        assertTrue(view.getStringExtra("url"), view.getStringExtra("url").endsWith(".pdf"));
        PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class, view).setup().get();
        RecyclerView pages = viewer.findViewById(R.id.list);
        AppTestRunner.waitFor(() -> pages.getAdapter().getItemCount() == 2, 20000);
    }

    @Test
    public void failedConversionStopsWaiting() throws Exception {
        MainActivity main = start("13900000035");
        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.pptx");
        java.nio.file.Files.writeString(broken.toPath(), "not a presentation");
        tapTool(main, R.id.ppt2pdf);
        pick(main, broken);
        AppTestRunner.waitFor(() -> "转换失败".equals(ShadowToast.getTextOfLatestToast()), 30000);
    }

    @Test
    public void documentMenuTurnsWordIntoPdfAndPdfIntoPpt() throws Exception {
        MainActivity main = start("13900000036");
        ByteArrayOutputStream docx = new ByteArrayOutputStream();
        try (XWPFDocument doc = new XWPFDocument()) {
            doc.createParagraph().createRun().setText("Minutes of the meeting");
            doc.write(docx);
        }
        savedDocument("minutes", "docs/minutes.docx", docx.toByteArray());
        savedDocument("scan", "docs/scan.pdf", java.nio.file.Files.readAllBytes(pdf("scan.pdf", 3, null).toPath()));
        openMenu(main, "minutes");
        click(main, DocMenuDialog.class, R.id.toPdf);
        click(main, VipDialog.class, R.id.close);
        Intent view = view(main);
        assertEquals(PdfViewerActivity.class.getName(), view.getComponent().getClassName());
        assertTrue(view.getStringExtra("name"), view.getStringExtra("name").startsWith("Word转PDF"));
        try (PDDocument pdf = Loader.loadPDF(fetch(view.getStringExtra("url")))) {
            assertEquals(1, pdf.getNumberOfPages());
        }

        openMenu(main, "scan");
        click(main, DocMenuDialog.class, R.id.toPPT);
        click(main, VipDialog.class, R.id.close);
        Intent edit = view(main);
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(3, slides(edit.getStringExtra("url")));

        // the Word file's text shows on the viewer's page
        RecyclerView pages = Robolectric.buildActivity(PdfViewerActivity.class, view).setup().get().findViewById(R.id.list);
        AppTestRunner.waitFor(() -> Docs.firstPageShowsText(pages), 20000);
    }

    @Test
    public void protectedPdfToPptAsksThePasswordAndSavesTheDeckAsAJob() throws Exception {
        MainActivity main = start("13900000037");
        tapTool(main, R.id.pdf2ppt);
        pick(main, pdf("locked.pdf", 2, "secret"));
        typePassword(main, "wrong");
        AppTestRunner.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 20000);
        typePassword(main, "secret");
        Intent edit = view(main);
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(2, slides(edit.getStringExtra("url")));
        // the deck is a saved document (job type 20)
        int[] type = new int[1];
        JobMgr.getInstance().queryJob(edit.getIntExtra("jobId", 0), new IGetDataListener<JobItemEntity>() {
            @Override
            public void onSuccess(JobItemEntity job) {
                type[0] = job.jobtype;
            }

            @Override
            public void onFailure(Object err) {
                throw new AssertionError(err);
            }
        });
        AppTestRunner.waitFor(() -> type[0] == 20, 15000);
    }

    @Test
    public void cancellingThePdfPasswordEndsTheTask() throws Exception {
        MainActivity main = start("13900000033");
        tapTool(main, R.id.pdf2ppt);
        pick(main, pdf("locked.pdf", 1, "secret"));
        AppTestRunner.waitFor(() -> Screen.shown(main.getSupportFragmentManager(), InputDialog.class) != null, 20000);
        click(main, InputDialog.class, R.id.cancel);
        AppTestRunner.idle(1000);
        assertNull(Screen.shown(main.getSupportFragmentManager(), InputDialog.class));
    }

    /** The print service's side: the test takes the document the app hands to PrintManager. */
    @Implements(PrintManager.class)
    public static class ShadowPrinting {
        static PrintDocumentAdapter adapter;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            adapter = documentAdapter;
            return null;
        }
    }

    @Test
    @Config(shadows = ShadowPrinting.class)
    public void printIsForMembersAndHandsThePdfToThePrintService() throws Exception {
        MainActivity main = start("13900000038");
        tapTool(main, R.id.pptPrinting);
        AppTestRunner.waitFor(() -> "此功能需要开通会员".equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertNull(Screen.shown(main.getSupportFragmentManager(), FileChooser.class));

        server.grantMembership(MainMgr.getInstance().getUserinfo().uid, 327, 30);
        tapTool(main, R.id.pptPrinting);
        pick(main, pptx("slides.pptx", 2));
        AppTestRunner.waitFor(() -> ShadowPrinting.adapter != null, 30000);
        PrintDocumentInfo[] info = new PrintDocumentInfo[1];
        ShadowPrinting.adapter.onLayout(null, new PrintAttributes.Builder().build(), new CancellationSignal(),
                new PrintDocumentAdapter.LayoutResultCallback() {
                    @Override
                    public void onLayoutFinished(PrintDocumentInfo i, boolean changed) {
                        info[0] = i;
                    }
                }, null);
        AppTestRunner.waitFor(() -> info[0] != null, 15000);
        assertEquals(2, info[0].getPageCount());
        File out = new File(main.getCacheDir(), "printed.pdf");
        boolean[] written = new boolean[1];
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE)) {
            ShadowPrinting.adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, fd, new CancellationSignal(),
                    new PrintDocumentAdapter.WriteResultCallback() {
                        @Override
                        public void onWriteFinished(PageRange[] pages) {
                            written[0] = true;
                        }
                    });
        }
        assertTrue(written[0]);
        try (PDDocument printed = Loader.loadPDF(out)) {
            assertEquals(2, printed.getNumberOfPages());
        }
    }

    @Test
    public void pptToImagesSavesOnePicturePerSlideInTheAlbum() throws Exception {
        MainActivity main = start("13900000039");
        tapTool(main, R.id.ppt2image);
        pick(main, pptx("album.pptx", 3));
        // the album's new images, as the app's resolver numbers its inserts
        shadowOf(main.getApplicationContext().getContentResolver()).setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream[] album = new ByteArrayOutputStream[3];
        for (int i = 0; i < 3; i++) {
            album[i] = new ByteArrayOutputStream();
            shadowOf(main.getContentResolver()).registerOutputStream(
                    Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(i + 1)), album[i]);
        }
        click(main, DialogShareImage.class, com.priratra.globallibs.R.id.radio_outputtype_02);
        click(main, DialogShareImage.class, com.priratra.globallibs.R.id.btn_submit);
        AppTestRunner.waitFor(() -> onScreen("已保存到相册"), 30000);
        ShadowContentResolver resolver = shadowOf(main.getContentResolver());
        List<String> names = resolver.getInsertStatements().stream()
                .filter(st -> st.getUri().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
                .map(st -> st.getContentValues().getAsString(MediaStore.Images.ImageColumns.DISPLAY_NAME))
                .collect(Collectors.toList());
        assertEquals(names.toString(), 3, names.size());
        for (ByteArrayOutputStream image : album) {
            byte[] data = image.toByteArray();
            assertTrue("JPEG", data.length > 2 && data[0] == (byte) 0xFF && data[1] == (byte) 0xD8);
        }
    }

    @Test
    public void threeFreeUsesPerToolThenTheLimit() throws Exception {
        MainActivity main = start("13900000040");
        for (int i = 0; i < 3; i++) {
            tapTool(main, R.id.ppt2pdf);
            click(main, FileChooser.class, com.priratra.globallibs.R.id.img_close);
        }
        tapTool(main, R.id.ppt2pdf);
        AppTestRunner.waitFor(() -> "免费次数已用完，请开通会员".equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertNull(Screen.shown(main.getSupportFragmentManager(), FileChooser.class));
        tapTool(main, R.id.pdf2ppt);
        click(main, FileChooser.class, com.priratra.globallibs.R.id.img_close);
    }
}
