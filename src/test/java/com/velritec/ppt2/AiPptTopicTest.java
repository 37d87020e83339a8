package com.velritec.ppt2;

import android.content.Intent;

import com.velritec.ppt2.ui.activity.EditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static com.velritec.ppt2.AiPptSteps.click;
import static com.velritec.ppt2.AiPptSteps.clickInRow;
import static com.velritec.ppt2.AiPptSteps.confirmInput;
import static com.velritec.ppt2.AiPptSteps.menu;
import static com.velritec.ppt2.AiPptSteps.rows;
import static com.velritec.ppt2.AiPptSteps.text;
import static com.velritec.ppt2.AiPptSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A topic from the home AI card (task outline) to a saved deck that MainActivity
 * offers to open; the one free use of each AI gate is spent on the way (not a member).
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AiPptTopicTest {
    @Test
    public void topicOutlineEditedThemeChosenDeckSavedAndOffered() throws Exception {
        StubServer server = AppTestRunner.startServer();
        try {
            AppTestRunner.login(server, "13800000010");
            AiPptSteps s = new AiPptSteps();
            s.openHub();
            click(R.id.topicCreation);
            type(R.id.input, "智慧校园");
            click(R.id.generateOutline);
            // not a member: the VIP page opens; closing it spends the one free use
            click(R.id.close);
            AppTestRunner.waitFor(() -> Integer.valueOf(1).equals(s.model().getOutlineStateLiveData().getValue()), 15000);
            List<String> screen = AppTestRunner.screenTexts();
            assertTrue(screen.containsAll(List.of("智慧校园", "关于智慧校园的全面介绍", "智慧校园概述", "背景介绍",
                    "发展历程", "智慧校园的由来与发展", "总结与展望", "展望")));

            // edits: title and subtitle (input dialogs), a part deleted and one added with its title (item menus)
            text("智慧校园").performClick();
            AppTestRunner.idle(300);
            confirmInput("智慧校园建设");
            text("关于智慧校园的全面介绍").performClick();
            AppTestRunner.idle(300);
            confirmInput("数字化转型方案");
            clickInRow(R.id.outlineList, "总结与展望", R.id.menu);
            menu("删除");
            clickInRow(R.id.outlineList, "智慧校园概述", R.id.menu);
            menu("在下方添加");
            confirmInput("建设目标");
            screen = AppTestRunner.screenTexts();
            assertTrue(screen.containsAll(List.of("智慧校园建设", "数字化转型方案")));
            assertFalse(screen.contains("总结与展望") || screen.contains("展望"));
            assertTrue(rows(R.id.outlineList).contains(List.of("第2章", "建设目标")));
            assertTrue(rows(R.id.outlineList).contains(List.of("第3章", "主要内容")));

            // themes: searched, one chosen; start spends the free use of the deck gate
            click(R.id.next);
            AppTestRunner.idle(1000);
            assertTrue(AppTestRunner.screenTexts().containsAll(List.of("商务蓝", "简约白")));
            type(R.id.input, "科技");
            click(R.id.search);
            AppTestRunner.idle(1000);
            assertEquals(List.of("科技黑"), rows(R.id.themeList).get(0));
            clickInRow(R.id.themeList, "科技黑", 0);
            click(R.id.start);
            click(R.id.close);
            AppTestRunner.waitFor(s.ai::isFinishing, 30000);
            assertEquals(1, shadowOf(s.ai).getResultCode());
            Intent result = shadowOf(s.ai).getResultIntent();
            int jobId = result.getIntExtra("jobId", -1);
            assertTrue(jobId > 0);

            // MainActivity offers the new job; "View" opens it from the server's job list
            shadowOf(s.main).receiveResult(s.request, 1, result);
            AppTestRunner.idle(500);
            assertTrue(AppTestRunner.screenTexts().containsAll(List.of("文件处理成功", "查看")));
            click(R.id.ok);
            AppTestRunner.waitFor(() -> shadowOf(s.main).peekNextStartedActivity() != null, 10000);
            Intent edit = shadowOf(s.main).getNextStartedActivity();
            assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
            assertEquals(jobId, edit.getIntExtra("jobId", -1));

            // the saved deck: the AI property, the chosen theme, the edited outline
            byte[] pptx = AiPptSteps.download(edit.getStringExtra("url"));
            Map<String, String> parts = AiPptSteps.unzip(pptx);
            assertTrue(parts.get("docProps/custom.xml").matches("(?s).*<property [^>]*name=\"AI\\.[^\"]+\"[^>]*>\\s*<vt:lpwstr>true</vt:lpwstr>.*"));
            assertTrue(parts.get("ppt/slides/slide1.xml").contains("4FC3F7"));
            List<List<String>> slides = AiPptSteps.slides(pptx);
            assertEquals(List.of("智慧校园建设", "数字化转型方案"), slides.get(0));
            assertEquals(List.of("智慧校园建设", "背景介绍", "基本概念", "建设目标", "核心要点", "应用场景", "方法步骤", "以上部分文本内容由AI生成"),
                    slides.stream().map(t -> t.isEmpty() ? "" : t.get(0)).collect(java.util.stream.Collectors.toList()));
        } finally {
            server.stop();
        }
    }
}
