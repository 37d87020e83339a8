/*
 * Builds the home screen: a grid of recommended templates plus buttons that start decks (blank,
 * imported, from a template, AI) and that convert, print or export a picked file. onViewCreated
 * runs initData, initView, setClick and setListener in that order. The template list arrives
 * asynchronously from OfficeMgr and is posted into hotTemplates, whose observer fills the BRV
 * adapter. Most actions end in the host's DocMenuListener or the NavController, and the file
 * actions share one pattern: pick one file, upload it, then pass the URL or local path on.
 */
package com.velritec.ppt2.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ui.handlers.HomeClickListener
import com.bumptech.glide.Glide
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.velritec.ppt2.R
import com.velritec.ppt2.data.Constants
import com.velritec.ppt2.data.FuncFlow
import com.velritec.ppt2.databinding.FragmentHomeBinding
import com.velritec.ppt2.databinding.ItemTemplateBinding
import com.velritec.ppt2.listener.DocMenuListener
import com.velritec.ppt2.mgr.AppMgr
import com.velritec.ppt2.mgr.AppNav
import com.velritec.ppt2.ui.dialog.ProgressDialog
import com.velritec.ppt2.utils.FileUtils
import com.velritec.ppt2.utils.StringUtils
import com.velritec.ppt2.utils.setOnClickListener
import com.priratra.globallibs.AppInfo
import com.priratra.globallibs.base.BaseFragment
import com.priratra.globallibs.business.OfficeMgr
import com.priratra.globallibs.entity.TemplateItemEntity
import com.priratra.globallibs.listener.IExecListener
import com.priratra.globallibs.listener.IGetDataListener
import com.priratra.globallibs.ui.dialog.DialogAlert
import com.priratra.tools.DocConverter
import com.welbelio.ktlibs.utils.ViewUtils
import kotlinx.coroutines.launch

class HomeFragment : BaseFragment() {
    private var _binding: FragmentHomeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException because _binding is null there.
     */
    private val binding get() = _binding!!

    /**
     * Filled in onCreate from the host context; when the host does not implement DocMenuListener
     * it stays null, and every ?. call below then does nothing.
     */
    var docMenuListener: DocMenuListener? = null
    private lateinit var navController: NavController
    /**
     * Feeds the grid; postValue lets the load callback deliver from any thread, and the LiveData
     * keeps the last list for the observer.
     */
    private val hotTemplates = MutableLiveData<List<TemplateItemEntity>>()

    private fun initData() {
        // Must be assigned before any click handler or companion function calls navigate, which is
        // why initData runs first in onViewCreated.
        navController = NavHostFragment.findNavController(this)

        OfficeMgr.getInstance().loadTplRecommend(2, object : IGetDataListener<Any> {
            override fun onSuccess(data: Any?) {
                // Reads the cached recommendation from the manager after the load signals success,
                // rather than using the callback's data argument.
                TemplateItemEntity.getList(OfficeMgr.getInstance().getRecommend(2)).let {
                    hotTemplates.postValue(it)
                }
            }

            // A failed load posts nothing, so the grid keeps whatever models it already had, or
            // stays empty.
            override fun onFailure(reasonObj: Any) {
            }
        })
    }

    private fun initView() {
        initStatusBar(true, binding.statusBar)
        binding.appName.text = AppInfo.appName

        // The span count comes from ViewUtils for the value 165; setup creates the bindingAdapter
        // that setClick and setListener read later.
        binding.templateList.grid(spanCount = ViewUtils.getSpanCount(165))
            .setup {
                addType<TemplateItemEntity>(R.layout.item_template)

                onBind {
                    val model = getModel<TemplateItemEntity>(layoutPosition)
                    // Binds the item view once per holder and caches the binding in viewBinding,
                    // so recycled holders reuse it instead of binding again.
                    val binding = if (null == viewBinding) {
                        ItemTemplateBinding.bind(itemView).apply {
                            viewBinding = this
                        }
                    } else {
                        viewBinding as ItemTemplateBinding
                    }

                    Glide.with(context)
                        .load(model.thumb_url)
                        .into(binding.image)
                    binding.name.text = model.title
                }
            }
    }


