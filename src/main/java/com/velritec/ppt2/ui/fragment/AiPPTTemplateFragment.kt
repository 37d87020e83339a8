/*
 * Shows a two-column grid of presentation themes, found by a text query that starts out as the
 * title of the first outline in a view model shared with the host activity. Each search clears the
 * list, asks AiPPTMgr for themes, and posts the callback result into a LiveData that the view
 * observes. The companion functions are the handlers for back, search, Enter in the input and
 * start. Start stores the selected theme in the shared view model and creates the presentation
 * only if AppMgr.canUse allows it.
 */
package com.velritec.ppt2.ui.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import app.listener2.TemplateKeyListener
import app.ui.handlers.AiPPTTemplateClickListener
import com.velritec.ppt2.data.FuncFlow
import com.velritec.ppt2.data.model.AiPPTViewModel
import com.velritec.ppt2.databinding.FragmentAiPptTemplateBinding
import com.velritec.ppt2.mgr.AppMgr
import com.velritec.ppt2.ui.adapter.ThemeAdapter
import com.priratra.analysis.AppEventRecorder
import com.priratra.globallibs.base.BaseFragment
import com.priratra.globallibs.business.AiPPTMgr
import com.priratra.globallibs.entity.ThemeEntiry
import com.priratra.globallibs.listener.IGetDataListener
import com.priratra.globallibs.ui.dialog.Tips
import com.priratra.langlibs.R
import kotlinx.coroutines.launch

class AiPPTTemplateFragment : BaseFragment() {
    private var _binding: FragmentAiPptTemplateBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var navController: NavController
    lateinit var aiPPTViewModel: AiPPTViewModel
    private lateinit var adapter: ThemeAdapter
    /**
     * Belongs to the fragment rather than the view, so an observer attached to a recreated view
     * receives the last posted list.
     */
    private val themeListLiveData = MutableLiveData<List<ThemeEntiry>?>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAiPptTemplateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Search callbacks can arrive after this point, which is why they use _binding? instead of
        // binding.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData starts a search before initView creates the adapter. No result is lost, because
        // results go into themeListLiveData and LiveData delivers the latest value once
        // setListener attaches the observer.
        initData()
        initView()
        setClick()
        setListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { }
    }

    private fun initData() {
        // Activity scope lets this fragment read the outline and leave the chosen template for
        // other screens of the same activity.
        aiPPTViewModel = ViewModelProvider(requireActivity()).get(AiPPTViewModel::class.java)
        val outlines = aiPPTViewModel.outlineLiveData.value
        // Falls back to "" when there is no outline or the first title is null, so the first
        // search then runs with an empty query.
        var searchTxt = outlines?.firstOrNull()?.title
        if (searchTxt == null) {
            searchTxt = ""
        }
        binding.noData.setText(R.string.lb_loading)
        binding.input.setText(searchTxt)
        search(searchTxt)
    }

    private fun initView() {
        initStatusBar(true, binding.statusBar)
        navController = NavHostFragment.findNavController(this)
        adapter = ThemeAdapter()
        binding.themeList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.themeList.adapter = adapter
        // 关闭条目动画
        binding.themeList.itemAnimator = null
    }

    private fun search(input: String) {
        val outlines = aiPPTViewModel.outlineLiveData.value
        var searchTxt = outlines?.firstOrNull()?.title
        if (searchTxt == null) {
            searchTxt = ""
        }
        // Records an event only for a non-empty query that differs from the default; e.g. default
        // "Sales" with input "Sales" is not recorded.
        if (input != searchTxt && input.isNotEmpty()) {
            AppEventRecorder.uiEvent(input)
        }
        showLoading()
        // Emptying the list first shows the noData view, which reads "loading" at this moment, and
        // clears the old grid.
        themeListLiveData.postValue(listOf())
        AiPPTMgr.getInstance().getThemeList(aiPPTViewModel.apiType, input,
            object : IGetDataListener<List<ThemeEntiry>> {
                override fun onFailure(data: Any?) {
                    hideLoading()
                    // Switching the text to "no data" matters only if the list stays empty, since
                    // noData is hidden whenever results exist.
                    _binding?.noData?.setText(R.string.lb_no_data)
                    Tips.tipSysErr(data);
                }

                override fun onSuccess(dataObj: List<ThemeEntiry>) {
                    hideLoading()
                    _binding?.noData?.setText(R.string.lb_no_data)
                    themeListLiveData.postValue(dataObj)
                }
            })
    }

    private fun setClick() {
        binding.back.setOnClickListener(AiPPTTemplateClickListener(this, 0))
        binding.search.setOnClickListener(AiPPTTemplateClickListener(this, 1))
        binding.input.setOnKeyListener(TemplateKeyListener(this, 1))
        binding.start.setOnClickListener(AiPPTTemplateClickListener(this, 2))
    }

    private fun setListener() {
        themeListLiveData.observe(viewLifecycleOwner) {
            // An empty or null list shows noData. A null list is not submitted, so the grid keeps
            // whatever it last held.
            binding.noData.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
            if (it != null) adapter.submitList(it)
        }
    }

    companion object {
        @JvmStatic
        fun onBackClick(fragment: AiPPTTemplateFragment, view: View): Unit = with(fragment) {
            navController.popBackStack()
        }

        @JvmStatic
        fun onSearchClick(fragment: AiPPTTemplateFragment, view: View): Unit = with(fragment) {
            search(binding.input.text.toString())
        }

        @JvmStatic
        fun onInputKey(fragment: AiPPTTemplateFragment, view: View, keyCode: Int, event: KeyEvent): Boolean = with(fragment) {
            // Both the down and up events of Enter are consumed, but only ACTION_UP searches, so
            // one press runs one search. Other keys return false and are handled normally.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.action == KeyEvent.ACTION_UP) search(binding.input.text.toString())
                return@with true
            }
            false
        }

        @JvmStatic
        fun onStartClick(fragment: AiPPTTemplateFragment, view: View): Unit = with(fragment) {
            val templateInfo = adapter.getSelectedItem()
            if (templateInfo == null) {
                Tips.tip(R.string.lb_please_select_template)
                return@with
            }
            // The selection is stored before the canUse check, so the shared view model holds it
            // even when creation is not allowed.
            aiPPTViewModel.templateLiveData.value = templateInfo
            // Runs in the view lifecycle scope, so the coroutine is cancelled if the view is
            // destroyed before canUse returns.
            viewLifecycleOwner.lifecycleScope.launch {
                if (AppMgr.canUse(
                        childFragmentManager,
                        FuncFlow.aiCreatPPT,
                        aiPPTViewModel.mainEvent
                    )
                ) {
                    aiPPTViewModel.createPPT()
                }
            }
        }
    }

}
