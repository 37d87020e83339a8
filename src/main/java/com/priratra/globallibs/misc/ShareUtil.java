/*
 * Sends files to other apps through Android share intents. The single-file entry points turn a
 * path into a File and a File into a content Uri, and all of them end in the Uri overload. That
 * overload may first copy the file into public Downloads through copyToMediaStore, then grants
 * read and write access on the Uri to resolved activities and opens a chooser. shareFiles sends a
 * list of Uris in one intent with a wildcard type and no chooser.
 */
package com.priratra.globallibs.misc;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.base.BaseActivity;
import com.priratra.globallibs.file.FileInfo;
import com.priratra.globallibs.file.FileUtil;
import com.priratra.globallibs.ui.dialog.Loading;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public abstract class ShareUtil
{
    /**
     * Returns the Uri of the new Downloads item, or null in three cases: below Android Q, where
     * nothing is inserted; when insert fails; or when copying throws IOException. The row is
     * inserted with IS_PENDING 1 so other apps do not see a half-written file, and it is flipped
     * to 0 after both streams close.
     */
    public static Uri copyToMediaStore(Context context, Uri sourceUri, String mimeType)
    {
        FileInfo fileInfo = FileUtil.getFileInfo(sourceUri);
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileInfo.getFullNameWithTime());
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);

        Uri destUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            destUri = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
        }

        if (destUri != null) {
            try (InputStream is = context.getContentResolver().openInputStream(sourceUri);
                 OutputStream os = context.getContentResolver().openOutputStream(destUri, "w")) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
            } catch (IOException ignored) {
                return null;
            }
            // Clearing drops the name, type and path, so the update changes only IS_PENDING.
            contentValues.clear();
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
            context.getContentResolver().update(destUri, contentValues, null, null);
            return destUri;
        } else {
            return null;
        }
    }

    /**
     * The activity must be a BaseActivity, or the cast throws after the share has already started.
     * The Uri overload has already hidden the loading dialog once.
     */
    public static void shareFile(final Activity activity, File file)
    {
        Uri fileNewUri = FileUtil.file2uri(file);
        shareFile(activity, fileNewUri);
        Loading.hide((BaseActivity) activity);
    }

    public static void shareFiles(Activity activity, ArrayList<Uri> list)
    {
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, list);
        // A wildcard type lets the list mix file types. Only read access is granted here, unlike
        // the single-file path.
        shareIntent.setType("*/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(shareIntent);
    }

    public static void shareFile(final Activity activity, String path)
    {
        AppUtil.d("shareFile .. . .");
        shareFile(activity, new File(path));
    }

    public static void shareFile(final Activity activity, Uri uri)
    {
        Loading.hide();
        FileInfo info = FileUtil.getFileInfo(uri);
        // When this holds, the shared Uri is replaced by the Downloads copy. A null copy ends the
        // method without sharing and without any error shown.
        if (ApplicationUtil.isZYT()) {
            uri = copyToMediaStore(activity, uri, info.mimeType);
        }
        if (uri == null) {
            return;
        }

        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);

        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType(info.mimeType);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        final Intent real = Intent.createChooser(shareIntent, null);
        // Grants read and write on the Uri explicitly to each package that resolves the chooser
        // intent, on top of the flags already set on the inner intent.
        for (ResolveInfo resolveInfo : activity.getPackageManager().queryIntentActivities(real, PackageManager.MATCH_DEFAULT_ONLY)) {
            activity.grantUriPermission(resolveInfo.activityInfo.packageName, uri,
                                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        activity.startActivity(real);
    }
}
