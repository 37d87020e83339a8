package com.velritec.ppt2;

import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

import stubserver.StubServer;

import static com.velritec.ppt2.AiPptSteps.click;
import static com.velritec.ppt2.AiPptSteps.find;
import static com.velritec.ppt2.AiPptSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The hub's history entry, pasted text (stream outline), a Word document (task
 * outline), a custom prompt with a file (stream outline): a member, so no gate stops.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AiPptSourcesTest {
    private static final String[] DOC = {"家长学校讲座提纲", "一、沟通技巧", "倾听孩子的想法，不急于评判。",
            "二、学习习惯", "制定作息计划，按时完成作业。"};

    @Test
    public void hubTextDocumentAndCustomPrompt() throws Exception {
        StubServer server = AppTestRunner.startServer();
        try {
            AppTestRunner.login(server, "13800000030");
            AiPptSteps.becomeMember(server);
            AiPptSteps s = new AiPptSteps();

            // The hub's history entry (onHistoryClick) is the text card; it opens the text screen
            s.openHub();
            click(R.id.txtCreation);
            assertEquals(R.id.aiPPTTxtFragment, Navigation.findNavController(s.ai, R.id.navAiFragment).getCurrentDestination().getId());

            // Empty text is refused; at most 8000 characters; the outline streams from the text
            click(R.id.generateOutline);
            assertEquals("请输入", AiPptSteps.toast());
            type(R.id.input, "安".repeat(8100));
            assertEquals(8000, ((EditText) find(R.id.input)).length());
            assertEquals("8000/8000", ((TextView) find(R.id.inputQuantity)).getText().toString());
            server.setAppCfg(6005, "s2", "0");
            type(R.id.input, "校园安全教育\n一、交通安全\n上下学路上遵守交通规则，注意来往车辆。\n二、防溺水\n不私自下水游泳，发现险情及时报告。");
            click(R.id.generateOutline);
            AppTestRunner.waitFor(() -> Integer.valueOf(1).equals(s.model().getOutlineStateLiveData().getValue()), 15000);
            assertTrue(AppTestRunner.screenTexts().containsAll(List.of("校园安全教育", "交通安全", "防溺水", "上下学路上遵守交通规则")));
            String streamed = ((EditText) s.ai.findViewById(R.id.loadingText)).getText().toString();
            assertTrue(streamed.contains("交通安全") && !streamed.contains("#") && !streamed.contains(">"));
            click(R.id.back);
            click(R.id.back);
            click(R.id.back);
            assertTrue(s.ai.isFinishing());

            // A Word file over 10 MB is refused; a picked one is uploaded and read by the server
            server.setAppCfg(6005, "s2", "1");
            File big = AiPptSteps.appFile("big.docx");
            try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
                f.setLength((10L << 20) + 1);
            }
            s.openHub();
            click(R.id.documentCreation);
            click(R.id.select);
            s.pick(big);
            assertEquals("文件大小不能超过10MB", AiPptSteps.toast());
            assertTrue(find(R.id.select).isShown());
            click(R.id.select);
            s.pick(AiPptSteps.docx("讲座.docx", DOC));
            assertEquals("讲座.docx", ((TextView) find(R.id.name)).getText().toString());
            click(R.id.generateOutline);
            AppTestRunner.waitFor(() -> Integer.valueOf(1).equals(s.model().getOutlineStateLiveData().getValue()), 15000);
            assertTrue(AppTestRunner.screenTexts().containsAll(List.of("家长学校讲座提纲", "沟通技巧", "学习习惯", "倾听孩子的想法")));

            // A custom prompt with a file; the file can be deleted and picked again
            server.setAppCfg(6005, "s2", "0");
            s.openHub();
            click(R.id.customCreation);
            type(R.id.input, "面向家长的讲座");
            click(R.id.upload);
            s.pick(AiPptSteps.docx("讲座.docx", DOC));
            assertEquals("讲座.docx", ((TextView) find(R.id.fileNmae)).getText().toString());
            click(R.id.deleteFile);
            assertEquals("选填，文件不超过10MB", ((TextView) find(R.id.fileNmae)).getText().toString());
            assertFalse(s.ai.findViewById(R.id.deleteFile).isShown());
            click(R.id.upload);
            s.pick(AiPptSteps.docx("讲座.docx", DOC));
            click(R.id.generateOutline);
            AppTestRunner.waitFor(() -> Integer.valueOf(1).equals(s.model().getOutlineStateLiveData().getValue()), 15000);
            assertTrue(AppTestRunner.screenTexts().containsAll(List.of("面向家长的讲座", "家长学校讲座提纲", "沟通技巧", "学习习惯")));
            // the file deleted, the same text makes a new outline without it
            click(R.id.back);
            click(R.id.deleteFile);
            click(R.id.generateOutline);
            String outline = "";
            for (int i = 0; i < 100 && !(outline.contains("面向家长的讲座") && !outline.contains("家长学校讲座提纲")); i++) {
                AppTestRunner.idle(100);
                outline = AiPptSteps.rows(R.id.outlineList).toString();
            }
            assertTrue(outline, outline.contains("面向家长的讲座") && !outline.contains("家长学校讲座提纲"));
        } finally {
            server.stop();
        }
    }
}
