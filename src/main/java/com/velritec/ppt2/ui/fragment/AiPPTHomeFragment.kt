package com.velritec.ppt2.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import app.ui.handlers.AiPPTHomeClickListener
import androidx.navigation.fragment.NavHostFragment
import com.velritec.ppt2.R
import com.velritec.ppt2.databinding.FragmentAiPptHomeBinding
import com.priratra.globallibs.base.BaseFragment

/**
 * Start screen of AiPPTActivity: one card per way of creating a PPT with AI. Each card opens its
 * screen in the activity's navigation graph.
 */
class AiPPTHomeFragment : BaseFragment() {
    private var _binding: FragmentAiPptHomeBinding? = null
    private val binding get() = _binding!!
    private lateinit var navController: NavController

    private fun initView() {
        initStatusBar(true, binding.statusBar)
        navController = NavHostFragment.findNavController(this)
    }

    private fun setClick() {
        binding.customCreation.root.setOnClickListener(AiPPTHomeClickListener(this, 0))
        binding.topicCreation.root.setOnClickListener(AiPPTHomeClickListener(this, 1))
        binding.documentCreation.root.setOnClickListener(AiPPTHomeClickListener(this, 2))
        binding.txtCreation.root.setOnClickListener(AiPPTHomeClickListener(this, 3))
        binding.back.setOnClickListener(AiPPTHomeClickListener(this, 4))
    }

    fun onCreateClick(view: View) {
        navController.navigate(R.id.toAiPPTCustomFragment)
    }

    fun onTopicClick(view: View) {
        navController.navigate(R.id.toAiPPTTopicFragment)
    }

    fun onFileClick(view: View) {
        navController.navigate(R.id.toAiPPTDocumentFragment)
    }

    /**
     * Opens the screen that builds the outline from pasted text. The name is the router's
     * (AiPPTHomeClickListener): the hub has no history view and the graph no history screen, and
     * the text card is the one card its other handlers leave.
     */
    fun onHistoryClick(view: View) {
        navController.navigate(R.id.toAiPPTTxtFragment)
    }

    fun onBackClick(view: View) {
        // This is the first screen of the graph, so back leaves the activity.
        requireActivity().finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAiPptHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setClick()
    }
}
