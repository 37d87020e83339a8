/*
 * Runs Android runtime-permission and all-files-access requests for storage, media, camera and
 * audio, and reports each outcome through a RequestListener. The public request methods pick a
 * permission set by API level. __requestStorage then either answers at once, or stores the
 * listener in the static pListener, shows a top tip and starts the system request. The host
 * activity must forward its onRequestPermissionsResult and onActivityResult calls to the matching
 * public handlers, which close the tip, report the result and clear pListener. Denials that the
 * system no longer explains are remembered in AppStorage and answered with a dialog pointing to
 * settings.
 */
package com.priratra.globallibs.permission;

import app.ui.compat.CompatUtils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppStorage;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.listener.IDialogListener;
import com.priratra.globallibs.misc.ArrayUtil;
import com.priratra.globallibs.ui.dialog.ScopeStorageDialog;
import com.priratra.globallibs.ui.dialog.TipDialog;
import com.priratra.globallibs.ui.dialog.TopTipDialog;
import com.priratra.globallibs.ui.dialog.fulldialog.PermissionTextItem;
import com.priratra.langlibs.R;
import app.ui.click.DialogPermissionListener;

public abstract class PermissionTool {
    /**
     * The granular media sets are used only on API 33 and above; older versions request
     * StoragePermission instead.
     */
    public final static String[] ReadAllStoragePermission =
            {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO};

    public final static String[] StoragePermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public final static String[] CameraPermission = {Manifest.permission.CAMERA};
    public final static String[] RecordAudioPermission = {Manifest.permission.RECORD_AUDIO};
    public final static String[] ImagesPermission = {Manifest.permission.READ_MEDIA_IMAGES};
    public final static String[] VideosPermission = {Manifest.permission.READ_MEDIA_VIDEO};
    public final static String[] AudioStoragePermission = {Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO};
    public final static String[] AudioOnlyPermission = {Manifest.permission.READ_MEDIA_AUDIO};

    /**
     * Listener of the one request waiting for a system callback. A new request overwrites it, so
     * only one can be pending at a time across all activities.
     */
    private static RequestListener pListener;
    /**
     * Tip shown while the system request is open; both result handlers close and clear it.
     */
    private static TopTipDialog topTipDialog;

    private static void __onActivityResult_ManageStorage(
            Activity activity,
            int requestCode,
            int resultCode,
            Intent data) {
        // Closed before the listener check, so the tip goes away even when no request is pending.
        if (topTipDialog != null) {
            topTipDialog.close();
            topTipDialog = null;
        }

        if (pListener != null) {
            if (requestCode == 21289) {
                // The listener is answered and cleared only on API 30 and above, since
                // Environment.isExternalStorageManager exists only from API 30.
                if (Build.VERSION.SDK_INT >= 30) {
                    if (Environment.isExternalStorageManager()) {
                        pListener.onResult(true);
                    } else {
                        pListener.onResult(false);
                    }
                    pListener = null;
                }

            }
        }
    }

    private static void __onRequestPermissionsResult(
            Activity activity,
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        if (topTipDialog != null) {
            topTipDialog.close();
            topTipDialog = null;
        }

        if (pListener != null) {
            // Results with any other request code are ignored and leave pListener set.
            if (requestCode == 21290 || requestCode == 21289) {
                // An empty array counts as denied, because check() would return true for it.
                if (permissions.length == 0) {
                    pListener.onResult(false);
                } else if (check(permissions)) {
                    pListener.onResult(true);
                } else {
                    pListener.onResult(false);
                    // The cast needs an AppCompatActivity, and only the first permission is named
                    // in the settings dialog.
                    handlePermanentRejection((AppCompatActivity) activity, permissions[0]);
                }
                // Cleared so a repeated callback cannot answer the same listener twice.
                pListener = null;
            }
        }
    }


