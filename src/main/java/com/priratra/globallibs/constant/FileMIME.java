/*
 * Groups the document, media and text types the app handles, each with MIME types, extensions and
 * a label string id, and answers type questions about names and MIME strings. MIME_LIST, EXT_LIST
 * and EXT_NAME_LIST share type codes, so getMimeTypes and getExts turn a set of codes into filter
 * arrays. The extension checks compare a whole string against a list, ignoring case, so they
 * expect a bare extension. isAudio, isVideo and isImage test a MIME prefix instead.
 */
package com.priratra.globallibs.constant;

import com.priratra.globallibs.R;
import com.priratra.globallibs.misc.HelperFunc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class FileMIME {
    /**
     * 微软office文档
     */
    public static final String[] WORD_MIME = new String[]{
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
    };
    public static final String[] EXCEL_MIME = new String[]{
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "text/csv"
    };
    public static final String[] PPT_MIME = new String[]{
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation"
    };

    /**
     * PDF格式
     */
    public static final String[] PDF_MIME = new String[]{
            "application/pdf",
    };

    /**
     * 文本类型
     */
    public static final String[] TXT_MIME = new String[]{
            "text/plain",
    };

    /**
     * 音频类型
     */
    public static final String[] AUDIO_MIME = new String[]{
            "audio/*"
    };

    /**
     * 视频类型
     */
    public static final String[] VIDEO_MIME = new String[]{
            "video/*"
    };
    /**
     * 图片类型
     */
    public static final String[] IMAGE_MIME = new String[]{
            "image/png",
            "image/jpeg"
    };

    //---------------------文件扩展名------------------------
    /**
     * word文件扩展名
     */
    public static final String[] WORD_EXT = new String[]{
            "doc",
            "docx",
            "dot",
            "dotx"
    };

    /**
     * excel文件扩展名
     */
    public static final String[] XLSX_EXT = new String[]{
            "xls",
            "xlsx",
            "csv"
    };

    /**
     * ppt文件扩展名
     */
    public static final String[] PPTX_EXT = new String[]{
            "ppt",
            "pptx"
    };

    /**
     * pdf扩展名
     */
    public static final String[] PDF_EXT = new String[]{
            "pdf",
    };

    /**
     * txt扩展名
     */
    public static final String[] TXT_EXT = new String[]{
            "txt",
    };

    /**
     * 音频扩展名
     */
    public static final String[] AUDIO_EXT = new String[]{
            "mp3",
            "aac",
            "wav",
            "ogg",
            "wma",
            "m4a",
            "flac",
            "amr",
            "mp4",
    };

    /**
     * 图片扩展名
     */
    public static final String[] IMG_EXT = new String[]{
            "png",
            "jpg",
            "jpeg"
    };

    /**
     * 视频扩展名
     */
    private static final String[] VIDEO_EXT = new String[]{
            "mp4",
            "3gp",
            "webm",
            "mkv"
    };

    /**
     * 新的OPEN Office 格式
     */
    private static final String[] X_EXT = new String[]{
            "docx",
            "xlsx",
            "pptx"
    };

    /**
     * The index is the type code: 1 word, 2 excel, 3 ppt, 4 pdf, 5 audio, 6 image, 7 video, 8 txt.
     * Index 0 holds null and stands for no type.
     */
    public static final String[][] MIME_LIST = new String[][]{
            null,
            WORD_MIME,
            EXCEL_MIME,
            PPT_MIME,
            PDF_MIME,
            AUDIO_MIME,
            IMAGE_MIME,
            VIDEO_MIME,
            TXT_MIME
    };

    /**
     * Uses the same codes as MIME_LIST. mp4 sits in both the audio and video lists, so asking for
     * codes 5 and 7 together yields it twice.
     */
    public static final String[][] EXT_LIST = new String[][]{
            null,
            WORD_EXT,
            XLSX_EXT,
            PPTX_EXT,
            PDF_EXT,
            AUDIO_EXT,
            IMG_EXT,
            VIDEO_EXT,
            TXT_EXT
    };

    /**
     * Label string ids in the same code order; the 0 at index 0 lines up with the null entries of
     * the other two tables.
     */
    public static final int[] EXT_NAME_LIST = new int[]{
            0,
            com.priratra.langlibs.R.string.btn_word,
            com.priratra.langlibs.R.string.btn_xls,
            com.priratra.langlibs.R.string.btn_ppt,
            com.priratra.langlibs.R.string.btn_pdf,
            com.priratra.langlibs.R.string.btn_audio,
            com.priratra.langlibs.R.string.btn_image,
            com.priratra.langlibs.R.string.btn_video,
            com.priratra.langlibs.R.string.btn_txt
    };

    /**
     * Takes an extension, not a file name: isWord("DOCX") is true but isWord("a.docx") is false,
     * since isExt compares the whole string.
     */
    public static boolean isWord(String name) {
        return isExt(name, WORD_EXT);
    }

    public static boolean isXls(String name) {
        return isExt(name, XLSX_EXT);
    }

    public static boolean isPPT(String name) {
        return isExt(name, PPTX_EXT);
    }

    public static boolean isPDF(String name) {
        return isExt(name, PDF_EXT);
    }

    public static boolean isTxt(String name) {
        return isExt(name, TXT_EXT);
    }

    public static boolean isAudio(String mime) {
        return (mime != null && mime.startsWith("audio/"));
    }

    public static boolean isVideo(String mime) {
        return (mime != null && mime.startsWith("video/"));
    }

    public static boolean isImage(String mime) {
        return (mime != null && mime.startsWith("image/"));
    }

    public static boolean isOpenOffice(String name) {
        return isExt(name, X_EXT);
    }

    /**
     * Word, Excel, PPT and PDF match when name, or the extension HelperFunc.getExtFromURL takes
     * from it, is one of their extensions, ignoring case. Audio
     * needs a dotted, case-sensitive suffix such as ".mp3". A null name passes the isExt checks
     * and then throws at the first endsWith.
     */
    public static int getIconByName(String name) {
        String ext = name == null ? null : HelperFunc.getExtFromURL(name);
        if (isExt(name, WORD_EXT) || isExt(ext, WORD_EXT)) {
            return R.drawable.file_icon_doc;
        }

        if (isExt(name, XLSX_EXT) || isExt(ext, XLSX_EXT)) {
            return R.drawable.file_icon_excel;
        }

        if (isExt(name, PPTX_EXT) || isExt(ext, PPTX_EXT)) {
            return R.drawable.file_icon_ppt;
        }

        if (isExt(name, PDF_EXT) || isExt(ext, PDF_EXT)) {
            return R.drawable.file_icon_pdf;
        }

        // Reached only when none of the four document checks match. Because these suffixes are
        // case-sensitive, song.MP3 falls through to the unknown icon, as do other audio types such
        // as .flac.
        if (name.endsWith(".mp3")) {
            return R.drawable.file_icon_mp3;
        }

        if (name.endsWith(".m4a")) {
            return R.drawable.file_icon_m4a;
        }

        if (name.endsWith(".wav")) {
            return R.drawable.file_icon_wav;
        }

        if (name.endsWith(".aac")) {
            return R.drawable.file_icon_aac;
        }

        return R.drawable.file_icon_unknown;
    }

    /**
     * fileName must not be null. The suffix has no dot, so a bare mp3 matches as well as song.mp3,
     * and anything else gets the unknown voice icon.
     */
    public static int getAudioIcon(String fileName) {
        if (fileName.endsWith("mp3")) {
            return R.drawable.file_icon_mp3;
        }

        if (fileName.endsWith("m4a")) {
            return R.drawable.file_icon_m4a;
        }

        if (fileName.endsWith("wav")) {
            return R.drawable.file_icon_wav;
        }

        if (fileName.endsWith("aac")) {
            return R.drawable.file_icon_aac;
        }

        return R.drawable.file_icon_unkowm_voice;
    }

    /**
     * Linear scan with equalsIgnoreCase; a null name gives false, while filter must be non-null.
     */
    public static boolean isExt(String name, String[] filter) {
        if (name == null) {
            return false;
        }
        for (String s : filter) {
            if (name.equalsIgnoreCase(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike isPDF, this accepts a full file name: it passes what HelperFunc.getExtFromURL returns
     * for that name to isPDF.
     */
    public static boolean fileIsPDF(String fileName) {
        String ext = HelperFunc.getExtFromURL(fileName);
        return FileMIME.isPDF(ext);
    }

    public static String AUDIO = "audio/*";
    public static String VIDEO = "video/*";

    public static String IMAGE = "image/*";

    public static String JPG = "image/jpeg";


    /**
     * Appends the MIME array of each code in argument order, keeping duplicates and skipping codes
     * of 0 or below; codes above 8 are outside the table. For {1, 4} the result is the two Word
     * types then application/pdf, 3 entries.
     */
    public static String[] getMimeTypes(int[] args) {
        List<String> typels = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            int m = args[i];
            if (m <= 0) {
                continue;
            }
            String[] mimes = MIME_LIST[m];
            typels.addAll(Arrays.asList(mimes));
        }
        return typels.toArray(new String[0]);
    }

    /**
     * Same walk over EXT_LIST: {3, 5} gives ppt and pptx followed by the nine audio extensions, 11
     * entries. An empty or all-zero argument yields an empty array.
     */
    public static String[] getExts(int[] args) {
        List<String> typels = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            int m = args[i];
            if (m > 0) {
                String[] exts = EXT_LIST[m];
                typels.addAll(Arrays.asList(exts));
            }
        }
        return typels.toArray(new String[0]);
    }
}
