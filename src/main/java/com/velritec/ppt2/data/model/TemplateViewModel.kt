/*
 * Loads template categories for one fixed document type, validates and renames them, publishes
 * them through typesLiveData, then calls the inherited initJoblist with the chosen category and
 * search text. The setters store their input in fields and rerun initData, so categoryId and
 * searchTxt carry over between reloads. state is set to 0 when a load starts, 2 on failure and 1
 * once initJoblist has been called.
 */
package com.velritec.ppt2.data.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velritec.ppt2.data.bean.TemplateType
import com.priratra.analysis.AppEventRecorder
import com.priratra.globallibs.business.OfficeMgr
import com.priratra.globallibs.business.viewmodel.TemplateItemViewModel
import com.priratra.globallibs.listener.IGetDataListener
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import util.cancelContinuation

class TemplateViewModel : TemplateItemViewModel() {
    private val docType = 2
    /**
     * Zero means no category has been chosen yet, and initData then picks the first loaded one.
     */
    private var categoryId = 0
    val state = MutableLiveData<Int>()
    val typesLiveData = MutableLiveData<List<TemplateType>>()

    private var searchTxt = ""

    fun initData(isCategory: Boolean = true) {
        viewModelScope.launch {
            state.value = 0
            // Turns the callback-based config load into a suspension, so the coroutine waits until
            // the listener resumes it with the parsed list.
            val types = suspendCoroutine<List<TemplateType>> { continuation ->
                OfficeMgr.getInstance()
                    .loadTplCfg(docType, object : IGetDataListener<Any> {
                        override fun onSuccess(o: Any?) {
                            val list = OfficeMgr.getInstance().getCategory(docType)
                            val types = arrayListOf<TemplateType>()
                            list.forEach {
                                val id = it.optInt("id", -1)
                                val title = it.optString("title")
                                // One bad entry fails the whole load: for entries with ids 3 and
                                // -1, the second one calls onFailure, and return leaves onSuccess
                                // without resuming.
                                if (id != -1 && !title.isNullOrEmpty()) {
                                    types.add(TemplateType(id, title))
                                } else {
                                    onFailure(null)
                                    return
                                }
                            }
                            // An empty list also fails, so types.first() below always has an
                            // element.
                            if (types.isEmpty()) {
                                onFailure(null)
                            } else {
                                // Replace some category titles with their display names
                                types.forEach {
                                    when (it.title) {
                                        "进销存供应链" -> {
                                            it.title = "供应链"
                                        }

                                        "人资行政" -> {
                                            it.title = "人事行政"
                                        }

                                        "市场营销" -> {
                                            it.title = "营销管理"
                                        }
                                    }
                                }
                                continuation.resume(types)
                            }
                        }

                        override fun onFailure(msg: Any?) {
                            // postValue is used because this callback may run off the main thread.
                            state.postValue(2)
                            continuation.cancelContinuation()
                        }
                    })
            }
            // List equality stops observers from being notified again when a reload returns the
            // same categories.
            if (types != typesLiveData.value) {
                typesLiveData.value = types
            }
            if (isCategory && categoryId == 0) {
                // With loaded ids 5 and 8 and no earlier choice, categoryId becomes 5. When
                // isCategory is false, a zero categoryId is passed on unchanged.
                categoryId = types.first().id
            }
            initJoblist(docType, categoryId, searchTxt)
            state.value = 1
        }
    }

    fun setSearch(search: String, isCategory: Boolean) {
        if (search.length > 0) {
            // Only non-empty searches are recorded, but an empty string still replaces searchTxt
            // and triggers a reload.
            AppEventRecorder.uiEvent(search)
        }
        searchTxt = search
        initData(isCategory)
    }

    fun setCategory(categoryId: Int, isCategory: Boolean = true) {
        this.categoryId = categoryId
        initData(isCategory)
    }


}
