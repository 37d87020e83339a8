/*
 * Adds a sub-entry at the end of the given entry's block, numbered one past the entry just before
 * the insertion point, and publishes the list; no existing numbers change.
 */
package com.velritec.ppt2.ui.fragment

import com.velritec.ppt2.data.bean.OutlineBean
import com.velritec.ppt2.mgr.AppMgr
import com.priratra.globallibs.AppUtil
import com.priratra.langlibs.R

suspend fun AiPPTOutlineFragment.addOutline1SubItem(item: OutlineBean) {
    // A null dialog result cancels without touching the list.
    val title = AppMgr.inputDialog(childFragmentManager, R.string.msg_please_input)
        ?: return
    val index = adapter.list.indexOf(item)
    if (index < 0) return

    var nextIndex = -1

    for (i in (index + 1) until adapter.list.size) {
        val curItem = adapter.list[i]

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

    if (nextIndex == -1) {
        // Without a later block end, the numbering follows the list's last entry.
        val item = adapter.list.last()
        val newItem = OutlineBean(
            title,
            "",
            mutableListOf(
                item.numberList[0],
                (item.numberList.getOrNull(1) ?: 0) + 1
            )
        )
        adapter.list.add(newItem)
    } else {
        // The entry before the block end is its last child or the chapter itself; [1,2] yields
        // [1,3], and a bare [1] yields [1,1] through the getOrNull default.
        val item = adapter.list[nextIndex - 1]
        val newItem = OutlineBean(
            title,
            "",
            mutableListOf(
                item.numberList[0],
                (item.numberList.getOrNull(1) ?: 0) + 1
            )
        )
        adapter.list.add(nextIndex, newItem)
    }
    AppUtil.d(adapter.list.map { it.numberList }.toString())
    aiPPTViewModel.outlineLiveData.value = adapter.list
}
