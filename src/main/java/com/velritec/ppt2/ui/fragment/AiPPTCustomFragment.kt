/*
 * Collects the input for an AI presentation outline: typed text, an optional file of up to 10 MB
 * and, for one API type, a language, then opens the outline screen. All of this lives in an
 * activity-scoped AiPPTViewModel, so the values survive the move to the outline screen and back.
 * Each button is wired through AiPPTCustomClickListener with this fragment and an integer code.
 * The click handlers are static companion functions that act on the fragment passed in. LiveData
 * observers redraw the file row and the language label whenever the view model changes.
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
import app.ui.handlers.AiPPTCustomClickListener
import com.drake.softinput.setWindowSoftInput
import com.velritec.ppt2.R
import com.velritec.ppt2.data.FuncFlow
import com.velritec.ppt2.data.model.AiPPTViewModel
import com.velritec.ppt2.databinding.FragmentAiPptCustomBinding
import com.velritec.ppt2.mgr.AppMgr
import com.velritec.ppt2.ui.dialog.LanguageDialog
import com.velritec.ppt2.utils.show
import com.velritec.ppt2.utils.toLanguage
import com.priratra.globallibs.base.BaseFragment
import com.priratra.globallibs.ui.dialog.Tips
import kotlinx.coroutines.launch

class AiPPTCustomFragment : BaseFragment() {

    private var _binding: FragmentAiPptCustomBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the non-null
     * assertion throws.
     */
    private val binding get() = _binding!!

    lateinit var aiPPTViewModel: AiPPTViewModel
    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAiPptCustomBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A fragment on the back stack outlives its view, so keeping the binding would hold on to
        // destroyed views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run first, because initView, setListener and the handlers all read the
        // lateinit aiPPTViewModel. Calling them before it throws
        // UninitializedPropertyAccessException.
        initData()
        initView()
        setClick()
        setListener()
    }

    private fun initData() {
        // Scoped to the activity rather than the fragment, so text, file and outline are shared
        // with the outline screen and kept when returning to this one.
        aiPPTViewModel = ViewModelProvider(requireActivity()).get(AiPPTViewModel::class.java)
        aiPPTViewModel.mainEvent = "AI-自定义创建"
    }

    private fun initView() {
        initStatusBar(true, binding.statusBar)
        navController = NavHostFragment.findNavController(this)

        // Restores the last submitted text when the view is recreated, for example after coming
        // back from the outline screen.
        if (aiPPTViewModel.textLiveData.value != null) {
            binding.input.setText(aiPPTViewModel.textLiveData.value)
        }

        // Compares strings, so only the exact value "0" shows the language chooser. Any other
        // value, including null, hides it.
        if (aiPPTViewModel.apiType == "0") {
            binding.language.visibility = View.VISIBLE
        } else {
            binding.language.visibility = View.GONE
        }
    }

    private fun setClick() {
        binding.back.setOnClickListener(AiPPTCustomClickListener(this, 0))

        // 上传
        binding.upload.setOnClickListener(AiPPTCustomClickListener(this, 1))

        // 删除
        binding.deleteFile.setOnClickListener(AiPPTCustomClickListener(this, 3))

        // 生成大纲
        binding.generateOutline.setOnClickListener(AiPPTCustomClickListener(this, 4))

        binding.clear.setOnClickListener(AiPPTCustomClickListener(this, 2))

        // 选择语言
        binding.language.setOnClickListener(AiPPTCustomClickListener(this, 5))
    }

    private fun setListener() {

        // Keeps the input field above the soft keyboard by padding the window.
        setWindowSoftInput(float = binding.input, setPadding = true)
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current length against 8000, so 120 typed characters show "120/8000"
                // and null shows "0/8000". This only displays the count and does not limit input.
                binding.inputQuantity.text = "${s?.length ?: 0}/8000"
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // 监听选择的文件
        aiPPTViewModel.fileInfoLiveData.observe(viewLifecycleOwner) {
            // A null file means nothing is attached: the delete button is hidden and the row shows
            // the upload label and a 10 MB hint.
            if (it == null) {
                binding.deleteFile.visibility = View.GONE
                binding.upload.setText(com.priratra.langlibs.R.string.btn_upload)
                binding.fileNmae.text = getString(
                    com.priratra.langlibs.R.string.lb_optional_s_mb,
                    "10"
                )
            } else {
                binding.deleteFile.visibility = View.VISIBLE
                binding.upload.setText(com.priratra.langlibs.R.string.btn_re_upload)
                binding.fileNmae.text = it.fullName
            }
        }

        // 监听语言
        aiPPTViewModel.languageLiveData.observe(viewLifecycleOwner) {
            binding.languageText.text = it!!.toLanguage()
        }
    }

    companion object {
        @JvmStatic
        fun onBackClick(fragment: AiPPTCustomFragment, view: View): Unit = with(fragment) {
            // popBackStack returns false when there is nothing to pop, as at the start
            // destination, so the activity is closed instead.
            if (!navController.popBackStack()) {
                requireActivity().finish()
            }
        }

        @JvmStatic
        fun onUploadClick(fragment: AiPPTCustomFragment, view: View): Unit = with(fragment) {
            // Tied to the view lifecycle, so the picker coroutine is cancelled if the view is
            // destroyed while it waits.
            viewLifecycleOwner.lifecycleScope.launch {
                val list = AppMgr.filePicker(
                    requireActivity(),
                    1,
                    intArrayOf(1),
                    true,
                )

                // An empty result, as when the picker is dismissed, leaves the current file and
                // outline unchanged.
                val fileInfo = list.firstOrNull() ?: return@launch

                // Files larger than 10 × 1048576 bytes are rejected.
                if (fileInfo.fileSize > 10 * 1024 * 1024) {
                    Tips.tip(getString(com.priratra.langlibs.R.string.lb_filesize_maxlimit, "10"))
                    return@launch
                }

                // A new source file makes any earlier outline stale, so the outline is cleared and
                // will be generated again.
                aiPPTViewModel.fileInfoLiveData.value = fileInfo
                aiPPTViewModel.outlineLiveData.value =
                    null
            }

        }

        @JvmStatic
        fun onDeleteFileClick(fragment: AiPPTCustomFragment, view: View): Unit = with(fragment) {
            // Setting null drives the file observer back to its empty state and drops the outline
            // built from the removed file.
            aiPPTViewModel.fileInfoLiveData.value = null
            aiPPTViewModel.outlineLiveData.value = null
        }

        @JvmStatic
        fun onGenerateOutlineClick(fragment: AiPPTCustomFragment, view: View): Unit = with(fragment) {
            val text = binding.input.text.toString()
            // Rejects whitespace-only input as well, since "   " is empty after trim.
            if (text.isEmpty() || text.trim().isEmpty()) {
                Tips.tip(com.priratra.langlibs.R.string.msg_please_input)
                return@with
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // If AppMgr.canUse returns false, nothing is saved and the screen does not
                // navigate.
                if (!AppMgr.canUse(
                        childFragmentManager,
                        FuncFlow.aiCreateOutline,
                        aiPPTViewModel.mainEvent,
                    )
                ) {
                    return@launch
                }

                // The outline is cleared only when the text differs from the saved text, so
                // resubmitting unchanged text keeps any existing outline.
                if (aiPPTViewModel.textLiveData.value != text) {
                    aiPPTViewModel.textLiveData.value = text
                    aiPPTViewModel.outlineLiveData.value = null
                }

                navController.navigate(R.id.toAiPPTOutlineFragment)
            }
        }

        @JvmStatic
        fun onClearInputClick(fragment: AiPPTCustomFragment, view: View): Unit = with(fragment) {
            // Goes through the TextWatcher, so the counter also resets to "0/8000".
            binding.input.setText("")
        }

        @JvmStatic
        fun showLanguageDialog(fragment: AiPPTCustomFragment, view: View): Unit = with(fragment) {
            val dialog = LanguageDialog.newInstance()
            // Shown with childFragmentManager, so the dialog is attached to this fragment rather
            // than to the activity.
            dialog.show(childFragmentManager)
        }
    }

}
