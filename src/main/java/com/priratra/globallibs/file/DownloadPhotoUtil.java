/*
 * Downloads images over HTTP and stores them as JPEG entries in the shared Pictures folder.
 * saveImage opens the connection, then picks a write path by API level: a direct file write below
 * Android 10, or a MediaStore insert from Android 10 on. saveImages repeats this over several URLs
 * with numbered names. Each path returns false instead of throwing when the download or write
 * fails.
 */
package com.priratra.globallibs.file;

import app.compat.util.WindowInsetsHelpers;

import app.helper.StringHelper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateUtils;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.constant.FileMIME;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class DownloadPhotoUtil {
    // 保存单张图片
    public static boolean saveImage(String name, String url) {

        InputStream is = null;
        HttpURLConnection conn = null;
        // Any failure while connecting, including a bad URL or an HTTP error status, is only
        // logged and leaves is null, which the check below turns into false.
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
        } catch (Exception e) {
            AppUtil.e(e);
        }

        if (is == null) {
            if (conn != null) conn.disconnect();
            return false;
        }
        name = StringHelper.concatPair(name, ".jpg");
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return saveImageToGallery(name, is);
            } else {
                return saveImageToGallery1(name, is);
            }
        } finally {
            // Runs whether the save succeeded or not; conn is non-null here because is could only
            // be obtained through it.
            try {
                is.close();
            } catch (IOException e) {
                AppUtil.e(e);
            }
            conn.disconnect();
        }
    }

    // 保存单张图片（Android 10以下）
    public static boolean saveImageToGallery(String name, InputStream is) {
        // Writes straight into the public Pictures directory, replacing a file of the same name,
        // then asks the media scanner to index it so galleries show it.
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(path, name);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            byte[] buf = new byte[4000];
            int bytesRead;

            while ((bytesRead = is.read(buf)) != -1) {
                fos.write(buf, 0, bytesRead);
            }
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(file);
            AppInfo.appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return true;
        } catch (IOException e) {
            AppUtil.e(e);
        }

        return false;
    }


    // 保存单张图片（Android 10+）
    public static boolean saveImageToGallery1(String name, InputStream is) {
        // Inserts a pending MediaStore row first, writes the bytes through the resolver, then
        // publishes the row; while IS_PENDING is 1 the item is hidden from other apps.
        long currentTime = System.currentTimeMillis();

        ContentValues value = new ContentValues();
        value.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        value.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, name);
        value.put(MediaStore.Images.ImageColumns.MIME_TYPE, FileMIME.JPG);
        // MediaStore date columns are in seconds, hence the division; DAY_IN_MILLIS is 86,400,000,
        // so the expiry lands 86,400 seconds after DATE_ADDED and lets the system discard a row
        // that is never published.
        value.put(MediaStore.Images.ImageColumns.DATE_ADDED, currentTime / 1000);
        value.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, currentTime / 1000);
        value.put(MediaStore.Images.ImageColumns.DATE_EXPIRES, (currentTime + DateUtils.DAY_IN_MILLIS) / 1000); // 1 day
        value.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);

        ContentResolver resolver = AppInfo.appContext.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, value);
        try (OutputStream os = resolver.openOutputStream(uri)) {
            byte[] buf = new byte[4000];
            int bytesRead;

            while ((bytesRead = is.read(buf)) != -1) {
                os.write(buf, 0, bytesRead);
            }
            os.flush();

            // Reuses the values object so only the two changed columns are updated: clearing
            // IS_PENDING publishes the image, and the null expiry keeps it from being removed
            // later.
            value.clear();
            value.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
            value.putNull(MediaStore.Images.ImageColumns.DATE_EXPIRES);
            resolver.update(uri, value, null, null);
            AppInfo.appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return true;
        } catch (IOException e) {
            AppUtil.e(e);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 产生异常时，删除位于共享存储中的待定条目
            WindowInsetsHelpers.deleteUri(resolver, uri);
        }

        return false;
    }


    // 保存多张图片
    public static boolean saveImages(String name, String[] urls) {
        // Every URL is tried even after a failure; the result is false if any save failed and true
        // for an empty array. Names get a 1-based index, so "pic" with three URLs gives "pic1",
        // "pic2" and "pic3" before the extension is added.
        boolean ret = true;
        int index = 1;
        for (String url : urls) {
            if (!saveImage(name + index, url)) {
                ret = false;
            }
            index++;
        }

        return ret;

    }


}
