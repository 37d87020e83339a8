/*
 * Static helpers for files reached by path or by Android content or file Uri, using
 * AppInfo.appContext for the cache directory, the content resolver and broadcasts. An incoming
 * intent yields a Uri, and getFileInfo turns a Uri or a path into a FileInfo holding name,
 * extension, mime type, size and modification time. The save and download methods build a target
 * path that does not clash with existing files, through getSaveFilePath, and then copy with
 * copyFile. getFileIdentifier and getOssTmpFileName derive a name from size and modification time,
 * falling back to a timestamp. AppInfo.appContext must be set before any method that uses it runs.
 */
package com.priratra.globallibs.file;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.listener.IExecListener;
import com.priratra.globallibs.listener.IGetDataListener;
import com.priratra.globallibs.misc.HelperFunc;
import com.priratra.globallibs.misc.HttpUtil;
import com.priratra.globallibs.misc.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

/**
 * 文件操作相关库
 */
public abstract class FileUtil {
    static public HashMap<String, Long> fsizeInfo = new HashMap<>();

    /**
     * Looks for the Uri in three places in turn: the intent data, the EXTRA_STREAM extra, then the
     * first ClipData item. The first non-null one wins, and null comes back when all are empty or
     * the intent itself is null. Only the first clip item is read, even when several are shared.
     */
    static public Uri checkOpenFromExternal(Intent intent) {
        if (intent == null) {
            return null;
        }

        // 尝试两种方式来获取文件URI
        Uri fileUri = intent.getData();
        if (fileUri == null) {
            fileUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        }

        // 尝试第三种方式：从ClipData中获取
        if (fileUri == null) {
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                ClipData.Item itemAt = clipData.getItemAt(0);
                if (itemAt != null) {
                    fileUri = itemAt.getUri();
                }
            }
        }

