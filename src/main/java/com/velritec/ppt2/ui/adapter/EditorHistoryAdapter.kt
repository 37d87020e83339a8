/*
 * Lists EditorHistory records, each with an icon, document name, update time and a recovery
 * button. ListAdapter diffs each submitted list with DiffCallback, keyed by url. A tap on recovery
 * goes through ClickListenerAdapter and the static dispatchRecoveryClick, which reaches the
 * private onRecoveryClick and hands the record to the listener given in the constructor.
 */
package com.velritec.ppt2.ui.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickListenerAdapter
import com.velritec.ppt2.R
import com.velritec.ppt2.db.entity.EditorHistory
import com.velritec.ppt2.listener.ItemClickListener
import com.velritec.ppt2.utils.TimeUtils
import com.priratra.globallibs.constant.FileMIME

class EditorHistoryAdapter(private val listener: ItemClickListener<EditorHistory>) : ListAdapter<EditorHistory, EditorHistoryAdapter.EditorHistoryViewHolder>(
    DiffCallback()
) {

    inner class EditorHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val name: TextView = view.findViewById(R.id.name)
        val time: TextView = view.findViewById(R.id.time)
        val recovery: TextView = view.findViewById(R.id.recovery)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditorHistoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_history, parent, false)
        return EditorHistoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: EditorHistoryViewHolder, position: Int) {
        val bean = getItem(position)
        // The type comes from the url's filetype query parameter, falling back to ext when
        // filetype is absent; if both are present filetype wins, and if neither is, key is null.
        val key = Uri.parse (bean.url).getQueryParameter("filetype") ?: Uri.parse (bean.url).getQueryParameter("ext")
        if (FileMIME.WORD_EXT.contains(key)) {
            holder.icon.setImageResource(R.drawable.doclist_icon_word)
        } else if (FileMIME.XLSX_EXT.contains(key)) {
            holder.icon.setImageResource(R.drawable.doclist_icon_excel)
        } else if (FileMIME.PPTX_EXT.contains(key)) {
            holder.icon.setImageResource(R.drawable.doclist_icon_ppt)
        } else {
            // Any type outside the Word, Excel and PowerPoint groups gets R.color.Alpha_0, so a
            // recycled holder never keeps an earlier row's icon.
            holder.icon.setImageResource(R.color.Alpha_0)
        }
        holder.name.text = bean.docName
        holder.time.text = TimeUtils.getTimeString(bean.updateTime)
        // Every bind replaces the old listener with a new one tied to this row's bean, so a
        // recycled holder acts on its current record.
        holder.recovery.setOnClickListener(ClickListenerAdapter(6, this, bean))
    }

    private fun onRecoveryClick(
        adapter: EditorHistoryAdapter,
        history: EditorHistory,
        view: View
    ) {
        adapter.listener.onItemClick(history)
    }

    companion object {
        @JvmStatic
        fun dispatchRecoveryClick(adapter: EditorHistoryAdapter, history: EditorHistory, view: View) {
            adapter.onRecoveryClick(adapter, history, view)
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<EditorHistory>() {

        override fun areItemsTheSame(
            oldItem: EditorHistory,
            newItem: EditorHistory
        ): Boolean {
            // Two records with the same url count as the same row even if other fields differ;
            // areContentsTheSame then decides whether the row must be rebound.
            return oldItem.url == newItem.url
        }

        override fun areContentsTheSame(
            oldItem: EditorHistory,
            newItem: EditorHistory
        ): Boolean {
            return oldItem == newItem
        }

    }
}
