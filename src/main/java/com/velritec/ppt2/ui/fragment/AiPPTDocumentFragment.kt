/*
 * A screen where the user picks one document, sees its name, size and type icon, and moves on to
 * outline generation. The selected file, outline and language live in an activity-scoped
 * AiPPTViewModel, so this state stays in place after navigating to the outline screen.
 * onViewCreated runs initData, initView, setClick and setListener in that order. Taps go through
 * AiPPTDocumentClickListener objects, which are handed this fragment and an index. A successful
 * upload writes the file into LiveData, and the observer switches the layout between its empty and
 * selected states.
 */
package com.velritec.ppt2.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import app.ui.handlers.AiPPTDocumentClickListener
import androidx.navigation.fragment.NavHostFragment
import com.velritec.ppt2.R
import com.velritec.ppt2.data.FuncFlow
import com.velritec.ppt2.data.model.AiPPTViewModel
import com.velritec.ppt2.databinding.FragmentAiPptDocumentBinding
import com.velritec.ppt2.mgr.AppMgr
import com.velritec.ppt2.ui.dialog.LanguageDialog
import com.velritec.ppt2.utils.show
import com.velritec.ppt2.utils.toFileSize
import com.velritec.ppt2.utils.toLanguage
import com.priratra.globallibs.base.BaseFragment
import com.priratra.globallibs.constant.FileMIME
import com.priratra.globallibs.file.FileInfo
import com.priratra.globallibs.ui.dialog.Tips
import kotlinx.coroutines.launch

class AiPPTDocumentFragment : BaseFragment() {
    private var _binding: FragmentAiPptDocumentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it is only usable while the
     * view exists.
     */
    private val binding get() = _binding!!

    private lateinit var navController: NavController
    lateinit var aiPPTViewModel: AiPPTViewModel

    private fun initData() {
        // Scoped to the activity, so other fragments in the same activity get the same instance
        // and see the file set here.
        aiPPTViewModel = ViewModelProvider(requireActivity())[AiPPTViewModel::class.java]
        // Passed later to AppMgr.canUse when outline generation is requested.
        aiPPTViewModel.mainEvent = "AI-文档创建"
    }

    private fun initView() {
        initStatusBar(true, binding.statusBar)
        navController = NavHostFragment.findNavController(this)

        // The language picker is only offered for API type "0"
        if (aiPPTViewModel.apiType == "0") {
            binding.language.visibility = View.VISIBLE
        } else {
            binding.language.visibility = View.GONE
        }
    }

    private fun setClick() {
        // Which public on...Click method each index reaches is decided inside
        // AiPPTDocumentClickListener.
        binding.back.setOnClickListener(AiPPTDocumentClickListener(this, 0))
        binding.select.setOnClickListener(AiPPTDocumentClickListener(this, 1))
        binding.reupload.setOnClickListener(AiPPTDocumentClickListener(this, 2))
        binding.generateOutline.setOnClickListener(AiPPTDocumentClickListener(this, 3))
        binding.language.setOnClickListener(AiPPTDocumentClickListener(this, 4))
    }

    fun onBackClick(v: View) {
        // popBackStack returns false when there is nothing to pop, for example at the start
        // destination, and the activity is then finished.
        if (!navController.popBackStack()) requireActivity().finish()
    }

    fun onSelectClick(v: View) {
        // uploadFile suspends, so it runs on the view's lifecycle scope and is cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            uploadFile()
        }
    }

    fun onReuploadClick(v: View) {
        viewLifecycleOwner.lifecycleScope.launch {
            uploadFile()
        }
    }

    fun onGenerateOutlineClick(v: View) {
        if (aiPPTViewModel.fileInfoLiveData.value == null) {
            Tips.tip(com.priratra.langlibs.R.string.lb_select_file)
            return
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // When canUse returns false, the coroutine ends without navigating.
            if (!AppMgr.canUse(childFragmentManager, FuncFlow.aiCreateOutline, aiPPTViewModel.mainEvent)) return@launch
            navController.navigate(R.id.toAiPPTOutlineFragment)
        }
    }

    fun onLanguageClick(v: View) {
        val dialog = LanguageDialog.newInstance()
        dialog.show(childFragmentManager)
    }

    private fun setListener() {
        // A null file shows the empty-state views and the select button. A non-null file hides
        // them and fills in the name, size and icon.
        aiPPTViewModel.fileInfoLiveData.observe(viewLifecycleOwner) { fileInfo: FileInfo? ->
            if (fileInfo == null) {
                binding.docInfo.visibility = View.GONE
                binding.operationBar.visibility = View.GONE
                binding.unselectedImage.visibility = View.VISIBLE
                binding.unselectedText.visibility = View.VISIBLE
                binding.select.visibility = View.VISIBLE
            } else {
                binding.docInfo.visibility = View.VISIBLE
                binding.operationBar.visibility = View.VISIBLE
                binding.unselectedImage.visibility = View.GONE
                binding.unselectedText.visibility = View.GONE
                binding.select.visibility = View.GONE
                binding.name.text = fileInfo.fullName
                binding.size.text = fileInfo.fileSize.toFileSize()
                // Any extension not found in the Word, PDF or text lists falls back to the Word
                // icon.
                val iconResId = when (fileInfo.fileExt) {
                    in FileMIME.WORD_EXT -> R.drawable.icon_word
                    in FileMIME.PDF_EXT -> R.drawable.icon_pdf
                    in FileMIME.TXT_EXT -> R.drawable.icon_txt
                    else -> R.drawable.icon_word
                }
                binding.icon.setImageResource(iconResId)
            }
        }

        aiPPTViewModel.languageLiveData.observe(viewLifecycleOwner) { language ->
            binding.languageText.text = language!!.toLanguage()
        }
    }

    suspend fun uploadFile() {
        // Opens the picker and keeps only the first result. An empty result returns without
        // changing any state.
        val file = AppMgr.filePicker(
            requireActivity(), 1, intArrayOf(1), true
        ).firstOrNull() ?: return
        // Files larger than 10 MB are rejected
        if (file.fileSize > 10L * 1024L * 1024L) {
            // The limit is 10,485,760 bytes. A file of exactly that size passes, since the check
            // is strictly greater-than.
            Tips.tip(getString(com.priratra.langlibs.R.string.lb_filesize_maxlimit, "10"))
            return
        }
        aiPPTViewModel.fileInfoLiveData.value = file
        // Any outline made from the previously selected file is cleared whenever a new file is
        // accepted.
        aiPPTViewModel.outlineLiveData.value = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {}
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAiPptDocumentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after its view is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run first, because initView and setListener read aiPPTViewModel, which is
        // lateinit.
        initData()
        initView()
        setClick()
        setListener()
    }

    companion object
}
