/*
 * Shows an AI-generated presentation outline, lets the user edit it, and controls when they can
 * move on. onViewCreated runs initData, initView, setClick and setListener in that order. The
 * activity-scoped AiPPTViewModel must exist first, because initView builds the adapter from its
 * apiType and setListener observes its LiveData. The state LiveData (0 creating, 1 done, 2 failed)
 * switches the loading and failed panels, the raw text LiveData is echoed while loading, and the
 * list LiveData fills the header and the RecyclerView. Menu edits change adapter.list in place,
 * renumber each entry's numberList, then push the same list back into outlineLiveData so the
 * observer redraws.
 */
package com.velritec.ppt2.ui.fragment

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import app.listener.CallbackRouter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.handlers.AiPPTOutlineClickListener
import app.ui.handlers.OutlineSelectListener
import com.lxj.xpopup.XPopup
import com.velritec.ppt2.R
import com.velritec.ppt2.R.drawable
import com.velritec.ppt2.data.bean.OutlineBean
import com.velritec.ppt2.data.model.AiPPTViewModel
import com.velritec.ppt2.databinding.FragmentAiPptOutlineBinding
import com.velritec.ppt2.ui.adapter.OutlineAdapter
import com.velritec.ppt2.ui.dialog.AiPPTErrorDialog
import com.velritec.ppt2.ui.dialog.OutlineItemDecoration
import com.velritec.ppt2.utils.ViewUtils
import com.velritec.ppt2.utils.show
import com.priratra.analysis.AppEventRecorder
import com.priratra.globallibs.AppUtil
import com.priratra.globallibs.base.BaseFragment
import com.priratra.globallibs.ui.dialog.Tips
import com.priratra.langlibs.R.string
import kotlinx.coroutines.launch

class AiPPTOutlineFragment : BaseFragment() {
    // internal: the outline helpers (AddOutline*.kt, AiPPTOutlineFragment*.kt...) extend this class.
    internal var _binding: FragmentAiPptOutlineBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window _binding is null and
     * this getter throws.
     */
    internal val binding get() = _binding!!

    internal lateinit var navController: NavController

    internal lateinit var aiPPTViewModel: AiPPTViewModel
    internal lateinit var adapter: OutlineAdapter

    /**
     * Created on first access through AiPPTErrorDialogFactory, which happens in setListener, and
     * then kept for the fragment's lifetime rather than the view's.
     */
    private val errorDialog: AiPPTErrorDialog by lazy(AiPPTErrorDialogFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        _binding = FragmentAiPptOutlineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view tree while the fragment sits on the back stack.
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()

        initView()

        setClick()

        setListener()
    }

    private fun initData() {
        // Scoped to the activity, so the outline, its state and apiType outlive this fragment's
        // view and are shared with other fragments of the same activity.
        aiPPTViewModel = ViewModelProvider(requireActivity())[AiPPTViewModel::class.java]

        // 初始化创建大纲
        viewLifecycleOwner.lifecycleScope.launch {
            // Launched in the view lifecycle scope, so the job is cancelled with the view, and
            // each new view starts creation again because initData runs in every onViewCreated.
            aiPPTViewModel.createOutline()
        }
    }

    private fun initView() {
        initStatusBar(true, binding.statusBar)

        navController = NavHostFragment.findNavController(this)

        binding.title.marker.setText(string.lb_title)
        binding.subtitle.marker.setText(string.lb_subtitle)

        // 隐藏掉menu
        binding.title.menu.visibility = View.GONE
        binding.subtitle.menu.visibility = View.GONE

        // apiType is fixed when the adapter is built; both the adapter and the level-2 menu branch
        // on it.
        adapter = OutlineAdapter(aiPPTViewModel.apiType)
        binding.outlineList.layoutManager = LinearLayoutManager(context)
        binding.outlineList.adapter = adapter
        binding.outlineList.addItemDecoration(OutlineItemDecoration(requireContext()))
        // No item animator, so in-place renumbering and removals redraw at once without change
        // animations.
        binding.outlineList.itemAnimator = null

        // The icon bobs between +25 and -25 pixels of translationY, taking one second each way and
        // reversing with no end.
        val animator = ObjectAnimator.ofFloat(binding.icon, "translationY", 25f, -25f)
        animator.duration = 1000
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.REVERSE
        animator.start()
    }

