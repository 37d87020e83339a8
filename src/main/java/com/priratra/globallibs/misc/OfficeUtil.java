/*
 * Inspects documents reached through content URIs and hands PDFs to the system print service. The
 * protection checks try to open the file with the reader for its format: a PDF goes to
 * PdfRenderer, and a Word, spreadsheet or presentation file goes to a zip reader. A failed open
 * that matches the protection signal yields true, while other failures are logged and yield false.
 * The XML size check walks the zip entries of files that FileMIME.isOpenOffice accepts, compares
 * them against per-extension limits from AppConfig and reports through a Result. All file access
 * goes through the ContentResolver of AppInfo.appContext, so that context must be set before any
 * call.
 */
package com.priratra.globallibs.misc;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;

import com.priratra.analysis.EditorRecorder;
import com.priratra.globallibs.AppInfo;
import com.priratra.globallibs.AppUtil;
import com.priratra.globallibs.constant.AppConfig;
import com.priratra.globallibs.constant.FileMIME;
import com.priratra.globallibs.file.FileInfo;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public abstract class OfficeUtil
{
    /**
     * Outcome of isXMLExceed. Both flags start false, so a null input reports neither. isExceed
     * marks a file with an XML part at or above the normal limit, or a file that could not be
     * opened. canClean stays true only while every such part is within the maximum.
     */
    public static final class Result
    {
        public boolean isExceed = false;
        public boolean canClean = false;
    }

    public static final String[] PWD_PATHS = {
        "word/settings.xml",
        "xl/workbook.xml",
        "xl/worksheets/",
        "ppt/presentation.xml"
    };

    public static final String[] READ_PROTECT_SIGN = {
    };

    public static final String[] ENCRYPT_NAME = {
        "EncryptedPackage", "EncryptionInfo"
    };

    /**
     * Returns true only in two cases: a PDF that PdfRenderer refuses with SecurityException, or an
     * Office file whose stream opens but yields no first zip entry. Other extensions, a null
     * stream and any exception give false.
     */
    public static boolean isFileProtected(FileInfo file)
    {
        if (FileMIME.isPDF(file.fileExt)) {
            return isPDFProtected(file);
        } else if (FileMIME.isWord(file.fileExt) || FileMIME.isXls(file.fileExt) || FileMIME.isPPT(file.fileExt)) {
            try {
                ContentResolver cr = AppInfo.appContext.getContentResolver();
                InputStream is = cr.openInputStream(file.fileUri);
                if (is == null) {
                    AppUtil.e(file.fileName + ", 文件打开失败");
                    return false;
                }
                // An encrypted Office file is not a readable zip archive
                try (ZipInputStream zis = new ZipInputStream(is)) {
                    // Closing zis also closes the underlying stream. When a first entry exists,
                    // control falls through to return false.
                    if (zis.getNextEntry() == null) {
                        return true;
                    }
                }
            } catch (Exception e) {
                AppUtil.e(e);
            }
        }
        return false;
    }

    /**
     * PdfRenderer throws SecurityException when the document needs a password, and that is the
     * only path to true. A descriptor that cannot be opened, or an IOException from the renderer,
     * returns false.
     */
    public static boolean isPDFProtected(FileInfo file)
    {
        ParcelFileDescriptor descriptor = null;
        try {
            ContentResolver cr = AppInfo.appContext.getContentResolver();
            descriptor = cr.openFileDescriptor(file.fileUri, "r");
        } catch (Exception e) {
            AppUtil.e(e);
            return false;
        }
        // Try-with-resources skips close on a null resource, so a null descriptor simply returns
        // false. The renderer is closed at once because only the outcome of its constructor
        // matters.
        try (ParcelFileDescriptor opened = descriptor) {
            if (opened != null) {
                new PdfRenderer(opened).close();
            }
        } catch (SecurityException se) {
            AppUtil.e(se);
            return true;
        } catch (IOException e) {
            AppUtil.e(e);
        }
        return false;
    }

    /**
     * Precondition: fileExt must be non-null, since it is compared with equals. Example with
     * normalsize 10 MB and maxsize 100 MB: a 15 MB entry sets isExceed and keeps canClean true,
     * while a 120 MB entry also clears canClean, reports the entry name and stops the scan.
     */
    public static Result isXMLExceed(FileInfo fileInfo)
    {
        final Result result = new Result();
        if (fileInfo == null) {
            return result;
        }

        // Fallback limits, kept for any extension other than docx, xlsx and pptx.
        long normalsize = 10 * 1024 * 1024; // 10M
        long maxsize = 100 * 1024 * 1024; // 100M
        if (fileInfo.fileExt.equals("docx")) {
            normalsize = AppConfig.NORMAL_DOCX_XML_SIZE;
            maxsize = AppConfig.MAX_DOCX_XML_SIZE;
        } else if (fileInfo.fileExt.equals("xlsx")) {
            normalsize = AppConfig.NORMAL_XLSX_XML_SIZE;
            maxsize = AppConfig.MAX_XLSX_XML_SIZE;
        } else if (fileInfo.fileExt.equals("pptx")) {
            normalsize = AppConfig.NORMAL_PPTX_XML_SIZE;
            maxsize =AppConfig. MAX_PPTX_XML_SIZE;
        }
        AppUtil.d("normalsize=" + normalsize + ", maxsize=" + maxsize);
        if (FileMIME.isOpenOffice(fileInfo.fileExt)) {
            ContentResolver cr = AppInfo.appContext.getContentResolver();
            try (InputStream is = cr.openInputStream(fileInfo.fileUri)) {
                if (is == null) {
                    AppUtil.e(fileInfo.fileName + ", 文件打开失败");
                    // A stream that cannot be opened counts as oversized and not cleanable.
                    result.isExceed = true;
                    result.canClean = false;
                    return result;
                }
                ZipInputStream zipInputStream = new ZipInputStream(is);

                // This is set before scanning, so it stays true when no entry passes maxsize. It
                // also stays true when an exception ends the scan early, because the catch keeps
                // whatever was set so far.
                result.canClean = true;
                ZipEntry zipEntry;
                while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                    String filename = zipEntry.getName();
                    if (!filename.endsWith(".xml")) {
                        continue;
                    }
                    // getSize returns -1 when the entry header does not hold the size. Since -1 is
                    // below normalsize, such an entry is skipped.
                    final long uncompressedSize = zipEntry.getSize();
                    AppUtil.d("filename:" + filename);
                    AppUtil.d("uncompressedSize:" + uncompressedSize);
                    // A size equal to normalsize counts as exceeding, and a size equal to maxsize
                    // is still cleanable.
                    if (uncompressedSize < normalsize) {
                        continue;
                    }
                    result.isExceed = true;

                    if (uncompressedSize > maxsize) {
                        EditorRecorder.upload_limit(filename);
                        AppUtil.d("超出maxsize");
                        result.canClean = false;
                        break;
                    }
                }
            } catch (Exception e) {
                AppUtil.e(e);
            }
        } else {
            // Other formats are judged by whole file size against maxsize only, so a size between
            // the two limits never sets isExceed.
            if (fileInfo.fileSize > maxsize) {
                result.isExceed = true;
                result.canClean = false;
            }
        }
        return result;
    }

    /**
     * Builds an adapter that streams the file's bytes unchanged into the print spooler, so the
     * source must already be a PDF. Errors while building or starting the job are only logged.
     */
    public static void printPDF(Activity activity, FileInfo fileInfo)
    {
        try {
            PrintDocumentAdapter printAdapter = new PrintDocumentAdapter() {
                @Override
                public void onLayout(PrintAttributes oldAttributes,
                                     PrintAttributes newAttributes,
                                     CancellationSignal cancellationSignal,
                                     LayoutResultCallback callback,
                                     Bundle extras)
                {
                    if (cancellationSignal.isCanceled()) {
                        callback.onLayoutCancelled();
                        return;
                    }
                    // No page count is set, so it is reported as unknown. Passing true tells the
                    // framework that the layout changed and onWrite is needed.
                    PrintDocumentInfo info = new PrintDocumentInfo.Builder(fileInfo.fileName)
                            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();
                    callback.onLayoutFinished(info, true);
                }

                @Override
                public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                                    CancellationSignal cancellationSignal,
                                    WriteResultCallback callback)
                {
                    InputStream in = null;
                    OutputStream out = null;
                    try {
                        ContentResolver cr = AppInfo.appContext.getContentResolver();
                        in = cr.openInputStream(fileInfo.fileUri);
                        out = new FileOutputStream(destination.getFileDescriptor());
                        byte[] buf = new byte[1024];
                        int bytesRead;
                        // Copies in 1 KB chunks until read returns -1. A null stream from the
                        // resolver throws here and is reported through onWriteFailed.
                        while ((bytesRead = in.read(buf)) > 0) {
                            out.write(buf, 0, bytesRead);
                        }
                        // The whole document is written regardless of which pages were requested,
                        // hence ALL_PAGES.
                        callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                    } catch (Exception e) {
                        callback.onWriteFailed(e.toString());
                        AppUtil.e(e);
                    } finally {
                        try {
                            if (in != null) {
                                in.close();
                            }
                            if (out != null) {
                                out.close();
                            }
                        } catch (IOException e) {
                            AppUtil.e(e);
                        }
                    }
                }
            };
            PrintManager printManager = (PrintManager)activity.getSystemService(Context.PRINT_SERVICE);
            // Null attributes let the print dialog use its defaults, and the file name doubles as
            // the job name.
            printManager.print(fileInfo.fileName, printAdapter, null);
        } catch (Exception e) {
            AppUtil.e(e);
        }
    }
}
