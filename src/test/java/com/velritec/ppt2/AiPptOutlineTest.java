package com.velritec.ppt2;

import com.priratra.globallibs.business.MainMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

import static com.velritec.ppt2.AiPptSteps.click;
import static com.velritec.ppt2.AiPptSteps.clickInRow;
import static com.velritec.ppt2.AiPptSteps.confirmInput;
import static com.velritec.ppt2.AiPptSteps.menu;
import static com.velritec.ppt2.AiPptSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The AI gates (login, then VIP or the one free use), the outline in task mode (a failure retried from
 * AiPPTErrorDialog, regenerate, rows edited and added) and the preset topics (config.php outlines).
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AiPptOutlineTest {
    @Test
    public void gatesRetryRegenerateAndPresetTopic() throws Exception {
        StubServer server = AppTestRunner.startServer();
        try {
            AppTestRunner.waitFor(MainMgr.getInstance()::isAppInited, 15000);
            AiPptSteps s = new AiPptSteps();
            s.openHub();
            click(R.id.topicCreation);
            type(R.id.input, "家庭教育");
            // logged out: the login page; leaving it keeps the topic screen
            click(R.id.generateOutline);
            click(R.id.btnBack);
            assertEquals("请先登录", AiPptSteps.toast());
            assertTrue(AppTestRunner.screenTexts().contains("家庭教育"));

            // logged in, not a member: the free use; the outline type cannot be read, so it fails
            AppTestRunner.login(server, "13800000020");
            server.setAppCfg(6005, "s2", null);
            click(R.id.generateOutline);
            click(R.id.close);
            AppTestRunner.waitFor(() -> Integer.valueOf(2).equals(s.model().getOutlineStateLiveData().getValue()), 15000);
            assertTrue(AppTestRunner.screenTexts().containsAll(List.of("取消", "重新生成")));
            // retry (the error dialog) and regenerate need a membership: the VIP page, then its message
            server.setAppCfg(6005, "s2", "1");
            click(R.id.regenerate); // the error dialog's retry
            click(R.id.close);
            assertEquals("此功能需要开通会员", AiPptSteps.toast());

            // a second outline without membership: the VIP page again, then the limit
            click(R.id.back);
            clickInRow(R.id.themeList, "年度工作总结", 0);
            assertTrue(AppTestRunner.screenTexts().contains("年度工作总结"));
            click(R.id.generateOutline);
            click(R.id.close);
            AppTestRunner.waitFor(() -> "免费次数已用完，请开通会员".equals(AiPptSteps.toast()), 10000);
            assertFalse(AppTestRunner.screenTexts().contains("下一步"));

            // a member: no VIP page; the preset topic's own outline (from config.php) is shown
            AiPptSteps.becomeMember(server);
            click(R.id.generateOutline);
            AppTestRunner.waitFor(() -> Integer.valueOf(1).equals(s.model().getOutlineStateLiveData().getValue()), 30000);
            assertTrue(AppTestRunner.screenTexts().containsAll(List.of("回顾成绩，展望来年", "工作回顾", "主要成绩", "明年计划")));

            // regenerate asks the server again; a failure is retried from the error dialog
            server.setAppCfg(6005, "s2", null);
            click(R.id.regenerate);
            AppTestRunner.waitFor(() -> Integer.valueOf(2).equals(s.model().getOutlineStateLiveData().getValue()), 15000);
            server.setAppCfg(6005, "s2", "1");
            click(R.id.regenerate); // the error dialog's retry
            AppTestRunner.waitFor(() -> Integer.valueOf(1).equals(s.model().getOutlineStateLiveData().getValue()), 15000);
            AppTestRunner.idle(1500);
            assertTrue(AppTestRunner.screenTexts().containsAll(List.of("年度工作总结概述", "总结与展望")));
            clickInRow(R.id.outlineList, "总结与展望", R.id.menu);
            menu("删除");
            assertFalse(AppTestRunner.screenTexts().contains("总结与展望"));
            click(R.id.regenerate);
            AppTestRunner.waitFor(() -> s.model().getOutlineLiveData().getValue().stream()
                    .anyMatch(b -> b.getTitle().equals("总结与展望")), 15000);
            AppTestRunner.idle(1500);
            assertTrue(AppTestRunner.screenTexts().contains("总结与展望"));

            // tapping a row edits it (a section row: title and subtitle); cancel leaves it; an added item asks its title
            clickInRow(R.id.outlineList, "年度工作总结概述", R.id.title);
            confirmInput("工作综述");
            clickInRow(R.id.outlineList, "发展历程", R.id.subtitle);
            type(R.id.edit1, "发展脉络");
            type(R.id.edit2, "从起步到现在");
            click(R.id.ok);
            clickInRow(R.id.outlineList, "背景介绍", R.id.title);
            click(R.id.cancel);
            clickInRow(R.id.outlineList, "背景介绍", R.id.menu);
            menu("在下方添加");
            confirmInput("调研方法");
            assertTrue(AppTestRunner.screenTexts().containsAll(List.of("工作综述", "发展脉络", "从起步到现在", "背景介绍", "调研方法")));
            assertFalse(AppTestRunner.screenTexts().contains("年度工作总结概述"));
            assertEquals(List.of(1, 2), s.model().getOutlineLiveData().getValue().stream()
                    .filter(b -> b.getTitle().equals("调研方法")).findFirst().get().getNumberList());
        } finally {
            server.stop();
        }
    }
}
