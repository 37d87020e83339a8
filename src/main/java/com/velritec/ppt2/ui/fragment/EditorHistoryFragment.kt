/*
 * Shows the saved editor history as a searchable list and opens a chosen document in the editor.
 * Rows are read from the database on the IO dispatcher and posted to editorHistoryLiveData on the
 * main thread. That list and the search text from an activity-scoped HistoryViewModel are each
 * observed, and whichever changes, both are merged into a filtered list for the adapter. The list
 * is reloaded on every resume and on swipe-to-refresh.
 */
package com.velritec.ppt2.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.handlers.EditorHistoryListener

import com.velritec.ppt2.data.FuncFlow
import com.velritec.ppt2.data.model.HistoryViewModel
import com.velritec.ppt2.databinding.FragmentListBinding
import com.velritec.ppt2.db.AppDataBase
import com.velritec.ppt2.db.entity.EditorHistory
import com.velritec.ppt2.mgr.AppMgr
import com.velritec.ppt2.mgr.AppNav
import com.velritec.ppt2.ui.adapter.EditorHistoryAdapter
import com.priratra.globallibs.AppInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditorHistoryFragment : Fragment() {

    companion object {
        fun newInstance() = EditorHistoryFragment().apply {
            arguments = Bundle().apply {
            }
        }

        /**
         * Navigates to the editor only when AppMgr.canUse allows FuncFlow.resume, passing the
         * item's docName and url. The coroutine runs in the view's lifecycle scope, so it is
         * cancelled if the view is destroyed first.
         */
        @JvmStatic
        fun onHistoryClick(fragment: EditorHistoryFragment, item: EditorHistory): Unit = with(fragment) {
            viewLifecycleOwner.lifecycleScope.launch {
                if (AppMgr.canUse(childFragmentManager, FuncFlow.resume)) {
                    AppNav.toEdit(
                        requireActivity(),
                        -1,
                        item.docName,
                        "",
                        item.url
                    )
                }
            }
        }
    }


    private var _binding: FragmentListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: EditorHistoryAdapter
    private lateinit var historyVM: HistoryViewModel
    private lateinit var appDataBase: AppDataBase
    /**
     * Holds the unfiltered rows from the last refresh; filtering happens only in submit, so a new
     * search never needs a new database query.
     */
    val editorHistoryLiveData = MutableLiveData<List<EditorHistory>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // onResume comes after onViewCreated, so appDataBase and the adapter are already set when
        // refresh runs.
        refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the search text is shared with whatever else in that activity
        // uses HistoryViewModel.
        historyVM = requireActivity().run {
            ViewModelProvider(this).get(HistoryViewModel::class.java)
        }
        appDataBase = AppDataBase.getInstance(AppInfo.appContext)
        initRecycler()
        setListener()
    }

    private fun initRecycler() {
        adapter = EditorHistoryAdapter(EditorHistoryListener(this))
        binding.recycler.layoutManager =
            LinearLayoutManager(requireActivity())
        binding.recycler.adapter = adapter
    }

    fun refresh() {
        // Needs a live view because it uses viewLifecycleOwner. The query takes the current time
        // in milliseconds.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val list =
                appDataBase.editorDao().getValidEditor(System.currentTimeMillis())
            withContext(Dispatchers.Main) {
                editorHistoryLiveData.value = list
            }
        }
    }


    private fun setListener() {
        binding.refresh.setOnRefreshListener(EditorHistoryListener(this))
        editorHistoryLiveData.observe(viewLifecycleOwner) {
            // Each observer pairs its new value with the other source's latest value, so a change
            // to either the list or the search updates the shown result.
            submit(it, historyVM.search.value)
        }
        historyVM.search.observe(viewLifecycleOwner) {
            submit(editorHistoryLiveData.value, it)
        }
    }

    private fun submit(list: List<EditorHistory>?, english: String?) {
        // Nothing is shown, and the refresh spinner is left as it is, until both the list and the
        // search text have a value.
        if (list != null && english != null) {
            // The match is case-sensitive: with search "Rep", "Report" is kept but "report" is
            // dropped.
            val temp = ArrayList<EditorHistory>()
            list.stream().forEach {
                // Keeps only the items whose docName contains the search text.
                if (it.docName.contains(english)) {
                    temp.add(it)
                }
            }
            adapter.submitList(temp)
            // Stops the swipe-refresh spinner once the filtered list reaches the adapter.
            binding.refresh.isRefreshing = false
            if (temp.isEmpty()) {
                binding.noData.visibility = View.VISIBLE
            } else {
                binding.noData.visibility = View.GONE
            }
        }
    }

}
