package com.velritec.ppt2;

import com.priratra.globallibs.business.MainMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

import static com.velritec.ppt2.AiPptSteps.click;
import static com.velritec.ppt2.AiPptSteps.clickInRow;
import static com.velritec.ppt2.AiPptSteps.menu;
import static com.velritec.ppt2.AiPptSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The AI gates (login, then VIP or the one free use), J14 in task mode (a failure retried from
 * AiPPTErrorDialog, regenerate) and J10's preset topics (config.php outlines).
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
            server.setAppCfg(6005, "s2", "1");
            click(R.id.regenerate); // the error dialog's retry
            AppTestRunner.waitFor(() -> Integer.valueOf(1).equals(s.model().getOutlineStateLiveData().getValue()), 15000);
            assertTrue(AppTestRunner.screenTexts().containsAll(List.of("家庭教育概述", "总结与展望")));

            // regenerate asks the server again: the deleted part comes back
            clickInRow(R.id.outlineList, "总结与展望", R.id.menu);
            menu("删除");
            assertFalse(AppTestRunner.screenTexts().contains("总结与展望"));
            click(R.id.regenerate);
            AppTestRunner.waitFor(() -> s.model().getOutlineLiveData().getValue().stream()
                    .anyMatch(b -> b.getTitle().equals("总结与展望")), 15000);
            AppTestRunner.idle(300);
            assertTrue(AppTestRunner.screenTexts().contains("总结与展望"));

            // a second outline without membership: the VIP page again, then the limit
            click(R.id.back);
            clickInRow(R.id.themeList, "年度工作总结", 0);
            assertTrue(AppTestRunner.screenTexts().contains("年度工作总结"));
            click(R.id.generateOutline);
            click(R.id.close);
            assertEquals("免费次数已用完，请开通会员", AiPptSteps.toast());
            assertFalse(AppTestRunner.screenTexts().contains("下一步"));

            // a member: no VIP page; the preset topic's own outline (from config.php) is shown
            AiPptSteps.becomeMember(server);
            click(R.id.generateOutline);
            AppTestRunner.waitFor(() -> Integer.valueOf(1).equals(s.model().getOutlineStateLiveData().getValue()), 30000);
            assertTrue(AppTestRunner.screenTexts().containsAll(List.of("回顾成绩，展望来年", "工作回顾", "主要成绩", "明年计划")));
        } finally {
            server.stop();
        }
    }
}
