package com.priratra.globallibs.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;

/**
 * Access to the folders under Android/data (WeChat and QQ downloads), which Android 11 and later
 * only opens through a folder grant from the system's document picker.
 */
public class FilePickerPermission {
    private static final int REQUEST_ROOT_STORAGE = 30201;
    private static final Uri ANDROID_DATA = DocumentsContract.buildTreeDocumentUri(
            "com.android.externalstorage.documents", "primary:Android/data");

    /**
     * Below Android 11 the folders are read as plain files.
     */
    public static boolean needRootStoragePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * Android 13 and later no longer grant Android/data to other apps.
     */
    public static boolean canRootStoragePermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean hasRootStoragePermission(Activity activity) {
        for (UriPermission p : activity.getContentResolver().getPersistedUriPermissions()) {
            if (p.isReadPermission() && ANDROID_DATA.equals(p.getUri())) {
                return true;
            }
        }
        return false;
    }

    public static void requestRootStoragePermission(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, DocumentsContract.buildDocumentUriUsingTree(
                ANDROID_DATA, "primary:Android/data"));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_ROOT_STORAGE);
    }

    /**
     * True when this result granted the folder; the grant is kept across restarts.
     */
    public static boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_ROOT_STORAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null
                || !ANDROID_DATA.equals(data.getData())) {
            return false;
        }
        activity.getContentResolver().takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return true;
    }
}
