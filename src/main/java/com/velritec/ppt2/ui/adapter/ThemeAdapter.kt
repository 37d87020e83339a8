package com.velritec.ppt2.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickListenerAdapter
import com.bumptech.glide.Glide
import com.velritec.ppt2.R
import com.priratra.globallibs.entity.ThemeEntiry

class ThemeAdapter : ListAdapter<ThemeEntiry, ThemeAdapter.ViewHolder>(DiffCallback()) {
    /**
     * -1 means nothing is selected, and getSelectedItem then returns null.
     */
    private var selectPosition = -1
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageFilterView
        val checkmark: ImageView
        val name: TextView

        init {
            image = itemView.findViewById(R.id.image)
            checkmark = itemView.findViewById(R.id.checkmark)
            name = itemView.findViewById(R.id.name)
        }
    }

    fun getSelectedItem(): ThemeEntiry? {
        return currentList.getOrNull(selectPosition)
    }

    override fun submitList(list: List<ThemeEntiry>?) {
        // Reset because an old index would point at a different theme in the new list.
        val oldPosition = selectPosition
        selectPosition = -1
        if (oldPosition != -1) {
            notifyItemChanged(oldPosition)
        }
        super.submitList(list)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)

        Glide.with(holder.itemView.context).load(item.thumbnail).into(holder.image)
        holder.name.text = item.name
        if (position == selectPosition) {
            holder.image.brightness = 0.5f
            holder.checkmark.visibility = View.VISIBLE
        } else {
            holder.image.brightness = 1f
            holder.checkmark.visibility = View.GONE
        }

        // Re-set on every bind; the position is read from the holder when the click happens.
        holder.itemView.setOnClickListener(ClickListenerAdapter(10, this, holder))
    }

    companion object {
        @JvmStatic
        fun handleItemClick(adapter: ThemeAdapter, holder: ViewHolder, view: View) {
            val oldPosition = adapter.selectPosition
            adapter.selectPosition = holder.layoutPosition
            // Both the new and the old row are rebound so only one shows the checkmark; tapping
            // the selected row keeps it selected.
            adapter.notifyItemChanged(adapter.selectPosition)
            if (oldPosition != -1) {
                adapter.notifyItemChanged(oldPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ai_ppt_template, parent, false)
        return ViewHolder(view)
    }

    class DiffCallback : DiffUtil.ItemCallback<ThemeEntiry>() {
        override fun areItemsTheSame(oldItem: ThemeEntiry, newItem: ThemeEntiry): Boolean {
            // Whole-object equality is the identity, so any changed field is treated as a removal
            // plus an insertion.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ThemeEntiry, newItem: ThemeEntiry): Boolean {
            return oldItem == newItem
        }
    }
}
