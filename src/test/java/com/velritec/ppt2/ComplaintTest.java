package com.velritec.ppt2;

import android.widget.EditText;

import com.priratra.globallibs.business.MainMgr;
import com.priratra.globallibs.ui.activities.ComplaintActivity;
import com.velritec.ppt2.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A complaint from the "me" tab. */
@RunWith(AppTestRunner.class)
public class ComplaintTest {
    @Test
    public void complaintReachesTheServer() throws Exception {
        StubServer server = AppTestRunner.startServer();
        try {
            AppTestRunner.login(server, "13800000044");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.navUser).performClick();
            AppTestRunner.idle(300);
            main.findViewById(R.id.report).performClick();
            ComplaintActivity complaint = Robolectric.buildActivity(ComplaintActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            ((EditText) complaint.findViewById(R.id.particulars)).setText("模板里用了别人的图片");
            ((EditText) complaint.findViewById(R.id.contact)).setText("13800000044");

            // no category chosen: refused, nothing sent
            complaint.findViewById(R.id.submit).performClick();
            AppTestRunner.idle(200);
            assertEquals(complaint.getString(com.priratra.langlibs.R.string.msg_field_empty), ShadowToast.getTextOfLatestToast());
            assertTrue(server.reports().isEmpty());

            complaint.findViewById(R.id.violate).performClick();
            complaint.findViewById(R.id.submit).performClick();
            AppTestRunner.waitFor(() -> "投诉已提交，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()), 10000);
            AppTestRunner.waitFor(complaint::isFinishing, 10000);
            Map<String, Object> sent = server.reports().get(0);
            assertEquals(MainMgr.getInstance().getUserinfo().uid, sent.get("uid"));
            assertEquals("侵权", sent.get("type"));
            assertEquals("模板里用了别人的图片", sent.get("content"));
            assertEquals("13800000044", sent.get("contact"));
        } finally {
            server.stop();
        }
    }
}
