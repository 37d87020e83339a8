package com.velritec.ppt2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.priratra.globallibs.business.JobMgr;
import com.priratra.globallibs.business.MainMgr;
import com.priratra.globallibs.entity.JobItemEntity;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.ui.dialog.filepicker.FileChooser;
import com.velritec.ppt2.ui.activity.EditActivity;
import com.velritec.ppt2.ui.activity.MainActivity;
import com.velritec.ppt2.ui.activity.PdfViewerActivity;
import com.velritec.ppt2.ui.dialog.VipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A blank PPT, a PPT imported from the phone, a file sent from another app. */
@RunWith(AppTestRunner.class)
public class NewDocTest {
    private static StubServer server;

    /** The program's start for a logged-in user: MainActivity, from this intent (or none). */
    private static ActivityController<MainActivity> start(String phone, Intent intent) throws Exception {
        if (server == null) {
            server = AppTestRunner.startServer();
        }
        AppTestRunner.login(server, phone);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        AppTestRunner.idle(300);
        return main;
    }

    /** Waits for the VIP hint (not a member) and closes it. */
    static void closeVipHint(FragmentActivity a) throws Exception {
        Screen.click(a, VipDialog.class, R.id.close);
    }

    /** A small .pptx (a zip with its presentation part) in the app's cache, made sparse to a size if given. */
    static File pptx(String name, long sparseSize) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("ppt/presentation.xml"));
            zip.write("<p:presentation/>".getBytes(StandardCharsets.UTF_8));
        }
        if (sparseSize > 0) {
            try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
                raf.setLength(sparseSize);
            }
        }
        return file;
    }

    /** Clicks import on the home tab and answers the system picker (the chooser's second row) with this file. */
    static void importFromPicker(MainActivity main, File file) throws Exception {
        main.findViewById(R.id.importPPT).performClick();
        Screen.click(main, FileChooser.class, com.priratra.globallibs.R.id.ll_chooser1);
        Intent pick = Screen.started(main);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** The bytes at a URL. */
    static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The job with this id, as the app reads it from the server. */
    static JobItemEntity job(int id) throws Exception {
        List<JobItemEntity> found = new ArrayList<>();
        JobMgr.getInstance().getJobs(new String[]{String.valueOf(id)}, new IGetDataListener<List<JobItemEntity>>() {
            @Override
            public void onSuccess(List<JobItemEntity> list) {
                found.addAll(list);
            }

            @Override
            public void onFailure(Object err) {
                throw new AssertionError(err);
            }
        });
        AppTestRunner.waitFor(() -> !found.isEmpty(), 10000);
        return found.get(0);
    }

    @Test
    public void blankPptOpensTheEditorOnTheBlankDocument() throws Exception {
        MainActivity main = start("13900000016", null).get();
        main.findViewById(R.id.emptyCreate).performClick();
        closeVipHint(main);
        Intent edit = Screen.started(main);
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/docs/3/new.pptx", edit.getStringExtra("url"));
        assertEquals(-1, edit.getIntExtra("jobId", 0));
    }

    @Test
    public void importedPptIsUploadedSavedAsAJobAndOpened() throws Exception {
        ActivityController<MainActivity> app = start("13900000016", null);
        // turned while the chooser is open: the rebuilt screen's import opens one again
        app.get().findViewById(R.id.importPPT).performClick();
        AppTestRunner.waitFor(() -> Screen.shown(app.get().getSupportFragmentManager(), FileChooser.class) != null, 10000);
        MainActivity main = app.recreate().get();
        AppTestRunner.idle(300);
        File file = pptx("report.pptx", 0);
        importFromPicker(main, file);
        closeVipHint(main);
        Intent edit = Screen.started(main);
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        String url = edit.getStringExtra("url");
        assertTrue(url, url.startsWith(server.baseUrl() + "/acmeapp/user_storage/"));
        assertArrayEquals(Files.readAllBytes(file.toPath()), fetch(url));
        JobItemEntity job = job(edit.getIntExtra("jobId", 0));
        assertEquals(20, job.jobtype);
        assertEquals(edit.getStringExtra("name"), job.title);
        AppTestRunner.waitFor(() -> server.docSavedNotices().stream().anyMatch(n -> url.equals(n.get("url"))), 5000);
        assertTrue(main.findViewById(R.id.navDocument).isSelected());
    }

    @Test
    public void importRefusesOver100MbAndAsksVipOver10Mb() throws Exception {
        MainActivity main = start("13900000017", null).get();
        File big = pptx("big.pptx", 11L << 20);
        importFromPicker(main, big);
        AppTestRunner.waitFor(() -> "文件超过10MB，需要开通会员".equals(ShadowToast.getTextOfLatestToast()), 10000);
        AppTestRunner.idle(300);
        importFromPicker(main, pptx("huge.pptx", 101L << 20));
        AppTestRunner.waitFor(() -> "文件大小不能超过100MB".equals(ShadowToast.getTextOfLatestToast()), 10000);
        AppTestRunner.idle(300);
        assertNull(shadowOf(main).getNextStartedActivity());

        // a member may import the 11 MB file (and gets no VIP hint)
        server.grantMembership(MainMgr.getInstance().getUserinfo().uid, 327, 30);
        AppTestRunner.login(server, "13900000017");
        importFromPicker(main, big);
        Intent edit = Screen.started(main);
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(11L << 20, fetch(edit.getStringExtra("url")).length);
    }

    @Test
    public void fileSentFromAnotherAppIsImportedAndOpened() throws Exception {
        // a PPT shared (SEND, content:// from a provider) starts the app
        File ppt = pptx("shared.pptx", 0);
        Uri shared = FileProvider.getUriForFile(RuntimeEnvironment.getApplication(),
                "com.velritec.ppt2.velritec3libs.fileprovider", ppt);
        ActivityController<MainActivity> app = start("13900000018", new Intent(Intent.ACTION_SEND)
                .setType("application/vnd.ms-powerpoint").putExtra(Intent.EXTRA_STREAM, shared));
        Intent edit = Screen.started(app.get());
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getStringExtra("url"), edit.getStringExtra("url").endsWith(".pptx"));
        assertArrayEquals(Files.readAllBytes(ppt.toPath()), fetch(edit.getStringExtra("url")));
        assertEquals(20, job(edit.getIntExtra("jobId", 0)).jobtype);

        // a PDF opened (VIEW, file://) while the app runs opens in the PDF viewer
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        app.newIntent(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(pdf), "application/pdf"));
        Intent view = Screen.started(app.get());
        assertEquals(PdfViewerActivity.class.getName(), view.getComponent().getClassName());
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), fetch(view.getStringExtra("url")));
    }
}
