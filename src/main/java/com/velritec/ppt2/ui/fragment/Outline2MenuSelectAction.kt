/*
 * Adds a new outline entry after the chosen item's block, asking for two texts by dialog, then
 * republishes the edited list through the view model's LiveData.
 */
package com.velritec.ppt2.ui.fragment

import com.velritec.ppt2.data.bean.OutlineBean
import com.velritec.ppt2.mgr.AppMgr
import com.priratra.globallibs.AppUtil
import com.priratra.langlibs.R

class Outline2MenuSelectAction(private val fragment: AiPPTOutlineFragment, private val item: OutlineBean) {
    suspend fun run() {

        var title = AppMgr.inputDialog(fragment.childFragmentManager, R.string.msg_please_input) ?: return
        var topic = AppMgr.inputDialog(fragment.childFragmentManager, R.string.msg_please_input) ?: return
        var index = fragment.adapter.list.indexOf(item)
        // The entered texts are dropped if the item is no longer in the list.
        if (index < 0) {
            return
        }
        var insert = -1
        // Skips entries with more numbers than item, which are its deeper children, and stops at
        // the first with equal or fewer; -1 means none was found before the end.
        for (i in index + 1 until fragment.adapter.list.size) {
            val p = fragment.adapter.list[i]
            if (item.numberList.size < p.numberList.size) {
                continue
            }
            insert = i
            break
        }
        val newItem: OutlineBean
        // New numbers copy the first two of the entry before the insert point and add one to its
        // third, using 0 if it has none: [2,1] gives [2,1,1], [2,1,3] gives [2,1,4].
        if (insert == -1) {
            val last = fragment.adapter.list.last().numberList
            newItem = OutlineBean(title, topic, mutableListOf(last[0], last[1], (last.getOrNull(2) ?: 0) + 1))
            fragment.adapter.list.add(newItem)
        } else {
            val currItem = fragment.adapter.list[insert - 1].numberList
            newItem = OutlineBean(title, topic, mutableListOf(currItem[0], currItem[1], (currItem.getOrNull(2) ?: 0) + 1))
            fragment.adapter.list.add(insert, newItem)
        }
        val vals = fragment.adapter.list.map { i -> i.numberList }

        AppUtil.d(vals.toString())
        fragment.aiPPTViewModel.outlineLiveData.value = fragment.adapter.list


    }
}
