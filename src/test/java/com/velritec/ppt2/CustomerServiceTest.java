package com.velritec.ppt2;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.business.MainMgr;
import com.priratra.globallibs.constant.AppConfig;
import com.priratra.globallibs.ui.activities.ChatActivity;
import com.priratra.globallibs.ui.activities.CustomerServiceActivity;
import com.priratra.globallibs.ui.dialog.Loading;
import com.velritec.ppt2.ui.activity.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hot questions and their answers, online service (chat page or WeChat customer service). */
@RunWith(AppTestRunner.class)
public class CustomerServiceTest {
    /** WeChat's provider, as the OpenSDK asks it to open customer service: records the arguments. */
    public static class WeChatProvider extends ContentProvider {
        static String[] args;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (uri.getPath().equals("/openCustomerServiceChat")) {
                args = selectionArgs;
            }
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    static boolean shows(String text) {
        try {
            return AppTestRunner.screenTexts().contains(text);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void hotQuestionsAnswersAndOnlineService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wx);
        ShadowContentResolver.registerProviderInternal("com.tencent.mm.sdk.comm.provider", new WeChatProvider());
        MainMgr mgr = MainMgr.getInstance();
        mgr.privacyAgreed(); // the launcher's consent: starts the SDKs (WxSDK.init)
        StubServer server = AppTestRunner.startServer();
        try {
            AppTestRunner.login(server, "13800000042");
            String uid = String.valueOf(mgr.getUserinfo().uid);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.navUser).performClick();
            AppTestRunner.idle(300);
            main.findViewById(R.id.feedback).performClick();
            CustomerServiceActivity cs = Robolectric.buildActivity(CustomerServiceActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            RecyclerView list = cs.findViewById(R.id.issuesRecycler);
            AppTestRunner.waitFor(() -> list.getChildCount() == 4, 5000);
            assertTrue(shows("如何开通会员？"));
            list.getChildAt(2).performClick();
            AppTestRunner.waitFor(() -> shows("在“我的”页面点击会员中心，选择套餐后使用微信或支付宝支付即可开通。"), 5000);

            // no WeChat customer service in Cfg3: the chat page, with the user's parameters
            cs.findViewById(R.id.onlineService).performClick();
            ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                    shadowOf(cs).getNextStartedActivity()).setup().get();
            Uri page = Uri.parse(shadowOf((WebView) chat.findViewById(R.id.webview1)).getLastLoadedUrl());
            assertEquals("https://www.vendor.example/chat/kefuchat.html", page.buildUpon().clearQuery().toString());
            assertEquals(uid, page.getQueryParameter("visitor_id"));
            assertEquals(uid, page.getQueryParameter("u"));

            // Cfg3 names one: WeChat is asked to open it, with the app and user as scene_param
            String kf = "https://work.weixin.qq.com/kfid/kfc0001?enc_scene=ENC";
            server.setCfg3("wxkf", kf);
            mgr.initCfg(null); // the app's config loader, as at start
            AppTestRunner.waitFor(() -> kf.equals(mgr.getCfgStr("wxkf")), 5000);
            cs.findViewById(R.id.onlineService).performClick();
            AppTestRunner.idle(300);
            assertNull(shadowOf(cs).getNextStartedActivity());
            assertEquals(AppConfig.wxkfCorpId, WeChatProvider.args[1]);
            Uri sent = Uri.parse(WeChatProvider.args[2]);
            assertEquals(kf, sent.buildUpon().clearQuery().appendQueryParameter("enc_scene", "ENC").toString());
            JSONObject scene = new JSONObject(sent.getQueryParameter("scene_param"));
            assertEquals(AppInfo.appID, scene.getString("a"));
            assertEquals(uid, scene.getString("u"));

            // a loading view that its screen restores after a recreation still closes
            ActivityController<CustomerServiceActivity> again = Robolectric.buildActivity(CustomerServiceActivity.class).setup();
            Loading.show(again.get());
            AppTestRunner.idle(300);
            again.recreate();
            Loading.hide();
            AppTestRunner.idle(300);
            assertNull(again.get().getSupportFragmentManager().findFragmentByTag("LoadingDialog"));
        } finally {
            server.stop();
        }
    }
}
