/*
 * Opens and checks PDFs with PDFBox on the IO dispatcher, asking the user for a password through
 * AppMgr.inputDialog when one is needed, and starts system printing. getDocument loads a File for
 * use and retries itself with each new password. getPassword and checkPassword handle a content
 * Uri: checkPassword only tries to open the document and closes it again, and getPassword loops
 * over it until a password works. A dismissed dialog ends the flow, either by returning null or by
 * throwing CancellationException.
 */
package com.velritec.ppt2.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.print.PrintManager
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.velritec.ppt2.mgr.AppMgr
import com.velritec.ppt2.ui.adapter.PdfPrintAdapter
import com.priratra.globallibs.AppInfo
import com.priratra.langlibs.R
import com.tom_roush.pdfbox.cos.COSObject
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.pdmodel.DefaultResourceCache
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import com.tom_roush.pdfbox.pdmodel.graphics.PDXObject
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PdfUtils {
    /**
     * 获取文档
     */
    suspend fun getDocument(
        file: File,
        manager: FragmentManager? = null,
        password: String = "",
        times: Int = 0,
    ): PDDocument? {
        // times counts earlier attempts, so the wrong-password toast appears only on retries and
        // not on the first prompt.
        return withContext(Dispatchers.IO) {
            try {
                val doc = PDDocument.load(file, password)
                // XObjects are not kept in the resource cache
                doc.resourceCache = object : DefaultResourceCache() {
                    override fun put(cosName: COSObject, xobj: PDXObject) {
                    }
                }
                return@withContext doc
            } catch (e: InvalidPasswordException) {
                if (times != 0) {
                    ToastUtils.show(R.string.lb_password_wrong)
                }
                // With no FragmentManager there is nowhere to show the dialog, so an encrypted
                // file gives null.
                val m = manager ?: return@withContext null
                val pdfPass = AppMgr.inputDialog(m, R.string.lb_pdf_password)
                if (pdfPass == null) {
                    return@withContext null
                }
                // Recursion with times + 1: a wrong first entry calls again with times 1, which
                // shows the toast and prompts again until the load succeeds or the dialog returns
                // null.
                return@withContext getDocument(file, m, pdfPass, times + 1)
            } catch (e: IOException) {
                return@withContext null
            }
        }
    }

    /***
     * 获取密码
     ***/
    suspend fun getPassword(manager: FragmentManager, uri: Uri): String? {
        return withContext(Dispatchers.IO) {
            try {
                var pdfPass: String? = null
                var times = 0
                // pdfPass starts as null, so an unencrypted file passes on the first check and the
                // method returns null rather than a password.
                while (true) {
                    val b = checkPassword(uri, pdfPass)
                    if (b)
                        break
                    if (times > 0)
                        ToastUtils.show(R.string.lb_password_wrong)
                    // A null result from the dialog (dismissed) leaves the loop by throwing
                    // CancellationException, which the IOException handler below does not catch.
                    pdfPass = AppMgr.inputDialog(manager, R.string.lb_pdf_password)
                        ?: throw CancellationException()
                    times++
                }
                return@withContext pdfPass
            } catch (e: IOException) {
                e.printStackTrace()
                ToastUtils.show(R.string.errcode_10010)
                throw CancellationException()
            }
        }
    }
    /**
     * 验证PDF密码是否正确
     */
    suspend fun checkPassword(uri: Uri, password: String?) : Boolean{
        return withContext(Dispatchers.IO) {
            try {
                val resolver: ContentResolver = AppInfo.appContext.contentResolver
                resolver.openInputStream(uri).use { pFD ->
                    PDDocument.load(pFD, password ?: "", MemoryUsageSetting.setupTempFileOnly()).use {
                        return@withContext true
                    }
                }
            } catch (e: InvalidPasswordException) {
                return@withContext false
            } catch (e: IOException) {
                // 发生其他 IO 错误，如文件不存在，此时应该视为操作被取消或无法处理
                throw CancellationException()
            }
        }
    }

    fun print(activity: FragmentActivity, path: String) {
        try {
            // Create the PrintManager instance
            val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager

            // Define a PrintAdapter to handle the PDF
            val printAdapter = PdfPrintAdapter(activity, path)

            // Create and build the PrintJob
            val printJob = printManager.print("Print", printAdapter, null)
        } catch (e: Exception) {
            ToastUtils.show(R.string.lb_failed_to_read)
            e.printStackTrace()
        }
    }

}
