/*
 * Hooks into the XXPermissions request flow: each callback first hands the request to
 * PermissionDispatch, then adds UI. While a request runs, a top tip explaining camera or storage
 * use is shown and kept in topTipDialog until finishPermissionRequest closes it. A denial with
 * doNotAskAgain opens a TipDialog whose text names the app and the denied permission.
 * openAppSettings opens this app's system details page.
 */
package com.velritec.ppt2.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import app.permission.PermissionDispatch
import androidx.appcompat.app.AppCompatActivity
import app.ui.click.DialogPermissionListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionInterceptor
import com.hjq.permissions.Permission
import com.priratra.globallibs.AppInfo
import com.priratra.globallibs.AppUtil
import com.priratra.globallibs.ui.dialog.TipDialog
import com.priratra.globallibs.ui.dialog.TopTipDialog
import com.priratra.globallibs.ui.dialog.fulldialog.PermissionTextItem
import com.priratra.langlibs.R

/**
 * An instance holds at most one tip dialog reference, so overlapping requests on the same instance
 * replace it and only the latest is closed.
 */
class XXPermissionsInterceptor : OnPermissionInterceptor {
    private var topTipDialog: TopTipDialog? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * 没有授予过权限，开始请求权限之前
     *
     * @param activity              Activity对象
     * @param allPermissions        本次申请的权限列表
     * @param callback              权限回调
     */
    override fun launchPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        callback: OnPermissionCallback?
    ) {
        // PermissionDispatch keeps the library's default request behavior.
        PermissionDispatch.requestPermissions(this, activity, allPermissions, callback)

        // Storing the dialog lets finishPermissionRequest close it later. The cast throws
        // ClassCastException for an activity that is not an AppCompatActivity.
        fun showTopTip(title: String, tip: String) {
            val dialog = TopTipDialog.newInstance(title, tip)
            topTipDialog = dialog
            dialog?.show((activity as AppCompatActivity).supportFragmentManager)
        }

        // Only the first permission picks the tip, and an empty list shows none: [CAMERA,
        // RECORD_AUDIO] shows the camera tip, while [RECORD_AUDIO, CAMERA] shows nothing.
        when (allPermissions.firstOrNull() ?: return) {
            Permission.CAMERA -> {
                showTopTip(
                    PermissionTextItem.camera.getTitle(),
                    PermissionTextItem.camera.getTip().first()
                )
            }

            Permission.WRITE_EXTERNAL_STORAGE -> {
                showTopTip(
                    PermissionTextItem.sdcard.getTitle(),
                    PermissionTextItem.sdcard.getTip().first()
                )
            }
        }
    }

    /**
     * 申请权限后完成所有权限的授予
     *
     * @param activity              Activity对象
     * @param allPermissions        申请的权限列表
     * @param grantedPermissions    已被授予的权限列表，如果 allPermissions 长度和 grantedPermissions 一样，代表已完全授予权限，反之代表还有部分权限未被授予
     * @param callback              权限回调
     */
    override fun grantedPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        grantedPermissions: List<String>,
        doNotAskAgain: Boolean,
        callback: OnPermissionCallback?
    ) {
        // Forwards the result unchanged; no UI is shown here when permissions are granted.
        PermissionDispatch.notifyGranted(
            this,
            activity,
            allPermissions,
            grantedPermissions,
            doNotAskAgain,
            callback
        )
    }

    /**
     * 权限申请完成，关闭顶部提示弹窗
     *
     * @param activity              Activity对象
     * @param allPermissions        本次申请的权限列表
     * @param callback              权限回调
     */
    override fun finishPermissionRequest(activity: Activity,
                                         allPermissions: List<String>,
                                         doNotAskAgain: Boolean,
                                         callback: OnPermissionCallback?) {
        PermissionDispatch.notifyRequestCancelled(this, activity, allPermissions, doNotAskAgain, callback)
        // Clearing the field means a repeated finish without a new launch does nothing to a
        // dialog.
        topTipDialog?.close()
        topTipDialog = null
    }

    /**
     * 申请权限后被拒绝的回调
     *
     * @param activity              Activity对象
     * @param allPermissions        申请的权限列表
     * @param deniedPermissions     被拒绝的权限列表，如果 allPermissions 长度和 deniedPermissions 一样，代表权限全部被拒绝，反之代表还有部分权限被拒绝
     * @param doNotAskAgain         是否勾选了不再询问选项
     * @param callback              权限回调
     */
    override fun deniedPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        deniedPermissions: List<String>,
        doNotAskAgain: Boolean,
        callback: OnPermissionCallback?
    ) {
        // The rejection dialog appears only after dispatching and only when doNotAskAgain is true.
        // If deniedPermissions is empty, the first requested permission chooses the text instead.
        PermissionDispatch.notifyDenied(
            this,
            activity,
            allPermissions,
            deniedPermissions,
            doNotAskAgain,
            callback
        )
        // 当前是否有权限被永久拒绝了
        if (doNotAskAgain) {
            // The message follows the first denied permission. The cast requires an AppCompatActivity.
            handlePermanentRejection(activity as AppCompatActivity, deniedPermissions.firstOrNull() ?: allPermissions.first())
        }
    }

    /**
     * The app name fills both format arguments of each text. READ_MEDIA_IMAGES and
     * READ_MEDIA_VIDEO share one text, and any other permission yields an empty message.
     */
    private fun getTip(permission: String): String {
        val name = AppUtil.getAppName()

        return when (permission) {
            Permission.CAMERA -> AppInfo.appContext.getString(R.string.msg_open_camera_permission_tip, name, name)
            Permission.WRITE_EXTERNAL_STORAGE -> AppInfo.appContext.getString(R.string.msg_open_storage_permission_tip, name, name)
            Permission.RECORD_AUDIO -> AppInfo.appContext.getString(R.string.msg_open_record_audio_permission_tip, name, name)
            Permission.READ_MEDIA_IMAGES,
            Permission.READ_MEDIA_VIDEO -> AppInfo.appContext.getString(R.string.msg_open_access_photos_videos_permission_tip, name, name)
            Permission.READ_MEDIA_AUDIO -> AppInfo.appContext.getString(R.string.msg_open_access_audio_permission_tip, name, name)
            else -> ""
        }
    }

    // 处理永久拒绝权限的情况
    private fun handlePermanentRejection(activity: AppCompatActivity, permission: String) {
        TipDialog.show(
            getTip(permission),
            activity,
            DialogPermissionListener(activity, 1)
        )
    }

    companion object {
        /**
         * Uri.fromParts yields a "package:<package name>" URI that tells Settings which app's
         * details to show. The intent is started from the given activity, so no new-task flag is
         * needed.
         */
        fun openAppSettings(activity: AppCompatActivity) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", activity.packageName, null)
            intent.setData(uri)
            activity.startActivity(intent)
        }
    }
}
