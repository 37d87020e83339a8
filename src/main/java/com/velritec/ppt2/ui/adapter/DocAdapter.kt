/*
 * Shows a paged list of JobItem entries in a RecyclerView, binding each one to a row with an icon,
 * title, timestamp and a more button. Rows are inflated in onCreateViewHolder and filled by
 * ViewHolder.onBind. An entry with id 0 is drawn as a help document row instead of a job. The
 * holder handles clicks itself: it reads the adapter's getItem and forwards the item to
 * docAdapterListener, so nothing happens on a click until setClickListener has been called.
 */
package com.velritec.ppt2.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import adapter.DocViewHolderClickListener
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velritec.ppt2.R
import com.velritec.ppt2.data.bean.JobItem
import com.velritec.ppt2.listener.DocAdapterListener
import com.velritec.ppt2.utils.FileUtils
import com.velritec.ppt2.utils.TimeUtils
import com.priratra.globallibs.AppInfo
import com.priratra.globallibs.constant.FileMIME
import com.priratra.globallibs.ui.dialog.H5Dialog
import com.priratra.langlibs.R.string
import java.util.Date

class DocAdapter : PagingDataAdapter<JobItem, DocAdapter.ViewHolder>(COMPARATOR) {

    /**
     * Inner, so it can reach getItem and the private docAdapterListener of the enclosing adapter;
     * both click listeners are attached once per holder at creation, not on every bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val icon: ImageView = itemView.findViewById(R.id.icon)
        private val name: TextView = itemView.findViewById(R.id.name)
        private val time: TextView = itemView.findViewById(R.id.time)
        private val size: TextView = itemView.findViewById(R.id.size)
        private val more: ImageView = itemView.findViewById(R.id.more)

        init {
            // 设置 item 点击事件
            itemView.setOnClickListener(DocViewHolderClickListener(this@DocAdapter, this, 0))

            // 设置 more 按钮点击事件
            more.setOnClickListener(DocViewHolderClickListener(this@DocAdapter, this, 1))
        }

        fun onItemClick(
            adapter: DocAdapter,
            holder: ViewHolder,
            view: View
        ) {
            // During updates, layoutPosition can lag behind or fall outside the current paged
            // data; an out-of-range index is caught here and the click is ignored.
            try {
                val job = adapter.getItem(holder.layoutPosition)
                job?.let {
                    // The id 0 entry opens the product manual dialog instead of notifying the
                    // listener; view.context must be an Activity for this cast to succeed.
                    if (it.id == 0) {
                        H5Dialog.getInstance().showProductManual(view.context as Activity)
                        return
                    }
                    adapter.docAdapterListener?.onDocItemClick(it)
                }
            } catch (e: IndexOutOfBoundsException) {
                // dont care;
            }
        }

        fun onMoreClick(
            adapter: DocAdapter,
            holder: ViewHolder,
            real: View
        ) {
            // The range is checked up front rather than by catching, because a holder that is
            // detached or mid-layout may report -1 or a stale index.
            if (holder.layoutPosition !in 0 until adapter.itemCount) return
            val job = adapter.getItem(holder.layoutPosition)
            job?.let {
                adapter.docAdapterListener?.onDocMoreClick(it)
            }
        }

        fun onBind(position: Int) {
            // PagingDataAdapter returns null for placeholders, and the row then keeps whatever it
            // was last bound to.
            val job = getItem(position) ?: return
            val context = itemView.context

            if (job.id == 0) {
                // id 为 0 的条目显示帮助文档
                icon.setImageResource(R.drawable.doclist_icon_help)
                name.text = "${AppInfo.appName}${context.getString(string.btn_help_document)}"
                time.text = TimeUtils.getTimeString(Date(), "MM-dd HH:mm:ss")
                // The normal path below sets this back to VISIBLE, because holders are recycled
                // between help rows and job rows.
                more.visibility = View.GONE
                return
            }

            more.visibility = View.VISIBLE
            name.text = job.title
            // ctime is in seconds; for example, 1700000000 becomes 1700000000000 ms before
            // formatting.
            time.text = TimeUtils.getTimeString(job.ctime * 1000L, "MM-dd HH:mm:ss");
            // The icon depends only on the first result URL's extension, so resultUrlList must not
            // be empty or first() throws; the extension groups are tested in order and the first
            // match wins.
            val ext = FileUtils.getUrlExt(job.resultUrlList.first())
            if (FileMIME.WORD_EXT.contains(ext)) {
                icon.setImageResource(R.drawable.doclist_icon_word)
            } else if (FileMIME.XLSX_EXT.contains(ext)) {
                icon.setImageResource(R.drawable.doclist_icon_excel)
            } else if (FileMIME.PPTX_EXT.contains(ext)) {
                icon.setImageResource(R.drawable.doclist_icon_ppt)
            } else if (FileMIME.PDF_EXT.contains(ext)) {
                icon.setImageResource(R.drawable.doclist_icon_pdf)
            } else if (FileMIME.IMG_EXT.contains(ext)) {
                icon.setImageResource(R.drawable.doclist_icon_img)
            } else if (FileMIME.TXT_EXT.contains(ext)) {
                icon.setImageResource(R.drawable.doclist_icon_txt)
            } else {
                icon.setImageResource(R.color.Alpha_0)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_doc, parent, false)
        return ViewHolder(view)
    }

    /**
     * Null until setClickListener is called; until then, clicks find no one to notify and do
     * nothing.
     */
    private var docAdapterListener : DocAdapterListener? = null

    fun setClickListener(listener: DocAdapterListener) {
        this.docAdapterListener = listener
    }

    companion object {
        private val COMPARATOR = object : DiffUtil.ItemCallback<JobItem>() {
            // Rows are matched by id only, and equals then decides whether a matched row needs
            // rebinding.
            override fun areItemsTheSame(oldItem: JobItem, newItem: JobItem): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: JobItem, newItem: JobItem): Boolean =
                oldItem == newItem
        }
    }
}
