/*
 * Plain mutable holder for one file's name, extension, size, MIME type, folder, modification time
 * and URI, with helpers that rebuild the display name.
 */
package com.priratra.globallibs.file;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.priratra.globallibs.misc.HelperFunc;

public class FileInfo {
    public String fileName;
    public String fileExt;

    public long fileSize;

    public String mimeType;

    public String fileDir;

    // 最后修改时间
    public long mtime = 0;

    public Uri fileUri;

    private long duration = 0;

    /**
     * Joins name, optional suffix and extension: "photo", "_s", "jpg" gives "photo_s.jpg", and a
     * null suffix gives "photo.jpg"; null fields appear as the text null.
     */
    public String getFullName(String suffix) {
        if (suffix == null) {
            return fileName + "." + fileExt;
        } else {
            return fileName + suffix + "." + fileExt;
        }
    }

    public String getFullName() {
        return getFullName(null);
    }

    public String getFullNameWithTime() {
        String time = HelperFunc.getNowDateStr();
        return fileName + time + "." + fileExt;
    }

    public String getPath() {
        if (fileUri == null) return null;
        return fileUri.getPath();
    }

    @NonNull
    @Override
    public String toString() {
        // Leaves out the folder, modification time and URI.
        return "FileInfo{" +
                "fileName='" + fileName + '\'' +
                ", fileExt='" + fileExt + '\'' +
                ", fileSize=" + fileSize +
                ", mimeType='" + mimeType + '\'' +
                ", duration=" + duration +
                '}';
    }
}
