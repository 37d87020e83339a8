package com.velritec.ppt2;

import com.velritec.ppt2.ui.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/**
 * The start command (README): the replacement server, then the app from its launcher (App, then
 * LauncherActivity), and the texts its first screen shows. Not a test; run it by name.
 */
@RunWith(AppTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        StubServer server = AppTestRunner.startServer();
        System.out.println("server: " + server.baseUrl());
        Robolectric.buildActivity(LauncherActivity.class).setup();
        AppTestRunner.idle(3000);
        System.out.println("screen:");
        for (String text : AppTestRunner.screenTexts()) {
            System.out.println("  " + text);
        }
        server.stop();
    }
}
