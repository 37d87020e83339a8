package com.velritec.ppt2;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velritec.ppt2.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Agreements in the H5 dialog, the ICP record in the browser. */
@RunWith(AppTestRunner.class)
public class HelpLegalTest {
    /** The H5 dialog's title and the page its WebView was handed. */
    private static String h5Page() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(com.priratra.globallibs.R.id.tv_head)).getText() + " "
                + shadowOf((WebView) dialog.findViewById(com.priratra.globallibs.R.id.webView)).getLastLoadedUrl();
    }

    private static View vipLabel() {
        return ShadowDialog.getShownDialogs().stream().map(d -> (View) d.findViewById(R.id.customServiceLabelBottom))
                .filter(v -> v != null).findFirst().orElse(null);
    }

    @Test
    public void agreementsOpenTheirPagesAndIcpOpensTheBrowser() throws Exception {
        StubServer server = AppTestRunner.startServer();
        try {
            AppTestRunner.login(server, "13800000041");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.navUser).performClick();
            AppTestRunner.idle(300);
            String base = " http://www.docmaker.example/yinsi/ppt/";
            main.findViewById(R.id.userAgreement).performClick();
            assertEquals("用户协议" + base + "pptyonghu.html", h5Page());
            main.findViewById(R.id.privacyPolicy).performClick();
            assertEquals("隐私政策" + base + "pptyinsi.html", h5Page());

            main.findViewById(R.id.beian).performClick();
            Intent browser = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("https://beian.miit.gov.cn", browser.getDataString());

            main.findViewById(R.id.vipCenter).performClick();
            AppTestRunner.waitFor(() -> vipLabel() != null, 5000);
            vipLabel().performClick();
            assertEquals("会员协议" + base + "ppthuiyuan.html", h5Page());
        } finally {
            server.stop();
        }
    }
}
