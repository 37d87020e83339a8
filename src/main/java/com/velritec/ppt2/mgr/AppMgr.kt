/*
 * Wraps the app's callback-based managers (login, VIP, permissions, jobs, uploads, dialogs,
 * conversion tasks) as suspend functions. Each bridge starts one request and waits until its
 * listener resumes the coroutine. The higher-level flows chain these bridges: import checks size,
 * uploads, then saves a job; conversion submits a job, polls until it completes, then syncs the
 * result to document history. Many flows stop by throwing CancellationException, and a finally
 * block hides the shared ProgressDialog whether the flow finishes or stops.
 */
package com.velritec.ppt2.mgr

import android.content.Context
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.hjq.permissions.XXPermissions
import com.velritec.ppt2.data.bean.DocParam
import com.velritec.ppt2.data.bean.FuncFlowBean
import com.velritec.ppt2.data.bean.JobItem
import com.velritec.ppt2.ui.dialog.ImageShareSelectDialog
import com.velritec.ppt2.ui.dialog.ProgressDialog
import com.velritec.ppt2.ui.dialog.TwoInputDialog
import com.velritec.ppt2.utils.FileUtils
import com.velritec.ppt2.utils.StorageUtils
import com.velritec.ppt2.utils.StringUtils
import com.velritec.ppt2.utils.ToastUtils
import com.velritec.ppt2.utils.XXPermissionsInterceptor
import com.velritec.ppt2.utils.show
import com.priratra.analysis.AppEventRecorder
import com.priratra.globallibs.business.ApiTaskMgr
import com.priratra.globallibs.business.CommonMgr
import com.priratra.globallibs.business.JobMgr
import com.priratra.globallibs.business.MainMgr
import com.priratra.globallibs.business.OfficeEditorMgr
import com.priratra.globallibs.business.UserBehaviourMgr
import com.priratra.globallibs.constant.FileMIME
import com.priratra.globallibs.entity.JobItemEntity
import com.priratra.globallibs.event.AppEvent
import com.priratra.globallibs.file.FileInfo
import com.priratra.globallibs.file.FileUtil
import com.priratra.globallibs.listener.IGetDataListener
import com.priratra.globallibs.misc.HttpUtil
import com.priratra.globallibs.misc.OfficeUtil
import com.priratra.globallibs.misc.ShareUtil
import com.priratra.globallibs.ui.dialog.FilePickerDialog
import com.priratra.globallibs.ui.dialog.TipDialog
import com.priratra.langlibs.R
import com.priratra.langlibs.StringFunc
import java.util.concurrent.CancellationException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own, so every call goes straight to the singleton managers it wraps.
 */
object AppMgr {
    // 二次入口检查, 主要检查 vip 相关内容
    suspend fun canUse(
        fm: FragmentManager,
        funcBean: FuncFlowBean,
        tabKey: String? = null,
        fromHome: Boolean = false
    ): Boolean {
        // Login is checked first, so a user who refuses login never reaches the analytics event,
        // ad registration or VIP checks below.
        if (funcBean.needLogin) {
            if (!AppNav.toLogin(fm)) {
                return false
            }
        }

        // The event key gets the tab appended only when the tab is non-empty; for example, key
        // "ocr" with tab "pdf" is recorded as "ocr-pdf", while null or "" leaves "ocr".
        var ekey = funcBean.key
        tabKey?.let {
            if (it.isNotEmpty()) {
                ekey = "$ekey-$it"
            }
        }

        AppEventRecorder.uiEvent(ekey)

        // 广告监控上报注册
        if (funcBean.uploadRegister) {
            CommonMgr.getInstance().aduploadRegister()
        }

        if (funcBean.needVip) {
            // When toVip returns false, membership is re-checked against freshly requested user
            // info. Only when that check also fails are free uses consulted.
            if (!AppNav.toVip(fm, ignoreGoogle = fromHome)) {
                if (!checkVip()) {
                    if (!StorageUtils.hasFreeTimes(funcBean)) {
                        // A freeTimes value of -1 selects the "membership required" toast instead
                        // of the "free uses exhausted" one.
                        if (funcBean.freeTimes == -1) {
                            ToastUtils.show(R.string.lb_vip_membership_required)
                        } else {
                            ToastUtils.show(R.string.msg_free_exhausted_tip)
                        }
                        return false
                    }
                    // The free use is charged under funcBean.key, not under the tab-suffixed event
                    // key, so all tabs of one function share one counter.
                    StorageUtils.useFreeTimes(funcBean.key)
                }
            }
        }

        // This upsell never blocks: the function still returns true whatever happens on the VIP
        // screen.
        if (funcBean.needShowVip) {
            if (!MainMgr.getInstance().isVIP) {
                AppNav.toVip(fm, ignoreGoogle = fromHome, closeTip = true)
            }
        }

        return true
    }

