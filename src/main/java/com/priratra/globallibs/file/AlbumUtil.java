package com.priratra.globallibs.file;

import app.compat.util.CompatHelpers;

import android.Manifest;
import android.content.ContentUris;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Size;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppUtil;

import java.io.IOException;

public abstract class AlbumUtil {
    final static String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 获取视频/图片的缩略图
     *
     * @param size 指定图片大小
     */
    public static Bitmap getImgThumb(Uri uri, Size size) {
        // From Android 10 the thumbnail is loaded from the given uri at the requested size; a read
        // failure is logged and null is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                return CompatHelpers.loadThumbnail(AppInfo.appContext.getContentResolver(), uri, size);
            } catch (IOException e) {
                AppUtil.e(e);
            }

        } else {
            // Before Android 10 the thumbnail comes from the micro-size thumbnail store for the id
            // in uri, and size is not used.
            return MediaStore.Images.Thumbnails.getThumbnail(AppInfo.appContext.getContentResolver(), ContentUris.parseId(uri), MediaStore.Images.Thumbnails.MICRO_KIND, null);
        }
        return null;
    }


}
