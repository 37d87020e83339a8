package com.velritec.ppt2.mgr

import com.velritec.ppt2.data.bean.JobItem
import com.velritec.ppt2.utils.FileUtils

/**
 * Downloads one by one in list order, so paths line up with resultUrlList. An empty list gives an
 * empty result.
 */
suspend fun collectSharePaths(item: JobItem): List<String> {
  return item.resultUrlList.map { file ->
    FileUtils.downloadToCache(file, item.title)
  }
}