    // 重新请求用户信息后判断是否为 vip
    private suspend fun checkVip(): Boolean {
        // Suspends until CheckVipListener resumes the continuation with the VIP result.
        return suspendCoroutine { continuation ->
            MainMgr.getInstance().requestUserInfo(CheckVipListener(continuation))
        }
    }

    suspend fun checkLogin(): Boolean {
        // The listener may resume with null; comparing with true turns both null and false into
        // false.
        return suspendCoroutine<Boolean?> { continuation ->
            MainMgr.getInstance().checkLogin(CheckLoginListener(continuation))
        } == true
    }

    suspend fun checkRegistered(): Boolean {
        // Issues the same checkLogin request as checkLogin but reads the answer through a
        // different listener.
        return suspendCoroutine { continuation ->
            MainMgr.getInstance().checkLogin(CheckRegisteredListener(continuation))
        }
    }

    // 权限检测
    suspend fun hasPermissions(
        context: Context,
        funcBean: FuncFlowBean
    ): Boolean {
        // An empty permission list returns true at once without showing any system prompt.
        if (funcBean.permissions.isNotEmpty()) {
            return suspendCoroutine { continutation ->
                XXPermissions.with(context)
                    .permission(funcBean.permissions)
                    .interceptor(XXPermissionsInterceptor())
                    .request(HasPermissionsCallback(continutation))
            }
        }

        return true
    }

    suspend fun inputDialog(
        fm: FragmentManager,
        hint: Int,
        preInput: String? = null,
        isShowVip: Boolean = true,
        isClearWhenBtnRight: Boolean = true
    ): String? {
        // Switched to the main dispatcher because the dialog is shown from here, so callers may
        // invoke this from any dispatcher.
        return withContext(Dispatchers.Main) {
            // Cancel resumes with null, so callers can tell a cancel apart from empty input.
            com.velritec.ppt2.mgr.inputDialog(fm, hint, preInput, true, false)
        }
    }

    /**
     * The remote name is the current time in milliseconds plus the given extension, for example
     * "1234.pdf" for ext "pdf".
     */
    suspend fun fileSync(file: String, ext: String): String {
        return suspendCoroutine { continutation ->
            ApiTaskMgr.getInstance()
                .fileSync(file,
                    "${System.currentTimeMillis()}.${ext}",
                    FileSyncListener(continutation))
        }
    }

    // 工单提交
    suspend fun submitJob(title: String, jobType: Int, map: HashMap<String, Any>): Int {
        // The first suspension only waits for the job id; the conversion itself is still running
        // when it returns.
        val jobId = suspendCoroutine { continutation ->
            JobMgr.getInstance()
                .submitJob(title, jobType, map, AppMgrSubmitJobListener(continutation))
        }

        // Polls once per second with no upper bound. The loop ends only when isJobCompleted
        // returns true or throws, so callers wait as long as the job runs.
        while (true) {
            if (isJobCompleted(jobId)) {
                // 如果工单完成，则退出循环
                break
            }
            delay(1000)
        }

        // Sent only after the job has completed, never on submission alone.
        AppEvent.getInstance().send(620001)

        return jobId
    }

