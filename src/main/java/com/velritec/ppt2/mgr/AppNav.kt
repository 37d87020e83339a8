/*
 * Central navigation for the app: each function builds an explicit Intent for one screen, puts its
 * arguments in as extras and starts it. Functions that take an optional ActivityResultLauncher use
 * it when given, so the caller receives a result, and otherwise fall back to a plain
 * startActivity. The suspend functions wrap a callback-based config request, login dialog or VIP
 * dialog in suspendCoroutine. They let a coroutine caller wait for the user's choice as a Boolean
 * or an Int. toEdit must run inside the activity's lifecycleScope because it awaits the remote
 * editor setting before it can launch.
 */
package com.velritec.ppt2.mgr

import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.velritec.ppt2.data.bean.JobItem
import com.velritec.ppt2.ui.activity.AiPPTActivity
import com.velritec.ppt2.ui.activity.EditActivity
import com.velritec.ppt2.ui.activity.HistoryActivity
import com.velritec.ppt2.ui.activity.ImageViewerActivity
import com.velritec.ppt2.ui.activity.MainActivity
import com.velritec.ppt2.ui.activity.PdfViewerActivity
import com.velritec.ppt2.ui.activity.TemplateSearchActivity
import com.velritec.ppt2.ui.dialog.BaseDialogFragment
import com.velritec.ppt2.ui.dialog.LoginDialog
import com.velritec.ppt2.ui.dialog.VipDialog
import com.velritec.ppt2.utils.ToastUtils
import com.velritec.ppt2.utils.show
import com.priratra.globallibs.AppStorage
import com.priratra.globallibs.AppUtil
import com.priratra.globallibs.business.CommonMgr
import com.priratra.globallibs.business.MainMgr
import com.priratra.globallibs.constant.AppConfig
import com.priratra.globallibs.listener.IDialogListener
import com.priratra.globallibs.listener.IGetDataListener
import com.priratra.langlibs.R
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object AppNav {

    /**
     * 根据渠道返回登录窗口对象
     */
    private fun getLoginDialog(): BaseDialogFragment {
        return if (AppUtil.isGoogle()) {
            LoginDialog.newInstance()
        } else LoginDialog.newInstance()
    }

    fun toEdit(activity: FragmentActivity, jobId: Int, name: String, url: String? = null,
               editorUrl: String? = null, launcher: ActivityResultLauncher<Intent>? = null) {
        // Runs in lifecycleScope so the possibly slow config lookup is tied to the activity's
        // lifecycle and does not block the caller.
        activity.lifecycleScope.launch {
            val type = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // 安卓10以下，强制走普通编辑器
                1
            } else {
                // 安卓10以上，正常判断是否开启了WPS编辑器
                if (AppStorage.contains("debugEditorType")) {
                    // A locally stored debugEditorType overrides the remote setting, e.g. storing
                    // 0 forces the WPS path without a network call.
                    AppStorage.getInt("debugEditorType")
                } else {
                    // Suspends until the config callback answers, and yields -1 on failure or a
                    // null value.
                    getEditorConfig()
                }
            }
            // 0: wps编辑器，1: 普通编辑器
            when(type) {
                0 -> AppConfig.enableWPSEditor = true
                1 -> AppConfig.enableWPSEditor = false
                else -> {
                    ToastUtils.show(R.string.errcode_10008)
                    return@launch
                }
            }
            val intent = Intent(activity, EditActivity::class.java).apply {
                putExtra("jobId", jobId)
                putExtra("name", name)
                putExtra("url", url)
                putExtra("editorUrl", editorUrl)
            }
            // launch returns Unit, which is non-null, so the elvis branch runs only when launcher
            // itself is null.
            launcher?.run {
                launcher.launch(intent)
            } ?: run {
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Turns the listener callback into a suspend result. The coroutine stays suspended until
     * onFailure or onSuccess is called, and each call path resumes exactly once.
     */
    suspend fun getEditorConfig(): Int = suspendCoroutine { continuation ->
        CommonMgr.getInstance()
            .getAppCfg(6020, "s1", object: IGetDataListener<Int> {
                override fun onFailure(error: Any?) {
                    continuation.resume(-1)
                }

                override fun onSuccess(value: Int?) {
                    continuation.resume(value?:-1)
                }
            })
    }

    /**
     * Starts the screen with no extras.
     */
    fun toAiPPT(activity: FragmentActivity, launcher: ActivityResultLauncher<Intent>?) {
        val intent = Intent(activity, AiPPTActivity::class.java).apply {

        }
        launcher?.run {
            launcher.launch(intent)
        } ?: run {
            activity.startActivity(intent)
        }
    }

    fun toHistory(activity: FragmentActivity) {
        activity.startActivity(Intent(activity, HistoryActivity::class.java))
    }

    fun toImageViewer(activity: FragmentActivity, item: JobItem,
                      launcher: ActivityResultLauncher<Intent>? = null) {
        val intent = Intent(activity, ImageViewerActivity::class.java).apply {
            // The whole JobItem is passed as a Gson JSON string rather than as a Parcelable.
            putExtra("jobItemJson", Gson().toJson(item))
        }

        launcher?.run {
            launcher.launch(intent)
        } ?: run {
            activity.startActivity(intent)
        }
    }

    /**
     * Returns true at once for a registered user. Otherwise it shows the login dialog and suspends
     * until the dialog reports OK (true) or cancel (false). showTips only controls the reminder
     * toast on cancel.
     */
    suspend fun toLogin(fm: FragmentManager, showTips: Boolean = true): Boolean {
        // 先检查登录状态，如果已登录就不提示，直接返回
        if (AppMgr.checkRegistered()) return true
        return suspendCoroutine { continuation ->
            val dlg = getLoginDialog()
            dlg.setDialogListener(object : IDialogListener {
                override fun onCancel() {
                    if (showTips) {
                        ToastUtils.show(R.string.lb_login_first)
                    }
                    continuation.resume(false)
                }

                override fun onOK() {
                    continuation.resume(true)
                }
            })
            dlg.show(fm)
        }
    }

    fun toMain(activity: FragmentActivity, toList: Boolean) {
        val intent = Intent(activity, MainActivity::class.java)
        // The toList flag is the only extra MainActivity receives from here.
        intent.putExtra("toList", toList)
        activity.startActivity(intent)
    }

    fun toPDFViewer(activity: FragmentActivity, url: String, name: String,
                    launcher: ActivityResultLauncher<Intent>? = null) {
        val intent = Intent(activity, PdfViewerActivity::class.java).apply {
            putExtra("name", name)
            putExtra("url", url)
        }
        launcher?.run {
            launcher.launch(intent)
        } ?: run {
            activity.startActivity(intent)
        }
    }

    fun toTemplateSearc(activity: FragmentActivity, activityOptions: ActivityOptionsCompat, searchStr: String? = null,
                        launcher: ActivityResultLauncher<Intent>? = null) {
        val intent = Intent(activity, TemplateSearchActivity::class.java).apply {
            putExtra("searchStr", searchStr)
        }
        // The same ActivityOptionsCompat is applied on both paths, converted to a Bundle for
        // startActivity.
        launcher?.run {
            launcher.launch(intent, activityOptions)
        } ?: run {
            activity.startActivity(intent, activityOptions.toBundle())
        }

    }

    suspend fun toVip(fm: FragmentManager,
              ignoreGoogle: Boolean = false,
              closeTip: Boolean = false): Boolean {
        val mainMgr = MainMgr.getInstance()
        // 已是会员或google渠道（不支持会员购买）时直接返回
        if ((mainMgr.isVIP() || AppUtil.isGoogle()) && !ignoreGoogle) {
            return true
        }

        return suspendCoroutine { continuation ->
            val dialog = VipDialog.newInstance(closeTip)
            dialog.setDialogListener(object : IDialogListener {
                override fun onCancel() {
                    continuation.resume(false)
                }

                override fun onOK() {
                    continuation.resume(true)
                }
            })
            dialog.show(fm)
        }
    }
}