    private fun setClick() {
        binding.vip.setOnClickListener(FuncFlow.homeVip) {
            AppNav.toVip(childFragmentManager, true)
        }

        binding.emptyCreate.root.setOnClickListener(FuncFlow.newPPT) {
            val title = StringUtils.getJobTitle(com.priratra.langlibs.R.string.lb_new_ppt)
            AppNav.toEdit(requireActivity(), -1, title, Constants.newPpt)
        }

        binding.importPPT.root.setOnClickListener(FuncFlow.importPPT) {
            val id = AppMgr.importJob(requireActivity())
            // Only a positive job id counts as a successful import; other values skip the editor.
            if (id > 0) {
                val job = AppMgr.getJob(id)
                val local = AppMgr.toJobItem(job)

                // Even after a successful import, the editor opens only if canUse allows the
                // importEdit function.
                if (AppMgr.canUse(childFragmentManager, FuncFlow.importEdit)) {
                    docMenuListener?.edit(local)
                    navController.navigate(R.id.to_documentFragment)
                }
            }
        }

        binding.templateCreate.root.setOnClickListener(HomeClickListener(this, 0))

        binding.aiCreate.root.setOnClickListener(HomeClickListener(this, 1))

        binding.ppt2pdf.setOnClickListener(FuncFlow.pptToPDF) {
            val list = AppMgr.filePicker(requireActivity(), 1, intArrayOf(3))
            // A cancelled picker yields an empty list, and the handler returns before any loading
            // UI is shown.
            val info = list.firstOrNull() ?: return@setOnClickListener

            // The finally block hides the loading indicator even if the upload throws; the
            // exception itself still leaves the handler.
            try {
                showLoading()
                val url = FileUtils.uploadFile(info.fileUri)
                docMenuListener?.toPdf(url)
            } finally {
                hideLoading()
            }
        }

        binding.pdf2ppt.setOnClickListener(FuncFlow.pdfToPPT) {
            val list = AppMgr.filePicker(requireActivity(), 1, intArrayOf(4))
            val info = list.firstOrNull() ?: return@setOnClickListener

            try {
                showLoading()
                val url = FileUtils.uploadFile(info.fileUri)
                docMenuListener?.toPPT(url)
            } finally {
                hideLoading()
            }
        }

        binding.pptPrinting.setOnClickListener(FuncFlow.pptPrint) {
            val list = AppMgr.filePicker(requireActivity(), 1, intArrayOf(3))
            val info = list.firstOrNull() ?: return@setOnClickListener

            try {
                // Uses the activity-level ProgressDialog, not showLoading, around the three-step
                // upload, convert and download chain.
                ProgressDialog.show(requireActivity())
                val url = FileUtils.uploadFile(info.fileUri)

                //转换PDF
                val ext = FileUtils.getUrlExt(url)
                // The server-side conversion takes the uploaded URL and its extension and returns
                // a new URL, which is downloaded to the cache so pdfPrint receives a local path.
                val newUrl = AppMgr.taskDoc2Pdf(url, ext)
                val localPath = FileUtils.downloadToCache(newUrl)

                docMenuListener?.pdfPrint(localPath)
            } finally {
                ProgressDialog.hide()
            }
        }

        binding.ppt2image.setOnClickListener(FuncFlow.pptToImage) {
            val list = AppMgr.filePicker(requireActivity(), 1, intArrayOf(3))
            val info = list.firstOrNull() ?: return@setOnClickListener

            try {
                showLoading()
                // DocConverter reads the activity from this shared static field, so it is set
                // before doc2img2Album starts.
                DocConverter.currentActivity = requireActivity()

                DocConverter.doc2img2Album(info, null, null, object : IExecListener<Boolean> {
                    override fun onSuccess(data: Boolean?) {
                        DialogAlert.warn(
                            activity,
                            com.priratra.langlibs.R.string.msg_save_to_album
                        )
                    }

                    override fun onFailure(errorObj: Any?) {
                        DialogAlert.error(activity, errorObj)
                    }
                })
            } finally {
                hideLoading()
            }
        }

        binding.templateList.bindingAdapter.onClick(R.id.item)  {
            // Runs in the view lifecycle scope, so the work is cancelled if the view is destroyed
            // before it finishes.
            viewLifecycleOwner.lifecycleScope.launch {
                if (AppMgr.canUse(childFragmentManager, FuncFlow.editTemplate)) {
                    val model = getModel<TemplateItemEntity>()
                    // Opens the template's file in the editor with -1 as the first argument, the
                    // same value toEdit gets for a new deck.
                    docMenuListener?.edit(-1, model.title, model.file_url)
                }
            }
        }
    }

    private fun setListener() {
        // Bound to viewLifecycleOwner, so each recreated view gets a fresh observer and the latest
        // list at once.
        hotTemplates.observe(viewLifecycleOwner)
        {
            binding.templateList.bindingAdapter.models = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A context that does not implement DocMenuListener yields null rather than a cast
        // exception.
        docMenuListener = context as? DocMenuListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setClick and setListener read the adapter created in initView, and the handlers need
        // navController from initData, so this order matters.
        initData()
        initView()
        setClick()
        setListener()
    }

    companion object {
        @JvmStatic
        fun onTemplateCreateClick(fragment: HomeFragment, view: View): Unit = with(fragment) {
            navController.navigate(R.id.to_templateFragment)
        }

        @JvmStatic
        fun onAiCreateClick(fragment: HomeFragment, view: View): Unit = with(fragment) {
            docMenuListener?.toAiCreate()
        }
    }
}
