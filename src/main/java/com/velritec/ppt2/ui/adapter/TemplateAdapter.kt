package com.velritec.ppt2.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickListenerAdapter
import com.bumptech.glide.Glide
import com.velritec.ppt2.R
import com.velritec.ppt2.listener.ItemClickListener
import com.priratra.globallibs.entity.TemplateItemEntity

/**
 * Items can be null placeholders while a page is still loading, so every lookup checks for null.
 */
class TemplateAdapter : PagedListAdapter<TemplateItemEntity, TemplateAdapter.ViewHolder>(DiffCallback()) {

    private var listener: ItemClickListener<TemplateItemEntity>? = null
    fun setItemClickListener(listener: ItemClickListener<TemplateItemEntity>) {
        this.listener = listener
    }

    class ViewHolder(itemView: View, private val adapter: TemplateAdapter) : RecyclerView.ViewHolder(itemView) {
        private val image: ImageView = itemView.findViewById<ImageView>(R.id.image)
        private val name: TextView = itemView.findViewById<TextView>(R.id.name)

        init {
            // The listener is read at click time, so one set after holders exist still applies.
            itemView.setOnClickListener(ClickListenerAdapter(9, adapter, this))
        }

        companion object {
            @JvmStatic
            fun handleItemClick(adapter: TemplateAdapter, holder: ViewHolder, view: View) {
                val l = adapter.listener
                if (l != null) {
                    if (holder.layoutPosition !in 0 until adapter.itemCount) return
                    // The item is looked up by the holder's current layout position; null
                    // placeholders are ignored.
                    val data = adapter.getItem(holder.layoutPosition)
                    if (data != null) {
                        l.onItemClick(data)
                    }
                }
            }
        }

        fun onBind(position: Int) {
            try {
                val context = itemView.context
                val data = adapter.getItem(position)
                if (data != null) {
                    Glide.with(context).load(data.thumb_url).into(image)
                    name.text = data.title
                }
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_template, parent, false)
        return ViewHolder(view, this)
    }

    class DiffCallback : DiffUtil.ItemCallback<TemplateItemEntity>() {
        override fun areItemsTheSame(oldItem: TemplateItemEntity, newItem: TemplateItemEntity): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Only ids are compared, so a changed title or thumbnail under the same id does not rebind
         * the row.
         */
        override fun areContentsTheSame(oldItem: TemplateItemEntity, newItem: TemplateItemEntity): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
