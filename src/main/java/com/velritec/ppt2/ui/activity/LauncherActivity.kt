/*
 * Startup screen that installs the system splash screen and exits at once when it is not the task
 * root. Otherwise it shows a privacy confirmation listing camera, phone and storage permissions.
 * Further steps go through LauncherExecListener objects handed to the dialog and to MainMgr's
 * execOnInited. Its public methods are not called within the class. onMainInited sends the user to
 * the guide on first launch and to the main screen afterwards.
 */
package com.velritec.ppt2.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.listener2.LauncherExecListener
import com.velritec.ppt2.R
import com.priratra.globallibs.AppStorage
import com.priratra.globallibs.base.BaseActivity
import com.priratra.globallibs.business.MainMgr
import com.priratra.globallibs.ui.dialog.PrivacyConfirm
import com.priratra.globallibs.ui.dialog.fulldialog.PermissionTextItem

class LauncherActivity : BaseActivity() {
    private lateinit var splashScreen: SplashScreen

    private fun goMain() {
        MainMgr.getInstance().execOnInited(LauncherExecListener(this, 2))
    }

    fun onMainInited() {
        // When notFirst does not read true, the flag is stored and the guide opens, so later runs
        // go straight to MainActivity.
        if (AppStorage.getBoolean("notFirst")) {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            AppStorage.putBoolean("notFirst", true)
            startActivity(Intent(this, GuideActivity::class.java))
        }
        // Finishing removes the launcher, so going back from the next screen does not return here.
        finish()
    }

    private fun init() {
        //如果非启动Activity，退出
        if (!isTaskRoot()) {
            finish()
            return
        }

        initChina()
    }

    private fun initChina() {
        PrivacyConfirm.show(
            this,
            arrayOf(
                PermissionTextItem.camera, PermissionTextItem.phone,
                PermissionTextItem.sdcard
            ),
            R.mipmap.ic_launcher, splashScreen,
            LauncherExecListener(this, 0)
        )
    }

    fun onPrivacyAccepted() {
        MainMgr.getInstance().execOnInited(LauncherExecListener(this, 1))
    }

    fun goMainOnInited() {
        goMain()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen has to be installed before super.onCreate, and it is kept so the
        // privacy dialog can use it.
        splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        initStatusBar(true, null)

        init()
    }
}
