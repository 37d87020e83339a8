package com.velritec.ppt2;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.priratra.cnlibs.wxapi.WXPayEntryActivity;
import com.priratra.globallibs.business.MainMgr;
import com.priratra.globallibs.entity.UserInfoEntity;
import com.priratra.globallibs.ui.dialog.filepicker.FileChooser;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velritec.ppt2.ui.activity.GuideActivity;
import com.velritec.ppt2.ui.activity.MainActivity;
import com.velritec.ppt2.ui.dialog.LoginDialog;
import com.velritec.ppt2.ui.dialog.VipDialog;
import com.velritec.ppt2.ui.fragment.GuideFragment;
import com.velritec.ppt2.ui.fragment.GuideVipFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static com.velritec.ppt2.GuideTest.button;
import static com.velritec.ppt2.GuideTest.shown;
import static com.velritec.ppt2.GuideTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buy a VIP membership: the VIP page (SKUs from /user/ListSku2, the local coupon), an order from
 * the server, WeChat Pay (the stand-in for WeChat always answers unpaid unless the test says
 * otherwise) and Alipay (the real SDK, which answers "not paid" here). Each method logs in its own
 * user.
 */
@RunWith(AppTestRunner.class)
public class VipTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestRunner.startServer();
        MainMgr.getInstance().privacyAgreed(); // the launcher's consent: starts the SDKs (WxSDK.init)
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The first fragment of the type anywhere under the manager, or null. */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    static <T extends Fragment> T waitShown(FragmentActivity a, Class<T> type) throws InterruptedException {
        AppTestRunner.waitFor(() -> find(a.getSupportFragmentManager(), type) != null, 10000);
        return find(a.getSupportFragmentManager(), type);
    }

    /** The VIP page once it shows the server's SKUs. */
    static VipDialog vipPage(FragmentActivity a) throws InterruptedException {
        VipDialog page = waitShown(a, VipDialog.class);
        AppTestRunner.waitFor(() -> shows("月度会员"), 10000);
        return page;
    }

    /** WeChat is installed: a package com.tencent.mm that names its pay entry, as WeChat's does. */
    static void wechatInstalled() {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        wx.applicationInfo.metaData = new Bundle();
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.plugin.base.stub.WXPayEntryActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    /**
     * The stand-in for WeChat: takes the pay request the app sent to WeChat and answers it with the
     * code through the app's alias <package>.wxapi.WXPayEntryActivity, as WeChat does.
     */
    static PayReq wechatAnswers(int errCode) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AppTestRunner.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        PayReq req = new PayReq();
        req.fromBundle(sent.getExtras());
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = req.prepayId;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://pay";
        int version = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        // WeChat answers at <package>.wxapi.WXPayEntryActivity
        Intent answer = new Intent().setClassName(app, app.getPackageName() + ".wxapi.WXPayEntryActivity").putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, version, "com.tencent.mm"));
        ActivityInfo target = app.getPackageManager().resolveActivity(answer, 0).activityInfo;
        assertEquals(WXPayEntryActivity.class.getName(), target.targetActivity);
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        return req;
    }

    private static long lastPay;

    /** Taps pay, past the app's guard that ignores a payment within 3 s of the last (UIUtil.isFastClick_3). */
    static void pay(Fragment page) throws InterruptedException {
        while (System.currentTimeMillis() < lastPay + 3100) AppTestRunner.idle(100);
        button(page, "pay", null).performClick();
        lastPay = System.currentTimeMillis();
    }

    @Test
    public void homeVipWithCouponWechatEndsUnpaid() throws Exception {
        wechatInstalled();
        AppTestRunner.login(server, "13800000901");
        MainMgr mgr = MainMgr.getInstance();
        int uid = mgr.getUserinfo().uid;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.vip).performClick();
        VipDialog page = vipPage(main);
        assertTrue(AppTestRunner.screenTexts().containsAll(List.of("永久会员", "198", "年度会员", "98", "25", "立省200元")));

        // the coupon: 30 minutes, 100 yuan off prices of 100 and more (lifetime 198 -> 98; year 98 stays)
        button(page, "getCoupon", null).performClick();
        AppTestRunner.idle(300);
        assertEquals("98", ((TextView) button(page, "lifetimeVip", null).findViewById(R.id.price)).getText().toString());
        assertTrue(AppTestRunner.screenTexts().stream().anyMatch(t -> t.matches("已领取\n(29:5\\d|30:00)")));
        assertTrue(shows("立省300元"));

        button(page, "wx", null).performClick();
        pay(page);
        AppTestRunner.waitFor(() -> server.lastOrder(uid) != null, 10000);
        PayReq req = wechatAnswers(-2); // the user cancels in WeChat
        assertEquals("wx" + server.lastOrder(uid), req.prepayId);
        AppTestRunner.idle(300);
        assertEquals("微信支付失败，错误码-2", ShadowToast.getTextOfLatestToast());

        // closing the page re-reads the user's info: still no membership
        UserInfoEntity before = mgr.getUserinfo();
        button(page, "close", null).performClick();
        AppTestRunner.waitFor(() -> mgr.getUserinfo() != before, 10000);
        assertFalse(mgr.isVIP());
        assertNull(mgr.getUserinfo().memberInfo);
    }

    @Test
    public void guideOfferAlipayNeedsLoginThenEndsUnpaid() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        for (int page = 0; page < 3; page++) {
            AppTestRunner.idle(300);
            button(shown(guide, GuideFragment.class), "next", null).performClick();
        }
        AppTestRunner.idle(300);
        GuideVipFragment offer = shown(guide, GuideVipFragment.class);
        AppTestRunner.waitFor(() -> shows("月度会员"), 10000);
        button(offer, "zfb", null).performClick();
        pay(offer);
        // Alipay asks for a login first; declining it pays nothing
        LoginDialog login = waitShown(guide, LoginDialog.class);
        button(login, "btnBack", null).performClick();
        AppTestRunner.idle(300);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        AppTestRunner.login(server, "13800000902");
        MainMgr mgr = MainMgr.getInstance();
        pay(offer);
        AppTestRunner.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 30000);
        assertNotNull(server.lastOrder(mgr.getUserinfo().uid));
        assertFalse(mgr.isVIP());
    }

    @Test
    public void paidByTestOpensTheGatedFeature() throws Exception {
        wechatInstalled();
        AppTestRunner.login(server, "13800000903");
        MainMgr mgr = MainMgr.getInstance();
        int uid = mgr.getUserinfo().uid;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // printing is for members only: the gate opens the VIP page (AppNav.toVip)
        main.findViewById(R.id.pptPrinting).performClick();
        VipDialog page = vipPage(main);
        button(page, "monthVip", null).performClick();
        button(page, "wx", null).performClick();
        pay(page);
        AppTestRunner.waitFor(() -> server.lastOrder(uid) != null, 10000);
        server.markPaid(server.lastOrder(uid)); // the payment provider's notice, from test code only
        wechatAnswers(0);

        AppTestRunner.waitFor(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(mgr.isVIP());
        UserInfoEntity user = mgr.getUserinfo();
        assertEquals(329, user.skuInfo.id);
        assertEquals(30 * 86400, user.memberInfo.endtime - user.memberInfo.starttime);
        // the page closed and the print feature went on to its file chooser
        waitShown(main, FileChooser.class);
        assertNull(find(main.getSupportFragmentManager(), VipDialog.class));
    }
}
