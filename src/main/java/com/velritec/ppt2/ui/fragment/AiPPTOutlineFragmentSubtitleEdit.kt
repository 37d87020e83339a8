/*
 * Edits the subtitle of the first outline item in an input dialog.
 */
package com.velritec.ppt2.ui.fragment

import com.velritec.ppt2.mgr.AppMgr
import com.priratra.langlibs.R

internal suspend fun AiPPTOutlineFragment.editFirstSubtitlePrivate() {
    val text = binding.subtitle.title.text.toString()
    val title = AppMgr.inputDialog(childFragmentManager, R.string.msg_please_input, text)
    binding.subtitle.title.text = title
    // A cancelled dialog gives null, so an empty subtitle is stored; an empty outline list stores
    // nothing.
    aiPPTViewModel.outlineLiveData.value?.firstOrNull()?.subtitle = title ?: ""
}
