/*
 * Lets the user edit an outline item in a dialog and, unless the dialog is cancelled, pushes the
 * adapter list into the view model's outline LiveData.
 */
package com.velritec.ppt2.ui.fragment

import com.velritec.ppt2.R
import com.velritec.ppt2.data.bean.OutlineBean
import com.velritec.ppt2.mgr.AppMgr
import com.priratra.langlibs.R as LangR

internal suspend fun AiPPTOutlineFragment.onOutlineChangePrivate(type: Int, data: OutlineBean) {
    // Items with the item_outline3 layout edit title and subtitle together; all other items edit
    // only the title.
    if (type != R.layout.item_outline3) {
        val title = AppMgr.inputDialog(childFragmentManager, LangR.string.msg_please_input, data.title)
        if (title == null) {
            return
        }
        data.title = title!!
    } else {
        val result = AppMgr.twoInputDialog(childFragmentManager, data.title, data.subtitle)
        if (result == null) {
            return
        }
        data.title = result.first
        data.subtitle = result.second
    }
    aiPPTViewModel.outlineLiveData.value = adapter.list
}
