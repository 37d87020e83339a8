package com.velritec.ppt2;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.priratra.globallibs.business.MainMgr;
import com.priratra.globallibs.ui.dialog.filepicker.FileChooser;
import com.velritec.ppt2.ui.activity.AiPPTActivity;
import com.velritec.ppt2.ui.activity.MainActivity;
import com.velritec.ppt2.ui.dialog.LoginDialog;
import com.velritec.ppt2.ui.dialog.VipDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.velritec.ppt2.GuideTest.button;
import static com.velritec.ppt2.VipTest.find;
import static com.velritec.ppt2.VipTest.vipPage;
import static com.velritec.ppt2.VipTest.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * The VIP gates (FuncFlow through AppMgr.canUse): login first; for a non-VIP user the VIP page
 * opens, and once it is closed unbought a VIP-only feature is refused and a feature with free uses
 * runs until they are spent. The first method runs logged out; the second logs in.
 */
@RunWith(AppTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class VipGateTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestRunner.startServer();
        MainMgr.getInstance().privacyAgreed(); // the launcher's consent
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Closes the VIP page the gate opened, unbought; gives the toast that follows (or null). */
    static String declineVip(FragmentActivity a) throws Exception {
        ShadowToast.reset();
        button(vipPage(a), "close", null).performClick();
        AppTestRunner.idle(1000); // the gate re-reads the user's info
        assertNull(find(a.getSupportFragmentManager(), VipDialog.class));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void a_loginRequiredFirst() throws Exception {
        AppTestRunner.waitFor(MainMgr.getInstance()::isAppInited, 15000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.pptPrinting).performClick();
        button(waitShown(main, LoginDialog.class), "btnBack", null).performClick();
        AppTestRunner.idle(300);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(find(main.getSupportFragmentManager(), VipDialog.class));

        main.findViewById(R.id.navUser).performClick();
        AppTestRunner.idle(300);
        main.findViewById(R.id.vipCenter).performClick();
        button(waitShown(main, LoginDialog.class), "btnBack", null).performClick();
        AppTestRunner.idle(300);
        assertNull(find(main.getSupportFragmentManager(), VipDialog.class));

        // logged in, the "me" tab's banner opens the VIP page
        AppTestRunner.login(server, "13800000911");
        main.findViewById(R.id.vipBanner).performClick();
        assertNull(declineVip(main));
    }

    @Test
    public void b_vipOnlyRefusedFreeUsesCountedDown() throws Exception {
        AppTestRunner.login(server, "13800000912");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.pptPrinting).performClick();
        assertEquals("此功能需要开通会员", declineVip(main));
        assertNull(find(main.getSupportFragmentManager(), FileChooser.class));

        // PPT to PDF: 3 free uses, each after the VIP page, then the limit
        for (int i = 0; i < 3; i++) {
            main.findViewById(R.id.ppt2pdf).performClick();
            assertNull(declineVip(main));
            button(waitShown(main, FileChooser.class), "img_close", null).performClick();
            AppTestRunner.idle(300);
        }
        main.findViewById(R.id.ppt2pdf).performClick();
        assertEquals("免费次数已用完，请开通会员", declineVip(main));
        assertNull(find(main.getSupportFragmentManager(), FileChooser.class));

        // an AI outline: 1 free use
        AiPPTActivity ai = Robolectric.buildActivity(AiPPTActivity.class).setup().get();
        NavController nav = ((NavHostFragment) ai.getSupportFragmentManager()
                .findFragmentById(R.id.navAiFragment)).getNavController();
        nav.navigate(R.id.toAiPPTTopicFragment);
        AppTestRunner.idle(300);
        ((EditText) ai.findViewById(R.id.input)).setText("年度工作总结");
        View generate = ai.findViewById(R.id.generateOutline);
        generate.performClick();
        assertNull(declineVip(ai));
        assertEquals(R.id.aiPPTOutlineFragment, nav.getCurrentDestination().getId());
        nav.popBackStack();
        AppTestRunner.idle(300);
        ai.findViewById(R.id.generateOutline).performClick();
        assertEquals("免费次数已用完，请开通会员", declineVip(ai));
        assertEquals(R.id.aiPPTTopicFragment, nav.getCurrentDestination().getId());
        assertFalse(MainMgr.getInstance().isVIP());
    }
}
