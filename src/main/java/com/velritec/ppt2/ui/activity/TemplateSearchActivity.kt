/*
 * Runs the template search screen. onCreate inflates the binding, gets the view model and input
 * method manager, sets up a grid list, then wires the click, key and refresh listeners. Those
 * listener objects call back into the companion's static handlers, which reach the activity's
 * private members through with(activity). Enter or the search button sends the input text to the
 * view model; when its state becomes 1, the adapter is bound to the current paged list. Tapping an
 * item opens the editor with that template's title and file URL.
 */
package com.velritec.ppt2.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.listener2.TemplateKeyListener
import app.listener2.TemplateSearchClickListener
import app.listener2.TemplateSearchListener
import com.velritec.ppt2.data.model.TemplateViewModel
import com.velritec.ppt2.databinding.ActivityTemplateSearchBinding
import com.velritec.ppt2.mgr.AppNav
import com.velritec.ppt2.ui.adapter.TemplateAdapter
import com.priratra.globallibs.base.BaseActivity
import com.priratra.globallibs.entity.TemplateItemEntity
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
        binding.close.setOnClickListener(TemplateSearchClickListener(this, 0))
        binding.search.setOnClickListener(TemplateSearchClickListener(this, 1))
        templateAdapter.setItemClickListener(TemplateSearchListener(this))
    }

    private fun setListener() {
        binding.refresh.setOnRefreshListener(TemplateSearchListener(this))
        binding.input.setOnKeyListener(TemplateKeyListener(this, 0))
        // On state 1, stop the refresh indicator and rebind the paged list
        templateViewModel.state.observe(this) {
            if (it != null && it == 1) {
                binding.refresh.isRefreshing = false
                // Removing earlier observers first means repeated state-1 events do not stack
                // observers on an old or replaced paged list, so only one observer feeds the
                // adapter.
                templateViewModel.jobPagedList?.removeObservers(this)
                templateViewModel.jobPagedList?.observe(this) { pagedList ->
                    templateAdapter.submitList(pagedList)
                }
            }
        }
        // The empty view is rechecked on every layout pass of the list rather than at submit time,
        // so it follows the item count the adapter holds once the items are laid out.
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
        // Order matters: initData must run before setListener, which observes the view model, and
        // initView must run before setCLick, which uses templateAdapter.
        initData()
        initView()
        setCLick()
        setListener()
    }

    private fun search() {
        templateViewModel.setSearch(binding.input.text.toString(), false)
    }

    companion object {
        @JvmStatic
        fun handleCloseClick(activity: TemplateSearchActivity, view: View): Unit = with(activity) {
            onBackPressed()
        }

        @JvmStatic
        fun handleSearchClick(activity: TemplateSearchActivity, view: View): Unit = with(activity) {
            search()
        }

        @JvmStatic
        fun handleItemClick(activity: TemplateSearchActivity, item: TemplateItemEntity): Unit = with(activity) {
            AppNav.toEdit(
                this,
                -1,
                item.title,
                item.file_url
            )
        }

        @JvmStatic
        fun handleRefresh(activity: TemplateSearchActivity): Unit = with(activity) {
            // Pull-to-refresh repeats the same initData(false) call made on creation; the spinner
            // is cleared only when the state observer sees 1.
            templateViewModel.initData(false)
        }

        @JvmStatic
        fun handleSearchKey(activity: TemplateSearchActivity, view: View, keyCode: Int, event: KeyEvent): Boolean = with(activity) {
            // Enter is consumed on both key-down and key-up so the field never handles it itself,
            // but search runs only on ACTION_UP, so once per press.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.action == KeyEvent.ACTION_UP) search()
                return@with true
            }
            false
        }
    }
}