    /**
     * Each view gets its own AiPPTOutlineClickListener on this fragment with a distinct index from
     * 0 to 4, in the order the comments below name the actions.
     */
    private fun setClick() {
        // 返回
        binding.back.setOnClickListener(AiPPTOutlineClickListener(this, 0))

        // 重新生成
        binding.regenerate.setOnClickListener(AiPPTOutlineClickListener(this, 1))

        // 点击可编辑标题
        binding.title.title.setOnClickListener(AiPPTOutlineClickListener(this, 2))

        // 点击可编辑小标题
        binding.subtitle.title.setOnClickListener(AiPPTOutlineClickListener(this, 3))

        // 点击下一步
        binding.next.setOnClickListener(AiPPTOutlineClickListener(this, 4))
    }

    private fun setListener() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // 加载框隐藏后才允许返回
                    if (binding.loading.visibility == View.GONE) {
                        // Disabling this callback before re-dispatching lets the next callback, or
                        // the default handling, do the real back navigation instead of re-entering
                        // here; while loading is visible the press is simply swallowed.
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        )

        aiPPTViewModel.outlineStateLiveData.observe(viewLifecycleOwner) {
            // Next looks selected only in state 1, the same condition onNextClick checks before
            // acting.
            binding.next.isSelected = it == 1

            // 开始创建
            if (it == 0) {
                // Entering state 0 shows the loading panel and hides any earlier failure panel.
                binding.loading.visibility = View.VISIBLE
                binding.failed.visibility = View.GONE

                return@observe
            }

            // 创建成功
            if (it == 1) {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Success passes the loading panel to animateLoadingVisibilityPrivate inside a
                    // coroutine instead of setting its visibility directly.
                    animateLoadingVisibilityPrivate()
                }
                return@observe
            }

