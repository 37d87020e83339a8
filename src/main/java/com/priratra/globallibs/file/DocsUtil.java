/*
 * Maps a file path or URL to a small integer document category by its extension, using FileMIME's
 * checks.
 */
package com.priratra.globallibs.file;

import android.Manifest;

import com.priratra.globallibs.constant.FileMIME;

import java.net.MalformedURLException;
import java.net.URL;

public abstract class DocsUtil {
    final static String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };


    /**
     * 根据文件后缀获取文档类型
     */
    public static int getDocType(String files) {
        FileInfo info;
        try {
            URL url = new URL(files);
            String path = url.getPath();
            info = FileUtil.getFileInfo(path);
        } catch (MalformedURLException e) {
            info = FileUtil.getFileInfo(files);
        }

        if (info == null) return -1;

        return getDocType(info);

    }

    /**
     * Word and text both give 0, spreadsheets 1, slides 2, PDF 7, anything else -1; the checks run
     * in this order and the first match wins.
     */
    public static int getDocType(FileInfo info) {
        if (FileMIME.isWord(info.fileExt)) {
            return 0;
        } else if (FileMIME.isXls(info.fileExt)) {
            return 1;
        } else if (FileMIME.isPPT(info.fileExt)) {
            return 2;
        } else if (FileMIME.isTxt(info.fileExt)) {
            return 0;
        } else if (FileMIME.isPDF(info.fileExt)) {
            return 7;
        }

        return -1;
    }


}
