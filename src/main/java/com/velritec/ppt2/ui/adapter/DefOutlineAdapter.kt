package com.velritec.ppt2.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickListenerAdapter
import com.velritec.ppt2.R
import com.velritec.ppt2.data.bean.DefaultOutlineBean

/**
 * Preset topics shown under the topic input. A tap hands the picked preset to the listener.
 */
class DefOutlineAdapter : ListAdapter<DefaultOutlineBean, DefOutlineAdapter.ViewHolder>(DiffCallback()) {
    private var listener: Listener? = null

    interface Listener {
        fun onItemClick(theme: DefaultOutlineBean)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text: TextView = itemView.findViewById(R.id.text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_text_theme, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.text.text = item.title
        holder.itemView.setOnClickListener(ClickListenerAdapter(5, this, item))
    }

    companion object {
        @JvmStatic
        fun onItemClick(adapter: DefOutlineAdapter, item: DefaultOutlineBean, view: View) {
            adapter.listener?.onItemClick(item)
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<DefaultOutlineBean>() {
        override fun areItemsTheSame(oldItem: DefaultOutlineBean, newItem: DefaultOutlineBean): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: DefaultOutlineBean, newItem: DefaultOutlineBean): Boolean {
            return oldItem == newItem
        }
    }
}
