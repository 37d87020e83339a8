package com.velritec.ppt2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.business.MainMgr;
import com.priratra.globallibs.entity.ServiceErr;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.ui.activities.ChatActivity;
import com.priratra.globallibs.ui.activities.DeleteAccountActivity;
import com.velritec.ppt2.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Delete the account from the "me" tab; a member is sent to customer service instead. */
@RunWith(AppTestRunner.class)
public class DeleteAccountTest {
    @Test
    public void deleteAccountNeedsThePhraseAndAMemberIsSentToCustomerService() throws Exception {
        StubServer server = AppTestRunner.startServer();
        try {
            MainMgr mgr = MainMgr.getInstance();
            AppTestRunner.login(server, "13900000006");
            int uid = AppInfo.getUID();
            String token = AppInfo.getLocalToken();
            Robolectric.buildActivity(MainActivity.class).setup();
            Screen.click(R.id.navUser);
            AppTestRunner.idle(300);
            openDeleteAccount();

            Screen.type(R.id.deleteInput, "我已知晓并放弃账户权益 ");
            Screen.click(R.id.btnDeleteAccount);
            AppTestRunner.idle(200);
            assertEquals("请输入：“我已知晓并放弃账户权益”", ShadowToast.getTextOfLatestToast());
            assertNull(Screen.find(R.id.determine));

            Screen.type(R.id.deleteInput, "我已知晓并放弃账户权益");
            Screen.click(R.id.btnDeleteAccount);
            AppTestRunner.waitFor(() -> Screen.find(R.id.determine) != null, 5000);
            Screen.click(R.id.determine);
            AppTestRunner.waitFor(() -> "已收到注销申请".equals(ShadowToast.getTextOfLatestToast()), 10000);
            assertNull(mgr.getUserinfo());
            assertEquals("注册/登录", Screen.text(R.id.userName));
            // the removed user's token is refused by the server
            AppInfo.updateCredential(uid, token);
            Object[] err = new Object[1];
            mgr.requestUserInfo(new IGetDataListener<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    err[0] = "signed in";
                }

                @Override
                public void onFailure(Object msg) {
                    err[0] = msg;
                }
            });
            AppTestRunner.waitFor(() -> err[0] != null, 10000);
            assertEquals(403, ((ServiceErr) err[0]).code);
            AppTestRunner.idle(300);
            assertFalse(AppInfo.hasCredential()); // and the app logs out again

            // a member cannot delete the account: customer service is offered instead
            AppTestRunner.login(server, "13900000007");
            server.grantMembership(AppInfo.getUID(), 328, 365);
            AppTestRunner.login(server, "13900000007"); // again, to load the membership
            assertTrue(mgr.isVIP());
            AppTestRunner.idle(300);
            openDeleteAccount();
            Screen.type(R.id.deleteInput, "我已知晓并放弃账户权益");
            Screen.click(R.id.btnDeleteAccount);
            AppTestRunner.waitFor(() -> Screen.find(R.id.determine) != null, 5000);
            assertEquals("联系客服", Screen.text(R.id.determine));
            Screen.click(R.id.determine);
            AppTestRunner.idle(300);
            Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
            assertNotNull(mgr.getUserinfo());
        } finally {
            server.stop();
        }
    }

    private static void openDeleteAccount() {
        Screen.click(R.id.deleteAccount);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DeleteAccountActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(DeleteAccountActivity.class, intent).setup();
    }
}
