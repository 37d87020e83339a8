package com.velritec.ppt2.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.velritec.ppt2.data.model.TemplateViewModel
import com.velritec.ppt2.databinding.ActivityTemplateSearchBinding
import com.velritec.ppt2.mgr.AppNav
import com.velritec.ppt2.ui.adapter.TemplateAdapter
import com.priratra.globallibs.base.BaseActivity
import com.welbelio.ktlibs.utils.ViewUtils

class TemplateSearchActivity : BaseActivity() {
    private lateinit var binding: ActivityTemplateSearchBinding
    private lateinit var templateViewModel: TemplateViewModel
    lateinit var templateAdapter: TemplateAdapter
    private lateinit var imm: InputMethodManager
    private fun initData() {
        templateViewModel = ViewModelProvider(this).get(TemplateViewModel::class.java)
        imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        templateViewModel.initData(false)
    }

    private fun initView() {
        initStatusBar(true, binding.statusBar)
        templateAdapter = TemplateAdapter()
        binding.templateList.layoutManager =
            GridLayoutManager(this, ViewUtils.getSpanCount(165))
        binding.templateList.adapter = templateAdapter
    }

    private fun setCLick() {
        binding.close.setOnClickListener {
            onBackPressed()
        }
        binding.search.setOnClickListener {
            search()
        }
        templateAdapter.setItemClickListener { item ->
            AppNav.toEdit(
                this,
                -1,
                item.title,
                item.file_url
            )
        }
    }

    private fun setListener() {
        binding.refresh.setOnRefreshListener {
            templateViewModel.initData(false)
        }
        binding.input.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                search()
                // Consuming Enter stops the key from reaching the text field, so no line break is
                // inserted.
                return@setOnKeyListener true
            }
            false
        }
        // On state 1, stop the refresh indicator and rebind the paged list
        templateViewModel.state.observe(this) {
            // The state can be null, so it is checked before comparing.
            if (it != null && it == 1) {
                binding.refresh.isRefreshing = false
                // Clear this activity's observers first, so repeated state-1 events (refresh or a
                // new search) don't stack extra observers that each call submitList.
                templateViewModel.jobPagedList?.removeObservers(this)
                templateViewModel.jobPagedList?.observe(this) { pagedList ->
                    templateAdapter.submitList(pagedList)
                }
            }
        }
        // The empty view is updated on layout rather than after submitList, because the adapter's
        // item count changes asynchronously and a relayout follows.
        binding.templateList.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (templateAdapter.itemCount == 0) {
                binding.noData.visibility = View.VISIBLE
            } else {
                binding.noData.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTemplateSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Order matters: the lateinit fields are set in initData and initView, and setCLick and
        // setListener read them. Calling those two earlier throws
        // UninitializedPropertyAccessException.
        initData()
        initView()
        setCLick()
        setListener()
    }

    private fun search() {
        templateViewModel.setSearch(binding.input.text.toString(), false)
    }
}
