package com.velritec.ppt2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Process;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.business.MainMgr;
import com.priratra.globallibs.ui.activities.RevokePrivacyPolicyActivity;
import com.velritec.ppt2.ui.activity.LauncherActivity;
import com.velritec.ppt2.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import stubserver.StubServer;

/** Revoke consent to the privacy policy from the "me" tab; the next start asks again. */
@RunWith(AppTestRunner.class)
public class RevokePrivacyTest {
    @Test
    public void revokeLogsOutClearsConsentAndExits() throws Exception {
        StubServer server = AppTestRunner.startServer();
        try {
            MainMgr mgr = MainMgr.getInstance();
            Application app = RuntimeEnvironment.getApplication();
            Robolectric.buildActivity(LauncherActivity.class).setup();
            AppTestRunner.waitFor(() -> Screen.find(R.id.agree) != null, 5000);
            Screen.click(R.id.agree);
            assertTrue(mgr.hasAgreePrivacy());
            AppTestRunner.login(server, "13900000008");
            Robolectric.buildActivity(MainActivity.class).setup();
            Screen.click(R.id.navUser);
            AppTestRunner.idle(300);

            shadowOf(app).clearNextStartedActivities(); // the launcher's own (GuideActivity)
            Screen.click(R.id.revoke);
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(RevokePrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());
            Robolectric.buildActivity(RevokePrivacyPolicyActivity.class, intent).setup();
            Screen.click(R.id.confirm);
            assertFalse(AppInfo.hasCredential());
            assertFalse(mgr.hasAgreePrivacy());
            AppTestRunner.idle(1600);
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));

            // the next start shows the consent dialog again
            assertNull(Screen.find(R.id.agree));
            Robolectric.buildActivity(LauncherActivity.class).setup();
            AppTestRunner.idle(300);
            assertNotNull(Screen.find(R.id.agree));
        } finally {
            server.stop();
        }
    }
}
