package com.velritec.ppt2;

import com.priratra.globallibs.business.MainMgr;
import com.priratra.globallibs.constant.AppConfig;
import com.priratra.globallibs.upload.AliOSS;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(AppTestRunner.class)
public class StartupConfigTest {
    @Test
    public void appInitWaitsForTheServerThenAppliesCfg3() throws Exception {
        // App.onCreate started MainMgr.appInit while the server is down: it keeps retrying
        MainMgr mgr = MainMgr.getInstance();
        AppTestRunner.idle(1500);
        assertFalse(mgr.isAppInited());

        StubServer server = AppTestRunner.startServer();
        try {
            AppTestRunner.waitFor(mgr::isAppInited, 15000);
            assertEquals(server.baseUrl() + "/acmeapp/docs/a.pptx", new AliOSS().getOSSAddr("docs/", "a.pptx"));
            assertEquals(60L * 1024 * 1024, AppConfig.MAX_PPTX_XML_SIZE);
        } finally {
            server.stop();
        }
    }
}