    suspend fun deleteJob(jobIds: IntArray): Boolean {
        // The job manager takes ids as strings, so each int is converted in its original order.
        val ids = ArrayList<String>(jobIds.size)
        jobIds.forEach {
            ids.add(it.toString())
        }

        return suspendCoroutine { continuation ->
            JobMgr.getInstance().delJobItems(ids, DeleteJobListener(continuation))
        }
    }

    suspend fun share(
        activity: FragmentActivity,
        title: String,
        url: String,
        source: Int
    ) {
        // 1. 下载文件
        val path = FileUtils.downloadToCache(title, url)
        // 2. 分享文件
        shareFile(activity, path, source)
    }

    // 判断工单是否完成
    suspend fun isJobCompleted(jobId: Int): Boolean {
        return suspendCoroutine { continutation ->
            // Done means status 10. A missing or failed job cancels the caller, so the polling loop
            // in submitJob stops instead of spinning forever.
            JobMgr.getInstance().queryJob(jobId, IsJobCompletedListener(continutation))
        }
    }

    suspend fun importJob(
        activity: FragmentActivity,
        docFileUri: Uri? = null
    ): Int {
        try {
            // A given URI skips the picker; otherwise a one-file picker is shown, and an empty
            // pick stops the import through CancellationException.
            val file: FileInfo = if (docFileUri != null) {
                FileUtils.getFileInfo(docFileUri)
            } else {
                filePicker(activity, 1, intArrayOf(3)).firstOrNull() ?: throw CancellationException()
            }

            // 超过 100MB 不支持
            if (file.fileSize > 104857600L) {
                ToastUtils.show(
                    activity.getString(
                        R.string.lb_filesize_maxlimit,
                        "100"
                    )
                )
                throw CancellationException()
            }

            // 超过 10MB 需要 vip
            if (file.fileSize > 10485760L) {
                if (!MainMgr.getInstance().isVIP) {
                    ToastUtils.show(
                        activity.getString(
                            R.string.lb_filesize_need_vip,
                            "10"
                        )
                    )
                    throw CancellationException()
                }
            }

            val result = OfficeUtil.isXMLExceed(file)
            // An oversized XML part is rejected only when it cannot be cleaned; exceeding but
            // cleanable files continue.
            if (result.isExceed && !result.canClean) {
                ToastUtils.show(R.string.msg_filesize_xml_limit)
                throw CancellationException()
            }

            var fileName = StringUtils.filterFileName(file.fileName)
            // If filtering removes every character, the localized "file import" label serves as
            // the job title base.
            fileName = if (fileName.isEmpty()) {
                StringUtils.getJobTitle(R.string.btn_file_import)
            } else {
                StringUtils.getJobTitle(fileName)
            }

            // Shown only after all checks, so rejected files never flash the progress dialog.
            ProgressDialog.show(activity)

            val urlFile = FileUtils.uploadFile(file.fileUri)

            // Progress is fixed at 50 once the upload finishes; saveJob and the history sync below
            // do not advance it.
            ProgressDialog.setProgress(50)

            val jobId = saveJob(fileName, urlFile)
            // The history entry is named from the job title plus the original extension, while the
            // job stores only the uploaded URL.
            CommonMgr.getInstance().docHistorySync(
                "$fileName.${file.fileExt}",
                urlFile
            )

            ProgressDialog.success()

            return jobId
        } finally {
            // Runs on success, on every CancellationException above and on upload or save
            // failures.
            ProgressDialog.hide()
        }
    }

    // 返回 jobId
    suspend fun saveJob(title: String, url: String): Int {
        // The same URL goes into both the job's submit map and its pass-through map.
        val map = HashMap<String, Any>()
        val passMap = HashMap<String, Any>()

        passMap.put("url", url)
        map.put("url", url)

        return saveJob(title, map, passMap)
    }

    suspend fun saveJob(
        title: String,
        map: HashMap<String, Any>,
        passMap: HashMap<String, Any>,
    ): Int {
        return suspendCoroutine { continuation ->
            JobMgr.getInstance()
                .saveJob(title, 20, map, passMap, AppMgrSaveJobListener(continuation))
        }
    }