    private static void __requestManageStorage(AppCompatActivity activity) {
        Intent intent;

        // First tries the all-files-access screen for this package, and falls back to the app
        // details screen if starting it throws. Both use request code 21289, the code
        // __onActivityResult_ManageStorage checks.
        try {
            intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse("package:" + AppInfo.pkgName));
            activity.startActivityForResult(intent, 21289);
        } catch (Exception e) {
            intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + AppInfo.pkgName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivityForResult(intent, 21289);
        }
    }

    private static void __requestStorage(
            AppCompatActivity activity,
            String[] permissions,
            RequestListener listener) {
        // Below API 23, permissions are granted at install, so the answer is true at once.
        if (Build.VERSION.SDK_INT < 23) {
            listener.onResult(true);
            return;
        }

        // All-files access on API 30 and above, or both legacy storage permissions on 23 to 29,
        // also satisfies any media request here.
        if (hasManageStorage(activity)) {
            listener.onResult(true);
            return;
        }

        if (check(permissions)) {
            listener.onResult(true);
            return;
        }

        // For example, take READ_MEDIA_AUDIO, denied once with a rationale and later denied with
        // no further prompts. Its name is returned here, the settings dialog is shown and no
        // system request is made.
        String perm = checkPermanentRejection(activity, permissions);
        if (!perm.isEmpty()) {
            handlePermanentRejection(activity, perm);
            listener.onResult(false);
            return;
        }

        // Stored before the request starts, because the answer only arrives later through
        // onRequestPermissionsResult.
        pListener = listener;
        showTip(activity,
                PermissionTextItem.sdcard.getTitle(),
                PermissionTextItem.sdcard.getTip()[0]);
        CompatUtils.requestStoragePermissions(activity, permissions);
    }

    public static void openAppSettings(AppCompatActivity activity) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    /**
     * Returns false at the first permission not granted. An empty list, or any API below 23, gives
     * true. It uses the application context, so no activity is needed.
     */
    public static boolean check(String... permissions) {
        if (Build.VERSION.SDK_INT >= 23) {
            for (int i = 0; i < permissions.length; i++) {
                if (AppInfo.appContext.checkSelfPermission(permissions[i])
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Returns the first permission the user has blocked for good, or "" if there is none or on API
     * below 23. When the system offers a rationale, the permission is flagged in AppStorage. A
     * later call with no rationale but the flag set means the user chose not to be asked again. A
     * permission never requested has neither a rationale nor the flag, so it is not reported.
     */
    public static String checkPermanentRejection(final Activity context, final String... perms) {
        if (Build.VERSION.SDK_INT >= 23) {
            for (String perm : perms) {
                if (context.shouldShowRequestPermissionRationale(perm)) {
                    AppStorage.putBoolean(perm, true);
                } else {
                    if (AppStorage.getBoolean(perm)) {
                        return perm;
                    }
                }
            }
        }

        return "";
    }

    /**
     * Maps a permission to its settings hint, passing the app name as both format arguments.
     * Images and video share one message, and any permission not listed gives "".
     */
    private static String getTip(String perm) {
        String appname = AppUtil.getAppName();
        switch (perm) {
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return AppInfo.appContext.getString(R.string.msg_open_storage_permission_tip, appname, appname);
            case Manifest.permission.RECORD_AUDIO:
                return AppInfo.appContext.getString(R.string.msg_open_record_audio_permission_tip, appname, appname);
            case Manifest.permission.CAMERA:
                return AppInfo.appContext.getString(R.string.msg_open_camera_permission_tip, appname, appname);
            case Manifest.permission.READ_MEDIA_AUDIO:
                return AppInfo.appContext.getString(R.string.msg_open_access_audio_permission_tip, appname, appname);
            case Manifest.permission.READ_MEDIA_IMAGES:
            case Manifest.permission.READ_MEDIA_VIDEO:
                return AppInfo.appContext.getString(R.string.msg_open_access_photos_videos_permission_tip, appname, appname);
        }

        return "";
    }

    /**
     * Called both before a request, for a blocked permission, and after a denial in
     * __onRequestPermissionsResult.
     */
    public static void handlePermanentRejection(
            AppCompatActivity activity,
            String perm) {
        TipDialog.show(getTip(perm), activity, new DialogPermissionListener(activity, 0));
    }

    /**
     * On API 30 and above only all-files access counts. On 23 to 29, both READ_EXTERNAL_STORAGE
     * and WRITE_EXTERNAL_STORAGE must be granted. Below 23 the answer is always true.
     */
    public static boolean hasManageStorage(AppCompatActivity activity) {
        if (Build.VERSION.SDK_INT >= 30) {
            return Environment.isExternalStorageManager();
        }

        if (Build.VERSION.SDK_INT >= 23) {
            return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED;
        }

        return true;
    }

    /**
     * 处理Activity的onActivityResult请求
     */
    public static void onActivityResult_ManageStorage(
            Activity activity,
            int requestCode,
            int resultCode,
            Intent data
    ) {
        // The handling runs through AppUtil.execAfterOpenAdComplete rather than inline.
        AppUtil.execAfterOpenAdComplete(() -> __onActivityResult_ManageStorage(activity, requestCode, resultCode, data));
    }

    /**
     * 处理Activity的onRequestPermissionsResult请求
     */
    public static void onRequestPermissionsResult(
            Activity activity,
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        AppUtil.execAfterOpenAdComplete(() -> __onRequestPermissionsResult(activity, requestCode, permissions, grantResults));
    }

    /**
     * 请求相册权限
     */
    public static void requestAlbum(AppCompatActivity activity, RequestListener listener) {
        // API 33 and above asks only for READ_MEDIA_IMAGES; earlier versions request the write
        // permission through the deprecated requestStorage.
        if (Build.VERSION.SDK_INT >= 33) {
            __requestStorage(activity, ImagesPermission, listener);
        } else {
            requestStorage(activity, listener);
        }
    }

    /**
     * 仅请求音频权限
     */
    public static void requestAudioOnly(AppCompatActivity activity, RequestListener listener) {
        if (Build.VERSION.SDK_INT >= 33) {
            __requestStorage(activity, AudioOnlyPermission, listener);
        } else {
            requestStorage(activity, listener);
        }
    }


    /**
     * 请求存储管理所有文件权限
     * <p>
     * 权限代用 {@link #requestStorage(AppCompatActivity, RequestListener)}
     */

    public static void requestManageStorage(AppCompatActivity activity, RequestListener listener) {
        // Set before the branches, so the return from the settings screen reaches this listener.
        pListener = listener;
        if (Build.VERSION.SDK_INT >= 30) {
            if (Environment.isExternalStorageManager()) {
                listener.onResult(true);
            } else {
                // The dialog gates the settings screen. Cancel reports false, and OK opens the
                // all-files-access screen, whose result arrives in onActivityResult_ManageStorage.
                ScopeStorageDialog.show(activity, new IDialogListener() {
                    @Override
                    public void onCancel() {
                        ScopeStorageDialog.hide();
                        listener.onResult(false);
                    }

                    @Override
                    public void onOK() {
                        ScopeStorageDialog.hide();
                        __requestManageStorage(activity);
                    }
                });
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            // API 23 to 29 have no all-files permission, so the legacy write permission is
            // requested instead.
            requestStorage(activity, listener);
        } else {
            listener.onResult(true);
        }
    }

    /**
     * 请求存储写入权限
     */
    @Deprecated
    public static void requestStorage(AppCompatActivity activity, RequestListener listener) {
        __requestStorage(activity, StoragePermission, listener);
    }

    // 5: 仅音频, 6: 相册, 7: 视频
    public static void requestStorage(AppCompatActivity activity, int[] types, RequestListener listener) {
        // Types are checked in the fixed order 5, 6, 7, so {6, 5} requests audio only. Any other
        // contents, including an empty array, fall back to the write permission.
        if (ArrayUtil.has(types, 5)) {
            requestAudioOnly(activity, listener);
        } else if (ArrayUtil.has(types, 6)) {
            requestAlbum(activity, listener);
        } else if (ArrayUtil.has(types, 7)) {
            requestVideo(activity, listener);
        } else {
            requestStorage(activity, listener);
        }
    }

    /**
     * 请求视频权限
     */
    public static void requestVideo(AppCompatActivity activity, RequestListener listener) {
        if (Build.VERSION.SDK_INT >= 33) {
            __requestStorage(activity, VideosPermission, listener);
        } else {
            requestStorage(activity, listener);
        }
    }

    private static void showTip(Activity activity, String sdcard, String tip) {
        // No tip is shown when AppUtil.isGoogle() is true, but the request itself still goes
        // ahead.
        if (AppUtil.isGoogle()) {
            return;
        }

        // Any earlier tip is closed before it is replaced, so only one is on screen.
        if (topTipDialog != null) {
            topTipDialog.close();
        }
        topTipDialog = TopTipDialog.newInstance(sdcard, tip);
        topTipDialog.pop(activity);
    }

    /**
     * Receives the final grant outcome of a request, true when granted.
     */
    public interface RequestListener {
        void onResult(boolean result);
    }
}
