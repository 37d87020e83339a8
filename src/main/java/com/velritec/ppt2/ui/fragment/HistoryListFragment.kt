/*
 * Shows one type of history record in a pull-to-refresh list, taking its data from a
 * HistoryViewModel scoped to the activity, so sibling instances share the same data and search
 * text. The type is stored in arguments by newInstance and read in onCreate. The binding and view
 * model are set up in onCreateView, and the recycler and observers in onViewCreated. The companion
 * helpers take the fragment as a parameter and run inside it, so they can reach private members
 * such as historyVM; clicks restore expired items or open the editor, and refresh reloads the
 * shared history.
 */
package com.velritec.ppt2.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.handlers.HistoryListListener
import com.velritec.ppt2.data.FuncFlow
import com.velritec.ppt2.data.bean.HistoryBean
import com.velritec.ppt2.data.model.HistoryViewModel
import com.velritec.ppt2.databinding.FragmentListBinding
import com.velritec.ppt2.mgr.AppMgr
import com.velritec.ppt2.mgr.AppNav
import com.velritec.ppt2.ui.adapter.HistoryAdapter
import com.velritec.ppt2.utils.ToastUtils
import com.priratra.analysis.AppEventRecorder
import com.priratra.globallibs.AppStorage
import com.priratra.globallibs.business.OfficeMgr
import com.priratra.globallibs.listener.IGetDataListener
import com.priratra.globallibs.ui.UIUtil
import com.priratra.langlibs.R
import com.priratra.langlibs.StringFunc
import kotlinx.coroutines.launch

class HistoryListFragment : Fragment() {
    companion object {
        fun newInstance(type: Int) = HistoryListFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
            }
        }

        @JvmStatic
        fun onHistoryItemClick(fragment: HistoryListFragment, item: HistoryBean): Unit = with(fragment) {
            val msg = StringFunc.getString(R.string.msg_retrieving_tip, "2-5")
            if (UIUtil.isDestoryed(activity)) return@with

            // Expiry is compared in seconds. For example, an expiryDate of 1000 with a current
            // time of 1000500 ms gives 1000 <= 1000, so the item counts as expired; Standard items
            // never take this path.
            if (item.status != "Standard" && item.expiryDate <= System.currentTimeMillis() / 1000) {
                // An ongoing item only shows the retrieving tip and does not start another
                // retrieval.
                if (item.ongoing) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        AppMgr.tipDialog(
                            requireActivity(),
                            msg
                        )
                    }
                    return@with
                }
                // 已经过期, 恢复文件
                AppEventRecorder.uiEvent(
                    "文件找回-恢复过期文件"
                )
                // Retrieval is requested and the tip dialog is shown right after, without waiting
                // for the callback. On success, true is stored under the item's url and
                // initHistory reloads the shared data, which re-runs the historyData observer.
                viewLifecycleOwner.lifecycleScope.launch {
                    OfficeMgr.getInstance()
                        .retrieveHistory(
                            item.fullName,
                            object : IGetDataListener<Any?> {
                                override fun onSuccess(data: Any?) {
                                    AppStorage.putBoolean(item.url, true)
                                    historyVM
                                        .initHistory()
                                }

                                override fun onFailure(code: Any?) {
                                    ToastUtils.showError(code)
                                }
                            })
                    AppMgr.tipDialog(
                        requireActivity(),
                        msg
                    )
                }
                return@with
            }

            // Items that are not expired, or are Standard, open the editor only when AppMgr.canUse
            // allows the retrieve function.
            viewLifecycleOwner.lifecycleScope.launch {
                if (AppMgr.canUse(
                        childFragmentManager,
                        FuncFlow.retrieve
                    )
                ) {
                    AppNav.toEdit(
                        requireActivity(),
                        -1,
                        item.name,
                        item.url
                    )
                }
            }
        }

        @JvmStatic
        fun refreshHistory(fragment: HistoryListFragment): Unit = with(fragment) {
            historyVM.initHistory()
        }
    }

    private var _binding: FragmentListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding: FragmentListBinding
        get() = _binding!!
    private lateinit var historyVM: HistoryViewModel
    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private var type: Int = 0
    private lateinit var adapter: HistoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt("type")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentListBinding.inflate(
            inflater,
            container,
            false
        )
        // Scoped to the activity rather than the fragment, so every list sees the same historyData
        // and search values.
        historyVM = ViewModelProvider(
            requireActivity()
        )[HistoryViewModel::class.java]
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, since the fragment can outlive its views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecycler()
        setListener()
    }

    private fun initRecycler() {
        // The same listener class also serves as the refresh listener in setListener.
        adapter = HistoryAdapter(HistoryListListener(this))
        binding.recycler.layoutManager =
            LinearLayoutManager(requireActivity())
        binding.recycler.adapter = adapter
    }

    private fun setListener() {
        // Keeps only records of this fragment's type, stops the refresh spinner, and shows the
        // empty view when nothing matches.
        historyVM.historyData.observe(
            viewLifecycleOwner
        ) { data ->
            val showHistorys = ArrayList<HistoryBean>()
            data.forEach {
                if (it.type == type) {
                    showHistorys.add(it)
                }
            }
            binding.refresh.isRefreshing = false
            adapter.submit(showHistorys)
            if (adapter.itemCount == 0) {
                binding.noData.visibility = View.VISIBLE
            } else {
                binding.noData.visibility = View.GONE
            }
        }
        // Rebuilds the list from the current historyData, filtered by type and by name substring.
        // If no data has loaded yet, null is submitted, and the empty view is not updated here.
        historyVM.search.observe(
            viewLifecycleOwner
        ) { filter ->
            val showData = historyVM.historyData.value
                ?.filter { it.type == type }
                ?.filter { it.name.contains(filter) }
            adapter.submit(showData?.toMutableList())
        }
        binding.refresh.setOnRefreshListener(HistoryListListener(this))
    }
}