    suspend fun updateJobTask(jobId: Int, taskId: Int, url: String): Boolean {
        // Convenience overload that sends the single URL as both the submit map and the task map.
        return updateJobTask(
            jobId,
            taskId,
            hashMapOf<String, Any>("url" to url),
            hashMapOf<String, Any>("url" to url)
        )
    }

    suspend fun updateJobTask(
        jobId: Int,
        taskId: Int,
        submitMap: HashMap<String, Any>,
        taskMap: HashMap<String, Any>
    ): Boolean {

        return suspendCoroutine { continuation ->
            JobMgr.getInstance().updateJobTask(
                jobId,
                taskId,
                submitMap,
                taskMap,
                AppMgrUpdateJobTaskListener(continuation))
        }
    }

    suspend fun tipDialog(
        activity: FragmentActivity,
        msg: String,
        title: String = StringFunc.getString(com.priratra.langlibs.R.string.lb_system_prompt),
        btnLeft: String = StringFunc.getString(com.priratra.langlibs.R.string.btn_ok),
        isShowBtnRight: Boolean = false
    ): Boolean {
        return suspendCoroutine { continuation ->
            TipDialog.show(
                btnLeft,
                title,
                msg,
                activity as AppCompatActivity,
                // OK resumes with true and cancel with false.
                AppMgrTipDialogListener(continuation, false))
        }
    }

    fun shareFile(
        activity: FragmentActivity,
        path: List<String>,
        source: Int
    ) {
        // One path is shared directly; any other count, including an empty list, goes through the
        // multi-file branch as URIs.
        if (path.size == 1) {
            val first = path.first()
            ShareUtil.shareFile(activity, first)
        } else {
            val uris = ArrayList<Uri>(path.size)
            path.forEach {
                val uri = FileUtil.path2Uri(it)
                uris.add(uri)
            }

            ShareUtil.shareFiles(activity, ArrayList(uris))
        }

        // 上报分享事件
        UserBehaviourMgr.getInstance().fileShare_success(source)
    }

    fun shareFile(activity: FragmentActivity, path: String, source: Int) {
        shareFile(activity, listOf(path), source)
    }

    suspend fun getResultUrlList(
        job: JobItemEntity,
    ): List<String> {
        // Only the first task's result URL is used; a job without tasks or with a null URL stops
        // the caller with CancellationException.
        val url = job.tasks.firstOrNull()?.result_url

        if (url == null) {
            throw CancellationException()
        } else {
            // 该类任务有可能会返回多个结果, 需要从 txt文件中请求
            if (job.jobtype == 32) {
                return suspendCoroutine { continuation ->
                    HttpUtil.getURLTxt(url, GetResultUrlListListener(continuation))
                }
            } else {
                return suspendCoroutine { continutation ->
                    HttpUtil.getURLTxt(url, GetResultUrlListFallbackListener(continutation))
                }
            }

        }
    }

    // 获取工单状态
    suspend fun getJob(jobId: Int): JobItemEntity {
        // A single id is wrapped in a one-element array because the manager queries job lists.
        return suspendCoroutine { continutation ->
            JobMgr.getInstance()
                .getJobs(arrayOf(jobId.toString()), GetJobListener(continutation))
        }
    }

    suspend fun doc2pdf(activity: FragmentActivity, filePath: String): Int {
        try {
            ProgressDialog.show(activity)
            val ext = FileUtils.getUrlExt(filePath)
            // The job title comes from the file extension. An extension in none of the Word, Excel
            // or PowerPoint sets stops the conversion, and finally still hides the dialog.
            val jobTitle = when {
                FileMIME.WORD_EXT.contains(ext) -> StringUtils.getJobTitle(R.string.btn_word_to_pdf)
                FileMIME.XLSX_EXT.contains(ext) -> StringUtils.getJobTitle(R.string.btn_excel_to_pdf)
                FileMIME.PPTX_EXT.contains(ext) -> StringUtils.getJobTitle(R.string.btn_ppt_to_pdf)
                else -> throw CancellationException()
            }

            val jobId = doc2pdf(jobTitle, filePath)
            ProgressDialog.success()
            return jobId
        } finally {
            ProgressDialog.hide()
        }
    }

