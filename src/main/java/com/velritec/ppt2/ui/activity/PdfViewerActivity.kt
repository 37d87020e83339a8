/*
 * Displays a PDF named by a URL in the intent. The file is downloaded to the cache once, opened as
 * a PDDocument, and handed to PdfPreviewAdapter for page rows. Loading runs in lifecycleScope
 * behind a loading indicator, and a fail view shows on any failure. Reload repeats the load and
 * reuses the cached path. The activity owns the open document: it closes the previous one after a
 * successful swap and the current one in onDestroy.
 */
package com.velritec.ppt2.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener2.PdfClickListener
import com.velritec.ppt2.databinding.ActivityPdfViewerBinding
import com.velritec.ppt2.ui.adapter.PdfPreviewAdapter
import com.velritec.ppt2.utils.FileUtils
import com.velritec.ppt2.utils.PdfUtils
import com.velritec.ppt2.utils.ViewUtils
import com.priratra.globallibs.base.BaseActivity
import com.tom_roush.pdfbox.pdmodel.PDDocument
import java.io.File
import kotlinx.coroutines.launch

class PdfViewerActivity : BaseActivity() {
    private lateinit var binding: ActivityPdfViewerBinding
    private var url: String? = null
    private var name: String? = null
    /**
     * Empty means nothing has been downloaded yet, and after the first download it holds the
     * cached path so reloads skip the network.
     */
    private var filePath: String = ""
    private lateinit var adapter: PdfPreviewAdapter
    private var pdfDocument: PDDocument? = null

    private fun iniView() {
        initStatusBar(true, binding.statusBar)

        // Without a name extra, the title keeps the layout's text.
        if (name != null) {
            binding.title.text = name
        }

        adapter = PdfPreviewAdapter()
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter
        // Up to 10 off-screen page rows stay bound, so scrolling back to them does not rebind.
        binding.list.setItemViewCacheSize(10)
    }

    private fun initData() {
        url = intent.getStringExtra("url")
        name = intent.getStringExtra("name")
    }

    private fun loadPdf(){
        lifecycleScope.launch {
            showLoading()
            binding.failView.visibility = View.GONE

            // If the download throws, filePath stays empty and the next reload tries the download
            // again.
            if (filePath.isEmpty()) {
                filePath = FileUtils.downloadToCache(url)
            }

            val document = PdfUtils.getDocument(File(filePath), supportFragmentManager)
            // The old document is held here so it is closed only after the adapter has received
            // the new one.
            val previousDocument = pdfDocument
            pdfDocument = document
            // A null document shows the fail view, and the adapter keeps what it showed before.
            if (pdfDocument == null) {
                binding.failView.visibility = View.VISIBLE
            } else {
                adapter.submit(pdfDocument)
                previousDocument?.close()
            }
            hideLoading()
        }.invokeOnCompletion {
           hideLoading()

            if (it != null) {
                binding.failView.visibility = View.VISIBLE
            }
        }
    }

    private fun setClick() {
        binding.back.setOnClickListener(PdfClickListener(this, 0))
        binding.reload.setOnClickListener(PdfClickListener(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPdfViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        iniView()
        loadPdf()
        setClick()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter is released first, then the document it was given is closed.
        adapter.release()
        pdfDocument?.close()
    }

    companion object {
        @JvmStatic
        fun onBackClick(activity: PdfViewerActivity, view: View): Unit = with(activity) {
            onBackPressed()
        }

        @JvmStatic
        fun onReloadClick(activity: PdfViewerActivity, view: View): Unit = with(activity) {
            // A tap that ViewUtils.isRepeatClick reports as a repeat starts no new load.
            if (!ViewUtils.isRepeatClick()) {
                loadPdf()
            }
        }
    }
}
