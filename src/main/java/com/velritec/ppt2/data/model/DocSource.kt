/*
 * Pages the user's jobs for the Paging library. Each load writes the page number and size into the
 * DocParam and fetches that page of jobs. Each job becomes a JobItem with its list of result URLs.
 * Pages are numbered from 1, paging stops after the first empty page, and a refresh always
 * restarts at page 1 because no refresh key is given.
 */
package com.velritec.ppt2.data.model

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.velritec.ppt2.data.bean.DocParam
import com.velritec.ppt2.data.bean.JobItem
import com.velritec.ppt2.mgr.AppMgr
import com.priratra.globallibs.AppUtil
import com.priratra.globallibs.ui.activities.CustomerServiceActivity
import java.util.concurrent.CancellationException

class DocSource(private val docParam: DocParam) : PagingSource<Int, JobItem>() {
    override fun getRefreshKey(state: PagingState<Int, JobItem>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, JobItem> {
        val page = params.key ?: 1
        val loadSize = params.loadSize
        // One DocParam object is reused for every load, so these fields are overwritten on each
        // call.
        docParam.page = page
        docParam.pageSize = loadSize
        val res = mutableListOf<JobItem>()
        try {
            var list = AppMgr.getJobs(docParam)
            list?.forEach {
                try {
                    //列出所有成品
                    val dlurls =
                        AppMgr.getResultUrlList(it)
                    val doc = JobItem(
                        it.id, it.jobtype, it.title, it.ctime, dlurls
                    )
                    res.add(doc)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: CancellationException) {
            return LoadResult.Error(e)
        }
        val prevKey = if (page > 1) page - 1 else null
        // nextKey is taken before the blank item below is added, so that item alone never opens
        // another page.
        val nextKey = if (res.isNotEmpty()) page + 1 else null
        if (CustomerServiceActivity.needHelp && page == 1 && !AppUtil.isGoogle()) {
            // On page 1, when help is requested and AppUtil.isGoogle() is false, a blank item with
            // id 0 is put at the top.
            res.add(0, JobItem(0, 0, "", 0, emptyList(), 0L))
        }
        return LoadResult.Page(
            data = res,
            prevKey = prevKey,
            nextKey = nextKey
        )
    }
}