    private suspend fun doc2pdf(title: String, filePath: String): Int {
        // An empty path shows a failure toast and stops before any job is submitted.
        if (filePath.isEmpty()) {
            ToastUtils.show(R.string.lb_convert_failed)
            throw CancellationException()
        }
        val map = HashMap<String, Any>()
        map.put("to", "pdf")
        map.put("url", filePath)
        // Submits job type 31 with target "pdf" and waits here until the job completes.
        val jobId = submitJob(title, 31, map)

        // CancellationException is an Exception, so a missing result URL or a failed history sync
        // is only printed here and the completed job id is still returned.
        try {
            val job = getJob(jobId)
            val resultUrlList = getResultUrlList(job)
            // The history entry's extension is taken from the first result URL, not from the
            // source file.
            val ext = FileUtils.getFileInfo(resultUrlList.first()).fileExt
            CommonMgr.getInstance().docHistorySync(
                "$title.$ext",
                resultUrlList.first()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return jobId
    }

    suspend fun getEditorUrl(filePath: String?, cate: String = "edit"): String? {
        // Null or empty paths return null without any network request.
        if (filePath == null || filePath.isEmpty()) {
            return null
        }
        // The size is read from the URL before the editor request, which needs it as an argument.
        val fileSize = FileUtils.getFileSizeFromUrl(filePath)

        return suspendCoroutine { continuation ->
            OfficeEditorMgr.getInstance()
                .getEditorInAppUrl(
                    filePath,
                    fileSize,
                    cate,
                    GetEditorUrlListener(continuation))
        }
    }

    suspend fun taskDoc2Pdf(
        filePath: String,
        from: String
    ): String {
        val rawInputMap = HashMap<String, Any>()
        rawInputMap.put("url", filePath)
        rawInputMap.put("from", from)
        rawInputMap.put("to", "pdf")
        // A null result from the listener becomes an empty string, so callers must treat "" as
        // failure.
        return suspendCoroutine<String?> { continuation ->
            ApiTaskMgr.getInstance()
                .doc2doc(rawInputMap, AppMgrTaskDoc2PdfListener(continuation))
        } ?: ""
    }

    suspend fun taskDoc2Image(
        outLanguage: String, filePath: String, toType: Int, password: String? = null
    ): List<String> {
        val rawInputMap = HashMap<String, Any>()
        rawInputMap.put("type", outLanguage)
        rawInputMap.put("url", filePath)
        rawInputMap.put("outtype", toType)
        // Unlike taskPDFToDoc, any non-null password is sent here, even an empty one.
        password?.let {
            rawInputMap.put("password", it)
        }

        // A null result becomes an empty list, so callers cannot tell a failure from an empty
        // output.
        return suspendCoroutine<List<String>?> { continuation ->
            ApiTaskMgr.getInstance()
                .execTask("doc2pic", rawInputMap, AppMgrTaskDoc2ImageListener(continuation))
        } ?: listOf()
    }

    suspend fun taskPDFToDoc(filePath: String, type: String, pwd: String?): String {
        val rawInputMap = HashMap<String, Any>()
        rawInputMap.put("url", filePath)
        rawInputMap.put("type", type)
        // The password is sent only when it is non-null and non-empty.
        pwd?.let { if (it.isNotEmpty()) rawInputMap.put("pwd", it) }
        return suspendCoroutine<String?> { continuation ->
            ApiTaskMgr.getInstance()
                .execTask("pdf2doc", rawInputMap, AppMgrTaskPDFToDocListener(continuation))
        } ?: ""
    }

    suspend fun imageShareSelectDialog(
        manager: FragmentManager
    ): Int {
        // Resumes with the option chosen in the share-type dialog.
        return suspendCoroutine { continuation ->
            val dialog = ImageShareSelectDialog.newInstance()
            dialog.setDilaogSelectedListener(ImageShareSelectListener(continuation))
            dialog.show(manager)
        }
    }

    suspend fun renameJob(
        manager: FragmentManager,
        jobItem: JobItem
    ): Boolean {
        // A cancelled dialog returns null, which becomes "" here and is handled like invalid
        // input.
        val initInput = inputDialog(manager, R.string.btn_rename, jobItem.title)
        var newTitle = StringUtils.filterFileName(initInput ?: "")

        if (newTitle.isEmpty()) {
            ToastUtils.show(R.string.lb_filename_valid)
        }

        // The user is re-prompted until filtering leaves a non-empty title. Cancelling also yields
        // "", so the loop offers no way out without a valid name.
        while (newTitle.isEmpty()) {
            newTitle = StringUtils.filterFileName(
                inputDialog(manager, R.string.btn_rename, newTitle) ?: ""
            )
            if (newTitle.isEmpty()) {
                ToastUtils.show(R.string.lb_filename_valid)
            }
        }

        // Only the title changes; the job is identified by its id converted to a string.
        return suspendCoroutine { continuation ->
            JobMgr.getInstance().updateJob(
                jobItem.id.toString(),
                newTitle,
                RenameJobListener(continuation)
            )
        }
    }

    suspend fun getJobs(requestBean: DocParam): List<JobItemEntity>? {
        // A user who is not logged in gets null, which differs from an empty list for a logged-in
        // user with no jobs.
        if (!AppMgr.checkLogin()) {
            return null
        }

        return suspendCoroutine { continuation ->
            JobMgr.getInstance()
                .getJobList(
                    requestBean.pageSize,
                    requestBean.page,
                    requestBean.title,
                    requestBean.tags,
                    requestBean.stutas,
                    requestBean.jobType,
                    2,
                    GetJobsListener(continuation))
        }
    }

    suspend fun toJobItem(job: JobItemEntity): JobItem {
        // Throws CancellationException when the job has no result URL, so only jobs with results
        // can become a JobItem.
        val resultUrlList = getResultUrlList(job)

        return JobItem(job.id, job.jobtype, job.title, job.ctime, resultUrlList)
    }

    suspend fun share(activity: FragmentActivity, job: JobItem, source: Int) {
        try {
            ProgressDialog.show(activity)
            // Progress is set to 20 before collecting paths, and success is shown only after
            // collectSharePaths returns.
            ProgressDialog.setProgress(20)

            // Collecting share paths runs on the IO dispatcher, then execution returns to the
            // caller's context to open the share sheet.
            val path = withContext(Dispatchers.IO) {
                collectSharePaths(job)
            }

            ProgressDialog.success()

            shareFile(activity, path, source)
        } finally {
            ProgressDialog.hide()
        }
    }

    suspend fun twoInputDialog(
        manager: FragmentManager,
        input1Str: String,
        input2Str: String,
        isShowVip: Boolean = true,
        isClearWhenBtnRight: Boolean = true
    ): Pair<String, String>? {
        // A destroyed manager cannot show the dialog, so the call stops before any dialog is
        // created.
        if (manager.isDestroyed) {
            throw CancellationException()
        }

        return suspendCoroutine { continuation ->
            TwoInputDialog.newInstance(input1Str, input2Str)
                // Cancel resumes with null, so callers can tell a cancel apart from empty input.
                .setListener(AppMgrTwoInputDialogListener(false, continuation)).show(manager)
        }
    }

    suspend fun filePicker(
        activity: FragmentActivity,
        limitCount: Int = 1,
        limitType: IntArray? = null,
        isFilterFile: Boolean = false
    ): List<FileInfo> {
        // Both picker variants report through the same listener, which resumes with the chosen
        // files.
        return suspendCoroutine { continuation ->
            val fileCallback = FilePickerListener(continuation)

            // Without a type limit, the document-only picker is used and isFilterFile has no
            // effect.
            if (limitType == null) {
                FilePickerDialog.showDocs(
                    activity as AppCompatActivity,
                    limitCount,
                    fileCallback
                )
            } else {
                FilePickerDialog.show(
                    activity as AppCompatActivity,
                    limitCount,
                    limitType,
                    isFilterFile,
                    fileCallback
                )
            }
        }
    }
}
