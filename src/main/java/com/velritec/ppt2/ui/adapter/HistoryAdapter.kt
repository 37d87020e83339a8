/*
 * Shows a plain list of HistoryBean entries, each with a type icon, name, time and a recovery
 * button whose label shows whether a restore is ongoing. submit swaps in a whole new list and
 * redraws every row, with no diffing. Recovery taps go through ClickListenerAdapter to the
 * companion's dispatchRecoveryClick, which passes the bean on to the listener given in the
 * constructor.
 */
package com.velritec.ppt2.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui.click.ClickListenerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velritec.ppt2.R
import com.velritec.ppt2.data.bean.HistoryBean
import com.velritec.ppt2.listener.ItemClickListener
import com.velritec.ppt2.utils.TimeUtils
import com.priratra.langlibs.R.string

class HistoryAdapter(private val listener: ItemClickListener<HistoryBean>) : RecyclerView.Adapter<HistoryAdapter.ViewHolder>() {

    /**
     * Holds the list given to submit by reference, so later changes to that list appear on screen
     * only after another submit or a notify call.
     */
    private var data : MutableList<HistoryBean> = mutableListOf()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val name: TextView = view.findViewById(R.id.name)
        val time: TextView = view.findViewById(R.id.time)
        val recovery: TextView = view.findViewById(R.id.recovery)
    }

    override fun getItemCount(): Int {
        return data.size ?: 0
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submit(list: MutableList<HistoryBean>?) {
        // A null list clears the display instead of keeping the old rows.
        data = list ?: mutableListOf()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = data[position]
        // 按任务类型选择图标
        val key = bean.type
        // Each type constant maps to one icon, and a type not listed here falls through to
        // R.color.Alpha_0, so a reused holder never shows a stale icon.
        if (key == HistoryBean.WORD) {
            holder.icon.setImageResource(R.drawable.doclist_icon_word)
        } else if (key == HistoryBean.EXECL) {
            holder.icon.setImageResource(R.drawable.doclist_icon_excel)
        } else if (key == HistoryBean.IMAGE) {
            holder.icon.setImageResource(R.drawable.doclist_icon_img)
        } else if (key == HistoryBean.TXT) {
            holder.icon.setImageResource(R.drawable.doclist_icon_txt)
        } else if (key == HistoryBean.PDF) {
            holder.icon.setImageResource(R.drawable.doclist_icon_pdf)
        } else if (key == HistoryBean.PPT) {
            holder.icon.setImageResource(R.drawable.doclist_icon_ppt)
        } else {
            holder.icon.setImageResource(R.color.Alpha_0)
        }
        // The label is set on every bind, either restoring or recovery, so a reused holder never
        // keeps the previous row's state.
        if (bean.ongoing) {
            holder.recovery.setText(string.btn_restoring)
        } else {
            holder.recovery.setText(string.btn_recovery)
        }
        // Each bind replaces the listener with one tied to this row's bean.
        holder.recovery.setOnClickListener(ClickListenerAdapter(7, this, bean))
        holder.name.text = bean.name
        // time is stored in seconds and is multiplied by 1000 to get the milliseconds TimeUtils
        // formats.
        holder.time.text = TimeUtils.getTimeString(bean.time * 1000)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_history, parent, false)
        return ViewHolder(view)
    }

    companion object {

        /**
         * Private, so outside callers go through dispatchRecoveryClick, which is exposed as a
         * static method for Java callers.
         */
        private fun onRecoveryClick(adapter: HistoryAdapter, bean: HistoryBean, real: View) {
            adapter.listener.onItemClick(bean)
        }

        @JvmStatic
        fun dispatchRecoveryClick(adapter: HistoryAdapter, bean: HistoryBean, view: View) {
            onRecoveryClick(adapter, bean, view)
        }

    }
}
