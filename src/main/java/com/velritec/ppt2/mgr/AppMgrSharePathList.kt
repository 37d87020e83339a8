package com.velritec.ppt2.mgr

import com.velritec.ppt2.data.bean.JobItem
import com.velritec.ppt2.utils.FileUtils

/**
 * Downloads one by one in list order, so paths line up with resultUrlList. An empty list gives an
 * empty result. Each file gets its own cache name ("<title>", "<title>(1)", ...), so a later
 * download does not overwrite an earlier one.
 */
suspend fun collectSharePaths(item: JobItem): List<String> {
  return item.resultUrlList.mapIndexed { i, file ->
    FileUtils.downloadToCache(file, if (i == 0) item.title else "${item.title}($i)")
  }
}
