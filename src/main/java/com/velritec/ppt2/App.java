/*
 * Sets up the application at process start. After the base class's setup, it writes help, editor,
 * login, privacy and customer-service settings into static fields of library classes. It then
 * registers agreement, privacy and service links under the "default" key, installs analytics,
 * device-ID and CNSDK instances into AppUtil, and only then calls AppInfo.init and MainMgr's
 * appInit. All of this state is static and shared, so the assignments must stay ahead of those two
 * calls for them to see it.
 */
package com.velritec.ppt2;

import com.priratra.AnalyticsSDK;
import com.priratra.cnlibs.CNSDK;
import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.business.MainMgr;
import com.priratra.globallibs.constant.AppConfig;
import com.priratra.globallibs.ui.UIUtil;
import com.priratra.globallibs.ui.activities.CustomerServiceActivity;
import com.elnora.oaid.OAIDHelper;

public final class App extends BaseApp {
    @Override
    public void onCreate() {
        // This call must stay first, so that BaseApp's PDFBox and database setup is done before
        // any library setting below is written.
        super.onCreate();
        AppInfo.ISSUES_JSON_FILE = "docs.json";
        UIUtil.HELP_FILE = "help2.html";
        UIUtil.HELP_FILE_TYPE = 3;
        AppConfig.needAutoLogin = false;
        AppConfig.needAgreePrivacy = true;
        AppConfig.resetOldAccount = true;
        AppConfig.editorVer = 9;
        AppConfig.enableWPSEditor = true;
        // 本软件不需要帮助中心
        CustomerServiceActivity.needHelp = false;
        CustomerServiceActivity.needAIBeian = true;
        AppConfig.autoAdUpload_Register = false;
        AppInfo.addAgreementLink("default", "http://www.docmaker.example/yinsi/ppt/pptyonghu.html");
        AppInfo.addPrivacyLink("default", "http://www.docmaker.example/yinsi/ppt/pptyinsi.html");
        AppInfo.addServiceLink("default", "http://www.docmaker.example/yinsi/ppt/ppthuiyuan.html");

        // SDK
        AppUtil.appAnalytics = new AnalyticsSDK();
        AppUtil.appOAID = new OAIDHelper();
        AppUtil.CNSDK = new CNSDK();

        // 业务初始化
        AppInfo.init(this);
        // appInit runs on the shared MainMgr only after AppInfo.init has been given this
        // Application.
        MainMgr mainMgr = MainMgr.getInstance();
        mainMgr.appInit();
    }
}
