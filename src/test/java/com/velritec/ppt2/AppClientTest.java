package com.velritec.ppt2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.business.MainMgr;
import com.priratra.globallibs.entity.ServiceErr;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.service.AppClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;

import stubserver.StubServer;

/** AppClient: signed calls, the {code,msg,data} envelope, and 403 ending the session. */
@RunWith(AppTestRunner.class)
public class AppClientTest {
    @Test
    public void signedCallsEnvelopeAndAuthFailure() throws Exception {
        StubServer server = AppTestRunner.startServer();
        try {
            AppTestRunner.login(server, "13900000009");
            int uid = AppInfo.getUID();
            String token = AppInfo.getLocalToken();
            AppClient client = new AppClient();

            // x = md5(uid_token_t_SECRET), u = uid
            Uri url = Uri.parse(client.buildURL("/user/GetUInfo", null));
            assertEquals(String.valueOf(uid), url.getQueryParameter("u"));
            String signed = uid + "_" + token + "_" + url.getQueryParameter("t") + "_YOUR_SIGN_SECRET";
            byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8));
            assertEquals(String.format("%032x", new BigInteger(1, md5)), url.getQueryParameter("x"));

            // code 0: the data object; an error code: ServiceErr with the server's msg
            JSONObject info = (JSONObject) call(client, "/user/GetUInfo", new HashMap<>());
            assertEquals(uid, info.getInt("id"));
            HashMap<String, String> badPhone = new HashMap<>();
            badPhone.put("phone", "123");
            ServiceErr err = (ServiceErr) call(client, "/user/GetSMSCode", badPhone);
            assertEquals(404, err.code);
            assertEquals("请输入正确的手机号", err.msg);
            assertTrue(AppInfo.hasCredential());

            // a tampered token: the server answers 403, event 105 logs the app out
            AppInfo.updateCredential(uid, token + "0");
            err = (ServiceErr) call(client, "/user/GetUInfo", new HashMap<>());
            assertEquals(403, err.code);
            AppTestRunner.idle(300);
            assertFalse(AppInfo.hasCredential());
            assertNull(MainMgr.getInstance().getUserinfo());
            assertEquals("认证失败", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }

    /** One GET through AppClient: the data handed over, or the failure reason. */
    private static Object call(AppClient client, String path, HashMap<String, String> params)
            throws InterruptedException {
        Object[] out = new Object[1];
        client.get(path, params, new IGetDataListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                out[0] = data;
            }

            @Override
            public void onFailure(Object reason) {
                out[0] = reason;
            }
        });
        AppTestRunner.waitFor(() -> out[0] != null, 10000);
        return out[0];
    }
}