        return fileUri;
    }

    static public Uri file2uri(File file) {
        return FilePathUtil.file2Uri(file);
    }

    /**
     * Overwrites dst: an existing file there is deleted and an empty one is created, then the
     * bytes move with a single FileChannel.transferTo from position 0. Returns false, after
     * logging, on null arguments or any create, open or copy IOException, and true otherwise. Both
     * channels are closed in finally whatever the outcome.
     */
    static public boolean copyFile(File src, String dst) {
        if (src == null || dst == null)
            return false;

        File dstFile = new File(dst);
        if (dstFile.exists())
            dstFile.delete();
        try {
            dstFile.createNewFile();
        } catch (IOException e) {
            AppUtil.e(e);
            return false;
        }

        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dstFile).getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } catch (FileNotFoundException e1) {
            AppUtil.e(e1);
            return false;
        } catch (IOException e) {
            AppUtil.e(e);
            return false;
        } finally {
            closeQuietly(inChannel);
            closeQuietly(outChannel);
        }
        return true;
    }

    /**
     * Ignores null and logs a close failure instead of throwing, so an error while closing in
     * copyFile's finally cannot replace the method's return value.
     */
    private static void closeQuietly(FileChannel c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (IOException e) {
            AppUtil.e(e);
        }
    }

    /**
     * Creates an empty file in the app cache directory, named by a random UUID plus the given
     * extension, for example "<uuid>.jpg" for "jpg". Returns null, after logging, if the file
     * cannot be created.
     */
    static public File createTmpFile(String fileExt) {
        try {
            String fname = UUID.randomUUID() + "." + fileExt;
            File dir = AppInfo.appContext.getCacheDir();
            File f = new File(dir, fname);
            f.createNewFile();
            return f;
        } catch (Exception e) {
            AppUtil.e(e);
            return null;
        }
    }

    /**
     * Caches downloads by URL. The cache file name is the whole URL, URL-encoded, followed by the
     * extension that the string overload of getFileInfo takes from the URL's last segment. A URL
     * ending in "a.png" therefore maps to "<encoded url>.png" in the cache root. If that file
     * exists, the listener gets its path at once with no download. If encoding fails, the bare
     * name parsed from the URL is used instead.
     */
    static public void downloadUniqueFile(final String furl, final IExecListener<String> listener) {
        final FileInfo f = FileUtil.getFileInfo(furl);
        String fileName = f.fileName;
        try {
            fileName = URLEncoder.encode(furl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            AppUtil.e(e);
        }

        final String filepath = FileUtil.getCachePath() + "/" + fileName + "." + f.fileExt;

        if (new File(filepath).exists()) {
            AppUtil.d("使用缓存文件:" + filepath);
            listener.onSuccess(filepath);
            return;
        }

        // The listener receives the path computed above, not the filepath2 passed back by
        // HttpUtil. A failed download is reported through onSuccess with null, so callers must
        // treat null as failure.
        HttpUtil.downloadFile(furl, fileName, f.fileExt, new IGetDataListener<String>() {
            @Override
            public void onSuccess(String filepath2) {
                AppUtil.d("下载文件:" + filepath);
                listener.onSuccess(filepath);
            }

            @Override
            public void onFailure(Object e) {
                listener.onSuccess(null);
            }
        });
    }

    static public boolean save2Download(FileInfo f) {
        return save2Download(f, null);
    }

    /**
     * Copies the file behind f into the public Downloads directory under a non-clashing name, then
     * asks the media scanner to index it. When outFileName is given, it is cut down to its base
     * name with no directory and no extension. f's extension is always the one used.
     */
    static public boolean save2Download(FileInfo f, String outFileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String targetFileName = null;
        if (outFileName != null) {
            targetFileName = getFilenameNoExt(outFileName);
        } else {
            targetFileName = f.fileName;
        }

        String w = getSaveFilePath(dir.getAbsolutePath() + "/",
                targetFileName,
                f.fileExt);
        boolean r = copyFile(new File(f.getPath()), w);

        if (r)
            notifySystem4File(w);
        return r;
    }

    static public String getCachePath() {
        return getCachePath("");
    }

    /**
     * The subdirectory is only appended to the string and is not created here. When
     * StringUtil.isEmpty reports subDir empty, the cache root itself is returned.
     */
    static public String getCachePath(String subDir) {
        if (StringUtil.isEmpty(subDir)) {
            return AppInfo.appContext.getCacheDir().getAbsolutePath();
        } else {
            return AppInfo.appContext.getCacheDir().getAbsolutePath() + "/" + subDir;
        }
    }

    /**
     * Computes the same Downloads target path as save2Download but copies nothing. Because
     * getSaveFilePath checks which files exist, the result can change once another file takes that
     * name.
     */
    static public String getDownloadPath(FileInfo f, String outFileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        String targetFileName = null;
        if (outFileName != null) {
            targetFileName = getFilenameNoExt(outFileName);
        } else {
            targetFileName = f.fileName;
        }

        return getSaveFilePath(dir.getAbsolutePath() + "/",
                targetFileName,
                f.fileExt);
    }

    static public InputStream getInputStream(Uri uri) throws FileNotFoundException {
        InputStream input = AppInfo.appContext.getContentResolver().openInputStream(uri);
        return input;
    }


    static public OutputStream getOutStream(Uri uri) throws FileNotFoundException {
        OutputStream out = AppInfo.appContext.getContentResolver().openOutputStream(uri);
        return out;
    }

    static public String getMimeType(Uri fileUri) {
        return AppInfo.appContext.getContentResolver().getType(fileUri);
    }

    /**
     * 获取保存的文件路径
     *
     * @param dir      文件保存的目录
     * @param fileName 文件名（不带后缀）
     * @param fileExt  文件后缀
     */

    static public String getSaveFilePath(String dir, String fileName, String fileExt) {
        // Adds a trailing slash so the directory works with or without one. The name is passed
        // through StringUtil.filterFileName before any candidate is built.
        if (!dir.endsWith("/"))
            dir += "/";
        fileName = StringUtil.filterFileName(fileName);

        String w = null;
        // Tries "name.ext", then "name(1).ext" and so on up to "name(99).ext", stopping at the
        // first path where no file exists. For example, if "a.txt" and "a(1).txt" exist, the
        // result is "a(2).txt". When all 100 candidates exist, the last one, "name(99).ext", is
        // returned even though it exists.
        for (int i = 0; i < 100; i++) {
            if (i == 0)
                w = dir + fileName + "." + fileExt;
            else
                w = dir + fileName + "(" + i + ")." + fileExt;

            File f = new File(w);
            if (!f.exists())
                break;
        }
        return w;
    }

    /**
     * Sends ACTION_MEDIA_SCANNER_SCAN_FILE with the path as a file Uri so the new file can show up
     * in media apps.
     */
    static public void notifySystem4File(String dstFilepath) {
        // 通知系统媒体扫描该文件
        Uri localUri = Uri.fromFile(new File(dstFilepath));
        Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
        AppInfo.appContext.sendBroadcast(localIntent);
    }

    /**
     * Builds "<modified>_<size>" as a cheap key for the file. For file Uris both values come from
     * File.lastModified and File.length; for content Uris they come from the first row of a
     * resolver query. Any other scheme, an empty cursor, or any exception during the query
     * (logged) gives null.
     */
    static public String getFileIdentifier(FileInfo f) {
        Uri fileuri = f.fileUri;
        if (Objects.equals(fileuri.getScheme(), "file")) {
            final File file = new File(fileuri.getPath());
            return file.lastModified() + "_" + file.length();
        } else if (Objects.equals(fileuri.getScheme(), "content")) {
            final ContentResolver resolver = AppInfo.appContext.getContentResolver();
            try {
                try (Cursor cursor = resolver.query(fileuri, null, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        // 1. 获取文件大小
                        final long fileSize = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE));
                        // 2. 获取文件最后修改时间
                        int lastModifiedIndex = cursor.getColumnIndex("date_modified");
                        // Prefers a "date_modified" column and falls back to the document
                        // provider's last-modified column. If neither column exists, the current
                        // time is used, so the identifier then differs from call to call.
                        if (lastModifiedIndex == -1) {
                            lastModifiedIndex = cursor.getColumnIndex(DocumentsContract.Document.COLUMN_LAST_MODIFIED);
                        }
                        long lastModified = lastModifiedIndex != -1 ? cursor.getLong(lastModifiedIndex) : System.currentTimeMillis(); // 默认当前时间
                        return lastModified + "_" + fileSize;
                    }
                }
            } catch (Exception e) {
                AppUtil.e(e);
            }
        }
        return null;
    }

    // 根据uri获取文件信息
    static public FileInfo getFileInfo(Uri uri) {
        // A null Uri returns a FileInfo with only fileUri set. Schemes other than content and file
        // fall through, ending with fileName and fileExt both "unknown".
        FileInfo f = new FileInfo();
        f.fileUri = uri;
        if (uri == null)
            return f;

        String uriScheme = uri.getScheme();
        String fname = null;
        f.mimeType = null;
        f.fileExt = null;
        // For content Uris the extension comes from the resolver's mime type first. The extension
        // found in the queried name is used only when the mime map supplies none.
        if (ContentResolver.SCHEME_CONTENT.equals(uriScheme)) {
            ContentResolver contentResolver = AppInfo.appContext.getContentResolver();
            f.mimeType = contentResolver.getType(uri);
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            f.fileExt = mime.getExtensionFromMimeType(f.mimeType);

            Cursor cursor = null;
            try {
                cursor = contentResolver.query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    final int column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    final int columnSize = cursor.getColumnIndex(OpenableColumns.SIZE);
                    final int columnLastModifiedIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED);

                    // The DATA column, which holds a path, is tried only when the DISPLAY_NAME
                    // column exists but holds null. The Uri's last path segment is the final
                    // fallback. Only a SecurityException from the query is caught, and the cursor
                    // is always closed in finally.
                    if (column > -1) {
                        fname = cursor.getString(column);
                        if (fname == null) {
                            int column2 = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                            if (column2 > -1) {
                                fname = cursor.getString(column2);
                            }
                        }
                    }
                    if (columnSize > -1) {
                        f.fileSize = cursor.getLong(columnSize);
                    }
                    if (columnLastModifiedIndex > -1) {
                        f.mtime = cursor.getLong(columnLastModifiedIndex);
                    }
                }
            } catch (SecurityException e1) {
                AppUtil.e(e1);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (fname == null) {
                fname = uri.getLastPathSegment();
            }
        } else if (ContentResolver.SCHEME_FILE.equals(uriScheme)) {
            // For file Uris every value comes from the File itself. A dot at index 0, as in
            // ".nomedia", is not treated as an extension separator. The mime type is guessed from
            // the name by URLConnection and stays null if no guess is made.
            File file = new File(uri.getPath());
            f.fileSize = file.length();
            f.mtime = file.lastModified();
            fname = file.getName();
            int dotIndex = fname.lastIndexOf('.');
            if (dotIndex > 0) {
                f.fileExt = fname.substring(dotIndex + 1);
            }
            String mimetype = URLConnection.guessContentTypeFromName(file.getName());
            if (mimetype != null) {
                f.mimeType = mimetype;
            }
        }

        // Strips any directory part, since a DATA path or a path segment can contain slashes, then
        // splits at the last dot. For example, "dir/report.v2.pdf" gives fileName "report.v2" and,
        // if still unset, fileExt "pdf". A name with no dot after index 0 is kept whole as
        // fileName.
        if (fname != null) {
            int scheme = fname.lastIndexOf('/');
            if (scheme > 0) {
                fname = fname.substring(scheme + 1);
            }
            int dot = fname.lastIndexOf('.');
            if (dot > 0) {
                f.fileName = fname.substring(0, dot);
                if (f.fileExt == null)
                    f.fileExt = fname.substring(dot + 1);
            } else {
                f.fileName = fname;
            }
        } else {
            f.fileName = "unknown";
        }

        if (f.fileExt == null)
            f.fileExt = "unknown";
        return f;
    }

    static public Uri path2Uri(String filePath) {
        return file2uri(new File(filePath));
    }

    /**
     * Parses the path string without the resolver. Text after the last '/' is the name, text
     * before it becomes fileDir, and the last dot after index 0 splits name from extension. For
     * example, "/sdcard/a/b.tar.gz" gives fileDir "/sdcard/a", fileName "b.tar" and fileExt "gz".
     * Null or empty input returns null, and a name without such a dot gets fileExt "unknown". Size
     * and time come from File, which reports 0 for a missing file.
     */
    static public FileInfo getFileInfo(String filePath) {
        if (StringUtil.isEmpty(filePath))
            return null;

        int index = filePath.lastIndexOf('/');
        String fileName = index == -1 ? filePath : filePath.substring(index + 1);

        FileInfo f = new FileInfo();
        if (index > -1)
            f.fileDir = filePath.substring(0, index);

        int dotIndex = fileName.lastIndexOf('.');
        if (dotIndex > 0) {
            f.fileName = fileName.substring(0, dotIndex);
            f.fileExt = fileName.substring(dotIndex + 1, fileName.length());
        } else {
            f.fileName = fileName;
            f.fileExt = "unknown";
        }

        File file = new File(filePath);
        f.fileUri = Uri.fromFile(file);
        f.mtime = file.lastModified();
        f.fileSize = file.length();
        return f;
    }

    /**
     * The path must be non-empty, because getFileInfo returns null for an empty path and the
     * result is used directly.
     */
    static public String getFilenameByPath(String filePath) {
        return getFileInfo(filePath).getFullName();
    }

    /**
     * Same precondition as getFilenameByPath: a null or empty path makes getFileInfo return null,
     * which is then dereferenced.
     */
    static public String getFilenameNoExt(String filePath) {
        return getFileInfo(filePath).fileName;
    }

    /**
     * 获取OSS临时文件名称
     */
    static public String getOssTmpFileName(FileInfo f) {
        // Joins the size-and-time identifier, or HelperFunc.getTimestamp() when none can be read,
        // to the full file name with "_".
        String fileIdentifier = getFileIdentifier(f);
        if (fileIdentifier == null) {
            fileIdentifier = HelperFunc.getTimestamp();
        }
        return new StringBuilder(fileIdentifier).append("_").append(f.getFullName()).toString();
    }
}
