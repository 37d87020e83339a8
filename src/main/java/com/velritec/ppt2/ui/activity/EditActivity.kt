/*
 * Hosts a document editor view for one file and turns its save callbacks into share, print or
 * plain-save actions. onCreate reads the job id, source url, name and editor url from the intent,
 * then resolves a missing editor url, records it in history, adds the view and initializes it with
 * a title built from the name and a query-parameter extension. Menu items set one of four flags
 * and ask the view to save. The view's onSaving callback reaches onEditorSave, which reads those
 * flags, syncs the file and job, and acts. Companion functions expose private members such as the
 * binding and database as static methods.
 */
package com.velritec.ppt2.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.editor.EditorDialogRunnable
import app.listener2.EditActivityRunnable
import com.velritec.ppt2.data.FuncFlow
import com.velritec.ppt2.data.model.AppModel
import com.velritec.ppt2.databinding.ActivityEditBinding
import com.velritec.ppt2.db.AppDataBase
import com.velritec.ppt2.db.entity.EditorHistory
import com.velritec.ppt2.mgr.AppMgr
import com.velritec.ppt2.mgr.AppNav
import com.velritec.ppt2.utils.FileUtils
import com.velritec.ppt2.utils.PdfUtils
import com.velritec.ppt2.utils.ToastUtils
import com.priratra.globallibs.AppStorage
import com.priratra.globallibs.AppUtil
import com.priratra.globallibs.base.BaseActivity
import com.priratra.globallibs.business.CommonMgr
import com.priratra.globallibs.doceditor.DocEditorBase
import com.priratra.globallibs.doceditor.DocEditorUtils
import com.priratra.globallibs.doceditor.IEditorListener
import com.priratra.globallibs.doceditor.wps.DocEditorWpsView
import com.priratra.globallibs.event.AppEvent
import com.priratra.globallibs.listener.IExecListener
import com.priratra.langlibs.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditActivity : BaseActivity() {

    private lateinit var binding: ActivityEditBinding
    private lateinit var appDataBase: AppDataBase
    /**
     * -1 means no job exists yet; the first allowed save creates one and stores its id here, so
     * later saves update that job instead of creating another.
     */
    private var jobId = -1
    private var fileUrl: String? = null
    /**
     * Used as given by the intent; when absent it is derived from fileUrl in initWebView.
     */
    private var editorUrl: String? = null
    /**
     * Falls back to a localized default name when the intent carries no "name" extra.
     */
    lateinit var fileName: String
    /**
     * onEditorSave tests these in the order share, PDF, image, print, so if several were set the
     * earliest wins; all four are cleared when each save coroutine completes.
     */
    var isShare = false
    var isSharePdf = false
    var isShareImage = false

    var isPrint = false
    /**
     * Assigned in initWebView, which onCreate runs before setListener; setListener and the
     * lifecycle overrides all require it to be set.
     */
    lateinit var webView: DocEditorBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initData must run first because initWebView reads editorUrl and fileName.
        initData()
        initWebView()
        setListener()
    }

    private fun initData() {
        appDataBase = AppDataBase.getInstance(applicationContext)
        jobId = intent.getIntExtra("jobId", -1)
        fileUrl = intent.getStringExtra("url")
        fileName = intent.getStringExtra("name")
            ?: getString(R.string.lb_new_word)
        editorUrl = intent.getStringExtra("editorUrl")
        initStatusBar(false, binding.statusBar)
    }

    private fun initWebView() {
        // The view type is picked before url resolution, so it sees only the intent's editorUrl,
        // which may still be null here.
        webView = DocEditorUtils.getDocEditorView(editorUrl)
        webView.setActivity(this)
        webView.useCustomSaving = true
        lifecycleScope.launch {
            if (editorUrl == null) {
                editorUrl = AppMgr.getEditorUrl(fileUrl)
            }

            // Runs when neither the intent nor the lookup yields a url; finishEditor's saveEditUrl
            // call then writes nothing because editorUrl is null.
            if (editorUrl == null) {
                ToastUtils.show(R.string.errcode_10008)
                finishEditor()
                return@launch
            }
            saveEditUrl()

            val fileSize = FileUtils.getFileSize(editorUrl!!)

            binding.root.addView(webView)

            AppStorage.putInt("edit_id", this@EditActivity.jobId)

            // WPS views take the extension from the "ext" parameter and other views from
            // "filetype"; for example, name "Report" with ext=docx gives title "Report.docx", and
            // with no parameter the title is just "Report".
            val fileSuffix: String?
            if (webView is DocEditorWpsView) {
                fileSuffix = Uri.parse(editorUrl).getQueryParameter("ext")
            } else {
                fileSuffix = Uri.parse(editorUrl).getQueryParameter("filetype")
            }
            val title =
                if (fileSuffix == null) fileName else fileName + '.' + fileSuffix

            //历史记录
            val inputUrl: String? = fileUrl
            // History is synced only when a source file url was supplied.
            if (!inputUrl.isNullOrEmpty()) {
                CommonMgr.getInstance()
                    .docHistorySync(title, fileUrl)
            }

            webView.init(editorUrl, title, null, fileSize.toInt())
        }
    }

    /**
     * Called both after init and on finish; the record is handed to a runnable on a new thread, so
     * the caller is not blocked by the write.
     */
    private fun saveEditUrl() {
        if (editorUrl != null) {
            val editor = EditorHistory(editorUrl!!, fileName, null)
            Thread(EditorDialogRunnable(10, this, editor)).start()
        }
    }

    /**
     * super is not called, so back does not finish the activity by itself; closing is left to the
     * editor view's exit handling.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        webView.exit()
    }

    private fun setListener() {
        webView.setListener(object : IEditorListener {
            override fun onInited() {
                runUI(EditActivityRunnable(this@EditActivity, 1))
            }

            override fun onSaving(
                saveurl: String,
                toastError: Boolean,
                afterSavedlistener: IExecListener<Any>
            ) {
                onEditorSave(
                    saveurl,
                    toastError,
                    afterSavedlistener
                )
            }

            override fun onEditorMenu(menuid: String?, `object`: Any?) {
                AppUtil.d("onEditorMenu = $menuid")
                // The "share", "print", "shareaspdf" and "shareasimg" items only set a flag and
                // trigger a save with an empty callback; the real work happens when the view later
                // calls onSaving.
                when (menuid) {
                    "share" -> {
                        this@EditActivity.isShare = true
                        webView.save { }
                    }

                    "print" -> {
                        this@EditActivity.isPrint = true
                        webView.save { }

                    }

                    "shareaspdf" -> {
                        this@EditActivity.isSharePdf = true
                        webView.save { }
                    }

                    "shareaspdf_direct", "shareasimg_direct" -> {
                        // the menu hands over an already exported file, so it is shared without saving first
                        if (`object` is String) {
                            // The loading indicator is shown only when both checks pass, but it is
                            // hidden on every completion, including failure or cancellation.
                            this@EditActivity.lifecycleScope.launch {
                                val func = if (menuid == "shareaspdf_direct") {
                                    FuncFlow.editorSharePDF
                                } else {
                                    FuncFlow.editorShareImage
                                }
                                val canUse = AppMgr.hasPermissions(this@EditActivity,func)
                                val canOpenPage =
                                    AppMgr.canUse(this@EditActivity.supportFragmentManager, func)

                                if (canUse && canOpenPage) {
                                    showLoading()

                                    AppMgr.share(this@EditActivity, `object`, fileName, 66003)
                                }
                            }.invokeOnCompletion {
                                hideLoading()
                            }
                        }

                    }

                    "shareasimg" -> {
                        this@EditActivity.isShareImage = true
                        webView.save { }
                    }

                }
            }

            override fun onEditorClose() {
                finishEditor()
            }

            override fun goRestoreScene() {
                AppNav.toHistory(this@EditActivity)
            }
        })
        // The observer is tied to this activity's lifecycle and pushes every VIP change to the
        // view.
        AppModel.isVip.observe(this) { vip ->
            webView.setVIP(vip!!)
        }
    }

    fun finishEditor() {
        saveEditUrl()
        runUI(EditActivityRunnable(this, 0))
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results so the editor view can handle pages or pickers it started.
        webView.onActivityResultAboveL(requestCode, resultCode, data)
    }

    fun onEditorSave(saveUrl: String,
                     toastError: Boolean,
                     afterSavedListener: IExecListener<Any>) {
        // The extension taken from the saved path is reused for syncing and every conversion
        // below.
        val fileInfo = FileUtils.getFileInfo(saveUrl)
        val ext = fileInfo.fileExt
        lifecycleScope.launch {
            val func =
            if (isShare) FuncFlow.editorShare
                else if (isSharePdf) FuncFlow.editorSharePDF
                else if (isShareImage) FuncFlow.editorShareImage
                else if (this@EditActivity.isPrint) FuncFlow.editPrint else FuncFlow.editSave
            val canUse = AppMgr.hasPermissions(this@EditActivity,func)
            val canOpenPage = AppMgr.canUse(this@EditActivity.supportFragmentManager, func)
            if (canUse && canOpenPage) {
                // The file sync runs on the IO dispatcher, and its returned url is what gets
                // attached to the job.
                val taskFileUrl = withContext(Dispatchers.IO) {
                    AppMgr.fileSync(saveUrl, ext)
                }

                // An existing job has its first task updated with the new file url; otherwise a
                // job is created and its id kept for later saves.
                if (jobId != -1) {
                    val serverJob = AppMgr.getJob(jobId)
                    val taskId = serverJob.tasks[0].id
                    AppMgr.updateJobTask(jobId, taskId, taskFileUrl)
                } else {
                    jobId = AppMgr.saveJob(fileName, taskFileUrl)
                }

                // Only the share and share-as-PDF branches reach the sharing code below; image,
                // print and plain save return early.
                val files: MutableList<String>
                if (isShare) {
                    files = mutableListOf(saveUrl)
                } else if (isSharePdf) {
                    files = mutableListOf(AppMgr.taskDoc2Pdf(saveUrl, ext))
                } else if (isShareImage) {
                    // The user picks a resolution in a dialog; every resulting page image is
                    // stored in Pictures as a jpg named after fileName.
                    val dpi = AppMgr.imageShareSelectDialog(this@EditActivity.supportFragmentManager)
                    val pics = AppMgr.taskDoc2Image(ext, saveUrl, dpi)
                    for (file in pics) {
                        FileUtils.downloadToPictures(file, fileName, "jpg")
                    }
                    AppMgr.tipDialog(
                        this@EditActivity,
                        getString(R.string.msg_save_to_album)
                    )
                    return@launch
                } else if (this@EditActivity.isPrint) {
                    // Printing converts to PDF and downloads it to the cache before handing it to
                    // the print helper.
                    val pdf = AppMgr.taskDoc2Pdf(saveUrl, ext)
                    val cachePdf = FileUtils.downloadToCache(pdf)
                    PdfUtils.print(this@EditActivity, cachePdf)
                    return@launch
                } else {
                    ToastUtils.show(R.string.lb_save_success)
                    AppEvent.getInstance().send(620001)
                    return@launch
                }

                // A single file is shared as it is; more than one would be zipped and shared as
                // one archive.
                if (files.size == 1) {
                    AppMgr.share(this@EditActivity, files.first(), fileName, 66003)
                } else {
                    val zip =
                        FileUtils.compressZip(files.toTypedArray())
                    AppMgr.shareFile(this@EditActivity, zip, 66003)
                }
            }
        }.invokeOnCompletion {
            // This runs whatever the outcome, including failed permission checks, so flags never
            // leak into the next save and the view's listener is always told the save finished.
            this@EditActivity.isShare = false
            this@EditActivity.isSharePdf = false
            this@EditActivity.isShareImage = false
            this@EditActivity.isPrint = false
            afterSavedListener.onSuccess(null)
        }
    }

    companion object {
        @JvmStatic
        fun runFinishEditor(activity: EditActivity) {
            // When the view reports the document as saved, navigation returns to the main screen;
            // otherwise the activity just closes.
            if (activity.webView.isSaved()) {
                AppNav.toMain(activity, true)
            } else {
                activity.finish()
            }
        }

        @JvmStatic
        fun runInitStatusBar(activity: EditActivity) {
            // Unlike the call in initData, this reapplies the status bar using the color the
            // editor view reports.
            activity.initStatusBar(
                false,
                activity.binding.statusBar,
                activity.webView.statusColor
            )
        }

        @JvmStatic
        fun insertEditorHistory(activity: EditActivity, editor: EditorHistory) {
            activity.appDataBase.editorDao().insertAll(editor)
        }
    }
}
