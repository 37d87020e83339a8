/*
 * Lets the user type or pick a presentation topic, keeps it in an activity-scoped AiPPTViewModel,
 * and opens the outline screen once AppMgr.canUse allows it. onViewCreated calls initData,
 * initView, setClick and setListener in that order, because each later step reads the view model,
 * navController or adapter set by an earlier one. The binding exists only between onCreateView and
 * onDestroyView, so every handler here relies on being called while the view is alive.
 */
package com.velritec.ppt2.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ui.handlers.AiPPTTopicClickListener
import androidx.recyclerview.widget.GridLayoutManager
import com.velritec.ppt2.R
import com.velritec.ppt2.data.FuncFlow
import com.velritec.ppt2.data.bean.DefaultOutlineBean
import com.velritec.ppt2.data.model.AiPPTViewModel
import com.velritec.ppt2.databinding.FragmentAiPptTopicBinding
import com.velritec.ppt2.mgr.AppMgr
import com.velritec.ppt2.ui.adapter.DefOutlineAdapter
import com.velritec.ppt2.ui.dialog.LanguageDialog
import com.velritec.ppt2.utils.show
import com.velritec.ppt2.utils.toLanguage
import com.priratra.globallibs.base.BaseFragment
import com.priratra.globallibs.ui.dialog.Tips
import com.priratra.langlibs.R.string
import kotlinx.coroutines.launch

class AiPPTTopicFragment : BaseFragment() {
    private lateinit var aiPPTViewModel: AiPPTViewModel
    private val binding get() = _binding!!
    private lateinit var navController: NavController
    private lateinit var adapter: DefOutlineAdapter

    private fun initData() {
        // 使用 requireActivity() 作为范围创建 ViewModel
        aiPPTViewModel = ViewModelProvider(requireActivity()).get(AiPPTViewModel::class.java)
        // Passed as the event tag to AppMgr.canUse in toOutlineFragment.
        aiPPTViewModel.mainEvent = "AI-主题创建"

    }

    private fun initView() {
        initStatusBar(true, binding.statusBar)
        navController = NavHostFragment.findNavController(this)

        // Restores a topic chosen earlier, for example after navigating back from the outline
        // screen.
        if (aiPPTViewModel.themeLiveData.value != null) {
            binding.input.setText(aiPPTViewModel.themeLiveData.value)
        }

        adapter = DefOutlineAdapter()
        binding.themeList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.themeList.adapter = adapter

        // Only the exact string "0" shows the language picker; any other value, null included,
        // hides it.
        if (aiPPTViewModel.apiType == "0") {
            binding.language.visibility = View.VISIBLE
        } else {
            binding.language.visibility = View.GONE
        }
    }

    private fun setClick() {
        binding.back.setOnClickListener(AiPPTTopicClickListener(this, 0))


        binding.generateOutline.setOnClickListener(AiPPTTopicClickListener(this, 1))

        binding.language.setOnClickListener(AiPPTTopicClickListener(this, 2))
    }


    private fun setListener() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed and the
        // binding is null.
        aiPPTViewModel.languageLiveData.observe(viewLifecycleOwner) {
            binding.languageText.text = it.toLanguage()
        }

        aiPPTViewModel.defOutlines.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        adapter.setListener(object : DefOutlineAdapter.Listener {
            // Choosing a suggestion also empties the outline, so an outline built for a previous
            // topic is not reused.
            override fun onItemClick(theme: DefaultOutlineBean) {
                binding.input.setText(theme.title)
                aiPPTViewModel.themeLiveData.value = theme.title
                aiPPTViewModel.outlineLiveData.value = arrayListOf()
            }
        })

        // 输入框监听器
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // An empty field dims the button and blocks clicks; whitespace-only text still enables
            // it, and onGenerateClick rejects that case.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    binding.generateOutline.alpha = 0.3f
                    binding.generateOutline.isClickable = false
                } else {
                    binding.generateOutline.alpha = 1.0f
                    binding.generateOutline.isClickable = true
                }
            }
        })
    }

    private fun toOutlineFragment() {
        // 先检查是否有权限获取大纲
        viewLifecycleOwner.lifecycleScope.launch {
            // Navigation happens only when canUse returns true; otherwise the user stays on this
            // screen.
            if (AppMgr.canUse(
                    childFragmentManager,
                    FuncFlow.aiCreateOutline,
                    aiPPTViewModel.mainEvent
                )
            ) {
                val action = R.id.toAiPPTOutlineFragment
                navController.navigate(action)
            }
        }
    }


    private var _binding: FragmentAiPptTopicBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAiPptTopicBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views; the binding getter throws if used after this point.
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
        fun onBackClick(fragment: AiPPTTopicFragment, view: View): Unit = with(fragment) {
            // popBackStack returns false when there is nothing to pop, in which case the whole
            // activity is closed instead.
            if (!navController.popBackStack()) {
                requireActivity().finish()
            }
        }

        @JvmStatic
        fun onGenerateClick(fragment: AiPPTTopicFragment, view: View): Unit = with(fragment) {
            val topic = binding.input.text.toString()
            // Input such as "   " trims to empty, so a tip is shown and nothing is saved or
            // opened.
            if (topic.isEmpty() || topic.trim().isEmpty()) {
                Tips.tip(string.msg_please_input)
                return@with
            }

            // The outline is cleared only when the topic changed; pressing again with the same
            // text keeps the existing outline.
            if (aiPPTViewModel.themeLiveData.value != topic) {
                aiPPTViewModel.themeLiveData.value = topic
                aiPPTViewModel.outlineLiveData.value = arrayListOf()
            }

            toOutlineFragment()
        }

        @JvmStatic
        fun onLanguageClick(fragment: AiPPTTopicFragment, view: View): Unit = with(fragment) {
            // Shown through childFragmentManager, so the dialog is tied to this fragment rather
            // than the activity.
            LanguageDialog.newInstance().show(childFragmentManager)
        }
    }
}
