package com.velritec.ppt2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.business.MainMgr;
import com.velritec.ppt2.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** Log out from the "me" tab. */
@RunWith(AppTestRunner.class)
public class LogoutTest {
    @Test
    public void logoutFromTheMeTab() throws Exception {
        StubServer server = AppTestRunner.startServer();
        try {
            MainMgr mgr = MainMgr.getInstance();
            AppTestRunner.login(server, "13900000005");
            Robolectric.buildActivity(MainActivity.class).setup();
            Screen.click(R.id.navUser);
            AppTestRunner.idle(300);
            assertEquals(mgr.getUserinfo().nickname, Screen.text(R.id.userName));

            Screen.click(R.id.logout);
            AppTestRunner.waitFor(() -> Screen.find(R.id.determine) != null, 5000);
            Screen.click(R.id.determine);
            AppTestRunner.idle(300);
            assertFalse(AppInfo.hasCredential());
            assertNull(mgr.getUserinfo());
            assertEquals("注册/登录", Screen.text(R.id.userName));
            assertNull(Screen.find(R.id.logout));
            assertNull(Screen.find(R.id.deleteAccount));
        } finally {
            server.stop();
        }
    }
}
