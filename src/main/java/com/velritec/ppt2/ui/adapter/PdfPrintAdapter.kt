package com.velritec.ppt2.ui.adapter

import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.velritec.ppt2.utils.PdfUtils
import com.tom_roush.pdfbox.pdmodel.PDDocument
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.launch

/**
 * Print adapter that loads the PDF through PdfUtils, strips its security and hands the whole file
 * to the print framework.
 */
class PdfPrintAdapter(
    activity: FragmentActivity,
    filePath: String
) : PrintDocumentAdapter() {

    private val context: Context = activity
    private val fragmentManager: FragmentManager = activity.supportFragmentManager
    private val lifecycleScope: LifecycleCoroutineScope = activity.lifecycleScope
    private val pdfFile: File = File(filePath)
    private var document: PDDocument? = null
    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes?,
        cancellationSignal: CancellationSignal?,
        callback: LayoutResultCallback?,
        extras: Bundle?
    ) {
        // Layout finishes asynchronously in the activity's lifecycle scope; if the activity is
        // destroyed before loading ends, the coroutine is cancelled and onLayoutFinished is never
        // called.
        lifecycleScope.launch {
            document = PdfUtils.getDocument(pdfFile, fragmentManager)
            // The saved copy written in onWrite then carries no encryption or permission
            // restrictions.
            document?.setAllSecurityToBeRemoved(true)

            // A document that failed to load reports 0 pages.
            val pages = document?.numberOfPages ?: 0

            val info = PrintDocumentInfo.Builder("pdf_print_output")
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(pages)
                .build()
            // true tells the framework the layout changed, so it goes on to call onWrite.
            callback?.onLayoutFinished(info, true)
        }
    }

    override fun onWrite(
        pages: Array<out PageRange>?,
        destination: ParcelFileDescriptor?,
        cancellationSignal: CancellationSignal?,
        callback: WriteResultCallback?
    ) {
        try {
            // The requested page ranges are ignored; the full document is always written, matching
            // the ALL_PAGES reported below.
            FileOutputStream(destination!!.fileDescriptor).use { output ->
                document?.save(output)
                // Reached only when save succeeds; after an IOException no write callback is made.
                callback!!.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                // The document is closed after every write attempt, and onFinish closes it again.
                document?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    override fun onFinish() {
        super.onFinish()
        try {
            document?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
