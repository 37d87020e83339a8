package com.velritec.ppt2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.priratra.globallibs.business.MainMgr;
import com.velritec.ppt2.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Phone number + SMS code login from the "me" tab (LoginDialog, then PhoneLoginDialog). */
@RunWith(AppTestRunner.class)
public class PhoneLoginTest {
    @Test
    public void phoneLoginFromTheMeTab() throws Exception {
        StubServer server = AppTestRunner.startServer();
        try {
            MainMgr mgr = MainMgr.getInstance();
            AppTestRunner.waitFor(mgr::isAppInited, 15000);
            Robolectric.buildActivity(MainActivity.class).setup();
            Screen.click(R.id.navUser);
            AppTestRunner.idle(300);
            Screen.click(R.id.head);
            AppTestRunner.waitFor(() -> Screen.find(R.id.btnOtherLogin) != null, 5000);
            Screen.click(R.id.btnOtherLogin);
            AppTestRunner.waitFor(() -> Screen.find(R.id.edit_phone) != null, 5000);

            // ten digits: "get code" stays disabled, nothing is sent
            Screen.type(R.id.edit_phone, "1390000000");
            assertFalse(Screen.find(R.id.btn_getvcode).isEnabled());
            assertNull(server.lastSmsCode("1390000000"));

            String phone = "13900000001";
            Screen.type(R.id.edit_phone, phone);
            assertTrue(Screen.find(R.id.btn_getvcode).isEnabled());
            Screen.click(R.id.btn_getvcode); // privacy box not ticked: agree first
            AppTestRunner.waitFor(() -> Screen.find(R.id.agree) != null, 5000);
            Screen.click(R.id.agree);
            AppTestRunner.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 10000);
            String code = server.lastSmsCode(phone);
            AppTestRunner.idle(1100);
            assertTrue(Screen.text(R.id.btn_getvcode).matches("17\\ds")); // the 180 s countdown runs
            assertFalse(Screen.find(R.id.btn_getvcode).isEnabled());

            Screen.type(R.id.edit_vcode, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
            assertFalse(Screen.find(R.id.btn_getvcode).isEnabled()); // typing the code leaves it off
            Screen.click(R.id.btn_login);
            AppTestRunner.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
            assertNull(mgr.getUserinfo());

            Screen.type(R.id.edit_vcode, code);
            Screen.click(R.id.btn_login);
            AppTestRunner.waitFor(() -> mgr.getUserinfo() != null && Screen.find(R.id.btnOtherLogin) == null, 10000);
            assertEquals(phone, mgr.getUserinfo().phone);
            assertEquals(mgr.getUserinfo().nickname, Screen.text(R.id.userName));
        } finally {
            server.stop();
        }
    }
}
