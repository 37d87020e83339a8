package com.velritec.ppt2;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppStorage;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.business.AiPPTMgr;
import com.priratra.globallibs.business.MainMgr;
import com.priratra.globallibs.ui.activities.CustomerServiceActivity;
import com.priratra.globallibs.ui.activities.FeedBackV2Activity;
import com.velritec.ppt2.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback with screenshots; commands typed into the feedback box. */
@RunWith(AppTestRunner.class)
public class FeedbackTest {
    /** The feedback screen as the user reaches it: "me" tab, customer service, feedback. */
    private static FeedBackV2Activity openFeedback() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navUser).performClick();
        AppTestRunner.idle(300);
        main.findViewById(R.id.feedback).performClick();
        CustomerServiceActivity cs = Robolectric.buildActivity(CustomerServiceActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        cs.findViewById(R.id.feedback).performClick();
        return Robolectric.buildActivity(FeedBackV2Activity.class, shadowOf(cs).getNextStartedActivity()).setup().get();
    }

    private static void submit(FeedBackV2Activity fb, String text, String contact) throws InterruptedException {
        ((EditText) fb.findViewById(R.id.edit)).setText(text);
        ((EditText) fb.findViewById(R.id.contact)).setText(contact);
        fb.findViewById(R.id.button_submit).performClick();
        AppTestRunner.idle(200);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the attachment cells show the picked images: a real image decoder
    public void feedbackWithScreenshots() throws Exception {
        StubServer server = AppTestRunner.startServer();
        try {
            AppTestRunner.login(server, "13800000043");
            FeedBackV2Activity fb = openFeedback();
            RecyclerView attach = fb.findViewById(R.id.attach_container);
            attach.getChildAt(0).findViewById(R.id.img_icon).performClick();
            Intent pick = shadowOf(fb).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
            Set<String> shots = new HashSet<>();
            ClipData picked = null;
            for (String name : new String[]{"shot1.png", "shot2.png"}) {
                File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
                Files.writeString(file.toPath(), "image " + name);
                shots.add("image " + name);
                ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
                if (picked == null) {
                    picked = new ClipData("shots", new String[]{"image/png"}, item);
                } else {
                    picked.addItem(item);
                }
            }
            Intent result = new Intent();
            result.setClipData(picked);
            shadowOf(fb).receiveResult(pick, Activity.RESULT_OK, result);
            assertEquals(3, attach.getAdapter().getItemCount());

            submit(fb, "导出的PPT字体不对", "12345");
            assertEquals("格式错误", ShadowToast.getTextOfLatestToast());
            assertTrue(server.feedbacks().isEmpty());

            submit(fb, "导出的PPT字体不对", "13800000043");
            AppTestRunner.waitFor(fb::isFinishing, 15000);
            Map<String, Object> sent = server.feedbacks().get(0);
            assertEquals("13800000043", sent.get("contact"));
            String content = (String) sent.get("content");
            assertTrue(content, content.startsWith("导出的PPT字体不对\n[IMG]"));
            Set<String> uploaded = new HashSet<>();
            Matcher img = Pattern.compile("\\[IMG](.+?)\\[/IMG]").matcher(content);
            while (img.find()) {
                try (InputStream in = new URL(img.group(1)).openStream()) {
                    uploaded.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
            assertEquals(shots, uploaded);
        } finally {
            server.stop();
        }
    }

    @Test
    public void feedbackThatCannotBeSentKeepsTheScreenAndText() throws Exception {
        StubServer server = AppTestRunner.startServer();
        try {
            AppTestRunner.login(server, "13800000047");
            FeedBackV2Activity fb = openFeedback();
            server.stop(); // no network
            submit(fb, "导出的PPT字体不对", "13800000047");
            AppTestRunner.waitFor(() -> "网络错误，请检查网络后重试".equals(ShadowToast.getTextOfLatestToast()), 15000);
            assertFalse(fb.isFinishing());
            assertEquals("导出的PPT字体不对", ((EditText) fb.findViewById(R.id.edit)).getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void commandsTypedIntoTheFeedbackBox() throws Exception {
        StubServer server = AppTestRunner.startServer();
        try {
            AppTestRunner.waitFor(MainMgr.getInstance()::isAppInited, 15000);
            FeedBackV2Activity fb = openFeedback();
            submit(fb, "enable_log", "");
            assertTrue(AppUtil.LOG_ENABLE);
            assertTrue(AppStorage.contains("LOG_ENABLE"));
            submit(fb, "change aippt apitype=0", "");
            assertEquals("0", AiPPTMgr.debugApiType);
            submit(fb, "change editor=1", "");
            assertEquals(1, AppStorage.getInt("debugEditorType"));
            assertEquals("editor = Only Office", ShadowToast.getTextOfLatestToast());
            submit(fb, "login uid=20001 token=tk-20001", "");
            assertEquals(20001, AppInfo.getUID());
            assertEquals("tk-20001", AppInfo.getLocalToken());
            submit(fb, "change oo server=http://oo.example/editor/", "");
            assertEquals("http://oo.example/editor/ is set", ShadowToast.getTextOfLatestToast());
            // commands are not feedback: nothing sent, the screen stays
            assertTrue(server.feedbacks().isEmpty());
            assertFalse(fb.isFinishing());
        } finally {
            server.stop();
        }
    }
}