            // 创建失败
            if (it == 2) {
                binding.loading.visibility = View.GONE
                binding.failed.visibility = View.VISIBLE

                // Every failure emission shows the dialog again through the child fragment
                // manager.
                errorDialog.show(childFragmentManager)

                return@observe
            }
        }

        aiPPTViewModel.outlineJsonLiveData.observe(viewLifecycleOwner) {
            binding.loadingText.setText(it)
            // Puts the cursor after the last character, so the newest part stays in view each time
            // the text is replaced.
            binding.loadingText.setSelection(it.length)
        }

        aiPPTViewModel.outlineLiveData.observe(viewLifecycleOwner) {
            // A null list is skipped, leaving the header and rows as they were.
            if (it == null) {
                return@observe
            }

            // The header reads the first entry's title and subtitle; an empty list passes null to
            // both fields.
            binding.title.title.setText(it.firstOrNull()?.title)
            binding.subtitle.title.setText(it.firstOrNull()?.subtitle)

            adapter.submitList(it)
        }

        // 列表 Item 修改和菜单点击
        adapter.setListener(object: OutlineAdapter.Listener {
            // Row edits are forwarded with the row's layout type to onOutlineChangePrivate in a
            // coroutine.
            override fun onChange(item: OutlineBean, layout: Int) {
                viewLifecycleOwner.lifecycleScope.launch {
                    // 同步修改后的大纲
                    onOutlineChangePrivate(layout, item)
                }
            }

            override fun onMenu(item: OutlineBean, menuView: ImageView, layout: Int) {
                // The row's layout type selects the menu; a layout matching none of the three
                // opens nothing.
                if (layout == adapter.layoutOutline1) {
                    outline1Menu(item, menuView)
                    return
                }

                if (layout == adapter.layoutOutline2) {
                    outline2Menu(item, menuView)
                    return
                }

                if (layout == adapter.layoutOutline3) {
                    outline3Menu(item, menuView)
                    return
                }
            }
        })

        // 错误弹窗点击重试
        errorDialog.setListener(CallbackRouter(this, 15))
    }

    // 一级标题菜单
    private fun outline1Menu(item: OutlineBean, view: ImageView) {
        // Entry order is add below, add sub-item, delete, which matches positions 0, 1 and 2 in
        // onOutline1MenuSelect.
        val selectListener = OutlineSelectListener(this, item, 0)

        XPopup.Builder(requireContext())
            .atView(view)
            .asAttachList(
                arrayOf(
                    getString(string.btn_add_below),
                    "新增子项",
                    getString(string.btn_delete)
                ),
                intArrayOf(
                    drawable.ai_ppt_icon_add_below,
                    drawable.ai_ppt_icon_add_below,
                    drawable.ai_ppt_icon_delete_blue
                ),
                selectListener,
                0,
                0,
                Gravity.START
            )
            .show()
    }

    // 二级标题菜单
    private fun outline2Menu(item: OutlineBean, view: ImageView) {
        val menu: Array<String>
        val icon: IntArray

        // With apiType "0" the add-sub-item entry is left out, so delete sits at position 1;
        // onOutline2MenuSelect maps that position back to 2.
        if (aiPPTViewModel.apiType == "0") {
            menu = arrayOf(
                getString(string.btn_add_below),
                getString(string.btn_delete)
            )
        } else {
            menu = arrayOf(
                getString(string.btn_add_below),
                "新增子项",
                getString(string.btn_delete)
            )
        }

        if (aiPPTViewModel.apiType == "0") {
            icon = intArrayOf(
                drawable.ai_ppt_icon_add_below,
                drawable.ai_ppt_icon_delete_blue
            )
        } else {
            icon = intArrayOf(
                drawable.ai_ppt_icon_add_below,
                drawable.ai_ppt_icon_add_below,
                drawable.ai_ppt_icon_delete_blue
            )
        }

        val selectListener = OutlineSelectListener(this, item, 2)

        XPopup.Builder(requireContext())
            .atView(view)
            .asAttachList(
                menu,
                icon,
                selectListener,
                0,
                0,
                Gravity.START
            )
            .show()
    }

    // 三级标题菜单
    private fun outline3Menu(item: OutlineBean, view: ImageView) {
        // Only two entries here, add below at 0 and delete at 1, the two positions
        // onOutline3MenuSelect handles.
        val selectListener = OutlineSelectListener(this, item, 1)

        XPopup.Builder(requireContext())
            .atView(view)
            .asAttachList(
                arrayOf(
                    getString(string.btn_add_below),
                    getString(string.btn_delete)
                ),
                intArrayOf(
                    drawable.ai_ppt_icon_add_below,
                    drawable.ai_ppt_icon_delete_blue
                ),
                selectListener,
                0,
                0,
                Gravity.START
            )
            .show()
    }

    companion object {
        @JvmStatic
        fun onBackClick(fragment: AiPPTOutlineFragment, view: View) {
            with(fragment) {
                // Goes through the dispatcher, so the loading check in setListener's back callback
                // applies to this button too.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        @JvmStatic
        fun onRegenerateClick(fragment: AiPPTOutlineFragment, view: View) {
            with(fragment) {
                // The recorded event name is the fixed text followed by the view model's
                // mainEvent.
                AppEventRecorder.uiEvent("重新创建大纲" + aiPPTViewModel.mainEvent)
                viewLifecycleOwner.lifecycleScope.launch {
                    CreateOutlineClickAction(fragment).run()
                }
            }
        }

        @JvmStatic
        fun onTitleClick(fragment: AiPPTOutlineFragment, view: View) {
            with(fragment) {
                // The confirmed text shows here and goes into the outline's first entry, the deck's title.
                viewLifecycleOwner.lifecycleScope.launch {
                    TitleEditClickAction(fragment).run()
                }
            }
        }

        @JvmStatic
        fun onSubtitleClick(fragment: AiPPTOutlineFragment, view: View) {
            with(fragment) {
                viewLifecycleOwner.lifecycleScope.launch {
                    editFirstSubtitlePrivate()
                }
            }
        }

        @JvmStatic
        fun onNextClick(fragment: AiPPTOutlineFragment, view: View) {
            with(fragment) {
                // Ignored unless creation has finished (state 1); a null state blocks as well.
                if (aiPPTViewModel.outlineStateLiveData.value != 1) {
                    return
                }

                viewLifecycleOwner.lifecycleScope.launch {
                    chooseTemplateIfAllowedPrivate()
                }
            }
        }

        @JvmStatic
        fun onOutline1MenuSelect(fragment: AiPPTOutlineFragment, item: OutlineBean, position: Int, text: String?) {
            with(fragment) {
                when (position) {
                    // 在本章之后新增一级标题
                    0 -> viewLifecycleOwner.lifecycleScope.launch {
                        addOutline1Item(item)
                    }

                    // 在本章末尾新增二级标题
                    1 -> viewLifecycleOwner.lifecycleScope.launch {
                        addOutline1SubItem(item)
                    }

                    // 删除本章及其子项
                    2 -> {
                        // Throttled under the "outline_delete" key shared with the other delete
                        // actions, so a repeat within the throttle window returns early.
                        if (ViewUtils.isRepeatClick("outline_delete")) {
                            return
                        }

                        // 至少保留一个一级标题
                        if (adapter.list.filter { it.numberList.size == 1 }.size <= 1) {
                            Tips.tip(string.msg_doc_cannot_empty)
                            return
                        }

                        val index = adapter.list.indexOf(item)
                        // Walks backward from the end to the item, so removeAt never shifts an
                        // index still to be visited; this relies on the list being ordered by
                        // numbering. Entries with the same chapter number are removed and later
                        // chapters move up by one. Example: [1],[1,1],[2],[2,1],[3], deleting [2]
                        // at index 2, turns [3] into [2], then removes [2,1] and [2], leaving
                        // [1],[1,1],[2].
                        for (i in adapter.list.size - 1 downTo index) {
                            val bean = adapter.list[i]
                            if (bean.numberList[0] == item.numberList[0]) {
                                adapter.list.removeAt(i)
                            } else {
                                bean.numberList[0] = bean.numberList[0] - 1
                            }
                        }

                        AppUtil.d(adapter.list.map { it.numberList }.toString())
                        // Assigning the edited list triggers the outlineLiveData observer, which
                        // refreshes the header and submits the list to the adapter again.
                        aiPPTViewModel.outlineLiveData.value = adapter.list
                    }
                }
            }
        }

        @JvmStatic
        fun onOutline2MenuSelect(fragment: AiPPTOutlineFragment, item: OutlineBean, i: Int, text: String?) {
            with(fragment) {
                // 没有“新增子项”时，第二项即为删除
                var position = i
                if (aiPPTViewModel.apiType == "0" && position == 1) {
                    position = 2
                }

                when (position) {
                    // 在本节之后新增二级标题
                    0 -> viewLifecycleOwner.lifecycleScope.launch {
                        addOutline2Item(item)
                    }

                    // 在本节末尾新增三级标题
                    1 -> {
                        // Throttled under the same "outline_delete" key as the delete actions.
                        if (!ViewUtils.isRepeatClick("outline_delete")) {
                            viewLifecycleOwner.lifecycleScope.launch {
                                Outline2MenuSelectAction(fragment, item).run()
                            }
                        }
                    }

                    // 删除本节及其子项
                    2 -> {
                        if (!ViewUtils.isRepeatClick("outline_delete")) {
                            val index = adapter.list.indexOf(item)
                            // Removes this section and its level-3 entries (same first two
                            // numbers), and lowers the second number of later sections in the same
                            // chapter and of their children. Because the walk runs backward,
                            // renumbered entries are never checked again. Example:
                            // [1],[1,1],[1,1,1],[1,2],[1,2,1],[2], deleting [1,1]: [2] is
                            // untouched, [1,2,1] becomes [1,1,1] and [1,2] becomes [1,1], then the
                            // original [1,1,1] and [1,1] go. No minimum count applies at this
                            // level.
                            for (j in adapter.list.size - 1 downTo index) {
                                val bean = adapter.list[j]
                                if (bean.numberList[0] == item.numberList[0] && bean.numberList[1] == item.numberList[1]) {
                                    adapter.list.removeAt(j)
                                } else if (bean.numberList.size > 1 && bean.numberList[0] == item.numberList[0]) {
                                    bean.numberList[1] = bean.numberList[1] - 1
                                }
                            }

                            AppUtil.d(adapter.list.map { it.numberList }.toString())
                            aiPPTViewModel.outlineLiveData.value = adapter.list
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun onOutline3MenuSelect(fragment: AiPPTOutlineFragment, item: OutlineBean, position: Int, text: String?) {
            with(fragment) {
                when (position) {
                    // 在当前项之后新增三级标题
                    0 -> viewLifecycleOwner.lifecycleScope.launch {
                        Outline3MenuSelectAction(fragment, item).run()
                    }

                    // 删除当前项
                    1 -> {
                        if (ViewUtils.isRepeatClick("outline_delete")) {
                            return
                        }

                        val index = adapter.list.indexOf(item)
                        // Removes only the item itself; later level-3 siblings under the same
                        // section get their third number lowered by one. Example:
                        // [2,1,1],[2,1,2],[2,1,3], deleting [2,1,2], leaves [2,1,1],[2,1,2].
                        for (i in adapter.list.size - 1 downTo index) {
                            val bean = adapter.list[i]
                            if (i == index) {
                                adapter.list.removeAt(i)
                            } else if (bean.numberList.size > 2 && bean.numberList[0] == item.numberList[0] &&
                                bean.numberList[1] == item.numberList[1]
                            ) {
                                bean.numberList[2] = bean.numberList[2] - 1
                            }
                        }

                        AppUtil.d(adapter.list.map { it.numberList }.toString())
                        aiPPTViewModel.outlineLiveData.value = adapter.list
                    }
                }
            }
        }

        @JvmStatic
        fun onListenerRetry(fragment: AiPPTOutlineFragment) {
            // Restarts outline creation through createOutlineIfAllowedPrivate in the view
            // lifecycle scope.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.createOutlineIfAllowedPrivate()
            }
        }
    }
}
