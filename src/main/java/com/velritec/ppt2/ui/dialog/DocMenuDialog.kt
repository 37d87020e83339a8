/*
 * Shows a bottom sheet of actions for one JobItem. It hides the actions that do not fit the type
 * of the item's first result file, then forwards the chosen action to a DocMenuListener and
 * closes. newInstance serializes the item to JSON in the arguments, and onCreate reads it back.
 * onAttach takes the listener from the parent fragment, or else from the host context. Once the
 * view exists, initView adjusts visibility and setClick wires each button; both read binding, so
 * they only work between onCreateView and onDestroyView.
 */
package com.velritec.ppt2.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.MultiClickListener
import com.google.gson.Gson
import com.velritec.ppt2.data.FuncFlow
import com.velritec.ppt2.data.bean.JobItem
import com.velritec.ppt2.databinding.DialogDocMenuBinding
import com.velritec.ppt2.listener.DocMenuListener
import com.velritec.ppt2.utils.FileUtils
import com.velritec.ppt2.utils.close
import com.velritec.ppt2.utils.setOnClickListener
import com.priratra.globallibs.R
import com.priratra.globallibs.constant.FileMIME

class DocMenuDialog : BaseBottomDialogFragment() {
    private var _binding: DialogDocMenuBinding? = null
    /**
     * Valid only while the view exists; reading it after onDestroyView throws because _binding is
     * then null.
     */
    private val binding get() = _binding!!
    /**
     * Null when no itemJson argument was given; then no buttons are hidden and every action click
     * does nothing.
     */
    private var item: JobItem? = null
    /**
     * Null when neither the parent fragment nor the context implements DocMenuListener; clicks
     * then only call close().
     */
    private var docMenuListener: DocMenuListener? = null

    private fun initView() {
        item?.let { jobItem ->
            val ext = FileUtils.getUrlExt(jobItem.resultUrlList.first())
            val isPPT = FileMIME.PPTX_EXT.contains(ext)|| FileMIME.WORD_EXT.contains(ext)||FileMIME.XLSX_EXT.contains(ext)
            val isPdf = FileMIME.PDF_EXT.contains(ext)
            val isImg = FileMIME.IMG_EXT.contains(ext)
            // Branches are tested in order, so an extension found in more than one list takes the
            // first match; an extension in none leaves every button visible.
            if (isPPT) {
                binding.view.visibility = View.GONE
                binding.toPPT.visibility = View.GONE
            } else if (isPdf) {
                binding.edit.visibility = View.GONE
                binding.toPdf.visibility = View.GONE
                binding.copy.visibility = View.GONE
            }else if (isImg) {
                binding.edit.visibility = View.GONE
                binding.toPdf.visibility = View.GONE
                binding.toPPT.visibility = View.GONE
                binding.copy.visibility = View.GONE
            }
        }
    }

    private fun setClick() {
        binding.close.setOnClickListener(MultiClickListener(this, 13))
        // Each handler acts only when item is set. It passes the item to the listener, or for the
        // two conversions its first result URL, and then calls close().
        binding.view.setOnClickListener(FuncFlow.view) {
            item?.let {
                docMenuListener?.view(it)
                close()
            }
        }
        binding.edit.setOnClickListener(FuncFlow.edit) {
            item?.let {
                docMenuListener?.edit(it)
                close()
            }
        }
        binding.rename.setOnClickListener(FuncFlow.rename) {
            item?.let {
                docMenuListener?.rename(it)
                close()
            }
        }
        binding.share.setOnClickListener(FuncFlow.share) {
            item?.let {
                docMenuListener?.share(it)
                close()
            }
        }
        binding.toPdf.setOnClickListener(FuncFlow.pptToPDF) {
            item?.let {
                docMenuListener?.toPdf(it.resultUrlList.first())
                close()
            }
        }
        binding.toPPT.setOnClickListener(FuncFlow.pdfToPPT) {
            item?.let {
                docMenuListener?.toPPT(it.resultUrlList.first())
                close()
            }
        }
        binding.download.setOnClickListener(FuncFlow.download) {
            item?.let {
                docMenuListener?.download(it)
                close()
            }
        }
        binding.copy.setOnClickListener(FuncFlow.copy) {
            item?.let {
                docMenuListener?.copy(it)
                close()
            }
        }
        binding.delete.setOnClickListener(FuncFlow.delete) {
            item?.let {
                docMenuListener?.delete(it)
                close()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is preferred, so a dialog shown from a fragment reports there;
        // otherwise the host context is tried, and the field stays null if it does not implement
        // the interface.
        docMenuListener = if(parentFragment is DocMenuListener) {
            parentFragment as DocMenuListener
        } else {
            context as? DocMenuListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Reads back the JSON written by newInstance; fragment arguments survive recreation, so
        // the item is rebuilt each time onCreate runs.
        arguments?.getString("itemJson")?.let {
            item = Gson().fromJson(it, JobItem::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogDocMenuBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view hierarchy is not held by the fragment.
        _binding = null

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after inflation, when binding is non-null; item was already restored in onCreate.
        initView()
        setClick()
    }

    companion object {
        @JvmStatic
        fun closeOnClick(dialog: DocMenuDialog, view: View) {
            dialog.close()
        }

        fun newInstance(item: JobItem): DocMenuDialog {
            val fragment = DocMenuDialog()
            val args = Bundle()
            // The item travels as a JSON string under the itemJson key, which is the key onCreate
            // reads.
            val itemJson = Gson().toJson(item)
            args.putString("itemJson", itemJson)
            fragment.arguments = args
            return fragment
        }
    }
}
