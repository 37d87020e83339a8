/*
 * Drives AI slide-deck generation: it gathers a topic, free text, an optional file and a language,
 * gets an outline from one of several remote paths, and later turns that outline into a
 * downloaded, tagged and uploaded PPTX saved as a job. Every outline path ends in
 * createOutlineListener, which flattens the JSON into numbered OutlineBean rows for the UI and
 * records an analytics event. outlineStateLiveData and createPPTStateLiveData are set to 0 while a
 * request runs, 1 after success and 2 after failure, and both entry points return early while
 * their state is 0. createPPT reads outlineLiveData, so it relies on createOutline having filled
 * it first.
 */
package com.velritec.ppt2.data.model

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velritec.ppt2.data.bean.ChapterBean
import com.velritec.ppt2.data.bean.DefaultOutlineBean
import com.velritec.ppt2.data.bean.ItemBean
import com.velritec.ppt2.data.bean.OutlineBean
import com.velritec.ppt2.data.bean.PartBean
import com.velritec.ppt2.data.bean.ResultBean
import com.velritec.ppt2.data.bean.SectionBean
import com.velritec.ppt2.mgr.AppMgr
import com.velritec.ppt2.utils.FileUtils
import com.velritec.ppt2.utils.StringUtils
import com.priratra.analysis.AppEventRecorder
import com.priratra.globallibs.AppInfo
import com.priratra.globallibs.AppStorage
import com.priratra.globallibs.AppUtil
import com.priratra.globallibs.HttpRes
import com.priratra.globallibs.business.AiPPTMgr
import com.priratra.globallibs.constant.FileMIME
import com.priratra.globallibs.entity.ThemeEntiry
import com.priratra.globallibs.file.FileInfo
import com.priratra.globallibs.listener.IGetDataListener
import com.priratra.globallibs.listener.IStreamDataListener
import com.priratra.globallibs.misc.HttpUtil
import com.priratra.globallibs.ui.dialog.Tips
import com.priratra.langlibs.R
import app.util.StringUtils2
import unnamed.OfficeAIPropertyAdder
import java.io.File
import java.util.regex.Pattern
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class AiPPTViewModel : ViewModel() {
    val themeLiveData = MutableLiveData<String>()
    val textLiveData = MutableLiveData<String>()
    val fileInfoLiveData = MutableLiveData<FileInfo?>(null)
    val outlineJsonLiveData = MutableLiveData<String>()
    val outlineLiveData = MutableLiveData<List<OutlineBean>>()
    val outlineStateLiveData = MutableLiveData<Int>()
    val templateLiveData = MutableLiveData<ThemeEntiry>()
    val createPPTStateLiveData = MutableLiveData<Int>()
    /**
     * The first entry becomes the default in languageLiveData, so Google builds start with "en"
     * and other builds with "cn".
     */
    val languageList = if (AppUtil.isGoogle()) {
        listOf("en", "cn", "ja", "ru", "ko", "de", "fr", "pt", "es", "it", "th")
    } else {
        listOf("cn", "en", "ja", "ru", "ko", "de", "fr", "pt", "es", "it", "th")
    }
    /**
     * Stays -1 until createPPT stores the id returned by AppMgr.saveJob.
     */
    var jobId = -1
    val apiType: String
    val languageLiveData = MutableLiveData<String>(languageList.first())

    init {
        // A debug value other than "-1" wins; otherwise a non-empty remote value is used and
        // cached, so a later launch without one reuses the stored value, and "1" is the last
        // fallback. Example: remote empty, storage "2" gives "2".
        apiType = if (AiPPTMgr.debugApiType == "-1") {
            val remoteValue = HttpRes.getCfgVal("aippt_type")
            if (!remoteValue.isNullOrEmpty()) {
                AppStorage.putString("aippt_type", remoteValue)
                remoteValue
            } else {
                val localValue = AppStorage.getString("aippt_type")
                if (!localValue.isNullOrEmpty()) {
                    localValue
                } else {
                    "1"
                }
            }
        } else {
            AiPPTMgr.debugApiType
        }
    }

    /**
     * 将大纲子目标和入一个list
     */
    private fun getOutlineList(json: JSONObject?): List<OutlineBean> {
        // A null or unparsable result yields an empty list, which createOutlineListener counts as
        // a failure because it has fewer than two rows.
        if (json == null) {
            return ArrayList()
        }
        val outlineList = ArrayList<OutlineBean>()
        try {
            // Accepts the outline either wrapped under "result" or as the bare object.
            val result = json.optJSONObject("result") ?: json

            val mainTitle = result.getString("title")
            val mainSubTitle = result.getString("subtitle")
            // The root row has no number list; parts get [i+1], chapters [i+1, j+1] and sections
            // [i+1, j+1, k+1], so the list size encodes the level that outlineListToJson reads
            // back. Example: the second section of the first chapter of the third part gets [3, 1,
            // 2].
            outlineList.add(OutlineBean(mainTitle, mainSubTitle))

            val partsArray = result.getJSONArray("parts")
            for (i in 0 until partsArray.length()) {
                val partObject = partsArray.getJSONObject(i)
                // removePrefix strips only one leading space, not all whitespace.
                val partTitle = partObject.getString("title").removePrefix(" ");
                val partSubTitle = partObject.getString("subtitle")
                outlineList.add(OutlineBean(partTitle, partSubTitle, mutableListOf(i + 1)))

                val chaptersArray = partObject.getJSONArray("chapters")
                for (j in 0 until chaptersArray.length()) {
                    val chapterObject = chaptersArray.getJSONObject(j)
                    val chapterTitle = chapterObject.getString("title").removePrefix(" ");
                    val chapterSubTitle = chapterObject.getString("subtitle")
                    outlineList.add(
                        OutlineBean(
                            chapterTitle,
                            chapterSubTitle,
                            mutableListOf(i + 1, j + 1)
                        )
                    )

                    val sectionsArray = chapterObject.getJSONArray("sections")
                    for (k in 0 until sectionsArray.length()) {
                        val sectionObject = sectionsArray.getJSONObject(k)
                        val sectionTitle = sectionObject.getString("title").removePrefix(" ");
                        // A section's subtitle is only the title of its first item; any further
                        // items are not kept in the flat list.
                        val sectionSubTitle = sectionObject.getJSONArray("items")
                            .getJSONObject(0)
                            .getString("title")
                        outlineList.add(
                            OutlineBean(
                                sectionTitle,
                                sectionSubTitle,
                                mutableListOf(i + 1, j + 1, k + 1)
                            )
                        )
                    }
                }
            }
            return outlineList
        } catch (e: JSONException) {
            // Any missing key or empty items array throws here, so the whole outline is discarded
            // rather than returned in part.
            e.printStackTrace()
            return ArrayList()
        }
    }

    private fun iSlideOutline(theme: String) {
        val msg = AppInfo.appContext.getString(R.string.lb_loading)
        // The loading text stays in the output box until the listener posts the outline or a
        // failure.
        outlineJsonLiveData.postValue(msg)
        AiPPTMgr.getInstance()
            .createOutlineV2(apiType, theme, this.languageLiveData.value, createOutlineListener)
    }

    /**
     * Turns streamed markdown into the same JSON shape getOutlineList reads: "#" sets the title,
     * "##" a part, "###" a chapter, "####" a section, and "> text" lines become the subtitle after
     * level 1 or items after level 4; quoted lines after levels 2 or 3 are ignored. A chapter
     * before any part, or a section before any chapter, is dropped because the current parent is
     * still null.
     */
    private fun md2json(memd: String): String {
        val mdParse = memd.lines();
        val content = ResultBean("", "")

        var currentPart: PartBean? = null
        var currentChapter: ChapterBean? = null
        var currentSection: SectionBean? = null

        val mdHeaderReg = Pattern.compile("^(#{1,4})\\s*(.*)$")
        val titleReg = Pattern.compile("^>\\s*(.*)$")

        // level survives non-heading lines so each "> " line attaches to the most recent heading.
        var level = -1
        for (str in mdParse) {
            val matcher = mdHeaderReg.matcher(str)
            if (matcher.find()) {
                level = matcher.group(1)?.length ?: -1
                val text = matcher.group(2) ?: ""

                when (level) {
                    1 -> {
                        content.title = text
                    }

                    2 -> {
                        currentPart = PartBean(text, "")
                        content.parts.add(currentPart)
                    }

                    3 -> {
                        currentChapter = ChapterBean(text, "")
                        currentPart?.chapters?.add(currentChapter)
                    }

                    4 -> {
                        currentSection = SectionBean(text)
                        currentChapter?.sections?.add(currentSection)
                    }
                }
            } else {
                val matcher = titleReg.matcher(str)
                if (matcher.find()) {
                    val text = matcher.group(1) ?: ""
                    when (level) {
                        1 -> {
                            content.subtitle = text
                        }

                        4 -> {
                            currentSection?.items?.add(ItemBean(text))
                        }
                    }
                }
            }
        }
        return Gson().toJson(content)
    }

    /**
     * Rebuilds the nested outline from the flat rows; the first row gives title and subtitle, and
     * each later row is placed by its 1-based numbers, which works because getOutlineList emits
     * every parent before its children. A section's subtitle returns as its single item.
     */
    private fun outlineListToJson(outlineList: List<OutlineBean>?): String? {
        if (outlineList == null) {
            return null
        }
        try {
            val result = outlineList.first()
            val mainTitle = result.title
            val mainSubTitle = result.subtitle
            val content = ResultBean(mainTitle, mainSubTitle)

            for (i in 1..<outlineList.size) {
                val useItem = outlineList[i]
                // Depth 1, 2 or 3 means part, chapter or section; rows with other sizes are
                // skipped.
                val depth = useItem.numberList.size

                when (depth) {
                    1 -> {
                        // 一级标题
                        val part = PartBean(useItem.title, useItem.subtitle)
                        content.parts.add(part)
                    }

                    2 -> {
                        // 二级标题
                        val chapter = ChapterBean(useItem.title, useItem.subtitle)
                        // numberList holds 1-based positions, so subtracting 1 gives the list
                        // index. Example: [2, 3] adds to the second part.
                        content.parts[useItem.numberList[0] - 1].chapters.add(chapter)
                    }

                    3 -> {
                        // 三级标题 (section)
                        val section =
                            SectionBean(
                                useItem.title, mutableListOf(
                                    ItemBean(useItem.subtitle)
                                )
                            )
                        content.parts[useItem.numberList[0] - 1].chapters[useItem.numberList[1] - 1].sections.add(
                            section
                        )
                    }
                }
            }

            // A closing part stating, in Chinese and English, that the text is AI-generated is
            // always appended after the user's parts.
            val supportPart =
                PartBean("以上部分文本内容由AI生成", "Some of the above text content is generated by AI")
            content.parts.add(supportPart)
            return Gson().toJson(content)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return null;
    }

    /**
     * Suspends until the create call answers, resuming with the returned string that createPPT
     * downloads; a non-empty theme is preferred over the free text, and the outline is sent as
     * JSON, or null if none exists. On failure an error tip is shown and the continuation goes to
     * StringUtils2.cancelContinuation instead of being resumed.
     */
    private suspend fun startCreatePPT(): String = suspendCoroutine { cont ->
        val userInput = themeLiveData.value?.takeIf { it.isNotEmpty() } ?: textLiveData.value ?: ""

        val outlines = outlineLiveData.value
        val template = templateLiveData.value?.id

        AiPPTMgr.getInstance().createPPTV2(
            apiType,
            userInput,
            outlineListToJson(outlines),
            template,
            object : IGetDataListener<String> {
                override fun onFailure(op: Any?) {
                    Tips.tipSysErr(op);
                    StringUtils2.cancelContinuation(cont)
                }

                override fun onSuccess(dataObj: String) {
                    cont.resume(dataObj);
                }
            })
    }

    /**
     * Streams an outline as markdown: each onRead shows the text so far, and onEnd converts the
     * final text to JSON and hands it to createOutlineListener, so success and failure follow the
     * same path as the other outline sources.
     */
    private fun streamOutline2(theme: String?, docId: String?) {
        AiPPTMgr.getInstance().getPPTOutlineStream2(
            theme,
            docId,
            languageLiveData.value!!,
            object : IStreamDataListener<String> {
                override fun onFailure(op: Any?) {
                    createOutlineListener.onFailure(op);
                }

                override fun onEnd(md: String) {
                    AppUtil.d("onEnd")
                    // The "[DONE]" marker is removed only when it ends the text.
                    val res = md.removeSuffix("[DONE]");
                    val json = md2json(res);
                    try {
                        val jsonObject = JSONObject(json)
                        createOutlineListener.onSuccess(jsonObject);
                    } catch (e: JSONException) {
                        AppUtil.e(e)
                        createOutlineListener.onFailure(null);
                    }

                }

                override fun onRead(md: String) {
                    AppUtil.d("onRead")
                    // Every '#' and '>' is removed, wherever it appears. Example: "## Intro\n>
                    // Why" shows as " Intro\n Why".
                    val filteredContent = md.filterNot { it == '#' || it == '>' }
                    outlineJsonLiveData.postValue(filteredContent)
                }

            })

    }

    /**
     * Resets inputs and outline only; state values, template and language keep their values.
     */
    fun clear() {
        themeLiveData.value = ""
        textLiveData.value = ""
        fileInfoLiveData.value = null
        outlineJsonLiveData.value = ""
        outlineLiveData.value = ArrayList()
    }

    /**
     * Appended to analytics event names; regenerateEvent is written only by createOutline.
     */
    var mainEvent = ""
    var regenerateEvent = ""
        private set

    /**
     * 创建大纲的回调
     */
    private val createOutlineListener: IGetDataListener<JSONObject> = object :
        IGetDataListener<JSONObject> {
        override fun onFailure(op: Any?) {
            val useEvent = "大纲创建失败-$mainEvent"
            // Event name is the base plus "-mainEvent", then "-regenerateEvent" when one is set.
            AppEventRecorder.uiEvent(if (regenerateEvent.isNotEmpty()) "$useEvent-$regenerateEvent" else useEvent)
            Tips.tipSysErr(op)
            outlineStateLiveData.postValue(2)
        }

        override fun onSuccess(resultObj: JSONObject?) {
            val outlineList = getOutlineList(resultObj)
            // Fewer than two rows means no parts below the title, which is recorded as a failure
            // without a tip.
            if (outlineList.size < 2) {
                val useEvent = "大纲创建失败-$mainEvent"
                AppEventRecorder.uiEvent(if (regenerateEvent.isNotEmpty()) "$useEvent-$regenerateEvent" else useEvent)
                outlineStateLiveData.postValue(2)
                return
            }
            val useEvent = "大纲创建成功-$mainEvent"
            AppEventRecorder.uiEvent(if (regenerateEvent.isNotEmpty()) "$useEvent-$regenerateEvent" else useEvent)
            outlineLiveData.postValue(outlineList)
            outlineStateLiveData.postValue(1)
        }
    }


    /**
     * Checks run in order: regenerate label, output reset, busy check, cached outline, predefined
     * outline, then a remote request.
     */
    suspend fun createOutline(regenerate: Boolean = false) {
        // 如果是重新生成检查有没有重新生成事件
        if (regenerate) {
            // A previous state of 2 gives the retry-after-failure label; anything else, including
            // null, gives the retry-after-success label.
            regenerateEvent =
                if (outlineStateLiveData.value != null && outlineStateLiveData.value == 2) "失败后重新生成" else "成功后重新生成"
        } else {
            regenerateEvent = ""
        }
        // 清空输出框
        outlineJsonLiveData.value = "";

        // 是否在创建大纲
        if (outlineStateLiveData.value != null && outlineStateLiveData.value == 0) {
            return
        }

        // 如果大纲已经创建好，就直接返回
        if (!regenerate && outlineLiveData.value != null && outlineLiveData.value!!.isNotEmpty()) {
            outlineStateLiveData.postValue(1)
            return
        }

        // 查看是否有预定义好的大纲
        if (!regenerate && defOutlines.value != null) {
            // 查找title与themeLiveData相同的大纲
            val info = defOutlines.value?.firstOrNull { it.title == themeLiveData.value }
            if (info != null) {
                outlineStateLiveData.value = 0
                // 请求json
                HttpUtil.getURLJson(info.url2, object : IGetDataListener<JSONObject> {
                    override fun onFailure(op: Any?) {
                        createOutlineListener.onFailure(op)
                    }

                    override fun onSuccess(dataObj: JSONObject) {
                        viewModelScope.launch {
                            val jsonString = dataObj.toString()
                            // Replays the fetched JSON as if streamed: every 5 characters a longer
                            // prefix is reduced to its titles and posted after a 0 to 99 ms pause.
                            // Example: a 1000-character JSON gives 200 updates before the real
                            // result is delivered.
                            for (i in 0 until jsonString.length step 5) {
                                val textContent = jsonString.substring(0, i) // 从JSON字符串中提取文本内容
                                val msg = extractTitleAndSubtitle(textContent);
                                outlineJsonLiveData.postValue(msg)
                                val sleepTime = Random.nextLong(0, 100) // 随机休眠时间
                                delay(sleepTime)
                            }
                            createOutlineListener.onSuccess(dataObj)
                        }
                    }

                })
                return;
            }
        }


        // Set before any suspension so a second call during the request returns at the busy check.
        outlineStateLiveData.value = 0
        // 获取用户输入的文本
        var userInput =
            if (!themeLiveData.value.isNullOrEmpty()) themeLiveData.value else textLiveData.value
        // 获取文件信息
        var fileInfo = fileInfoLiveData.value
        // 如果文件为文本文件，就读取文件内容
        if (fileInfo != null && FileMIME.TXT_EXT.contains(fileInfo.fileExt)) {
            val stringBuilder = StringBuilder()
            stringBuilder.append(userInput ?: "")
                .append("\n")
                .append(FileUtils.readTextFileFromUri(fileInfo.fileUri))
            userInput = stringBuilder.toString()
            fileInfo = null
        }
        val trimmedInput = userInput?.trim()

        // Nothing to send sets failure directly, without an event or tip.
        if (trimmedInput.isNullOrEmpty() && fileInfo == null) {
            outlineStateLiveData.value = 2
            return
        }

        // 0ppt 1slide
        val type = suspendCoroutine<String?> { continuation ->
            AiPPTMgr.getInstance()
                .getType(object : IGetDataListener<String> {
                    override fun onFailure(op: Any?) {
                        // The failure is reported first, then the continuation is handed off
                        // instead of resumed.
                        createOutlineListener.onFailure(op)
                        StringUtils2.cancelContinuation(continuation)
                    }

                    override fun onSuccess(result: String?) {
                        continuation.resume(result)
                    }
                })
        }

        try {
            // "0" streams the outline, passing the uploaded file path when there is a file; other
            // types use the text request or, with a file, the document request with its full name.
            if (type == "0") {
                val path = if (fileInfo != null) FileUtils.uploadTempFile(fileInfo.fileUri) else null
                streamOutline2(userInput, path)
                return
            } else {
                if (fileInfo == null) {
                    // Non-null here, because with no file the trimmed input was checked to be
                    // non-empty.
                    iSlideOutline(userInput!!)
                    return
                } else {
                    val url = FileUtils.uploadTempFile(fileInfo.fileUri)
                    AiPPTMgr.getInstance().createOutlineByDocV2(
                        apiType,
                        userInput ?: "",
                        url,
                        fileInfo.fullName,
                        languageLiveData.value,
                        createOutlineListener
                    )
                    return
                }
            }
        } catch (ex: Exception) {
            // Upload or request errors are reported through the listener with a null argument.
            createOutlineListener.onFailure(null);
        }
    }

    /**
     * Parsed again with Gson on each remote-config emission of "outlines".
     */
    val defOutlines: LiveData<List<DefaultOutlineBean>> =
        HttpRes.getCfgLiveData("outlines")
            .map { json ->
                Gson().fromJson(
                    json,
                    object : TypeToken<List<DefaultOutlineBean>>() {}.type
                )
            }

    /**
     * Runs on viewModelScope: fetches the PPT link, downloads it, writes a copy with the AI
     * property added, uploads that copy and saves a job, then marks success.
     */
    fun createPPT() {
        if (createPPTStateLiveData.value != null && createPPTStateLiveData.value == 0) {
            return;
        }

        val pptJob = viewModelScope.launch {
            createPPTStateLiveData.value = 0
            val cacheUrl = startCreatePPT();
            // Two separate cache paths: the download target and the tagged output that is actually
            // uploaded.
            val saveFile = FileUtils.getCachePath("pptx")
            val aiFile = FileUtils.getCachePath("pptx")
            FileUtils.downloadToPath(cacheUrl, saveFile);
            OfficeAIPropertyAdder.addAIProperty(saveFile, aiFile);
            val fileUrl = Uri.fromFile(File(aiFile));
            // 上传文件
            val msg = FileUtils.uploadFile(fileUrl)
            val outlines = outlineLiveData.value;
            // The job title comes from the outline's root row, or "AiPPT" when there is none.
            val title = outlines?.firstOrNull()?.title ?: "AiPPT"
            jobId = AppMgr.saveJob(
                title = StringUtils.getJobTitle(title),
                msg,
            )
            val useEvent = "ppt创建成功-$mainEvent"
            AppEventRecorder.uiEvent(useEvent)
            createPPTStateLiveData.value = 1
        }

        // A non-null throwable covers both thrown errors and cancellation, and either sets state
        // 2.
        pptJob.invokeOnCompletion { throwable ->
            if (throwable != null) {
                val useEvent = "ppt创建失败-$mainEvent"
                AppEventRecorder.uiEvent(useEvent)
                createPPTStateLiveData.value = 2
            }
        }
    }

    /**
     * Collects every string value that directly follows a "title", "subtitle" or "items" key and
     * joins them with newlines; "items" holds an array, so item text is caught through its own
     * "title" keys. An unclosed value at the end of a partial prefix still matches. Example:
     * {"title":"Mars","subtitle":"Red gives "Mars\nRed".
     */
    fun extractTitleAndSubtitle(json: String): String {
        // 使用正则表达式提取所有title、subtitle和items字段的值
        val regex = """"(?:title|subtitle|items)"\s*:\s*"([^"]*)""".toRegex()

        // 获取所有匹配结果并合并
        return regex.findAll(json)
            .joinToString("\n") { it.groupValues[1] }
    }
}
