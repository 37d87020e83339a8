/*
 * Shows a grid of template categories above a grid of templates, and opens search, AI creation or
 * template editing from them. onViewCreated runs initData, initView, setClick and setListener in
 * that order, because later steps use the view model and adapter that earlier ones create. Picking
 * a category passes its id to TemplateViewModel.setCategory. When the view model's state becomes
 * 1, pull-to-refresh stops and the fragment observes the view model's current paged list into
 * TemplateAdapter. The companion functions take the fragment and act on its listener, view model
 * and search view.
 */
package com.velritec.ppt2.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.handlers.TemplateClickListener
import app.ui.handlers.TemplateListListener
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.velritec.ppt2.R
import com.velritec.ppt2.data.FuncFlow
import com.velritec.ppt2.data.bean.TemplateType
import com.velritec.ppt2.data.model.TemplateViewModel
import com.velritec.ppt2.databinding.FragmentTemplateBinding
import com.velritec.ppt2.databinding.ItemTemplateTypeBinding
import com.velritec.ppt2.listener.DocMenuListener
import com.velritec.ppt2.mgr.AppMgr
import com.velritec.ppt2.mgr.AppNav
import com.velritec.ppt2.ui.adapter.TemplateAdapter
import com.priratra.globallibs.base.BaseFragment
import com.priratra.globallibs.entity.TemplateItemEntity
import com.welbelio.ktlibs.utils.ViewUtils
import kotlinx.coroutines.launch

class TemplateFragment: BaseFragment() {
    lateinit var templateAdapter: TemplateAdapter
    lateinit var templateViewModel: TemplateViewModel
    private var _binding: FragmentTemplateBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Set in onCreate only when the host context implements DocMenuListener; otherwise it stays
     * null and every ?. call on it is skipped.
     */
    var docMenuListener: DocMenuListener? = null

    private fun initData() {
        // The view model is scoped to this fragment. initData is the same call that
        // refreshTemplates uses to reload.
        templateViewModel = ViewModelProvider(this).get(TemplateViewModel::class.java)
        templateViewModel.initData()
    }

    private fun initView() {
        initStatusBar(true, binding.statusBar)

        binding.typeList.grid(4).setup {
            addType<TemplateType>(R.layout.item_template_type)
            // Both the click and bind closures below capture this variable. It starts at 0, so the
            // first category is highlighted before any click.
            var selectedPosition = 0
            onClick(R.id.item) {
                val oldPosition = selectedPosition
                selectedPosition = layoutPosition
                // Both rows are rebound so that onBind clears the old highlight and sets the new
                // one. For example, moving from 0 to 2 rebinds rows 0 and 2.
                notifyItemChanged(oldPosition)
                notifyItemChanged(selectedPosition)
                templateViewModel.setCategory(getModel<TemplateType>().id)
            }

            onBind {
                val model = this@setup.getModel<TemplateType>(layoutPosition)
                val binding = getBinding<ItemTemplateTypeBinding>()

                // Some category titles are shown under a different display name
                binding.item.text = when (model.title) {
                    "商业计划" -> "商务通用"
                    "市场营销" -> "经销管理"
                    "人资行政" -> "人事行政"
                    "节日庆典" -> "佳节庆典"
                    "计划总结" -> "总结汇报"
                    "面试应聘" -> "求职招聘"
                    else -> model.title
                }
                // Selection comes only from selectedPosition, so recycled rows cannot keep a stale
                // highlight.
                binding.item.isSelected = layoutPosition == selectedPosition
            }
        }

        templateAdapter = TemplateAdapter ()
        binding.templateList.layoutManager = GridLayoutManager(requireContext(), ViewUtils.getSpanCount(165))
        binding.templateList.adapter = templateAdapter
    }

    private fun setClick() {
        binding.aiCreate.setOnClickListener(TemplateClickListener(this, 0))
        templateAdapter.setItemClickListener(TemplateListListener(this))
        binding.input.setOnClickListener(TemplateClickListener(this, 1))
    }

    private fun setListener() {
        //下拉刷新
        binding.refresh.setOnRefreshListener(TemplateListListener(this))

        //观察分类列表数据
        templateViewModel.typesLiveData.observe(viewLifecycleOwner) {
            binding.typeList.bindingAdapter.models = it
        }

        //观察刷新状态
        templateViewModel.state.observe(viewLifecycleOwner) {
            if (it == 1) {
                binding.refresh.isRefreshing = false
                // Observers are removed before a new one is attached. This way, each time state
                // reaches 1, only the current jobPagedList feeds submitList.
                templateViewModel.jobPagedList?.removeObservers(viewLifecycleOwner)
                templateViewModel.jobPagedList?.observe(viewLifecycleOwner) {
                    templateAdapter.submitList(it)
                }
            }
        }
    }

    /**
     * input defaults to null, which is what onSearchClick passes. The search field is shared with
     * the new screen under the transition name "input".
     */
    private fun toSearch(input: String? = null) {
        AppNav.toTemplateSearc(
            requireActivity(),
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                requireActivity(),
                Pair<View, String>(binding.input, "input")
            ),
            input
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        docMenuListener = context as? DocMenuListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTemplateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        setClick()
        setListener()
    }

    companion object {
        @JvmStatic
        fun onAiCreateClick(fragment: TemplateFragment, view: View): Unit = with(fragment) {
            docMenuListener?.toAiCreate()
        }

        @JvmStatic
        fun onTemplateClick(fragment: TemplateFragment, item: TemplateItemEntity): Unit = with(fragment) {
            // The check runs in a coroutine tied to the view lifecycle, so it is cancelled if the
            // view is destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                // Editing opens only when AppMgr.canUse returns true for FuncFlow.editTemplate.
                // The template's title and file_url are passed along.
                if (AppMgr.canUse(childFragmentManager, FuncFlow.editTemplate)) {
                    docMenuListener?.edit(-1, item.title, item.file_url)
                }
            }
        }

        @JvmStatic
        fun onSearchClick(fragment: TemplateFragment, view: View): Unit = with(fragment) {
            toSearch()
        }

        @JvmStatic
        fun refreshTemplates(fragment: TemplateFragment): Unit = with(fragment) {
            // Reloads through the same initData path as the first load. The state observer then
            // stops the refresh indicator.
            templateViewModel.initData()
        }
    }
}
