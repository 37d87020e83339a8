/*
 * Lets the user edit the title shown in the title bar, and writes the result both to that view and
 * to the first outline entry's title.
 */
package com.velritec.ppt2.ui.fragment

import com.velritec.ppt2.mgr.AppMgr
import com.priratra.langlibs.R

class TitleEditClickAction(private val fragment: AiPPTOutlineFragment) {
    suspend fun run() {
        val title = fragment.binding.title.title.text.toString()

        val newTitle = AppMgr.inputDialog(
            fragment.childFragmentManager,
            R.string.msg_please_input,
            title
        )
        fragment.binding.title.title.setText(newTitle)
        // A null dialog result is stored as an empty title, and nothing is stored when the outline
        // is null or empty.
        fragment.aiPPTViewModel.outlineLiveData.value?.firstOrNull()?.title = newTitle ?: ""
    }
}
