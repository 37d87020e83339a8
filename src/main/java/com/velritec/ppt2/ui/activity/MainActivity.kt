/*
 * Hosts the app's main screen: a navigation host with four bottom tabs, startup checks, and the
 * handlers for document menu actions from DocMenuListener. onCreate wires the views, click and
 * navigation listeners, may offer guest-account binding, purges expired editor records on the IO
 * dispatcher and offers to recover an interrupted editing session. Incoming intents reach
 * externalImport either right away or after app initialisation, and imported files end in a viewer
 * or the editor. Menu actions run as coroutines on lifecycleScope and usually finish through
 * navigateToDocument, which refreshes the document list and, given a job id, offers to open the
 * result.
 */
package com.velritec.ppt2.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import app.listener.CallbackRouter
import app.listener2.MainClickListener
import app.listener2.MainEventCallback
import app.listener2.MainExecListener
import app.listener2.MainNavListener
import com.velritec.ppt2.R
import com.velritec.ppt2.data.FuncFlow
import com.velritec.ppt2.data.bean.JobItem
import com.velritec.ppt2.databinding.ActivityMainBinding
import com.velritec.ppt2.db.AppDataBase
import com.velritec.ppt2.listener.DocMenuListener
import com.velritec.ppt2.mgr.AppMgr
import com.velritec.ppt2.mgr.AppNav
import com.velritec.ppt2.ui.dialog.ConfirmationDialog
import com.velritec.ppt2.ui.dialog.LoginDialog
import com.velritec.ppt2.ui.dialog.ProgressDialog
import com.velritec.ppt2.utils.FileUtils
import com.velritec.ppt2.utils.PdfUtils
import com.velritec.ppt2.utils.StringUtils
import com.velritec.ppt2.utils.ToastUtils
import com.velritec.ppt2.utils.show
import com.priratra.analysis.AppEventRecorder
import com.priratra.globallibs.AppStorage
import com.priratra.globallibs.AppUtil
import com.priratra.globallibs.base.BaseActivity
import com.priratra.globallibs.business.AccountMgr
import com.priratra.globallibs.business.MainMgr
import com.priratra.globallibs.business.UserBehaviourMgr
import com.priratra.globallibs.constant.FileMIME
import com.priratra.globallibs.doceditor.DocEditorUtils
import com.priratra.globallibs.event.AppEvent
import com.priratra.globallibs.event.EventMessage
import com.priratra.globallibs.permission.PermissionTool
import com.priratra.globallibs.ui.UIUtil
import com.priratra.globallibs.ui.dialog.FilePickerDialog
import com.priratra.langlibs.R.string
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class MainActivity : BaseActivity(), DocMenuListener {
    private lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController
    private lateinit var appDataBase: AppDataBase
    /**
     * Registered as a property initializer, so registration happens before the activity is
     * started, as the result API requires; toAiCreate passes this launcher to AppNav.toAiPPT.
     */
    private val aiCreateResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackRouter(this, 14) as ActivityResultCallback<ActivityResult>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Initialize NavController
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.main_nav) as NavHostFragment
        navController = navHostFragment.navController
        appDataBase = AppDataBase.getInstance(applicationContext)
        initView()
        setClick()
        setListener()
        //游客登录
        if (!AppUtil.isGoogle() && !AccountMgr.getInstance().isRegistered() && MainMgr.getInstance()
                .isLogin()
        ) {
            ToastUtils.show(string.msg_tourist_bind_tip)
            LoginDialog.newInstance(true)
                .show(supportFragmentManager)
        }
        // Expired editor rows are removed relative to the current time on the IO dispatcher, so
        // onCreate does not wait for the database.
        lifecycleScope.launch(Dispatchers.IO) {
            appDataBase.editorDao().removeExpire(System.currentTimeMillis())
        }
        chcekLastSession()
    }

    /**
     * Returns at once when no last session is stored; otherwise index 1 of the stored session is
     * used as the file name.
     */
    private fun chcekLastSession() {
        val last = DocEditorUtils.getLastSession() ?: return
        val fileName = last[1]
        lifecycleScope.launch {
            AppEventRecorder.uiEvent("意外退出弹窗")
            // If AppNav.toLogin returns false, no recovery dialog appears and the session is left
            // stored.
            if (!AppNav.toLogin(supportFragmentManager)) return@launch
            var exec = AppMgr.tipDialog(
                this@MainActivity,
                this@MainActivity.getString(string.msg_unsaved_file_detected, fileName),
                getString(string.lb_system_prompt),
                getString(string.btn_recovery)
            )
            // Declining the first prompt shows a second warning; accepting either prompt recovers,
            // and only declining both clears the session.
            if (!exec) {
                AppEventRecorder.uiEvent("意外退出二次确认")
                exec = AppMgr.tipDialog(
                    this@MainActivity,
                    this@MainActivity.getString(string.btn_unexpected_exit_cancel_warning),
                    getString(string.lb_system_prompt),
                    getString(string.btn_recovery)
                )
            }
            if (exec) {
                AppEventRecorder.uiEvent("意外退出恢复")
                // Without a stored editor URL the recovery stops silently and the session is not
                // cleared.
                val url = DocEditorUtils.getLastEditorURL() ?: return@launch
                var editId = AppStorage.getInt("edit_id")
                // A stored edit id of 0 is replaced by -1 before it is handed to AppNav.toEdit.
                if (editId == 0) editId = -1
                AppNav.toEdit(this@MainActivity, editId, fileName, editorUrl = url)
            } else {
                AppEventRecorder.uiEvent("意外退出取消")
                DocEditorUtils.clearSession()
            }
        }
    }

    private fun externalImport(intent: Intent?) {
        // The toList extra switches to the document tab first; the intent is then always passed to
        // MainExecListener via execOnInited.
        if (intent?.getBooleanExtra("toList", false) == true) {
            navigate(R.id.to_documentFragment)
        }
        MainMgr.getInstance().execOnInited(MainExecListener(this, intent))
    }

    private fun initView() {
        initStatusBar(true)
    }

    private fun navigateToDocumentLater(id: Int) {
        lifecycleScope.launch {
            val job = AppMgr.getJob(id)
            // first() throws NoSuchElementException if the job has no result URLs, even for the
            // viewer branch that does not use url.
            val url = AppMgr.getResultUrlList(job).first()
            // Job types 31 and 32 open the read-only viewer through view; every other type opens
            // the editor with the first result URL.
            if (job.jobtype == 32 || job.jobtype == 31) {
                val jobItem = AppMgr.toJobItem(job)
                view(jobItem)
            } else
                edit(job.id, job.title, url)
        }
    }

    private fun setClick() {
        binding.navHome.setOnClickListener(MainClickListener(this, 0))
        binding.navTemplate.setOnClickListener(MainClickListener(this, 1))
        binding.navDocument.setOnClickListener(MainClickListener(this, 2))
        binding.navUser.setOnClickListener(MainClickListener(this, 3))
    }

    fun onHomeNavClick(view: View) {
        val curId = navController.currentDestination?.id
        // Each tab handler navigates only when its fragment is not already current, so tapping the
        // active tab does nothing.
        if (curId != R.id.homeFragment)
            navigate(R.id.to_homeFragment)
    }

    fun onTemplateNavClick(view: View) {
        val curId = navController.currentDestination?.id
        if (curId != R.id.templateFragment)
            navigate(R.id.to_templateFragment)
    }

    fun onDocumentNavClick(view: View) {
        val curId = navController.currentDestination?.id
        if (curId != R.id.documentFragment) navigate(R.id.to_documentFragment)
    }

    fun onUserNavClick(view: View) {
        val curId = navController.currentDestination?.id
        if (curId != R.id.userFragment) navigate(R.id.to_userFragment)
    }

    private fun setListener() {
        navController.addOnDestinationChangedListener(MainNavListener(this))
        // Before initialisation completes, a MainEventCallback is registered under key 100; once
        // initialised, the launch intent is handled directly.
        if (!MainMgr.getInstance().isAppInited()) {
            addListener(100, MainEventCallback(this, 0))
        } else {
            externalImport(intent)
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        externalImport(intent)
    }

    fun onDestinationChanged(
        controller: NavController, destination: NavDestination, arguments: Bundle?
    ) {
        val targetID = destination.id
        // Exactly one tab is marked selected when the destination is one of the four tab
        // fragments; any other destination clears all four.
        binding.navHome.isSelected = targetID == R.id.homeFragment
        binding.navTemplate.isSelected = targetID == R.id.templateFragment
        binding.navDocument.isSelected = targetID == R.id.documentFragment
        binding.navUser.isSelected = targetID == R.id.userFragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every activity result to FilePickerDialog after the default handling.
        FilePickerDialog.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // PermissionTool sees the result before the superclass does.
        PermissionTool.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun pdfPrint(path: String) {
        PdfUtils.print(this, path)
    }

    override fun copy(item: JobItem) {
        lifecycleScope.launch {
            // The copy takes the original title plus "-Copy" and only the first result URL.
            AppMgr.saveJob(item.title + "-Copy", item.resultUrlList.first())
            navigateToDocument()
            ToastUtils.show(string.lb_operation_successful)
        }
    }

    override fun rename(item: JobItem) {
        lifecycleScope.launch {
            AppMgr.renameJob(supportFragmentManager, item)
            navigateToDocument()
            ToastUtils.show(string.lb_operation_successful)
        }
    }

    override fun delete(item: JobItem) {
        lifecycleScope.launch {
            // Nothing happens unless the confirmation dialog returns true; the loading indicator
            // appears only after confirmation.
            if (!AppMgr.tipDialog(
                this@MainActivity,
                this@MainActivity.getString(string.lb_sure_to_delete),
                isShowBtnRight = true
            )) return@launch
            showLoading()
            AppMgr.deleteJob(intArrayOf(item.id))
            navigateToDocument()
            hideLoading()
            ToastUtils.show(string.lb_operation_successful)
        }
    }

    override fun download(item: JobItem) {
        val job = lifecycleScope.launch {
            ProgressDialog.show(this@MainActivity)
            val isOk = withContext(Dispatchers.IO) {
                // Stops at the first URL whose cached file cannot be saved to Downloads and
                // reports failure, so files saved earlier stay saved; e.g. with three URLs and the
                // second failing, one file is kept and the failure toast shows.
                for (url in item.resultUrlList) {
                    val file = FileUtils.downloadToCache(url, item.title)
                    if (!FileUtils.save2Download(FileUtils.getFileInfo(file))) return@withContext false
                }
                true
            }
            if (!isOk) {
                ToastUtils.show(string.lb_download_failed)
                ProgressDialog.hide()
            } else {
                UserBehaviourMgr.getInstance().fileShare_success(66005)
                ToastUtils.show(string.lb_download_to_directory_success, 1)
                ProgressDialog.success()
                ProgressDialog.hide()
            }
        }
        // Runs on success, failure and cancellation alike, so the progress dialog is hidden even
        // if the coroutine is cancelled mid-download.
        job.invokeOnCompletion {
            ProgressDialog.hide()
        }
    }

    override fun share(item: JobItem) {
        lifecycleScope.launch {
            AppMgr.share(this@MainActivity, item, 66001)
        }
    }

    override fun edit(taskId: Int, title: String, url: String) {
        AppNav.toEdit(this, taskId, title, url)
    }

    override fun edit(item: JobItem) {
        // Edits only the first result URL; an empty list throws.
        edit(item.id, item.title, item.resultUrlList.first())
    }

    override fun view(item: JobItem) {
        val url = item.resultUrlList.first()
        val ext = FileUtils.getUrlExt(url)
        // The PDF viewer is used only for a single PDF URL; image extensions go to the image
        // viewer. Two PDF URLs match neither branch, so nothing opens.
        if (item.resultUrlList.size == 1 && ext in FileMIME.PDF_EXT)
            AppNav.toPDFViewer(this, url, item.title)
        else if (ext in FileMIME.IMG_EXT) {
            AppNav.toImageViewer(this, item)
        }
    }

    override fun toPPT(url: String) {
        lifecycleScope.launch {
            showLoading()
            // The file is downloaded to cache so PdfUtils.getPassword can inspect it through a
            // file URI before the conversion request is sent with the password.
            val path = FileUtils.downloadToCache(url)
            val uri = Uri.fromFile(File(path))
            val password = PdfUtils.getPassword(supportFragmentManager, uri)
            hideLoading()
            // The loading indicator covers download and password lookup; the progress dialog then
            // covers conversion and saving.
            ProgressDialog.show(this@MainActivity)
            val downloadUrl = AppMgr.taskPDFToDoc(url, "pptx", password)
            val jobId = AppMgr.saveJob(StringUtils.getJobTitle(string.btn_pdf_to_excel), downloadUrl)
            navigateToDocument(jobId)
        }.invokeOnCompletion {
            hideLoading()
            ProgressDialog.hide()
        }
    }

    override fun toPdf(url: String) {
        val job = lifecycleScope.launch {
            val jobId = AppMgr.doc2pdf(this@MainActivity, url)
            navigateToDocument(jobId)
        }
        // Hides the progress dialog on any completion.
        job.invokeOnCompletion { ProgressDialog.hide() }
    }

    override fun toAiCreate() {
        AppNav.toAiPPT(this, aiCreateResult)
    }

    fun navigate(resId: Int, data: Bundle? = null) {
        // Navigation is skipped once UIUtil reports the activity as destroyed.
        if (!UIUtil.isDestoryed(this)) navController.navigate(resId, data)
    }

    /**
     * An id of -1 means no new job: the list is refreshed and nothing more is shown.
     */
    fun navigateToDocument(id: Int = -1) {
        // Event 620001 is sent in both branches; when the document tab is not current it is also
        // navigated to directly, without the destroyed check that navigate applies.
        if (navController.currentDestination?.id == R.id.documentFragment) {
            AppEvent.getInstance().send(620001)
        } else {
            AppEvent.getInstance().send(620001)
            navController.navigate(R.id.documentFragment)
        }
        if (id == -1) return
        val dialog = ConfirmationDialog.newInstance(
            getString(string.msg_file_processing_successful),
            null,
            getString(string.btn_view)
        )
        // Choosing View loads the job by id and opens it through navigateToDocumentLater.
        dialog.setDialogListener { navigateToDocumentLater(id) }
        dialog.show(supportFragmentManager)
    }

    companion object {
        @JvmStatic
        fun onEventMessageReceived(activity: MainActivity, args: EventMessage) {
            // Re-reads the activity's current intent, which may have been replaced by setIntent or
            // had its data cleared by an earlier import.
            activity.externalImport(activity.intent)
        }

        @JvmStatic
        fun onAiCreateResult(activity: MainActivity, result: ActivityResult) {
            // Only result code 1 is handled; a missing jobId extra becomes -1, which refreshes the
            // list without the success dialog.
            if (result.resultCode == 1) {
                val taskId: Int = result.data?.getIntExtra("jobId", -1) ?: -1
                activity.navigateToDocument(taskId)
            }
        }

        @JvmStatic
        fun onExternalImportReady(activity: MainActivity, intent: Intent?, bundle: Any?) {
            activity.lifecycleScope.launch {
                // Returns when the intent does not describe an external file to open.
                val uri = FileUtils.checkOpenFromExternal(intent) ?: return@launch
                // Clearing the data means a later pass over the same intent, as in
                // onEventMessageReceived, does not carry this uri again.
                intent?.data = null
                if (!AppMgr.canUse(
                        activity.supportFragmentManager, FuncFlow.externalImport
                    )
                ) return@launch
                val id = AppMgr.importJob(activity, uri)
                // A non-positive id means no job was created, so nothing is opened.
                if (id <= 0) return@launch
                val job = AppMgr.toJobItem(AppMgr.getJob(id))
                // PDF results open in the viewer and all other types open in the editor, chosen by
                // the first result URL's extension.
                when (FileUtils.getUrlExt(job.resultUrlList.first())) {
                    in FileMIME.PDF_EXT -> activity.view(job)
                    else -> activity.edit(job)
                }
            }
        }
    }
}
