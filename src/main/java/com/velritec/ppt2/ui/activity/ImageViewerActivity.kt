/*
 * Shows one job item's result images in a list. The item arrives as JSON in the intent extra, and
 * Gson parses it. Its title fills the header, and its result URL list feeds a linear RecyclerView
 * that loads each URL with Glide. onCreate must inflate the binding before initData and initView,
 * since initView reads both the binding and item.
 */
package com.velritec.ppt2.ui.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import app.listener.MultiClickListener
import com.bumptech.glide.Glide
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.gson.Gson
import com.velritec.ppt2.R
import com.velritec.ppt2.data.bean.JobItem
import com.velritec.ppt2.databinding.ActivityImageViewerBinding
import com.velritec.ppt2.databinding.ItemImageBinding
import com.priratra.globallibs.base.BaseActivity

class ImageViewerActivity : BaseActivity() {
    private lateinit var binding: ActivityImageViewerBinding
    private var item: JobItem? = null

    private fun initData() {
        val json = intent.getStringExtra("jobItemJson")
        // A missing extra makes Gson return null, so item stays null and the safe calls leave the
        // title and list empty.
        item = Gson().fromJson(json, JobItem::class.java)
    }

    private fun initView() {
        initStatusBar(true, binding.statusBar)

        binding.title.text = item?.title

        // 简单的 RecyclerView 适配器直接显示图片
        binding.imageList.linear().setup {
            // Rows are chosen by model class, so every entry of resultUrlList is shown with
            // item_image as a String.
            addType<String>(R.layout.item_image)
            onBind {
                val url = getModel<String>()
                val b = getBinding<ItemImageBinding>()
                // Glide binds the load to this row's view, so a recycled row drops its earlier
                // request when it is rebound.
                Glide.with(context).load(url).into(b.image)
                Log.d("rocor", url)
            }
        }.models = item?.resultUrlList
    }

    private fun setClick() {
        binding.back.setOnClickListener(MultiClickListener(this, 12))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initView()
        setClick()
    }

    companion object {
        /**
         * Static entry point taking the activity and the clicked view, and it only calls
         * onBackPressed.
         */
        @JvmStatic
        fun onBackClick(activity: ImageViewerActivity, view: View) {
            activity.onBackPressed()
        }
    }
}
