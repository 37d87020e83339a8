/*
 * Previews every page of a PDFBox document in a RecyclerView, rendering each page to a bitmap on
 * one background thread and posting the result back to the row's view. submit installs the
 * document and its renderer and reads the first page's size, which sets the height of every row.
 * onBindViewHolder then cancels any pending render for that position and queues a new one. When
 * needSelect is true, tapping a row toggles its position in selectList and shows a mark. Call
 * release once the adapter is no longer used, to stop the render thread.
 */
package com.velritec.ppt2.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickListenerAdapter

import com.velritec.ppt2.R
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.rendering.PDFRenderer

import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.sync.Mutex

class PdfPreviewAdapter(
    val needSelect: Boolean = false,
    private val scale: Float = 1.5f,
    private val columns: Int = 1,

    ) :
    RecyclerView.Adapter<PdfPreviewAdapter.ViewHolder>() {

    private var data: PDDocument? = null
    private var renderer: PDFRenderer? = null

    private var pageWidth = 0f
    private var pageHeight = 0f

    /**
     * Adapter positions of the selected pages, in tap order; submit does not clear it.
     */
    val selectList = mutableListOf<Int>()

    private val scope = CoroutineScope(Dispatchers.Main)
    private val mutex = Mutex()

    private var key = UUID.randomUUID().toString()

    /**
     * A single thread, so renders run one at a time in the order the rows were bound.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * The latest render Future for each adapter position, kept so the work can be cancelled when a
     * row is rebound or recycled.
     */
    private val loadingTasks = SparseArray<Future<*>>()

    override fun getItemCount() = data?.numberOfPages ?: 0

    /**
     * Interrupts running renders and drops queued ones, then blocks the calling thread for up to
     * five seconds while the worker stops. The executor stays shut down, so this adapter cannot
     * render afterwards.
     */
    fun release() {
        executor.shutdownNow()

        executor.awaitTermination(5, TimeUnit.SECONDS)

        scope.cancel()
    }


    @SuppressLint("NotifyDataSetChanged")
    fun submit(data: PDDocument?) {
        key = UUID.randomUUID().toString()

        this.data = data
        if (data != null) {
            renderer = PDFRenderer(data)
        }

        // Every row takes its size from the first page; if reading that page throws, the previous
        // width and height are kept.
        try {
            data?.getPage(0)?.mediaBox?.apply {
                pageWidth = width
                pageHeight = height
            }
        } catch (_: Exception) {
        }

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        // Example: a screen 1080 px wide with 2 columns gives 540 px per column, and a 612 x 792
        // page gives a ratio of about 0.773 and a height of 698 px. Before any page size is known
        // both sizes are 0, so the ratio is NaN and toInt() yields a height of 0.
        val width = context.resources.displayMetrics.widthPixels
        val columnWidth = width / columns

        val aspectRatio = pageWidth / pageHeight
        val height = (columnWidth / aspectRatio).toInt()

        val layoutParams = holder.img.layoutParams
        layoutParams.width = columnWidth
        layoutParams.height = height
        holder.img.layoutParams = layoutParams

        if (selectList.contains(position)) {
            holder.select.visibility =
                View.VISIBLE;
        } else {
            holder.select.visibility =
                View.GONE;
        }

        // cancel(true) interrupts a render still running for this position, so a rebind does not
        // leave two renders aimed at one row.
        val loadingTask = loadingTasks[position]
        if (loadingTask != null) {
            loadingTask.cancel(true)
        }

        // Clears the old bitmap so a reused row does not show another page while the new one
        // renders.
        holder.img.setImageBitmap(null)
        loadingTasks.put(
            position, executor.submit(Runnable { renderPage(position, holder) })
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_pdf_preview, parent, false)
        return ViewHolder(view, this)
    }


    /**
     * Runs on the executor thread. renderImage multiplies page points by scale, so the default 1.5
     * turns a page 612 points wide into a bitmap about 918 px wide. The bitmap is null when no
     * renderer is set, and the result is posted to the main thread through the row view.
     */
    private fun renderPage(pageIndex: Int, holder: ViewHolder) {
        val bitmap = renderer?.renderImage(pageIndex, scale)
        holder.itemView.post {
            showRenderedBitmap(
                holder,
                pageIndex,
                bitmap
            )
        }
    }

    // Only shows the bitmap if the holder still displays the rendered page.
    private fun showRenderedBitmap(holder: ViewHolder, pageIndex: Int, bitmap: Bitmap?) {
        if (holder.layoutPosition == pageIndex) {
            holder.img.setImageBitmap(bitmap)
        }
    }

    /**
     * Cancels by the holder's layoutPosition. A holder with no position looks up -1, finds no
     * task, and nothing is cancelled.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)

        val loadingTask = loadingTasks[holder.layoutPosition]
        loadingTask?.cancel(true)
    }

    class ViewHolder(view: View, adapter: PdfPreviewAdapter) : RecyclerView.ViewHolder(view) {
        val img = view.findViewById<ImageView>(R.id.img)
        val select = view.findViewById<ImageView>(R.id.select)

        init {
            if (adapter.needSelect) {
                // Click handling is attached only in selection mode.
                view.setOnClickListener(ClickListenerAdapter(8, adapter, this))
            }
        }

        companion object {
            @JvmStatic
            fun toggleSelection(adapter: PdfPreviewAdapter, holder: ViewHolder, view: View) {
                if (adapter.selectList.contains(holder.layoutPosition)) {
                    adapter.selectList.remove(holder.layoutPosition)
                } else {
                    adapter.selectList.add(holder.layoutPosition)
                }
                adapter.notifyItemChanged(holder.layoutPosition, 0)
            }
        }
    }

}
