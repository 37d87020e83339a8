/*
 * Builds a Paging flow of jobs backed by DocSource, with pages of 10 items.
 */
package com.velritec.ppt2.data.model

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.velritec.ppt2.data.bean.DocParam
import com.velritec.ppt2.data.bean.JobItem
import kotlinx.coroutines.flow.Flow

//任务仓库
object JobRepository {
    fun getDocs(
        docParam: DocParam = DocParam()
    ): Flow<PagingData<JobItem>> {
        docParam.pageSize = 10
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                initialLoadSize = 10
            ),
            pagingSourceFactory = { DocSource(docParam) }
        ).flow
    }

}
