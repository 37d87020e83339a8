/*
 * Starts outline regeneration through the view model, passing true, but only when AppMgr.canUse
 * returns true for the aiRecreateOutline flow; otherwise it returns without acting.
 */
package com.velritec.ppt2.ui.fragment

import com.velritec.ppt2.data.FuncFlow
import com.velritec.ppt2.mgr.AppMgr

class CreateOutlineClickAction(private val fragment: AiPPTOutlineFragment) {

    suspend fun run() {
        if (!AppMgr.canUse(
                fragment.childFragmentManager,
                FuncFlow.aiRecreateOutline,
                fragment.aiPPTViewModel.mainEvent
            )
        ) return
        fragment.aiPPTViewModel.createOutline(true)
    }
}
