/*
 * Shows a paged, searchable list of job items for the host activity and opens each one for viewing
 * or editing. Paging data from a DocViewModel shared with the activity flows into DocAdapter.
 * Search text goes to the view model, and the model's query is written back to the field only when
 * it differs. A boolean refresh flow triggers one adapter reload per true value. Item taps are
 * ignored while the list is refreshing; otherwise they are gated by AppMgr.canUse and passed to
 * the host's DocMenuListener.
 */
package com.velritec.ppt2.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.CallbackRouter
import app.listener.MultiClickListener
import com.velritec.ppt2.data.FuncFlow
import com.velritec.ppt2.data.bean.JobItem
import com.velritec.ppt2.data.model.DocViewModel
import com.velritec.ppt2.databinding.FragmentDocumentBinding
import com.velritec.ppt2.listener.DocAdapterListener
import com.velritec.ppt2.listener.DocMenuListener
import com.velritec.ppt2.mgr.AppMgr
import com.velritec.ppt2.mgr.AppNav
import com.velritec.ppt2.ui.adapter.DocAdapter
import com.velritec.ppt2.ui.dialog.DocMenuDialog
import com.velritec.ppt2.utils.FileUtils
import com.velritec.ppt2.utils.show
import com.priratra.globallibs.base.BaseFragment
import com.priratra.globallibs.constant.FileMIME
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DocumentFragment : BaseFragment() {
    private var _binding: FragmentDocumentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Null when the host context does not implement DocMenuListener, and then view and edit taps
     * do nothing.
     */
    private var docMenuListener: DocMenuListener? = null
    /**
     * Assigned in initView; calling refreshDocs before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var docAdapter: DocAdapter
    lateinit var docViewModel: DocViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        docMenuListener = context as? DocMenuListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDocumentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so other fragments of the same activity see the same query, docs
        // and refresh state.
        docViewModel = ViewModelProvider(requireActivity()).get(DocViewModel::class.java)
        // Order matters: initView creates docAdapter, which setClick and setListener both use.
        initView()
        setClick()
        setListener()
    }

    private fun initView() {
        initStatusBar(true, binding.statusBar)

        docAdapter = DocAdapter()
        binding.docList.layoutManager = LinearLayoutManager(requireContext())
        binding.docList.adapter = docAdapter
    }

    private fun setClick() {
        binding.recovery.setOnClickListener(MultiClickListener(this, 14))
        docAdapter.setClickListener(object : DocAdapterListener {
            override fun onDocItemClick(item: JobItem) {
                // The spinner follows the adapter's refresh load state, so taps are dropped while
                // a reload is loading.
                if (binding.refresh.isRefreshing) {
                    return
                }
                // Runs in the view's lifecycle scope, so it is cancelled if the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    // Only the first result URL decides the route, and first() throws on an empty
                    // list.
                    val ext = FileUtils.getUrlExt(
                        item.resultUrlList.first()
                    )
                    // PDFs and images open in the viewer, everything else in the editor
                    if (FileMIME.PDF_EXT.contains(ext) || FileMIME.IMG_EXT.contains(ext)) {
                        // The item opens only when AppMgr.canUse allows the view flow, given the
                        // child fragment manager.
                        if (AppMgr.canUse(childFragmentManager, FuncFlow.view)) {
                            docMenuListener?.view(item)
                        }
                    } else {
                        if (AppMgr.canUse(childFragmentManager, FuncFlow.edit)) {
                            docMenuListener?.edit(item)
                        }
                    }
                }
            }

            override fun onDocMoreClick(item: JobItem) {
                if (binding.refresh.isRefreshing) {
                    return
                }
                val dialog = DocMenuDialog.newInstance(item)
                dialog.show(childFragmentManager)
            }
        })
    }

    private fun setListener() {
        binding.refresh.setOnRefreshListener(CallbackRouter(this, 11))

        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty query.
                docViewModel.updateSearchQuery(s?.toString() ?: "")
            }
        })

        docAdapter.addLoadStateListener {
            // The spinner is on while the refresh is loading and off once it is NotLoading or
            // Error.
            binding.refresh.isRefreshing = it.refresh is LoadState.Loading
        }
        // Runs on every layout of the list, so the empty view tracks the current item count.
        binding.docList.addOnLayoutChangeListener { v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
            if (docAdapter.itemCount == 0) {
                binding.noData.visibility = View.VISIBLE
            } else {
                // With 10 or fewer items, for example 7, each layout jumps to the top; with 11 or
                // more, the scroll position is kept.
                if (docAdapter.itemCount <= 10) {
                    binding.docList.scrollToPosition(0)
                }
                binding.noData.visibility = View.GONE
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when newer paging data arrives.
            docViewModel.docs.collectLatest { pagingData ->
                docAdapter.submitData(pagingData)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            docViewModel.refresh.collectLatest {
                if (it) {
                    // Clearing the flag before reloading means each true value triggers only one
                    // adapter refresh.
                    docViewModel.refresh.value = false
                    docAdapter.refresh()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            docViewModel.searchQuery.collectLatest {
                // Skips setText when the field already matches, so setText does not fire
                // afterTextChanged and send the same query back to the model.
                if (it != binding.search.text.toString()) {
                    binding.search.setText(it)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to avoid holding destroyed
        // views.
        _binding = null
    }

    companion object {
        @JvmStatic
        fun openHistory(fragment: DocumentFragment, view: View) {
            AppNav.toHistory(fragment.requireActivity())
        }

        @JvmStatic
        fun refreshDocs(fragment: DocumentFragment) {
            // Needs docAdapter, which exists only after onViewCreated has run.
            fragment.docAdapter.refresh()
        }
    }
}
