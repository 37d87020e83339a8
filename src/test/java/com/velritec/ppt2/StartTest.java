package com.velritec.ppt2;

import android.content.Intent;

import com.priratra.globallibs.AppStorage;
import com.priratra.globallibs.business.MainMgr;
import com.priratra.globallibs.ui.dialog.PrivacyDialog;
import com.velritec.ppt2.ui.activity.GuideActivity;
import com.velritec.ppt2.ui.activity.LauncherActivity;
import com.velritec.ppt2.ui.activity.MainActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;

import stubserver.StubServer;

import static com.velritec.ppt2.GuideTest.button;
import static com.velritec.ppt2.GuideTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Open the app: the privacy consent, then (once /pub/Cfg3 has loaded) the guide on a first run,
 * MainActivity later; declining ends the app. The first method runs while the app is not yet
 * initialised (MainMgr stays initialised for the methods after it).
 */
@RunWith(AppTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {
    @Test
    public void a_firstRunAgreeWaitsForConfigThenOpensGuide() throws Exception {
        // App.onCreate ran with the server down: MainMgr.appInit keeps retrying
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AppTestRunner.idle(500);
        assertTrue(AppTestRunner.screenTexts().contains("1.相机权限"));
        assertFalse(MainMgr.getInstance().hasAgreePrivacy());

        button(shown(launcher, PrivacyDialog.class), "agree", "同意").performClick();
        assertTrue(MainMgr.getInstance().hasAgreePrivacy());
        AppTestRunner.idle(1500);
        assertFalse(launcher.isFinishing());
        assertEquals(null, shadowOf(launcher).getNextStartedActivity());

        StubServer server = AppTestRunner.startServer();
        try {
            AppTestRunner.waitFor(launcher::isFinishing, 15000);
            assertTrue(AppStorage.getBoolean("notFirst"));
            Intent next = shadowOf(launcher).getNextStartedActivity();
            assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void b_laterRunGoesStraightToMain() throws Exception {
        StubServer server = AppTestRunner.startServer();
        try {
            MainMgr.getInstance().privacyAgreed();
            AppStorage.putBoolean("notFirst", true);
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            AppTestRunner.waitFor(launcher::isFinishing, 15000);
            Intent next = shadowOf(launcher).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void c_disagreeEndsTheApp() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AppTestRunner.idle(500);
        button(shown(launcher, PrivacyDialog.class), "disagree", "不同意").performClick();
        assertTrue(launcher.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertFalse(MainMgr.getInstance().hasAgreePrivacy());
    }
}
