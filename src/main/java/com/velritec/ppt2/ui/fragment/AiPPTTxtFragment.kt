/*
 * Collects the source text for an AI-built presentation and hands it to the outline screen.
 * onViewCreated gets the activity-scoped AiPPTViewModel, restores any earlier text, wires the four
 * buttons and starts the listeners. The text and outline live in the shared view model so the
 * outline screen can read them. Changing the text clears the stored outline before moving on. The
 * binding exists only between onCreateView and onDestroyView.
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
import androidx.navigation.NavController
import app.ui.handlers.AiPPTTxtClickListener
import androidx.navigation.fragment.NavHostFragment
import com.drake.softinput.setWindowSoftInput
import com.velritec.ppt2.R
import com.velritec.ppt2.data.FuncFlow
import com.velritec.ppt2.data.model.AiPPTViewModel
import com.velritec.ppt2.databinding.FragmentAiPptTxtBinding
import com.velritec.ppt2.mgr.AppMgr
import com.velritec.ppt2.ui.dialog.LanguageDialog
import com.velritec.ppt2.utils.show
import com.velritec.ppt2.utils.toLanguage
import com.priratra.globallibs.base.BaseFragment
import com.priratra.globallibs.ui.dialog.Tips
import kotlinx.coroutines.launch

class AiPPTTxtFragment : BaseFragment() {
    private var _binding: FragmentAiPptTxtBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!
    lateinit var navController: NavController
    lateinit var aiPPTViewModel: AiPPTViewModel
    private fun initData() {
        // Scoping to the activity shares one view model instance with other fragments of the same
        // activity.
        aiPPTViewModel = ViewModelProvider(requireActivity())[AiPPTViewModel::class.java]
        aiPPTViewModel.mainEvent = "AI-文本创建"
    }

    private fun initView() {
        initStatusBar(true, binding.statusBar)
        navController = NavHostFragment.findNavController(this)
        // Restores text kept in the view model, for example after returning from the outline
        // screen.
        if (aiPPTViewModel.textLiveData.value != null) {
            binding.input.setText(aiPPTViewModel.textLiveData.value)
        }
        // The language picker is shown only when apiType is exactly "0". Any other value,
        // including null, hides it.
        if (aiPPTViewModel.apiType == "0") {
            binding.language.visibility = View.VISIBLE
        } else {
            binding.language.visibility = View.GONE
        }
    }

    private fun setClick() {
        binding.back.setOnClickListener(AiPPTTxtClickListener(this, 0))
        binding.generateOutline.setOnClickListener(AiPPTTxtClickListener(this, 1))
        binding.clear.setOnClickListener(AiPPTTxtClickListener(this, 2))
        binding.language.setOnClickListener(AiPPTTxtClickListener(this, 3))
    }

    fun onBackClick(view: View) {
        // popBackStack returns false when there is nothing to pop. The activity is then finished
        // so the back button still leaves the screen.
        if (!navController.popBackStack()) {
            requireActivity().finish()
        }
    }

    fun onGenerateOutlineClick(view: View) {
        val input = binding.input.text.toString()
        // Whitespace-only input is rejected too, because "   " trims to an empty string.
        if (input.isNullOrEmpty() || input.trim().isEmpty()) {
            Tips.tip(com.priratra.langlibs.R.string.msg_please_input)
            return
        }
        // The lifecycle scope cancels this work if the view is destroyed. Navigation happens only
        // when canUse returns true.
        viewLifecycleOwner.lifecycleScope.launch {
            if (AppMgr.canUse(
                    childFragmentManager,
                    FuncFlow.aiCreateOutline,
                    aiPPTViewModel.mainEvent
                )
            ) {
                // The outline is reset only when the text differs. Resubmitting the same text
                // keeps the outline already generated.
                if (aiPPTViewModel.textLiveData.value != input) {
                    aiPPTViewModel.textLiveData.value = input
                    aiPPTViewModel.outlineLiveData.value = null
                }
                navController.navigate(R.id.toAiPPTOutlineFragment)
            }
        }
    }

    fun onClearClick(view: View) {
        binding.input.setText("")
    }

    fun onLanguageClick(view: View) {
        LanguageDialog.newInstance().show(childFragmentManager)
    }

    private fun setListener() {
        setWindowSoftInput(float = binding.input, setPadding = true)
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current length against 8000, so 120 characters display as "120/8000".
                // This code does not enforce the limit itself.
                binding.inputQuantity.text = "${s?.length ?: 0}/8000"
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        aiPPTViewModel.languageLiveData.observe(viewLifecycleOwner) {
            // The !! throws if the language live data ever holds null.
            binding.languageText.text = it!!.toLanguage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAiPptTxtBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run first, because initView and setListener read aiPPTViewModel.
        initData()
        initView()
        setClick()
        setListener()
    }

    companion object

}
