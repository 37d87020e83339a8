/*
 * Adds a second-level entry right after the given one, renumbering the following siblings in the
 * same chapter, then publishes the list.
 */
package com.velritec.ppt2.ui.fragment

import com.velritec.ppt2.data.bean.OutlineBean
import com.velritec.ppt2.mgr.AppMgr
import com.priratra.globallibs.AppUtil
import com.priratra.langlibs.R

suspend fun AiPPTOutlineFragment.addOutline2Item(item: OutlineBean) {
    val title = AppMgr.inputDialog(childFragmentManager, R.string.msg_please_input)
        ?: return
    val index = adapter.list.indexOf(item)
    if (index < 0) return

    var nextIndex = -1

    for (i in (index + 1) until adapter.list.size) {
        val curItem = adapter.list[i]

        // The first later entry at item's level or above becomes the insertion point.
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

    // Reads numberList[1], so item must hold at least two numbers.
    val newItem = OutlineBean(
        title,
        "",
        mutableListOf(item.numberList[0], item.numberList[1] + 1)
    )

    if (nextIndex != -1) {
        for (i in nextIndex until adapter.list.size) {
            // Only siblings in item's chapter shift; after [1,1] in [1,1],[1,2],[2], [1,2] becomes
            // [1,3] and the new [1,2] lands before it.
            if (adapter.list[i].numberList[0] != item.numberList[0]) {
                break
            }
            adapter.list[i].numberList[1]++
        }
        adapter.list.add(nextIndex, newItem)
    } else {
        adapter.list.add(index + 1, newItem)
    }
    AppUtil.d(adapter.list.map { it.numberList }.toString())
    aiPPTViewModel.outlineLiveData.value = adapter.list
}
