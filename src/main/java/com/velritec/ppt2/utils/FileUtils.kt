/*
 * Turns callback-based download and upload helpers into suspend functions with suspendCoroutine,
 * and moves blocking work such as zipping and HEAD requests onto Dispatchers.IO. Download and
 * upload failures end the caller with a CancellationException, usually after a toast, which
 * coroutine exception handlers treat as cancellation rather than a crash. downloadToPictures is
 * the exception and resumes with null. Cache file names come from getCachePath, built from the
 * current millisecond time when no name is given. One FileUploader instance and one lazily built
 * OkHttpClient are shared by every call.
 */
package com.velritec.ppt2.utils

import android.content.Intent
import android.net.Uri
import android.os.Environment
import com.priratra.globallibs.AppInfo
import com.priratra.globallibs.business.FileUploader
import com.priratra.globallibs.file.FileInfo
import com.priratra.globallibs.file.FileUtil
import com.priratra.globallibs.listener.IGetDataListener
import com.priratra.globallibs.listener.IUploadListener
import com.priratra.globallibs.misc.HelperFunc
import com.priratra.globallibs.misc.HttpUtil
import com.priratra.langlibs.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.lingala.zip4j.ZipFile
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.CancellationException
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object FileUtils {
    /**
     * Obtained once when the object is initialized and used by both upload functions.
     */
    private val fileUploader: FileUploader = FileUploader.getInstance()
    /**
     * Built on first use, which happens only in getFileSizeFromUrl.
     */
    private val httpClient: OkHttpClient by lazy { OkHttpClient() }

    fun checkOpenFromExternal(intent: Intent?): Uri? {
        return FileUtil.checkOpenFromExternal(intent)
    }

    /**
     * Downloads the URLs one after another, then zips them into a new timestamp-named .zip cache
     * file and returns its path; a failed download ends the call before any zip is written.
     */
    suspend fun compressZip(urls: Array<String>): String {
        return withContext(Dispatchers.IO) {
            val files = urls.map { url ->
                File(downloadToCache(url))
            }
            val output = getCachePath("zip")
            ZipFile(output).also {
                // With isRunInThread false, addFiles blocks until the archive is written, so the
                // file is complete when the path is returned.
                it.isRunInThread = false
                it.addFiles(files)
            }
            output
        }
    }

    suspend fun downloadToCache(url: String?, name: String? = null): String {
        if (url != null) {
            // Without a name, the file is named by timestamp; with a name, it keeps that name and
            // takes the URL's extension.
            val cachePath = if (name.isNullOrEmpty()) {
                getCachePath(getUrlExt(url))
            } else {
                getCachePath(name, getUrlExt(url))
            }
            return suspendCoroutine { coroutine ->
                HttpUtil.downloadFile(url, cachePath, object : IGetDataListener<String> {
                    override fun onSuccess(path: String?) {
                        // Resumes with the precomputed cachePath and ignores the path the callback
                        // reports.
                        coroutine.resumeWith(Result.success(cachePath))
                    }

                    override fun onFailure(error: Any?) {
                        ToastUtils.showError(error)
                        coroutine.resumeWithException(CancellationException())
                    }
                })
            }
        } else {
            // A null URL cancels the caller at once, with no download and no toast.
            throw CancellationException()
        }
    }

    /**
     * Same flow as downloadToCache, but saves to the caller's path and returns that path.
     */
    suspend fun downloadToPath(url: String?, path: String): String {
        if (url != null) {
            return suspendCoroutine { coroutine ->
                HttpUtil.downloadFile(url, path, object : IGetDataListener<String> {
                    override fun onSuccess(saveFilePath: String) {
                        coroutine.resumeWith(Result.success(path))
                    }

                    override fun onFailure(error: Any?) {
                        ToastUtils.showError(error)
                        coroutine.resumeWithException(CancellationException())
                    }
                })
            }
        } else {
            throw CancellationException()
        }
    }

    suspend fun downloadToPictures(url: String?, fileName: String?, mimeType: String?): String? {
        // The trailing slash hands FileUtil a directory path, and FileUtil builds the file name
        // from fileName and mimeType.
        val saveFilePath = FileUtil.getSaveFilePath(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + "/",
            fileName,
            mimeType
        )
        return suspendCoroutine { coroutine ->
            HttpUtil.downloadFile(url, saveFilePath, object : IGetDataListener<String?> {
                override fun onSuccess(path: String?) {
                    // Resumes first, then passes the saved path to FileUtil.notifySystem4File.
                    coroutine.resumeWith(Result.success(saveFilePath))
                    FileUtil.notifySystem4File(saveFilePath)
                }

                override fun onFailure(error: Any?) {
                    ToastUtils.showError(error)
                    // Unlike the other downloads, a failure resumes with null instead of
                    // cancelling, so callers must check for null.
                    coroutine.resumeWith(Result.success(null))
                }
            })
        }
    }

    fun getCachePath(ext: String): String {
        // Example: at millisecond time 123456 with ext "zip" the file is 123456.zip; two calls in
        // the same millisecond with the same ext return the same path.
        return FileUtil.getCachePath(System.currentTimeMillis().toString() + "." + ext)
    }

    fun getCachePath(name: String, ext: String): String {
        return FileUtil.getCachePath("$name.$ext")
    }

    fun isTextCorrupted(text: String): Boolean {
        // Decoders put U+FFFD where bytes do not map in the chosen charset, so finding it suggests
        // the wrong charset was used.
        return text.contains("\uFFFD")
    }

    fun getFileInfo(path: String): FileInfo {
        return FileUtil.getFileInfo(path)
    }

    fun getFileInfo(uri: Uri): FileInfo {
        return FileUtil.getFileInfo(uri)
    }

    suspend fun getFileSize(path: String): Long {
        // Strings that isUrl accepts get a HEAD request; anything else is a local path, and
        // File.length gives 0 for a missing file.
        if (path.isUrl) {
            return getFileSizeFromUrl(path)
        }
        return File(path).length()
    }

    // Reads the size from the Content-Length header of a HEAD request; 0 when unknown
    suspend fun getFileSizeFromUrl(url: String): Long {
        val request = Request.Builder().head().url(url).build()
        return withContext(Dispatchers.IO) {
            try {
                // execute blocks the thread, which is why the call runs inside
                // withContext(Dispatchers.IO).
                val response = httpClient.newCall(request).execute()
                if (response.isSuccessful) {
                    val contentLength = response.header("Content-Length")
                    // Example: "Content-Length: 2048" gives 2048, and a missing header gives 0.
                    val size = contentLength?.toLong() ?: 0L
                    response.close()
                    return@withContext size
                }
                response.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Reached for unsuccessful responses and for IOExceptions.
            0L
        }
    }

    fun getUrlExt(url: String): String {
        return HelperFunc.getExtFromURL(url)
    }

    // Falls back to GBK when UTF-8 yields nothing or replacement characters
    fun readTextFileFromUri(uri: Uri): String {
        // An unreadable or empty file gives an empty string here, so it is read again as GBK.
        val utf8 = readTextFileFromUri(uri, "UTF-8")
        if (utf8.isEmpty() || isTextCorrupted(utf8)) {
            return readTextFileFromUri(uri, "GBK")
        }
        return utf8
    }

    fun readTextFileFromUri(uri: Uri, charset: String): String {
        var reader: BufferedReader? = null
        var `is`: InputStream? = null
        try {
            `is` = AppInfo.appContext.contentResolver.openInputStream(uri)
            // The !! throws if the resolver returns no stream; the catch below turns that into an
            // empty result.
            reader = BufferedReader(InputStreamReader(`is`!!, charset))
            val stringBuilder = StringBuilder()
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
                // Every line, including the last, gets a trailing newline, so "a\nb" reads back as
                // "a\nb\n".
                stringBuilder.append("\n")
            }
            return stringBuilder.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on both success and failure; the reader is closed before the raw stream.
            reader?.close()
            `is`?.close()
        }
        // Any exception during opening or reading ends here with an empty string.
        return ""
    }

    fun save2Download(fileInfo: FileInfo): Boolean {
        return FileUtil.save2Download(fileInfo)
    }

    suspend fun uploadFile(uri: Uri): String {
        val uriString = uri.toString()
        // A URI that is already a URL is returned as is, without uploading.
        if (uriString.isUrl) {
            return uriString
        }
        return suspendCoroutine { coroutine ->
            fileUploader.uploadFile(uri, object : IUploadListener {
                override fun onSuccess(data: String?) {
                    // A success callback with no data is treated as a failure, with its own error
                    // toast.
                    if (data == null) {
                        ToastUtils.show(R.string.errcode_10008)
                        coroutine.resumeWithException(CancellationException())
                        return
                    }
                    coroutine.resumeWith(Result.success(data))
                }

                override fun onFailure(error: Any?) {
                    ToastUtils.show(R.string.lb_upload_failed)
                    coroutine.resumeWithException(CancellationException())
                }
            })
        }
    }

    suspend fun uploadTempFile(uri: Uri): String {
        // Same contract as uploadFile, but without the URL shortcut and without toasts.
        return suspendCoroutine { coroutine ->
            fileUploader.uploadTempFile(uri, object : IUploadListener {
                override fun onSuccess(data: String?) {
                    if (data == null) {
                        coroutine.resumeWithException(CancellationException())
                        return
                    }
                    coroutine.resumeWith(Result.success(data))
                }

                override fun onFailure(error: Any?) {
                    coroutine.resumeWithException(CancellationException())
                }
            })
        }
    }
}
