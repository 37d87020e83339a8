/*
 * Shows a list of outline entries in a RecyclerView, skipping the first entry of the submitted
 * list and picking one of three row layouts by how many numbers an entry's numberList holds (one,
 * two or three). The chosen layout resource ID also serves as the view type, so getItemViewType,
 * onCreateViewHolder and the holder classes all key off the same three IDs, two of which vary with
 * apiType. Each bound row hands its clickable views an OutlineItemClickListener built from the
 * adapter, item and holder. The companion functions take those same values and forward to the
 * optional Listener. submitList replaces the data, and setListener can be called at any time.
 */
package com.velritec.ppt2.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import adapter.OutlineItemClickListener

import com.velritec.ppt2.R
import com.velritec.ppt2.data.bean.OutlineBean
import com.priratra.langlibs.R as LangR

class OutlineAdapter(private val apiType: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callback installed through setListener. Its viewType argument receives holder.itemViewType,
     * which is a layout resource ID (layoutOutline1, layoutOutline2 or layoutOutline3), not a
     * level number, so implementations must compare against those properties.
     */
    interface Listener {
        fun onMenu(item: OutlineBean, menu: ImageView, viewType: Int)
        fun onChange(item: OutlineBean, viewType: Int)
    }

    private var listener: Listener? = null

    /**
     * The whole submitted list, including the hidden first entry; submitList replaces it as a
     * unit.
     */
    var list = mutableListOf<OutlineBean>()
        private set

    // The first list entry is not shown, so positions are offset by one.
    fun getItem(position: Int): OutlineBean {
        return list[position + 1]
    }


    /**
     * Layout for entries with one number. apiType "1" selects the type1 variant, and "0" or any
     * other value falls back to type0; this ID is also the view type for such rows.
     */
    val layoutOutline1 =
        when (apiType) {
            "0" -> R.layout.item_outline1_type0
            "1" -> R.layout.item_outline1_type1
            else -> R.layout.item_outline1_type0
        }

    /**
     * Layout for entries with two numbers, chosen from apiType by the same rule as layoutOutline1.
     */
    val layoutOutline2 =
        when (apiType) {
            "0" -> R.layout.item_outline2_type0
            "1" -> R.layout.item_outline2_type1
            else -> R.layout.item_outline2_type0
        }

    /**
     * Entries with three numbers use a single layout whatever apiType is.
     */
    val layoutOutline3 =
        R.layout.item_outline3


    /**
     * One row per entry after the first: five entries give four rows, and the floor makes an empty
     * list give 0 rather than -1.
     */
    override fun getItemCount() = (list.size - 1).coerceAtLeast(0)

    /**
     * Maps numberList size to a layout ID. A size of 0 or more than 3 throws RuntimeException, so
     * every entry after the first must carry one to three numbers.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).numberList.size) {
            1 -> layoutOutline1
            2 -> layoutOutline2
            3 -> layoutOutline3
            else -> throw RuntimeException()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val context = holder.itemView.context


        // Reads list[position + 1] through getItem, the same offset getItemViewType used, so the
        // holder type and the item always match.
        val item = getItem(position)
        val numberList = item.numberList

        when (holder) {
            is Outline1ViewHolder -> {
                // Fills the lb_section_s placeholder with the first number passed through toInt(),
                // so the label always shows a whole number.
                holder.marker.text =
                    context.getString(LangR.string.lb_section_s, numberList.first().toInt().toString())

                holder.title.text = item.title
                // The trailing code differs for each clickable view (0 and 1 here, 2 and 3 for
                // second-level rows, 4 to 6 for third-level rows), and every bind creates fresh
                // listener instances carrying the current item.
                holder.title.setOnClickListener(OutlineItemClickListener(this, item, holder, 0))
                holder.menu.setOnClickListener(OutlineItemClickListener(this, item, holder, 1))
            }

            is Outline2ViewHolder -> {
                holder.title.text = item.title
                holder.title.setOnClickListener(OutlineItemClickListener(this, item, holder, 2))
                holder.menu.setOnClickListener(OutlineItemClickListener(this, item, holder, 3))
            }

            is Outline3ViewHolder -> {
                holder.title.text = item.title
                holder.subtitle.text = item.subtitle

                holder.title.setOnClickListener(OutlineItemClickListener(this, item, holder, 4))
                holder.subtitle.setOnClickListener(OutlineItemClickListener(this, item, holder, 5))
                holder.menu.setOnClickListener(OutlineItemClickListener(this, item, holder, 6))
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is the layout ID from getItemViewType, so it can be inflated directly; the when
        // below then picks the holder class that matches that layout.
        val view =
            LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            layoutOutline1 -> Outline1ViewHolder(view)
            layoutOutline2 -> Outline2ViewHolder(view)
            layoutOutline3 -> Outline3ViewHolder(view)
            else -> throw RuntimeException()
        }
    }

    /**
     * Expects the first-level layout to contain views with ids marker, title and menu.
     */
    inner class Outline1ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val marker: TextView;
        val title: TextView;
        val menu: ImageView;

        init {
            marker = view.findViewById(R.id.marker)
            title = view.findViewById(R.id.title)
            menu = view.findViewById(R.id.menu)
        }
    }

    inner class Outline2ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView;
        val menu: ImageView;

        init {
            title = view.findViewById(R.id.title)
            menu = view.findViewById(R.id.menu)
        }
    }

    /**
     * The only holder with a subtitle view, so only third-level rows expose a subtitle click.
     */
    inner class Outline3ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView;
        val subtitle: TextView;
        val menu: ImageView;

        init {
            title = view.findViewById(R.id.title)
            subtitle = view.findViewById(R.id.subtitle)
            menu = view.findViewById(R.id.menu)
        }
    }


    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter, then
     * redraws every row because no diff is computed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<OutlineBean>) {
        this.list = list.toMutableList()

        notifyDataSetChanged()
    }

    companion object {
        /**
         * Reports a title click to onChange along with the holder's view type, and does nothing
         * when no listener is set. The clicked view v is not used.
         */
        @JvmStatic
        fun onTitleClick(adapter: OutlineAdapter, item: OutlineBean, holder: RecyclerView.ViewHolder, v: View) {
            adapter.listener?.onChange(
                item,
                holder.itemViewType
            )
        }

        /**
         * Requires an Outline1ViewHolder: the cast throws ClassCastException for any other holder.
         * Passes the row's menu ImageView to onMenu along with the item.
         */
        @JvmStatic
        fun onMenuClick(adapter: OutlineAdapter, item: OutlineBean, holder: RecyclerView.ViewHolder, v: View) {
            holder as Outline1ViewHolder
            adapter.listener?.onMenu(item, holder.menu, holder.itemViewType)
        }

        /**
         * Forwards exactly as onTitleClick does.
         */
        @JvmStatic
        fun onChapterTitleClick(adapter: OutlineAdapter, item: OutlineBean, holder: RecyclerView.ViewHolder, v: View) {
            adapter.listener?.onChange(
                item,
                holder.itemViewType
            )
        }

        /**
         * The cast requires an Outline2ViewHolder, that is, a second-level row.
         */
        @JvmStatic
        fun onChapterMenuClick(adapter: OutlineAdapter, item: OutlineBean, holder: RecyclerView.ViewHolder, v: View) {
            holder as Outline2ViewHolder
            adapter.listener?.onMenu(item, holder.menu, holder.itemViewType)
        }

        /**
         * Forwards exactly as onTitleClick does.
         */
        @JvmStatic
        fun onSectionTitleClick(adapter: OutlineAdapter, item: OutlineBean, holder: RecyclerView.ViewHolder, v: View) {
            adapter.listener?.onChange(
                item,
                holder.itemViewType
            )
        }

        /**
         * Handles a subtitle click the same way as a title click, through onChange.
         */
        @JvmStatic
        fun onSubtitleClick(adapter: OutlineAdapter, item: OutlineBean, holder: RecyclerView.ViewHolder, v: View) {
            adapter.listener?.onChange(
                item,
                holder.itemViewType
            )
        }

        /**
         * The cast requires an Outline3ViewHolder, that is, a third-level row.
         */
        @JvmStatic
        fun onSectionMenuClick(adapter: OutlineAdapter, item: OutlineBean, holder: RecyclerView.ViewHolder, v: View) {
            holder as Outline3ViewHolder
            adapter.listener?.onMenu(item, holder.menu, holder.itemViewType)
        }
    }
}
