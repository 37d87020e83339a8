/*
 * Opens the template page only after AppMgr.canUse approves the aiTemplate flow; a refusal returns
 * without navigating.
 */
package com.velritec.ppt2.ui.fragment

import com.velritec.ppt2.R
import com.velritec.ppt2.data.FuncFlow
import com.velritec.ppt2.mgr.AppMgr

internal suspend fun AiPPTOutlineFragment.chooseTemplateIfAllowedPrivate() {
    val flow = FuncFlow.aiTemplate
    val canUse = AppMgr.canUse(childFragmentManager, flow, aiPPTViewModel.mainEvent)
    if (!canUse) {
        return
    }
    //前往模板页
    navController.navigate(R.id.toAiPPTTemplateFragment)
}
