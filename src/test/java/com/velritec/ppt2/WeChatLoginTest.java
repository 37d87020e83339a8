package com.velritec.ppt2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.priratra.cnlibs.wxapi.WXEntryActivity;
import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.business.MainMgr;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velritec.ppt2.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** WeChat login from the "me" tab, WeChat played by a stand-in (weChatAnswers). */
@RunWith(AppTestRunner.class)
public class WeChatLoginTest {
    @Test
    public void weChatLoginFromTheMeTab() throws Exception {
        StubServer server = AppTestRunner.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // WeChat "installed": a package com.tencent.mm, as the OpenSDK looks it up
            PackageInfo wx = new PackageInfo();
            wx.packageName = ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
            shadowOf(app.getPackageManager()).installPackage(wx);
            MainMgr mgr = MainMgr.getInstance();
            mgr.privacyAgreed(); // the launcher's consent: starts the SDKs (WxSDK.init)
            AppTestRunner.waitFor(mgr::isAppInited, 15000);

            Robolectric.buildActivity(MainActivity.class).setup();
            Screen.click(R.id.navUser);
            AppTestRunner.idle(300);
            assertEquals("注册/登录", Screen.text(R.id.userName));
            Screen.click(R.id.head);
            AppTestRunner.waitFor(() -> Screen.find(R.id.btnMainLogin) != null, 5000);
            // privacy box not ticked: the confirm prompt first, agreeing goes on to WeChat
            Screen.click(R.id.btnMainLogin);
            AppTestRunner.waitFor(() -> Screen.find(R.id.agree) != null, 5000);
            Screen.click(R.id.agree);
            AppTestRunner.idle(300);

            Intent request = shadowOf(app).getNextStartedActivity();
            assertNotNull("no request sent to WeChat", request);
            assertEquals(ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME, request.getComponent().getPackageName());
            SendAuth.Req req = new SendAuth.Req(request.getExtras());
            assertEquals("snsapi_userinfo", req.scope);
            weChatAnswers(app, req, "wx-open-1");

            AppTestRunner.waitFor(() -> mgr.getUserinfo() != null && Screen.find(R.id.btnMainLogin) == null, 15000);
            assertTrue(mgr.getUserinfo().nickname.startsWith("微信用户"));
            assertEquals(mgr.getUserinfo().uid, AppInfo.getUID());
            assertEquals(mgr.getUserinfo().nickname, Screen.text(R.id.userName));
        } finally {
            server.stop();
        }
    }

    /**
     * Stand-in for the WeChat app: the user allows the login, and WeChat answers the app's
     * WXEntryActivity through the OpenSDK's own channel (MMessageActV2, sent from the package
     * com.tencent.mm) with a SendAuth.Resp: errCode 0 and a login code the server knows.
     */
    static void weChatAnswers(Application app, SendAuth.Req req, String openId) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = StubServer.wxAuthCode(openId);
        resp.state = req.state;
        resp.transaction = req.transaction;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName(); // to <package>.wxapi.WXEntryActivity
        args.content = "weixin://sendresp?appid=" + req.openId;
        args.bundle = bundle;
        Context weChat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
            }
        };
        assertTrue(MMessageActV2.send(weChat, args));
        Intent answer = shadowOf(app).getNextStartedActivity();
        ActivityInfo target = app.getPackageManager().resolveActivity(answer, 0).activityInfo;
        assertEquals(WXEntryActivity.class.getName(), target.targetActivity);
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
    }
}
