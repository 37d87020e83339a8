/*
 * Exposes the paged job list filtered by a search keyword. The repository's paging flow is cached
 * in the view model scope and combined with the query flow. Each change of keyword refilters the
 * cached pages without reloading them. Two event listeners set the refresh flag to true, and
 * nothing in this class sets it back.
 */
package com.velritec.ppt2.data.model

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import app.event.DocEventCallback
import com.velritec.ppt2.data.bean.JobItem
import com.priratra.globallibs.base.BaseViewModel
import com.priratra.globallibs.event.EventMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class DocViewModel : BaseViewModel() {
    // 刷新标记
    val refresh = MutableStateFlow(false)

    // 搜索关键字流
    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery


    /**
     * With Lazily, collection starts at the first subscriber and lasts as long as the view model;
     * until then the value is an empty PagingData.
     */
    val docs: StateFlow<PagingData<JobItem>> =
        searchQuery.combine(loadDocsFlow()) { query, pagingData ->
            pagingData.filter {
                // The match is case-sensitive, and the default empty query matches every title.
                it.title.contains(query)
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            PagingData.empty()
        )


    fun updateSearchQuery(query: String) {
        _searchQuery.value = query
    }


    private fun loadDocsFlow(): Flow<PagingData<JobItem>> {
        // cachedIn lets combine re-emit the same loaded pages for a new query, because collecting
        // the flow again would not restart paging.
        return JobRepository.getDocs()
            .cachedIn(viewModelScope)
    }


    init {
        // 收到事件即刷新
        addListener(620001, DocEventCallback(this, 0))
        addListener(103, DocEventCallback(this, 1))
    }

    companion object {
        @JvmStatic
        fun onUserEvent(model: DocViewModel, message: EventMessage) {
            model.refresh.value = true
        }

        @JvmStatic
        fun onVipEvent(model: DocViewModel, message: EventMessage) {
            model.refresh.value = true
        }
    }
}
