/*
 * Adds a top-level outline entry after the given entry's block: it asks for a title, finds where
 * the block ends, bumps the chapter number of every later entry and publishes the list.
 */
package com.velritec.ppt2.ui.fragment

import com.velritec.ppt2.data.bean.OutlineBean
import com.velritec.ppt2.mgr.AppMgr
import com.priratra.globallibs.AppUtil
import com.priratra.langlibs.R

suspend fun AiPPTOutlineFragment.addOutline1Item(item: OutlineBean) {
    // A null dialog result cancels the insert and leaves the list untouched.
    val title = AppMgr.inputDialog(childFragmentManager, R.string.msg_please_input)
        ?: return
    val index = adapter.list.indexOf(item)
    if (index < 0) return

    var nextIndex = -1

    for (i in (index + 1) until adapter.list.size) {
        val curItem = adapter.list[i]

        // The first later entry no deeper than item ends its block; in [1],[1,1],[2], after [1]
        // that is position 2.
        if (item.numberList.size >= curItem.numberList.size && nextIndex == -1) {
            nextIndex = i
        }
        if (item.numberList.size > curItem.numberList.size) {
            break
        }
        if (nextIndex > i) {
            curItem.numberList[1]++
        }

    }

    val newItem = OutlineBean(
        title,
        "",
        mutableListOf(item.numberList[0] + 1)
    )

    if (nextIndex == -1) {
        adapter.list.add(newItem)
    } else {
        // Later chapters shift up one, so [2] becomes [3] before the new [2] is inserted.
        for (i in nextIndex until adapter.list.size) {
            adapter.list[i].numberList[0]++
        }
        adapter.list.add(nextIndex, newItem)
    }
    AppUtil.d(adapter.list.map { it.numberList }.toString())
    aiPPTViewModel.outlineLiveData.value = adapter.list
}
