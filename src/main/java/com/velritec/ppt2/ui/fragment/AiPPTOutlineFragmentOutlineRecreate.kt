/*
 * Recreates the outline only after AppMgr.canUse approves the aiRecreateOutline flow; a refusal
 * returns without action.
 */
package com.velritec.ppt2.ui.fragment

import com.velritec.ppt2.data.FuncFlow
import com.velritec.ppt2.mgr.AppMgr

internal suspend fun AiPPTOutlineFragment.createOutlineIfAllowedPrivate() {
    val flow = FuncFlow.aiRecreateOutline
    val canUse = AppMgr.canUse(childFragmentManager, flow, aiPPTViewModel.mainEvent)
    if (!canUse) {
        return
    }
    aiPPTViewModel.createOutline(true)
}
