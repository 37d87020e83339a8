/*
 * Lets the user pick a language from a snapping vertical picker and writes the choice into the
 * activity-scoped AiPPTViewModel. onViewCreated runs initData before initView, because initView
 * reads the view model's languageList and current languageLiveData value to fill the adapter and
 * scroll to the current choice. On finish, the item under the LinearSnapHelper's snap view is
 * looked up and posted to languageLiveData. Cancel dismisses without changing it.
 */
package com.velritec.ppt2.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearSnapHelper
import com.velritec.ppt2.data.model.AiPPTViewModel
import com.velritec.ppt2.databinding.DialogLanguageBinding
import com.velritec.ppt2.ui.adapter.LanguageAdapter
import dialog.LanguageDialogClickListener

class LanguageDialog : BaseBottomDialogFragment() {
    private lateinit var aiPPTViewModel: AiPPTViewModel
    private lateinit var adapter: LanguageAdapter
    private lateinit var linearSnapHelper: LinearSnapHelper

    private var _binding: DialogLanguageBinding? = null
    private val binding get() = _binding!!

    companion object {
        @JvmStatic
        fun onCancelClick(dialog: LanguageDialog, v: View) = with(dialog) {
            // Dismissing with state loss allowed avoids an exception if the click arrives after
            // the host's state has been saved.
            dismissAllowingStateLoss()
        }

        @JvmStatic
        fun onFinishClick(dialog: LanguageDialog, v: View) = with(dialog) {
            // Setting value directly requires the main thread, which click handling runs on;
            // observers of the shared view model see the new language.
            aiPPTViewModel.languageLiveData.value = getSelectedItem()
            dismissAllowingStateLoss()
        }

        fun newInstance() = LanguageDialog().apply {
            arguments = Bundle()
        }
    }

    /**
     * Get the selected language.
     */
    private fun getSelectedItem(): String {
        // Falls back to position 0, the first language, when there is no layout manager or no
        // snapped view.
        var position = 0
        // Get the picker's layout manager.
        val layoutManager = binding.picker.layoutManager
        if (layoutManager != null) {
            // Get SnapView (that is, the center view).
            val snapView = linearSnapHelper.findSnapView(layoutManager)
            if (snapView != null) {
                position = layoutManager.getPosition(snapView)
            }
        }
        // Adapter positions match languageList indices because the adapter was given that same
        // list; a snap view at position 3 yields languageList[3].
        return aiPPTViewModel.languageList[position]
    }

    private fun initData() {
        // Scoped to the activity, so the dialog shares one view model instance with the activity
        // and its other fragments.
        aiPPTViewModel = ViewModelProvider(requireActivity())[AiPPTViewModel::class.java]
    }

    private fun initView() {
        binding.picker.apply {
            itemAnimator = null
        }
        adapter = LanguageAdapter()
        linearSnapHelper = LinearSnapHelper()
        binding.picker.adapter = adapter
        linearSnapHelper.attachToRecyclerView(binding.picker)
        adapter.submitList(aiPPTViewModel.languageList)
        // Set the initial selected language.
        val n = aiPPTViewModel.languageList.indexOf(aiPPTViewModel.languageLiveData.value)
        if (n != -1) {
            binding.picker.scrollToPosition(n)
        }
    }

    private fun setClick() {
        binding.cancel.setOnClickListener(LanguageDialogClickListener(this, 0))
        binding.finish.setOnClickListener(LanguageDialogClickListener(this, 1))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogLanguageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        setClick()
    }
}
