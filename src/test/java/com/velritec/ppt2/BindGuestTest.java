package com.velritec.ppt2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.priratra.globallibs.business.AccountMgr;
import com.priratra.globallibs.business.MainMgr;
import com.priratra.globallibs.listener.IGetDataListener;
import com.velritec.ppt2.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** A guest (visitor) account is asked to bind at start and binds a phone number. */
@RunWith(AppTestRunner.class)
public class BindGuestTest {
    @Test
    public void guestBindsAPhoneNumberAndATakenNumberIsRefused() throws Exception {
        StubServer server = AppTestRunner.startServer();
        try {
            MainMgr mgr = MainMgr.getInstance();
            String taken = "13900000003";
            AppTestRunner.login(server, taken); // a registered account owns this number
            mgr.logout();
            mgr.uuidLogin(new IGetDataListener<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                }

                @Override
                public void onFailure(Object err) {
                    throw new AssertionError(err);
                }
            });
            AppTestRunner.waitFor(() -> mgr.getUserinfo() != null, 10000);
            assertTrue(mgr.getUserinfo().isVisitor());

            Robolectric.buildActivity(MainActivity.class).setup();
            AppTestRunner.idle(300);
            assertEquals("游客账号请先绑定", ShadowToast.getTextOfLatestToast());
            assertEquals("绑定", Screen.text(R.id.title));
            assertEquals("绑定微信", Screen.text(R.id.btnMainLogin));
            Screen.click(R.id.btnOtherLogin);
            AppTestRunner.waitFor(() -> Screen.find(R.id.edit_phone) != null, 5000);
            assertEquals("绑定手机号", Screen.text(R.id.title));
            Screen.click(R.id.checkbox); // tick the privacy box
            assertTrue(Screen.find(R.id.checkbox).isSelected());

            bind(server, taken);
            AppTestRunner.waitFor(() -> Screen.find(R.id.determine) != null, 10000);
            assertEquals("该手机号已注册，如需继续绑定请更换手机号或联系客服", Screen.text(R.id.tip));
            Screen.click(R.id.determine);
            AppTestRunner.idle(500);
            assertTrue(mgr.getUserinfo().isVisitor());
            assertFalse(AccountMgr.getInstance().isRegistered());

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(180)); // the code countdown ends
            String phone = "13900000004";
            bind(server, phone);
            AppTestRunner.waitFor(() -> Screen.find(R.id.btnOtherLogin) == null, 10000);
            assertFalse(mgr.getUserinfo().isVisitor());
            assertEquals(phone, mgr.getUserinfo().phone);
            assertTrue(AccountMgr.getInstance().isRegistered());
        } finally {
            server.stop();
        }
    }

    /** In the phone dialog: the number, "get code", the code from the server, "bind". */
    private static void bind(StubServer server, String phone) throws Exception {
        Screen.type(R.id.edit_phone, phone);
        Screen.click(R.id.btn_getvcode);
        AppTestRunner.waitFor(() -> server.lastSmsCode(phone) != null, 10000);
        AppTestRunner.idle(200);
        Screen.type(R.id.edit_vcode, server.lastSmsCode(phone));
        Screen.click(R.id.btn_login);
    }
}
