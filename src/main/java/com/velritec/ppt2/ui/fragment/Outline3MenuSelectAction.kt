/*
 * Inserts a dialog-entered entry right after the given item, shifts the third number of the
 * following same-or-deeper entries up by one, then republishes the list.
 */
package com.velritec.ppt2.ui.fragment

import com.velritec.ppt2.data.bean.OutlineBean
import com.velritec.ppt2.mgr.AppMgr
import com.priratra.globallibs.AppUtil

class Outline3MenuSelectAction(private val fragment: AiPPTOutlineFragment, private val item: OutlineBean) {

    suspend fun run() {
        val pair = AppMgr.twoInputDialog(fragment.childFragmentManager, "", "") ?: return
        var index = fragment.adapter.list.indexOf(item)
        if (index < 0) {
            return
        }
        // E.g. item [1,2,3] followed by [1,2,4], [1,2,5], [1,3] turns them into [1,2,5], [1,2,6]
        // and stops at the shorter [1,3].
        for (i in index + 1 until fragment.adapter.list.size) {
            val p = fragment.adapter.list[i]
            if (item.numberList.size > p.numberList.size) {
                break
            }
            p.numberList[2] += 1
        }


        // Takes item's third number plus one, [1,2,4] in that example, the slot freed by the
        // shift.
        val newItem = OutlineBean(
            pair.first,
            pair.second,
            mutableListOf(item.numberList[0], item.numberList[1], item.numberList[2] + 1)
        )
        fragment.adapter.list.add(index + 1, newItem)

        val vals = fragment.adapter.list.map { i -> i.numberList }
        AppUtil.d(vals.toString())

        fragment.aiPPTViewModel.outlineLiveData.value = fragment.adapter.list


    }
}
