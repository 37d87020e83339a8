package com.velritec.ppt2;

import com.priratra.globallibs.doceditor.DocEditorUtils;
import com.priratra.globallibs.doceditor.oo.DocEditorInAppView;
import com.priratra.globallibs.doceditor.wps.DocEditorWpsView;
import com.priratra.globallibs.entity.JobItemEntity;
import com.priratra.globallibs.event.AppEvent;
import com.velritec.ppt2.db.AppDataBase;
import com.velritec.ppt2.db.entity.EditorHistory;
import com.velritec.ppt2.ui.activity.EditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Open a PPT in either web editor (chosen by /pub/AppCfg 6020), save it: a new document
 * becomes a job (SubmitJob), a later save updates that job's task (UpdateTask).
 */
@RunWith(AppTestRunner.class)
public class EditorTest {
    static final String PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestRunner.startServer();
        AppTestRunner.login(server, "13800000021");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void opensTheConfiguredEditorAndKeepsHistory() throws Exception {
        String file = server.baseUrl() + "/templates/1.pptx";
        String enc = URLEncoder.encode(file, StandardCharsets.UTF_8);
        server.setAppCfg(6020, "s1", 0);
        EditActivity wps = EditorPage.open(-1, "年度工作总结", file);
        assertTrue(wps.webView instanceof DocEditorWpsView);
        String wpsUrl = shadowOf(wps.webView).getLastLoadedUrl();
        assertTrue(wpsUrl, wpsUrl.startsWith(server.baseUrl() + "/weboffice_client/?ext=pptx&action=edit&"));
        assertTrue(wpsUrl, wpsUrl.endsWith("&downloadurl=" + enc + "&originfileurl=" + enc));

        server.setAppCfg(6020, "s1", 1);
        EditActivity inApp = EditorPage.open(-1, "年度工作总结", file);
        assertTrue(inApp.webView instanceof DocEditorInAppView);
        String inAppUrl = shadowOf(inApp.webView).getLastLoadedUrl();
        // the page lies on the editor service's host and port
        assertTrue(inAppUrl, inAppUrl.startsWith(server.baseUrl()
                + "/assets/office_editor/editor_inapp.html?env=android&action=edit&iseditable=1&fileurl=" + enc + "&"));
        assertTrue(new String(EditorPage.fetch(inAppUrl), StandardCharsets.UTF_8).contains("文档编辑"));
        assertEquals(inAppUrl, DocEditorUtils.getLastEditorURL());
        // both editors' URLs give the document's type, which ends the cloud history's names once
        AppTestRunner.waitFor(() -> server.docSavedNotices().size() == 2, 10000);
        for (Map<String, Object> n : server.docSavedNotices()) {
            assertEquals("年度工作总结.pptx", n.get("filename"));
        }

        List<String> rows = new ArrayList<>();
        Thread read = new Thread(() -> {
            for (EditorHistory h : AppDataBase.getInstance(RuntimeEnvironment.getApplication())
                    .editorDao().getValidEditor(System.currentTimeMillis())) {
                rows.add(h.docName + " " + h.url);
            }
        });
        read.start();
        read.join();
        assertEquals(List.of("年度工作总结 " + inAppUrl, "年度工作总结 " + wpsUrl), rows.subList(0, 2));
    }

    @Test
    public void saveMakesAJobThenUpdatesItsTask() throws Exception {
        int[] refreshes = {0};
        AppEvent.getInstance().addListener(620001, m -> refreshes[0]++);
        byte[][] decks = {EditorPage.fetch(server.baseUrl() + "/templates/2.pptx"),
                EditorPage.fetch(server.baseUrl() + "/templates/3.pptx")};
        String file = server.baseUrl() + "/templates/1.pptx";
        int jobId = -1;
        for (int i = 0; i < 2; i++) {
            // a new document in the in-app editor, then the saved job in the WPS editor
            server.setAppCfg(6020, "s1", 1 - i);
            EditActivity edit = EditorPage.open(jobId, "我的演示", file);
            ShadowToast.reset();
            // the page's save: the saved copy lies on the editor's server
            String saved = server.putFile("office/saved/" + i + ".pptx", decks[i], PPTX);
            if (i == 0) EditorPage.post(edit.webView, "save", saved);
            else EditorPage.call(edit.webView, "saveFile", saved, 0);
            AppTestRunner.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 20000);
            assertTrue(edit.webView.isSaved());
            List<JobItemEntity> jobs = EditorPage.jobs();
            assertEquals(1, jobs.size());
            assertEquals("我的演示", jobs.get(0).title);
            assertEquals(20, jobs.get(0).jobtype);
            file = new String(EditorPage.fetch(jobs.get(0).tasks.get(0).result_url), StandardCharsets.UTF_8);
            assertTrue(file, file.startsWith(server.baseUrl() + "/files/"));
            assertArrayEquals(decks[i], EditorPage.fetch(file));
            jobId = jobs.get(0).id;
        }
        assertTrue(refreshes[0] >= 2);
    }
}
