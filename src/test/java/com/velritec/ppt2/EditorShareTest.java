package com.velritec.ppt2;

import android.content.Intent;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.priratra.globallibs.business.MainMgr;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.ui.dialog.BaseTipDialog;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.velritec.ppt2.ui.activity.EditActivity;
import com.velritec.ppt2.ui.adapter.PdfPrintAdapter;
import com.velritec.ppt2.ui.dialog.ImageShareSelectDialog;
import com.velritec.ppt2.ui.dialog.VipDialog;

import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

import static com.velritec.ppt2.GuideTest.shows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the editor's menu: share as the file and as PDF, save as images to the album, print; all
 * are member features (a non-member is sent to the VIP page).
 */
@RunWith(AppTestRunner.class)
@Config(shadows = EditorShareTest.PrintService.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EditorShareTest {
    private StubServer server;
    private EditActivity edit;
    private byte[] deck;

    /** Android's print service: takes the print job's adapter. */
    @Implements(PrintManager.class)
    public static class PrintService {
        static PrintDocumentAdapter adapter;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            adapter = documentAdapter;
            return null;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = AppTestRunner.startServer();
        AppTestRunner.login(server, "13800000023");
        server.setAppCfg(6020, "s1", 1);
        edit = EditorPage.open(-1, "分享演示", server.baseUrl() + "/templates/1.pptx");
        deck = EditorPage.fetch(server.baseUrl() + "/templates/4.pptx");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The editor's menu item, then the page's save of its copy. */
    private void menuThenSave(String item) throws Exception {
        EditorPage.menu(edit.webView, item);
        assertEquals("js_startDownload(0)", shadowOf(edit.webView).getLastEvaluatedJavascript());
        EditorPage.post(edit.webView, "save", server.putFile("office/saved/" + item + ".pptx", deck, EditorTest.PPTX));
    }

    private void grantVip() throws InterruptedException {
        MainMgr mgr = MainMgr.getInstance();
        server.grantMembership(mgr.getUserinfo().uid, 329, 365);
        // asked again until it shows: an earlier user-info answer may still land after ours
        for (int i = 0; i < 10 && !mgr.isVIP(); i++) {
            mgr.requestUserInfo(new IGetDataListener<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                }

                @Override
                public void onFailure(Object err) {
                }
            });
            AppTestRunner.idle(3000);
        }
        assertTrue(mgr.isVIP());
    }

    private <T extends Fragment> T dialog(Class<T> type) throws InterruptedException {
        AppTestRunner.waitFor(() -> edit.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.isResumed()), 20000);
        return type.cast(edit.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get());
    }

    /** The file shared through the share sheet (ACTION_SEND in a chooser, FileProvider uri). */
    private byte[] shared(String name, String type) throws Exception {
        Intent[] next = new Intent[1];
        AppTestRunner.waitFor(() -> (next[0] = shadowOf(edit).getNextStartedActivity()) != null, 30000);
        assertEquals(Intent.ACTION_CHOOSER, next[0].getAction());
        Intent send = next[0].getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        // the document's name in the cache, through the app's FileProvider
        File file = new File(edit.getCacheDir(), name);
        assertEquals(FileProvider.getUriForFile(edit, "com.velritec.ppt2.velritec3libs.fileprovider", file),
                send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        return Files.readAllBytes(file.toPath());
    }

    @Test
    public void a_nonMemberIsSentToTheVipPage() throws Exception {
        for (String item : new String[]{"share", "shareasimg", "print"}) {
            ShadowToast.reset();
            menuThenSave(item);
            dialog(VipDialog.class).requireView().findViewById(R.id.close).performClick();
            AppTestRunner.waitFor(() -> "此功能需要开通会员".equals(ShadowToast.getTextOfLatestToast()), 10000);
            assertNull(shadowOf(edit).getNextStartedActivity());
            assertNull(PrintService.adapter);
        }
        assertTrue(EditorPage.jobs().isEmpty());
    }

    @Test
    public void b_sharesTheFileAndItsPdf() throws Exception {
        grantVip();
        menuThenSave("share");
        assertArrayEquals(deck, shared("分享演示.pptx", EditorTest.PPTX));
        menuThenSave("shareaspdf");
        byte[] pdf = shared("分享演示.pdf", "application/pdf");
        try (PDDocument doc = PDDocument.load(pdf)) {
            assertEquals(slides(), doc.getNumberOfPages());
        }
        // both saves kept the document as one job
        assertEquals(1, EditorPage.jobs().size());

        // the WPS editor's own PDF export reaches the app as a download
        server.setAppCfg(6020, "s1", 0);
        edit = EditorPage.open(-1, "分享演示", server.baseUrl() + "/templates/1.pptx");
        String export = server.putFile("office/export/1.pdf", pdf, "application/pdf");
        assertTrue(new File(edit.getCacheDir(), "分享演示.pdf").delete());
        shadowOf(edit.webView).getDownloadListener().onDownloadStart(export, "", "", "application/pdf", pdf.length);
        assertArrayEquals(pdf, shared("分享演示.pdf", "application/pdf"));
    }

    @Test
    public void c_savesPagesAsImagesToTheAlbum() throws Exception {
        grantVip();
        File album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        int[] expect = {slides(), 1};
        int[] buttons = {R.id.multipleImages, R.id.longImage};
        for (int i = 0; i < 2; i++) {
            File[] before = album.exists() ? album.listFiles() : new File[0];
            menuThenSave("shareasimg");
            dialog(ImageShareSelectDialog.class).requireView().findViewById(buttons[i]).performClick();
            AppTestRunner.waitFor(() -> shows("已保存到相册"), 30000);
            dialog(BaseTipDialog.class).requireView()
                    .findViewById(com.priratra.globallibs.R.id.determine).performClick();
            File[] after = album.listFiles();
            assertEquals(before.length + expect[i], after.length);
            for (File f : after) {
                byte[] data = java.nio.file.Files.readAllBytes(f.toPath());
                assertTrue(f.getName(), f.getName().startsWith("分享演示") && f.getName().endsWith(".jpg")
                        && data.length > 2 && data[0] == (byte) 0xFF && data[1] == (byte) 0xD8);
            }
        }
        long scans = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(b -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(b.getAction())).count();
        assertEquals(slides() + 1, scans);
    }

    @Test
    public void d_printsThePdfThroughThePrintService() throws Exception {
        grantVip();
        menuThenSave("print");
        AppTestRunner.waitFor(() -> PrintService.adapter != null, 30000);
        assertTrue(PrintService.adapter instanceof PdfPrintAdapter);
        PrintDocumentInfo[] info = new PrintDocumentInfo[1];
        PrintService.adapter.onLayout(null, new PrintAttributes.Builder().build(), new CancellationSignal(),
                new PrintDocumentAdapter.LayoutResultCallback() {
                    @Override
                    public void onLayoutFinished(PrintDocumentInfo i, boolean changed) {
                        info[0] = i;
                    }
                }, null);
        AppTestRunner.waitFor(() -> info[0] != null, 10000);
        assertEquals(slides(), info[0].getPageCount());

        File out = File.createTempFile("print", ".pdf");
        PageRange[][] written = new PageRange[1][];
        // the adapter's stream closes the descriptor
        ParcelFileDescriptor fd = ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_WRITE);
        PrintService.adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, fd, new CancellationSignal(),
                new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        written[0] = pages;
                    }
                });
        assertArrayEquals(new PageRange[]{PageRange.ALL_PAGES}, written[0]);
        try (PDDocument pdf = PDDocument.load(out)) {
            assertEquals(slides(), pdf.getNumberOfPages());
        }
    }

    private int slides() throws Exception {
        try (XMLSlideShow show = new XMLSlideShow(new ByteArrayInputStream(deck))) {
            return show.getSlides().size();
        }
    }
}
