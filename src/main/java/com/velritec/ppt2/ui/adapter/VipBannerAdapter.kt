package com.velritec.ppt2.ui.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter

/**
 * Banner pages are drawable resource ids shown as full-size images.
 */
class VipBannerAdapter(list: List<Int>) : BannerAdapter<Int, VipBannerAdapter.ViewHolder>(
    list
) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val imageView = ImageView(parent.context)
        // -1 is MATCH_PARENT, so the image fills the page in both directions.
        val params = ViewGroup.LayoutParams(-1, -1)
        imageView.layoutParams = params
        imageView.adjustViewBounds = true
        return ViewHolder(imageView)
    }

    override fun onBindView(holder: ViewHolder, data: Int, position: Int, size: Int) {
        // data is a resource id, decoded on the main thread.
        holder.imageView.setImageResource(data)
    }

    inner class ViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(
        imageView
    )
}
